// Stand-in for the Rx subscription interface.
package f.r;

public interface b_2 {
    void unsubscribe();
}

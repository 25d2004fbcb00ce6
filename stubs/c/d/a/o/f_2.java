// Stand-in for the image loader's options factory.
package c.d.a.o;

public class f_2 {

    public static a p0() {
        return new a();
    }

    /**
     * Options that crop a bitmap to a circle.
     */
    public static a o0() {
        a options = new a();
        options.circle = true;
        return options;
    }
}

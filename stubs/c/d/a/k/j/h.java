// Stand-in for the image loader's disk cache strategy; this loader keeps no cache.
package c.d.a.k.j;

public class h {
    public static final h a = new h();
}

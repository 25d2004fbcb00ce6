// Stand-in for the image loader's request options.
package c.d.a.o;

import c.d.a.k.j.h;

public class a {
    public int placeholderId;
    public int errorId;
    public boolean circle;

    /**
     * Cache strategy; ignored here.
     */
    public a m(h strategy) {
        return this;
    }

    public a n() {
        return this;
    }

    public a i0(boolean skip) {
        return this;
    }

    /**
     * Placeholder resource, 0 for none.
     */
    public a Z(int placeholderId) {
        this.placeholderId = placeholderId;
        return this;
    }

    /**
     * Error resource, 0 for none.
     */
    public a p(int errorId) {
        this.errorId = errorId;
        return this;
    }
}

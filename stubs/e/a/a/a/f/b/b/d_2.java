// Stand-in for MagicIndicator's title view callbacks.
package e.a.a.a.f.b.b;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public interface d_2 extends IPagerTitleView {

    /**
     * Deselected.
     */
    void a(int index, int total);

    /**
     * Entering selection.
     */
    void b(int index, int total, float enterPercent, boolean leftToRight);

    /**
     * Selected.
     */
    void c(int index, int total);

    /**
     * Leaving selection.
     */
    void d(int index, int total, float leavePercent, boolean leftToRight);
}

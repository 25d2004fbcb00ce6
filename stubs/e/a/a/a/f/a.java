// Stand-in for MagicIndicator's colour helper.
package e.a.a.a.f;

import androidx.core.graphics.ColorUtils;

public class a {

    /**
     * Blends two ARGB colours: fraction 0 gives startColor, 1 gives endColor.
     */
    public static int a(float fraction, int startColor, int endColor) {
        return ColorUtils.blendARGB(startColor, endColor, fraction);
    }
}

// Stand-in for MagicIndicator's colour helper.
package net.lucode.hackware.magicindicator.buildins;

import androidx.core.graphics.ColorUtils;

public class ArgbEvaluatorHolder {

    /**
     * Blends two ARGB colours: fraction 0 gives startColor, 1 gives endColor.
     */
    public static int eval(float fraction, int startColor, int endColor) {
        return ColorUtils.blendARGB(startColor, endColor, fraction);
    }
}

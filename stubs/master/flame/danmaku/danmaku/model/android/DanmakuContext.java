// Stand-in for DanmakuFlameMaster's DanmakuContext: keeps the line limits, other settings are accepted and ignored.
package master.flame.danmaku.danmaku.model.android;

import java.util.HashMap;
import java.util.Map;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class DanmakuContext {
    public DanmakuFactory mDanmakuFactory = new DanmakuFactory();
    public Map<Integer, Integer> maximumLines = new HashMap<>();

    public static DanmakuContext create() {
        return new DanmakuContext();
    }

    public DanmakuContext setDanmakuStyle(int style, float... values) {
        return this;
    }

    public DanmakuContext setDuplicateMergingEnabled(boolean enabled) {
        return this;
    }

    /**
     * Ignored here, so crossing always takes DanmakuView.DURATION; in DanmakuFlameMaster this
     * factor scales the scroll time.
     */
    public DanmakuContext setScrollSpeedFactor(float factor) {
        return this;
    }

    public DanmakuContext setScaleTextSize(float scale) {
        return this;
    }

    public DanmakuContext setMaximumLines(Map<Integer, Integer> pairs) {
        maximumLines = pairs;
        return this;
    }

    public DanmakuContext preventOverlapping(Map<Integer, Boolean> pairs) {
        return this;
    }

    /**
     * Every comment it makes scrolls right to left, whatever the type.
     */
    public static class DanmakuFactory {
        public BaseDanmaku createDanmaku(int type) {
            return new BaseDanmaku();
        }
    }
}

// Stand-in for DanmakuFlameMaster's BaseDanmaku: one comment's text, style and start time.
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {
    public static final int TYPE_SCROLL_RL = 1;
    public static final int TYPE_FIX_TOP = 5;

    public CharSequence text;
    public int padding;
    public int priority;
    public boolean isLive;
    public float textSize;
    public int textColor;
    public int textShadowColor;
    private long time;

    /**
     * Start time in ms on the view's clock.
     */
    public void setTime(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }
}

// Stand-in for DanmakuFlameMaster's DanmakuView: keeps the added comments and scrolls their texts right to left.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

/**
 * Comments take turns on the context's maximum lines for TYPE_SCROLL_RL (one line when unset)
 * and cross the view in DURATION ms. The clock runs from prepare and stands still while paused.
 */
public class DanmakuView extends View implements IDanmakuView {
    public static final long DURATION = 6000;

    private final List<BaseDanmaku> danmakus = new ArrayList<>();
    private final List<Integer> lines = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private DrawHandler.Callback callback;
    private boolean prepared, paused;
    private long startTime, pauseTime;
    private int maxLines = 1, nextLine;

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        Integer max = config.maximumLines.get(BaseDanmaku.TYPE_SCROLL_RL);
        maxLines = max != null && max > 0 ? max : 1;
        startTime = SystemClock.uptimeMillis();
        prepared = true;
        paused = false;
        // Calls prepared() at once and never reads the parser; the library's view parses on its
        // draw thread and reports prepared later.
        if (callback != null) callback.prepared();
        invalidate();
    }

    @Override
    public boolean isPrepared() {
        return prepared;
    }

    @Override
    public boolean isPaused() {
        return paused;
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
    }

    /**
     * Paused stays set until the next prepare, as this stub has no resume; the library's view
     * offers resume().
     */
    @Override
    public void pause() {
        if (!paused) {
            pauseTime = getCurrentTime();
            paused = true;
        }
    }

    @Override
    public void stop() {
        prepared = false;
    }

    @Override
    public void release() {
        stop();
        removeAllDanmakus(true);
    }

    @Override
    public long getCurrentTime() {
        if (!prepared) return 0;
        return paused ? pauseTime : SystemClock.uptimeMillis() - startTime;
    }

    @Override
    public void addDanmaku(BaseDanmaku item) {
        danmakus.add(item);
        lines.add(nextLine++ % maxLines);
        invalidate();
    }

    @Override
    public void removeAllDanmakus(boolean isClearDanmakusOnScreen) {
        danmakus.clear();
        lines.clear();
        invalidate();
    }

    /**
     * Drops the comments whose time has come; later ones stay queued.
     */
    @Override
    public void clearDanmakusOnScreen() {
        long now = getCurrentTime();
        for (int i = danmakus.size() - 1; i >= 0; i--) {
            if (danmakus.get(i).getTime() <= now) {
                danmakus.remove(i);
                lines.remove(i);
            }
        }
        invalidate();
    }

    @Override
    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    /**
     * Ignored here, where the library's view turns its drawing cache on or off.
     */
    @Override
    public void enableDanmakuDrawingCache(boolean enable) {
    }

    /**
     * Ignored here; the library's view draws an FPS counter when asked.
     */
    @Override
    public void showFPS(boolean show) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!prepared) return;
        long now = getCurrentTime();
        for (int i = danmakus.size() - 1; i >= 0; i--) {
            BaseDanmaku d = danmakus.get(i);
            long elapsed = now - d.getTime();
            if (elapsed < 0) continue;
            paint.setTextSize(d.textSize);
            paint.setColor(d.textColor);
            paint.setShadowLayer(3, 0, 0, d.textShadowColor);
            String text = String.valueOf(d.text);
            float textWidth = paint.measureText(text);
            // Moves from the right edge until the text has fully left on the left.
            float x = getWidth() - (getWidth() + textWidth) * elapsed / DURATION;
            if (x + textWidth < 0) {
                danmakus.remove(i);
                lines.remove(i);
                continue;
            }
            float y = (lines.get(i) + 1) * (d.textSize + 2 * d.padding) - d.padding;
            canvas.drawText(text, x, y, paint);
        }
        if (!paused && !danmakus.isEmpty()) postInvalidateOnAnimation();
    }
}

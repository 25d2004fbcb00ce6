/*
 * Wraps a danmaku rendering view in a frame layout and drives it from a queue of strings. Callers
 * fill the queue with enqueueDanmu and call start, which finds the inner view, configures a
 * DanmakuContext, prepares the view with a DanmuParser and posts the first message 100. The
 * handler then calls showNextDanmu, which polls at most one string per tick, turns it into a
 * right-to-left scrolling item through addDanmu, and posts the next tick. pause only pauses the
 * view, so ticks continue without polling; release cancels the ticks and tears down the view,
 * queue and parser.
 */
package com.android.player.danmu;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.player.LayoutIds;
import app.player.ResourceIds;
import app.player.danmu.DanmuParser;
import app.player.util.DensityUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDisplayer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;

/**
 * Hosts a danmaku view inflated from the layout and feeds it queued strings, one every 1200 ms,
 * from the showNextDanmu loop that start begins.
 */
public class DanmuPaserView extends FrameLayout {

    public DanmuParser danmuParser;
    public IDanmakuView danmakuView;
    public DanmakuContext danmakuContext;
    /**
     * Created by whichever of enqueueDanmu or start runs first, and set back to null by release.
     */
    public ConcurrentLinkedQueue<String> danmuQueue;
    /**
     * Set to true only by the view's prepared callback and back to false by release; start returns
     * early while it is true and the view is already found.
     */
    public boolean prepared = false;

    public DanmuPaserView(@NonNull Context context) {
        this(context, null);
    }

    public DanmuPaserView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DanmuPaserView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, LayoutIds.video_danmu_paser_layout, this);
    }

    // Message 100 shows the next queued danmu and reschedules itself
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                // Drops any other pending tick before showing, so a second start call made before
                // preparation does not leave two ticks running.
                handler.removeMessages(100);
                showNextDanmu();
            }
        }
    };

    /**
     * Returns null until start has found the view; otherwise makes sure a parser and context exist
     * and asks the context's factory for a new right-to-left scrolling item.
     */
    private BaseDanmaku getDanmaku() {
        if (danmakuView == null) {
            return null;
        }
        if (danmuParser == null) {
            danmuParser = new DanmuParser();
        }
        if (danmakuContext == null) {
            danmakuContext = DanmakuContext.create();
        }
        return danmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
    }

    /**
     * Does nothing for null or empty text, or before start has set the view.
     */
    public final void addDanmu(CharSequence content, boolean isLive) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        BaseDanmaku danmaku = getDanmaku();
        if (danmaku != null) {
            try {
                danmaku.text = content;
                danmaku.padding = 6;
                danmaku.priority = 0;
                danmaku.isLive = isLive;
                // Timed two seconds after the view's current time, so an item added at view time
                // 5000 ms is due at 7000 ms.
                danmaku.setTime(danmakuView.getCurrentTime() + 2000);
                danmaku.textSize = DensityUtils.getInstance().dpToPx(16.0F);
                danmaku.textColor = Color.WHITE;
                danmaku.textShadowColor = Color.parseColor("#80000000");
                danmakuView.addDanmaku(danmaku);
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    /**
     * A null or empty list only makes sure the queue exists; otherwise the strings go in list
     * order behind any still waiting.
     */
    public void enqueueDanmu(List<String> danmu) {
        if (danmuQueue == null) {
            danmuQueue = new ConcurrentLinkedQueue<>();
        }
        if (danmu != null && danmu.size() > 0) {
            danmuQueue.addAll(danmu);
        }
    }

    public final void showNextDanmu() {
        if (danmakuView != null) {
            boolean isPaused = danmakuView.isPaused();
            // While the view is paused nothing is polled, so queued strings wait instead of being
            // dropped.
            if (danmuQueue != null && !isPaused) {
                final String content = danmuQueue.poll();
                // A null poll means the queue is empty; an empty string is taken off the queue but
                // not shown.
                if (!TextUtils.isEmpty(content)) {
                    //有数据
                    addDanmu(content, true);
                }
            }
            // Rescheduled whether or not anything was shown, so the loop runs until release
            // removes the pending messages.
            handler.sendEmptyMessageDelayed(100, 1200);
        }
    }


    public void start() {
        // Before the prepared callback arrives, a second call finds and prepares the view again.
        if (danmakuView != null && prepared) return;
        danmakuView = findViewById(ResourceIds.sv_danmaku);
        danmakuView.show();
        if (danmuQueue == null) {
            danmuQueue = new ConcurrentLinkedQueue<>();
        }
        if (danmakuContext == null) {
            danmakuContext = DanmakuContext.create();
        }
        Map<Integer, Integer> maxLinesPair = new HashMap<>();
        maxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, 3);

        // Items of both scrolling and top-fixed types are kept from overlapping one another.
        Map<Integer, Boolean> overlappingEnablePair = new HashMap<>();
        overlappingEnablePair.put(BaseDanmaku.TYPE_SCROLL_RL, true);
        overlappingEnablePair.put(BaseDanmaku.TYPE_FIX_TOP, true);
        danmakuContext
                .setDanmakuStyle(IDisplayer.DANMAKU_STYLE_STROKEN, new float[]{3})
                .setDuplicateMergingEnabled(false)
                .setScrollSpeedFactor(3)
                .setScaleTextSize(1f)
                .setMaximumLines(maxLinesPair)
                .preventOverlapping(overlappingEnablePair);

        if (danmuParser == null) {
            danmuParser = new DanmuParser();
        }
        danmakuView.setCallback(new DrawHandler.Callback() {

            @Override
            public void updateTimer(DanmakuTimer timer) {

            }

            @Override
            public void drawingFinished() {
            }

            @Override
            public void danmakuShown(BaseDanmaku danmaku) {

            }

            @Override
            public void prepared() {
                prepared = true;
            }
        });
        danmakuView.enableDanmakuDrawingCache(true);
        danmakuView.showFPS(false);
        // The prepared flag is set later by the callback above, not by this call; the first tick
        // is posted right away regardless.
        danmakuView.prepare(danmuParser, danmakuContext);
        handler.sendEmptyMessage(100);
    }

    public void pause() {
        if (danmakuView != null) {
            danmakuView.pause();
        }
    }


    /**
     * Acts only if start has set the view. Queue and parser are nulled so a later start or
     * enqueueDanmu creates new ones, while the context and view reference are kept.
     */
    public void release() {
        if (danmakuView != null) {
            if (handler != null) {
                handler.removeMessages(100);
                handler.removeCallbacksAndMessages(null);
            }
            if (danmakuView.isPrepared()) {
                danmakuView.stop();
            }
            danmakuView.stop();
            danmakuView.removeAllDanmakus(true);
            danmakuView.release();
            if (danmuQueue != null) {
                danmuQueue.clear();
            }
            if (danmuParser != null) {
                danmuParser.release();
            }
            danmakuView.clearDanmakusOnScreen();

            danmuQueue = null;
            danmuParser = null;
        }
        prepared = false;
    }
}

/*
 * Inflates the layout a subclass names into this frame and can run a per-second countdown shown in
 * the window_delayed view. When the countdown ends, it asks VideoTipsManager to remove the tips
 * view from the activity found from this view's context. Only one timer is kept in countDownTimer:
 * a new countdown cancels the old one, and detaching from the window cancels it too. The text
 * setters do nothing here, so subclasses that override them decide where text, color and size go.
 */
package com.norvaro.wuli.com.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.tips.ScreenUtils;
import app.tips.VideoTipsManager;

import com.administer.rather.delay.R;

import java.util.Locale;

public abstract class BaseTips extends FrameLayout {
    public TextView messageView;
    public CountDownTimer countDownTimer;

    public BaseTips(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseTips(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // getLayoutId runs inside the superclass constructor, before any subclass fields are set,
        // so it must return a constant and not read subclass state.
        View.inflate(context, getLayoutId(), this);
    }

    public abstract int getLayoutId();

    public void setText(String text) {

    }

    public void setTextColor(int color) {

    }

    public void setTextSize(float size) {

    }

    public void cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public void startCountdown(int duration) {
        // Does nothing for a zero or negative duration, or when the inflated layout has no
        // window_delayed view.
        if (duration <= 0 || findViewById(R.id.window_delayed) == null) {
            return;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        messageView = findViewById(R.id.window_delayed);
        // The extra 500 ms keeps the first tick on the full count: for 5 seconds the timer runs
        // 5500 ms, so the first tick reads 5500 / 1000 = 5 and not 4 if the clock has already
        // slipped below 5000.
        countDownTimer = new CountDownTimer(duration * 1000 + 500, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (messageView != null) {
                    long value = millisUntilFinished / 1000;
                    messageView.setText(String.format(Locale.CHINESE, "(%d秒)", value));
                }
            }

            @Override
            public void onFinish() {
                // Fires only when the timer runs out; cancelCountdown sets the field to null and
                // stops it before this point.
                VideoTipsManager.getInstance().removeTipsView(ScreenUtils.getInstance().getActivity(getContext()));
            }
        };
        countDownTimer.start();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the timer so onFinish cannot try to remove tips after this view has left the
        // window.
        cancelCountdown();
    }
}

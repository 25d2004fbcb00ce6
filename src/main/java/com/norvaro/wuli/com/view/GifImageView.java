/*
 * A frame holding a single ImageView, which addImageView creates. The image setters pass through
 * to it and are ignored before it exists. Setting a non-zero image resource starts an endless
 * back-and-forth diagonal bounce of the whole frame. A zero resource or detaching from the window
 * stops it. setX and setY are overridden to move the inner image inside the frame, not the frame
 * itself.
 */
package com.norvaro.wuli.com.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class GifImageView extends FrameLayout {
    /**
     * Null until addImageView is called. Every forwarding method checks it first.
     */
    public ImageView imageView;
    public AnimatorSet animatorSet;

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each call adds a new ImageView and points the field at it, and any earlier one stays as a
     * child.
     */
    public void addImageView(int width, int height) {
        imageView = new ImageView(getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        addView(imageView, params);
    }

    /**
     * Converts dp to pixels, rounding half up. For example, 30 dp at density 3 gives 90.5, which
     * is cut to 90.
     */
    public final int dpToPx(float dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * The guard keeps repeated calls from stacking animations; a new set starts only after
     * stopBounceAnimation has cleared the old one.
     */
    public final void startBounceAnimation() {
        if (animatorSet == null && imageView != null) {
            // Animates translation on the frame itself (this), moving 0 to 30 dp on both axes at
            // once, which gives a diagonal motion.
            ValueAnimator translationXValueAnimator = ObjectAnimator.ofFloat(this, "translationX", 0f, dpToPx(30));
            ValueAnimator translationYValueAnimator = ObjectAnimator.ofFloat(this, "translationY", 0f, dpToPx(30));
            translationXValueAnimator.setDuration(250);
            translationXValueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            // INFINITE with REVERSE makes it swing out and back every 250 ms until cancelled.
            translationXValueAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            translationXValueAnimator.setRepeatMode(ObjectAnimator.REVERSE);
            // 设置 ObjectAnimator 的属性
            translationYValueAnimator.setDuration(250);
            translationYValueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            translationYValueAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            translationYValueAnimator.setRepeatMode(ObjectAnimator.REVERSE);
            animatorSet = new AnimatorSet();
            animatorSet.playTogether(translationXValueAnimator, translationYValueAnimator);
            animatorSet.start();
        }
    }

    public final void stopBounceAnimation() {
        if (animatorSet != null) {
            // cancel leaves the frame at whatever offset it had reached. Nulling the field lets a
            // later start build a new set.
            animatorSet.cancel();
            animatorSet = null;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the endless animation once the view leaves the window.
        stopBounceAnimation();
    }

    public void setAdjustViewBounds(boolean bounds) {
        if (imageView != null) {
            imageView.setAdjustViewBounds(bounds);
        }
    }

    public void setImageResource(int resId) {
        if (imageView != null) {
            imageView.setImageResource(resId);
            // Resource 0 clears the image and also stops the bounce. Any other id starts it,
            // unless it is already running.
            if (resId == 0) {
                stopBounceAnimation();
            } else {
                startBounceAnimation();
            }
        }
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        if (imageView != null) {
            imageView.setScaleType(scaleType);
        }
    }

    public void setLocationX(float x) {
        if (imageView != null) {
            imageView.setX(x);
            invalidate();
        }
    }

    public void setLocationY(float y) {
        if (imageView != null) {
            imageView.setY(y);
            invalidate();
        }
    }

    /**
     * Moves only the inner image. The bounce animates the translationX property, so it does not go
     * through this override.
     */
    @Override
    public void setX(float x) {
        setLocationX(x);
    }

    @Override
    public void setY(float y) {
        setLocationY(y);
    }
}

package com.android.player.widget;

import android.content.Context;
import android.view.TextureView;

/**
 * Sizes itself for the video in onMeasure. Scale modes: 0 stretches to fill the parent, 1 (the
 * default) fits inside keeping the aspect ratio, 2 fills the parent keeping the aspect ratio and
 * crops the overflow. The video is centred in the parent.
 */
public class MediaTextureView extends TextureView {
    public int videoWidth, videoHeight;
    public int scaleMode = 1;

    public MediaTextureView(Context context) {
        super(context);
    }

    public void setVideoSize(int width, int height) {
        this.videoWidth = width;
        this.videoHeight = height;
        requestLayout();
    }

    public void setScaleMode(int scaleMode) {
        this.scaleMode = scaleMode;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        int parentHeight = MeasureSpec.getSize(heightMeasureSpec);
        int width = parentWidth, height = parentHeight;
        // Mode 0, an unknown video size or an unmeasured parent keeps the parent's full size.
        if (scaleMode != 0 && videoWidth > 0 && videoHeight > 0 && width > 0 && height > 0) {
            // Compares width / height ratios by cross-multiplying.
            boolean wider = (long) videoWidth * height > (long) width * videoHeight;
            // Fit with a wider video, or crop with a taller one, keeps the width. A 1920x1080
            // video in a 1080x1920 parent in mode 1 gets height 1080*1080/1920 = 607. Any mode
            // other than 0 and 1 acts as 2.
            if (wider == (scaleMode == 1)) {
                height = (int) ((long) width * videoHeight / videoWidth);
            } else {
                // Mode 2 with the same video and parent gives width 1920*1920/1080 = 3413, and the
                // offset becomes (1080-3413)/2 = -1166.5.
                width = (int) ((long) height * videoWidth / videoHeight);
            }
        }
        // The container places children at its top left, so the offset centres the video.
        setTranslationX((parentWidth - width) / 2f);
        setTranslationY((parentHeight - height) / 2f);
        // In crop mode the measured size exceeds the parent; the overflow is what gets cut off.
        setMeasuredDimension(width, height);
    }
}

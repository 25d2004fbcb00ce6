package com.android.player.base;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * Base controller view that BasePlayer places in its player_controller container. Subclasses
 * supply the layout (0 for none) and the playback hooks.
 */
public abstract class BaseController extends FrameLayout {
    /**
     * Off until a subclass or caller sets it.
     */
    public boolean danmuEnabled = false;
    public String videoTitle;
    public IViewEventListeners eventListener;

    public BaseController(@NonNull Context context) {
        super(context);
        // getLayoutId runs from this constructor, before the subclass's field initializers, so it
        // must not depend on subclass fields.
        if (getLayoutId() != 0) {
            View.inflate(context, getLayoutId(), this);
        }
    }

    public abstract int getLayoutId();

    public abstract void onProgress(long position, long duration, int extra);

    public abstract void onStateChanged(int state, String message);

    public abstract void onBufferingUpdate(int percent);

    public abstract void onReset();

    public abstract void onStart();

    public abstract void onPause();

    /**
     * Called by BasePlayer with its state code and handed on to onStateChanged.
     */
    public void onPlayerState(int state, String message) {
        // Subclasses react by overriding onStateChanged; overriding this method instead skips that
        // call.
        onStateChanged(state, message);
    }

    public boolean isDanmuEnabled() {
        return danmuEnabled;
    }

    public void onUrlEmpty() {
    }

    public void onExitFullScreen() {
    }

    public void onRelease() {
    }

    public void setVideoTitle(String title) {
        this.videoTitle = title;
    }

    public void setOnPlayerEventListener(IViewEventListeners listener) {
        this.eventListener = listener;
    }

    /**
     * Events from the controller to the player. It has no methods yet.
     */
    public interface IViewEventListeners {
    }
}

/*
 * Abstract engine base that leaves every VideoEngine method to subclasses and adds public fields
 * for the seven listener kinds; its constructor accepts a Context but stores nothing.
 */
package app.player.engine;

import android.content.Context;

import app.player.api.VideoEngine;

public abstract class BaseMediaPlayer implements VideoEngine {
    public OnBufferingUpdateListener bufferingListener;

    public OnCompletionListener completionListener;

    public OnErrorListener errorListener;

    public OnInfoListener infoListener;

    public OnPreparedListener preparedListener;

    public OnSeekCompleteListener seekCompleteListener;

    public OnVideoSizeChangedListener videoSizeListener;

    public BaseMediaPlayer(Context context) {}

    /**
     * Sets all seven listener fields back to null, dropping the references they held.
     */
    public void clearListeners() {
        this.preparedListener = null;
        this.videoSizeListener = null;
        this.completionListener = null;
        this.errorListener = null;
        this.bufferingListener = null;
        this.infoListener = null;
        this.seekCompleteListener = null;
    }
}

/*
 * Abstract callback set with onStart and onStop in place of a state callback; it does not
 * implement PlaybackListener, so PlaybackManager cannot register it.
 */
package app.player.api;

import app.player.engine.BaseMediaPlayer;

public abstract class PlaybackListenerAdapter {

    public abstract void onBufferingUpdate(int percent);

    public abstract void onProgress(long position, long duration, int extra);

    public abstract void onStart();

    public abstract void onStop();

    public abstract void onUrlEmpty();

    public abstract BaseMediaPlayer getMediaPlayer();

}

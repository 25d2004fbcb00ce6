/*
 * Receives PlaybackManager's state, progress, buffering and empty-URL events; the first registered
 * listener also supplies the player view and, if non-null, the engine.
 */
package app.player.api;

import app.player.engine.BaseMediaPlayer;

import com.android.player.base.BasePlayer;
import com.android.player.model.PlayerState;

public interface PlaybackListener {
    void onBufferingUpdate(int percent);

    void onProgress(long position, long duration, int extra);

    void onStateChanged(PlayerState state, String message);

    void onUrlEmpty();

    BaseMediaPlayer getMediaPlayer();

    BasePlayer getVideoPlayer();

}

/*
 * Playback engine contract that PlaybackManager drives: it registers all seven listeners, sets
 * looping, stream type, volume, speed and buffering, then calls setDataSource and prepareAsync,
 * and it calls start from its OnPreparedListener callback.
 */
package app.player.api;

import android.view.Surface;

import java.io.IOException;

/**
 * 播放内核
 */
public interface VideoEngine {
    interface OnBufferingUpdateListener {
        void onBufferingUpdate(VideoEngine engine, int percent);
    }

    interface OnCompletionListener {
        void onCompletion(VideoEngine engine);
    }


    interface OnErrorListener {
        /**
         * PlaybackManager's handler returns false after it switches to its error state.
         */
        boolean onError(VideoEngine engine, int what, int extra);
    }


    interface OnInfoListener {
        boolean onInfo(VideoEngine engine, int what, int extra);
    }


    interface OnPreparedListener {
        void onPrepared(VideoEngine engine);
    }


    interface OnSeekCompleteListener {
        void onSeekComplete(VideoEngine engine);
    }


    interface OnVideoSizeChangedListener {
        /**
         * PlaybackManager passes width and height to its texture view and does not use sarNum or
         * sarDen.
         */
        void onVideoSizeChanged(VideoEngine engine, int width, int height, int sarNum, int sarDen);
    }

    void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener);

    void setOnInfoListener(OnInfoListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnBufferingUpdateListener(OnBufferingUpdateListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnSeekCompleteListener(OnSeekCompleteListener listener);

    /**
     * PlaybackManager calls this with 5 and 30 on each new engine; the unit of these values is
     * left to the implementation.
     */
    void setBufferParams(int bufferMin, int bufferMax);

    long getCurrentPosition();

    long getDuration();

    boolean isPlaying();

    void pause();

    void prepareAsync()
            throws IllegalStateException;

    void release();

    void reset();

    /**
     * PlaybackManager passes true for fast at both of its call sites.
     */
    void seekTo(long pos, boolean fast)
            throws IllegalStateException;

    void setDataSource(String url)
            throws IOException, IllegalArgumentException, SecurityException, IllegalStateException;

    void setLooping(boolean looping);

    void setStreamType(int streamType);

    void setSurface(Surface surface);

    void setVolume(float left, float right);

    void start();

    void stop();

    void setSpeed(float speed);
}

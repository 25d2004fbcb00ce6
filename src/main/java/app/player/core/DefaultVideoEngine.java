/*
 * Adapts one android.media.MediaPlayer to the BaseMediaPlayer interface in both directions.
 * Playback calls such as setDataSource, prepareAsync, start and seekTo pass straight through to
 * the wrapped player. Events come back through this object, which the constructor registers as
 * every MediaPlayer listener, and are sent on with the engine itself as the source. The listener
 * fields live in BaseMediaPlayer and are filled by the setters, so they can be set before or after
 * construction. Calls must follow MediaPlayer's own state order (data source, prepare, start), and
 * release frees the wrapped player.
 */
package app.player.core;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.view.Surface;

import java.io.IOException;

import app.player.engine.BaseMediaPlayer;

/**
 * The default engine over android.media.MediaPlayer. Each MediaPlayer callback is handed to the
 * matching listener field of BaseMediaPlayer, if one is set.
 */
public class DefaultVideoEngine extends BaseMediaPlayer implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener,
        MediaPlayer.OnSeekCompleteListener,
        MediaPlayer.OnVideoSizeChangedListener {
    /**
     * Created in the constructor; every other method acts on this one instance.
     */
    public MediaPlayer mediaPlayer;

    public DefaultVideoEngine(Context context) {
        super(context);
        // All seven MediaPlayer events are registered here, so the forwarding methods below
        // receive them even before any BaseMediaPlayer listener is set; each forwarder checks its
        // own field for null.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
    }

    /**
     * The setters only store the listener; MediaPlayer keeps calling this engine, which reads the
     * field when the event arrives, so a listener can be swapped or cleared with null at any time.
     */
    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        this.videoSizeListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        this.infoListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        this.completionListener = listener;
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        this.bufferingListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        this.errorListener = listener;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        this.preparedListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        this.seekCompleteListener = listener;
    }

    /**
     * MediaPlayer has no buffer settings, so this does nothing.
     */
    @Override
    public void setBufferParams(int bufferMin, int bufferMax) {
    }

    @Override
    public long getCurrentPosition() {
        return mediaPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return mediaPlayer.getDuration();
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    @Override
    public void pause() {
        mediaPlayer.pause();
    }

    @Override
    public void prepareAsync() throws IllegalStateException {
        mediaPlayer.prepareAsync();
    }

    @Override
    public void release() {
        mediaPlayer.release();
    }

    @Override
    public void reset() {
        mediaPlayer.reset();
    }

    /**
     * fast is ignored; MediaPlayer seeks in milliseconds.
     */
    @Override
    public void seekTo(long pos, boolean fast) throws IllegalStateException {
        // The long position is cast because this MediaPlayer.seekTo overload takes int
        // milliseconds.
        mediaPlayer.seekTo((int) pos);
    }

    @Override
    public void setDataSource(String url)
            throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        mediaPlayer.setDataSource(url);
    }

    @Override
    public void setLooping(boolean looping) {
        mediaPlayer.setLooping(looping);
    }

    @Override
    public void setStreamType(int streamType) {
        // streamType is an AudioManager STREAM_ constant handed to the wrapped player unchanged.
        mediaPlayer.setAudioStreamType(streamType);
    }

    @Override
    public void setSurface(Surface surface) {
        mediaPlayer.setSurface(surface);
    }

    @Override
    public void setVolume(float left, float right) {
        mediaPlayer.setVolume(left, right);
    }

    @Override
    public void start() {
        mediaPlayer.start();
    }

    @Override
    public void stop() {
        mediaPlayer.stop();
    }

    /**
     * Needs API 23. MediaPlayer refuses the call before it is prepared, so a failure is only
     * printed.
     */
    @Override
    public void setSpeed(float speed) {
        // 23 is Build.VERSION_CODES.M; on older devices the speed is left as it is without any
        // signal to the caller.
        if (Build.VERSION.SDK_INT >= 23) {
            try {
                mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(speed));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Passes this engine rather than mp, so listeners only see the BaseMediaPlayer type.
        if (preparedListener != null) preparedListener.onPrepared(this);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (completionListener != null) completionListener.onCompletion(this);
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        if (bufferingListener != null) bufferingListener.onBufferingUpdate(this, percent);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // With no listener this returns false, and MediaPlayer then reports completion after the
        // error, so onCompletion below can follow an error.
        return errorListener != null && errorListener.onError(this, what, extra);
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        // With no listener this returns false, marking the info event as not handled.
        return infoListener != null && infoListener.onInfo(this, what, extra);
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        if (seekCompleteListener != null) seekCompleteListener.onSeekComplete(this);
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        // This engine always passes 0 for the two trailing arguments of the BaseMediaPlayer
        // callback.
        if (videoSizeListener != null) videoSizeListener.onVideoSizeChanged(this, width, height, 0, 0);
    }
}

/*
 * Singleton that drives one video engine and fans its events out to a list of PlaybackListeners.
 * play() routes on the static state: a stopped, completed, failed or mobile-blocked state opens
 * the URL, an active state pauses, and a paused state resumes. openUrl checks the URL and network,
 * then reset() replaces the engine, registers this object for all seven of its callbacks, and
 * places a new MediaTextureView in the first listener's player view. onPrepared starts the engine
 * and a Timer that reports the position every pollInterval ms. The view's SurfaceTexture reaches
 * the engine as a Surface in onSurfaceTextureAvailable.
 */
package app.player.manager;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.player.ResourceIds;
import app.player.api.PlaybackListener;
import app.player.api.VideoEngine;
import app.player.core.DefaultVideoEngine;
import app.player.engine.BaseMediaPlayer;
import app.player.util.AppLogger;
import app.player.util.DensityUtils;

import com.android.player.base.BasePlayer;
import com.android.player.danmu.DanmuPaserView;
import com.android.player.model.PlayerState;
import com.android.player.widget.MediaTextureView;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

public class PlaybackManager implements VideoEngine.OnBufferingUpdateListener,
        VideoEngine.OnCompletionListener,
        VideoEngine.OnPreparedListener,
        VideoEngine.OnInfoListener,
        VideoEngine.OnVideoSizeChangedListener,
        VideoEngine.OnErrorListener,
        VideoEngine.OnSeekCompleteListener,
        TextureView.SurfaceTextureListener {

    public static volatile PlaybackManager instance;
    /**
     * Static, so every access, whether through this or through the class, shares one value; it
     * starts at STOP, which play treats as a reason to open the URL.
     */
    public static PlayerState state = PlayerState.STATE_STOP;
    /**
     * Set only by setPlayer; the view used for playback comes from the first listener's
     * getVideoPlayer instead.
     */
    public BasePlayer player;
    public BasePlayer basePlayer;
    /**
     * Current engine: null until initMediaPlayer finds a listener with a player view, and null
     * again after releasePlayer.
     */
    public BaseMediaPlayer mediaPlayer;
    /**
     * Written by setUrl, play and openUrl; pause, resume and seekTo return early while it is
     * empty, and play reports onUrlEmpty.
     */
    public String url;

    /**
     * Creates the instance on the first call; the method itself is synchronized, so two threads
     * calling at once still get one instance.
     */
    public static synchronized PlaybackManager getInstance() {
        if (instance == null) {
            synchronized (PlaybackManager.class) {
                instance = new PlaybackManager();
            }
        }
        return instance;
    }

    public MediaTextureView textureView;
    /**
     * The first texture is kept and reused if a later view lacks one; releaseSurface clears it
     * together with the Surface below, which wraps it for the engine.
     */
    public SurfaceTexture surfaceTexture;
    public Surface surface;
    public int streamType;
    /**
     * Read only in initMediaPlayer, where true sets volume 0 on the new engine; a change here
     * affects the next engine, not the current one.
     */
    public boolean muted;
    public boolean looping;
    public int scaleMode = 1;
    /**
     * Passed to DensityUtils.isMobileAllowed in openUrl; a false result stops with STATE_MOBILE
     * before any engine is built.
     */
    public boolean allowMobile;
    /**
     * Order matters, because initMediaPlayer reads the view and engine only from element 0. A
     * copy-on-write list, since the Timer thread iterates it while the main thread changes it.
     */
    public List<PlaybackListener> listeners = new CopyOnWriteArrayList<>();
    public BasePlayer getPlayer() {
        return player;
    }

    public BasePlayer getBasePlayer() {
        return basePlayer;
    }



    public int getScaleMode() {
        return this.scaleMode;
    }

    /**
     * Calls release on the danmu view but keeps the reference, so a later attachDanmu adds the
     * same object again.
     */
    public void hideDanmu() {
        if (this.danmuView != null)
            this.danmuView.release();
    }

    /**
     * Removing the first listener changes which listener supplies the player view and engine at
     * the next reset.
     */
    public void removeListener(PlaybackListener listener) {
        if (this.listeners != null && this.listeners.size() > 0) {
            this.listeners.remove(listener);
        }
    }

    /**
     * Takes effect only when the timer is next created, because startTimer ignores calls while a
     * task exists.
     */
    public void setPollInterval(long interval) {
        this.pollInterval = interval;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setPlayer(BasePlayer player) {
        this.player = player;
    }

    /**
     * Stored for engines built later and applied to the current one; a RuntimeException from the
     * engine is printed, not thrown.
     */
    public void setLooping(boolean looping) {
        this.looping = looping;
        if (this.mediaPlayer != null)
            try {
                this.mediaPlayer.setLooping(looping);
            } catch (RuntimeException runtimeException) {
                runtimeException.printStackTrace();
            }
    }

    /**
     * Stored for later views and applied to the current texture view at once.
     */
    public void setScaleMode(int scaleMode) {
        this.scaleMode = scaleMode;
        if (this.textureView != null)
            this.textureView.setScaleMode(scaleMode);
    }

    public final void openUrl(String url) {
        // Each check returns before reset, so a failed check leaves the previous engine and view
        // in place.
        if (TextUtils.isEmpty(url)) {
            state = PlayerState.STATE_STOP;
            notifyStateChanged(state, "地址为空");
            if (this.listeners != null && this.listeners
                    .size() > 0)
                for (PlaybackListener listener : this.listeners)
                    listener.onUrlEmpty();
            return;
        }
        if (!DensityUtils.getInstance().isNetworkConnected()) {
            state = PlayerState.STATE_STOP;
            notifyStateChanged(state, "网络未连接");
            return;
        }
        if (!DensityUtils.getInstance().isMobileAllowed(this.allowMobile)) {
            state = PlayerState.STATE_MOBILE;
            notifyStateChanged(state, "移动网络下");
            return;
        }
        this.url = url;
        // Every open builds a fresh engine and texture view. With no listener (a BasePlayer joins
        // in its setDataSource) or no player view, mediaPlayer stays null, so the
        // NullPointerException from setDataSource ends in STATE_ERROR below.
        reset();
        state = PlayerState.STATE_PREPARE;
        notifyStateChanged(state, "播放准备中");
        try {
            this.mediaPlayer.setDataSource(this.url);
            this.mediaPlayer.prepareAsync();
            return;
        } catch (Throwable e) {
            e.printStackTrace();
            state = PlayerState.STATE_ERROR;
            notifyStateChanged(state, "播放失败");
            return;
        }
    }

    /**
     * The release comes first, so the old engine is stopped and its view removed before
     * initMediaPlayer replaces both.
     */
    public final void reset() {
        releasePlayer();
        initMediaPlayer();
    }

    /**
     * Last values sampled by PositionTask on the Timer thread.
     */
    public long currentPosition;
    public long duration;
    public long defaultInterval = 1000L;
    public long pollInterval = 1000L;
    /**
     * Pending seek target, where 0 means none: seekTo sets it while not active, onPrepared or
     * resume applies it, and completion and seek-complete clear it.
     */
    public long seekPosition;
    /**
     * The positionTask check keeps a second call from starting a second Timer; the first run
     * happens at once, with delay 0.
     */
    public final void startTimer() {
        if (this.positionTask == null) {
            this.timer = new Timer();
            this.positionTask = new PositionTask();
            this.timer.schedule(this.positionTask, 0L, this.pollInterval);
        }
    }

    /**
     * Both fields are nulled so that the next startTimer builds a fresh Timer, since a cancelled
     * Timer accepts no new tasks.
     */
    public final void stopTimer() {
        if (this.positionTask != null) {
            this.positionTask.cancel();
            this.positionTask = null;
        }
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
    }

    @Override
    public void onBufferingUpdate(VideoEngine videoEngine, int percent) {
        if (this.listeners != null && this.listeners
                .size() > 0)
            for (PlaybackListener listener : this.listeners)
                listener.onBufferingUpdate(percent);
    }

    @Override
    public void onCompletion(VideoEngine videoEngine) {
        AppLogger.log("IVideoPlayer", "onCompletion：" + looping);
        seekPosition = 0L;
        stopTimer();
        state = PlayerState.STATE_COMPLETION;
        notifyStateChanged(state, null);
    }

    @Override
    public void onSeekComplete(VideoEngine videoEngine) {
        AppLogger.log("IVideoPlayer", "onSeekComplete");
        seekPosition = 0L;
        startTimer();
        state = PlayerState.STATE_PLAY;
        notifyStateChanged(state, null);
    }

    @Override
    public void onVideoSizeChanged(VideoEngine videoEngine, int width, int height, int sarNum, int sarDen) {
        AppLogger.log("IVideoPlayer", "onVideoSizeChanged,width:" + width + ",height:" + height);
        if (this.textureView != null) {
            this.textureView.setVideoSize(width, height);
            this.textureView.setScaleMode(this.scaleMode);
        }
    }

    @Override
    public void onPrepared(VideoEngine videoEngine) {
        AppLogger.log("IVideoPlayer", "onPrepared-->seek:" + seekPosition);
        if (this.mediaPlayer != null) {
            videoEngine.start();
            state = PlayerState.STATE_START;
            notifyStateChanged(state, null);
            startTimer();
            if (seekPosition > 0L)
                seekTo(seekPosition);
            seekPosition = 0L;
        } else {
            seekPosition = 0L;
            onError(null, 0, 0);
        }
    }

    @Override
    public boolean onError(VideoEngine videoEngine, int what, int extra) {
        AppLogger.log("IVideoPlayer", "onError,what:" + what + ",extra:" + extra);
        stopTimer();
        state = PlayerState.STATE_ERROR;
        notifyStateChanged(state, null);
        return false;
    }

    @Override
    public boolean onInfo(VideoEngine videoEngine, int what, int extra) {
        AppLogger.log("IVideoPlayer", "onInfo-->what:" + what + ",extra:" + extra);
        // Only buffering start and end change state, to BUFFER and PLAY respectively. All other
        // codes are only logged.
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            state = PlayerState.STATE_BUFFER;
            notifyStateChanged(state, null);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            state = PlayerState.STATE_PLAY;
            notifyStateChanged(state, null);
        }
        return false;
    }

    public final void releasePlayer() {
        // Does nothing when there is no engine; otherwise the finally block detaches the view and
        // frees the surfaces even when stop or release throws.
        if (this.mediaPlayer != null)
            try {
                if (this.mediaPlayer.isPlaying())
                    this.mediaPlayer.stop();
                this.mediaPlayer.release();
                this.mediaPlayer.reset();
            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                DensityUtils.getInstance().removeFromParent(this.textureView);
                releaseSurface();
                this.textureView = null;
                this.mediaPlayer = null;
            }
    }

    public final void releaseSurface() {
        // The finally block nulls both fields even if a release throws, so
        // onSurfaceTextureAvailable takes the next texture as a new one.
        try {
            if (this.surfaceTexture != null)
                this.surfaceTexture.release();
            if (this.surface != null)
                this.surface.release();
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            this.surfaceTexture = null;
            this.surface = null;
        }
    }

    public void attachDanmu(ViewGroup viewGroup) {
        if (viewGroup == null) {
            return;
        }
        // The view is detached from any old parent first, because Android refuses to add a view
        // that already has a parent; it is created lazily with the group's context.
        DensityUtils.getInstance().removeFromParent(this.danmuView);
        if (this.danmuView == null) {
            this.danmuView = new DanmuPaserView(viewGroup.getContext());
        }
        viewGroup.addView(this.danmuView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    public void attachTextureView(BasePlayer basePlayer) {
        // removeAllViews clears whatever the player_surface container held before, such as an
        // earlier texture view.
        if (this.textureView == null || basePlayer == null) {
            return;
        }
        ViewGroup viewGroup = basePlayer.findViewById(ResourceIds.player_surface);
        if (viewGroup != null) {
            DensityUtils.getInstance().removeFromParent(this.textureView);
            viewGroup.removeAllViews();
            viewGroup.addView(this.textureView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            this.textureView.requestLayout();
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (this.surfaceTexture == null) {
            this.surfaceTexture = surface;
            if (this.mediaPlayer != null) {
                if (this.surface != null) {
                    this.surface.release();
                    this.surface = null;
                }
                this.surface = new Surface(this.surfaceTexture);
                this.mediaPlayer.setSurface(this.surface);
            }
        } else if (this.textureView != null && this.textureView.getSurfaceTexture() == null) {
            this.textureView.setSurfaceTexture(this.surfaceTexture);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        releaseSurface();
        return this.surfaceTexture == null;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        if (this.textureView != null) {
            this.textureView.setScaleMode(this.scaleMode);
        }
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    public final void initMediaPlayer() {
        if (this.listeners == null || this.listeners.size() <= 0) {
            return;
        }
        BasePlayer basePlayer = this.listeners.get(0).getVideoPlayer();
        if (basePlayer == null) {
            state = PlayerState.STATE_ERROR;
            notifyStateChanged(state, "ViewGroup is avail");
            return;
        }
        // The first listener may supply its own engine; otherwise a DefaultVideoEngine is built on
        // the player view's context.
        this.mediaPlayer = this.listeners.get(0).getMediaPlayer();
        if (this.mediaPlayer == null) {
            this.mediaPlayer = new DefaultVideoEngine(basePlayer.getContext());
        }
        AppLogger.log("IVideoPlayer", "initMediaPlayer-->解码器内核：" + this.mediaPlayer.getClass().getSimpleName());
        // All seven callbacks are registered before openUrl calls setDataSource, so they are in
        // place for the engine's first events.
        this.mediaPlayer.setOnBufferingUpdateListener(this);
        this.mediaPlayer.setOnCompletionListener(this);
        this.mediaPlayer.setOnPreparedListener(this);
        this.mediaPlayer.setOnInfoListener(this);
        this.mediaPlayer.setOnVideoSizeChangedListener(this);
        this.mediaPlayer.setOnErrorListener(this);
        this.mediaPlayer.setOnSeekCompleteListener(this);
        this.mediaPlayer.setLooping(this.looping);
        this.mediaPlayer.setStreamType(this.streamType);
        if (this.muted) {
            this.mediaPlayer.setVolume(0.0F, 0.0F);
        }
        // Speed and buffer limits are fixed on each new engine rather than kept in fields.
        this.mediaPlayer.setSpeed(1.0f);
        this.mediaPlayer.setBufferParams(5, 30);
        // No Surface is set here; the engine gets one when the new view reports its texture in
        // onSurfaceTextureAvailable.
        createTextureView(basePlayer.getContext());
        attachTextureView(basePlayer);
    }

    public final void createTextureView(Context context) {
        // Without a context nothing is built; otherwise the new view gets the current scale mode
        // and this manager as its surface listener.
        if (context == null) {
            return;
        }
        this.textureView = new MediaTextureView(context);
        this.textureView.setScaleMode(this.scaleMode);
        this.textureView.setSaveFromParentEnabled(true);
        this.textureView.setDrawingCacheEnabled(false);
        this.textureView.setSurfaceTextureListener(this);
    }


    public boolean isActive() {
        // True only with an engine and a state of PREPARE, START, PLAY or BUFFER; the paused,
        // completed, stopped, mobile and error states give false.
        try {
            if (this.mediaPlayer != null)
                if (this.state.equals(PlayerState.STATE_PREPARE)
                        || this.state.equals(PlayerState.STATE_START)
                        || this.state.equals(PlayerState.STATE_PLAY)
                        || this.state.equals(PlayerState.STATE_BUFFER))
                    return true;
                else
                    return false;
        } catch (RuntimeException runtimeException) {
            return false;
        }
        return false;
    }

    public void resume() {
        // Acts only from ON_PAUSE; play converts a user PAUSE to ON_PAUSE before calling this, so
        // both kinds of pause resume through play.
        if (!TextUtils.isEmpty(this.url) && this.state == PlayerState.STATE_ON_PAUSE) {
            startTimer();
            try {
                if (this.mediaPlayer != null) {
                    this.mediaPlayer.start();
                    // A position that seekTo recorded while paused is applied now.
                    if (this.seekPosition > 0L)
                        this.mediaPlayer.seekTo(this.seekPosition, true);
                }
                this.seekPosition = 0L;
                this.state = PlayerState.STATE_PLAY;
                notifyStateChanged(this.state, "恢复播放");
            } catch (RuntimeException runtimeException) {
                runtimeException.printStackTrace();
            }
        }
    }

    public void replay() {
        // The same as play with the stored URL, so its effect depends on the current state in the
        // same way.
        play(null);
    }
    public void play(String url) {
        if (!TextUtils.isEmpty(url)) {
            this.url = url;
        }
        if (TextUtils.isEmpty(this.url)) {
            if (this.listeners != null && this.listeners.size() > 0)
                for (PlaybackListener listener : this.listeners)
                    listener.onUrlEmpty();
            return;
        }
        // Acts as a toggle: idle or failed states open the URL, active states pause as a user
        // pause, and paused states resume.
        switch (state) {
            case STATE_COMPLETION:
            case STATE_ERROR:
            case STATE_STOP:
            case STATE_MOBILE:
                openUrl(this.url);
                return;
            case STATE_BUFFER:
            case STATE_PLAY:
            case STATE_START:
            case STATE_PREPARE:
                pause(true);
                return;
            case STATE_PAUSE:
            case STATE_ON_PAUSE:
                this.state = PlayerState.STATE_ON_PAUSE;
                resume();
                return;
        }
    }

    public final void pause(boolean byUser) {
        // Does nothing without a URL or while inactive, so pausing a paused or stopped player
        // changes nothing.
        if (TextUtils.isEmpty(this.url) || !isActive())
            return;
        stopTimer();
        try {
            if (this.mediaPlayer != null)
                this.mediaPlayer.pause();
        } catch (RuntimeException runtimeException) {
            runtimeException.printStackTrace();
        }
        // byUser true gives PAUSE and false gives ON_PAUSE; a direct resume call works only after
        // the latter, while play resumes from either.
        this.state = byUser ? PlayerState.STATE_PAUSE : PlayerState.STATE_ON_PAUSE;
        notifyStateChanged(this.state, "暂停播放");
    }

    /**
     * positionTask and timer are non-null together while polling runs, between startTimer and
     * stopTimer.
     */
    public PositionTask positionTask;

    public Timer timer;

    public DanmuPaserView danmuView;

    /**
     * Iterates a snapshot of the list, so a listener may remove itself during the callback.
     */
    public final void notifyStateChanged(PlayerState playerState, String message) {
        if (this.listeners != null && this.listeners.size() > 0)
            for (PlaybackListener listener : this.listeners)
                listener.onStateChanged(playerState, message);
    }

    public final void notifyProgress(long position, long duration, int extra) {
        // Called from PositionTask on the Timer thread, so listeners get onProgress off the main
        // thread.
        if (this.listeners != null && this.listeners
                .size() > 0)
            for (PlaybackListener listener : this.listeners)
                listener.onProgress(position, duration, extra);
    }

    public void pauseDanmu() {
        if (this.danmuView != null)
            this.danmuView.pause();
    }

    public void setDanmuList(List<String> list) {
        if (this.danmuView != null)
            this.danmuView.enqueueDanmu(list);
    }

    /**
     * 跳转到指定位置，未处于播放状态时先记录位置再开始播放
     */
    public void seekTo(long position) {
        // Negative positions and an empty URL are ignored, and 0 goes through replay instead of a
        // seek.
        if (position < 0 || TextUtils.isEmpty(url)) return;
        if (0 == position) {
            replay();
            return;
        }
        if (!isActive()) {
            // 记录
            this.seekPosition = position;
            // The recorded position is applied in onPrepared, or in resume when paused.
            replay();
            return;
        }
        try {
            // While active, the engine seeks at once with fast set, and onSeekComplete then sets
            // PLAY.
            if (this.mediaPlayer != null)
                this.mediaPlayer.seekTo(position, true);
        } catch (RuntimeException runtimeException) {
            runtimeException.printStackTrace();
        }
    }

    public void showDanmu() {
        if (this.danmuView != null)
            this.danmuView.start();
    }

    public class PositionTask extends TimerTask {
        /**
         * Runs on the Timer thread; catching RuntimeException keeps one failure from ending the
         * Timer, which stops for good when a task throws.
         */
        @Override
        public void run() {
            try {
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    currentPosition = mediaPlayer.getCurrentPosition();
                    duration = mediaPlayer.getDuration();
                    notifyProgress(mediaPlayer.getCurrentPosition(), mediaPlayer.getDuration(), 0);
                }
            } catch (RuntimeException runtimeException) {
                runtimeException.printStackTrace();
            }
        }
    }



}

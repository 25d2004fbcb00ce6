/*
 * Base FrameLayout for a video player view that receives playback callbacks and passes them to an
 * optional controller view and an optional PlaybackListenerAdapter. Playback is driven through the
 * PlaybackManager singleton: setDataSource makes this view the manager's first listener and base
 * player, and several setters only forward to it. State changes are mapped to integer codes for
 * the controller and are run on the UI thread by posting to the view. exitFullScreen tears down a
 * fullscreen player and hands the texture back to the manager's base player.
 */
package com.android.player.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.player.ResourceIds;
import app.player.Styleables;
import app.player.api.PlaybackListener;
import app.player.api.PlaybackListenerAdapter;
import app.player.engine.BaseMediaPlayer;
import app.player.manager.PlaybackManager;
import app.player.ui.PlayerController;
import app.player.util.AppLogger;
import app.player.util.DensityUtils;

import com.android.player.model.PlayerState;

import java.util.List;

public abstract class BasePlayer<V extends BaseController> extends FrameLayout implements
        PlaybackListener {
    public V controller;
    public String dataSource, title;
    public PlaybackListenerAdapter actionListener;

    public BasePlayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BasePlayer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // getLayoutId and setupViews are abstract calls made from this constructor, so subclass
        // versions run before the subclass's own field initializers. A layout id of 0 inflates
        // nothing, and setController then finds no container and returns.
        if (getLayoutId() != 0) {
            inflate(context, getLayoutId(), this);
            if (attrs != null) {
                TypedArray ta = context.obtainStyledAttributes(attrs, Styleables.BasePlayer);
                // initController defaults to false. When it is true, a default PlayerController is
                // built before setupViews runs.
                boolean initController = ta.getBoolean(Styleables.BasePlayer_initController, false);
                if (initController) {
                    setController(null, true);
                }
                ta.recycle();
            }
        }

        // Any tap on the player calls PlaybackManager.replay() through togglePlay.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlay();
            }
        });
        setupViews();
    }

    public abstract int getLayoutId();

    public abstract void setupViews();

    /**
     * A value of 1 makes a completion call exitFullScreen, and exitFullScreen sets it back to 0.
     */
    public int screenOrientation = 0;

    private void setScreenOrientation(int screenOrientation) {
        this.screenOrientation = screenOrientation;
    }

    @Override
    public void onStateChanged(final PlayerState state, final String message) {
        AppLogger.log("BasePlayer", "onPlayerState-->state:" + state);
        // The error toast is shown on the calling thread before anything is posted. Because of
        // state.equals, a null state throws here.
        if (state.equals(PlayerState.STATE_ERROR) && !TextUtils.isEmpty(message)) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
        // Nothing is posted when no controller is attached, so actionListener then gets no onStart
        // or onStop. Inside the runnable the controller is checked again, because
        // releaseController may clear it before the post runs.
        if (controller != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    // Controller codes are STOP 0, BUFFER and PREPARE 1, START and PLAY 2, PAUSE
                    // and ON_PAUSE 3, MOBILE 4, COMPLETION 5 and ERROR 6. Only START and PLAY call
                    // onStart; ERROR and COMPLETION call onStop.
                    switch (state) {
                        case STATE_START:
                        case STATE_PLAY:
                            if (controller != null)
                                controller.onPlayerState(2, message);
                            if (actionListener != null) {
                                actionListener.onStart();
                            }
                            break;
                        case STATE_PAUSE:
                        case STATE_ON_PAUSE:
                            PlaybackManager.getInstance().pauseDanmu();
                            if (controller != null)
                                controller.onPlayerState(3, message);
                            break;
                        case STATE_MOBILE:
                            if (controller != null)
                                controller.onPlayerState(4, message);
                            break;
                        case STATE_ERROR:
                            if (controller != null)
                                controller.onPlayerState(6, message);
                            if (actionListener != null) {
                                actionListener.onStop();
                            }
                            break;
                        case STATE_BUFFER:
                        case STATE_PREPARE:
                            // Danmu is shown while buffering or preparing only if the controller
                            // has it enabled.
                            if (controller != null&&controller.isDanmuEnabled())
                                PlaybackManager.getInstance().showDanmu();
                            if (controller != null)
                                controller.onPlayerState(1, message);
                            break;
                        case STATE_STOP:
                            if (controller != null)
                                controller.onPlayerState(0, message);
                            break;
                        case STATE_COMPLETION:
                            // Completion hides danmu and, when screenOrientation is 1, leaves
                            // fullscreen before the controller receives code 5.
                            PlaybackManager.getInstance().hideDanmu();
                            if (screenOrientation == 1) {
                                exitFullScreen();
                            }
                            if (controller != null) {
                                controller.onPlayerState(5, message);
                            }
                            if (actionListener != null) {
                                actionListener.onStop();
                            }
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    @Override
    public void onProgress(long currentPosition, long duration, int bufferPercentage) {
        if (controller != null) {
            controller.onProgress(currentPosition, duration, bufferPercentage);
        }
        if (actionListener != null) {
            actionListener.onProgress(currentPosition, duration, bufferPercentage);
        }
    }

    @Override
    public void onBufferingUpdate(int percent) {
        if (controller != null) {
            controller.onBufferingUpdate(percent);
        }
    }

    @Override
    public void onUrlEmpty() {
        if (controller != null) {
            controller.onUrlEmpty();
        }
        if (actionListener != null) {
            actionListener.onUrlEmpty();
        }
    }

    @Override
    public BasePlayer getVideoPlayer() {
        return this;
    }

    /**
     * 尝试退出全屏
     */
    public final void exitFullScreen() {
        Activity activity = DensityUtils.getInstance().getActivity(getContext());
        if (activity != null && !activity.isFinishing()) {
            ViewGroup parent = (ViewGroup) activity.getWindow().getDecorView();
            View view = parent.findViewById(ResourceIds.full_screen_window);
            // When the decor view holds full_screen_window, the fullscreen player loses its
            // controller and its manager listener, the window is removed, the manager's player is
            // cleared and the activity is forced to portrait. The texture view is then attached
            // back to the manager's base player, and its controller is told about the exit.
            if (view != null) {
                BasePlayer player = PlaybackManager.getInstance().getPlayer();
                if (player != null) {
                    player.releaseController();
                    PlaybackManager.getInstance().removeListener(player);
                }
                DensityUtils.getInstance().removeViewFromParent(view);
                PlaybackManager.getInstance().setPlayer(null);
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                BasePlayer basePlayer = PlaybackManager.getInstance().getBasePlayer();
                // With no base player the exit stops here, so no texture is reattached and no
                // orientation flag is reset.
                if (basePlayer == null) {
                    return;
                }
                PlaybackManager.getInstance().attachTextureView(basePlayer);
                BaseController controller = basePlayer.getVideoController();
                if (controller != null) {
                    controller.onExitFullScreen();
                }
                basePlayer.setScreenOrientation(0);
            } else {
                // With no fullscreen window, only this view's flag is reset.
                setScreenOrientation(0);
            }

        }
    }

    public final void removeFromParent(ViewGroup view) {
        if (view != null) {
            // Null-safe, and a no-op for a view that has no parent.
            if (view.getParent() != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                parent.removeView(view);
            }
        }

    }

    public final void releaseController() {
        if (controller != null) {
            // onRelease runs before the reference is dropped. Clearing actionListener as well
            // makes getMediaPlayer return null afterwards.
            controller.onRelease();
            controller = null;
        }
        actionListener = null;
    }

    public void setDataSource(String url) {
        dataSource = url;
        PlaybackManager.getInstance().setUrl(url);
        // This player replaces the previous base player as the manager's first listener.
        PlaybackManager.getInstance().listeners.remove(PlaybackManager.getInstance().basePlayer);
        // List.remove drops the first match, so calling this twice on the same player keeps a
        // single entry at index 0.
        PlaybackManager.getInstance().listeners.add(0, this);
        PlaybackManager.getInstance().basePlayer = this;
    }

    public void setTitle(String title) {
        this.title = title;
        if (controller != null) {
            controller.setVideoTitle(title);
        }
    }

    public void setPollInterval(int interval) {
        PlaybackManager.getInstance().setPollInterval(interval);
    }

    public void setController(V controller, boolean initDefaultController) {
        // Order: detach the old controller, clear the container, then choose. An explicit
        // controller wins; null with initDefaultController builds a PlayerController through an
        // unchecked cast to V; null without it keeps the old controller, which is added back.
        FrameLayout controllerContainer = findViewById(ResourceIds.player_controller);
        if (controllerContainer == null) {
            return;
        }
        removeFromParent(this.controller);
        if (controllerContainer.getChildCount() > 0) {
            controllerContainer.removeAllViews();
        }
        if (controller != null) {
            this.controller = controller;
        } else if (initDefaultController) {
            this.controller = (V) new PlayerController(getContext());
        }
        if (this.controller != null) {
            // The listener set here overrides no methods.
            this.controller.setOnPlayerEventListener(new BaseController.IViewEventListeners() {
            });
            controllerContainer.addView(this.controller, new FrameLayout.LayoutParams(FrameLayout
                    .LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
    }

    public final void togglePlay() {
        PlaybackManager.getInstance().replay();
    }

    public void setOnPlayerActionListener(PlaybackListenerAdapter listener) {
        actionListener = listener;
    }

    @Override
    public BaseMediaPlayer getMediaPlayer() {
        // The media player comes from the action listener, so this is null when no listener is set
        // or after releaseController.
        return actionListener != null ? actionListener.getMediaPlayer() : null;
    }

    public String getDataSource() {
        return dataSource;
    }

    public String getTitle() {
        return title;
    }

    public V getVideoController() {
        return controller;
    }

    public ImageView getVideoCover() {
        // Looks up player_cover in this view's inflated layout, and can be null when getLayoutId
        // is 0.
        return findViewById(ResourceIds.player_cover);
    }

    public void setScaleMode(int scaleMode) {
        // Like setPollInterval, setDanmuData and setLoop, this stores nothing on the view and only
        // forwards to the PlaybackManager singleton.
        PlaybackManager.getInstance().setScaleMode(scaleMode);
    }


    public void setDanmuData(List<String> danmu) {
        PlaybackManager.getInstance().setDanmuList(danmu);
    }

    public void setLoop(boolean looping) {
        PlaybackManager.getInstance().setLooping(looping);
    }
}

/*
 * Drives the shared PlaybackManager through a BasePlayer inside a Robolectric activity, with media
 * handled by Robolectric's MediaPlayer shadow. Clicks start, pause and resume playback. Controller
 * and listener events are logged and drained between assertions, and the looper is idled so
 * preparation, seeks and completion can happen.
 */
package app.player.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.FrameLayout;

import app.player.ResourceIds;
import app.player.api.PlaybackListenerAdapter;
import app.player.core.DefaultVideoEngine;
import app.player.engine.BaseMediaPlayer;

import com.android.player.base.BaseController;
import com.android.player.base.BasePlayer;
import com.android.player.danmu.DanmuPaserView;
import com.android.player.model.PlayerState;
import com.android.player.widget.MediaTextureView;
import com.norvaro.wuli.App;
import com.norvaro.wuli.TestState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import master.flame.danmaku.ui.widget.DanmakuView;

@RunWith(RobolectricTestRunner.class)
public class PlaybackManagerTest {
    /**
     * setUp registers this URL with a 10 000 ms duration and a 100 ms preparation delay. That is
     * why idle(100) finishes preparing, and why 7000 ms after a seek to 3000 reaches the end.
     */
    static final String URL = "http://example.com/v.mp4";

    /** The README's player: containers built in code and the default controller. */
    public static class DemoPlayer extends BasePlayer<BaseController> {
        public DemoPlayer(Context context) {
            super(context, null);
        }

        @Override
        public int getLayoutId() {
            return 0;
        }

        @Override
        public void setupViews() {
            FrameLayout surface = new FrameLayout(getContext());
            // The player finds these containers by id; for example, the first test checks that the
            // texture view is attached under player_surface.
            surface.setId(ResourceIds.player_surface);
            addView(surface);
            FrameLayout controller = new FrameLayout(getContext());
            controller.setId(ResourceIds.player_controller);
            addView(controller);
            setController(null, true);
        }
    }

    /** Logs what the controller ("c" + code) and the action listener get; progress is counted. */
    final List<String> log = new CopyOnWriteArrayList<>();
    /**
     * Both lists are copy-on-write because the progress timer adds ticks from its own thread while
     * the test thread reads them.
     */
    final List<Long> ticks = new CopyOnWriteArrayList<>();

    class Recorder extends BaseController {
        Recorder(Context context) {
            super(context);
        }

        public int getLayoutId() { return 0; }
        public void onProgress(long position, long duration, int extra) { ticks.add(position); }
        /**
         * Each state arrives as a numeric code and is logged as c plus that code, so several
         * PlayerState values can produce the same entry.
         */
        public void onStateChanged(int state, String message) { log.add("c" + state); }
        public void onBufferingUpdate(int percent) {}
        public void onReset() {}
        public void onStart() {}
        public void onPause() {}
        @Override
        public void onUrlEmpty() { log.add("cEmpty"); }
    }

    Activity activity;
    float speed;
    DemoPlayer player;
    PlaybackManager manager;

    @Before
    public void setUp() {
        TestState.reset();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        player = new DemoPlayer(activity);
        activity.setContentView(player);
        player.setController(new Recorder(activity), false);
        // The listener logs start, stop, empty and buffer events next to the controller's codes,
        // so a drained string shows how the two interleave.
        player.setOnPlayerActionListener(new PlaybackListenerAdapter() {
            public void onBufferingUpdate(int percent) { log.add("buffer" + percent); }
            public void onProgress(long position, long duration, int extra) {}
            public void onStart() { log.add("start"); }
            public void onStop() { log.add("stop"); }
            public void onUrlEmpty() { log.add("empty"); }
            // The default engine, noting the speed it is given.
            public BaseMediaPlayer getMediaPlayer() {
                return new DefaultVideoEngine(activity) {
                    public void setSpeed(float value) { speed = value; super.setSpeed(value); }
                };
            }
        });
        manager = PlaybackManager.getInstance();
        network(ConnectivityManager.TYPE_WIFI, true);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL),
                new ShadowMediaPlayer.MediaInfo(10000, 100));
        player.setDataSource(URL);
    }

    @After
    public void tearDown() {
        // Stops the progress timer thread so it does not keep adding ticks after the test ends.
        manager.stopTimer();
    }

    void network(int type, boolean connected) {
        shadowOf(App.getInstance().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, connected));
    }

    static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /**
     * Returns everything logged since the last drain as one space-separated string and clears the
     * log, so each assertion sees only new events.
     */
    String drain() {
        String s = String.join(" ", log);
        log.clear();
        return s;
    }

    /**
     * Reaches the MediaPlayer inside the current DefaultVideoEngine so tests can fire its error
     * and info listeners.
     */
    ShadowMediaPlayer engine() {
        return shadowOf(((DefaultVideoEngine) manager.mediaPlayer).mediaPlayer);
    }

    @Test
    public void tapPlaysPausesResumesSeeksAndCompletes() throws Exception {
        // A 10 ms poll interval makes the progress timer tick fast enough to count three ticks
        // within the 500 ms wait below.
        player.setPollInterval(10);
        player.performClick();
        // The click only starts preparing; the state moves to START once the 100 ms preparation
        // delay has passed.
        assertEquals(PlayerState.STATE_PREPARE, PlaybackManager.state);
        assertSame(player.findViewById(ResourceIds.player_surface), manager.textureView.getParent());
        idle(100);
        assertEquals(PlayerState.STATE_START, PlaybackManager.state);
        assertTrue(manager.mediaPlayer.isPlaying());
        // The engine subclass records the speed it is given, so this checks that the default of
        // 1.0 reaches it.
        assertEquals(1.0f, speed, 0);
        // The progress timer runs on its own thread, every 10 ms here (1000 ms by default).
        long end = System.currentTimeMillis() + 500;
        while (ticks.size() < 3 && System.currentTimeMillis() < end) Thread.sleep(5);
        assertTrue(ticks.size() >= 3);

        player.performClick();
        assertEquals(PlayerState.STATE_PAUSE, PlaybackManager.state);
        assertFalse(manager.mediaPlayer.isPlaying());
        assertNull(manager.timer);
        player.performClick();
        assertEquals(PlayerState.STATE_PLAY, PlaybackManager.state);
        assertTrue(manager.mediaPlayer.isPlaying());

        // A seek while paused resumes there.
        player.performClick();
        manager.seekTo(2000);
        idle(0);
        assertEquals(PlayerState.STATE_PLAY, PlaybackManager.state);
        assertEquals(2000, manager.mediaPlayer.getCurrentPosition());
        manager.seekTo(3000);
        idle(0);
        assertEquals(3000, manager.mediaPlayer.getCurrentPosition());
        drain();
        // From 3000 ms, 7000 ms of playback reaches the 10 000 ms end. The log then holds only
        // code 5 and the listener's stop.
        idle(7000);
        assertEquals(PlayerState.STATE_COMPLETION, PlaybackManager.state);
        assertEquals("c5 stop", drain());

        // Seeking after completion prepares the player again. The target waits in seekPosition
        // during PREPARE, then is applied and cleared to 0 once preparation finishes.
        manager.seekTo(4000);
        assertEquals(PlayerState.STATE_PREPARE, PlaybackManager.state);
        assertEquals(4000, manager.seekPosition);
        idle(100);
        assertEquals(4000, manager.mediaPlayer.getCurrentPosition());
        assertEquals(0, manager.seekPosition);

        drain();
        engine().invokeErrorListener(1, 0);
        idle(0);
        // onError returns false, so MediaPlayer reports completion after it.
        assertTrue(drain().startsWith("c6 stop"));
    }

    @Test
    public void emptyUrlNoNetworkMobileAndBadSourceStopPlayback() {
        // An empty source, whether from a click or from openUrl, is reported to both the
        // controller and the listener, and the controller then gets code 0.
        player.setDataSource("");
        player.performClick();
        manager.openUrl("");
        idle(0);
        assertEquals("cEmpty empty cEmpty empty c0", drain());
        player.setDataSource(URL);
        network(ConnectivityManager.TYPE_WIFI, false);
        player.performClick();
        idle(0);
        assertEquals(PlayerState.STATE_STOP, PlaybackManager.state);
        // On a connected mobile network, playback waits in MOBILE and no engine is created, which
        // is why mediaPlayer is null.
        network(ConnectivityManager.TYPE_MOBILE, true);
        player.performClick();
        idle(0);
        assertEquals(PlayerState.STATE_MOBILE, PlaybackManager.state);
        assertEquals("c0 c4", drain());
        assertNull(manager.mediaPlayer);

        // Allowing mobile lets the click reach the data source, where the registered IOException
        // makes it fail. The log shows code 1 for preparing, then 6 and stop, and a failure toast
        // appears.
        manager.allowMobile = true;
        String bad = "http://example.com/bad.mp4";
        ShadowMediaPlayer.addException(DataSource.toDataSource(bad), new IOException());
        player.setDataSource(bad);
        player.performClick();
        idle(0);
        assertEquals(PlayerState.STATE_ERROR, PlaybackManager.state);
        assertEquals("c1 c6 stop", drain());
        assertEquals("播放失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void controllerGetsStateCodesAndSettingsReachEngineAndTexture() {
        // Feeding every PlayerState in declaration order shows the code mapping. Ten states give
        // seven distinct codes, two of those states also call the listener's start, and the
        // completion and error codes also call stop.
        for (PlayerState state : PlayerState.values()) {
            manager.notifyStateChanged(state, null);
        }
        idle(0);
        assertEquals("c0 c1 c2 start c2 start c1 c3 c3 c4 c5 stop c6 stop", drain());

        // Loop and scale mode set before the click are applied to the new engine and texture, and
        // later changes reach those same live objects.
        player.setLoop(true);
        player.setScaleMode(2);
        player.performClick();
        MediaPlayer mp = ((DefaultVideoEngine) manager.mediaPlayer).mediaPlayer;
        assertTrue(mp.isLooping());
        assertEquals(2, manager.textureView.scaleMode);
        player.setLoop(false);
        player.setScaleMode(0);
        assertFalse(mp.isLooping());
        assertEquals(0, manager.textureView.scaleMode);
    }

    @Test
    public void playTogglesByStateAndIsActiveNeedsAnEngine() {
        player.performClick();
        idle(100);
        List<String> got = new ArrayList<>();
        for (PlayerState state : PlayerState.values()) {
            // Forcing each state in turn and calling play(null) shows the toggle. The four active
            // states pause, two states resume to PLAY, and the rest restart through PREPARE.
            PlaybackManager.state = state;
            boolean active = manager.isActive();
            manager.play(null);
            got.add((active ? "+" : "-") + PlaybackManager.state.name().substring(6));
        }
        assertEquals(Arrays.asList("-PREPARE", "+PAUSE", "+PAUSE", "+PAUSE", "+PAUSE", "-PLAY",
                "-PLAY", "-PREPARE", "-PREPARE", "-PREPARE"), got);
        // After releasePlayer there is no engine, so isActive is false even though the state says
        // PLAY.
        manager.releasePlayer();
        PlaybackManager.state = PlayerState.STATE_PLAY;
        assertFalse(manager.isActive());
    }

    @Test
    public void seekToBranchesAndBufferingInfo() {
        player.performClick();
        idle(100);
        manager.seekTo(-1);
        assertEquals(PlayerState.STATE_START, PlaybackManager.state);
        // 701 and 702 are MediaPlayer's buffering start and end codes; they move the state into
        // BUFFER and then on to PLAY. Code 3, rendering start, leaves it in BUFFER.
        engine().invokeInfoListener(701, 0);
        assertEquals(PlayerState.STATE_BUFFER, PlaybackManager.state);
        engine().invokeInfoListener(3, 0);
        assertEquals(PlayerState.STATE_BUFFER, PlaybackManager.state);
        engine().invokeInfoListener(702, 0);
        assertEquals(PlayerState.STATE_PLAY, PlaybackManager.state);
        // Zero goes through replay, which toggles to pause.
        manager.seekTo(0);
        assertEquals(PlayerState.STATE_PAUSE, PlaybackManager.state);
        player.setDataSource("");
        // With an empty source the seek is refused: seekPosition stays 0 and the paused state is
        // kept.
        manager.seekTo(5000);
        assertEquals(0, manager.seekPosition);
        assertEquals(PlayerState.STATE_PAUSE, PlaybackManager.state);
    }

    @Test
    public void danmuShowsQueuedCommentsEvery1200msWhileNotPaused() {
        manager.attachDanmu(player);
        DanmuPaserView view = manager.danmuView;
        assertSame(player, view.getParent());
        DanmakuView danmaku = view.findViewById(ResourceIds.sv_danmaku);
        manager.setDanmuList(Arrays.asList("a", "b", "c", "d"));
        manager.showDanmu();
        // Added at 0 and 1200 ms; each shows 2000 ms after it is added.
        idle(2000);
        assertEquals(Arrays.asList("a"), drawn(danmaku));
        // At 3200 ms, a (added at 0) and b (added at 1200) are both shown. c was taken from the
        // queue at 2400, so only d remains queued.
        idle(1200);
        assertEquals(Arrays.asList("b", "a"), drawn(danmaku));
        assertEquals(1, view.danmuQueue.size());
        // While paused, nothing more leaves the queue, so after 2400 ms d is still waiting.
        manager.pauseDanmu();
        idle(2400);
        assertEquals(1, view.danmuQueue.size());
        manager.hideDanmu();
        idle(1200);
        assertNull(view.danmuQueue);
        assertEquals(0, drawn(danmaku).size());
    }

    /**
     * Draws the view onto a Canvas that records each drawText string, so tests can read the
     * danmaku text that was actually rendered.
     */
    static List<String> drawn(View view) {
        List<String> texts = new ArrayList<>();
        view.draw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        });
        return texts;
    }

    @Test
    public void textureSizesForVideoByScaleMode() {
        player.performClick();
        DefaultVideoEngine engine = (DefaultVideoEngine) manager.mediaPlayer;
        // A 1600x900 video is measured in a 1000x1000 box. The starting mode fits the width,
        // giving a height of 1000*900/1600 = 562 and a vertical offset of (1000-562)/2 = 219.
        engine.onVideoSizeChanged(engine.mediaPlayer, 1600, 900);
        MediaTextureView texture = manager.textureView;
        assertEquals("1000x562 0,219", measure(texture));
        // Mode 2 fills the height instead: the width is 1000*1600/900 = 1777, centred with an
        // offset of (1000-1777)/2 = -388. Mode 0 stretches to the full box with no offset.
        player.setScaleMode(2);
        assertEquals("1777x1000 -388,0", measure(texture));
        player.setScaleMode(0);
        assertEquals("1000x1000 0,0", measure(texture));
    }

    static String measure(View view) {
        int spec = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY);
        view.measure(spec, spec);
        return view.getMeasuredWidth() + "x" + view.getMeasuredHeight() + " "
                + (int) view.getTranslationX() + "," + (int) view.getTranslationY();
    }
}

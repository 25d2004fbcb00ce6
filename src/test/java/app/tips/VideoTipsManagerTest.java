/*
 * Tests VideoTipsManager against the video_ad_popup Tips from the asset config. The tests edit
 * that Tips object in place, and the manager's answers change with it, so the manager reads the
 * shared config on each call rather than a copy.
 */
package app.tips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.administer.rather.delay.R;
import com.norvaro.wuli.MainActivity;
import com.norvaro.wuli.TestState;
import com.norvaro.wuli.com.bean.AppConfig;
import com.norvaro.wuli.com.bean.Tips;
import com.norvaro.wuli.com.view.TipsAssistView;
import com.norvaro.wuli.com.view.TipsTaskView;
import com.norvaro.wuli.user.ui.SuperDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import app.config.ConfigManager;
import app.config.VipDialogManager;

@RunWith(RobolectricTestRunner.class)
public class VideoTipsManagerTest {

    VideoTipsManager manager;
    Tips tips;

    @Before
    public void setUp() {
        TestState.reset();
        manager = VideoTipsManager.getInstance();
        tips = ConfigManager.getInstance().getConfig().getVideo_ad_popup();
    }

    static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    @Test
    public void adInVipDialogShowsWindowTipElseRepeatingToast() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(2000);
        VipDialogManager.getInstance().show();
        ((SuperDialog) ShadowDialog.getLatestDialog()).superView.performClick();
        idle(100);
        // The tip is looked up by id in the window's decor view, and for the VIP dialog request it
        // is a TipsTaskView.
        View tip = activity.getWindow().getDecorView().findViewById(R.id.window_tips);
        assertTrue(tip instanceof TipsTaskView);
        assertEquals("看完视频领取会员", ((TextView) tip.findViewById(R.id.window_text)).getText().toString());
        assertEquals("(5秒)", ((TextView) tip.findViewById(R.id.window_delayed)).getText().toString());
        // Six seconds later the tip is gone from the decor view without any dismiss call.
        idle(6000);
        assertNull(activity.getWindow().getDecorView().findViewById(R.id.window_tips));

        // Type 2 shows an assist window tip, which dismissTips removes at once.
        manager.showTips("2", activity);
        assertTrue(activity.getWindow().getDecorView().findViewById(R.id.window_tips) instanceof TipsAssistView);
        manager.dismissTips(activity);
        assertNull(activity.getWindow().getDecorView().findViewById(R.id.window_tips));

        // With the window switch off, the same request becomes a toast. The toast repeats once per
        // 5000 ms until dismiss stops it.
        tips.setOffon_window("0");
        manager.showTips("3", activity);
        assertEquals("完整观看视频即可完成任务", ShadowToast.getTextOfLatestToast());
        int shown = ShadowToast.shownToastCount();
        idle(5000);
        assertEquals(shown + 1, ShadowToast.shownToastCount());
        manager.dismiss();
        idle(10000);
        assertEquals(shown + 1, ShadowToast.shownToastCount());
        assertNull(activity.getWindow().getDecorView().findViewById(R.id.window_tips));
    }

    @Test
    public void videoAdTextPrefersWindowThenToastText() {
        // Text falls back in order: the type's window text first, then the toast text once the
        // window text is empty or windows are off. It is null when the whole popup is off or the
        // type is unknown.
        assertEquals("看完视频<font color=\"#FFD54F\">解锁辅助</font>", manager.getVideoAdText("2"));
        tips.setWindow_task("");
        assertEquals("完整观看视频即可完成任务", manager.getVideoAdText("3"));
        tips.setOffon_window("0");
        assertEquals("完整观看视频即可累计会员进度", manager.getVideoAdText("1"));
        tips.setOffon("0");
        assertNull(manager.getVideoAdText("1"));
        assertNull(manager.getVideoAdText("4"));
    }

    @Test
    public void windowAvailablePerType() {
        // Without window_assist, type 2 has no window. Types 1 and 3 still have one, and type 4
        // has none.
        tips.setWindow_assist(null);
        assertTrue(manager.isWindowAvailable("1"));
        assertFalse(manager.isWindowAvailable("2"));
        assertTrue(manager.isWindowAvailable("3"));
        assertFalse(manager.isWindowAvailable("4"));
        tips.setOffon_window("0");
        assertFalse(manager.isWindowAvailable("1"));
        // An AppConfig with no Tips at all gives false rather than failing.
        ConfigManager.getInstance().setConfig(new AppConfig());
        assertFalse(manager.isWindowAvailable("1"));
    }

    @Test
    public void delayMillisOfBadNumbersIsZero() {
        assertEquals(5, manager.getDelayMillis("1"));
        tips.setWindow_vip_delayed("abc");
        tips.setWindow_assist_delayed(null);
        // Each bad value gives 0 instead of throwing, including " 5", whose leading space is not
        // trimmed.
        tips.setWindow_task_delayed(" 5");
        assertEquals(0, manager.getDelayMillis("1"));
        assertEquals(0, manager.getDelayMillis("2"));
        assertEquals(0, manager.getDelayMillis("3"));
    }
}

/*
 * Checks the VIP dialog that VipDialogManager shows over MainActivity. The tests cover that one
 * shows at a time, that a later delayed request replaces an earlier one, that config text and
 * rising, saved people counts are filled in, and that rewarded videos count up to unlocking VIP.
 * setUp resets TestState, builds the activity and idles two seconds of main-looper time. The tests
 * then move time by hand with idle and read dialogs through ShadowDialog.getLatestDialog.
 */
package com.norvaro.wuli.user.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.administer.rather.delay.R;
import com.norvaro.wuli.App;
import com.norvaro.wuli.MainActivity;
import com.norvaro.wuli.TestState;
import com.norvaro.wuli.com.view.CustomAttributeTextView.AttributeSpan;
import com.norvaro.wuli.com.view.GifImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import app.common.UserProfile;
import app.config.ConfigManager;
import app.config.VipDialogManager;
import app.tips.PrefsHelper;
import app.tips.ScreenUtils;
import base.service.ad.AdManager;

@RunWith(RobolectricTestRunner.class)
public class SuperDialogTest {

    MainActivity activity;

    @Before
    public void setUp() {
        TestState.reset();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(2000);
    }

    static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    static <T extends View> T find(Dialog dialog, int id) {
        return dialog.getWindow().getDecorView().findViewById(id);
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) find(dialog, id)).getText().toString();
    }

    /**
     * Takes the newest dialog as the SuperDialog, so the cast fails if the manager showed some
     * other dialog.
     */
    static SuperDialog show() {
        VipDialogManager.getInstance().show();
        return (SuperDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void startWithoutVipShowsOneDialogOverActivity() {
        activity.findViewById(R.id.start_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SuperDialog && dialog.isShowing());
        assertSame(activity, ScreenUtils.getInstance().getActivity(dialog.getContext()));
        // A second show while one is up must not open another dialog.
        VipDialogManager.getInstance().show();
        assertSame(dialog, ShadowDialog.getLatestDialog());

        find(dialog, R.id.dialog_close).performClick();
        // Closing both dismisses the dialog and clears the app's show-VIP flag.
        assertFalse(dialog.isShowing() || App.getInstance().isShowVip());

        // The second request, at 500 ms, replaces the first: nothing new has shown at 1300 ms,
        // when the first would have fired, and a new dialog is up at 1600 ms, 1000 ms after the
        // second.
        VipDialogManager.getInstance().showDelayed(1000);
        idle(500);
        VipDialogManager.getInstance().showDelayed(1000);
        idle(800);
        assertSame(dialog, ShadowDialog.getLatestDialog());
        idle(300);
        assertNotSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void dialogShowsConfigAndRisingCounts() {
        Dialog dialog = show();
        assertEquals("今日已有1234人开通", text(dialog, R.id.view_day_str));
        assertEquals("本月已有567人开通", text(dialog, R.id.view_moon_str));
        assertEquals("本季已有89人开通", text(dialog, R.id.view_quarter_str));
        // The counts show at once, but the name, subtitle, close button and tips are only read
        // after idle(100).
        idle(100);
        assertEquals("辅助商城", text(dialog, R.id.tv_name));
        Spanned title = (Spanned) ((TextView) find(dialog, R.id.tv_subtitle)).getText();
        assertEquals("看视频免费领会员，全部辅助任意用", title.toString());
        AttributeSpan[] spans = title.getSpans(0, title.length(), AttributeSpan.class);
        assertEquals(1, spans.length);
        // Characters 3 to 8 of the subtitle are 免费领会员, the only span.
        assertEquals(3, title.getSpanStart(spans[0]));
        assertEquals(8, title.getSpanEnd(spans[0]));
        assertEquals(View.VISIBLE, find(dialog, R.id.dialog_close).getVisibility());
        assertTrue(text(dialog, R.id.view_tips1).startsWith("完整观看视频即可免费开通会员"));
        assertTrue(text(dialog, R.id.view_tips2).startsWith("温馨提示"));
        assertEquals(View.VISIBLE, find(dialog, R.id.view_page1).getVisibility());
        assertEquals(View.GONE, find(dialog, R.id.view_page2).getVisibility());
        // No videos have been watched yet, so three are still needed; the rewarded test counts
        // this down.
        assertEquals("再看3个视频即可开通会员", text(dialog, R.id.view_submit));
        GifImageView handle = find(dialog, R.id.handle);
        assertEquals(R.mipmap.ic_handel_static, shadowOf(handle.imageView.getDrawable()).getCreatedFromResId());

        // A second later the counts have risen and are saved under "sp_people" as a
        // comma-separated string, day first and quarter third; the views must show those saved
        // values.
        idle(1000);
        String[] saved = PrefsHelper.getInstance().getString("sp_people", "").split(",");
        assertTrue(Integer.parseInt(saved[0]) > 1234);
        assertEquals("今日已有" + saved[0] + "人开通", text(dialog, R.id.view_day_str));
        assertEquals("本季已有" + saved[2] + "人开通", text(dialog, R.id.view_quarter_str));

        find(dialog, R.id.dialog_close).performClick();
        // With show_close at "0", the reopened dialog hides the close button as INVISIBLE, not
        // GONE. It also starts from the saved day count rather than 1234.
        ConfigManager.getInstance().getConfig().getSuper_config().setShow_close("0");
        dialog = show();
        assertEquals("今日已有" + saved[0] + "人开通", text(dialog, R.id.view_day_str));
        idle(100);
        assertEquals(View.INVISIBLE, find(dialog, R.id.dialog_close).getVisibility());
    }

    @Test
    public void rewardedVideosUnlockVipAndFlipBadge() {
        SuperDialog dialog = show();
        // AdManager.rewarded is still false, so this video gives no reward and the unlock count
        // stays 0.
        dialog.superView.performClick();
        idle(1000);
        assertEquals(0, UserProfile.getInstance().getCurrentUnlockCount());

        AdManager.rewarded = true;
        dialog.superView.performClick();
        // With a reward, a wait dialog is the newest dialog until the following second of idling
        // closes it.
        assertEquals("请稍等...", text(ShadowDialog.getLatestDialog(), R.id.dialog_message));
        idle(1000);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, UserProfile.getInstance().getCurrentUnlockCount());
        assertEquals(View.GONE, find(dialog, R.id.view_page1).getVisibility());
        assertEquals(View.VISIBLE, find(dialog, R.id.view_page2).getVisibility());
        assertEquals("再看2个视频即可开通会员", text(dialog, R.id.view_submit));
        // One unlock flips the dialog to page 2 but does not yet show the VIP badge on the
        // activity.
        assertEquals(View.GONE, activity.findViewById(R.id.user_vip).getVisibility());

        dialog.superView.performClick();
        idle(1000);
        dialog.superView.performClick();
        idle(1000);
        // The third rewarded video unlocks VIP. A toast shows, the dialog and flag are cleared,
        // the badge replaces the label, and the manager stops showing a SuperDialog.
        assertEquals("会员开通成功", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing() || App.getInstance().isShowVip());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.user_vip).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.user_label).getVisibility());
        VipDialogManager.getInstance().show();
        assertFalse(ShadowDialog.getLatestDialog() instanceof SuperDialog);
    }
}

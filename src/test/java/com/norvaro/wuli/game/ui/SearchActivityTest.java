/*
 * Tests SearchActivity opened for one game and category, mostly through its GameSearchView. It
 * covers the first search and its wait dialog, the category and goods popups with their turning
 * arrows, and copying the description. It also covers the start button's paths: through the VIP
 * dialog, rewarded trial videos, an email dialog, or an install file waiting to be installed.
 * Loads arrive after delays, so tests idle the main looper a set number of milliseconds before
 * reading the screen. becomeVip reaches VIP the way a user does, for the tests that need it.
 */
package com.norvaro.wuli.game.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.EditText;
import android.widget.TextView;

import com.administer.rather.delay.R;
import com.norvaro.wuli.TestState;
import com.norvaro.wuli.Views;
import com.norvaro.wuli.game.view.EmailInputDialog;
import com.norvaro.wuli.game.view.GameSearchView;
import com.norvaro.wuli.game.view.ShowVideoDialog;
import com.norvaro.wuli.user.ui.SuperDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import base.service.ad.AdManager;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    private SearchActivity activity;
    private GameSearchView view;

    @Before
    public void setUp() {
        TestState.reset();
        // These extras name the game and category the screen opens on.
        Intent intent = new Intent().putExtra("game_name", "星海征途").putExtra("class_name", "射击");
        activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        view = activity.searchView;
    }

    private static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
    }

    private List<TextView> rows() {
        // The popup's content view is not laid out with the activity, so it is measured and laid
        // out by hand before its rows are searched.
        View list = view.popupWindow.getContentView();
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return Views.find(list, R.id.tv, TextView.class);
    }

    /** cos of the arrow's end angle: 1 when turned back, -1 when turned open. */
    private float arrow(int id) {
        Transformation t = new Transformation();
        // The read at time 0 starts the animation's clock, and the read far past any duration
        // gives its final transform.
        activity.findViewById(id).getAnimation().getTransformation(0, t);
        activity.findViewById(id).getAnimation().getTransformation(Long.MAX_VALUE / 4, t);
        float[] m = new float[9];
        t.getMatrix().getValues(m);
        // For a pure rotation MSCALE_X is the cosine of the angle, so 180 degrees gives -1 and 0
        // or 360 degrees gives 1.
        return m[Matrix.MSCALE_X];
    }

    @Test
    public void openShowsGameFirstCategoryAndFirstGoods() {
        assertEquals("星海征途", text(R.id.title_view));
        assertEquals("星海征途", text(R.id.app_name));
        // At 500 ms the category is already set and the wait dialog for the goods request still
        // shows. By 1000 ms the first goods have arrived and the dialog is closed.
        idle(500);
        Dialog wait = ShadowDialog.getLatestDialog();
        assertEquals("搜索请求中…", text(wait, R.id.dialog_message));
        assertTrue(wait.isShowing());
        assertEquals("直装版", text(R.id.search_classfy));
        idle(500);
        assertFalse(wait.isShowing());
        assertEquals("帧率助手 日卡", text(R.id.search_name));
        assertEquals("¥4.90元", text(R.id.search_price));
        assertTrue(text(R.id.game_desc).startsWith("下载地址："));
    }

    @Test
    public void searchButtonSearchesTypedKeywordOrEmptyField() {
        idle(1000);
        for (String typed : new String[] {" 新游戏 ", ""}) {
            ((EditText) activity.findViewById(R.id.app_name)).setText(typed);
            tap(R.id.search_btn);
            Dialog wait = ShadowDialog.getLatestDialog();
            assertTrue(wait.isShowing());
            // The typed text is trimmed, so " 新游戏 " searches 新游戏 and an empty field searches the
            // empty string.
            assertEquals(typed.trim(), view.keyword);
            idle(1000);
            assertFalse(wait.isShowing());
        }
    }

    @Test
    public void arrowsOpenPopupsToChooseCategoryAndGoods() {
        idle(1000);
        tap(R.id.classfy_arrow);
        List<TextView> rows = rows();
        // There are four categories, and the first one, which is the one shown, is marked.
        assertEquals(4, rows.size());
        assertTrue(rows.get(0).isSelected());
        // The arrow ends turned open (-1) while the popup shows. Picking a row closes the popup
        // and turns the arrow back to 1.
        assertEquals(-1, arrow(R.id.classfy_arrow), 0.01);
        rows.get(1).performClick();
        assertFalse(view.popupWindow.isShowing());
        assertEquals(1, arrow(R.id.classfy_arrow), 0.01);
        assertEquals("免root版", text(R.id.search_classfy));
        idle(1000);
        tap(R.id.name_arrow);
        rows = rows();
        // 按键助手 月卡 is the third row of the goods list; choosing it sets the price to ¥39.90元.
        assertEquals("按键助手 月卡", rows.get(2).getText().toString());
        assertTrue(rows.get(0).isSelected());
        rows.get(2).performClick();
        assertEquals("¥39.90元", text(R.id.search_price));
        assertEquals(1, arrow(R.id.name_arrow), 0.01);

        // Tapping the other arrow while a popup is open closes that popup instead of opening a
        // second one, and the first arrow turns back.
        tap(R.id.classfy_arrow);
        tap(R.id.name_arrow);
        assertFalse(view.popupWindow.isShowing());
        assertEquals(1, arrow(R.id.classfy_arrow), 0.01);
    }

    /** The category popup marks the category, the name popup the game; with no category, the game. */
    @Test
    public void popupMarksChosenCategoryOrGameOrGameWhenNoCategory() {
        idle(1000);
        tap(R.id.name_arrow);
        // Opened from the name arrow, the popup marks the game's id, 11; opened from the category
        // arrow, it marks the category id, 1. Each second tap on the same arrow closes the popup.
        assertEquals("11", view.categoryAdapter.selectedId);
        tap(R.id.name_arrow);
        tap(R.id.classfy_arrow);
        assertEquals("1", view.categoryAdapter.selectedId);
        tap(R.id.classfy_arrow);
        // With no chosen category, the category popup falls back to the game's id.
        view.selectedCategory = null;
        tap(R.id.classfy_arrow);
        assertEquals("11", view.categoryAdapter.selectedId);
    }

    @Test
    public void emptyResultsOrGoodsHideTheWaitAndKeepTheShownGame() {
        idle(1000);
        tap(R.id.search_btn);
        Dialog wait = ShadowDialog.getLatestDialog();
        // Empty lists for both callbacks still close the wait dialog and leave the shown goods
        // unchanged.
        view.showSearchResults(new ArrayList<>());
        view.showGoods(new ArrayList<>());
        assertFalse(wait.isShowing());
        assertEquals("帧率助手 日卡", text(R.id.search_name));
    }

    @Test
    public void descriptionTapCopiesIt() {
        idle(1000);
        tap(R.id.game_desc);
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard receives exactly the shown description, and a toast confirms the copy.
        assertEquals(text(R.id.game_desc), cm.getText().toString());
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void startWithoutVipOpensVipDialog() {
        tap(R.id.start_btn);
        assertTrue(ShadowDialog.getLatestDialog() instanceof SuperDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** VIP through the VIP dialog's offer and rewarded videos, as a user gets it. */
    private void becomeVip() {
        // With rewarded set, each click on the VIP offer counts as a finished rewarded video, and
        // three of them close the dialog with VIP reached.
        AdManager.rewarded = true;
        tap(R.id.start_btn);
        Dialog vip = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 3; i++) {
            vip.findViewById(R.id.super_view).performClick();
            idle(1000);
        }
        assertFalse(vip.isShowing());
    }

    @Test
    public void startWithVipWatchesVideosThenAsksForEmail() {
        becomeVip();
        tap(R.id.start_btn);
        Dialog trial = ShadowDialog.getLatestDialog();
        assertTrue(trial instanceof ShowVideoDialog);
        assertTrue(text(trial, R.id.content_tv).contains("[星海征途]"));
        // Before each click the button shows the watched count out of 3, reading 0, 1 and then 2.
        // The third finished video closes the trial and opens the email dialog.
        for (int i = 1; i <= 3; i++) {
            assertEquals("观看视频(" + (i - 1) + "/3)", text(trial, R.id.dialog_btn));
            trial.findViewById(R.id.dialog_btn).performClick();
            idle(1000);
        }
        assertFalse(trial.isShowing());
        Dialog email = ShadowDialog.getLatestDialog();
        assertTrue(email instanceof EmailInputDialog);
        ((EditText) email.findViewById(R.id.email_edit)).setText("a@b.cn");
        email.findViewById(R.id.confirm_btn).performClick();
        assertEquals("卡密将于1-3个工作日发放至您的邮箱请耐心等待", ShadowToast.getTextOfLatestToast());

        // A trial dialog opened at the limit completes at once.
        tap(R.id.start_btn);
        assertTrue(ShadowDialog.getLatestDialog() instanceof EmailInputDialog);
        // A new email dialog is made each time; the earlier one is not shown again.
        assertNotSame(email, ShadowDialog.getLatestDialog());
    }

    @Test
    public void trialCountsOnlyRewardedVideosAndCloses() {
        becomeVip();
        // With rewarded off, the video does not count, so the button stays at 0/3.
        AdManager.rewarded = false;
        tap(R.id.start_btn);
        Dialog trial = ShadowDialog.getLatestDialog();
        trial.findViewById(R.id.dialog_btn).performClick();
        idle(1000);
        assertEquals("观看视频(0/3)", text(trial, R.id.dialog_btn));
        trial.findViewById(R.id.dialog_close).performClick();
        assertFalse(trial.isShowing());
    }

    @Test
    public void waitingTaskApkIsInstalledBeforeTrial() throws Exception {
        becomeVip();
        // A task.apk in the app's external apk folder counts as waiting to be installed.
        File apk = new File(activity.getExternalFilesDir("apk"), "task.apk");
        assertTrue(apk.createNewFile());
        Dialog last = ShadowDialog.getLatestDialog();
        tap(R.id.start_btn);
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // No new dialog opens while the install intent goes out. Once the file is deleted, the
        // start button goes to the trial instead.
        assertEquals(last, ShadowDialog.getLatestDialog());
        apk.delete();
        tap(R.id.start_btn);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShowVideoDialog);
    }

    @Test
    public void backLeavesScreen() {
        tap(R.id.back_btn);
        assertTrue(activity.isFinishing());
    }
}

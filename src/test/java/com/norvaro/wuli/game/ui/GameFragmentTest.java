/*
 * Tests the home screen's game section on MainActivity: the tab strip of categories, the game
 * grid, the header showing the chosen item, and the VIP badge. Helpers find tabs by their shared
 * tab_title id, and tapping a tab idles the looper for two seconds so the delayed load can land.
 * The grid is then laid out at a fixed size so its children can be read. Tests reach VIP either
 * through the VIP dialog with AdManager.rewarded set, or through UserProfile's unlock count.
 */
package com.norvaro.wuli.game.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.recyclerview.widget.RecyclerView;

import com.administer.rather.delay.R;
import com.anythink.core.common.ui.component.RoundImageView;
import com.norvaro.wuli.MainActivity;
import com.norvaro.wuli.TestState;
import com.norvaro.wuli.Views;
import com.norvaro.wuli.game.bean.GameTab;
import com.norvaro.wuli.game.view.TransitionTabView;
import com.norvaro.wuli.user.ui.SuperDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.common.UserProfile;
import base.service.ad.AdManager;

@RunWith(RobolectricTestRunner.class)
public class GameFragmentTest {

    @Before
    public void setUp() {
        TestState.reset();
    }

    private static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    private static List<TextView> tabs(Activity a) {
        return Views.find(a.findViewById(R.id.magic_indicator), R.id.tab_title, TextView.class);
    }

    private static View tab(Activity a, int i) {
        // The tab_title text sits two levels below the clickable tab view, so the tab is its
        // grandparent.
        return (View) tabs(a).get(i).getParent().getParent();
    }

    /** Taps tab i, lets the load run and returns the laid-out grid. */
    private static RecyclerView tap(Activity a, int i) {
        tab(a, i).performClick();
        idle();
        return grid(a);
    }

    private static RecyclerView grid(Activity a) {
        RecyclerView grid = a.findViewById(R.id.recycler_view);
        grid.measure(0, 0);
        // Without this manual layout the grid has no children, and getChildAt would return null.
        grid.layout(0, 0, 1080, 2000);
        return grid;
    }

    private static boolean bold(TextView text) {
        return text.getTypeface().getStyle() == Typeface.BOLD;
    }

    private static String title(RecyclerView grid, int i) {
        return ((TextView) grid.getChildAt(i).findViewById(R.id.game_title)).getText().toString();
    }

    private static void assertVip(Activity a, boolean vip) {
        // With VIP the user_vip badge shows and user_label is gone; without VIP it is the other
        // way round.
        assertEquals(vip ? View.VISIBLE : View.GONE, a.findViewById(R.id.user_vip).getVisibility());
        assertEquals(vip ? View.GONE : View.VISIBLE, a.findViewById(R.id.user_label).getVisibility());
    }

    @Test
    public void firstPageShowsLoadingThenHotTagsSelectedFirstTabAndRoundIcons() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        View loading = a.findViewById(R.id.loading_view);
        // Before the looper runs, the load is still pending: the grid is INVISIBLE and the loading
        // view shows its text.
        assertEquals(View.INVISIBLE, a.findViewById(R.id.recycler_view).getVisibility());
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals("加载中…", ((TextView) loading.findViewById(R.id.tv_content)).getText().toString());

        idle();
        List<TextView> tabs = tabs(a);
        // Only the first two bundled categories are flagged hot, so only their tags show.
        int[] tags = {View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.GONE};
        for (int i = 0; i < tabs.size(); i++) {
            View tab = tab(a, i);
            assertEquals(tags[i], tab.findViewById(R.id.tab_tag).getVisibility());
            assertEquals(i == 0, bold(tabs.get(i)));
            // The selected tab gets a solid 0xFFDBE0E5 background; the others get a ColorDrawable
            // of color 0, which is fully transparent.
            assertEquals(i == 0 ? 0xFFDBE0E5 : 0, ((ColorDrawable) tab.getBackground()).getColor());
        }
        RecyclerView grid = grid(a);
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(View.VISIBLE, grid.getVisibility());
        RoundImageView icon = grid.getChildAt(0).findViewById(R.id.game_icon);
        // Game icons are round bitmap drawables set to circular.
        assertTrue(((RoundedBitmapDrawable) icon.getDrawable()).isCircular());
    }

    @Test
    public void tappingTabSelectsItAndShowsItsGames() {
        MainActivity a = start();
        RecyclerView grid = tap(a, 1);
        assertTrue(bold(tabs(a).get(1)));
        assertFalse(bold(tabs(a).get(0)));
        assertEquals(5, grid.getAdapter().getItemCount());
        // The second category, 射击, holds five games, and 钢铁防线 comes first.
        assertEquals("钢铁防线", title(grid, 0));
    }

    @Test
    public void tappingGameOpensSearchWithGameAndSelectedTab() {
        MainActivity a = start();
        // The second child of the second tab's grid is tapped. The intent carries that game's name
        // and the selected tab's category name.
        tap(a, 1).getChildAt(1).performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("边境哨兵", intent.getStringExtra("game_name"));
        assertEquals("射击", intent.getStringExtra("class_name"));
    }

    @Test
    public void headerShowsAppNameWithLocalFallback() {
        MainActivity a = start();
        assertEquals("辅助商城", ((TextView) a.findViewById(R.id.app_name)).getText().toString());
        assertEquals("辅助商城", ((TextView) a.findViewById(R.id.search_name)).getText().toString());
        assertEquals("其它辅助", ((TextView) a.findViewById(R.id.search_classfy)).getText().toString());
        assertEquals("¥39.99元", ((TextView) a.findViewById(R.id.search_price)).getText().toString());
        assertTrue(((TextView) a.findViewById(R.id.game_desc)).getText().toString().startsWith("下载地址："));
        // The start button is GONE on this screen; the VIP tests press R.id.btn instead.
        assertEquals(View.GONE, a.findViewById(R.id.start_btn).getVisibility());
    }

    @Test
    public void startWithoutVipOpensVipDialog() {
        MainActivity a = start();
        a.findViewById(R.id.btn).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof SuperDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void badgeFlipsWhenRewardedVideosReachVip() {
        MainActivity a = start();
        a.findViewById(R.id.btn).performClick();
        SuperDialog dialog = (SuperDialog) ShadowDialog.getLatestDialog();
        // With rewarded set, each click on the offer counts as a watched video. The badge stays on
        // the label before each of the three clicks and turns to VIP after the third.
        AdManager.rewarded = true;
        for (int i = 0; i < 3; i++) {
            assertVip(a, false);
            dialog.findViewById(R.id.super_view).performClick();
            idle();
        }
        assertVip(a, true);
    }

    /** Only the exact string "1" shows the hot tag. */
    @Test
    public void hotTagOnlyForIsHotOne() {
        TransitionTabView view = new TransitionTabView(RuntimeEnvironment.getApplication());
        String[] values = {"1", "0", null, "true", " 1"};
        for (String value : values) {
            GameTab tab = new GameTab();
            tab.setIs_hot(value);
            view.setTab(tab);
            // The input value is the assertion message, so a failure names the value that broke.
            assertEquals(value, "1".equals(value), view.findViewById(R.id.tab_tag).getVisibility() == View.VISIBLE);
        }
    }

    /** A tap while a load waits is dropped; the flag clears, so the next tap loads. */
    @Test
    public void secondLoadWhileOneWaitsIsDropped() {
        MainActivity a = start();
        final int[] shown = {0};
        grid(a).getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                shown[0]++;
            }
        });
        // This tap starts a load without idling, so the tap on tab 2 arrives while that load is
        // still waiting. Only the first load is shown: onChanged fires once and the grid holds tab
        // 1's games. The later tap on tab 2 then loads its own games.
        tab(a, 1).performClick();
        RecyclerView grid = tap(a, 2);
        assertEquals(1, shown[0]);
        assertEquals("钢铁防线", title(grid, 0));
        assertEquals("群星擂台", title(tap(a, 2), 0));
    }

    /** The label shows until the count reaches the limit; a page opened after that shows VIP. */
    @Test
    public void badgeFollowsUnlockLimit() {
        MainActivity a = start();
        UserProfile.getInstance().incrementUnlock();
        UserProfile.getInstance().incrementUnlock();
        // The badge is read without idling, so each unlock reaches the open page at once. Two
        // unlocks keep the label, and the third flips it to VIP.
        assertVip(a, false);
        UserProfile.getInstance().incrementUnlock();
        assertVip(a, true);
        // An activity started afterwards reads the same static profile, because nothing resets it
        // within the test.
        assertVip(start(), true);
    }
}

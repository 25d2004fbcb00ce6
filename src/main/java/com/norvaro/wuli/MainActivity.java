/*
 * Builds the screen in initView, which BaseActivity runs from setContentView, so the pager and the
 * tab bar exist as soon as onCreate sets the layout. The pager and the bottom bar stay in step
 * both ways: a tab click moves the pager, and a page change marks the matching tab. Tabs and
 * fragments are matched by list index, so the tabs array and the fragment list must keep the same
 * length and order.
 */
package com.norvaro.wuli;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.tips.ScreenUtils;

import com.administer.rather.delay.R;
import com.norvaro.wuli.base.BaseActivity;
import com.norvaro.wuli.com.adapter.FragmentAdapter;
import com.norvaro.wuli.com.bean.Tabs;
import com.norvaro.wuli.game.ui.GameFragment;
import com.norvaro.wuli.game.view.TabView;
import com.norvaro.wuli.user.CourseFragment;
import com.norvaro.wuli.user.MeFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Launcher: three pages (assist, course, me) and a bottom bar with one tab per page.
 */
public class MainActivity extends BaseActivity {
    public ViewPager viewPager;
    public List<TabView> tabViews = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setImmersiveStatusBar(true);
        setContentView(R.layout.activity_main);
        // true gives dark status bar icons, since the content now draws behind a transparent bar.
        ScreenUtils.getInstance().setStatusBarMode(this, true);
    }

    @Override
    public void initView() {
        viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(),
                Arrays.<Fragment>asList(new GameFragment(), new CourseFragment(), new MeFragment())));
        LinearLayout tabBar = findViewById(R.id.tab_bar);
        Tabs[] tabs = {new Tabs("1", "辅助"), new Tabs("2", "教程"), new Tabs("3", "我的")};
        for (int i = 0; i < tabs.length; i++) {
            // Copied to a final local so the anonymous listener captures this loop's index.
            final int index = i;
            TabView tabView = new TabView(this);
            tabView.setTab(tabs[i]);
            tabView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(index);
                }
            });
            // Width 0 with weight 1 splits the bar evenly, so each of the three tabs gets a third.
            tabBar.addView(tabView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            tabViews.add(tabView);
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // Marks the tab for page 0 at start instead of waiting for a page change.
        selectTab(0);
    }

    /**
     * Marks the tab of the given page selected and all others deselected.
     */
    public void selectTab(int position) {
        // Every tab is called with its index and the tab count; for example, position 1 gives
        // onDeselected(0, 3), onSelected(1, 3), onDeselected(2, 3).
        for (int i = 0; i < tabViews.size(); i++) {
            if (i == position) {
                tabViews.get(i).onSelected(i, tabViews.size());
            } else {
                tabViews.get(i).onDeselected(i, tabViews.size());
            }
        }
    }
}

/*
 * Supplies the CommonNavigator with one TransitionTabView per GameTab, each wired to a
 * TabClickListener that knows its index. The fragment, tab list and navigator are kept so the
 * listener can reach them.
 */
package com.norvaro.wuli.game.ui;

import android.content.Context;
import android.graphics.Color;

import com.norvaro.wuli.game.bean.GameTab;
import com.norvaro.wuli.game.view.TransitionTabView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.List;

public class TabNavigatorAdapter extends CommonNavigatorAdapter {
    public final GameFragment fragment;
    public final List<GameTab> tabs;
    /**
     * The navigator that owns this adapter; TabClickListener calls onPageSelected on it.
     */
    public final CommonNavigator navigator;

    public TabNavigatorAdapter(GameFragment fragment, List<GameTab> tabs, CommonNavigator navigator) {
        this.fragment = fragment;
        this.tabs = tabs;
        this.navigator = navigator;
    }

    @Override
    public int getCount() {
        // The tab strip builds exactly as many title views as there are tabs.
        return this.tabs.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        TransitionTabView tabView = new TransitionTabView(context);
        // Normal and selected colors are the same grey, so the text color stays the same when a
        // tab is selected.
        tabView.setNormalColor(Color.parseColor("#666666"));
        tabView.setSelectedColor(Color.parseColor("#666666"));
        tabView.setTextSize(14);
        // Index ranges from 0 to getCount() minus 1, so tabs.get(index) is always within the list.
        tabView.setTab(this.tabs.get(index));
        tabView.setOnClickListener(new TabClickListener(this, index));
        return tabView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // Returns no indicator, so only the title views are drawn.
        return null;
    }
}

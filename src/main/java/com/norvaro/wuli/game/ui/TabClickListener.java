/*
 * Handles a click on one category tab: it moves the tab strip's selection to that tab, makes that
 * tab the fragment's current category and loads its games.
 */
package com.norvaro.wuli.game.ui;

import android.view.View;

public class TabClickListener implements View.OnClickListener {
    public final TabNavigatorAdapter adapter;
    public final int position;

    public TabClickListener(TabNavigatorAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Updates the tab strip first, then the fragment's category fields, which loadGames and
        // later grid clicks read.
        this.adapter.navigator.onPageSelected(this.position);
        adapter.fragment.categoryId = adapter.tabs.get(this.position).getId();
        adapter.fragment.categoryName = adapter.tabs.get(this.position).getName();
        adapter.fragment.getPresenter().loadGames(adapter.fragment.categoryId);
    }
}

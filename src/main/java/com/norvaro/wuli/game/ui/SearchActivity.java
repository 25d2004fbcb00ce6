/*
 * Shows search results for one game. The game name and category name come from the launching
 * intent and go to the title bar and to GameSearchView, whose loading callbacks drive the
 * activity's loading dialog.
 */
package com.norvaro.wuli.game.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.tips.ScreenUtils;

import com.administer.rather.delay.R;
import com.norvaro.wuli.base.BaseActivity;
import com.norvaro.wuli.game.view.GameSearchView;

public class SearchActivity extends BaseActivity {
    public GameSearchView searchView;

    @Override
    public void initView() {
        Intent intent = getIntent();
        // Both extras are put by GameFragment's grid click and are null when the activity is
        // started without them.
        final String gameName = intent.getStringExtra("game_name");
        String className = intent.getStringExtra("class_name");
        // The back button acts like the system back key.
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        this.searchView = findViewById(R.id.search_view);
        TextView textView = findViewById(R.id.title_view);
        textView.setText(gameName);
        // Starts the search with the game name and its category; what the true flag controls is
        // defined by GameSearchView.
        searchView.setSearchText(gameName, className, true);
        searchView.setListener(new GameSearchView.SearchListener() {
            @Override
            public void showLoading(String searchText) {
                // The text is the wait message ("搜索请求中…"), shown in the loading dialog.
                SearchActivity.this.showLoading(searchText);
            }

            @Override
            public void hideLoading() {
                SearchActivity.this.dismissLoading();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With an immersive status bar the layout draws under the bar, so the status_bar spacer is
        // set to the bar's height to push content below it.
        setImmersiveStatusBar(true);
        setContentView(R.layout.activity_search);
        // Turns on the status bar mode that ScreenUtils defines for light screens.
        ScreenUtils.getInstance().setStatusBarMode(this, true);
        findViewById(R.id.status_bar).getLayoutParams().height = ScreenUtils.getInstance().getStatusBarHeight(this);
    }
}

/*
 * Shows the game home screen: a tab strip of categories over a four-column grid of games, a search
 * bar, and a VIP badge. On start it registers as a config observer and asks the presenter for
 * tabs. When the tabs arrive, the first tab becomes the current category and its games are
 * requested. The presenter then calls setStatus and showGames to switch between the loading view
 * and the grid. Tab clicks, through TabClickListener, rewrite categoryId and categoryName and load
 * again, so these fields always name the category on screen. A "DRAW" config notice re-runs
 * refreshVipState.
 */
package com.norvaro.wuli.game.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.category.GameListView;
import app.search.GameListPresenter;
import app.observer.ConfigObservable;
import app.config.ConfigManager;
import app.tips.AppUtils;
import app.tips.ImageLoader;
import app.tips.ScreenUtils;

import com.administer.rather.delay.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvaro.wuli.base.BaseFragment;
import com.norvaro.wuli.com.view.LoadingView;
import com.norvaro.wuli.game.adapter.IndexGameAdapter;
import com.norvaro.wuli.game.bean.GameInfo;
import com.norvaro.wuli.game.bean.GameTab;
import com.norvaro.wuli.game.view.GameSearchView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import app.common.UserProfile;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class GameFragment extends BaseFragment<GameListPresenter>
        implements GameListView, Observer {

    public RecyclerView recyclerView;
    public IndexGameAdapter gameAdapter;
    public AnimatorSet animatorSet;
    public LoadingView loadingView;
    public GameSearchView searchView;
    /**
     * Id and name of the category whose games are shown; set by showTabs and by each tab click.
     */
    public String categoryId;
    public String categoryName;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_game;
    }

    @Override
    public void showGames(List<GameInfo> gameInfos) {
        // Hides the loading view and reveals the grid that setStatus(1) had made invisible.
        loadingView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        gameAdapter.setNewData(gameInfos);
    }

    @Override
    public void showTabs(List<GameTab> tabs) {
        MagicIndicator magicIndicator = findView(R.id.magic_indicator);
        final CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // The tab strip adjusts its tabs to fill the width only for four tabs or fewer; with five
        // or more it scrolls instead.
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(tabs.size() <= 4);
        commonNavigator.setAdapter(new TabNavigatorAdapter(this, tabs, commonNavigator));
        magicIndicator.setNavigator(commonNavigator);
        // Expects at least one tab, because the first one becomes the current category and its
        // games load at once.
        this.categoryId = tabs.get(0).getId();
        this.categoryName = tabs.get(0).getName();
        this.presenter.loadGames(this.categoryId);
    }

    @Override
    public void setStatus(int status) {
        // Only status 1 (loading) is handled here; other values change nothing.
        if (status == 1) {
            recyclerView.setVisibility(View.INVISIBLE);
            loadingView.setVisibility(View.VISIBLE);
            loadingView.showLoading();
        }
    }

    @Override
    public void initData() {
        // The observer is registered before anything else and removed in onDestroy.
        ConfigManager.getInstance().addObserver(this);
        this.presenter = new GameListPresenter();
        // The view must be attached before loadTabs, because loadTabs reports back through
        // showTabs and setStatus.
        this.presenter.setView(this);
        this.presenter.loadTabs();
        refreshVipState();
    }

    /**
     * When the unlock limit is reached the VIP badge shows and the user label hides; otherwise the
     * reverse.
     */
    public final void refreshVipState() {
        findView(R.id.user_vip).setVisibility(
                UserProfile.getInstance().isUnlockLimitReached() ? View.VISIBLE : View.GONE);
        findView(R.id.user_label).setVisibility(
                UserProfile.getInstance().isUnlockLimitReached() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void initView() {
        // Sizes the status bar spacer to the real status bar height so the content starts below
        // it.
        findView(R.id.status_bar).getLayoutParams().height = ScreenUtils.getInstance().getStatusBarHeight(getContext());
        ImageView userAvatar = findView(R.id.user_avatar);
        ImageLoader.getInstance().loadImageSimple(userAvatar, UserProfile.getInstance().getAvatar());
        this.loadingView = findView(R.id.loading_view);
        this.recyclerView = findView(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4, RecyclerView.VERTICAL, false));
        // Starts with no data; showGames supplies the list later.
        gameAdapter = new IndexGameAdapter(null);
        gameAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tag comes from IndexGameAdapter.convert; a cell with no GameInfo tag does
                // nothing when clicked.
                if (view.getTag() != null && view.getTag() instanceof GameInfo) {
                    Intent intent = new Intent(getContext(), SearchActivity.class);
                    intent.putExtra("game_name", ((GameInfo) view.getTag()).getTitle());
                    // Passes the current tab's name so SearchActivity searches within that
                    // category.
                    intent.putExtra("class_name", categoryName);
                    startActivity(intent);
                }
            }
        });
        this.recyclerView.setAdapter(gameAdapter);
        this.searchView = findView(R.id.search_view);
        // Puts the app name in the search bar; what the false flag controls is defined by
        // GameSearchView.
        this.searchView.hideStartButton();
        this.searchView.applySearchKeyword(AppUtils.getAppName(), false);
        this.searchView.setListener(new GameSearchView.SearchListener() {
            @Override
            public void showLoading(String searchText) {
                GameFragment.this.showLoading(searchText);
            }

            @Override
            public void hideLoading() {
                GameFragment.this.dismissLoading();
            }
        });
        findView(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchView.startGame();
            }
        });

        ImageView icHandle = findView(R.id.ic_handle);
        // Both axes move from 0 to 30 dp over 250 ms and reverse forever, so the handle icon bobs
        // diagonally back and forth.
        ValueAnimator animatorX = ObjectAnimator.ofFloat(icHandle, "translationX", 0, ScreenUtils.getInstance().dp2px(30f));
        ValueAnimator animatorY = ObjectAnimator.ofFloat(icHandle, "translationY", 0, ScreenUtils.getInstance().dp2px(30f));
        animatorX.setDuration(250);
        animatorX.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorX.setRepeatCount(ObjectAnimator.INFINITE);
        animatorX.setRepeatMode(ObjectAnimator.REVERSE);
        animatorY.setDuration(250);
        animatorY.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorY.setRepeatCount(ObjectAnimator.INFINITE);
        animatorY.setRepeatMode(ObjectAnimator.REVERSE);
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorX, animatorY);
        animatorSet.start();
    }

    @Override
    public void onDestroy() {
        // Cancels the endless animation so it stops once the fragment is destroyed.
        if (this.animatorSet != null) {
            this.animatorSet.cancel();
        }
        ConfigManager.getInstance().removeObserver(this);
        super.onDestroy();
    }

    @Override
    public void update(Observable o, final Object arg) {
        // A "DRAW" notice refreshes the VIP badge on the UI thread
        if (o instanceof ConfigObservable) {
            // Ignores notices whose argument is null or is not a String.
            if (arg == null || !(arg instanceof String)) {
                return;
            }
            if ("DRAW".equals(arg)) {
                // The badge views are changed on the UI thread, since views may only be touched
                // there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshVipState();
                    }
                });
            }
        }
    }

    // Gives the tab click listener access to the presenter
    public GameListPresenter getPresenter() {
        return presenter;
    }
}

package com.norvaro.wuli.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import app.mvp.BasePresenter;

import com.norvaro.wuli.com.view.LoadingProgress;

/**
 * Base page: inflates getLayoutId(), then runs initView and initData once the view exists.
 */
public abstract class BaseFragment<P extends BasePresenter> extends ViewFragment {
    public P presenter;
    public LoadingProgress loadingProgress;

    public abstract void initView();

    public abstract void initData();

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView first so that initData can fill the views made there.
        initView();
        initData();
    }

    public void showLoading(String message) {
        if (loadingProgress == null) {
            loadingProgress = new LoadingProgress(getContext());
        }
        loadingProgress.showMessage(message);
    }

    public void dismissLoading() {
        if (loadingProgress != null) {
            loadingProgress.dismiss();
        }
    }

    /**
     * Does nothing once the page has left its activity.
     */
    public void runOnUiThread(Runnable runnable) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(runnable);
        }
    }

    /**
     * Called each time the page becomes the visible one of the pager.
     */
    public void onUserVisible() {
    }

    /**
     * The pager sets this hint on page changes. A page that is not resumed yet is told in
     * onResume instead.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pager may set the hint before the page is resumed; onResume reports it then.
        if (isVisibleToUser && isResumed()) {
            onUserVisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also runs on every resume of the visible page, for example on return from another
        // activity.
        if (getUserVisibleHint()) {
            onUserVisible();
        }
    }
}

/*
 * A loading panel inflated from a layout with a progress bar, an icon and a text line.
 * showProgress switches it to the spinner state with a message. A tap anywhere on the root view
 * calls the registered RefreshListener.
 */
package com.norvaro.wuli.com.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.administer.rather.delay.R;

public class LoadingView extends LinearLayout {
    public ProgressBar progressBar;
    public ImageView iconView;
    public TextView contentText;
    /**
     * Optional. Taps are ignored while it is null.
     */
    public RefreshListener refreshListener;

    public LoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.view_loading_view, this);
        progressBar = findViewById(R.id.pb_loading);
        iconView = findViewById(R.id.iv_loading);
        contentText = findViewById(R.id.tv_content);
        // The click is on the root, so every tap calls onRefresh, even while the progress state is
        // showing.
        findViewById(R.id.lv_root).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (refreshListener != null) {
                    refreshListener.onRefresh();
                }
            }
        });
    }

    /**
     * Hides the icon, shows the spinner and sets the message. The null checks cover a layout that
     * lacks any of these views.
     */
    public void showProgress(String message) {
        if (iconView != null) {
            iconView.setVisibility(GONE);
        }
        if (progressBar != null) {
            progressBar.setVisibility(VISIBLE);
        }
        if (contentText != null) {
            contentText.setText(message);
        }
    }

    public void showLoading() {
        // Shows the progress state with a fixed loading message.
        showProgress("加载中…");
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public interface RefreshListener {
        void onRefresh();
    }
}

package com.norvaro.wuli.base;

import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.norvaro.wuli.com.view.LoadingProgress;

/**
 * Base screen: initView runs as soon as setContentView(int) has set the layout.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public LoadingProgress loadingProgress;

    public abstract void initView();

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Runs before anything that follows setContentView in a subclass's onCreate. Other
        // setContentView overloads do not call initView.
        initView();
    }

    /**
     * true makes the status bar transparent and lays the content out behind it.
     */
    public void setImmersiveStatusBar(boolean immersive) {
        if (!immersive) {
            return;
        }
        Window window = getWindow();
        // Cleared so the translucent flag does not lay its own tint over the transparent colour.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // Replaces every current system UI flag, so a light-status-bar bit set earlier is lost.
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * The progress dialog is created on first use and reused.
     */
    public void showLoading(String message) {
        if (loadingProgress == null) {
            loadingProgress = new LoadingProgress(this);
        }
        loadingProgress.showMessage(message);
    }

    public void dismissLoading() {
        if (loadingProgress != null) {
            loadingProgress.dismiss();
        }
    }
}

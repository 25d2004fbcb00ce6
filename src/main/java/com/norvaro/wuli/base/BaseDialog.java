package com.norvaro.wuli.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import app.tips.ScreenUtils;

import com.norvaro.wuli.com.view.LoadingProgress;

/**
 * Dialog without a title. Subclasses set their content view in the constructor; initView runs
 * when the dialog is first shown.
 */
public abstract class BaseDialog extends Dialog {
    public LoadingProgress loadingProgress;

    public BaseDialog(Context context) {
        super(context);
        // Must come before content is added; subclasses set theirs only after this super call.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs once, on the first show, so initView is not repeated when the dialog is
        // shown again.
        initView();
    }

    /**
     * Transparent window background, 80% of the screen width, content height.
     */
    public void setupWindow() {
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 80% of the screen width: a 1080 px screen gives 864 px.
        window.setLayout((int) (ScreenUtils.getInstance().getScreenWidth() * 0.8f),
                WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Created on first use, since LoadingProgress is itself a BaseDialog.
     */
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
}

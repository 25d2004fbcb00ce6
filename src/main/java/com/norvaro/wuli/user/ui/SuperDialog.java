package com.norvaro.wuli.user.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.ad.callback.AdCallback;
import app.ad.rewardvideo.AdResult;
import app.common.UserProfile;
import app.config.ConfigManager;
import app.game.GameResultPresenter;
import app.game.callback.ResultCallback;
import app.tips.AppUtils;
import app.tips.ScreenUtils;
import app.tips.VideoTipsManager;

import com.administer.rather.delay.R;
import com.anythink.core.api.ATAdInfo;
import com.norvaro.wuli.App;
import com.norvaro.wuli.base.BaseDialog;
import com.norvaro.wuli.com.bean.SuperConfig;
import com.norvaro.wuli.com.view.CustomAttributeTextView;
import com.norvaro.wuli.com.view.GifImageView;

import sdk.core.ad.AdManager;

/**
 * VIP
 */
public class SuperDialog extends BaseDialog implements View.OnClickListener {

    public SuperView superView;

    public SuperDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_super);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        App.getInstance().setShowVip(true);
    }

    private void update() {
        if (UserProfile.getInstance().isUnlockLimitReached()) {
            SuperConfig superConfig = ConfigManager.getInstance().getConfig().getSuper_config();
            if (superConfig != null) {
                Toast.makeText(getContext(), superConfig.getSuccess(), Toast.LENGTH_SHORT).show();
                dismiss();
            }
        } else {
            int all = UserProfile.getInstance().getUnlockLimit();
            int current = UserProfile.getInstance().getCurrentUnlockCount();

            if (superView != null) {
                superView.update(current, all);
            }
        }
    }

    @Override
    public void initView() {
        setupWindow();
        TextView tv_name = findViewById(R.id.tv_name);
        tv_name.setText(AppUtils.getAppName());

        CustomAttributeTextView tv_subtitle = findViewById(R.id.tv_subtitle);
        SuperConfig superConfig = ConfigManager.getInstance().getConfig().getSuper_config();
        tv_subtitle.setText(superConfig != null ? superConfig.getTitle_attribute() : null);

        View close = findViewById(R.id.dialog_close);
        if (superConfig != null) {
            close.setVisibility("1".equals(superConfig.getShow_close()) ? View.VISIBLE : View.INVISIBLE);
        } else {
            close.setVisibility(View.VISIBLE);
        }

        close.setOnClickListener(this);

        superView = findViewById(R.id.super_view);
        superView.setOnClickListener(this);
        superView.setLocationInScreenListener(new SuperView.LocationListener() {
            @Override
            public void onLocationReady(View v, int[] location, int[] rect) {
                showHandleView(v, location, rect);
            }
        });

        update();
    }

    @Override
    public void dismiss() {
        removeHandleView();
        super.dismiss();
        App.getInstance().setShowVip(false);
    }

    public final void showAd() {
        AdManager.loadRewardAd(getContext(), new AdCallback() {

            @Override
            public void onAdResult(AdResult adResult) {
                VideoTipsManager.getInstance().dismiss();
                if (adResult.isRewarded()) {
                    showLoading("请稍等...");
                    new GameResultPresenter().finishGame(new ResultCallback() {
                        @Override
                        public void onResult(Object data) {
                            dismissLoading();
                            update();
                        }
                    });
                }
            }

            @Override
            public void onAdShown(ATAdInfo atAdInfo, Activity activity) {
                super.onAdShown(atAdInfo, activity);
                VideoTipsManager.getInstance().showTips("1", activity);
            }
        });
    }

    public final void removeHandleView() {
        ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
        if (decorView.findViewById(R.id.handle) != null) {
            decorView.removeView(decorView.findViewById(R.id.handle));
        }
    }

    public final void showHandleView(View v, int[] location, int[] rect) {
        ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
        if (decorView.findViewById(R.id.handle) != null) {
            decorView.removeView(decorView.findViewById(R.id.handle));
        }
        if (location == null || rect == null) return;

        GifImageView imageView = new GifImageView(decorView.getContext());
        imageView.addImageView(ScreenUtils.getInstance().dpToPx(62.0f), ViewGroup.LayoutParams.WRAP_CONTENT);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setId(R.id.handle);

        decorView.addView(imageView, params);
        float x = location[0] + rect[0] / 2 + ScreenUtils.getInstance().dpToPx(7.5f);
        float y = location[1] + rect[1] / 2;
        imageView.setX(x);
        imageView.setY(y);
        imageView.setImageResource(R.mipmap.ic_handel_static);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.dialog_close) {
            dismiss();
        } else if (id == R.id.super_view) {
            showAd();
        }
    }

    @Override
    public void show() {
        super.show();
        App.getInstance().setShowVip(true);
    }
}

package com.norvaro.wuli.game.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.game.GameResultPresenter;
import app.game.callback.ResultCallback;
import app.tips.VideoTipsManager;
import base.service.ad.AdManager;
import app.ad.callback.AdCallback;
import app.ad.rewardvideo.AdResult;
import app.common.UserProfile;

import com.administer.rather.delay.R;
import com.anythink.core.api.ATAdInfo;
import com.norvaro.wuli.base.BaseDialog;

/**
 * Gate that counts watched reward videos. Once the current count reaches the limit, it closes and
 * calls the listener.
 */
public class ShowVideoDialog extends BaseDialog {
    public CompleteListener listener;

    public ShowVideoDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_show_video);
        // Only the close button, or reaching the limit, closes it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        findViewById(R.id.dialog_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                watchAd();
            }
        });
        findViewById(R.id.dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Refreshes the label, for example "观看视频(2/3)". At or above the limit it closes and completes.
     * Any error closes it without completing.
     */
    private void update() {
        try {
            TextView textView = findViewById(R.id.dialog_btn);
            int cur = UserProfile.getInstance().getCurrentTempUnlockCount();
            int limit = UserProfile.getInstance().getTempUnlockLimit();
            textView.setText(String.format("观看视频(%s/%s)", cur, limit));
            if (cur >= limit) {
                dismiss();
                if (listener != null) {
                    listener.onComplete();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            dismiss();
        }
    }

    public void setFeatureHint(String keyword) {
        TextView tv = findViewById(R.id.content_tv);
        tv.setText(String.format("试用会员需要看视频才能免费使用[%s]", TextUtils.isEmpty(keyword) ? "" : keyword));
    }

    public void setCompleteListener(CompleteListener listener) {
        this.listener = listener;
    }

    public final void watchAd() {
        // Already at the limit, so it completes without showing a video.
        if (UserProfile.getInstance().getCurrentTempUnlockCount() >= UserProfile.getInstance().getTempUnlockLimit()) {
            dismiss();
            if (listener != null) {
                listener.onComplete();
            }
            return;
        }
        AdManager.showRewardVideo(getContext(), new AdCallback() {
            @Override
            public void onAdResult(AdResult result) {
                VideoTipsManager.getInstance().dismiss();
                // Only a successful ad reports a result and rechecks the count. Otherwise the
                // dialog stays open as it is.
                if (result.isSuccess()) {
                    showLoading("请稍等...");
                    GameResultPresenter presenter = new GameResultPresenter();
                    presenter.reportResult("1", new ResultCallback() {
                        @Override
                        public void onResult(Object obj) {
                            dismissLoading();
                            // The count is read again only after the report call answers.
                            update();
                        }
                    });
                }
            }

            @Override
            public void onAdShown(ATAdInfo adInfo, Activity activity) {
                super.onAdShown(adInfo, activity);
                VideoTipsManager.getInstance().showTips("1", activity);
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // The count is checked on every show, so a dialog opened at the limit completes at once.
        update();
    }

    @Override
    public void initView() {

    }

    public static abstract class CompleteListener {
        public void onComplete() {
        }
    }
}

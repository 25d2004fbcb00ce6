/*
 * Shows video-ad tips for type codes "1", "2" and "3", reading texts, switches and delays from the
 * video_ad_popup section of the ConfigManager config on every call. showTips chooses between a
 * tips view attached to the activity's decor view under R.id.window_tips and a toast. The toast
 * path stores its text in message and posts repeatRunnable on the main-thread handler, so the
 * toast recurs until dismissTips or dismiss removes the callback.
 */
package app.tips;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.administer.rather.delay.R;
import com.norvaro.wuli.App;
import com.norvaro.wuli.com.bean.Tips;
import com.norvaro.wuli.com.view.BaseTips;
import com.norvaro.wuli.com.view.TipsAssistView;
import com.norvaro.wuli.com.view.TipsTaskView;

import app.config.ConfigManager;

public class VideoTipsManager {

    /**
     * volatile together with the second null check inside the lock lets getInstance create exactly
     * one instance without locking on later calls.
     */
    public static volatile VideoTipsManager instance;
    public final Handler handler;

    public static VideoTipsManager getInstance() {
        if (instance == null) {
            synchronized (VideoTipsManager.class) {
                if (instance == null) {
                    instance = new VideoTipsManager();
                }
            }
        }
        return instance;
    }

    public String message;

    public VideoTipsManager() {
        // The handler is bound to the main looper, so repeatRunnable and its toasts run on the UI
        // thread whatever thread called showMessage.
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * 检测悬浮窗是否可用
     */
    public final boolean isWindowAvailable(String tipsType) {
        boolean result = false;
        final Tips tips = ConfigManager.getInstance().getConfig().getVideo_ad_popup();
        if (tips == null) {
            return false;
        }

        // Type "1" checks the vip text, "2" the assist text and "3" the task text, and each also
        // needs offon_window equal to "1". Any other type stays false.
        if ("1".equals(tipsType)) {
            result = "1".equals(tips.getOffon_window()) && !TextUtils.isEmpty(tips.getWindow_vip());
        } else if ("2".equals(tipsType)) {
            result = "1".equals(tips.getOffon_window()) && !TextUtils.isEmpty(tips.getWindow_assist());
        } else if ("3".equals(tipsType)) {
            result = "1".equals(tips.getOffon_window()) && !TextUtils.isEmpty(tips.getWindow_task());
        }
        return result;
    }

    /**
     * 显示提示内容
     *
     * @param tipsType 提示类型
     */
    public void showTips(String tipsType, Activity activity) {
        // Only a finishing activity stops here. A null activity continues and can still reach the
        // toast path.
        if (activity != null && activity.isFinishing()) {
            return;
        }
        final String text = getVideoAdText(tipsType);
        // The window is used only when the config allows it and an activity exists. Otherwise the
        // text goes to a toast, and that text may come from the tips_* fallback. No text, no toast.
        if (isWindowAvailable(tipsType) && activity != null) {
            final int delayMillis = getDelayMillis(tipsType);
            showWindowTips(activity, tipsType, text, delayMillis);
        } else if (!TextUtils.isEmpty(text)) {
            showMessage(text);
        }
    }

    public final int getDelayMillis(String tipsType) {
        int delayMillis = 0;
        final Tips tips = ConfigManager.getInstance().getConfig().getVideo_ad_popup();
        if (tips == null) {
            return 0;
        }
        if ("1".equals(tipsType)) {
            // parseInt turns null or unparsable config text into 0, so a missing delay value
            // passes a timeout of 0 to startCountdown.
            delayMillis = ToastUtils.parseInt(tips.getWindow_vip_delayed());
        } else if ("2".equals(tipsType)) {
            delayMillis = ToastUtils.parseInt(tips.getWindow_assist_delayed());
        } else if ("3".equals(tipsType)) {
            delayMillis = ToastUtils.parseInt(tips.getWindow_task_delayed());
        }
        return delayMillis;
    }

    public final String getVideoAdText(String tipsType) {
        String text = null;
        final Tips tips = ConfigManager.getInstance().getConfig().getVideo_ad_popup();
        if (tips == null) {
            return null;
        }
        if ("1".equals(tipsType)) {
            // The window text wins when offon_window is "1"; otherwise the tips text is used when
            // offon is "1". For example, offon_window "0", offon "1" and tips_vip "Hi" give "Hi"
            // for type "1". Unknown types return null.
            if ("1".equals(tips.getOffon_window()) && !TextUtils.isEmpty(tips.getWindow_vip())) {
                text = tips.getWindow_vip();
            } else if ("1".equals(tips.getOffon()) && !TextUtils.isEmpty(tips.getTips_vip())) {
                text = tips.getTips_vip();
            }
        } else if ("2".equals(tipsType)) {
            if ("1".equals(tips.getOffon_window()) && !TextUtils.isEmpty(tips.getWindow_assist())) {
                text = tips.getWindow_assist();
            } else if ("1".equals(tips.getOffon()) && !TextUtils.isEmpty(tips.getTips_assist())) {
                text = tips.getTips_assist();
            }
        } else if ("3".equals(tipsType)) {
            if ("1".equals(tips.getOffon_window()) && !TextUtils.isEmpty(tips.getWindow_task())) {
                text = tips.getWindow_task();
            } else if ("1".equals(tips.getOffon()) && !TextUtils.isEmpty(tips.getTips_task())) {
                text = tips.getTips_task();
            }
        }
        return text;
    }

    public void dismissTips(Activity activity) {
        // Stopping the repeat first means no further toast is scheduled. Removing the view needs a
        // live activity.
        if (handler != null && repeatRunnable != null) {
            handler.removeCallbacks(repeatRunnable);
        }
        removeTipsView(activity);

    }

    public void dismiss() {
        // With a null activity, removeTipsView returns at once, so this only cancels the repeating
        // toast.
        dismissTips(null);
    }

    // 每隔 5 秒重复显示提示，直到 dismissTips 移除回调
    public Runnable repeatRunnable = new Runnable() {
        @Override
        public void run() {
            // The shared message field is read when the runnable runs. An empty message ends the
            // chain, because only showMessage posts this runnable again.
            if (!TextUtils.isEmpty(message)) {
                showMessage(message);
            }
        }
    };

    public void showMessage(String message) {
        // A pending post of the runnable is replaced, so only one repeat runs. removeCallbacks in
        // dismissTips clears it.
        this.message = message;
        showToast(App.getInstance().getApplicationContext(), this.message);
        if (handler != null) {
            handler.removeCallbacks(repeatRunnable);
            handler.postDelayed(repeatRunnable, 5000);
        }
    }

    public void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public void removeTipsView(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ViewGroup content = (ViewGroup) activity.getWindow().getDecorView();
        // findViewById searches the whole decor tree, but removeView on the decor detaches only a
        // direct child, which is where showWindowTips adds the view.
        View view = content.findViewById(R.id.window_tips);
        if (view != null) {
            content.removeView(view);
        }
    }

    public void showWindowTips(Activity activity, String tipsType, String text, int timeout) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Any previous tips view is removed first. If a view with the same id is still found, it
        // was not a direct child of the decor, and no second view is added.
        removeTipsView(activity);
        ViewGroup content = (ViewGroup) activity.getWindow().getDecorView();
        View oldView = content.findViewById(R.id.window_tips);
        if (oldView != null) {
            return;
        }
        try {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);

            BaseTips baseTips = null;

            // Types "1" and "3" both build a TipsTaskView, and "2" builds a TipsAssistView. Any
            // other type adds nothing.
            if (TextUtils.equals(tipsType, "1")) {
                baseTips = new TipsTaskView(activity);
            } else if (TextUtils.equals(tipsType, "2")) {
                baseTips = new TipsAssistView(activity);
            } else if (TextUtils.equals(tipsType, "3")) {
                baseTips = new TipsTaskView(activity);
            }
            if (baseTips != null) {
                // The id is set before adding so that removeTipsView and the check above can find
                // this view later.
                baseTips.setId(R.id.window_tips);
                content.addView(baseTips, params);
                baseTips.setText(text);
                baseTips.startCountdown(timeout);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}

/*
 * Shows the VIP dialog over the current activity, either at once or after a delay, unless the
 * user's unlock limit is reached. Delayed shows go through one lazily created Handler, and each
 * new request cancels any show still pending.
 */
package app.config;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.norvaro.wuli.App;
import com.norvaro.wuli.user.ui.SuperDialog;

import app.common.UserProfile;

public class VipDialogManager {

    public Handler handler;

    public static volatile VipDialogManager instance;

    public static VipDialogManager getInstance() {
        if (instance == null) {
            synchronized (VipDialogManager.class) {
                if (instance == null) {
                    instance = new VipDialogManager();
                }
            }
        }
        return instance;
    }

    public void show() {
        showDelayed(0);
    }

    public void showDelayed(long delay) {
        // Clearing all callbacks first leaves at most one pending show, and a later call that hits
        // the limit also cancels an earlier scheduled one.
        getHandler().removeCallbacksAndMessages(null);
        if (UserProfile.getInstance().isUnlockLimitReached()) {
            return;
        }

        if (delay > 0) {
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showVipDialog();
                }
            }, delay);
        } else {
            showVipDialog();
        }

    }


    /**
     * Rechecks the limit because state may change during the delay. The dialog appears only over a
     * live, non-finishing activity while App does not report isShowVip, and failures are printed,
     * not thrown.
     */
    public final void showVipDialog() {
        if (UserProfile.getInstance().isUnlockLimitReached()) {
            return;
        }
        Activity activity = App.getInstance().getTempActivity();
        if (activity != null && !activity.isFinishing() && !App.getInstance().isShowVip()) {
            try {
                SuperDialog dialog = new SuperDialog(activity);
                dialog.show();
            } catch (Throwable e) {
                e.printStackTrace();
            }

        }

    }


    /**
     * Bound to the looper of the thread that first calls this method, so delayed shows run on that
     * thread.
     */
    public final Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.myLooper());
        }
        return handler;
    }
}

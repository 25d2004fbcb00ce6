package app.tips;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import com.norvaro.wuli.App;

public class ScreenUtils {
    public static volatile ScreenUtils instance;

    public static ScreenUtils getInstance() {
        if (instance == null) {
            synchronized (ScreenUtils.class) {
                if (instance == null) {
                    instance = new ScreenUtils();
                }
            }
        }
        return instance;
    }

    /**
     * The system status_bar_height dimension, or 0 if the system has none.
     */
    public int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when the resource does not exist, hence the > 0 test.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public int getScreenWidth() {
        // Uses the app context's display metrics, which follow the current orientation.
        return App.getInstance().getContext().getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Rounded to the nearest pixel.
     */
    public int dp2px(float dp) {
        // Adding 0.5 before truncation rounds positive values: 10 dp at density 2.75 is 27.5,
        // giving 28. Negative values truncate toward zero.
        return (int) (dp * App.getInstance().getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public int dpToPx(float dp) {
        return dp2px(dp);
    }

    /**
     * Unwraps context wrappers down to the activity, or null if there is none.
     */
    public Activity getActivity(Context context) {
        // An application or service context has no activity in its chain and ends the loop with
        // null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * dark true gives dark status bar icons, for a light background; false gives light icons.
     */
    public void setStatusBarMode(Activity activity, boolean dark) {
        View decorView = activity.getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();
        // Only the light-status-bar bit changes; all other flags are kept. The flag has effect
        // from API 23.
        decorView.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}

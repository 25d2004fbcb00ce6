package app.player.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;

import com.norvaro.wuli.App;

/**
 * View, network and size helpers for the player. System services come from the App context.
 */
public class DensityUtils {
    private static final DensityUtils instance = new DensityUtils();

    public static DensityUtils getInstance() {
        return instance;
    }

    /**
     * Does nothing for a null or detached view.
     */
    public void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public void removeViewFromParent(View view) {
        removeFromParent(view);
    }

    private NetworkInfo getActiveNetwork() {
        ConnectivityManager cm = (ConnectivityManager) App.getInstance().getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm != null ? cm.getActiveNetworkInfo() : null;
    }

    public boolean isNetworkConnected() {
        NetworkInfo info = getActiveNetwork();
        return info != null && info.isConnected();
    }

    /**
     * True when mobile data is allowed or the active network is not a mobile one.
     */
    public boolean isMobileAllowed(boolean allowMobile) {
        if (allowMobile) {
            return true;
        }
        NetworkInfo info = getActiveNetwork();
        return info == null || info.getType() != ConnectivityManager.TYPE_MOBILE;
    }

    public int dpToPx(float dp) {
        float density = App.getInstance().getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * Unwraps the context until an Activity is found, or returns null.
     */
    public Activity getActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}

/*
 * Player-side facade: the view and size helpers delegate to ScreenUtils, while the network checks
 * read the connectivity service of the App context, so App.onCreate must have run before they are
 * called.
 */
package app.player.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;

import app.tips.ScreenUtils;

import com.norvaro.wuli.App;

/**
 * View, network and size helpers for the player. System services come from the App context.
 */
public class DensityUtils {
    /**
     * Created when the class loads, so getInstance needs no locking.
     */
    private static final DensityUtils instance = new DensityUtils();

    public static DensityUtils getInstance() {
        return instance;
    }

    public void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * Same as removeFromParent; a view without a parent, or whose parent is not a ViewGroup, is
     * left as it is.
     */
    public void removeViewFromParent(View view) {
        removeFromParent(view);
    }

    private NetworkInfo getActiveNetwork() {
        ConnectivityManager cm = (ConnectivityManager) App.getInstance().getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // null when the service is missing or no network is active; callers treat null as offline.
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
        // Example: with allowMobile false, Wi-Fi gives true, mobile data gives false, and no
        // active network gives true.
        return info == null || info.getType() != ConnectivityManager.TYPE_MOBILE;
    }

    public int dpToPx(float dp) {
        return ScreenUtils.getInstance().dpToPx(dp);
    }

    public Activity getActivity(Context context) {
        return ScreenUtils.getInstance().getActivity(context);
    }
}

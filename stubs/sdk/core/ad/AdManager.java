// Stand-in for the reward ad loader; hands on to base.service.ad.AdManager.
package sdk.core.ad;

import android.content.Context;

import app.ad.callback.AdCallback;

public class AdManager {

    public static void loadRewardAd(Context context, AdCallback callback) {
        base.service.ad.AdManager.showRewardVideo(context, callback);
    }
}

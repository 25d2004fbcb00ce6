// Stand-in for the reward-video ad service: reports the ad shown, then a result.
package base.service.ad;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.norvaro.wuli.App;

import app.ad.callback.AdCallback;
import app.ad.rewardvideo.AdResult;

public class AdManager {
    /**
     * Whether the result is successful and rewarded. Stays false; only a test's own code sets it.
     */
    public static boolean rewarded;

    public static void showRewardVideo(Context context, AdCallback callback) {
        callback.onAdShown(new ATAdInfo(), App.getInstance().getTempActivity());
        callback.onAdResult(new AdResult(rewarded, rewarded));
    }
}

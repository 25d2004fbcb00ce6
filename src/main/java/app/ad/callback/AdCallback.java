package app.ad.callback;

import android.app.Activity;

import app.ad.rewardvideo.AdResult;

import com.anythink.core.api.ATAdInfo;

/**
 * Reward ad events: onAdShown when the ad appears over the activity, then onAdResult.
 */
public abstract class AdCallback {

    /**
     * Abstract so every user must handle the result; onAdShown is optional.
     */
    public abstract void onAdResult(AdResult result);

    /**
     * Empty by default, so overriding it is only needed to react when the ad appears.
     */
    public void onAdShown(ATAdInfo info, Activity activity) {
    }
}

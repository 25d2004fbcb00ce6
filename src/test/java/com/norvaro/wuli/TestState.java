package com.norvaro.wuli;

import com.android.player.model.PlayerState;

import app.common.UserProfile;
import app.config.ConfigManager;
import app.config.VipDialogManager;
import app.player.manager.PlaybackManager;
import app.tips.AppUtils;
import app.tips.PrefsHelper;
import app.tips.ToastUtils;
import app.tips.VideoTipsManager;
import base.service.ad.AdManager;
import core.ads.AdCodeStore;
import ms.bz.bd.c.Pgl.n0;

/**
 * Robolectric makes a new App for each test, but static fields live on: every test starts from
 * here, as a fresh start of the app would.
 */
public final class TestState {

    /**
     * Every static the app keeps must be listed here; one left out carries values from an earlier
     * test into the next.
     */
    public static void reset() {
        ConfigManager.instance = null;
        UserProfile.instance = null;
        PrefsHelper.preferences = null;
        VideoTipsManager.instance = null;
        VipDialogManager.instance = null;
        PlaybackManager.instance = null;
        // The state goes back to STATE_STOP rather than null, as on a fresh start.
        PlaybackManager.state = PlayerState.STATE_STOP;
        AppUtils.appName = null;
        AppUtils.channelName = null;
        AppUtils.channelInfo = null;
        ToastUtils.lastToastTime = 0;
        AdManager.rewarded = false;
        AdCodeStore.instance = null;
        n0.config = null;
        // sessions is cleared in place rather than replaced.
        n0.sessions.clear();
    }
}

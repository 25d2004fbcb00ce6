/*
 * Sets the static instance in onCreate and registers itself for activity lifecycle events. Of
 * those events only resume and pause are acted on; together they keep tempActivity pointing at the
 * activity in front. showVip is a plain in-memory flag read and written through its accessors.
 */
package com.norvaro.wuli;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * The application. It keeps the activity now in front, so code without an activity of its own can
 * show dialogs there.
 */
public class App extends Application implements Application.ActivityLifecycleCallbacks {

    /**
     * null until onCreate runs, so getInstance called earlier returns null.
     */
    public static App instance;
    public Activity tempActivity;
    public boolean showVip;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the callbacks are registered, so code reached from the first activity can
        // already use getInstance.
        instance = this;
        registerActivityLifecycleCallbacks(this);
    }

    public Context getContext() {
        return getApplicationContext();
    }

    /**
     * The activity resumed last, or null once it has paused.
     */
    public Activity getTempActivity() {
        return tempActivity;
    }

    public boolean isShowVip() {
        return showVip;
    }

    public void setShowVip(boolean showVip) {
        this.showVip = showVip;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        tempActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Clears only when the pausing activity is the one recorded, so a pause of another
        // activity never removes the current front one.
        if (tempActivity == activity) {
            tempActivity = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}

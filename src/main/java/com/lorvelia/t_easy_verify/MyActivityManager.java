/*
 * Remembers the activity that was resumed most recently, for code that needs an activity but has
 * none at hand. init registers the single shared instance for the application's lifecycle
 * callbacks. From then on, each resume replaces the held reference, and getCurrentActivity reads
 * it. Before init, or once that activity has been garbage-collected, getCurrentActivity gives
 * null.
 */
package com.lorvelia.t_easy_verify;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Keeps the activity that was resumed last, learned from the application's activity lifecycle callbacks.
 */
public class MyActivityManager implements Application.ActivityLifecycleCallbacks {
    private static final MyActivityManager INSTANCE = new MyActivityManager();
    private WeakReference<Activity> currentActivity;

    private MyActivityManager() {
    }

    public static MyActivityManager getInstance() {
        return INSTANCE;
    }

    /**
     * Any context works, because the callbacks are registered on its application.
     */
    public void init(Context context) {
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(this);
    }

    public Activity getCurrentActivity() {
        return currentActivity == null ? null : currentActivity.get();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // The reference is weak, so holding it does not keep a destroyed activity alive. No other
        // callback clears it, so it stays until the next resume or until collection.
        currentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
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

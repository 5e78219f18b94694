// Replacement for com.zcx.helper (not served by any registry): only the members this project calls.
package com.zcx.helper.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/** The application base: keeps the live activities so they can be finished and the top one found. */
public class AppApplication extends Application {
    public static AppApplication INSTANCE;

    private final List<Activity> liveActivities = new ArrayList<>();
    private Activity resumedActivity;

    @Override
    public void onCreate() {
        INSTANCE = this;
        super.onCreate();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle b) { liveActivities.add(a); }
            public void onActivityStarted(Activity a) { }
            public void onActivityResumed(Activity a) { resumedActivity = a; }
            public void onActivityPaused(Activity a) { if (resumedActivity == a) resumedActivity = null; }
            public void onActivityStopped(Activity a) { }
            public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            public void onActivityDestroyed(Activity a) {
                liveActivities.remove(a);
                if (resumedActivity == a) resumedActivity = null;
            }
        });
    }

    public void finishAllActivity() {
        for (Activity a : new ArrayList<>(liveActivities)) {
            a.finish();
        }
    }

    public void finishActivity(Class<?> cls) {
        for (Activity a : new ArrayList<>(liveActivities)) {
            if (a.getClass() == cls) {
                a.finish();
            }
        }
    }

    /** The resumed activity, else the newest live one that is not finishing; null when there is none. */
    public Activity getTopActivity() {
        if (resumedActivity != null && !resumedActivity.isFinishing()) {
            return resumedActivity;
        }
        for (int i = liveActivities.size() - 1; i >= 0; i--) {
            if (!liveActivities.get(i).isFinishing()) {
                return liveActivities.get(i);
            }
        }
        return null;
    }
}

package com.lanvotec.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Holds the Application and the activity on screen for the SDK's static calls. It is not an
 * Application itself, so that getPackageName can be static.
 */
public class OkApplication {
    private static Application app = null;
    private static Activity currentActivity = null;

    /**
     * Called from the main activity's onCreate; from then on the activity on screen is tracked.
     */
    public static void init(Activity activity)
    {
        currentActivity = activity;
        if (app == activity.getApplication())
        {
            return;
        }
        app = activity.getApplication();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (currentActivity == activity) currentActivity = null;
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
        });
    }

    public static Application get()
    {
        return app;
    }

    public static Activity getCurrentActivity()
    {
        return currentActivity;
    }

    public static String getPackageName()
    {
        return app.getPackageName();
    }
}

// Stand-in for the Adjust attribution SDK: no attribution server is reached. onCreate makes an
// install attribution (network "Organic", no campaign, an adid of its own); each call is logged.
package com.adjust.sdk;

import android.util.Log;

import java.util.UUID;

public class Adjust {
    private static final String TAG = "Adjust";
    private static AdjustConfig sConfig;
    private static AdjustAttribution sAttribution;

    public static void onCreate(AdjustConfig config) {
        sConfig = config;
        AdjustAttribution attribution = new AdjustAttribution();
        attribution.network = "Organic";
        attribution.adid = UUID.randomUUID().toString().replace("-", "");
        sAttribution = attribution;
        Log.i(TAG, "onCreate app token=" + config.appToken + " environment=" + config.environment
                + " log level=" + config.logLevel + " send in background=" + config.sendInBackground
                + " attribution: " + attribution);
        if (config.onAttributionChangedListener != null) {
            // Called at once inside onCreate; the real SDK calls it only after its server answers.
            config.onAttributionChangedListener.onAttributionChanged(attribution);
        }
    }

    public static void onResume() {
        Log.i(TAG, "onResume");
        if (sConfig != null && sConfig.onSessionTrackingSucceededListener != null) {
            sConfig.onSessionTrackingSucceededListener.onFinishedSessionTrackingSucceeded(new AdjustSessionSuccess());
        }
    }

    public static void trackEvent(AdjustEvent event) {
        Log.i(TAG, "trackEvent " + event);
        if (sConfig != null && sConfig.onEventTrackingSucceededListener != null) {
            // Success is reported at once and failure never; the real SDK waits for its server.
            sConfig.onEventTrackingSucceededListener.onFinishedEventTrackingSucceeded(new AdjustEventSuccess());
        }
    }

    public static AdjustAttribution getAttribution() {
        return sAttribution;
    }
}

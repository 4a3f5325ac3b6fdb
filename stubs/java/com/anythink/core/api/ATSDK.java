// Stand-in for the TopOn ad SDK's set-up calls: no ad server is reached; each call is logged,
// no traffic counts as EU, and the GDPR level is a plain value kept here.
package com.anythink.core.api;

import android.content.Context;
import android.util.Log;

public class ATSDK {
    private static final String TAG = "TopOn";
    private static int sGDPRDataLevel = 0;

    public static void setNetworkLogDebug(boolean debug) {
        Log.i(TAG, "setNetworkLogDebug " + debug);
    }

    public static void integrationChecking(Context context) {
        Log.i(TAG, "integrationChecking");
    }

    public static void checkIsEuTraffic(Context context, NetTrafficeCallback callback) {
        callback.onResultCallback(false);
    }

    public static int getGDPRDataLevel(Context context) {
        return sGDPRDataLevel;
    }

    public static void setGDPRUploadDataLevel(Context context, int level) {
        sGDPRDataLevel = level;
    }

    public static void showGdprAuth(Context context, ATGDPRAuthCallback callback) {
        callback.onAuthResult(sGDPRDataLevel);
    }

    public static boolean isChinaSDK() {
        return false;
    }

    public static String getSDKVersionName() {
        return "stand-in";
    }

    public static void setChannel(String channel) {
        Log.i(TAG, "setChannel " + channel);
    }

    public static void setSubChannel(String subChannel) {
        Log.i(TAG, "setSubChannel " + subChannel);
    }

    public static void init(Context context, String appId, String appKey) {
        Log.i(TAG, "init app id=" + appId);
    }
}

// Stand-in for the TopOn ad SDK's interstitial unit: no ad network is reached. load makes the ad
// ready; show plays a ready ad through the listener and leaves it not ready.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;

public class ATInterstitial {
    private final String mPlacementId;
    private ATInterstitialListener mListener;
    private boolean mReady;

    public ATInterstitial(Context context, String placementId) {
        mPlacementId = placementId;
    }

    public void setAdListener(ATInterstitialListener listener) {
        mListener = listener;
    }

    public void load() {
        Log.i("TopOn", "interstitial " + mPlacementId + " loaded");
        mReady = true;
        mListener.onInterstitialAdLoaded();
    }

    public boolean isAdReady() {
        return mReady;
    }

    public void show(Activity activity) {
        if (!mReady) {
            return;
        }
        mReady = false;
        ATAdInfo info = new ATAdInfo(mPlacementId, "Interstitial");
        mListener.onInterstitialAdShow(info);
        mListener.onInterstitialAdVideoStart(info);
        mListener.onInterstitialAdVideoEnd(info);
        mListener.onInterstitialAdClose(info);
    }
}

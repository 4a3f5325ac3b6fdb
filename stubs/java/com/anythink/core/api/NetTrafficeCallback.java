// Stand-in for the TopOn ad SDK: the answer to ATSDK.checkIsEuTraffic.
package com.anythink.core.api;

public interface NetTrafficeCallback {
    void onResultCallback(boolean isEU);
    void onErrorCallback(String error);
}

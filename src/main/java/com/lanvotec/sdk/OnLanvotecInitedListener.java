/*
 * Receives the LanvotecData attribution that the SDK init hands its listener.
 */
package com.lanvotec.sdk;

public interface OnLanvotecInitedListener {
    void onLanvotecInited(LanvotecData lanvotecData);
}

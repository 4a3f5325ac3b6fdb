// Stand-in for the Adjust attribution SDK: only what LanvotecApplication uses.
package com.adjust.sdk;

public interface OnSessionTrackingSucceededListener {
    void onFinishedSessionTrackingSucceeded(AdjustSessionSuccess data);
}

// Stand-in for the Kochava tracker SDK: the attribution listener that MainActivity hands it.
package com.kochava.base;

public interface AttributionUpdateListener {
    void onAttributionUpdated(String attribution);
}

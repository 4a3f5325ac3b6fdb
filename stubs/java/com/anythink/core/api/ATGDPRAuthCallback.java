// Stand-in for the TopOn ad SDK: the answer of the GDPR consent page.
package com.anythink.core.api;

public interface ATGDPRAuthCallback {
    void onAuthResult(int level);
    void onPageLoadFail();
}

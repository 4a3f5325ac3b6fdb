// Stand-in for the Kochava tracker SDK: no attribution server is reached, so configure hands the
// listener the answer for an install that nothing attributed.
package com.kochava.base;

import android.content.Context;
import android.util.Log;

public class Tracker {
    public static void configure(Configuration configuration) {
        Log.i("Kochava", "configure app guid=" + configuration.appGuid);
        if (configuration.listener != null) {
            configuration.listener.onAttributionUpdated("{\"attribution\":\"false\"}");
        }
    }

    public static class Configuration {
        private String appGuid;
        private AttributionUpdateListener listener;

        public Configuration(Context context) {
        }

        public Configuration setAppGuid(String appGuid) {
            this.appGuid = appGuid;
            return this;
        }

        public Configuration setAttributionUpdateListener(AttributionUpdateListener listener) {
            this.listener = listener;
            return this;
        }
    }
}

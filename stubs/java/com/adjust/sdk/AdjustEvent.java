// Stand-in for the Adjust attribution SDK: only what LanvotecApplication uses.
package com.adjust.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

public class AdjustEvent {
    final String eventToken;
    final Map<String, String> callbackParameters = new LinkedHashMap<>();
    Double revenue;
    String currency;
    String orderId;

    /**
     * The token is kept unchecked; the real AdjustEvent validates it and logs an error if it is
     * invalid.
     */
    public AdjustEvent(String eventToken) {
        this.eventToken = eventToken;
    }

    public void addCallbackParameter(String key, String value) {
        callbackParameters.put(key, value);
    }

    public void setRevenue(double revenue, String currency) {
        this.revenue = revenue;
        this.currency = currency;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public String toString() {
        return "token=" + eventToken + " params=" + callbackParameters
                + (revenue == null ? "" : " revenue=" + revenue + " " + currency + " orderId=" + orderId);
    }
}

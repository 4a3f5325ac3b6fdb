// Stand-in for the Adjust attribution SDK: only what LanvotecApplication uses.
package com.adjust.sdk;

public class AdjustAttribution {
    public String network;
    public String adgroup;
    public String creative;
    public String adid;

    @Override
    public String toString() {
        return "network=" + network + " adgroup=" + adgroup + " creative=" + creative + " adid=" + adid;
    }
}

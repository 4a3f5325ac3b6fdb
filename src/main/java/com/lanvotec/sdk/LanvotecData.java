package com.lanvotec.sdk;

/**
 * The attribution that onLanvotecInit hands its listener. network stays null until the
 * attribution has been copied.
 */
public class LanvotecData {
    public String adid;
    public Boolean is_organic = true;
    public String network;
    public String adgroup;
    public String creative;
}

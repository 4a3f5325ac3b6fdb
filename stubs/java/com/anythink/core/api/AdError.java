// Stand-in for the TopOn ad SDK: an ad's error.
package com.anythink.core.api;

public class AdError {
    private final String mCode;
    private final String mDesc;

    public AdError(String code, String desc) {
        mCode = code;
        mDesc = desc;
    }

    public String getDesc() {
        return mDesc;
    }

    public String printStackTrace() {
        return "code:" + mCode + ", desc:" + mDesc;
    }
}

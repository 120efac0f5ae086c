package com.anythink.core.api;

/**
 * Stand-in for the TopOn SDK's load error.
 */
public class AdError {
    private final String mCode;
    private final String mDesc;

    public AdError(String code, String desc) {
        mCode = code;
        mDesc = desc;
    }

    public String getCode() {
        return mCode;
    }

    public String getDesc() {
        return mDesc;
    }

    /**
     * Omits network code and message, unlike TopOn's.
     */
    public String getFullErrorInfo() {
        return "code[" + mCode + "] desc[" + mDesc + "]";
    }
}

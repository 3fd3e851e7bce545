/*
 * Maps the platform to a numeric type code; ANDROID, with 1, is the only constant.
 */
package com.obnolia.ja26tl.verificationCode;

public enum OsEnum {
    ANDROID(1);

    private final int type;

    OsEnum(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}

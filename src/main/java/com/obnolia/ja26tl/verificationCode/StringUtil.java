package com.obnolia.ja26tl.verificationCode;

public class StringUtil {
    /**
     * Mainland mobile number: 11 digits starting 13–19.
     */
    public static boolean isMobileNO(String mobiles) {
        return mobiles.matches("^1[3-9]\\d{9}$");
    }
}

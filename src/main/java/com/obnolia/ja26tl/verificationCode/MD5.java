package com.obnolia.ja26tl.verificationCode;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {
    /**
     * The string the verification service signs: phone, randStr, time and area code.
     */
    public static String getSign(String phone, String randStr, long time, int zone) {
        return "phone=" + phone + "&randStr=" + randStr + "&time=" + time + "&zone=" + zone;
    }

    /**
     * Lower-case hex MD5 of the bytes.
     */
    public static String getMessageDigest(byte[] buffer) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(buffer)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

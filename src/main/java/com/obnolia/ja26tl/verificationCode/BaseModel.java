/*
 * Base response shape with a numeric code and a message, readable only through getters.
 */
package com.obnolia.ja26tl.verificationCode;

public class BaseModel {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}

package com.selrono.noventatres.http;

import com.google.gson.JsonElement;

/**
 * A service reply: code 0 is success, any other code comes with a message.
 */
public class NetWordResult {
    private int code;
    private String message;
    private JsonElement data;

    public NetWordResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /** The data as JSON text. */
    public String getData() {
        return String.valueOf(data);
    }
}

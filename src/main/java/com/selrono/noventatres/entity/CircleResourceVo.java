/*
 * One resource attached to a circle, holding only its url.
 */
package com.selrono.noventatres.entity;

public class CircleResourceVo {
    private String url;

    public String getUrl() {
        return url;
    }
}

/*
 * Holds the app id and the ad placement ids for the splash screen, content feed, banner and
 * large-picture banner as shared string constants.
 */
package com.selrono.noventatres.base;

public class Constants {
    public static final String APPID = "YOUR_APP_ID";
    //开屏页广告位 id
    public static final String SPLASH_POS_ID = "YOUR_SPLASH_POS_ID";
    //内容广告位
    public static final String CONTENT_AD_POS_ID = "YOUR_CONTENT_AD_POS_ID";
    //banner广告位
    public static final String BANNER_POS_ID = "YOUR_BANNER_POS_ID";
    //大图banner广告位
    public static final String UNIFIED_VIDEO_PICTURE_ID_LARGE = "YOUR_UNIFIED_VIDEO_PICTURE_ID_LARGE";
}

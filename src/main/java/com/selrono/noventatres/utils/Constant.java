/*
 * Holds shared static settings: a voice folder path built from the external storage root, a
 * version code, two proxy URL strings, and a lookup of the installed version name.
 */
package com.selrono.noventatres.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

public class Constant {
    /**
     * Built once, when the class first loads.
     */
    public static final String USER_VOICE_LOCAL = Environment.getExternalStorageDirectory() + "/SugarLover/Downloader/voice/";
    private static String appVersion = "";
    public static int versionCode = 1;
    public static String PROXY_SERVER_URL1 = "https://proxy-one.example/icon/1584964254043-100-93-1.jpg";
    public static String PROXY_SERVER_URL2 = "https://proxy-two.example/icon/1584964254113-100-93-1.jpg";

    public static String getAppVersion(Context context){

        try {
            // If the package lookup fails, the value last stored is returned unchanged.
            appVersion = context.getApplicationContext().getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appVersion;
    }
}

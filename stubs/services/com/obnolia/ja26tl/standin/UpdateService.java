// Stand-in for the app-update server: POST /checkAppVersion offers the latest version it holds
// when the sent app_version is older.
package com.obnolia.ja26tl.standin;

import java.util.Map;

public class UpdateService implements StandInServices.Service {
    /** The latest version; the default is the app's own, so no update is offered. */
    public static volatile String latestVersion = "1.0.0";

    @Override
    public String handle(String method, String path, Map<String, String> params) {
        if (!"POST".equals(method) || !"/checkAppVersion".equals(path)) {
            return null;
        }
        String latest = latestVersion;
        if (!older(params.get("app_version"), latest)) {
            return "{\"code\":1000,\"data\":{\"app_channel_status\":\"1\"}}";
        }
        return "{\"code\":1000,\"data\":{\"title\":\"发现新版本 " + latest + "\",\"description\":\"修复了一些问题\","
                + "\"app_download_url\":\"http://api.update-server.example/download/" + latest + ".apk\","
                + "\"color\":\"#3F51B5\",\"background_image\":\"http://api.update-server.example/update_bg.png\","
                + "\"app_channel_status\":\"2\"}}";
    }

    private static boolean older(String version, String latest) {
        String[] a = version.split("\\."), b = latest.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int d = (i < a.length ? Integer.parseInt(a[i]) : 0) - (i < b.length ? Integer.parseInt(b[i]) : 0);
            if (d != 0) {
                return d < 0;
            }
        }
        return false;
    }
}

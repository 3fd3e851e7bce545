/*
 * Gathers device values as strings: the channel id from manifest meta-data, the OS release, the
 * Android ID, the wlan0 MAC and the telephony device id. Each method catches its own lookup
 * failure.
 */
package com.obnolia.ja26tl.verificationCode;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.net.NetworkInterface;
import java.net.SocketException;

/**
 * Device facts sent with a code request. Identifiers the system withholds come back as "".
 */
public class SystemUtil {

    public static String getAppMetaData(Context context) {
        try {
            // Reads the TD_CHANNEL_ID entry from the manifest meta-data; an unknown package gives
            // "".
            return context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("TD_CHANNEL_ID");
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getUDID(Context context) {
        // String.valueOf turns a null ID into the text "null" rather than null.
        return String.valueOf(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    public static String getMacAddress(Context context) {
        try {
            NetworkInterface wlan = NetworkInterface.getByName("wlan0");
            // A missing wlan0 interface or an unavailable hardware address gives "".
            byte[] mac = wlan == null ? null : wlan.getHardwareAddress();
            if (mac == null) return "";
            StringBuilder sb = new StringBuilder();
            for (byte b : mac) {
                // Each byte becomes an upper-case hex pair, with a colon before every pair but the
                // first, so {0x0A, 0x1B} gives 0A:1B.
                sb.append(sb.length() == 0 ? "" : ":").append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (SocketException e) {
            return "";
        }
    }

    public static String getIMEI(Context context) {
        try {
            // Without permission, getDeviceId throws SecurityException, which becomes ""; a null
            // id becomes "null".
            return String.valueOf(((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId());
        } catch (SecurityException e) {
            return "";
        }
    }
}

/*
 * Sends a phone number to a remote service over HTTP to request a verification code or to check
 * one the user entered, and reports each outcome to an IdentifyingCodeView callback. Each of the
 * two request methods starts its own thread, builds a form body, posts it synchronously with
 * OkHttp, and then passes the response text to getCodeSuccess or checkCodeSuccess, or the
 * exception to requestFail. The code request also carries a timestamp, a random string and an
 * uppercased digest signature computed through MD5, plus device and channel fields gathered
 * through SystemUtil. BASE_URL is shared static state that prefixes both endpoints, and appVersion
 * holds the last version name read by getAppVersion.
 */
package com.obnolia.ja26tl.verificationCode;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.UUID;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class VerificationCode {
    /**
     * Both endpoint paths are appended to this prefix.
     */
    private static String BASE_URL = "https://api.verification.example";
    /**
     * Keeps the last version name read by getAppVersion across calls, and stays empty until a
     * lookup succeeds.
     */
    private static  String appVersion = "";

    /***
     * 获得验证码
     * @param phone
     * */
    public static void getVerification(final Context context,final String phone, final IdentifyingCodeView identifyingCodeView){
        // The network call blocks, so it runs on a new thread, and the callback is therefore
        // invoked on that thread rather than the caller's.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    long time = System.currentTimeMillis();
                    // A UUID with its dashes removed gives a 32-character hex string, so each
                    // request is signed over different input.
                    String randStr = UUID.randomUUID().toString().replaceAll("-", "");
                    String beforeSign = MD5.getSign(phone,randStr,time,86);
                    // The signature input is digested and uppercased, and the same time and
                    // randStr values that went into it are sent alongside sign.
                    String sign = MD5.getMessageDigest(beforeSign.getBytes()).toUpperCase();
                    String currentChannel = SystemUtil.getAppMetaData(context);
                    int currentOS = OsEnum.ANDROID.getType();
                    String currentOSVersion = SystemUtil.getOSVersion();
                    appVersion = getAppVersion(context);
                    String currentUdid = SystemUtil.getUDID(context);
                    String currentMac  = SystemUtil.getMacAddress(context);
                    String currentImei = SystemUtil.getIMEI(context);
                    String jsonStr = "";
                    OkHttpClient client = new OkHttpClient();
                    // String concatenation turns numbers and nulls into text: a time of
                    // 1700000000000 is sent as "1700000000000", and a null udid, mac or imei is
                    // sent as the four letters null.
                    RequestBody body = new FormBody.Builder()
                            .add("phone",phone)
                            .add("time",time+"")
                            .add("randStr",randStr)
                            .add("sign",sign)
                            .add("channel",currentChannel)
                            .add("os",currentOS+"")
                            .add("osVersion",currentOSVersion)
                            .add("udid",currentUdid+"")
                            .add("mac",currentMac+"")
                            .add("imei",currentImei+"")
                            .build();
                    Request request = new Request.Builder()
                            .url(BASE_URL + "/code/get")
                            .post(body)
                            .build();
                    Call call = client.newCall(request);
                    // execute blocks this worker thread until the response arrives, or throws an
                    // I/O error into the catch below.
                    Response response = call.execute();
                    // No status check is made, so the body of any response is passed on as
                    // success. An exception is passed on to requestFail.
                    if (response.body() != null) {
                        // string reads the whole body and can be called only once per response, so
                        // its result is kept in jsonStr for both the log and the callback.
                        jsonStr = response.body().string();
                        Log.e("verification--get--",jsonStr);
                        identifyingCodeView.getCodeSuccess(jsonStr);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    identifyingCodeView.requestFail(e);
                }

            }

        }).start();
    }

    /***
     * 校验验证码
     * @param phone
     * @param code
     * */
    public static void checkIdentifyingCode(final String phone,final String code, final IdentifyingCodeView identifyingCodeView){
        // Same pattern as getVerification: worker thread, no status check, and an exception goes to
        // requestFail.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String jsonStr = "";
                    OkHttpClient client = new OkHttpClient();
                    // Only phone and code are posted here, with no signature or device fields,
                    // unlike the code request.
                    RequestBody body = new FormBody.Builder()
                            .add("phone",phone)
                            .add("code",code)
                            .build();
                    Request request = new Request.Builder()
                            .url(BASE_URL + "/code/valid")
                            .post(body)
                            .build();
                    Call call = client.newCall(request);
                    Response response = call.execute();
                    if (response.body() != null) {
                        jsonStr = response.body().string();
                        Log.e("verification--check--",jsonStr);
                        identifyingCodeView.checkCodeSuccess(jsonStr);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    identifyingCodeView.requestFail(e);
                }
            }
        }).start();

    }
    /**
     * 应用版本类型
     */
    public static String getAppVersion(Context context) {
        // Reads versionName through the application context's PackageManager, and the result also
        // overwrites the shared appVersion field.
        try {
            PackageInfo packageInfo = context.getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            appVersion = packageInfo.versionName;
            return appVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // When the package lookup throws, the earlier cached value is returned, which is the empty
        // string if no lookup has ever succeeded.
        return appVersion;
    }

}

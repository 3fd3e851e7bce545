/*
 * Runs GET requests for the circle service. The caller's thread queues onBegin. A new thread then
 * makes the blocking OkHttp call, parses the body into a NetWordResult with Gson and hands it to
 * deliver, which runs the callbacks on the main thread.
 */
package com.selrono.noventatres.http.request;

import com.google.gson.Gson;
import com.selrono.noventatres.http.NetWordResult;
import com.selrono.noventatres.http.NetWorkCallBack;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class NetWorkRequest {

    private static final String BASE_URL = "http://api.circle.example";

    /**
     * For page 1, size 20, type 0 and order 1, the request goes to BASE_URL plus
     * /circle/list?page=1&size=20&type=0&order=1.
     */
    public static void getCircleList(int page, int size, int type, int order, NetWorkCallBack callBack) {
        get(BASE_URL + "/circle/list?page=" + page + "&size=" + size + "&type=" + type + "&order=" + order, callBack);
    }

    private static void get(final String url, final NetWorkCallBack callBack) {
        // Called before the thread starts, so onBegin is queued ahead of any result.
        callBack.begin();
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWordResult result;
                try {
                    Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
                    result = new Gson().fromJson(response.body().string(), NetWordResult.class);
                } catch (Exception e) {
                    // Any failure, from connecting through reading or parsing, becomes a result
                    // with code -1 and a fixed message, which deliver routes to onFail.
                    result = new NetWordResult(-1, "网络连接失败");
                }
                callBack.deliver(result);
            }
        }).start();
    }
}

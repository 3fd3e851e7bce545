/*
 * Wraps a BaseCallBack so that each request step runs on the main thread, through a Handler bound
 * to the main looper, whatever thread calls begin or deliver.
 */
package com.selrono.noventatres.http;

import android.os.Handler;
import android.os.Looper;

/**
 * Hands a request's steps to its BaseCallBack on the main thread.
 */
public class NetWorkCallBack {

    public interface BaseCallBack {
        void onBegin();

        void onEnd();

        void onSuccess(NetWordResult result);

        void onFail(NetWordResult result, String msg);
    }

    private final BaseCallBack callBack;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public NetWorkCallBack(BaseCallBack callBack) {
        this.callBack = callBack;
    }

    public void begin() {
        // Posted even when already on the main thread. The queue runs in order, so onBegin runs
        // before a result posted later.
        handler.post(callBack::onBegin);
    }

    public void deliver(NetWordResult result) {
        handler.post(() -> {
            // Code 0 goes to onSuccess and any other code to onFail with the reply's message.
            // onEnd follows in both cases.
            if (result.getCode() == 0) {
                callBack.onSuccess(result);
            } else {
                callBack.onFail(result, result.getMessage());
            }
            callBack.onEnd();
        });
    }
}

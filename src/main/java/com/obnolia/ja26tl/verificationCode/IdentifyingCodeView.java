package com.obnolia.ja26tl.verificationCode;

/**
 * Receives the verification service's JSON answers, or the failure of a request that got none, on
 * the request's worker thread.
 */
public interface IdentifyingCodeView {
    void getCodeSuccess(String s);

    void checkCodeSuccess(String s);

    void requestFail(Exception e);
}

package com.obnolia.ja26tl.verificationCode;

/**
 * Receives the verification service's JSON answers, on the request's worker thread.
 */
public interface IdentifyingCodeView {
    void getCodeSuccess(String s);

    void checkCodeSuccess(String s);
}

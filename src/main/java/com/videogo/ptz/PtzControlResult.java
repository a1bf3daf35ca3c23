package com.videogo.ptz;

/**
 * Result of one PTZ or baby-control command: resultCode is the business code (0 = done),
 * errorCode the request error and httpCode the HTTP status of the reply.
 */
public class PtzControlResult {
    public int resultCode;
    public int errorCode;
    public int httpCode;

    public PtzControlResult() {
    }

    public PtzControlResult(int resultCode, int errorCode, int httpCode) {
        this.resultCode = resultCode;
        this.errorCode = errorCode;
        this.httpCode = httpCode;
    }

    @Override
    public String toString() {
        return "PtzControlResult{resultCode=" + resultCode + ", errorCode=" + errorCode + ", httpCode=" + httpCode + "}";
    }
}

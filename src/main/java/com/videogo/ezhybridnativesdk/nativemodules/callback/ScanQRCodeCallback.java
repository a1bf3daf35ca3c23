package com.videogo.ezhybridnativesdk.nativemodules.callback;

/**
 * Result of a QR code scan.
 */
public interface ScanQRCodeCallback {

    void success(String result, String imgPath);

    void fail(int code, String msg);
}

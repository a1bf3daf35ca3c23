package com.videogo.ezhybridnativesdk.nativemodules.interfaces;

import android.app.Activity;
import android.content.Intent;

import com.videogo.ezhybridnativesdk.nativemodules.callback.DownloadImageCallback;
import com.videogo.ezhybridnativesdk.nativemodules.callback.ScanQRCodeCallback;

/**
 * Utilities a page asks the app for: image download, web pages and QR code scanning.
 */
public interface UtilModuleInterface {

    void downloadImage(String imgUrl, Activity activity, DownloadImageCallback callback);

    void openH5(String url);

    int scanQRCode(Activity activity);

    void scanQRCodeResultHandler(Activity activity, int requestCode, int resultCode, Intent data, ScanQRCodeCallback callback);
}

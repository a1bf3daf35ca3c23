package com.videogo.ezhybridnativesdk.nativemodules.callback;

/**
 * Result of an image download: the local file url, empty when the download failed.
 */
public interface DownloadImageCallback {

    void success(String fileUrl);
}

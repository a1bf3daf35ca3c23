/*
 * Receives panorama progress, and its picture path or error code.
 */
package com.videogo.xrouter.service.liveplay;

public interface PtzPanaromaListener {

    void onGenerateFail(int errorCode);

    void onGenerateSuccess(String picturePath);

    void onProgress(int progress);
}

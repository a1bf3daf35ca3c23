package com.videogo.xrouter.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface DownloadService extends IProvider {

    /**
     * Adds a saved picture and its thumbnail to the local album of the camera.
     */
    void insertImageDatabase(Context context, String cameraId, String imgPath, String thumbPath);

    void initDownloadHelper();

    void stopDownloadHelper();
}

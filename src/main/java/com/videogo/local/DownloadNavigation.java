package com.videogo.local;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.videogo.local.download.DownloadHelper;
import com.videogo.xrouter.service.DownloadService;

import java.util.Calendar;

/**
 * Router entry of the local album and the cloud-file download queue for other modules.
 */
@Route(path = "/download111/DownloadHelper", name = "DownloadService", extras = 9)
public class DownloadNavigation implements DownloadService {

    @Override
    public void init(Context context) {
    }

    /**
     * A saved picture (type 0) of the camera, taken now.
     */
    @Override
    public void insertImageDatabase(Context context, String cameraId, String imgPath, String thumbPath) {
        DatabaseUtil.insertImageDatabase(context, cameraId, cameraId, Calendar.getInstance(), imgPath, thumbPath, 0);
    }

    /**
     * Loads the unfinished downloads of the user into the queue.
     */
    @Override
    public void initDownloadHelper() {
        DownloadHelper.getInstance().init();
    }

    /**
     * Drops the queue and stops its downloaders (logout).
     */
    @Override
    public void stopDownloadHelper() {
        DownloadHelper.getInstance().stop();
    }
}

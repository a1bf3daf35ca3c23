package com.videogo.xrouter.service;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.Calendar;

public interface PlayAlbumService extends IProvider {

    /**
     * type 1 is a video, anything else a picture.
     */
    void addImageToAlbum(String deviceId, String channelNo, Calendar time, String originPath, String thumbPath, int type);
}

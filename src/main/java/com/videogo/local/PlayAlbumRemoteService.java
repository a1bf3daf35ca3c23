/*
 * Exposes album insertion as a routed PlayAlbumService: addImageToAlbum passes its arguments, in
 * order, to DatabaseUtil.insertImageDatabase with the context taken from LocalInfo.
 */
package com.videogo.local;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.videogo.util.LocalInfo;
import com.videogo.xrouter.service.PlayAlbumService;

import java.util.Calendar;

@Route(path = "/playerManager/PlayAlbumService", name = "PlayAlbumService", extras = 9)
public class PlayAlbumRemoteService implements PlayAlbumService {
    @Override
    public void init(Context context) {
    }

    @Override
    public void addImageToAlbum(String deviceId, String channelNo, Calendar time, String originPath, String thumbPath, int type) {
        // Any type other than 1 is stored as 0, so it is scanned as image/jpeg.
        DatabaseUtil.insertImageDatabase(LocalInfo.getInstance().getContext(), deviceId, channelNo, time, originPath, thumbPath, type == 1 ? 1 : 0);
    }
}

package com.videogo.data.share;

import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.api.v3.ShareApi;
import com.videogo.http.bean.v3.share.SharePermissionInfoResp;
import com.videogo.http.core.RetrofitFactory;

/**
 * Sharing of devices: what the user may do with a camera shared with them. A camera the user may
 * not view throws the server's error (101048 for playback).
 */
public class ShareRepository extends BaseRepository {

    public static DataRequest<SharePermissionInfoResp, VideoGoNetSDKException> checkSharePermission(final String deviceSerial,
                                                                                                    final int channelNo) {
        return new BaseDataRequest<SharePermissionInfoResp, VideoGoNetSDKException>() {
            @Override
            public SharePermissionInfoResp rawRemote(SharePermissionInfoResp total) throws VideoGoNetSDKException {
                return RetrofitFactory.createV3().create(ShareApi.class).getSharePermission(deviceSerial, channelNo).execute();
            }
        };
    }
}

/*
 * Fetches camera sharing info from the server only, and nothing is stored. The per-camera request
 * runs the batch request for its one device and picks the entry under the key "serial-channelNo".
 * It sets that key on the object it returns.
 */
package com.videogo.data.device;

import android.text.TextUtils;

import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.videogo.data.device.DeviceDataSource.DeviceFilter;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.api.v3.DeviceApi;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.model.v3.device.CameraShareInfo;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Sharing state of cameras, keyed "serial-channelNo". Fetched with the SHARE filter.
 */
public class ShareInfoRepository extends BaseRepository {

    public static DataRequest<Map<String, CameraShareInfo>, VideoGoNetSDKException> getShareInfo(final List<String> deviceSerials) {
        return new BaseDataRequest<Map<String, CameraShareInfo>, VideoGoNetSDKException>() {
            @Override
            public Map<String, CameraShareInfo> rawRemote(Map<String, CameraShareInfo> total) throws VideoGoNetSDKException {
                // One comma-joined request covers all serials. The response's shareInfos map is
                // returned as is and may be null.
                return RetrofitFactory.createV3().create(DeviceApi.class)
                        .getDeviceInfo(TextUtils.join(",", deviceSerials), DeviceFilter.SHARE.name()).execute().shareInfos;
            }
        };
    }

    public static DataRequest<CameraShareInfo, VideoGoNetSDKException> getShareInfo(final String deviceSerial, final int channelNo) {
        return new BaseDataRequest<CameraShareInfo, VideoGoNetSDKException>() {
            @Override
            public CameraShareInfo rawRemote(CameraShareInfo total) throws VideoGoNetSDKException {
                Map<String, CameraShareInfo> infos = getShareInfo(Collections.singletonList(deviceSerial)).remote();
                // For serial "A1" and channel 2 the key is "A1-2"; the map is keyed per camera,
                // not per device.
                String key = deviceSerial + "-" + channelNo;
                // A null map and a missing key both give null, and then no key is set.
                CameraShareInfo info = infos != null ? infos.get(key) : null;
                if (info != null) {
                    info.setKey(key);
                }
                return info;
            }
        };
    }
}

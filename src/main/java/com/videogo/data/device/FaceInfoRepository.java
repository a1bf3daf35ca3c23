/*
 * Turns a list of device serials into a request for their face recognition state. The request does
 * nothing until rawRemote runs; then it joins the serials, queries the v3 device info endpoint
 * with the FACE filter and returns the faceInfos map of the response.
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
import com.videogo.model.v3.device.DeviceFaceInfo;

import java.util.List;
import java.util.Map;

/**
 * Face recognition state of devices. Fetched from the device list interface with the FACE filter.
 */
public class FaceInfoRepository extends BaseRepository {

    /**
     * The FACE data of the devices, by device serial.
     */
    public static DataRequest<Map<String, DeviceFaceInfo>, VideoGoNetSDKException> getFaceInfo(final List<String> deviceSerials) {
        // The anonymous BaseDataRequest keeps the final deviceSerials reference, so the list is
        // joined at fetch time, not at build time.
        return new BaseDataRequest<Map<String, DeviceFaceInfo>, VideoGoNetSDKException>() {
            @Override
            public Map<String, DeviceFaceInfo> rawRemote(Map<String, DeviceFaceInfo> total) throws VideoGoNetSDKException {
                // For ["A1","B2","C3"] the query value is "A1,B2,C3"; the filter argument is
                // DeviceFilter.FACE.name(), that is "FACE".
                return RetrofitFactory.createV3().create(DeviceApi.class)
                        .getDeviceInfo(TextUtils.join(",", deviceSerials), DeviceFilter.FACE.name()).execute().faceInfos;
            }
        };
    }
}

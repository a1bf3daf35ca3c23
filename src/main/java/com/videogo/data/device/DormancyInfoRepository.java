/*
 * Provides a deferred request for the dormancy settings of a batch of devices: getDormancyInfo
 * captures the serial list, and the returned object's rawRemote makes one v3 device info call
 * filtered to DORMANCY and yields the dormancyInfos map from its response. Each rawRemote call
 * repeats the network request.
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
import com.videogo.model.v3.device.DeviceDormancyInfo;

import java.util.List;
import java.util.Map;

/**
 * Dormancy settings of devices. Fetched from the device list interface with the DORMANCY filter.
 */
public class DormancyInfoRepository extends BaseRepository {

    /**
     * The DORMANCY data of the devices, by device serial.
     */
    public static DataRequest<Map<String, DeviceDormancyInfo>, VideoGoNetSDKException> getDormancyInfo(final List<String> deviceSerials) {
        return new BaseDataRequest<Map<String, DeviceDormancyInfo>, VideoGoNetSDKException>() {
            // Declared to throw VideoGoNetSDKException, and nothing here catches it, so a failed
            // lookup reaches the caller rather than turning into an empty map.
            @Override
            public Map<String, DeviceDormancyInfo> rawRemote(Map<String, DeviceDormancyInfo> total) throws VideoGoNetSDKException {
                // A one-element list ["A1"] is sent as "A1" with the filter "DORMANCY"; whatever
                // dormancyInfos holds, including null, is returned as is.
                return RetrofitFactory.createV3().create(DeviceApi.class)
                        .getDeviceInfo(TextUtils.join(",", deviceSerials), DeviceFilter.DORMANCY.name()).execute().dormancyInfos;
            }
        };
    }
}

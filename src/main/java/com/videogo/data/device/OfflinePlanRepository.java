/*
 * Supplies the offline plans of a batch of devices as a deferred request: getOfflinePlan captures
 * the serials, and rawRemote issues one v3 device info call with the OFFLINE filter and returns
 * the offlinePlanInfos map from the response. Nothing is cached in this class, so each remote
 * fetch repeats the call.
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
import com.videogo.model.v3.device.OfflinePlanInfo;

import java.util.List;
import java.util.Map;

/**
 * Offline plans of devices. Fetched from the device list interface with the OFFLINE filter.
 */
public class OfflinePlanRepository extends BaseRepository {

    /**
     * The OFFLINE data of the devices, by device serial.
     */
    public static DataRequest<Map<String, OfflinePlanInfo>, VideoGoNetSDKException> getOfflinePlan(final List<String> deviceSerials) {
        return new BaseDataRequest<Map<String, OfflinePlanInfo>, VideoGoNetSDKException>() {
            // The return type matches the request's data type, so the map from the response is
            // handed back without conversion.
            @Override
            public Map<String, OfflinePlanInfo> rawRemote(Map<String, OfflinePlanInfo> total) throws VideoGoNetSDKException {
                // Serials are comma-joined, so ["A1","B2"] becomes "A1,B2" and a single serial is
                // sent with no comma; the filter is "OFFLINE".
                return RetrofitFactory.createV3().create(DeviceApi.class)
                        .getDeviceInfo(TextUtils.join(",", deviceSerials), DeviceFilter.OFFLINE.name()).execute().offlinePlanInfos;
            }
        };
    }
}

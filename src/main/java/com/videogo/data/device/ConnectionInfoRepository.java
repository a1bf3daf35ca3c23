/*
 * Single request factory for connection data. The serial list is comma-joined and sent with the
 * CONNECTION filter name to the V3 getDeviceInfo call, and the connectionInfos map of the response
 * is returned as it is. There is no local step, nothing is stored, and the class keeps no
 * singleton.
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
import com.videogo.model.v3.device.DeviceConnectionInfo;

import java.util.List;
import java.util.Map;

/**
 * How devices connect (LAN, NAT, ...). Fetched from the device list interface with the CONNECTION filter.
 */
public class ConnectionInfoRepository extends BaseRepository {

    /**
     * The CONNECTION data of the devices, by device serial.
     */
    public static DataRequest<Map<String, DeviceConnectionInfo>, VideoGoNetSDKException> getConnectionInfo(final List<String> deviceSerials) {
        // No MethodType is passed and only rawRemote is overridden, so each run of this request
        // goes to the server.
        return new BaseDataRequest<Map<String, DeviceConnectionInfo>, VideoGoNetSDKException>() {
            @Override
            public Map<String, DeviceConnectionInfo> rawRemote(Map<String, DeviceConnectionInfo> total) throws VideoGoNetSDKException {
                // For example, serials [A1, B2, C3] go out as "A1,B2,C3" with the filter string
                // "CONNECTION", the name of the enum constant.
                return RetrofitFactory.createV3().create(DeviceApi.class)
                        .getDeviceInfo(TextUtils.join(",", deviceSerials), DeviceFilter.CONNECTION.name()).execute().connectionInfos;
            }
        };
    }
}

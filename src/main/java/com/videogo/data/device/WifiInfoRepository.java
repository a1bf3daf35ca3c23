/*
 * Fetches the Wi-Fi data of several devices in one server request and returns it keyed by serial;
 * nothing is stored.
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
import com.videogo.model.v3.device.DeviceWifiInfo;

import java.util.List;
import java.util.Map;

/**
 * Wi-Fi of devices. Fetched from the device list interface with the WIFI filter.
 */
public class WifiInfoRepository extends BaseRepository {

    /**
     * The WIFI data of the devices, by device serial.
     */
    public static DataRequest<Map<String, DeviceWifiInfo>, VideoGoNetSDKException> getWifiInfo(final List<String> deviceSerials) {
        return new BaseDataRequest<Map<String, DeviceWifiInfo>, VideoGoNetSDKException>() {
            @Override
            public Map<String, DeviceWifiInfo> rawRemote(Map<String, DeviceWifiInfo> total) throws VideoGoNetSDKException {
                // All serials are joined with commas into one request, and an empty list sends an
                // empty string. The wifiInfos map is returned as is and may be null.
                return RetrofitFactory.createV3().create(DeviceApi.class)
                        .getDeviceInfo(TextUtils.join(",", deviceSerials), DeviceFilter.WIFI.name()).execute().wifiInfos;
            }
        };
    }
}

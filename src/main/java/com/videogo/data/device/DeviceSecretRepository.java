/*
 * Builds a request that, when its remote step runs, asks the v3 device info endpoint for the
 * secret keys of several devices in one call and returns the map from the response. The serial
 * list is captured when the request is built and read only when the remote step runs, so changes
 * made to the list in between are seen.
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
import com.videogo.model.v3.device.DeviceSecretKeyInfo;

import java.util.List;
import java.util.Map;

/**
 * Secret keys of devices. Fetched from the device list interface with the SECRET_KEY filter.
 */
public class DeviceSecretRepository extends BaseRepository {

    /**
     * Callers get a request object and no network traffic happens here; the lookup itself lives in
     * rawRemote below.
     */
    public static DataRequest<Map<String, DeviceSecretKeyInfo>, VideoGoNetSDKException> getSecretKeyInfo(final List<String> deviceSerials) {
        return new BaseDataRequest<Map<String, DeviceSecretKeyInfo>, VideoGoNetSDKException>() {
            @Override
            public Map<String, DeviceSecretKeyInfo> rawRemote(Map<String, DeviceSecretKeyInfo> total) throws VideoGoNetSDKException {
                // Serials are joined with commas, so ["A1","B2"] becomes "A1,B2", and the filter
                // is the enum constant's name "SECRET_KEY"; the API proxy is created anew on every
                // invocation, and the secretKeyInfos field of the executed response is returned
                // directly.
                return RetrofitFactory.createV3().create(DeviceApi.class)
                        .getDeviceInfo(TextUtils.join(",", deviceSerials), DeviceFilter.SECRET_KEY.name()).execute().secretKeyInfos;
            }
        };
    }
}

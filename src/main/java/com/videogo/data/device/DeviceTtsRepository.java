/*
 * Wraps a single v3 device info lookup, filtered to TTS, in a request object whose remote step
 * returns the TTS server data for a batch of devices keyed by serial. Building the request through
 * getTtsInfo does no I/O; the lookup runs each time rawRemote is called.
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
import com.videogo.model.v3.device.DeviceTtsInfo;

import java.util.List;
import java.util.Map;

/**
 * TTS servers of devices. Fetched from the device list interface with the TTS filter.
 */
public class DeviceTtsRepository extends BaseRepository {

    /**
     * The TTS data of the devices, by device serial.
     */
    public static DataRequest<Map<String, DeviceTtsInfo>, VideoGoNetSDKException> getTtsInfo(final List<String> deviceSerials) {
        return new BaseDataRequest<Map<String, DeviceTtsInfo>, VideoGoNetSDKException>() {
            // Any VideoGoNetSDKException from the lookup is declared here and propagates out of
            // rawRemote unchanged.
            @Override
            public Map<String, DeviceTtsInfo> rawRemote(Map<String, DeviceTtsInfo> total) throws VideoGoNetSDKException {
                // With serials ["A1","B2"] the request carries "A1,B2" and the filter "TTS"; the
                // response's ttsServers map is returned without copying or filtering.
                return RetrofitFactory.createV3().create(DeviceApi.class)
                        .getDeviceInfo(TextUtils.join(",", deviceSerials), DeviceFilter.TTS.name()).execute().ttsServers;
            }
        };
    }
}

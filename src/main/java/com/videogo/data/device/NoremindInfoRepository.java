/*
 * Fetches the message no-remind state of several devices through one v3 device info call filtered
 * to UN_REMIND. The call is wrapped in a request object from getNoremindInfo, so it is made only
 * when rawRemote runs, and the result is the unRemindInfos map taken straight from the response.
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
import com.videogo.model.v3.device.DeviceNoremindInfo;

import java.util.List;
import java.util.Map;

/**
 * Message no-remind state of devices. Fetched from the device list interface with the UN_REMIND filter.
 */
public class NoremindInfoRepository extends BaseRepository {

    /**
     * The UN_REMIND data of the devices, by device serial.
     */
    public static DataRequest<Map<String, DeviceNoremindInfo>, VideoGoNetSDKException> getNoremindInfo(final List<String> deviceSerials) {
        return new BaseDataRequest<Map<String, DeviceNoremindInfo>, VideoGoNetSDKException>() {
            // Runs on every remote fetch: a fresh DeviceApi proxy is built and the request
            // executed, with VideoGoNetSDKException passed on to the caller.
            @Override
            public Map<String, DeviceNoremindInfo> rawRemote(Map<String, DeviceNoremindInfo> total) throws VideoGoNetSDKException {
                // The filter sent is the enum name "UN_REMIND", matching the constant exactly;
                // serials ["A1","B2"] go out as the single string "A1,B2".
                return RetrofitFactory.createV3().create(DeviceApi.class)
                        .getDeviceInfo(TextUtils.join(",", deviceSerials), DeviceFilter.UN_REMIND.name()).execute().unRemindInfos;
            }
        };
    }
}

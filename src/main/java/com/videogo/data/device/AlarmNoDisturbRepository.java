/*
 * Single request factory for no-disturb settings. It joins the serials into one comma-separated
 * string, sends it with the NODISTURB_2 filter name to the V3 getDeviceInfo call and returns the
 * alarmNodisturbInfos map of the response. There is no local step, nothing is stored, and the
 * class keeps no singleton.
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
import com.videogo.model.v3.device.AlarmNoDisturbInfo;

import java.util.List;
import java.util.Map;

/**
 * Alarm no-disturb settings of devices. Fetched from the device list interface with the NODISTURB_2 filter.
 */
public class AlarmNoDisturbRepository extends BaseRepository {

    /**
     * The NODISTURB_2 data of the devices, by device serial.
     */
    public static DataRequest<Map<String, AlarmNoDisturbInfo>, VideoGoNetSDKException> getAlarmNoDisturb(final List<String> deviceSerials) {
        // No MethodType is passed here, unlike the WRITE requests elsewhere, and only rawRemote is
        // overridden.
        return new BaseDataRequest<Map<String, AlarmNoDisturbInfo>, VideoGoNetSDKException>() {
            @Override
            public Map<String, AlarmNoDisturbInfo> rawRemote(Map<String, AlarmNoDisturbInfo> total) throws VideoGoNetSDKException {
                // For example, serials [A1, B2] are sent as "A1,B2" together with the filter
                // string "NODISTURB_2", which is the enum constant's name.
                return RetrofitFactory.createV3().create(DeviceApi.class)
                        .getDeviceInfo(TextUtils.join(",", deviceSerials), DeviceFilter.NODISTURB_2.name()).execute().alarmNodisturbInfos;
            }
        };
    }
}

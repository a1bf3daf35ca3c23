/*
 * Fetches defence-schedule data for several devices in one server call. The serials are joined
 * with commas, so ["A", "B"] becomes "A,B", and sent to the device info endpoint along with the
 * DEFENCE_V2 filter's enum name. The request has only a remote step and returns the response's
 * defenceScheduleInfos map as received.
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
import com.videogo.model.v3.device.DeviceDefenceScheduleV2;

import java.util.List;
import java.util.Map;

/**
 * Defence schedules of devices. Fetched from the device list interface with the DEFENCE_V2 filter.
 */
public class DefenceScheduleRepository extends BaseRepository {

    /**
     * The DEFENCE_V2 data of the devices, by device serial.
     */
    public static DataRequest<Map<String, DeviceDefenceScheduleV2>, VideoGoNetSDKException> getDefenceScheduleV2(final List<String> deviceSerials) {
        return new BaseDataRequest<Map<String, DeviceDefenceScheduleV2>, VideoGoNetSDKException>() {
            @Override
            public Map<String, DeviceDefenceScheduleV2> rawRemote(Map<String, DeviceDefenceScheduleV2> total) throws VideoGoNetSDKException {
                // There is no local step, so nothing is stored or read back here; each run goes to
                // the API and returns only one field of the parsed response.
                return RetrofitFactory.createV3().create(DeviceApi.class)
                        .getDeviceInfo(TextUtils.join(",", deviceSerials), DeviceFilter.DEFENCE_V2.name()).execute().defenceScheduleInfos;
            }
        };
    }
}

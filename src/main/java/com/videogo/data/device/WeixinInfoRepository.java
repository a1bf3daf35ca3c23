/*
 * Fetches the Weixin binding data of several devices in one server request and returns it keyed by
 * serial, without storing it.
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
import com.videogo.model.v3.device.DeviceWeixinInfo;

import java.util.List;
import java.util.Map;

/**
 * Weixin binding of devices. Fetched from the device list interface with the WEIXIN filter.
 */
public class WeixinInfoRepository extends BaseRepository {

    /**
     * The WEIXIN data of the devices, by device serial.
     */
    public static DataRequest<Map<String, DeviceWeixinInfo>, VideoGoNetSDKException> getWeixinInfo(final List<String> deviceSerials) {
        return new BaseDataRequest<Map<String, DeviceWeixinInfo>, VideoGoNetSDKException>() {
            @Override
            public Map<String, DeviceWeixinInfo> rawRemote(Map<String, DeviceWeixinInfo> total) throws VideoGoNetSDKException {
                // Serials are joined with commas, e.g. ["A1","B2"] becomes "A1,B2". The
                // weixinInfos field of the response is returned as is and may be null, so callers
                // must handle null.
                return RetrofitFactory.createV3().create(DeviceApi.class)
                        .getDeviceInfo(TextUtils.join(",", deviceSerials), DeviceFilter.WEIXIN.name()).execute().weixinInfos;
            }
        };
    }
}

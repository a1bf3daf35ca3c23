/*
 * One write request that forwards a delay-sleep command for a device channel to the V3 device API.
 * Nothing is read or stored locally.
 */
package com.videogo.data.device;

import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.oblatix.ezdatasource.compiler.annotations.MethodType;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.api.v3.DeviceApi;
import com.videogo.http.core.RetrofitFactory;

/**
 * Battery management of battery cameras.
 */
public class BatteryManageRepository extends BaseRepository {

    /**
     * Asks the device to put off its sleep (type 1 while playing, 4 while talking).
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> sendDelaySleep(final String deviceSerial, final int channelNo, final int type) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>(MethodType.WRITE) {
            @Override
            public Boolean rawRemote(Boolean total) throws VideoGoNetSDKException {
                // The response is discarded, and the request yields true once the call returns
                // without throwing VideoGoNetSDKException.
                RetrofitFactory.createV3().create(DeviceApi.class).sendDelaySleep(deviceSerial, channelNo, type).execute();
                return true;
            }
        };
    }
}

/*
 * Fetches the batteries of a device channel through a Retrofit interface declared here. The serial
 * and channel fill the path, and key goes as a query parameter. The request is remote only and
 * turns a missing battery list into an empty one.
 */
package com.videogo.data.datasource;

import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.videogo.data.bean.DeviceBatteryInfo;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.http.core.adapter.call.OblatixCall;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Batteries of a device (key names the battery set, e.g. multiPower).
 */
public class PlayerDeviceBatteryRepository extends BaseRepository {

    /**
     * Retrofit leaves out a query parameter whose value is null, so a null key sends the path with
     * no key.
     */
    public interface BatteryApi {
        @GET("v3/devices/{deviceSerial}/{channelNo}/batteries")
        OblatixCall<BatteryResp> getDeviceBatteryInfo(@Path("deviceSerial") String deviceSerial,
                                                      @Path("channelNo") int channelNo,
                                                      @Query("key") String key);
    }

    public static class BatteryResp extends BaseRespV3 {
        /**
         * May be absent from the response; the request below turns that into an empty list.
         */
        public List<DeviceBatteryInfo> batteries;
    }

    public static DataRequest<List<DeviceBatteryInfo>, VideoGoNetSDKException> getDeviceBatteryInfo(final String deviceSerial,
                                                                                                   final int channelNo,
                                                                                                   final String key) {
        return new BaseDataRequest<List<DeviceBatteryInfo>, VideoGoNetSDKException>() {
            @Override
            public List<DeviceBatteryInfo> rawRemote(List<DeviceBatteryInfo> total) throws VideoGoNetSDKException {
                // A new service is created from the factory on each run; nothing is cached or
                // stored.
                List<DeviceBatteryInfo> batteries = RetrofitFactory.createV3().create(BatteryApi.class)
                        .getDeviceBatteryInfo(deviceSerial, channelNo, key).execute().batteries;
                return batteries != null ? batteries : new ArrayList<DeviceBatteryInfo>();
            }
        };
    }
}

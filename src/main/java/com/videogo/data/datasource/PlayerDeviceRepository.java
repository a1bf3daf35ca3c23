/*
 * Builds remote-only requests about a device for the player, using DeviceApi for the VTM info and
 * a Retrofit interface declared here for shunt authorisation. The status is read per device, while
 * enabling also names a channel. None of the results is stored.
 */
package com.videogo.data.datasource;

import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.oblatix.ezdatasource.compiler.annotations.MethodType;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.api.v3.DeviceApi;
import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.http.core.adapter.call.OblatixCall;
import com.videogo.model.v3.device.VTMInfo;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * What the player asks the server about a device: the VTM (streaming server) of a camera and the
 * shunt (traffic) authorisation of the device.
 */
public class PlayerDeviceRepository extends BaseRepository {

    /**
     * The status path holds only the serial, while the enable path also carries the channel.
     */
    public interface ShuntApi {
        @GET("v3/devices/{deviceSerial}/shunt/auth")
        OblatixCall<ShuntAuthResp> getShuntAuthStatus(@Path("deviceSerial") String deviceSerial);

        @POST("v3/devices/{deviceSerial}/{channelNo}/shunt/auth")
        OblatixCall<BaseRespV3> enableShuntAuth(@Path("deviceSerial") String deviceSerial,
                                                @Path("channelNo") int channelNo);
    }

    public static class ShuntAuthResp extends BaseRespV3 {
        /**
         * A primitive field, so a response that lacks it reads as false.
         */
        public boolean authorized;
    }

    public static DataRequest<VTMInfo, VideoGoNetSDKException> getVTMInfo(final String deviceSerial, final int channelNo) {
        return new BaseDataRequest<VTMInfo, VideoGoNetSDKException>() {
            @Override
            public VTMInfo rawRemote(VTMInfo total) throws VideoGoNetSDKException {
                // Returns only the vtmInfo field of the response.
                return RetrofitFactory.createV3().create(DeviceApi.class).getVTMInfo(deviceSerial, channelNo).execute().vtmInfo;
            }
        };
    }

    /**
     * Whether the user authorised the device to use shunt traffic.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> getShuntAuthStatus(final String deviceSerial) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            public Boolean rawRemote(Boolean total) throws VideoGoNetSDKException {
                // The boolean is boxed on return, so this request never yields null.
                return RetrofitFactory.createV3().create(ShuntApi.class).getShuntAuthStatus(deviceSerial).execute().authorized;
            }
        };
    }

    public static DataRequest<Boolean, VideoGoNetSDKException> enableShuntAuth(final String deviceSerial, final int channelNo) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>(MethodType.WRITE) {
            @Override
            public Boolean rawRemote(Boolean total) throws VideoGoNetSDKException {
                // The response body is not read; a failing call comes back as the thrown
                // exception, so true only means that execute returned.
                RetrofitFactory.createV3().create(ShuntApi.class).enableShuntAuth(deviceSerial, channelNo).execute();
                return true;
            }
        };
    }
}

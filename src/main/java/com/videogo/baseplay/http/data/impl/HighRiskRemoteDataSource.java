/*
 * Asks the v3 server whether one device serial has the high-risk permission and returns the
 * server's flag. The request runs synchronously through a Retrofit interface built by
 * RetrofitFactory.
 */
package com.videogo.baseplay.http.data.impl;

import com.oblatix.ezdatasource.BaseDataSource;
import com.oblatix.ezdatasource.BaseRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.http.core.adapter.call.OblatixCall;

import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Asks the server whether the user may go on using a device marked as high-risk.
 */
public class HighRiskRemoteDataSource extends BaseDataSource {

    public interface HighRiskApi {
        @GET("v3/devices/{deviceSerial}/risk/permission")
        OblatixCall<HighRiskPermissionResp> getHighRiskPermission(@Path("deviceSerial") String deviceSerial);
    }

    public static class HighRiskPermissionResp extends BaseRespV3 {
        public boolean permission;
    }

    public HighRiskRemoteDataSource(BaseRepository repository) {
        super(repository);
    }

    public Boolean HighRiskPermission(String deviceSerial) throws VideoGoNetSDKException {
        // execute blocks the calling thread until the response arrives, and only the permission
        // field of the response is returned.
        return RetrofitFactory.createV3().create(HighRiskApi.class).getHighRiskPermission(deviceSerial).execute().permission;
    }
}

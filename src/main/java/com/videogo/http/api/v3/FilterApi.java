package com.videogo.http.api.v3;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.http.core.adapter.call.OblatixCall;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Fetches again the data of one DeviceFilter for resources whose list reply failed it. The reply
 * maps each resource id to an object keyed by the filter name (read from BaseRespV3.body).
 */
public interface FilterApi {

    @GET("v3/devices/resources/filter")
    OblatixCall<BaseRespV3> getFilter(@Query("filter") String filter,
                                      @Query("cameraResourceIds") String cameraResourceIds,
                                      @Query("aiResourceIds") String aiResourceIds);
}

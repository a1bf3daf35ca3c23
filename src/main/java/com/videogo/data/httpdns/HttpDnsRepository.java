/*
 * Fetches the HTTP DNS configuration string from the v3 server and keeps the last fetched value in
 * a static field. The local step returns that field, which is null until a remote fetch has run.
 * The remote step overwrites it with whatever the server sent, null included, so a later local
 * read sees the latest answer.
 */
package com.videogo.data.httpdns;

import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.http.core.adapter.call.OblatixCall;

import retrofit2.http.GET;

/**
 * The HTTP DNS configuration of the app (the domains to resolve over HTTP), kept in memory once
 * fetched.
 */
public class HttpDnsRepository extends BaseRepository {

    public interface HttpDnsApi {
        @GET("v3/configurations/httpdns")
        OblatixCall<HttpDnsConfigResp> getHttpDnsConfig();
    }

    public static class HttpDnsConfigResp extends BaseRespV3 {
        public String httpDnsConfig;
    }

    /**
     * Volatile so a value written by the remote step on one thread is seen by local reads on
     * another.
     */
    public static volatile String httpDnsConfig;

    public static DataRequest<String, VideoGoNetSDKException> getHttpDnsConfig() {
        return new BaseDataRequest<String, VideoGoNetSDKException>() {
            @Override
            public String rawLocal(String total) {
                return httpDnsConfig;
            }

            @Override
            public String rawRemote(String total) throws VideoGoNetSDKException {
                httpDnsConfig = RetrofitFactory.createV3().create(HttpDnsApi.class).getHttpDnsConfig().execute().httpDnsConfig;
                return httpDnsConfig;
            }
        };
    }
}

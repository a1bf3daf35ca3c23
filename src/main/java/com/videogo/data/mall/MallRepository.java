/*
 * Builds a request that fetches the mall page configuration through the Retrofit client from
 * RetrofitFactory.createMall. There is no local step, so each run goes to the network. The data
 * field of the response is handed back as is, and may be null.
 */
package com.videogo.data.mall;

import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.bean.v3.BaseMallResp;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.http.core.adapter.call.OblatixCall;
import com.videogo.model.v3.mall.MallConfigInfo;

import retrofit2.http.GET;

/**
 * The mall api server.
 */
public class MallRepository extends BaseRepository {

    public interface MallApi {
        @GET("mallapi/config")
        OblatixCall<MallConfigResp> getMallConfig();
    }

    public static class MallConfigResp extends BaseMallResp {
        public MallConfigInfo data;
    }

    /**
     * How the mall page is laid out (footer tabs, entry, version).
     */
    public static DataRequest<MallConfigInfo, VideoGoNetSDKException> getMallConfig() {
        return new BaseDataRequest<MallConfigInfo, VideoGoNetSDKException>() {
            @Override
            public MallConfigInfo rawRemote(MallConfigInfo total) throws VideoGoNetSDKException {
                // A failed call surfaces as the VideoGoNetSDKException thrown by execute, and
                // nothing is kept in memory or in a store.
                return RetrofitFactory.createMall().create(MallApi.class).getMallConfig().execute().data;
            }
        };
    }
}

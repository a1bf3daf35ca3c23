/*
 * Builds a request that asks the store server, through the client from
 * RetrofitFactory.createStore, whether the user has a store account. The request has only a remote
 * step, so each run calls the server.
 */
package com.videogo.data.mall;

import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.bean.v3.BaseStoreResp;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.http.core.adapter.call.OblatixCall;

import retrofit2.http.GET;

/**
 * The store (shop) server.
 */
public class StoreRepository extends BaseRepository {

    public interface StoreApi {
        @GET("api/account/type")
        OblatixCall<AccountTypeResp> getAccountType();
    }

    public static class AccountTypeResp extends BaseStoreResp {
        /**
         * A primitive, so it is never null, and rawRemote boxes it into the Boolean result.
         */
        public boolean osAccount;
    }

    /**
     * Whether the user has a store account.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> getAccountType() {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            public Boolean rawRemote(Boolean total) throws VideoGoNetSDKException {
                return RetrofitFactory.createStore().create(StoreApi.class).getAccountType().execute().osAccount;
            }
        };
    }
}

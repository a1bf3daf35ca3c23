/*
 * Builds a request that fetches the React Native package list for an account through
 * ReactNativeApi on the v3 client. There is only a remote step, and a response without a package
 * list yields an empty list rather than null.
 */
package com.videogo.data.reactnative;

import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.api.v3.ReactNativeApi;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.model.v3.reactnative.YSRNModulePakageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * React Native bundles the server offers the account.
 */
public class ReactNativeRepository extends BaseRepository {

    public static DataRequest<List<YSRNModulePakageInfo>, VideoGoNetSDKException> getRnPakageConfigration(final String account) {
        return new BaseDataRequest<List<YSRNModulePakageInfo>, VideoGoNetSDKException>() {
            @Override
            public List<YSRNModulePakageInfo> rawRemote(List<YSRNModulePakageInfo> total) throws VideoGoNetSDKException {
                List<YSRNModulePakageInfo> packages = RetrofitFactory.createV3().create(ReactNativeApi.class)
                        .getRnPakageConfigration(account).execute().rnPackages;
                // Gives an empty mutable list rather than null when rnPackages is absent.
                return packages != null ? packages : new ArrayList<YSRNModulePakageInfo>();
            }
        };
    }
}

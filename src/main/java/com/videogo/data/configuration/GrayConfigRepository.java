/*
 * Reads and refreshes staged feature switches. Each getGrayConfig request has a local half that
 * queries the user's store by grayType and a remote half that goes through fetch. fetch asks the
 * server for the given types, deletes the stored rows of those types and saves the reply. The
 * single-type request returns the first switch of the reply or null, while the varargs request
 * returns the whole list. Every store opened here is tied to the lazily built singleton.
 */
package com.videogo.data.configuration;

import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.oblatix.ezdatasource.db.Query;
import com.videogo.data.db.RealmDataSource;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.api.v3.ConfigurationApi;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.model.v3.configuration.GrayConfigInfo;
import com.videogo.model.v3.configuration.GrayConfigType;
import com.videogo.util.GlobalVariable;

import java.util.ArrayList;
import java.util.List;

/**
 * Gray (staged) configuration switches of the user, one GrayConfigInfo per GrayConfigType (its
 * grayType is the key of the type). The server's switches are stored in the user's store, where
 * GrayConfigType reads them.
 */
public class GrayConfigRepository extends BaseRepository {

    public static volatile GrayConfigRepository mInstance;

    /**
     * Double-checked locking on the volatile field builds a single instance on first use; that
     * instance is passed to every store this class opens.
     */
    public static GrayConfigRepository getInstance() {
        if (mInstance == null) {
            synchronized (GrayConfigRepository.class) {
                if (mInstance == null) {
                    mInstance = new GrayConfigRepository();
                }
            }
        }
        return mInstance;
    }

    public static DataRequest<GrayConfigInfo, VideoGoNetSDKException> getGrayConfig(final GrayConfigType type) {
        return new BaseDataRequest<GrayConfigInfo, VideoGoNetSDKException>() {
            @Override
            public GrayConfigInfo rawLocal(GrayConfigInfo total) {
                // Matches the stored row whose grayType equals the type's key; the result is null
                // when none is stored.
                return new RealmDataSource(getInstance()).selectOne(GrayConfigInfo.class,
                        new Query().equalTo("grayType", type.key));
            }

            @Override
            public GrayConfigInfo rawRemote(GrayConfigInfo total) throws VideoGoNetSDKException {
                List<GrayConfigInfo> infos = fetch(type);
                // An empty reply gives null rather than an exception, even though fetch has by
                // then cleared the stored row of the type.
                return infos.isEmpty() ? null : infos.get(0);
            }
        };
    }

    public static DataRequest<List<GrayConfigInfo>, VideoGoNetSDKException> getGrayConfig(final GrayConfigType... types) {
        return new BaseDataRequest<List<GrayConfigInfo>, VideoGoNetSDKException>() {
            @Override
            public List<GrayConfigInfo> rawLocal(List<GrayConfigInfo> total) {
                // Keys are copied in the order of the types for the in query; zero types give an
                // empty key array.
                Integer[] keys = new Integer[types.length];
                for (int i = 0; i < types.length; i++) {
                    keys[i] = types[i].key;
                }
                return new RealmDataSource(getInstance()).select(GrayConfigInfo.class, new Query().in("grayType", keys));
            }

            @Override
            public List<GrayConfigInfo> rawRemote(List<GrayConfigInfo> total) throws VideoGoNetSDKException {
                return fetch(types);
            }
        };
    }

    /**
     * Asks the server for the switches of the types (their keys, comma separated) and stores
     * them in place of the stored ones.
     */
    static List<GrayConfigInfo> fetch(GrayConfigType... types) throws VideoGoNetSDKException {
        StringBuilder keys = new StringBuilder();
        Integer[] keyArray = new Integer[types.length];
        // Builds the comma separated key string and the key array in one pass; types with keys 3
        // and 7 give 3,7 and [3, 7].
        for (int i = 0; i < types.length; i++) {
            if (i > 0) {
                keys.append(',');
            }
            keys.append(types[i].key);
            keyArray[i] = types[i].key;
        }
        List<GrayConfigInfo> infos = RetrofitFactory.createV3().create(ConfigurationApi.class)
                .getGrayConfigInfo(keys.toString(), GlobalVariable.USERCONFIG.get()).execute().grayConfigInfos;
        if (infos == null) {
            infos = new ArrayList<>();
        }
        RealmDataSource dataSource = new RealmDataSource(getInstance());
        // Delete comes before save, so a type the server leaves out of its reply is removed from
        // the store rather than keeping an old switch.
        dataSource.delete(GrayConfigInfo.class, new Query().in("grayType", keyArray));
        dataSource.save(GrayConfigInfo.class, infos);
        return infos;
    }
}

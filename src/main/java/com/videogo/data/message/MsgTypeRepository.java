/*
 * Looks up which message list a sub type belongs to. The local step reads one MsgSubTypeInfo by
 * subType from the repository's store. The remote step downloads the full sub type table, replaces
 * the stored table with it, then reads the requested entry back from the store. Both steps
 * therefore answer with the same query.
 */
package com.videogo.data.message;

import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.oblatix.ezdatasource.db.Query;
import com.videogo.data.db.RealmDataSource;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.http.core.adapter.call.OblatixCall;
import com.videogo.model.v3.message.MsgSubTypeInfo;

import java.util.List;

import retrofit2.http.GET;

/**
 * Message types: which type of message list each sub type belongs to. Fetched from the server and
 * kept in the user's store.
 */
public class MsgTypeRepository extends BaseRepository {

    public interface MsgTypeApi {
        @GET("v3/unifiedmsg/types")
        OblatixCall<MsgTypeResp> getMsgSubTypes();
    }

    public static class MsgTypeResp extends BaseRespV3 {
        public List<MsgSubTypeInfo> subTypes;
    }

    public static volatile MsgTypeRepository mInstance;

    public static MsgTypeRepository getInstance() {
        if (mInstance == null) {
            synchronized (MsgTypeRepository.class) {
                if (mInstance == null) {
                    mInstance = new MsgTypeRepository();
                }
            }
        }
        return mInstance;
    }

    public static DataRequest<MsgSubTypeInfo, VideoGoNetSDKException> getMsgSubTypeInfo(final int subType) {
        return new BaseDataRequest<MsgSubTypeInfo, VideoGoNetSDKException>() {
            @Override
            public MsgSubTypeInfo rawLocal(MsgSubTypeInfo total) {
                return new RealmDataSource(getInstance()).selectOne(MsgSubTypeInfo.class, new Query().equalTo("subType", subType));
            }

            @Override
            public MsgSubTypeInfo rawRemote(MsgSubTypeInfo total) throws VideoGoNetSDKException {
                List<MsgSubTypeInfo> subTypes = RetrofitFactory.createV3().create(MsgTypeApi.class).getMsgSubTypes().execute().subTypes;
                // An absent list returns null and leaves the stored table untouched.
                if (subTypes == null) {
                    return null;
                }
                RealmDataSource dataSource = new RealmDataSource(getInstance());
                // Deletes with no query before saving, so the store holds only the latest server
                // list and sub types the server dropped do not linger.
                dataSource.delete(MsgSubTypeInfo.class, null);
                dataSource.save(MsgSubTypeInfo.class, subTypes);
                // The entry comes back as read from the store, so a subType missing from the
                // server's list gives no result.
                return dataSource.selectOne(MsgSubTypeInfo.class, new Query().equalTo("subType", subType));
            }
        };
    }
}

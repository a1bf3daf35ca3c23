/*
 * Keeps the user's unified messages. List pages come from the v3 server and are cached in the
 * store named with "msg", while single messages the user opened go to a separate "select_msg"
 * store. Each stored message carries a key made of its list type and id, set by
 * MsgInfo.generateKey before saving, and lookups rely on that matching the type_msgId form that
 * key() builds. getMsgInfos reads a page from the cache in rawLocal and refreshes it from the
 * server in rawRemote, and readMsgInfos updates the server first, then the cached copies.
 */
package com.videogo.data.message;

import android.text.TextUtils;

import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.oblatix.ezdatasource.compiler.annotations.MethodType;
import com.videogo.data.db.RealmDataSource;
import com.videogo.data.db.RealmManager;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.http.core.adapter.call.OblatixCall;
import com.videogo.model.v3.message.MsgInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * The unified messages of the user. A message is kept under the key of its list type
 * (MsgInfo.generateKey). The messages a list request returns are kept in the message store; a
 * message saved on its own (one the user opened) goes to the selected-message store.
 */
public class MsgRepository extends BaseRepository {

    public interface MsgApi {
        @GET("v3/unifiedmsg/list")
        OblatixCall<MsgListResp> getMsgInfos(@Query("filterType") int filterType,
                                             @Query("regionId") String regionId,
                                             @Query("position") String position,
                                             @Query("code") String code,
                                             @Query("index") long index,
                                             @Query("size") int size);

        @FormUrlEncoded
        @PUT("v3/unifiedmsg/read")
        OblatixCall<BaseRespV3> readMsgInfos(@Field("type") int type,
                                             @Field("msgIds") String msgIds);
    }

    public static class MsgListResp extends BaseRespV3 {
        public List<MsgInfo> msgInfos;
    }

    /**
     * Double-checked lazy singleton; volatile makes the constructed instance visible to other
     * threads once it is set.
     */
    public static volatile MsgRepository mInstance;

    public static MsgRepository getInstance() {
        if (mInstance == null) {
            synchronized (MsgRepository.class) {
                if (mInstance == null) {
                    mInstance = new MsgRepository();
                }
            }
        }
        return mInstance;
    }

    /**
     * A new data source is built on each call, bound to the singleton. messages() and selected()
     * differ only in store name, so a message saved by saveMsgInfo is not visible to getMsgInfo,
     * and the reverse holds too.
     */
    private static RealmDataSource messages() {
        return new RealmDataSource(getInstance(), RealmManager.getRealmName(false, "msg"));
    }

    private static RealmDataSource selected() {
        return new RealmDataSource(getInstance(), RealmManager.getRealmName(false, "select_msg"));
    }

    /**
     * Builds the stored key, e.g. type 2 and msgId "abc" give "2_abc".
     */
    private static String key(int type, String msgId) {
        return type + "_" + msgId;
    }

    /**
     * A page of messages of the filter, newest first: the kept ones, then the server's.
     */
    public static DataRequest<List<MsgInfo>, VideoGoNetSDKException> getMsgInfos(final int filterType, final String regionId,
                                                                               final String position, final String code,
                                                                               final long index, final int size) {
        return new BaseDataRequest<List<MsgInfo>, VideoGoNetSDKException>() {
            @Override
            public List<MsgInfo> rawLocal(List<MsgInfo> total) {
                // All kept messages are read, latest alarmStartTime first, and filtered in memory
                // rather than by the query.
                List<MsgInfo> all = messages().select(MsgInfo.class, new com.oblatix.ezdatasource.db.Query().sort("alarmStartTime", false));
                List<MsgInfo> page = new ArrayList<>();
                String prefix = filterType + "_";
                for (MsgInfo info : all) {
                    // Keeps messages of this filter type that are older than index when index is
                    // positive, while index 0 or less means the first page. E.g. filterType 3,
                    // index 1700, size 2 over "3_a"(1800), "3_b"(1600), "4_c"(1500), "3_d"(1400)
                    // gives [3_b, 3_d].
                    if (info.getKey() != null && info.getKey().startsWith(prefix) && (index <= 0 || info.getAlarmStartTime() < index)) {
                        page.add(info);
                        if (page.size() >= size) {
                            break;
                        }
                    }
                }
                return page;
            }

            @Override
            public List<MsgInfo> rawRemote(List<MsgInfo> total) throws VideoGoNetSDKException {
                List<MsgInfo> infos = RetrofitFactory.createV3().create(MsgApi.class)
                        .getMsgInfos(filterType, regionId, position, code, index, size).execute().msgInfos;
                if (infos == null) {
                    return new ArrayList<>();
                }
                // Stamps each message with the filter type before saving, so the local page filter
                // and key() lookups find it under this list type.
                for (MsgInfo info : infos) {
                    info.generateKey(filterType);
                }
                // Messages the server no longer returns stay in the store, because nothing is
                // deleted here.
                messages().save(MsgInfo.class, infos);
                return infos;
            }
        };
    }

    /**
     * Reads from the list cache only, with no remote step, so a message that was never stored
     * cannot be fetched here.
     */
    public static DataRequest<MsgInfo, Exception> getMsgInfo(final int type, final String msgId) {
        return new BaseDataRequest<MsgInfo, Exception>() {
            @Override
            public MsgInfo rawLocal(MsgInfo total) {
                return messages().selectOne(MsgInfo.class, new com.oblatix.ezdatasource.db.Query().equalTo("key", key(type, msgId)));
            }
        };
    }

    public static DataRequest<MsgInfo, Exception> getSelectMsgInfo(final int type, final String msgId) {
        return new BaseDataRequest<MsgInfo, Exception>() {
            @Override
            public MsgInfo rawLocal(MsgInfo total) {
                return selected().selectOne(MsgInfo.class, new com.oblatix.ezdatasource.db.Query().equalTo("key", key(type, msgId)));
            }
        };
    }

    public static DataRequest<Boolean, Exception> saveMsgInfo(final int type, final MsgInfo msgInfo) {
        return new BaseDataRequest<Boolean, Exception>(MethodType.WRITE) {
            @Override
            public Boolean rawLocal(Boolean total) {
                // generateKey changes the passed MsgInfo itself. It must run before save so that
                // getSelectMsgInfo(type, msgId) can find the message.
                msgInfo.generateKey(type);
                selected().save(MsgInfo.class, Collections.singletonList(msgInfo));
                return true;
            }
        };
    }

    /**
     * Marks the messages read on the server, then in the store (state 1).
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> readMsgInfos(final int type, final List<MsgInfo> msgInfos) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>(MethodType.WRITE) {
            @Override
            public Boolean rawRemote(Boolean total) throws VideoGoNetSDKException {
                // Ids are joined with commas, e.g. messages "a" and "b" give "a,b".
                List<String> ids = new ArrayList<>();
                for (MsgInfo info : msgInfos) {
                    ids.add(info.getMsgId());
                }
                RetrofitFactory.createV3().create(MsgApi.class).readMsgInfos(type, TextUtils.join(",", ids)).execute();
                // Reached only when the server call returned without throwing, so a failed call
                // leaves the cached read states unchanged.
                RealmDataSource dataSource = messages();
                for (MsgInfo info : msgInfos) {
                    // Each message is looked up again by its type key, and only copies found in
                    // the list store are updated. Copies in the selected store are not touched.
                    MsgInfo kept = dataSource.selectOne(MsgInfo.class,
                            new com.oblatix.ezdatasource.db.Query().equalTo("key", key(type, info.getMsgId())));
                    if (kept != null) {
                        kept.setState(1);
                        dataSource.save(MsgInfo.class, Collections.singletonList(kept));
                    }
                }
                return true;
            }
        };
    }
}

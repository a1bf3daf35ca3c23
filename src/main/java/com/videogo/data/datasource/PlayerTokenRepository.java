/*
 * Fetches play tokens from the server and keeps them, with an expiry, in the user's store tied to
 * the singleton. getToken only fetches, while refreshToken fetches and saves a batch stamped with
 * one expiry. takeToken removes up to count stored tokens in expiry order and returns them. The
 * count and clear requests work only on the store; clearInvalidToken drops the rows past their
 * expiry.
 */
package com.videogo.data.datasource;

import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.oblatix.ezdatasource.compiler.annotations.MethodType;
import com.videogo.data.bean.PlayerTokenDataInfo;
import com.videogo.data.db.RealmDataSource;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.http.core.adapter.call.OblatixCall;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Play tokens of the stream client: fetched from the server in batches, kept in the user's store
 * and taken (removed) as they are used. A token is valid for a day.
 */
public class PlayerTokenRepository extends BaseRepository {

    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    public static final long TOKEN_VALID_TIME = 24 * 60 * 60 * 1000L;

    public interface TokenApi {
        @GET("v3/streaming/tokens")
        OblatixCall<TokenResp> getTokens(@Query("count") int count);
    }

    public static class TokenResp extends BaseRespV3 {
        public List<String> tokens;
    }

    public static volatile PlayerTokenRepository mInstance;

    /**
     * Double-checked locking on the volatile field yields a single instance, which every store
     * here is opened with.
     */
    public static PlayerTokenRepository getInstance() {
        if (mInstance == null) {
            synchronized (PlayerTokenRepository.class) {
                if (mInstance == null) {
                    mInstance = new PlayerTokenRepository();
                }
            }
        }
        return mInstance;
    }

    private static List<String> fetch(int count) throws VideoGoNetSDKException {
        List<String> tokens = RetrofitFactory.createV3().create(TokenApi.class).getTokens(count).execute().tokens;
        // A missing token list becomes empty, so a refresh then saves nothing.
        return tokens != null ? tokens : new ArrayList<String>();
    }

    /**
     * Fetches count tokens without keeping them.
     */
    public static DataRequest<List<String>, VideoGoNetSDKException> getToken(final int count) {
        return new BaseDataRequest<List<String>, VideoGoNetSDKException>() {
            @Override
            public List<String> rawRemote(List<String> total) throws VideoGoNetSDKException {
                return fetch(count);
            }
        };
    }

    /**
     * Fetches count tokens and keeps them.
     */
    public static DataRequest<List<String>, VideoGoNetSDKException> refreshToken(final int count) {
        return new BaseDataRequest<List<String>, VideoGoNetSDKException>(MethodType.WRITE) {
            @Override
            public List<String> rawRemote(List<String> total) throws VideoGoNetSDKException {
                List<String> tokens = fetch(count);
                List<PlayerTokenDataInfo> infos = new ArrayList<>();
                // One expiry for the whole batch: tokens fetched at time t all expire at t +
                // 86,400,000.
                long expireTime = System.currentTimeMillis() + TOKEN_VALID_TIME;
                for (String token : tokens) {
                    infos.add(new PlayerTokenDataInfo(token, expireTime));
                }
                // Adds to the tokens already kept; nothing is removed here.
                new RealmDataSource(getInstance()).save(PlayerTokenDataInfo.class, infos);
                return tokens;
            }
        };
    }

    /**
     * Removes and returns up to count kept tokens, oldest first.
     */
    public static DataRequest<List<PlayerTokenDataInfo>, Exception> takeToken(final int count) {
        return new BaseDataRequest<List<PlayerTokenDataInfo>, Exception>(MethodType.WRITE) {
            @Override
            public List<PlayerTokenDataInfo> rawLocal(List<PlayerTokenDataInfo> total) {
                RealmDataSource dataSource = new RealmDataSource(getInstance());
                List<PlayerTokenDataInfo> all = dataSource.select(PlayerTokenDataInfo.class,
                        new com.oblatix.ezdatasource.db.Query().sort("expireTime", true));
                // A count above the number kept takes all of them and 0 takes none; a negative
                // count makes subList throw. The slice is copied out before the delete below.
                List<PlayerTokenDataInfo> taken = new ArrayList<>(all.subList(0, Math.min(count, all.size())));
                List<String> tokens = new ArrayList<>();
                for (PlayerTokenDataInfo info : taken) {
                    tokens.add(info.getToken());
                }
                // Deletes by token value, so any other kept row with the same token is removed as
                // well.
                dataSource.delete(PlayerTokenDataInfo.class, new com.oblatix.ezdatasource.db.Query().in("token", tokens));
                return taken;
            }
        };
    }

    public static DataRequest<Long, Exception> getTokenCount() {
        return new BaseDataRequest<Long, Exception>() {
            @Override
            public Long rawLocal(Long total) {
                // Counts by loading every kept row, expired ones included.
                return (long) new RealmDataSource(getInstance()).select(PlayerTokenDataInfo.class, null).size();
            }
        };
    }

    /**
     * Removes the tokens past their expiry.
     */
    public static DataRequest<Boolean, Exception> clearInvalidToken() {
        return new BaseDataRequest<Boolean, Exception>(MethodType.WRITE) {
            @Override
            public Boolean rawLocal(Boolean total) {
                RealmDataSource dataSource = new RealmDataSource(getInstance());
                long now = System.currentTimeMillis();
                List<String> expired = new ArrayList<>();
                for (PlayerTokenDataInfo info : dataSource.select(PlayerTokenDataInfo.class, null)) {
                    // A token whose expiry equals now is kept; only strictly earlier ones are
                    // removed.
                    if (info.getExpireTime() < now) {
                        expired.add(info.getToken());
                    }
                }
                dataSource.delete(PlayerTokenDataInfo.class, new com.oblatix.ezdatasource.db.Query().in("token", expired));
                // Returns true whether or not anything had expired.
                return true;
            }
        };
    }

    public static DataRequest<Boolean, Exception> clearToken() {
        return new BaseDataRequest<Boolean, Exception>(MethodType.WRITE) {
            @Override
            public Boolean rawLocal(Boolean total) {
                // With no query every kept token of the user is removed.
                new RealmDataSource(getInstance()).delete(PlayerTokenDataInfo.class, null);
                return true;
            }
        };
    }
}

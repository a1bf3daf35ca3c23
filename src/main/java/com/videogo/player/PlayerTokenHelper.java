/*
 * Keeps the native stream client supplied with player tokens taken from a local token store, and
 * refills that store from the server when it runs low. setToken(boolean) and updateToken push up
 * to 50 stored tokens into the client through the private setToken(List). That method also records
 * the earliest expiry in the batch in tokenExpireTime and raises tokenSet, and
 * isStreamClientTokenExpired and updateToken compare the clock against that expiry.
 * clearStreamClientToken and clearLocalToken lower tokenSet and empty the client, the store, or
 * both. Most public methods synchronize on the single shared instance, and the background refill
 * task takes the same lock before it pushes.
 */
package com.videogo.player;

import com.videogo.data.bean.PlayerTokenDataInfo;
import com.videogo.data.datasource.PlayerTokenRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.ThreadManager;

import java.util.ArrayList;
import java.util.List;

public class PlayerTokenHelper {
    public static final String TAG = "PlayerTokenHelper";
    /**
     * Raised by each successful push into the client and lowered by clearStreamClientToken;
     * updateToken refills the client whenever it is false.
     */
    public volatile boolean tokenSet = false;
    /**
     * Set only after a push that follows the synchronous server refresh in setToken(boolean); a
     * refresh request within 30 seconds of it is skipped.
     */
    public volatile long lastSetTokenTime = 0L;
    /**
     * Earliest expiry among the tokens last pushed, compared directly with
     * System.currentTimeMillis; at its initial 0 the client counts as expired.
     */
    public long tokenExpireTime = 0L;
    public volatile static PlayerTokenHelper instance;

    /**
     * The volatile field lets a thread that skips the lock still see a fully constructed helper.
     */
    public static PlayerTokenHelper getInstance() {
        // 对象未创建的时候才需要加锁
        if (instance == null) {
            // 加上同步锁，防止进入多线程
            synchronized (PlayerTokenHelper.class) {
                if (instance == null) {
                    instance = new PlayerTokenHelper();
                }
            }
        }
        return instance;
    }

    public synchronized void clearStreamClientToken() {
        LogUtil.debugLog(TAG, "clearStreamClientToken");
        tokenSet = false;
        try {
            // Only Errors from the native client are caught here; tokenSet is already false by
            // this point.
            StreamClientManager.getInstance().getEZStreamClientManager().clearTokens();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns one token: a stored one first, otherwise the first one fetched from the server; null
     * when both are empty or the fetch throws.
     */
    public synchronized String getToken() {
        List<PlayerTokenDataInfo> list = PlayerTokenRepository.takeToken(1).local();
        if (list != null && list.size() > 0) {
            return list.get(0).getToken();
        }
        try {
            List<String> tokens = PlayerTokenRepository.getToken(1).remote();
            if (tokens != null && tokens.size() > 0) {
                return tokens.get(0);
            }
        } catch (VideoGoNetSDKException e) {
            e.printStackTrace();
        }
        return null;
    }

    public boolean isTokenSet() {
        return tokenSet;
    }

    /**
     * Strictly later than the expiry counts as expired; e.g. expiry 1000 and now 1001 gives 1 > 0,
     * true, while now 1000 gives false.
     */
    public boolean isStreamClientTokenExpired() {
        boolean tokenExpire = (System.currentTimeMillis() - tokenExpireTime) > 0;
        LogUtil.debugLog(TAG, "check token in stream client is expire , result is " + tokenExpire);
        return tokenExpire;
    }

    /**
     * A forced refresh wipes the client and the store, then refetches. Otherwise stored tokens are
     * tried first, and if they push, 100 more are fetched in the background and the method returns
     * true. When no stored push succeeded, 100 tokens are fetched synchronously, and the result is
     * whether pushing up to 50 of them worked.
     */
    public synchronized boolean setToken(boolean isRefresh) {
        LogUtil.debugLog(TAG, "setToken ," + "clear flag is : " + isRefresh);
        boolean setToken = false;
        if (isRefresh) {
            // 频繁刷新 token 的时候，不去重复设置 stream client token
            if (System.currentTimeMillis() - lastSetTokenTime < 30 * 1000L) {
                LogUtil.debugLog(TAG, "setToken time is too close to last time , return");
                return true;
            }
            clearLocalToken();
        } else {
            // Pruning runs before counting and taking, so the batch below comes from what remains.
            PlayerTokenRepository.clearInvalidToken().local();
            long count = PlayerTokenRepository.getTokenCount().local();
            LogUtil.debugLog(TAG, "setToken get token from database , and the token count in database is " + count);
            if (count > 0) {
                List<PlayerTokenDataInfo> playerTokenInfos = PlayerTokenRepository.takeToken(50).local();
                setToken = this.setToken(playerTokenInfos);
            }
        }

        // Stored tokens already reached the client, so the server refresh moves to the long pool
        // and the caller does not wait; lastSetTokenTime is left unchanged on this path.
        if (setToken) {
            ThreadManager.getLongPool().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        PlayerTokenRepository.refreshToken(100).remote();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            LogUtil.debugLog(TAG, "setToken from local is success and also refresh token from remote");
            return true;
        }
        // Reached after a forced clear or when nothing stored could be pushed; a failed fetch is
        // only printed, and the push below still uses whatever the store holds.
        try {
            PlayerTokenRepository.refreshToken(100).remote();
            LogUtil.debugLog(TAG, "setToken from remote");
        } catch (VideoGoNetSDKException e) {
            e.printStackTrace();
        }
        List<PlayerTokenDataInfo> list = PlayerTokenRepository.takeToken(50).local();
        setToken = setToken(list);
        if (setToken) {
            lastSetTokenTime = System.currentTimeMillis();
        }
        LogUtil.debugLog(TAG, "setToken from remote result" + setToken);
        return setToken;
    }

    /**
     * Prunes the store and clears the client once its earliest expiry has passed. It then tops the
     * client up from the store when nothing was pushed or fewer than 25 tokens remain, and finally
     * refreshes the store from the server unless the store holds over 1000 tokens. syncRefresh
     * decides whether that fetch and the second top-up run on the caller's thread or on the long
     * pool.
     */
    public synchronized void updateToken(boolean syncRefresh) {
        LogUtil.debugLog(TAG, "updateToken: " + syncRefresh);
        Boolean result = PlayerTokenRepository.clearInvalidToken().local();
        // The client is cleared only when pruning returns true, a push has happened and the clock
        // is past the earliest pushed expiry.
        if (result && tokenSet) {
            long now = System.currentTimeMillis();
            if (now > tokenExpireTime) {
                clearStreamClientToken();
            }
        }
        // Read once after pruning; the same value also sets the refresh size below, even after
        // tokens have been taken.
        long count = PlayerTokenRepository.getTokenCount().local();
        // stream client 未设置 token 或剩余不足 25 个时从数据库补充
        if (count > 0 && LocalInfo.getInstance().getIsLogin() && (!tokenSet ||
                StreamClientManager.getInstance().getEZStreamClientManager().getLeftTokenCount() < 25)) {
            LogUtil.debugLog(TAG, "updateToken: stream client token count is less than 25,will query token in database");
            List<PlayerTokenDataInfo> playerTokenInfos = PlayerTokenRepository.takeToken(50).local();
            this.setToken(playerTokenInfos);
        }

        if (count > 1000) {
            LogUtil.debugLog(TAG, "updateToken: token count in realm is more than 1000 return");
            return;
        }

        // E.g. 40 stored tokens asks for 200, while 500 asks for 100.
        int tokenCount = count < 100 ? 200 : 100;
        if (syncRefresh) {
            try {
                PlayerTokenRepository.refreshToken(tokenCount).remote();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Checked again because the fetch may have filled a store that the first top-up found
            // empty.
            if (LocalInfo.getInstance().getIsLogin() && (!tokenSet ||
                    StreamClientManager.getInstance().getEZStreamClientManager().getLeftTokenCount() < 25)) {
                List<PlayerTokenDataInfo> playerTokenInfos = PlayerTokenRepository.takeToken(50).local();
                this.setToken(playerTokenInfos);
            }
        } else {
            // The task runs after updateToken has returned, so it holds no lock on this helper
            // while fetching, and takes the lock only to check and push.
            ThreadManager.getLongPool().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        PlayerTokenRepository.refreshToken(tokenCount).remote();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Login and client state are re-read under the lock, since another thread may
                    // have pushed or cleared since the fetch began.
                    synchronized (PlayerTokenHelper.this) {
                        if (LocalInfo.getInstance().getIsLogin() && (!tokenSet ||
                                StreamClientManager.getInstance().getEZStreamClientManager().getLeftTokenCount() < 25)) {
                            List<PlayerTokenDataInfo> playerTokenInfos
                                    = PlayerTokenRepository.takeToken(50).local();
                            setToken(playerTokenInfos);
                        }
                    }
                }
            });
        }
    }

    /**
     * Not synchronized itself: the client clear takes the lock, but the store clear runs outside
     * it.
     */
    public final void clearLocalToken() {
        LogUtil.debugLog(TAG, "clearLocalToken which include stream client and database");
        this.clearStreamClientToken();
        PlayerTokenRepository.clearToken().local();
    }

    /**
     * Pushes every non-null token in the batch, records the batch's smallest expiry and returns
     * true; a null or empty batch returns false and changes nothing.
     */
    private boolean setToken(List<PlayerTokenDataInfo> info) {
        LogUtil.debugLog(TAG, "setToken for stream client start");
        if (info == null || info.size() == 0) {
            return false;
        }
        LogUtil.debugLog(TAG, "setToken for stream client , token size is : " + info.size());
        try {
            tokenSet = true;
            List<String> tokenList = new ArrayList<>();
            // 设置新 token，取最先过期的 token 时间
            tokenExpireTime = info.get(0).getExpireTime();
            for (PlayerTokenDataInfo playerTokenInfo : info) {
                if (playerTokenInfo.getExpireTime() < tokenExpireTime) {
                    tokenExpireTime = playerTokenInfo.getExpireTime();
                }
                if (playerTokenInfo.getToken() != null) {
                    tokenList.add(playerTokenInfo.getToken());
                }
            }
            // Copied into an array because the client's setTokens takes a String array.
            String[] innerTokens = new String[tokenList.size()];
            for (int i = 0; i < tokenList.size(); i++) {
                innerTokens[i] = tokenList.get(i);
            }
            StreamClientManager.getInstance().getEZStreamClientManager().setTokens(innerTokens);
            return true;
        } catch (Error e) {
            e.printStackTrace();
        }
        return false;
    }
}

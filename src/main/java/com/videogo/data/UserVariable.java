/*
 * Binds typed, user-scoped settings to storage that all instances share, held in static fields: an
 * MMKV store, a SecuritySpace and an in-memory SparseArray. init creates the SparseArray and
 * SecuritySpace and opens the store, so it must run before clear or before the getters can return
 * non-null stores. Each constant pairs a numeric key with a cache policy, a value type and a
 * default. The overridden getters hand the shared stores and an encryption seed to LocalVariable.
 */
package com.videogo.data;

import android.content.Context;
import android.util.SparseArray;

import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;
import com.videogo.http.bean.v3.user.LoginResp;
import com.videogo.model.v3.cloudspace.CloudSpaceAdvertising;
import com.videogo.model.v3.user.AreaInfo;
import com.videogo.model.v3.user.TerminalStatus;
import com.videogo.security.SecuritySpace;
import com.videogo.util.EncryptUtils;
import com.videogo.util.GlobalVariable;
import com.videogo.util.LocalVariable;

import java.lang.reflect.Type;
import java.util.List;

public class UserVariable<T> extends LocalVariable<T> {

    public static MMKV preferences;

    public static SecuritySpace securitySpace;

    /**
     * Null until init runs; init replaces it with a fresh SparseArray on every call, which drops
     * any values held before.
     */
    public static SparseArray<Object> values;

    /** 极简模式的终端状态*/
    public static final UserVariable<TerminalStatus> TERMINAL_STATUS = new UserVariable<>(6, TerminalStatus.class, new TerminalStatus());

    /** 地区列表*/
    public static final UserVariable<List<AreaInfo>> AREA_LIST = new UserVariable<>(62, LocalCachePolicy.CACHE, new TypeToken<List<AreaInfo>>(){}.getType(), null);

    /** 终端数据*/
    public static final UserVariable<LoginResp.TerminalData> TERMINAL_DATA = new UserVariable<>(17, LocalCachePolicy.CACHE, LoginResp.TerminalData.class, null);

    /**
     * 云空间广告 需要自刷新
     */
    public static final UserVariable<CloudSpaceAdvertising> USER_CLOUD_SPACE_ADVERTISING = new UserVariable<>(18, LocalCachePolicy.NO_CACHE, CloudSpaceAdvertising.class, null);

    public static final String TAG = GlobalVariable.class.getSimpleName();

    public UserVariable(int key, LocalCachePolicy localCachePolicy, Type clazz, T defualtValue) {
        super(key, localCachePolicy, clazz, defualtValue);
    }

    /**
     * Uses NO_CACHE when no policy is given, as TERMINAL_STATUS does.
     */
    public UserVariable(int key, Class<T> clazz, T defualtValue) {
        this(key, LocalCachePolicy.NO_CACHE, clazz, defualtValue);
    }

    /**
     * Empties all three stores in turn; if init has not run, values is null and the first call
     * throws NullPointerException.
     */
    public static void clear() {
        values.clear();
        preferences.clear();
        securitySpace.clear();
    }

    public static void createPreferences(Context context) {
        if (preferences != null) {
            return;
        }
        // The store id is this class's full name and the mode is single-process, so every caller
        // in the process shares one store, and the store is only opened once because of the null
        // check above.
        preferences = MMKV.mmkvWithID(UserVariable.class.getName(), MMKV.SINGLE_PROCESS_MODE);
    }

    public static MMKV getSharedPreferences(Context context) {
        createPreferences(context);
        return preferences;
    }

    /**
     * Returns null if neither init nor createPreferences has run yet.
     */
    public static MMKV getSharedPreferences() {
        return preferences;
    }

    public static void init(Context context) {
        values = new SparseArray<>();
        securitySpace = SecuritySpace.getInstance(context, UserVariable.class.getName());
        createPreferences(context);
    }

    @Override
    public MMKV getPreferences() {
        return preferences;
    }

    @Override
    public SecuritySpace getSecuritySpace() {
        return securitySpace;
    }

    @Override
    public String getSeed(LocalCachePolicy localCachePolicy) {
        // Both user-encrypt policies hash the user id followed by the app UUID, so their seed
        // changes when the user changes; every other policy hashes the app UUID alone and shares
        // one seed across users.
        if (localCachePolicy == LocalCachePolicy.USER_ENCRYPT || localCachePolicy == LocalCachePolicy.SECURITY_USER_ENCRYPT) {
            return EncryptUtils.SHA256.digest(GlobalVariable.USER_ID.get() + GlobalVariable.APP_UUID.get());
        } else {
            return EncryptUtils.SHA256.digest(GlobalVariable.APP_UUID.get());
        }
    }

    @Override
    public SparseArray<Object> getValues() {
        return values;
    }
}

/*
 * Defines typed, indexed values whose persistent store, security space and in-memory cache are
 * shared statically by all instances and scoped to the current user. init must run before values
 * are used. It builds the scope id from the user id and, when that id changes, opens a new
 * multi-process MMKV store, a new SecuritySpace and an empty SparseArray cache. The overridden
 * methods hand this shared state and a hashed seed to the LocalVariable base.
 */
package com.videogo.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.tencent.mmkv.MMKV;
import com.videogo.security.SecuritySpace;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 功能说明: 全局变量，多用户多进程
 */
public class CommonVariable<T> extends LocalVariable<T> {

    /**
     * The cache maps each scope id to its values. Entries for earlier users stay in the map after
     * a switch.
     */
    public static Map<String, SparseArray<Object>> valuesMap;
    public static MMKV mmkv;
    public static SecuritySpace securitySpace;
    public static String currentSpaceId;

    public CommonVariable(int index, LocalCachePolicy localCachePolicy, Type type, T defaultValue) {
        super(index, localCachePolicy, type, defaultValue);
    }

    public CommonVariable(int index, Class<T> type, T defaultValue) {
        super(index, type, defaultValue);
    }

    public static void init(Context context) {
        if (valuesMap == null) {
            valuesMap = new HashMap<>();
        }
        final String spaceId = "COMMON_" + GlobalVariable.USER_ID.get();
        // Repeat calls with the same user are no-ops. A new user, for example id 42 giving
        // COMMON_42, switches every store and starts with an empty cache.
        if (mmkv == null || !TextUtils.equals(currentSpaceId, spaceId)) {
            currentSpaceId = spaceId;
            valuesMap.put(spaceId, new SparseArray<Object>());
            securitySpace = SecuritySpace.getInstance(context, currentSpaceId);
            mmkv = MMKV.mmkvWithID(currentSpaceId, MMKV.MULTI_PROCESS_MODE);
        }
    }

    @Override
    public MMKV getPreferences() {
        return mmkv;
    }

    @Override
    public SecuritySpace getSecuritySpace() {
        return securitySpace;
    }

    @Override
    public String getSeed(LocalCachePolicy localCachePolicy) {
        final String seed;
        // The user-encrypt policies hash the user id together with APP_UUID, so the seed differs
        // between users on the same install.
        if (localCachePolicy == LocalCachePolicy.USER_ENCRYPT || localCachePolicy == LocalCachePolicy.SECURITY_USER_ENCRYPT) {
            seed = EncryptUtils.SHA256.digest(GlobalVariable.USER_ID.get() + GlobalVariable.APP_UUID.get());
        } else {// 全局类型，与KEY用户无关，与APP卸载有关
            seed = EncryptUtils.SHA256.digest(GlobalVariable.APP_UUID.get());
        }
        return seed;
    }

    @Override
    public SparseArray<Object> getValues() {
        // Returns null until init has run, and otherwise the cache of the current user only.
        if (valuesMap != null && currentSpaceId != null) {
            return valuesMap.get(currentSpaceId);
        }
        return null;
    }

    /**
     * Indexes 1 to 7 are assigned in declaration order. This default is read from GlobalVariable
     * once, when the class initializes, not on each read.
     */
    public static final CommonVariable<String> MSG_TYPE_SELECTED = new CommonVariable<>(1, LocalCachePolicy.CACHE,
            String.class, GlobalVariable.MSG_TYPE_SELECTED.get());//记录消息界面选择的是哪个tab
    public static final CommonVariable<String> MSG_TYPE_UNSELECTED = new CommonVariable<>(2, LocalCachePolicy.CACHE,
            String.class, GlobalVariable.MSG_TYPE_UNSELECTED.get());//记录消息界面未选择的tab
    public static final CommonVariable<Boolean> MSG_FOLLOW_SWITCH = new CommonVariable<>(3, LocalCachePolicy.CACHE,
            Boolean.class, true);//消息界面关注筛选器开关
    public static final CommonVariable<Boolean> MSG_USER_SELECTED = new CommonVariable<>(4, LocalCachePolicy.CACHE,
            Boolean.class, false);
    public static final CommonVariable<Boolean> FITST_GROUP_SELECTED = new CommonVariable<>(5, LocalCachePolicy.CACHE,
            Boolean.class, false);//第一次跳入消息
    public static final CommonVariable<Integer> CUREENT_GROUP_ID = new CommonVariable<>(6, LocalCachePolicy.CACHE,
            Integer.class, 0);//记录当前群消息id
    public static final CommonVariable<Integer> FITST_GROUP_COUNT = new CommonVariable<>(7, LocalCachePolicy.CACHE,
            Integer.class, 0);
}

/*
 * Defines typed, persisted values keyed by small int ids, stored through the LocalVariable base
 * class. That base class is handed MMKV preferences, a SecuritySpace and a SparseArray of values
 * through the overrides below. init must run before any variable is used or clear() is called,
 * because values and securitySpace are only assigned there. Each constant pairs an id, a cache
 * policy, a value type and a default.
 */
package com.videogo.yssdk.data;

import android.content.Context;
import android.util.SparseArray;

import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;
import com.videogo.security.SecuritySpace;
import com.videogo.util.EncryptUtils;
import com.videogo.util.GlobalVariable;
import com.videogo.util.LocalVariable;
import com.videogo.yssdk.dynamiclog.bean.UserActionConfigInfo;
import com.videogo.yssdk.log.AppCrashInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public class YsSdkVariable<T> extends LocalVariable<T> {


    public static final YsSdkVariable<Long> USER_ACTION_CONFIG_UPDATE_TIME;
    public static final YsSdkVariable<HashMap<String, UserActionConfigInfo>> USER_ACTION_CONFIG_INFO;
    public static final YsSdkVariable<ArrayList<AppCrashInfo>> APP_CRASH_INFO;
    public static final YsSdkVariable<Long> APP_CRASH_CHECK_TIME;
    public static final YsSdkVariable<Integer> APP_LAUNCH_TIMES;


    static {

        // Each id indexes the values SparseArray, so two variables with one id would share a slot.
        // Each anonymous TypeToken subclass captures the full generic type for Gson.
        USER_ACTION_CONFIG_UPDATE_TIME = new YsSdkVariable(1, LocalCachePolicy.CACHE, Long.class, 0l);
        USER_ACTION_CONFIG_INFO = new YsSdkVariable(2, LocalCachePolicy.CACHE,
                new TypeToken<HashMap<String, UserActionConfigInfo>>() {
                }.getType(), new HashMap<String, UserActionConfigInfo>());
        APP_CRASH_INFO = new YsSdkVariable(3, LocalCachePolicy.CACHE,
                new TypeToken<ArrayList<AppCrashInfo>>() {
                }.getType(), new ArrayList<AppCrashInfo>());
        APP_CRASH_CHECK_TIME = new YsSdkVariable(4, LocalCachePolicy.CACHE, Long.class, 0l);
        APP_LAUNCH_TIMES = new YsSdkVariable(5, LocalCachePolicy.CACHE, Integer.class, 0);
    }



    private static MMKV preferences;
    private static SecuritySpace securitySpace;
    private static SparseArray<Object> values;


    /**
     * Throws NullPointerException if init has not run, since values and securitySpace are still
     * null.
     */
    public static void clear() {
        values.clear();
        preferences.clear();
        securitySpace.clear();
    }

    /**
     * The context is not used. The store is named after this class and opened in single-process
     * mode; MMKV itself must already be initialized.
     */
    private static void createPreferences(Context context) {
        if (preferences != null) {
            return;
        }
        preferences = MMKV.mmkvWithID(YsSdkVariable.class.getName(), MMKV.SINGLE_PROCESS_MODE);
    }

    public static MMKV getSharedPreferences(Context context) {
        createPreferences(context);
        return preferences;
    }


    /**
     * Each call replaces values with an empty array, dropping anything held in memory, while an
     * existing MMKV store is reused.
     */
    public static void init(Context context) {
        values = new SparseArray();
        securitySpace = SecuritySpace.getInstance(context, YsSdkVariable.class.getName());
        createPreferences(context);

    }

    private YsSdkVariable(int id, LocalCachePolicy cachePolicy, Type type, T defaultValue) {
        super(id, cachePolicy, type, defaultValue);
    }

    private YsSdkVariable(int id, Class<T> clazz, T defaultValue) {
        this(id, LocalCachePolicy.NO_CACHE, (Class) clazz, defaultValue);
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
    public String getSeed(LocalCachePolicy cachePolicy) {
        if (cachePolicy == LocalCachePolicy.USER_ENCRYPT || cachePolicy == LocalCachePolicy.SECURITY_USER_ENCRYPT) {
            return EncryptUtils.SHA256.digest(GlobalVariable.USER_ID.get() + GlobalVariable.APP_UUID.get());
        } else {
            return EncryptUtils.SHA256.digest(GlobalVariable.APP_UUID.get());
        }
    }

    @Override
    public SparseArray<Object> getValues() {
        return values;
    }

    /**
     * Unlike the Context overload, this never creates the store, so it returns null before init.
     */
    public static MMKV getSharedPreferences() {
        return preferences;
    }
}

/*
 * Supplies the storage hooks LocalVariable needs for React Native module data. These are one
 * shared MMKV store, one SecuritySpace keyed by the same preference name, and one shared
 * SparseArray of values. init must run before any instance is used, because it creates all three.
 * A repeated init replaces values and securitySpace, but createPreferences keeps the first store.
 */
package com.videogo.reactnative.util;

import android.content.Context;
import android.util.SparseArray;

import com.tencent.mmkv.MMKV;
import com.videogo.security.SecuritySpace;
import com.videogo.util.EncryptUtils;
import com.videogo.util.GlobalVariable;
import com.videogo.util.LocalVariable;

import java.lang.reflect.Type;

public class RNDataCache<T> extends LocalVariable<T> {
    public static MMKV preferences;
    /**
     * Shared by every instance through getValues, and only assigned by init.
     */
    private static SparseArray<Object> values;
    public static SecuritySpace securitySpace;

    public RNDataCache(int dataType, LocalCachePolicy localCachePolicy, Type type, T defaultvalue) {
        super(dataType, localCachePolicy, type, defaultvalue);
    }

    public RNDataCache(int dataId, Class<T> clazz, T defaultValue) {
        super(dataId, clazz, defaultValue);
    }

    public static void createPreferences(Context context) {
        if (getSharedPreferences() == null) {
            preferences = MMKV.mmkvWithID("RN_MODULE_PREFERENCE_NAME", MMKV.MULTI_PROCESS_MODE);
        }
    }

    public static MMKV getSharedPreferences() {
        return preferences;
    }

    public static void init(Context context) {
        values = new SparseArray<>();
        securitySpace = SecuritySpace.getInstance(context, "RN_MODULE_PREFERENCE_NAME");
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
        // The two user-level encrypt policies hash the user id followed by the app UUID, so two
        // users on one install get different seeds. Every other policy hashes the app UUID alone.
        if (localCachePolicy == LocalCachePolicy.USER_ENCRYPT || localCachePolicy == LocalCachePolicy.SECURITY_USER_ENCRYPT) {
            return EncryptUtils.SHA256.digest((String) GlobalVariable.USER_ID.get() + ((String) GlobalVariable.APP_UUID.get()));
        }
        return EncryptUtils.SHA256.digest((String) GlobalVariable.APP_UUID.get());
    }

    @Override
    public SparseArray<Object> getValues() {
        return values;
    }
}

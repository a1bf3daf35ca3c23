/*
 * Stores one typed value per index, with an in-memory SparseArray in front of persistent storage
 * in MMKV or a SecuritySpace, and optional AES encryption of the stored text. Subclasses supply
 * the three stores and the encryption seed. Each instance addresses them with the key SP_KEY_ plus
 * its index, so two instances with the same index share one slot. A LocalCachePolicy decides
 * whether storage is used, which store is used, whether values are encrypted and whether reads
 * consult the memory layer. Reads fall back from memory to storage to the default value, and a
 * meaningful default is written back when nothing valid was found.
 */
package com.videogo.util;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;
import com.videogo.security.SecuritySpace;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 本地变量：内存缓存，MMKV 或 SecuritySpace 持久化，可选加密
 * @param <T>
 */
public abstract class LocalVariable<T> {
    public static final String TAG = LocalVariable.class.getSimpleName();
    /**
     * Returned whenever no valid stored value is found. Values that hasDefaultValue counts as
     * empty (zero numbers, false, an empty String, null) are returned but never written back.
     */
    public T defaultValue;
    /**
     * Policy used by set and by the get overloads that take no policy; get(LocalCachePolicy, ...)
     * can read with a different one.
     */
    public LocalCachePolicy localCachePolicy;
    /**
     * Runtime type of T, either a Class or a ParameterizedType. It picks the conversion branch in
     * encrypt, decrypt, get and set, and isType checks values against it. Primitive classes such
     * as int.class are matched against their boxed values.
     */
    public Type type;
    /**
     * Slot number: the SparseArray key in the memory layer and the suffix of the storage key, so
     * index 7 gives SP_KEY_7.
     */
    public int index;
    public Gson gson;

    public LocalVariable(int index, LocalCachePolicy localCachePolicy, Type type, T defaultValue) {
        this.localCachePolicy = localCachePolicy;
        this.type = type;
        this.defaultValue = defaultValue;
        this.index = index;
        gson = new Gson();
    }

    /**
     * Convenience form with NO_CACHE. Its cacheEnabled is false, so the value lives only in the
     * memory layer and is never persisted.
     */
    public LocalVariable(int index, Class<T> clazz, T defaultValue) {
        this(index, LocalCachePolicy.NO_CACHE, clazz, defaultValue);
    }

    /**
     * Turns the AES plaintext read from storage back into T. Simple types are parsed from their
     * String form and anything else goes through Gson. Any parse failure yields null, which get
     * treats as no value and replaces with the default.
     */
    @SuppressWarnings("unchecked")
    private T decrypt(String seed, String context) {
        // A missing entry arrives here as null and is returned without calling AES; get then falls
        // back to the default.
        if (TextUtils.isEmpty(context)) {
            return (T) context;
        }
        Object decrypt = EncryptUtils.AES.decrypt(seed, context);

        if (type == String.class) {
            decrypt = (T) decrypt;
        }
        else if (type == int.class || type == Integer.class) {
            try {
                decrypt = Integer.parseInt((String) decrypt);
            } catch (NumberFormatException e) {
                LogUtil.errorLog(TAG, e.getMessage(), e);
                decrypt = null;
            }
        }
        else if (type == long.class || type == Long.class) {
            try {
                decrypt = Long.parseLong((String) decrypt);
            } catch (NumberFormatException e) {
                LogUtil.errorLog(TAG, e.getMessage(), e);
                decrypt = null;
            }
        }
        else if (type == boolean.class || type == Boolean.class) {
            // Boolean.parseBoolean never throws: any text other than "true" (ignoring case)
            // becomes false, so this branch needs no catch.
            decrypt = Boolean.parseBoolean((String) decrypt);
        }
        else if (type == float.class || type == Float.class) {
            try {
                decrypt = Float.parseFloat((String) decrypt);
            } catch (NumberFormatException e) {
                LogUtil.errorLog(TAG, e.getMessage(), e);
                decrypt = null;
            }
        }
        else {
            // Every other type, including a ParameterizedType such as a generic list, is stored as
            // JSON; malformed JSON becomes null.
            try {
                if (decrypt != null) {
                    decrypt = gson.fromJson((String) decrypt, type);
                }
            } catch (Exception e) {
                e.printStackTrace();
                decrypt = null;
            }
        }
        // Only a non-null result that passes isType is returned; anything else becomes null so
        // that get uses the default.
        return decrypt != null && isType(decrypt) ? (T) decrypt : null;
    }

    /**
     * Mirror of decrypt. It turns value into text (the String itself, String.valueOf for the boxed
     * simple types, Gson JSON otherwise) and AES-encrypts it with seed. The text must be parseable
     * by the matching branch of decrypt, so the two methods have to change together.
     */
    private String encrypt(String seed, T value) {
        String context = null;
        if (type == String.class) {
            context = (String) value;
        }
        else if (type == int.class || type == Integer.class || type == long.class || type == Long.class || type == boolean.class || type == Boolean.class
                || type == float.class || type == Float.class) {
            context = String.valueOf(value);
        }
        else {
            context = gson.toJson(value);
        }
        // Empty text skips AES, and decrypt likewise passes empty input through without
        // decrypting.
        if (TextUtils.isEmpty(context)) {
            return context;
        }
        return EncryptUtils.AES.encrypt(seed, context);
    }

    /**
     * Supplies the AES key material for encrypt and decrypt. It receives the policy, so a subclass
     * can give USER_ENCRYPT and SYSTEM_ENCRYPT, whose flags are identical, different seeds.
     */
    public abstract String getSeed(LocalCachePolicy localCachePolicy);

    private String getKey() {
        return new StringBuilder("SP_KEY_").append(index).toString();
    }

    /**
     * Decides whether a missing value is written back as defaultValue. Zero numbers, false, an
     * empty String and null count as no default. For example, with an Integer default of 0, get
     * returns 0 and stores nothing; with a default of 5 it stores 5 first.
     */
    private boolean hasDefaultValue() {
        if (type == String.class) {
            return !TextUtils.isEmpty((String) defaultValue);
        }
        else if (type == int.class || type == Integer.class) {
            return (Integer) defaultValue == 0 ? false : true;
        }
        else if (type == long.class || type == Long.class) {
            return (Long) defaultValue == 0 ? false : true;
        }
        else if (type == boolean.class || type == Boolean.class) {
            return (Boolean) defaultValue;
        }
        else if (type == float.class || type == Float.class) {
            return (Float) defaultValue == 0 ? false : true;
        }
        else {
            return defaultValue == null ? false : true;
        }
    }

    /**
     * Checks a value against type before it is stored or returned. A primitive class requires its
     * boxed counterpart. For a ParameterizedType only the raw class is checked, so a List<String>
     * slot accepts any List. Any other kind of Type yields false, which makes set reject every
     * value and get always return the default.
     */
    private boolean isType(Object object) {
        if (type instanceof Class<?>) {
            Class<?> clazz = (Class<?>) type;
            if (clazz.isPrimitive()) {
                return (clazz == int.class && object instanceof Integer) || (clazz == long.class && object instanceof Long)
                        || (clazz == boolean.class && object instanceof Boolean) || (clazz == float.class && object instanceof Float);
            }
            return clazz.isInstance(object);
        }
        else if (type instanceof ParameterizedType) {
            return ((Class<?>) ((ParameterizedType) type).getRawType()).isInstance(object);
        }
        else {
            return false;
        }
    }

    public T get() {
        return get(localCachePolicy);
    }

    /**
     * Clearing is set(null), which drops both the memory entry and the stored key. A later get
     * then falls back to the default and may write it back.
     */
    public void remove() {
        set(null);
    }

    /**
     * Writes through each layer the field policy enables: the memory SparseArray unless ipcShared
     * is set, then MMKV or SecuritySpace when cacheEnabled is set. A wrong value type throws
     * IllegalArgumentException before anything is written. Storage failures are logged and
     * swallowed, so the memory copy can end up newer than storage.
     */
    public void set(final T value) {
        final String key = getKey();
        if (value == null) {
            if (!localCachePolicy.ipcShared && getValues() != null) {
                try {
                    // The lock and the operation each call getValues, so the subclass must return
                    // the same SparseArray instance every time for the lock to guard it.
                    synchronized (getValues()) { getValues().remove(index); }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (localCachePolicy.cacheEnabled) {
                try {
                    if (localCachePolicy.secureStorage) {
                        getSecuritySpace().remove(key);
                    } else {
                        getPreferences().edit().remove(key).apply();
                    }
                } catch (Exception e) {
                    LogUtil.errorLog(TAG, e.getMessage(), e);
                }
            }
        }
        else {
            if (!isType(value)) {
                throw new IllegalArgumentException("value type is not correct");
            }
            if (!localCachePolicy.ipcShared && getValues() != null) {
                try {
                    synchronized (getValues()) { getValues().put(index, value); }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (localCachePolicy.cacheEnabled) {
                try {
                    // The MMKV editor is fetched even when secureStorage is set, and apply on it
                    // then has nothing to commit. An exception from getPreferences aborts the
                    // write in both modes.
                    SharedPreferences.Editor editor = getPreferences().edit();
                    if (localCachePolicy.encrypted) {
                        if (localCachePolicy.secureStorage) {
                            // Encrypted values are always stored as strings whatever T is, and get
                            // reads them back with getString for the same reason.
                            getSecuritySpace().putString(key, encrypt(getSeed(localCachePolicy), value));
                        }else{
                            editor.putString(key, encrypt(getSeed(localCachePolicy), value));
                        }

                    }
                    else {
                        // Unencrypted simple types use the store's native typed setters, so get
                        // must read each one with the matching typed getter.
                        if (type == String.class) {
                            if (localCachePolicy.secureStorage) {
                                getSecuritySpace().putString(key, (String) value);
                            }else{
                                editor.putString(key, (String) value);
                            }

                        }
                        else if (type == int.class || type == Integer.class) {
                            if (localCachePolicy.secureStorage) {
                                getSecuritySpace().putInt(key, (Integer) value);
                            }else{
                                editor.putInt(key, (Integer) value);
                            }

                        }
                        else if (type == long.class || type == Long.class) {
                            if (localCachePolicy.secureStorage) {
                                getSecuritySpace().putLong(key, (Long) value);
                            }else{
                                editor.putLong(key, (Long) value);
                            }

                        }
                        else if (type == boolean.class || type == Boolean.class) {
                            if (localCachePolicy.secureStorage) {
                                getSecuritySpace().putBoolean(key, (Boolean) value);
                            }else{
                                editor.putBoolean(key, (Boolean) value);
                            }
                        }
                        else if (type == float.class || type == Float.class) {
                            if (localCachePolicy.secureStorage) {
                                getSecuritySpace().putFloat(key, (Float) value);
                            }else{
                                editor.putFloat(key, (Float) value);
                            }

                        }
                        else {
                            if (localCachePolicy.secureStorage) {
                                getSecuritySpace().putString(key, gson.toJson(value));
                            }else{
                                editor.putString(key, gson.toJson(value));
                            }

                        }
                    }
                    editor.apply();
                } catch (Exception e) {
                    LogUtil.errorLog(TAG, e.getMessage(), e);
                }
            }
        }
    }

    /**
     * Reads with the field policy; passing true skips the memory layer and reads straight from
     * storage.
     */
    public T get(boolean clearCaches) {
        return get(localCachePolicy, clearCaches);
    }

    public T get(LocalCachePolicy localCachePolicy) {
        return get(localCachePolicy, false);
    }

    /**
     * Lookup order is memory (unless skipped), then storage under the given policy, then
     * defaultValue. A value that passes isType is returned. Anything missing, unreadable or of the
     * wrong type yields defaultValue, which is first persisted through set when hasDefaultValue is
     * true; that write uses the field policy, not the argument. Example: for an Integer slot with
     * default 5 and empty storage, get calls set(5) and returns 5.
     */
    @SuppressWarnings("unchecked")
    public T get(LocalCachePolicy localCachePolicy, boolean clearCaches) {
        final String key = getKey();
        // ipcShared policies and an explicit clearCaches both read straight from storage.
        boolean skipCache = clearCaches || localCachePolicy.ipcShared;
        Object value = null;
        boolean isGetFromCaches = false;
        if (!skipCache && getValues() != null) {
            try {
                synchronized (getValues()) { value = getValues().get(index); }
                // This flag is set even when the slot was empty. A value then loaded from storage
                // is copied into memory below only when the memory lookup was skipped or threw.
                isGetFromCaches = true;
            } catch (Exception e) {
                isGetFromCaches = false;
                e.printStackTrace();
            }
        }
        // Storage is read only on a memory miss and only for policies with cacheEnabled; NO_CACHE
        // stops here and uses memory alone.
        if (value == null && localCachePolicy.cacheEnabled) {
            try {
                if (localCachePolicy.encrypted) {
                    if (localCachePolicy.secureStorage) {
                        value = decrypt(getSeed(localCachePolicy), getSecuritySpace().getString(key, null));
                    }else{
                        value = decrypt(getSeed(localCachePolicy), getPreferences().getString(key, null));
                    }

                }
                else {
                    // Missing keys are detected explicitly instead of relying on the getters'
                    // default argument. That way a missing entry reaches the default branch below,
                    // which writes the default back.
                    if (!(localCachePolicy.secureStorage? getSecuritySpace().contains(key) : getPreferences().contains(key))) {
                        value = null;
                    }
                    else if (type == String.class) {
                        if (localCachePolicy.secureStorage) {
                            value = getSecuritySpace().getString(key, (String) defaultValue);
                        } else {
                            value = getPreferences().getString(key, (String) defaultValue);
                        }

                    }
                    else if (type == int.class || type == Integer.class) {
                        if (localCachePolicy.secureStorage) {
                            value = getSecuritySpace().getInt(key, (Integer) defaultValue);
                        }  else {
                            value = getPreferences().getInt(key, (Integer) defaultValue);
                        }
                    }
                    else if (type == long.class || type == Long.class) {
                        if (localCachePolicy.secureStorage) {
                            value = getSecuritySpace().getLong(key, (Long) defaultValue);
                        }  else {
                            value = getPreferences().getLong(key, (Long) defaultValue);
                        }
                    }
                    else if (type == boolean.class || type == Boolean.class) {
                        if (localCachePolicy.secureStorage) {
                            value = getSecuritySpace().getBoolean(key, (Boolean) defaultValue);
                        } else {
                            value = getPreferences().getBoolean(key, (Boolean) defaultValue);
                        }
                        } else if (type == float.class || type == Float.class) {
                        if (localCachePolicy.secureStorage) {
                            value = getSecuritySpace().getFloat(key, (Float) defaultValue);
                        } else {
                            value = getPreferences().getFloat(key, (Float) defaultValue);
                        }
                    }
                    else {
                        String context = null;
                        if (localCachePolicy.secureStorage) {
                            context = getSecuritySpace().getString(key, null);
                        }else{
                            context = getPreferences().getString(key, null);
                        }
                        // Absent text gives null. Malformed JSON throws into the catch below,
                        // which also leaves value null.
                        value = context != null ? gson.fromJson(context, type) : null;
                    }
                }
            } catch (Exception e) {
                LogUtil.errorLog(TAG, e.getMessage(), e);
            }
        }
        if (value != null && isType(value)) {
            if (!isGetFromCaches && getValues() != null) {
                try {
                	synchronized (getValues()) { getValues().put(index, value); }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        else {
            if (hasDefaultValue()) {
                set(defaultValue);
            }
            value = defaultValue;
        }
        return (T) value;
    }

    /**
     * Backing stores supplied by the subclass: MMKV for plain storage, a SparseArray keyed by
     * index as the in-process memory layer (returning null disables it), and SecuritySpace for
     * secureStorage policies.
     */
    public abstract MMKV getPreferences();
    public abstract SparseArray<Object> getValues();
    public abstract SecuritySpace getSecuritySpace();

    /**
     * Flags per policy, in constructor order: cacheEnabled (persist at all), secureStorage
     * (SecuritySpace instead of MMKV), encrypted (AES text keyed by getSeed) and ipcShared (reads
     * bypass the memory layer and set does not fill it).
     */
    public enum  LocalCachePolicy {
        NO_CACHE(false, false, false),

        CACHE(true, false, false),
        USER_ENCRYPT(true, false, true),
        SYSTEM_ENCRYPT(true, false, true),

        /**
         * The IPC variants keep secureStorage false, so they always use MMKV.
         */
        IPC_CACHE(true, false, false, true),
        IPC_USER_ENCRYPT(true, false, true, true),
        IPC_SYSTEM_ENCRYPT(true, false, true, true),

        SECURITY_CACHE(true, true, false),
        SECURITY_USER_ENCRYPT(true, true, true),
        SECURITY_SYSTEM_ENCRYPT(true, true, true);
        public boolean cacheEnabled;
        public boolean secureStorage;
        public boolean encrypted;
        public boolean ipcShared;
        LocalCachePolicy(boolean cacheEnabled, boolean secureStorage, boolean encrypted) {
            this(cacheEnabled, secureStorage, encrypted, false);
        }

        LocalCachePolicy(boolean cacheEnabled, boolean secureStorage, boolean encrypted, boolean ipcShared) {
            this.cacheEnabled = cacheEnabled;
            this.secureStorage = secureStorage;
            this.encrypted = encrypted;
            this.ipcShared = ipcShared;
        }
    }
}

/*
 * Declares the home page cache entries as static instances, each fixed by an index, a cache
 * policy, a value type and a default. All instances share one MMKV store, one SparseArray of
 * values and one SecuritySpace, which every getter creates lazily through the synchronized init on
 * first use. Each instance also swaps in a Gson that can handle SimpleArrayMap, and the encryption
 * seed depends on the entry's policy.
 */
package com.videogo.util;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.tencent.mmkv.MMKV;
import com.videogo.model.v3.alarm.TrusteeDeviceStatus;
import com.videogo.security.SecuritySpace;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 首页缓存：排序、卡片样式、引导等，存在 MMKV "HomePageCatch" 中，与用户无关（按账号区分的值以账号为键）
 */
public class HomePageCatch<T> extends LocalVariable<T> {

    /**
     * Used both as the MMKV id and as the SecuritySpace name, so both stores are keyed by the same
     * string.
     */
    public static final String SPACE_ID = "HomePageCatch";

    /**
     * 首页缓存的值含 SimpleArrayMap，按 Map 的 JSON 形式存取
     */
    private static final Gson HOME_PAGE_GSON = new GsonBuilder()
            .registerTypeAdapterFactory(new SimpleArrayMapAdapterFactory())
            .create();

    /**
     * Static, so shared by every entry; null until init runs, and read in this class only through
     * the getters, each of which runs init first.
     */
    private static SparseArray<Object> values;
    private static MMKV mmkv;
    private static SecuritySpace securitySpace;

    public HomePageCatch(int index, LocalCachePolicy localCachePolicy, Type type, T defaultValue) {
        super(index, localCachePolicy, type, defaultValue);
        // Replaces the inherited gson field with the shared instance that holds
        // SimpleArrayMapAdapterFactory.
        gson = HOME_PAGE_GSON;
    }

    /**
     * The class-level lock makes concurrent first calls create the three objects once; a non-null
     * mmkv marks completion, and it is assigned last.
     */
    private static synchronized void init() {
        if (mmkv == null) {
            values = new SparseArray<Object>();
            // Needs LocalInfo to already hold a context, since getContext is called on its
            // instance here.
            securitySpace = SecuritySpace.getInstance(LocalInfo.getInstance().getContext(), SPACE_ID);
            // MULTI_PROCESS_MODE lets other processes of the app open the same MMKV file.
            mmkv = MMKV.mmkvWithID(SPACE_ID, MMKV.MULTI_PROCESS_MODE);
        }
    }

    @Override
    public MMKV getPreferences() {
        init();
        return mmkv;
    }

    @Override
    public SparseArray<Object> getValues() {
        init();
        return values;
    }

    @Override
    public SecuritySpace getSecuritySpace() {
        init();
        return securitySpace;
    }

    @Override
    public String getSeed(LocalCachePolicy localCachePolicy) {
        // User-scoped policies hash USER_ID concatenated with APP_UUID, so the seed changes per
        // account; every other policy, including the CACHE used by all entries here, hashes
        // APP_UUID alone.
        if (localCachePolicy == LocalCachePolicy.USER_ENCRYPT || localCachePolicy == LocalCachePolicy.SECURITY_USER_ENCRYPT) {
            return EncryptUtils.SHA256.digest(GlobalVariable.USER_ID.get() + GlobalVariable.APP_UUID.get());
        }
        return EncryptUtils.SHA256.digest(GlobalVariable.APP_UUID.get());
    }

    /** 分组排序：账号 -> (分组 id -> 位置) */
    public static final HomePageCatch<HashMap<String, ArrayMap<Integer, Integer>>> GROUP_LIST_SORT = new HomePageCatch<HashMap<String, ArrayMap<Integer, Integer>>>(1, LocalCachePolicy.CACHE, new TypeToken<HashMap<String, ArrayMap<Integer, Integer>>>() {
    }.getType(), new HashMap<String, ArrayMap<Integer, Integer>>());

    /** 列表区域排序：分组 id -> 区域顺序 */
    public static final HomePageCatch<ArrayMap<Integer, ArrayList<Integer>>> DEVICE_LIST_AREA_SORT = new HomePageCatch<ArrayMap<Integer, ArrayList<Integer>>>(2, LocalCachePolicy.CACHE, new TypeToken<ArrayMap<Integer, ArrayList<Integer>>>() {
    }.getType(), new ArrayMap<Integer, ArrayList<Integer>>());

    /** AI 资源排序：分组 id -> (资源 id -> 位置) */
    public static final HomePageCatch<SimpleArrayMap<Integer, ArrayMap<String, Integer>>> DEVICE_LIST_AI_SORT = new HomePageCatch<SimpleArrayMap<Integer, ArrayMap<String, Integer>>>(3, LocalCachePolicy.CACHE, new TypeToken<SimpleArrayMap<Integer, ArrayMap<String, Integer>>>() {
    }.getType(), new SimpleArrayMap<Integer, ArrayMap<String, Integer>>());

    /** AI 组合内排序：组合 id -> (资源 id -> 位置) */
    public static final HomePageCatch<SimpleArrayMap<String, ArrayMap<String, Integer>>> DEVICE_LIST_AI_GATHER_SORT = new HomePageCatch<SimpleArrayMap<String, ArrayMap<String, Integer>>>(4, LocalCachePolicy.CACHE, new TypeToken<SimpleArrayMap<String, ArrayMap<String, Integer>>>() {
    }.getType(), new SimpleArrayMap<String, ArrayMap<String, Integer>>());

    /** NVR 通道排序：序列号 -> (资源 id -> 位置) */
    public static final HomePageCatch<SimpleArrayMap<String, ArrayMap<String, Integer>>> DEVICE_LIST_NVR_GATHER_SORT = new HomePageCatch<SimpleArrayMap<String, ArrayMap<String, Integer>>>(5, LocalCachePolicy.CACHE, new TypeToken<SimpleArrayMap<String, ArrayMap<String, Integer>>>() {
    }.getType(), new SimpleArrayMap<String, ArrayMap<String, Integer>>());

    /** 卡片样式：分组 id -> 样式 */
    public static final HomePageCatch<HashMap<Integer, Integer>> HOME_PAGE_CAMERA_CARD_SCHEMA = new HomePageCatch<HashMap<Integer, Integer>>(6, LocalCachePolicy.CACHE, new TypeToken<HashMap<Integer, Integer>>() {
    }.getType(), new HashMap<Integer, Integer>());

    /** 用户是否设置过分组的卡片样式 */
    public static final HomePageCatch<SparseBooleanArray> HOME_PAGE_CAMERA_CARD_IS_SET = new HomePageCatch<SparseBooleanArray>(7, LocalCachePolicy.CACHE, SparseBooleanArray.class, new SparseBooleanArray());

    public static final HomePageCatch<HashMap<String, Integer>> HOME_PAGE_DEVICE_USE_INFO_EXPOSURE_TIMES = new HomePageCatch<HashMap<String, Integer>>(8, LocalCachePolicy.CACHE, new TypeToken<HashMap<String, Integer>>() {
    }.getType(), new HashMap<String, Integer>());

    public static final HomePageCatch<HashMap<String, Boolean>> HOME_PAGE_DEVICE_USE_INFO_HINT_CLOSE = new HomePageCatch<HashMap<String, Boolean>>(9, LocalCachePolicy.CACHE, new TypeToken<HashMap<String, Boolean>>() {
    }.getType(), new HashMap<String, Boolean>());

    /** 首页引导是否看过 */
    public static final HomePageCatch<HashMap<String, Boolean>> HOME_PAGE_GUIDE = new HomePageCatch<HashMap<String, Boolean>>(10, LocalCachePolicy.CACHE, new TypeToken<HashMap<String, Boolean>>() {
    }.getType(), new HashMap<String, Boolean>());

    public static final HomePageCatch<HashMap<String, Boolean>> HOME_PAGE_WATCH_OVER_SERVICE_IS_LEFT = new HomePageCatch<HashMap<String, Boolean>>(11, LocalCachePolicy.CACHE, new TypeToken<HashMap<String, Boolean>>() {
    }.getType(), new HashMap<String, Boolean>());

    public static final HomePageCatch<HashMap<String, String>> HOME_PAGE_WATCH_OVER_SERVICE_LOCAL = new HomePageCatch<HashMap<String, String>>(12, LocalCachePolicy.CACHE, new TypeToken<HashMap<String, String>>() {
    }.getType(), new HashMap<String, String>());

    /** 看护服务设备状态 */
    public static final HomePageCatch<TrusteeDeviceStatus> TRUSTEE_DEVICE_STATUS = new HomePageCatch<TrusteeDeviceStatus>(13, LocalCachePolicy.CACHE, TrusteeDeviceStatus.class, null);

    /**
     * SimpleArrayMap（不含其 Map 子类）按 Map 的 JSON 形式读写
     */
    static final class SimpleArrayMapAdapterFactory implements TypeAdapterFactory {

        /**
         * Claims only the exact SimpleArrayMap class; returning null lets Gson try other
         * factories, so ArrayMap, a Map implementation, goes through Gson's ordinary map handling.
         */
        @Override
        @SuppressWarnings("unchecked")
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
            if (typeToken.getRawType() != SimpleArrayMap.class) {
                return null;
            }
            Type keyType = Object.class;
            Type valueType = Object.class;
            // A raw SimpleArrayMap has no type arguments, so keys and values fall back to Object
            // and are read back in Gson's default object forms, such as Double for numbers.
            if (typeToken.getType() instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) typeToken.getType()).getActualTypeArguments();
                keyType = args[0];
                valueType = args[1];
            }
            // Reuses Gson's adapter for LinkedHashMap with the same argument types, so an Integer
            // key 5 is written as the name "5" and parsed back into Integer 5, and nested ArrayMap
            // values go through their own adapters.
            final TypeAdapter<Map<Object, Object>> mapAdapter = (TypeAdapter<Map<Object, Object>>) gson.getAdapter(
                    TypeToken.getParameterized(LinkedHashMap.class, keyType, valueType));
            return (TypeAdapter<T>) new TypeAdapter<SimpleArrayMap<Object, Object>>() {
                @Override
                public void write(JsonWriter out, SimpleArrayMap<Object, Object> value) throws IOException {
                    if (value == null) {
                        out.nullValue();
                        return;
                    }
                    // Copies entries in index order into a LinkedHashMap so the JSON object lists
                    // them in that same order.
                    Map<Object, Object> map = new LinkedHashMap<Object, Object>();
                    for (int i = 0; i < value.size(); i++) {
                        map.put(value.keyAt(i), value.valueAt(i));
                    }
                    mapAdapter.write(out, map);
                }

                @Override
                public SimpleArrayMap<Object, Object> read(JsonReader in) throws IOException {
                    // The map adapter turns JSON null into null; a repeated key in the object
                    // makes it throw before anything is copied.
                    Map<Object, Object> map = mapAdapter.read(in);
                    if (map == null) {
                        return null;
                    }
                    // Presized to the entry count so the puts below need no growth.
                    SimpleArrayMap<Object, Object> result = new SimpleArrayMap<Object, Object>(map.size());
                    for (Map.Entry<Object, Object> entry : map.entrySet()) {
                        result.put(entry.getKey(), entry.getValue());
                    }
                    return result;
                }
            };
        }
    }
}

/*
 * Builds an in-memory model of a device's features from two JSON sources. The first is a
 * product-level definition listing resources with their domains and properties; the second is a
 * device-level value document nested by local index, resource category, domain and property. The
 * constructor parses the values and runs initCacheMap, which flattens every property of every
 * local index into featureCache under a "resource#domain#property#localIndex" key, with the
 * current value merged in as "value". getFeature, getAllFeatures and getSupportValue read those
 * caches, while update writes to both the value document and the cache. Factory is the entry
 * point: it caches definitions per product and models per device state through soft references.
 */
package com.videogo.model.v3.device;

import android.util.Log;
import android.util.SparseArray;

import androidx.annotation.Nullable;

import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Set;
import java.util.WeakHashMap;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备功能集领域模型
 * 1. 设置模块化设备功能查询: 查询设备功能集
 * 2. 根据设备功能key和属性idx获取对应属性值: 根据功能,查询出对应的属性值,属性值的类型说明,属性的schema等信息
 * 3. 更新某个属性值: 更新对应属性的值
 */
public class FeatureModel {

    /**
     * JSON key names, plus the domain identifier, that initCacheMap and FeatureItem look for.
     */
    public static final String CAPACITY_SUPPORT = "capacity_support";
    public static final String SCHEMA = "schema";
    public static final String IDENTIFIER = "identifier";

    /**
     * 唯一key,由SN和功能值的hashCode组成
     */
    public String key;

    /**
     * 设备能力定义Json
     */
    public JSONObject featureDefJsonObj;

    /**
     * 设备功能变量,用于保存设备功能结构
     */
    public JSONObject featureValueJsonObj;

    /**
     * 资源identifier到resourceCategory的映射
     */
    public HashMap<String, String> resourceIdentifierToCategoryMap;

    /**
     * features数据的缓存
     */
    public HashMap<String, JSONObject> featureCache;

    /**
     * capacity_support的值缓存
     */
    public SparseArray<String> capacitySupportCache;

    /**
     * Copy of one property's definition and value for a single local index. It is addressed by a
     * "resource#domain#property" key whose parts the split-based getters extract by position.
     */
    public static class FeatureItem {
        /**
         * 功能定义的JSONObject
         */
        public JSONObject rawData;
        /**
         * "resource#domain#property"
         */
        public String key;
        /**
         * 功能本地索引
         */
        public String localIndex;

        /**
         * @param data 适用于输出的JSONObject
         * @param key  "resource#domain#property"
         */
        public FeatureItem(JSONObject data, String key, String localIndex) {
            try {
                this.localIndex = localIndex;
                this.key = key;
                // A null definition becomes an empty object, so getDataType then returns
                // "unknown", isEnum returns false and getDataValue returns null. The toString
                // round trip makes rawData independent of the featureCache entry, so edits to an
                // item never change the model; a parse failure is only printed and leaves rawData
                // null.
                JSONObject dataTemp = data;
                if (data == null) {
                    dataTemp = new JSONObject();
                }
                // 使用深拷贝,避免值关联在一起
                rawData = new JSONObject(dataTemp.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * 获取schema中定义的数据类型
         */
        public String getDataType() {
            // Returns the schema's "type" string, or "unknown" when either the schema or its type
            // entry is absent.
            if (rawData.has(SCHEMA)) {
                JSONObject schemaJson = rawData.optJSONObject(SCHEMA);
                if (schemaJson.has("type")) {
                    return schemaJson.optString("type");
                }
            }

            return "unknown";
        }

        /**
         * 判断是否是枚举
         */
        public boolean isEnum() {
            boolean rv = false;

            if (rawData.has(SCHEMA)) {
                JSONObject schemaJson = rawData.optJSONObject(SCHEMA);
                rv = schemaJson.has("enum");
            }

            return rv;
        }

        /**
         * 获取域
         */
        public String getDomainIdentifier() {
            // For key "cam#video#quality" this returns "video"; indexes 0 and 2 give the resource
            // and the property the same way.
            return key.split("[#]")[1];
        }

        /**
         * 获取数据
         */
        @Nullable
        public Object getDataValue() {
            return rawData.opt("value");
        }

        /**
         * 获取key
         */
        public String getKey() {
            return key;
        }

        /**
         * 获取本地索引
         */
        public String getLocalIndex() {
            return localIndex;
        }

        /**
         * 获取属性
         */
        public String getPropertyIdentifier() {
            return key.split("[#]")[2];
        }

        /**
         * 获取功能定义的JSONObject
         */
        public JSONObject getRawData() {
            return rawData;
        }

        /**
         * 获取资源
         */
        public String getResourceIdentifier() {
            return key.split("[#]")[0];
        }

        public String toJson() {
            return rawData.toString();
        }

    }


    /**
     * Joins the three identifiers with "#": "cam", "video" and "quality" give "cam#video#quality".
     * getValueUnionKey appends "#" and the local index to that.
     */
    @NotNull
    private String getDefUnionKey(String resourceIdentifier, String domainIdentifier, String propertyIdentifier) {
        return resourceIdentifier + "#" + domainIdentifier + "#" + propertyIdentifier;
    }


    /**
     * Returns the named child object, first creating and attaching an empty one if it is missing,
     * so update can build a missing path level by level.
     */
    @NotNull
    private static JSONObject getOrCreateChild(JSONObject parent, String name) throws JSONException {
        JSONObject child = parent.optJSONObject(name);
        if (child == null) {
            child = new JSONObject();
            parent.put(name, child);
        }
        return child;
    }

    @NotNull
    private String getValueUnionKey(String defUnionKey, String localIndex) {
        return defUnionKey + "#" + localIndex;
    }

    /**
     * 初始化缓存map
     * 约定key = "resourceIdentifier#domainIdentifier#propertyIdentifier#localIndex"
     *
     * @throws JSONException
     */
    private void initCacheMap() throws JSONException {
        // Each resource lists its domains and the local indexes it applies to. Every property is
        // cached once per local index, so two indexes and three properties yield six entries.
        JSONArray resources = featureDefJsonObj.optJSONArray("resources");
        // 在init中,把所有功能集全放到缓存中
        for (int i = 0; i < resources.length(); i++) {
            JSONObject resource = resources.optJSONObject(i);

            boolean global = resource.optBoolean("global");

            JSONArray domains = resource.optJSONArray("domains");
            String resourceIdentifier = resource.optString("identifier");
            String resourceCategory = resource.optString("resourceCategory");
            // Stored so that update can find the category level of the value document from the
            // resource identifier alone.
            resourceIdentifierToCategoryMap.put(resourceIdentifier, resourceCategory);

            JSONArray localIndexArray = resource.optJSONArray("localIndex");

            // 每个localIndex下分别缓存所有属性
            for (int k = 0; k < localIndexArray.length(); k++) {
                String localIndex = localIndexArray.optString(k);

                for (int l = 0; l < domains.length(); l++) {
                    JSONObject domain = domains.optJSONObject(l);
                    String domainIdentifier = domain.optString(IDENTIFIER);
                    boolean isCapacitySupport = false;

                    if (CAPACITY_SUPPORT.equals(domainIdentifier)) {
                        isCapacitySupport = true;
                    }

                    JSONArray props = domain.optJSONArray("props");
                    for (int m = 0; m < props.length(); m++) {
                        JSONObject prop = props.optJSONObject(m);

                        boolean isDealed = false;
                        // Some properties are handled differently: those in a global resource's
                        // capacity_support domain whose schema format is "support". Their const id
                        // and value go into capacitySupportCache, and they get no value from the
                        // value document.
                        if (global && isCapacitySupport) {
                            JSONObject schema = prop.optJSONObject(SCHEMA);
                            if ("support".equals(schema.optString("format"))) {
                                JSONObject consts = schema.optJSONObject("const");
                                capacitySupportCache.put(consts.optInt("id"), consts.optString("value"));
                                isDealed = true;
                            }
                        }

                        String propertyIdentifier = prop.optString(IDENTIFIER);
                        String defUnionKey = getDefUnionKey(resourceIdentifier, domainIdentifier, propertyIdentifier);
                        String valueUnionKey = getValueUnionKey(defUnionKey, localIndex);

                        // The copy is stored in the cache before "value" is added. Because the map
                        // holds this same object, the value put below is still visible through
                        // featureCache.
                        JSONObject propCopy = new JSONObject(prop.toString());
                        // 删除propCopy中的identifier
                        propCopy.remove(IDENTIFIER);
                        // propCopy中存的是属性定义

                        featureCache.put(valueUnionKey, propCopy);

                        if (!isDealed) {
                            try {
                                // Reads
                                // featureValueJsonObj[localIndex][resourceCategory][domain][property].
                                // If any level is missing, the exception is printed and the entry
                                // stays cached without a "value".
                                propCopy.put("value",
                                        featureValueJsonObj.getJSONObject(localIndex)
                                                .getJSONObject(resourceCategory)
                                                .getJSONObject(domainIdentifier)
                                                .get(propertyIdentifier));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Collects every cached entry for one local index and strips the "#index" suffix from its key.
     * With localIdx "1", key "cam#video#quality#1" has length 19, so pos is 17 and the result key
     * is "cam#video#quality".
     */
    public JSONObject getAllFeatures(String localIdx) {
        try {
            JSONObject rv = new JSONObject();

            Set<String> keys = featureCache.keySet();
            for (String key : keys) {
                if (key.endsWith("#" + localIdx)) {
                    int pos = key.length() - localIdx.length() - 1;
                    rv.put(key.substring(0, pos), featureCache.get(key));
                }
            }
            return rv;
        } catch (JSONException e) {
            e.printStackTrace();
            return new JSONObject();
        }
    }

    /**
     * 获取功能数据units
     * @param defUnionKey 定义结构唯一key
     * @param localIndex 本地索引
     */
    public FeatureItem getFeature(String defUnionKey, String localIndex) {
        // An unknown key or index yields an item built from an empty definition rather than null.
        String valueUnionKey = getValueUnionKey(defUnionKey, localIndex);
        JSONObject data = featureCache.get(valueUnionKey);

        return new FeatureItem(data, defUnionKey, localIndex);
    }

    /**
     * 通过capacity_support取对应支持值
     * @param id capacity_support中的id
     */
    public String getSupportValue(int id) {
        // Returns null for an id that no "support" property registered.
        return capacitySupportCache.get(id);
    }

    /**
     * 更新属性属性值
     *
     * @param resourceIdentifier 资源
     * @param domainIdentifier   域
     * @param prop 属性
     * @param localIdx 本地索引
     * @param value 更新值
     * @return 更新属性后的设备属性值字符串
     */
    public String update(String resourceIdentifier, String domainIdentifier, String prop, String localIdx, Object value) {
        String defUnionKey = getDefUnionKey(resourceIdentifier, domainIdentifier, prop);

        return update(defUnionKey, localIdx, value);
    }

    /**
     * 更新属性属性值
     *
     * @param defUnionKey 定义结构唯一key
     * @param localIdx    本地索引
     * @param value 更新的值
     * @return 更新后的featureValue
     */
    public String update(String defUnionKey, String localIdx, Object value) {
        // The key must have at least three "#"-separated parts. The resource's category comes from
        // the map filled in initCacheMap.
        try {
            String[] defUnionKeySplit = defUnionKey.split("[#]");
            String resourceIdentifier = defUnionKeySplit[0];
            String resourceType = resourceIdentifierToCategoryMap.get(resourceIdentifier);
            String domainIdentifier = defUnionKeySplit[1];
            String propIdentifier = defUnionKeySplit[2];

            // Creates any missing level under localIdx, category and domain, so the new value
            // lands at the same path that initCacheMap reads from.
            JSONObject jsonObj = getOrCreateChild(getOrCreateChild(getOrCreateChild(featureValueJsonObj, localIdx), resourceType), domainIdentifier);
            jsonObj.put(propIdentifier, value);
            // 更新缓存
            String valueUnionKey = getValueUnionKey(defUnionKey, localIdx);
            // Any exception here is logged and skipped, including a key that is not in
            // featureCache. The value document may already hold the new value by then, and its
            // current JSON is returned either way.
            featureCache.get(valueUnionKey).put("value", value);
            // Drops this model from the factory cache, so a later obtain with the same key builds
            // a fresh model instead of returning this changed instance.
            Factory.updateCache(this);
        } catch (Exception e) {
            Log.e(FeatureModel.class.getName(), Log.getStackTraceString(e));
        }

        return featureValueJsonObj.toString();
    }

    /**
     * Value JSON that fails to parse is replaced by an empty object. A failure inside initCacheMap
     * is logged and leaves whatever had been cached before it stopped.
     */
    private FeatureModel(String key, String featureValueJson, JSONObject featureDefJson) {
        this.key = key;

        resourceIdentifierToCategoryMap = new HashMap<>();
        featureCache = new HashMap<>();
        capacitySupportCache = new SparseArray<>();

        this.featureDefJsonObj = featureDefJson;
        try {
            this.featureValueJsonObj = new JSONObject(featureValueJson);
        } catch (Exception e) {
            this.featureValueJsonObj = new JSONObject();
            Log.e(FeatureModel.class.getName(), Log.getStackTraceString(e));
        }

        try {
            initCacheMap();
        } catch (Exception e) {
            Log.e(FeatureModel.class.getName(), Log.getStackTraceString(e));
        }
    }

    public static class Factory {

        /**
         * Models are keyed by serial plus value hash, and parsed definitions by product. Soft
         * references let the garbage collector free either kind, after which the next lookup
         * rebuilds the entry.
         */
        public static HashMap<String, SoftReference<FeatureModel>> featureModelCacheMap = new HashMap<>();
        public static WeakHashMap<String, SoftReference<JSONObject>> featureDefJsonCacheMap = new WeakHashMap<>();

        /**
         * 通过设备信息,从缓存或库中获取featureDef的定义
         *
         * @param device 设备信息
         */
        public static JSONObject getFeatureDefJson(DeviceInfo device) {
            try {
                // A cached definition is reused only if its soft reference has not been cleared.
                String productKey = ProductInfo.getPrimaryKey(device);

                if (featureDefJsonCacheMap.containsKey(productKey)) {
                    JSONObject jsonObject = featureDefJsonCacheMap.get(productKey).get();

                    // 缓存未被回收时直接返回
                    if (jsonObject != null) {
                        return jsonObject;
                    }
                }

                ProductInfo productInfo = device.getProductInfo();

                // When the given object has no product info, the device is reloaded from the local
                // repository with product info included.
                if (productInfo == null) {
                    device = DeviceRepository.getDevice(device.getDeviceSerial(), DeviceDataSource.DeviceFilter.PRODUCTS_INFO).local();
                    productInfo = device.getProductInfo();
                }

                // The product profile string is the definition JSON; a parse error is logged and
                // null is returned.
                JSONObject jsonObject = new JSONObject(productInfo.getProfile());

                featureDefJsonCacheMap.put(productKey, new SoftReference<>(jsonObject));

                return jsonObject;
            } catch (JSONException e) {
                Log.e(FeatureModel.class.getName(), Log.getStackTraceString(e));
            }

            return null;
        }

        /**
         * 获取FeatureModel实例
         */
        public static FeatureModel obtain(DeviceInfo deviceInfo) {
            // Combines the serial with the hash of "-" plus the value string; for serial "S1" and
            // a hash of -42 the key is "S1-42". A device whose feature values change usually gets
            // a new key and thus a new model.
            String key = deviceInfo.getDeviceSerial() + ("-" + deviceInfo.getFeatureValues()).hashCode();

            if (featureModelCacheMap.containsKey(key)) {
                SoftReference<FeatureModel> featureModelSoftReference = featureModelCacheMap.get(key);
                if (featureModelSoftReference != null && featureModelSoftReference.get() != null) {
                    return featureModelSoftReference.get();
                }
            }

            JSONObject featureDefJson = getFeatureDefJson(deviceInfo);
            // The model keeps this cache key, which updateCache later uses to remove it.
            FeatureModel featureModel = new FeatureModel(key, deviceInfo.getFeatureValues(), featureDefJson);

            featureModelCacheMap.put(key, new SoftReference<>(featureModel));

            return featureModel;
        }

        public static void updateCache(FeatureModel featureModel) {
            featureModelCacheMap.remove(featureModel.key);
        }
    }
}

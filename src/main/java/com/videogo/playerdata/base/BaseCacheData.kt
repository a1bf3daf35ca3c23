/*
 * Holds one typed value in a two-tier cache: a ConcurrentHashMap in memory and, under
 * PERSIST_STORAGE, an MMKV file, both taken from the CacheContainer that PlayDataInstance returns
 * for the subclass's moduleName. The userData flag selects the per-user map and file instead of
 * the module-wide ones. Reads try memory first, then decode MMKV by the runtime class of
 * defaultValue, falling back to Gson with type for any other class. Writes update memory at once
 * and hand the MMKV write to executeTask, and the indexed get and set do the same under
 * "key_itemKey".
 */
package com.videogo.playerdata.base

import com.tencent.mmkv.MMKV
import java.lang.reflect.Type

/**
 * The defaultValue is both the fallback on a miss and the selector of the encoding, and its exact
 * runtime class is the only class that get and set accept.
 */
abstract class BaseCacheData<T : Any>(
    val key: String,
    val cachePolicy: CachePolicy,
    val userData: Boolean,
    val type: Type,
    val defaultValue: T,
) {
    enum class CachePolicy {
        MEMORY_CACHE,
        PERSIST_STORAGE
    }

    abstract val moduleName: String

    /**
     * Lazy, so the abstract moduleName is read on first use, because a subclass property is not
     * yet initialized while this constructor runs.
     */
    private val cacheContainer: CacheContainer by lazy {
        PlayDataInstance.getCacheContainer(moduleName)
    }

    fun get(): T {
        val cache = if (userData) cacheContainer.userMemoryCache else cacheContainer.moduleMemoryCache
        // The userPersistStorage stays null until CacheContainer.initUserCache runs, and until
        // then user data lives in memory only.
        val storage = if (userData) cacheContainer.userPersistStorage else cacheContainer.modulePersistStorage
        var value: Any? = cache[key]
        // Storage is read only on a memory miss, and the decoded value is not written back to
        // memory, so every later miss decodes again.
        if (storage != null && value == null && cachePolicy == CachePolicy.PERSIST_STORAGE) {
            try {
                if (storage.contains(key)) {
                    value = when (defaultValue) {
                        is Int -> storage.decodeInt(key, defaultValue)
                        is Boolean -> storage.decodeBool(key, defaultValue)
                        is Long -> storage.decodeLong(key, defaultValue)
                        is Float -> storage.decodeFloat(key, defaultValue)
                        is Double -> storage.decodeDouble(key, defaultValue)
                        is String -> storage.decodeString(key, defaultValue)
                        else -> {
                            // Gson needs the stored type because T is erased at runtime.
                            val json = storage.decodeString(key, null)
                            json?.let {
                                PlayDataInstance.gson.fromJson<Any>(it, type)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // A decode failure leaves value null, so the caller gets the default.
                e.printStackTrace()
            }
        }
        // The class must match exactly: a default of 0 with the cache holding Integer 5 returns 5,
        // while a null or any other class returns the shared defaultValue instance itself, not a
        // copy.
        return if (value?.javaClass != defaultValue.javaClass) {
            defaultValue
        } else {
            value as T
        }
    }

    fun set(value: T?) {

        // A value of another class is ignored without notice, whereas null is accepted and means
        // remove.
        if (value != null && value.javaClass != defaultValue.javaClass) {
            return
        }
        val cache = if (userData) cacheContainer.userMemoryCache else cacheContainer.moduleMemoryCache
        val storage = if (userData) cacheContainer.userPersistStorage else cacheContainer.modulePersistStorage
        if (value == null) {
            cache.remove(key)
        } else {
            // Memory is updated synchronously, so a get right after sees the new value before the
            // persistent write runs.
            cache[key] = value
        }
        // Under MEMORY_CACHE, or while user storage is null, the value exists only until the
        // memory map is cleared.
        if (storage != null && cachePolicy == CachePolicy.PERSIST_STORAGE) {
            executeTask {
                try {
                    if (value == null) {
                        storage.removeValueForKey(key)
                    } else {
                        when (defaultValue) {
                            is Int -> storage.encode(key, value as Int)
                            is Boolean -> storage.encode(key, value as Boolean)
                            is Long -> storage.encode(key, value as Long)
                            is Float -> storage.encode(key, value as Float)
                            is Double -> storage.encode(key, value as Double)
                            is String -> storage.encode(key, value as String)
                            else -> {
                                // Any class other than the six primitives and String is stored as
                                // a JSON string, which get reads back with Gson and type.
                                val json = PlayDataInstance.gson.toJson(value)
                                storage.encode(key, json)
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        }
    }

    operator fun set(itemKey: String, value: T?) {
        // For example, key "volume" with itemKey "A1" gives "volume_A1", and these item entries
        // share the same memory map and MMKV file as the plain key.
        val fullKey = "${key}_$itemKey"
        if (value != null && value.javaClass != defaultValue.javaClass) {
            return
        }
        val cache = if (userData) cacheContainer.userMemoryCache else cacheContainer.moduleMemoryCache
        val storage = if (userData) cacheContainer.userPersistStorage else cacheContainer.modulePersistStorage
        if (value == null) {
            cache.remove(fullKey)
        } else {
            cache[fullKey] = value
        }
        if (storage != null && cachePolicy == CachePolicy.PERSIST_STORAGE) {
            executeTask {
                try {
                    if (value == null) {
                        storage.removeValueForKey(fullKey)
                    } else {
                        when (defaultValue) {
                            is Int -> storage.encode(fullKey, value as Int)
                            is Boolean -> storage.encode(fullKey, value as Boolean)
                            is Long -> storage.encode(fullKey, value as Long)
                            is Float -> storage.encode(fullKey, value as Float)
                            is Double -> storage.encode(fullKey, value as Double)
                            is String -> storage.encode(fullKey, value as String)
                            else -> {
                                val json = PlayDataInstance.gson.toJson(value)
                                storage.encode(fullKey, json)
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        }
    }

    /**
     * Follows the same path as get(), but on a miss it returns a fresh copy of the default rather
     * than the instance itself.
     */
    operator fun get(itemKey: String): T {
        val fullKey = "${key}_$itemKey"
        val cache = if (userData) cacheContainer.userMemoryCache else cacheContainer.moduleMemoryCache
        val storage = if (userData) cacheContainer.userPersistStorage else cacheContainer.modulePersistStorage
        var value: Any? = cache[fullKey]
        if (storage != null && value == null && cachePolicy == CachePolicy.PERSIST_STORAGE) {
            try {
                if (storage.contains(fullKey)) {
                    value = when (defaultValue) {
                        is Int -> storage.decodeInt(fullKey, defaultValue)
                        is Boolean -> storage.decodeBool(fullKey, defaultValue)
                        is Long -> storage.decodeLong(fullKey, defaultValue)
                        is Float -> storage.decodeFloat(fullKey, defaultValue)
                        is Double -> storage.decodeDouble(fullKey, defaultValue)
                        is String -> storage.decodeString(fullKey, defaultValue)
                        else -> {
                            val json = storage.decodeString(fullKey, null)
                            json?.let {
                                PlayDataInstance.gson.fromJson<Any>(it, type)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // 未命中时返回默认值的副本，避免调用方修改共享的默认值
        return if (value?.javaClass != defaultValue.javaClass) {
            // Round-tripping through Gson with type builds a new object, and for primitives it
            // still yields an equal value, such as 0 for a default of 0.
            val json = PlayDataInstance.gson.toJson(defaultValue)
            PlayDataInstance.gson.fromJson<T>(json, type)
        } else {
            value as T
        }
    }
}

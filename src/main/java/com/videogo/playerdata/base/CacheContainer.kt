package com.videogo.playerdata.base

import com.tencent.mmkv.MMKV
import com.videogo.util.LocalInfo
import java.util.concurrent.ConcurrentHashMap

class CacheContainer(private val moduleName: String) {
    /**
     * The map is shared across event and task threads. ConcurrentHashMap rejects null values, so a
     * null is removed rather than stored.
     */
    val moduleMemoryCache: MutableMap<String, Any> by lazy {
        ConcurrentHashMap<String, Any>()
    }

    val userMemoryCache: MutableMap<String, Any> by lazy {
        ConcurrentHashMap<String, Any>()
    }

    val modulePersistStorage: MMKV by lazy {
        MMKV.mmkvWithID("${moduleName}_module")
    }

    var userPersistStorage: MMKV? = null

    fun clearUserMemoryCache() {
        userMemoryCache.clear()
        // User entries become memory-only until initUserCache runs again.
        userPersistStorage = null
    }

    fun initUserCache() {
        if (userPersistStorage == null) {
            // Only the first five characters name the file, so IDs sharing that prefix share
            // storage. For example, "abcdefg" gives "<module>_abcde", and a null ID gives
            // "<module>_null".
            val userId = LocalInfo.getInstance().getUserID()?.take(5)
            userPersistStorage = MMKV.mmkvWithID("${moduleName}_${userId}")
        }
    }
}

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
            // The whole user ID names the file, so each account keeps its own storage. For
            // example, "abcdefg" gives "<module>_abcdefg", and a null ID gives "<module>_null".
            val userId = LocalInfo.getInstance().getUserID()
            userPersistStorage = MMKV.mmkvWithID("${moduleName}_${userId}")
        }
    }
}

/*
 * Keeps one CacheContainer per module name in a process-wide concurrent map and fans user-cache
 * clearing and initialization out to every registered container. getCacheContainer creates a
 * missing container on the calling thread, while registerModuleCache and initUserCache hand their
 * work to executeTask.
 */
package com.videogo.playerdata.base

import com.google.gson.Gson
import java.util.concurrent.ConcurrentHashMap

object PlayDataInstance {

    val gson: Gson by lazy { Gson() }

    private val cacheContainerMap: ConcurrentHashMap<String, CacheContainer> by lazy {
        ConcurrentHashMap<String, CacheContainer>()
    }

    internal fun clearUserMemoryCache() {
        // Runs directly on the calling thread, unlike initUserCache, and only reaches containers
        // already in the map.
        cacheContainerMap.values.forEach { cacheContainer ->
            cacheContainer?.clearUserMemoryCache()
        }
    }

    //获取模块的缓存容器，不存在时创建
    fun getCacheContainer(moduleName: String): CacheContainer {
        // Double-checked creation: a lock-free lookup first, then a re-check under the lock, so
        // two threads asking for the same new module end up sharing one container.
        return cacheContainerMap[moduleName] ?: synchronized(cacheContainerMap) {
            cacheContainerMap[moduleName] ?: CacheContainer(moduleName).also { cacheContainerMap[moduleName] = it }
        }
    }

    //初始化模块的PlayDataModuleScope缓存
    internal fun initUserCache() {
        executeTask {
            cacheContainerMap.values.forEach { cacheContainer ->
                cacheContainer?.initUserCache()
            }
        }
    }

    fun registerModuleCache(moduleName: String) {
        executeTask {
            if (cacheContainerMap[moduleName] == null) {
                synchronized(cacheContainerMap) {
                    if (cacheContainerMap[moduleName] == null) {
                        cacheContainerMap[moduleName] = CacheContainer(moduleName)
                    }
                }
            }
        }
    }
}

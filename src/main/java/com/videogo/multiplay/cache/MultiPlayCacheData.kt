/*
 * Passes every constructor argument unchanged to BaseCacheData and only fixes moduleName to
 * MODULE_NAME, so each entry sits under the cache that MultiplayApplication registers.
 */
package com.videogo.multiplay.cache

import com.videogo.multiplay.applicationlike.MultiplayApplication.Companion.MODULE_NAME
import com.videogo.playerdata.base.BaseCacheData
import java.lang.reflect.Type

/**
 * 初始化 moduleName
 */
class MultiPlayCacheData<T : Any>(key: String, cachePolicy: BaseCacheData.CachePolicy, userData: Boolean, type: Type, defaultValue: T) :
    BaseCacheData<T>(key, cachePolicy, userData, type, defaultValue) {
    override val moduleName: String
        get() = MODULE_NAME
}

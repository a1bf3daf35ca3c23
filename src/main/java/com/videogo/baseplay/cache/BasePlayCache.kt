package com.videogo.baseplay.cache

import com.videogo.baseplay.applicationlike.BasePlayApplication
import com.videogo.playerdata.base.BaseCacheData
import java.lang.reflect.Type

/**
 * Cache entry of the base play module, kept in the cache registered under its module name.
 */
class BasePlayCache<T : Any>(key: String, cachePolicy: BaseCacheData.CachePolicy, userData: Boolean, type: Type, defaultValue: T) :
    BaseCacheData<T>(key, cachePolicy, userData, type, defaultValue) {
    override val moduleName: String
        get() = BasePlayApplication.MODULE_NAME
}

package com.videogo.playerdata.cache

import com.videogo.playerdata.PlayDataApplication
import com.videogo.playerdata.base.BaseCacheData
import java.lang.reflect.Type

/**
 * Cache entry of the play data module, kept in the cache registered under its module name.
 */
class PlayCacheData<T : Any>(key: String, cachePolicy: BaseCacheData.CachePolicy, userData: Boolean, type: Type, defaultValue: T) :
    BaseCacheData<T>(key, cachePolicy, userData, type, defaultValue) {
    override val moduleName: String
        get() = PlayDataApplication.MODULE_NAME
}

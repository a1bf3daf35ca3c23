/*
 * Cache entry type for live play data; it hands every setting to BaseCacheData and fixes the
 * module name to this module's registered name.
 */
package com.videogo.liveplay.cache

import com.videogo.playerdata.base.BaseCacheData
import java.lang.reflect.Type

class LivePlayCacheData <T : Any> (
    key: String,
    cachePolicy: BaseCacheData.CachePolicy,
    userData: Boolean,
    type: Type,
    defaultValue: T): BaseCacheData<T>(key, cachePolicy, userData, type, defaultValue){


    override val moduleName: String
        get() = "live_play_component"

}

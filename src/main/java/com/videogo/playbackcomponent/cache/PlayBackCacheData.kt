/*
 * Binds a BaseCacheData entry to this module by returning MODULE_NAME as moduleName on every read.
 * Every constructor argument passes straight through to the base class.
 */
package com.videogo.playbackcomponent.cache

import com.videogo.playbackcomponent.applicationlike.PlayBackApplication.Companion.MODULE_NAME
import com.videogo.playerdata.base.BaseCacheData
import java.lang.reflect.Type

/**
 * 回放模块的缓存项，存放在回放模块注册的缓存中
 */
class PlayBackCacheData<T : Any>(key: String, cachePolicy: BaseCacheData.CachePolicy, userData: Boolean, type: Type, defaultValue: T) :
    BaseCacheData<T>(key, cachePolicy, userData, type, defaultValue) {

    override val moduleName: String
        get() = MODULE_NAME
}

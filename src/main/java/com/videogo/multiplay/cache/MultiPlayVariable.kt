/*
 * Declares the component's persisted settings as MultiPlayCacheData entries. Each entry is keyed
 * by its own name and uses PERSIST_STORAGE. The userData argument is true for every entry except
 * DOUBLE_CLICK_HINT_COUNT.
 */
package com.videogo.multiplay.cache

import com.videogo.playerdata.base.BaseCacheData.CachePolicy.PERSIST_STORAGE

object MultiPlayVariable {

    val LOW_BATTERY_HINT_TIME = MultiPlayCacheData(
        "LOW_BATTERY_HINT_TIME",
        PERSIST_STORAGE,
        true,
        Long::class.java,
        0L
    )

    val DOUBLE_CLICK_HINT_COUNT = MultiPlayCacheData(
        "DOUBLE_CLICK_HINT_COUNT",
        PERSIST_STORAGE,
        false,
        Int::class.java,
        0
    )

    val CHANGE_PAGE_MODE_HINT = MultiPlayCacheData(
        "CHANGE_PAGE_MODE_HINT",
        PERSIST_STORAGE,
        true,
        Boolean::class.java,
        false
    )

    /**
     * Reads as 4 until some other value has been stored.
     */
    val MULTI_MODE_MAX_COUNT = MultiPlayCacheData(
        "MULTI_MODE_MAX_COUNT",
        PERSIST_STORAGE,
        true,
        Int::class.java,
        4
    )

}

/*
 * Holds one persisted cache entry for the low battery reminder time, a string-to-string map that
 * starts empty.
 */
package com.videogo.baseplay.cache

import com.videogo.playerdata.base.BaseCacheData

object BasePlayVariable {
    /**
     * 低电量提醒时间
     */
    val LOW_BATTERY_HINT_TIME: BasePlayCache<HashMap<String, String>> = BasePlayCache(
        "LOW_BATTERY_HINT_TIME",
        BaseCacheData.CachePolicy.PERSIST_STORAGE,
        true,
        HashMap::class.java,
        HashMap()
    )
}

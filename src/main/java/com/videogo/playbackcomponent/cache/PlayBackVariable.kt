/*
 * Declares the playback component's named cache entries as PlayBackCacheData values, all with the
 * PERSIST_STORAGE policy and the same true flag. Each key string matches its property name, so the
 * stored value is looked up by that text. The first eight entries hold a Long that defaults to 0L,
 * and the last four hold a Boolean that defaults to true.
 */
package com.videogo.playbackcomponent.cache

import com.videogo.playerdata.base.BaseCacheData

/**
 *desc: 回放数据缓存PlayBackVariable
 */
object PlayBackVariable {

    /**
     *  PlayerComponent缓存
     */
    val CLOUD_OFF_POPUP_SHOW_TIME =
        PlayBackCacheData(
            "CLOUD_OFF_POPUP_SHOW_TIME",
            BaseCacheData.CachePolicy.PERSIST_STORAGE,
            true,
            Long::class.java,
            0L
        )

    /**
     *  PlayerComponent缓存
     */
    val CLOUD_EXPIRE_REDDOT_TIME =
        PlayBackCacheData(
            "CLOUD_EXPIRE_REDDOT_TIME",
            BaseCacheData.CachePolicy.PERSIST_STORAGE,
            true,
            Long::class.java,
            0L
        )
    /**
     * Values are read and written by key, so changing the string here points this property at a
     * different stored value.
     */
    val CLOUD_EXPIRE_POPUP_SHOW_TIME =
        PlayBackCacheData(
            "CLOUD_EXPIRE_POPUP_SHOW_TIME",
            BaseCacheData.CachePolicy.PERSIST_STORAGE,
            true,
            Long::class.java,
            0L
        )
    val CLOUD_EXPIREWITHVIDEOS_POPUP_SHOW_TIME =
        PlayBackCacheData(
            "CLOUD_EXPIREWITHVIDEOS_POPUP_SHOW_TIME",
            BaseCacheData.CachePolicy.PERSIST_STORAGE,
            true,
            Long::class.java,
            0L
        )
    val CLOUD_WILLEXPIRE_POPUP_SHOW_TIME =
        PlayBackCacheData(
            "CLOUD_WILLEXPIRE_POPUP_SHOW_TIME",
            BaseCacheData.CachePolicy.PERSIST_STORAGE,
            true,
            Long::class.java,
            0L
        )
    /**
     * The key keeps the LOACL spelling of the property name, and any existing stored value is
     * found only under this exact text.
     */
    val LOACL_DEVICEEXCEPTION_REDDOT_TIME =
        PlayBackCacheData(
            "LOACL_DEVICEEXCEPTION_REDDOT_TIME",
            BaseCacheData.CachePolicy.PERSIST_STORAGE,
            true,
            Long::class.java,
            0L
        )

    val PLAYBACK_LASTINTO_EXPIRECLOUD_TIME =
        PlayBackCacheData(
            "PLAYBACK_LASTINTO_EXPIRECLOUD_TIME",
            BaseCacheData.CachePolicy.PERSIST_STORAGE,
            true,
            Long::class.java,
            0L
        )

    /**
     * This is the last of the eight Long entries that default to 0L.
     */
    val PLAYBACK_CLOUDTIPS_SHOW_TIME =
        PlayBackCacheData(
            "PLAYBACK_CLOUDTIPS_SHOW_TIME",
            BaseCacheData.CachePolicy.PERSIST_STORAGE,
            true,
            Long::class.java,
            0L
        )

    /**
     * This is the first of the Boolean entries, which default to true rather than to a zero value
     * like the Long entries.
     */
    val PLAYBACK_TIMELINE_FIRSTTIME =
        PlayBackCacheData(
            "PLAYBACK_TIMELINE_FIRSTTIME",
            BaseCacheData.CachePolicy.PERSIST_STORAGE,
            true,
            Boolean::class.java,
            true
        )

    val PREVIEWBACK_TV_FIRSTTIME =
        PlayBackCacheData(
            "PREVIEWBACK_TV_FIRSTTIME",
            BaseCacheData.CachePolicy.PERSIST_STORAGE,
            true,
            Boolean::class.java,
            true
        )

    val PREVIEWBACK_TV_PTZ_FIRSTTIME =
        PlayBackCacheData(
            "PREVIEWBACK_TV_PTZ_FIRSTTIME",
            BaseCacheData.CachePolicy.PERSIST_STORAGE,
            true,
            Boolean::class.java,
            true
        )

    /**
     * This entry has the same persistent Boolean shape as the three above and also defaults to
     * true.
     */
    val TV_FIRST_SHOW_TIP =
        PlayBackCacheData(
            "TV_FIRST_SHOW_TIP",
            BaseCacheData.CachePolicy.PERSIST_STORAGE,
            true,
            Boolean::class.java,
            true
        )


}

/*
 * Declares the shared PlayCacheData entries, each built from a key string equal to its property
 * name, a CachePolicy, a Boolean option, the value class and a default value. MEMORY_CACHE and
 * PERSIST_STORAGE entries are mixed throughout, and the Boolean option is set to true or false
 * independently of the policy. Most entries are Boolean flags defaulting to false, with Int, Long
 * and String entries for counts, times and text.
 */
package com.videogo.playerdata.cache

import com.videogo.playerdata.base.BaseCacheData

object PlayDataVariable {
    //流量提示 "已弹出"标志
    val NET_TIP_SHOWN =
        PlayCacheData("NET_TIP_SHOWN", BaseCacheData.CachePolicy.MEMORY_CACHE, true, Boolean::class.java, false)

    //设备流量提示 "已弹出"标志
    val NET_DEVICETIP_SHOWN =
        PlayCacheData("NET_DEVICETIP_SHOWN", BaseCacheData.CachePolicy.MEMORY_CACHE, true, Boolean::class.java, false)

    //通道流量提示 "已弹出"标志
    val LIVE_DEVICE_NET_TIP_SHOWN =
        PlayCacheData(
            "LIVE_DEVICE_NET_TIP_SHOWN",
            BaseCacheData.CachePolicy.MEMORY_CACHE,
            true,
            Boolean::class.java,
            false
        )

    //预览背面广告位展示监控
    val PREVIEW_BACK_AD_CLOSE =
        PlayCacheData(
            "PREVIEW_BACK_AD_CLOSE",
            BaseCacheData.CachePolicy.PERSIST_STORAGE,
            true,
            String::class.java,
            ""
        )

    //FEC 4路云台相关弹窗控制
    val FEC_4PTZ_HINT_SHOW_FLAG =
        PlayCacheData(
            "FEC_4PTZ_HINT_SHOW_FLAG",
            BaseCacheData.CachePolicy.PERSIST_STORAGE,
            true,
            Boolean::class.java,
            false
        )

    /**
     * The three multi-play network entries are memory-cached Booleans defaulting to false, and
     * unlike the tip flags above they pass false as the third argument.
     */
    val MULTI_PLAY_NET_TIP =
        PlayCacheData("MULTI_PLAY_NET_TIP", BaseCacheData.CachePolicy.MEMORY_CACHE, false, Boolean::class.java, false)

    val MULTI_PLAY_NET_DIALOG =
        PlayCacheData(
            "MULTI_PLAY_NET_DIALOG",
            BaseCacheData.CachePolicy.MEMORY_CACHE,
            false,
            Boolean::class.java,
            false
        )

    val MULTI_PLAY_NET_SELECTION =
        PlayCacheData(
            "MULTI_PLAY_NET_SELECTION",
            BaseCacheData.CachePolicy.MEMORY_CACHE,
            false,
            Boolean::class.java,
            false
        )

    /**
     * This persisted Int defaults to 1, unlike the other numeric entries here, which all start at
     * 0 or 0L.
     */
    val PLAYBACK_BUSHOLD_GRAY = PlayCacheData(
        "PLAYBACK_BUSHOLD_GRAY",
        BaseCacheData.CachePolicy.PERSIST_STORAGE,
        true,
        Int::class.java,
        1
    )

    /**
     * The three CLOUDSPACE popup and red-dot entries share one shape: persisted, third argument
     * false, declared as PlayCacheData<Long> with default 0L. They differ only in key.
     */
    val CLOUDSPACE_BACKUP_POPUP: PlayCacheData<Long> = PlayCacheData(
        "CLOUDSPACE_BACKUP_POPUP",
        BaseCacheData.CachePolicy.PERSIST_STORAGE,
        false,
        Boolean::class.java,
        0L
    )

    val CLOUDSPACE_BACKUP_REDDOT: PlayCacheData<Long> = PlayCacheData(
        "CLOUDSPACE_BACKUP_REDDOT",
        BaseCacheData.CachePolicy.PERSIST_STORAGE,
        false,
        Boolean::class.java,
        0L
    )

    val CLOUDSPACE_CLOUDSPACE_POPUP: PlayCacheData<Long> = PlayCacheData(
        "CLOUDSPACE_CLOUDSPACE_POPUP",
        BaseCacheData.CachePolicy.PERSIST_STORAGE,
        false,
        Boolean::class.java,
        0L
    )

    /**
     * This persisted Int and the persisted Long entry below both pass false as the third argument
     * and start from zero defaults.
     */
    val CLOUDSPACE_BACKUP_TIPS_TIMES = PlayCacheData(
        "CLOUDSPACE_BACKUP_TIPS_TIMES",
        BaseCacheData.CachePolicy.PERSIST_STORAGE,
        false,
        Int::class.java,
        0
    )

    val CLOUDSPACE_BACKUP_TIPS_LASTTIME = PlayCacheData(
        "CLOUDSPACE_BACKUP_TIPS_LASTTIME",
        BaseCacheData.CachePolicy.PERSIST_STORAGE,
        false,
        Long::class.java,
        0L
    )
    /**
     * A persisted Int defaulting to 0; unlike the CLOUDSPACE counters above, it passes true as the
     * third argument.
     */
    val PREVIEW_VIP_WINDOW_COUNT =
        PlayCacheData(
            "PREVIEW_VIP_WINDOW_COUNT",
            BaseCacheData.CachePolicy.PERSIST_STORAGE,
            true,
            Int::class.java,
            0
        )
}

/*
 * Declares the live play module's cached settings as LivePlayCacheData entries, each with a key
 * equal to its property name, a storage policy, a user-data flag, the value class and a default.
 * Every entry is persisted except MULTI_SUPPORT_UP_SHOW, which is memory only. The first five
 * entries set the user-data flag and the rest clear it.
 */
package com.videogo.liveplay.cache

import com.videogo.play.component.data.model.ShareNoticeInfo
import com.videogo.playerdata.base.BaseCacheData

object LivePlayVariable {

    /**
     * Corner codes 1 to 4 used as values of ASSISTANT_VIEW_DIRECTION; they are plain Ints, so a
     * stored value stays in this range only if writers use these constants.
     */
    val LEFT_TOP = 1

    val LEFT_BOTTOM = 2

    val RIGHT_TOP = 3

    val RIGHT_BOTTOM = 4

    /**
     * The class argument must match the default's type, Int here, and the default is RIGHT_BOTTOM,
     * which is 4.
     */
    val ASSISTANT_VIEW_DIRECTION = LivePlayCacheData(
        "ASSISTANT_VIEW_DIRECTION",
        BaseCacheData.CachePolicy.PERSIST_STORAGE,
        true,
        Int::class.java,
        RIGHT_BOTTOM
    )

    /**
     * 设备密码保存引导展示提示
     */
    val DEVICE_ENCRYPT_GUIDE_TIME = LivePlayCacheData(
        "DEVICE_ENCRYPT_GUIDE_TIME",
        BaseCacheData.CachePolicy.PERSIST_STORAGE,
        true,
        Long::class.java,
        0L
    )

    /**
     * Boolean guide flag that reads as false until something writes true.
     */
    val VDH_GUIDE_SHOW = LivePlayCacheData(
        "VDH_GUIDE_SHOW",
        BaseCacheData.CachePolicy.PERSIST_STORAGE,
        true,
        Boolean::class.java,
        false
    )

    /**
     * 红外灯提示
     */
    val INFRARED_LAMP_HINT_TIME = LivePlayCacheData(
        "INFRARED_LAMP_HINT_TIME",
        BaseCacheData.CachePolicy.PERSIST_STORAGE,
        true,
        Long::class.java,
        0L
    )

    /**
     * 分享引导提示信息
     */
    val SHARE_NOTICE_INFO = LivePlayCacheData(
        "SHARE_NOTICE_INFO",
        BaseCacheData.CachePolicy.PERSIST_STORAGE,
        true,
        ShareNoticeInfo::class.java,
        ShareNoticeInfo()
    )

    val LINK_SHOW = LivePlayCacheData(
        "LINK_SHOW",
        BaseCacheData.CachePolicy.PERSIST_STORAGE,
        false,
        Boolean::class.java,
        false
    )

    /**
     * 右侧菜单是否展示过新特性示意
     */
    val MENU_GUIDE_SHOW = LivePlayCacheData(
        "MENU_GUIDE_SHOW",
        BaseCacheData.CachePolicy.PERSIST_STORAGE,
        false,
        Boolean::class.java,
        false
    )

    /**
     * menu_共用缓存
     */
    val MENU_PTZ_GUIDE_SHOW = LivePlayCacheData(
        "MENU_PTZ_GUIDE_SHOW",
        BaseCacheData.CachePolicy.PERSIST_STORAGE,
        false,
        Boolean::class.java,
        false
    )

    /**
     * Separate from MENU_PTZ_GUIDE_SHOW by key, so setting one leaves the other false.
     */
    val PTZ_GUIDE_SHOW = LivePlayCacheData(
        "PTZ_GUIDE_SHOW",
        BaseCacheData.CachePolicy.PERSIST_STORAGE,
        false,
        Boolean::class.java,
        false
    )

    /**
     * 流程共用上下滑动缓存
     */
    val MULTI_SUPPORT_UP_SHOW = LivePlayCacheData(
        "MULTI_SUPPORT_UP_SHOW",
        BaseCacheData.CachePolicy.MEMORY_CACHE,
        false,
        Boolean::class.java,
        false
    )

}

package com.videogo.playerdata.userconfig

import java.util.concurrent.ConcurrentHashMap

/**
 * Play settings of the logged-in user, kept in memory and dropped at logout.
 */
class UserConfigManager private constructor() {

    private val configMap = ConcurrentHashMap<String, Any>()

    fun clear() {
        configMap.clear()
    }

    companion object {
        @JvmField
        val INSTANCE = UserConfigManager()
    }
}

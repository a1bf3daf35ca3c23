/*
 * Read-only settings that PushClientManager passes unchanged to each push client it initializes.
 */
package com.videogo.push

interface IPushOptions {

    fun getUserId(): String?

    fun getAppType(): String?

    fun getSession(): String?

    fun getServerAddress(): String?

    fun getServerPort(): Int

    fun getPhoneId(): String?

    fun getConfigPath(): String?
}

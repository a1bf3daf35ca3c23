/*
 * Process-wide entry point that forwards every call to an EzPushCore created by init. Before init,
 * or when setup throws an Exception, setters and toggles do nothing, token getters return an empty
 * string and click parsing returns null.
 */
package com.videogo.push

import android.content.Context
import android.content.Intent

object EzPush {

    private var core: EzPushCore? = null

    fun init(
        context: Context,
        iPushOptions: IPushOptions,
        ezMsgReceiverListener: EzMsgReceiverListener
    ) {
        // Each init call replaces the previous core, and the core is assigned before setup runs,
        // so a failed setup still leaves a core that has no manager.
        core = EzPushCore()
        try {
            core!!.init(context, iPushOptions, ezMsgReceiverListener)
        } catch (e: Exception) {
        }
    }

    fun turnOffPush() {
        try {
            core?.turnOffPush()
        } catch (e: Exception) {
        }
    }

    fun turnOnPush() {
        try {
            core?.turnOnPush()
        } catch (e: Exception) {
        }
    }

    fun setRegisterTokenJson(token: String) {
        try {
            core?.setRegisterTokenJson(token)
        } catch (e: Exception) {
        }
    }

    fun getRegisterTokenJson(): String {
        return core?.getRegisterTokenJson() ?: ""
    }

    fun getRefreshRegisterTokenJson(): String {
        return core?.getRefreshRegisterTokenJson() ?: ""
    }

    fun parseIntentFromClick(intent: Intent): EzPushReceiverInfo? {
        return core?.parseIntentFromClick(intent)
    }
}

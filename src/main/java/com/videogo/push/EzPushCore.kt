/*
 * Holds the single PushClientManager built in init and delegates to it, returning an empty string
 * or null while no manager exists.
 */
package com.videogo.push

import android.content.Context
import android.content.Intent

class EzPushCore {

    private var pushClientManager: PushClientManager? = null

    fun init(
        context: Context,
        iPushOptions: IPushOptions,
        ezMsgReceiverListener: EzMsgReceiverListener
    ) {
        // The field is set only after the manager's constructor, which picks and initializes
        // channels, returns; if that constructor throws, the field stays null.
        pushClientManager = PushClientManager(context, iPushOptions, ezMsgReceiverListener)
    }

    fun turnOffPush() {
        pushClientManager?.turnOffPush()
    }

    fun turnOnPush() {
        pushClientManager?.turnOnPush()
    }

    fun setRegisterTokenJson(token: String) {
        pushClientManager?.setRegisterTokenJson(token)
    }

    fun getRegisterTokenJson(): String {
        return pushClientManager?.getRegisterTokenJson() ?: ""
    }

    fun getRefreshRegisterTokenJson(): String {
        // Maps to refreshRegisterTokenJson, which returns the cached array without rebuilding it.
        return pushClientManager?.refreshRegisterTokenJson() ?: ""
    }

    fun parseIntentFromClick(intent: Intent): EzPushReceiverInfo? {
        return pushClientManager?.parseIntentFromClick(intent)
    }
}

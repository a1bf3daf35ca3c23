/*
 * Receives callbacks from the Xiaomi push SDK as a PushMessageReceiver subclass and passes new
 * registration ids to EzPushUtils. The three message callbacks log the content and pick the first
 * non-empty value of topic, alias and user account. Of the command results, only a successful
 * "register" acts. Its first argument goes to EzPushUtils.refreshToken and becomes the cached
 * registerId when it differs from the cached value. onCommandResult and onReceiveRegisterResult
 * run the same check, so within one instance an id reported through both is forwarded once.
 */
package com.videogo.client.xiaomi

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.videogo.push.EzPushUtils
import com.xiaomi.mipush.sdk.MiPushCommandMessage
import com.xiaomi.mipush.sdk.MiPushMessage
import com.xiaomi.mipush.sdk.PushMessageReceiver

class MiMessageReceiver : PushMessageReceiver() {
    /**
     * Null until a register result arrives, so the first successful id always counts as new.
     */
    private var registerId: String? = null

    override fun onNotificationMessageArrived(
        context: Context?,
        message: MiPushMessage
    ) {
        Log.i(TAG, "onNotificationMessageArrived : " + message.content)
        // The branch order sets the priority: a message that carries both a topic and an alias
        // reads only the topic.
        if (!TextUtils.isEmpty(message.topic)) {
            val topic = message.topic
        } else if (!TextUtils.isEmpty(message.alias)) {
            val alias = message.alias
        } else if (!TextUtils.isEmpty(message.userAccount)) {
            val userAccount = message.userAccount
        }
    }

    override fun onNotificationMessageClicked(
        context: Context?,
        message: MiPushMessage
    ) {
        Log.i(TAG, "onNotificationMessageClicked : " + message.content)
        if (!TextUtils.isEmpty(message.topic)) {
            val topic = message.topic
        } else if (!TextUtils.isEmpty(message.alias)) {
            val alias = message.alias
        } else if (!TextUtils.isEmpty(message.userAccount)) {
            val userAccount = message.userAccount
        }
    }

    override fun onReceivePassThroughMessage(
        context: Context?,
        message: MiPushMessage
    ) {
        Log.i(TAG, "onReceivePassThroughMessage : " + message.content)
        if (!TextUtils.isEmpty(message.topic)) {
            val topic = message.topic
        } else if (!TextUtils.isEmpty(message.alias)) {
            val alias = message.alias
        } else if (!TextUtils.isEmpty(message.userAccount)) {
            val userAccount = message.userAccount
        }
    }

    override fun onCommandResult(
        context: Context?,
        message: MiPushCommandMessage
    ) {
        Log.i(
            TAG,
            "onCommandResult command : " + message.command + "  message.commandArguments : " + message.commandArguments
        )
        val command = message.command
        val arguments = message.commandArguments
        // The index guards turn a null or too-short argument list into null, so a register result
        // without arguments refreshes nothing.
        val cmdArg1 = if (arguments != null && arguments.size > 0) arguments[0] else null
        val cmdArg2 = if (arguments != null && arguments.size > 1) arguments[1] else null
        // The literal sits on the left, so a null command matches no branch instead of throwing.
        if ("register" == command) {
            if (message.resultCode == 0L) {
                // With registerId "a", an argument of "a" is skipped, while "b" is stored and
                // forwarded.
                if (message.resultCode == 0L && cmdArg1 != null && registerId != cmdArg1) {
                    registerId = cmdArg1
                    EzPushUtils.refreshToken(cmdArg1)
                }
                Log.i(TAG,"onCommandResult command : " + message.command + "  registerId : " + registerId)
            }
        } else if ("set-alias" == command) {
            if (message.resultCode == 0L) {
            }
        } else if ("unset-alias" == command) {
            if (message.resultCode == 0L) {
            }
        } else if ("subscribe-topic" == command) {
            if (message.resultCode == 0L) {
            }
        } else if ("unsubscibe-topic" == command) {
            if (message.resultCode == 0L) {
            }
        } else if ("accept-time" == command) {
            if (message.resultCode == 0L) {
            }
        }
    }

    override fun onReceiveRegisterResult(
        context: Context?,
        message: MiPushCommandMessage
    ) {
        Log.i(
            TAG,
            "onReceiveRegisterResult command : " + message.command + "  message.commandArguments : " + message.commandArguments
        )
        val command = message.command
        val arguments = message.commandArguments
        val cmdArg1 = if (arguments != null && arguments.size > 0) arguments[0] else null
        val cmdArg2 = if (arguments != null && arguments.size > 1) arguments[1] else null
        if ("register" == command) {
            if (message.resultCode == 0L) {
                // Same change check as onCommandResult, but without the follow-up log line.
                if (message.resultCode == 0L && cmdArg1 != null && registerId != cmdArg1) {
                    registerId = cmdArg1
                    EzPushUtils.refreshToken(cmdArg1)
                }
            }
        }
    }

    companion object {
        const val TAG: String = "EzPush_XM_Receiver"
    }
}

/*
 * Picks push channels and keeps their registration JSON. The constructor initializes the long push
 * client first, then the first third-party client in a fixed list whose isSupport is true; on, off
 * and click calls then go to these clients. setRegisterTokenJson rebuilds the channel array from a
 * token, getRegisterTokenJson merges current tokens into it, and refreshRegisterTokenJson returns
 * it unchanged.
 */
package com.videogo.push

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log

import com.oblatix.xrouter.XRouter
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.videogo.xrouter.navigator.PushNavigator

class PushClientManager(
    private val context: Context,
    private val iPushOptions: IPushOptions,
    private val ezMsgReceiverListener: EzMsgReceiverListener
) {

    companion object {
        const val TAG = "EzPush_PushClientMag"
    }

    private val pushNavigator: PushNavigator = XRouter.getRouter().create(PushNavigator::class.java)
    private var pushClientList: ArrayList<IPushClient> = ArrayList()
    private var currentThirdPartPushClient: IPushClient? = null
    /**
     * Declared lazy, but the init block forces it through getLongPushClient, so it resolves during
     * construction.
     */
    private val longPushClient: Lazy<IPushClient?>
    /**
     * Array of objects that each hold a channel type, plus channelRegisterJson for a third-party
     * token; reset by setRegisterTokenJson and extended by getRegisterTokenJson.
     */
    private var registerTokenJson: JsonArray

    init {
        longPushClient = lazy { pushNavigator.getEzPushClient() }
        registerTokenJson = JsonArray()
        // Null providers are dropped; the remaining order is the priority used when a third-party
        // client is chosen.
        listOfNotNull(pushNavigator.getHMSPushClient(), pushNavigator.getMeizuPushClient(), pushNavigator.getXiaomiPushClient(),
            pushNavigator.getVPushClient(), pushNavigator.getOPushClient()).toCollection(pushClientList)
        getLongPushClient()?.initialize(context, iPushOptions, ezMsgReceiverListener)
        startDispatchClient()
    }

    private fun startDispatchClient() {
        Log.i(TAG, "startDispatchClient")
        if (currentThirdPartPushClient != null) {
            Log.i(TAG, "startDispatchClient currentThirdPartPushClient : ${currentThirdPartPushClient!!.javaClass.name}")
            return
        }
        // Once one client reports support, later clients are never probed or initialized.
        for (client in pushClientList) {
            val isSupport = client.isSupport(context)
            Log.i(TAG, "dispatch : ${client.javaClass.name} isSupport : $isSupport")
            if (isSupport) {
                currentThirdPartPushClient = client
                currentThirdPartPushClient!!.initialize(context, iPushOptions, ezMsgReceiverListener)
                break
            }
        }
    }

    fun getEzMsgReceiverListener(): EzMsgReceiverListener {
        return ezMsgReceiverListener
    }

    fun turnOffPush() {
        Log.i(TAG, "turnOffPush")
        // Applies to both channels; either call is skipped when that client is null.
        getLongPushClient()?.turnOffPush()
        currentThirdPartPushClient?.turnOffPush()
    }

    fun turnOnPush() {
        Log.i(TAG, "turnOnPush")
        getLongPushClient()?.turnOnPush()
        currentThirdPartPushClient?.turnOnPush()
    }

    fun setRegisterTokenJson(token: String) {
        // Starts a fresh array, so entries added earlier by getRegisterTokenJson are discarded.
        this.registerTokenJson = JsonArray()
        var jsonObject = JsonObject()
        jsonObject.addProperty("channel", getLongPushClient()?.getType())
        this.registerTokenJson.add(jsonObject)
        if (currentThirdPartPushClient != null) {
            jsonObject = JsonObject()
            jsonObject.addProperty("token", token)
            val registerTokenJsonObject = JsonObject()
            registerTokenJsonObject.addProperty("channel", currentThirdPartPushClient!!.getType())
            // The token is nested as a string: token abc gives channelRegisterJson {"token":"abc"}
            // as text, not as a JSON object.
            registerTokenJsonObject.addProperty("channelRegisterJson", jsonObject.toString())
            this.registerTokenJson.add(registerTokenJsonObject)
        }
        Log.i(TAG, "EzPush setRegisterTokenJson : $registerTokenJson")
    }

    fun getRegisterTokenJson(): String {
        val jsonObject = JsonObject()
        jsonObject.addProperty("channel", getLongPushClient()?.getType())
        // JsonArray.contains compares elements by equality, so repeated calls add the long
        // client's entry only once.
        if (!this.registerTokenJson.contains(jsonObject)) {
            this.registerTokenJson.add(jsonObject)
        }
        // Failures while reading the third-party token are swallowed, so the cached array is still
        // returned.
        try {
            currentThirdPartPushClient?.let { client ->
                if (!TextUtils.isEmpty(client.getToken())) {
                    val tokenJson = JsonObject()
                    tokenJson.addProperty("token", currentThirdPartPushClient!!.getToken())
                    val channelJson = JsonObject()
                    channelJson.addProperty("channel", currentThirdPartPushClient!!.getType())
                    channelJson.addProperty("channelRegisterJson", tokenJson.toString())
                    // A changed token replaces the old entry for the same channel.
                    if (!this.registerTokenJson.contains(channelJson)) {
                        // Only entries with channelRegisterJson are matched, so the long client's
                        // entry stays even if its type equals the third-party type.
                        this.registerTokenJson.removeAll {
                            it.isJsonObject && it.asJsonObject.has("channelRegisterJson") &&
                                it.asJsonObject.get("channel") == channelJson.get("channel")
                        }
                        this.registerTokenJson.add(channelJson)
                    }
                }
            }
        } catch (_: Exception) {
        }

        Log.i(TAG, "getRegisterTokenJson : $registerTokenJson")
        return registerTokenJson.toString()
    }

    fun refreshRegisterTokenJson(): String {
        return registerTokenJson.toString()
    }

    fun parseIntentFromClick(intent: Intent): EzPushReceiverInfo? {
        // Null when no third-party client was chosen; the long client never parses clicks.
        return currentThirdPartPushClient?.parseIntentFromClick(intent)
    }

    fun getLongPushClient(): IPushClient? {
        return longPushClient.value
    }
}

/*
 * Bridges the EzLongLink long-connection library to IPushClient. initialize only records the
 * options and installs a callback. The connection is built and started in turnOnPush and torn down
 * in turnOffPush. Incoming JSON payloads and integer events go from the callback to the
 * EzMsgReceiverListener. There is no vendor token or notification Intent on this path, so getToken
 * and parseIntentFromClick return null.
 */
package com.videogo.client.longlink

import android.content.Context
import android.content.Intent
import android.util.Log
import com.alibaba.android.arouter.facade.annotation.Route
import com.oblatix.longlink.EzLongLink
import com.google.gson.Gson
import com.videogo.push.EzMsgReceiverListener
import com.videogo.push.EzPushReceiverInfo
import com.videogo.push.IPushClient
import com.videogo.push.IPushOptions

/**
 * app内注解配置，实现client用到
 * name 用来描述
 * path 为路由地址 /推送模块名字/对应类名
 * extras 为自定义参数
 *
 */
@Route(path = "/push/EzPush", name = "萤石长连接", extras = 9)
class LongLinkPushClient : IPushClient {

    companion object{
        const val TAG = "EzPush_LongLinkClient"
    }

    /**
     * Held from initialize until turnOnPush, which reads the server and session values from it;
     * turnOnPush before initialize throws UninitializedPropertyAccessException.
     */
    private lateinit var iPushOptions : IPushOptions

    override fun initialize(context: Context, iPushOption : IPushOptions, ezMsgReceiverListener: EzMsgReceiverListener) {
        iPushOptions = iPushOption
        // The listener is registered on the shared EzLongLink singleton, so a later initialize
        // call replaces the earlier callback.
        EzLongLink.getInstance().setEzLongLinkCallbackListener(object : EzLongLink.EzLongLinkCallbackListener{
            override fun dataCallback(data: String?) {
                Log.i(TAG,"dataCallback : $data")
                // A null payload is dropped without notifying the listener.
                data?.let {
                    // Gson maps JSON fields onto EzPushReceiverInfo by name; malformed JSON makes
                    // fromJson throw JsonSyntaxException inside the callback.
                    val infoTemp = Gson().fromJson(it, EzPushReceiverInfo::class.java)
                    ezMsgReceiverListener.onEzPushReceiver(infoTemp)
                }
            }

            override fun logCallback(message: String?) {
                Log.i("EzLongPush_LongLink","logCallback : $message")
            }

            override fun eventCallback(event: Int) {
                ezMsgReceiverListener.onEventReceiver(event)
                Log.i(TAG,"eventCallback : $event")
            }
        })
    }

    override fun turnOnPush() {
        Log.i(TAG,"turnOnPush ")
        // Server, config path, app type, phone id, user id and session are read here at switch-on
        // time, so options changed after initialize still take effect on the next turnOnPush.
        EzLongLink.getInstance().initliaze(iPushOptions.getServerAddress(),iPushOptions.getServerPort(),
            iPushOptions.getConfigPath(),iPushOptions.getAppType(),iPushOptions.getPhoneId(),iPushOptions.getUserId(),iPushOptions.getSession())
        EzLongLink.getInstance().start()
    }

    override fun turnOffPush() {
        // stop runs before fini, so the connection ends before the library releases what initliaze
        // set up.
        EzLongLink.getInstance().stop()
        EzLongLink.getInstance().fini()
    }

    override fun init(context: Context?) {

    }

    override fun getToken(): String? {
        return null
    }

    override fun getMateDataString(context: Context, key: String): String? {
        return super.getMateDataString(context, key)
    }

    override fun getMateDataInt(context: Context, key: String): Int? {
        return super.getMateDataInt(context, key)
    }

    /**
     * 区分设备属性
     */
    override fun getType(): Int {
        return 99
    }

    /**
     * Reports support on any device, unlike the vendor clients, which check the ROM.
     */
    override fun isSupport(context: Context): Boolean {
        return true
    }

    /**
     * 这个需要用户来实现
     */
    override fun parseIntentFromClick(intent: Intent): EzPushReceiverInfo? {
        return null
    }

}

/*
 * Connects the Meizu push SDK to IPushClient. initialize reads the app id and key from manifest
 * metadata, strips the "MZ_" text and registers with the SDK. turnOnPush and turnOffPush
 * re-register or unregister with those stored values. getToken returns the SDK's push id.
 * Registration results arrive asynchronously in MeizuPushReceiver, not here.
 */
package com.videogo.client.meizu

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.alibaba.android.arouter.facade.annotation.Route
import com.meizu.cloud.pushsdk.PushManager
import com.videogo.push.EzMsgReceiverListener
import com.videogo.push.EzPushReceiverInfo
import com.videogo.push.IPushClient
import com.videogo.push.IPushOptions
import com.videogo.util.RomUtils

/**
 * app内注解配置，实现client用到
 * name 用来描述
 * path 为路由地址 /推送模块名字/对应类名
 * extras 为自定义参数
 *
 */
@Route(path = "/push/MeizuPushClient", name = "魅族推送", extras = 9)
class MeizuPushClient : IPushClient {

    companion object{
        const val TAG = "EzPush_Meizu_Client"
    }

    /**
     * Both stay null unless initialize finds both metadata entries; turnOnPush and turnOffPush
     * pass whatever is stored.
     */
    private var appId : String? = null
    private var appKey : String? = null
    /**
     * Assigned in initialize and required by every SDK call below.
     */
    lateinit var context: Context

    override fun initialize(
        context: Context,
        iPushOption: IPushOptions,
        ezMsgReceiverListener: EzMsgReceiverListener
    ) {
        this.context = context
        appId = getMateDataString( context, "MEIZUPUSH_APPID")
        appKey = getMateDataString( context, "MEIZUPUSH_APPKEY")
        Log.i(TAG,"init appId : $appId appKey : $appKey")
        // Registration is skipped entirely if either metadata entry is missing.
        if (appId != null && appKey != null){
            // 去除头部的MZ_
            appId = appId!!.replace("MZ_","")
            // replace removes every "MZ_", not only a leading one: "MZ_12345" becomes "12345".
            appKey = appKey!!.replace("MZ_","")
            PushManager.register(context, appId, appKey)
        }
    }

    override fun turnOnPush() {
        Log.i(TAG,"turnOnPush : $appId appKey : $appKey")
        // Registration is asynchronous; its outcome arrives in MeizuPushReceiver.onRegisterStatus.
        PushManager.register(context, appId, appKey)
    }

    override fun turnOffPush() {
        Log.i(TAG,"turnOffPush : $appId appKey : $appKey")
        PushManager.unRegister(context, appId, appKey)
    }

    override fun init(context: Context?) {

    }

    override fun getToken(): String? {
        // Returns the id the SDK has stored; it can be null until registration succeeds.
        return PushManager.getPushId(context)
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
        return 13
    }

    override fun isSupport(context: Context): Boolean {
        return RomUtils.checkMZDevice(context)
    }

    /**
     * 从通知点击的Intent中解析推送信息，字段不全时返回null
     */
    override fun parseIntentFromClick(intent: Intent): EzPushReceiverInfo? {
        val extras: Bundle? = intent.extras
        val id = extras?.getString("id")
        val name = extras?.getString("username")
        val ext = extras?.getString("ext")
        val alert = extras?.getString("alert")
        val time = extras?.getString("pushTime")
        // All five extras must be present as Strings, otherwise no info object is built.
        if(id == null || name == null || ext == null || alert == null || time == null){
            return null
        }
        val infoTemp = EzPushReceiverInfo()
        // A non-numeric pushTime makes toLong throw NumberFormatException.
        infoTemp.pushTime = time.toLong()
        infoTemp.username = name
        infoTemp.id = id
        infoTemp.ext = ext
        infoTemp.alert = alert
        return infoTemp
    }

}

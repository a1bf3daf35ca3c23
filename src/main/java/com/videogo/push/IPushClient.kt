/*
 * Contract for one push channel, extending ARouter's IProvider. PushClientManager calls isSupport
 * to choose a third-party channel, initialize to start it, getType and getToken to build the
 * registration JSON, turnOnPush and turnOffPush to toggle it, and parseIntentFromClick for
 * notification taps. Two default helpers read application meta-data.
 */
package com.videogo.push

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

import com.alibaba.android.arouter.facade.template.IProvider

interface IPushClient : IProvider {

    /**
     * 初始化
     */
    fun initialize(
        context: Context,
        iPushOption: IPushOptions,
        ezMsgReceiverListener: EzMsgReceiverListener
    )

    /**
     * 判断设备是否支持
     */
    fun isSupport(context: Context): Boolean

    /**
     * 获取自定义注册信息
     */
    fun getToken(): String?

    /**
     * 获取推送通道类型
     */
    fun getType(): Int

    /**
     * 打开推送
     */
    fun turnOnPush()

    /**
     * 关闭推送
     */
    fun turnOffPush()

    /**
     * 解析点击推送通知栏的消息
     */
    fun parseIntentFromClick(intent: Intent): EzPushReceiverInfo?

    /**
     * 获取 Application 标签中的 meta-data（int）
     * @param context
     * @param key meta-data 的 android:name
     * @return integer，找不到应用包时为 null
     */
    fun getMateDataInt(context: Context, key: String): Int? {
        var result: Int? = null
        try {
            // GET_META_DATA is needed for ApplicationInfo.metaData to be filled in.
            val isp = context.packageManager.getApplicationInfo(
                context.packageName, PackageManager.GET_META_DATA
            )
            val metaData = isp.metaData
            // A missing bundle gives 0, and Bundle.getInt also returns 0 for an absent key, so
            // only a missing package yields null.
            result = metaData?.getInt(key) ?: 0

        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * 获取 Application 标签中的 meta-data（String）
     * @param context
     * @param key meta-data 的 android:name
     * @return string，找不到应用包时为 null
     */
    fun getMateDataString(context: Context, key: String): String? {
        var result: String? = null
        try {
            val isp = context.packageManager.getApplicationInfo(
                context.packageName, PackageManager.GET_META_DATA
            )
            val metaData = isp.metaData
            // Null also when the key is absent or its value is not a String.
            result = metaData?.getString(key)

        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return result
    }
}

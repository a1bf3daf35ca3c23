/*
 * Opens React Native pages from the playback screen and keeps no state of its own. Some methods
 * hand the device serial and channel number from IPlayDataInfo to RNServiceCloudNavigator. The
 * others build a JSONObject with a "biz" and an "entry" key, add the device fields that page
 * needs, and pass it to RNActivityUtils.startReactNaive. Each call stands alone and only needs a
 * Context to start from.
 */
package com.videogo.playbackcomponent.util

import android.content.Context
import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.reactnative.RNActivityUtils
import com.videogo.reactnative.navigator.RNServiceCloudNavigator
import org.json.JSONObject

object RNUtils {
    /**
     * fromKey is forwarded unchanged; no device fields are sent.
     */
    fun openCloudSpaceDetail(context: Context, fromKey: Int) {
        RNServiceCloudNavigator.openCloudSpaceDetail(context, fromKey)
    }

    fun openCloudSpacePage(context: Context, playDataInfo: IPlayDataInfo) {
        RNServiceCloudNavigator.openCloudSpacePage(context, playDataInfo.playDeviceSerial, playDataInfo.playChannelNo)
    }

    /**
     * Unlike openCloudSpaceDetail, the caller cannot choose fromKey here, because it is fixed at
     * 2042 in the parameters.
     */
    fun openCloudGuidePage(context: Context, playDataInfo: IPlayDataInfo) {
        val params = JSONObject()
        params.put("biz", "ServiceCloud")
        params.put("entry", "NewHandGuide")
        params.put("deviceSerial", playDataInfo.playDeviceSerial)
        params.put("channelNo", playDataInfo.playChannelNo)
        params.put("fromKey", 2042)
        RNActivityUtils.startReactNaive(context, params)
    }

    /**
     * The cloud version support flag is read from playDataInfo and goes first; cf and fromKey are
     * passed through exactly as the caller gives them.
     */
    fun startCloudService(context: Context, cf: Int, fromKey: Int, playDataInfo: IPlayDataInfo) {
        RNServiceCloudNavigator.startServiceCloudIndexEx(
            context,
            playDataInfo.supportCloudVersion(),
            playDataInfo.playDeviceSerial,
            playDataInfo.playChannelNo,
            cf,
            fromKey
        )
    }

    /**
     * Only the serial and the FAQ flag are passed; the channel number is not.
     */
    fun startPrivateCloudService(context: Context, isFAQ: Boolean, playDataInfo: IPlayDataInfo) {
        RNServiceCloudNavigator.openPrivateCloudPage(context, playDataInfo.playDeviceSerial, isFAQ)
    }

    /**
     * The serial is sent under "subSerial" here, not "deviceSerial" as in openCloudGuidePage, so
     * the key name depends on the page being opened.
     */
    fun openAntProxySetting(context: Context, playDataInfo: IPlayDataInfo) {
        val params = JSONObject()
        params.put("biz", "DeviceSetting")
        params.put("entry", "SmartSplitFlow")
        params.put("subSerial", playDataInfo.playDeviceSerial)
        params.put("channelNo", playDataInfo.playChannelNo)
        RNActivityUtils.startReactNaive(context, params)
    }

    /**
     * Takes a raw serial instead of IPlayDataInfo, and sends no channel number.
     */
    fun openHighRiskRepair(context: Context, deviceSerial: String) {
        val params = JSONObject()
        params.put("biz", "ModuleAddDevice")
        params.put("entry", "CheckAuthOfflineGuide")
        params.put("subSerial", deviceSerial)
        RNActivityUtils.startReactNaive(context, params)
    }

    /**
     * shareData goes in as a single string value; this method does not parse it.
     */
    fun openVideoSharePage(context: Context, shareData: String) {
        val params = JSONObject()
        params.put("biz", "ServiceVideo")
        params.put("entry", "UploadVideo")
        params.put("shareData", shareData)
        RNActivityUtils.startReactNaive(context, params)
    }
}

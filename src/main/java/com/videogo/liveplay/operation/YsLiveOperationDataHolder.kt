/*
 * Builds the camera list for one live-play session from PlayDeviceManger and answers lookups by
 * position: cover bitmap, camera info and reverse position search. When the holder is constructed
 * it reads either every play-data entry or only the one for the given serial and channel, then
 * resets the manager. From the chosen entries it builds generalCameraInfoList in the same order,
 * so a position points to the same camera in both lists. It also keeps the plugin switch, the flow
 * counters used to derive netWorkSpeed, and a first-load flag.
 */
package com.videogo.liveplay.operation

import android.graphics.Bitmap
import com.videogo.liveplay.item.YsItemDataHolder
import com.videogo.liveplay.item.YsLiveItemDataHolder
import com.videogo.play.component.base.item.GeneralCameraInfo
import com.videogo.play.component.base.operation.BasePlayerOperationDataHolder
import com.videogo.play.component.base.operation.PlayerMode
import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.playerdata.device.PlayDeviceManger

class YsLiveOperationDataHolder(deviceSerial: String, channelNo: Int, playerMode: PlayerMode) :
    BasePlayerOperationDataHolder<YsItemDataHolder>(playerMode), YsOperationDataHolder<YsItemDataHolder> {
    var generalCameraInfoList = mutableListOf<GeneralCameraInfo>()
    val playDataList: List<IPlayDataInfo>

    init {
        // A camera resource brings in every play-data entry; otherwise the list holds zero or one
        // entry, depending on whether getPlayDataInfo finds a match.
        playDataList = if (PlayDeviceManger.INSTANCE.isCameraResource(deviceSerial, channelNo)) {
            PlayDeviceManger.INSTANCE.getAllPlayData()
        } else {
            val list = mutableListOf<IPlayDataInfo>()
            val playDataInfo = PlayDeviceManger.INSTANCE.getPlayDataInfo(deviceSerial, channelNo)

            playDataInfo?.let {
                list.add(it)
            }
            list.toList()
        }
        // The reset runs after playDataList has been filled, so the reads above must stay before
        // it.
        PlayDeviceManger.INSTANCE.resetData()
        // One GeneralCameraInfo per play-data entry, in the same order, which keeps indices valid
        // across getCameraCover and getCameraInfo.
        for (data in playDataList) {
            generalCameraInfoList.add(GeneralCameraInfo(data.playDeviceSerial, data.playChannelNo))
        }
    }

    override fun getPlayerDataHolder(deviceSerial: String?, channelNo: Int): YsItemDataHolder {
        // Every item holder receives the total camera count along with its own serial and channel.
        return YsLiveItemDataHolder(deviceSerial, channelNo, generalCameraInfoList.size)
    }

    override fun getAllCameraInfo(): MutableList<GeneralCameraInfo> {
        return generalCameraInfoList
    }

    override fun getCameraCover(position: Int): Bitmap? {
        // A negative or too-large position returns null instead of throwing.
        if (position >= playDataList.size || position < 0) {
            return null
        }
        return playDataList[position].getCameraCover(false)
    }

    override fun getCameraInfo(position: Int): GeneralCameraInfo? {
        return if (position < generalCameraInfoList.size && position >= 0) generalCameraInfoList[position] else null
    }

    /**
     * Returns -1 for an empty list and the first index whose entry equals cameraInfo; with no
     * match it falls back to 0. For example, three cameras and no match give 0.
     */
    override fun getCameraPosition(cameraInfo: GeneralCameraInfo): Int {
        if (generalCameraInfoList.size == 0) {
            return -1
        }
        val cameraCount = generalCameraInfoList.size
        for (i in 0 until cameraCount) {
            if (cameraInfo == generalCameraInfoList[i]) {
                return i
            }
        }
        return 0
    }

    override fun getPlayWindowCount(): Int {
        return 1
    }

    override fun swapPosition(origin: Int, to: Int): Boolean {
        return true
    }

    override fun saveOperationData() {
    }

    private var mPluginOn = false

    override var pluginOn: Boolean
        get() = mPluginOn
        set(value) {
            mPluginOn = value
        }
    var mCurrentFlowCount: Long = 0
    override var lastFlowCount: Long = 0
    /**
     * The setter sets netWorkSpeed to flowCount minus lastFlowCount, clamped at zero: with
     * lastFlowCount 5000, setting 8000 gives 3000 and setting 4000 gives 0. lastFlowCount is not
     * updated here.
     */
    override var currentFlowCount: Long
        get() = mCurrentFlowCount
        set(flowCount) {
            mCurrentFlowCount = flowCount
            netWorkSpeed = flowCount - lastFlowCount
            if (netWorkSpeed < 0) {
                netWorkSpeed = 0
            }
        }

    /**
     * 首次加载标志
     */
    override var firstLoadFlag = false
}

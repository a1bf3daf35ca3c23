/*
 * Builds and keeps the ordered camera list for a multi-window play page together with the play
 * data for each entry. On construction it loads cameras from a group, an NVR group or a single NVR
 * device and keeps visible cameras with nonzero channels. It also puts channel-0 cameras of
 * devices flagged in a global map in front of the others. generalCameraInfoList and playDataList
 * are parallel lists holding only cameras that have play data, and swapPosition and
 * changeZeroCameras edit both together. changeZeroCameras re-reads the map to refresh the front
 * block, and resetDataSet rebuilds everything.
 */
package com.videogo.multiplay.operation

import android.text.TextUtils
import com.videogo.cameralist.CameraGroupHelper
import com.videogo.data.device.DeviceDataSource
import com.videogo.data.device.DeviceRepository
import com.videogo.model.v3.device.DeviceInfo
import com.videogo.multiplay.item.IMultiPlayItemDataHolder
import com.videogo.multiplay.item.MultiPlayItemDataHolder
import com.videogo.play.component.base.item.GeneralCameraInfo
import com.videogo.play.component.base.operation.BasePlayerOperationDataHolder
import com.videogo.play.component.base.operation.PlayerMode
import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.playerdata.device.PlayDeviceManger
import com.videogo.util.GlobalVariable
import com.videogo.util.LogUtil
import java.util.Collections

class MultiPlayOperationDataHolder (
    override var groupId: Int,
    private val deviceSerial: String?,
    channelNo: Int,
    private val nvr: Boolean,
    private val nvrCollect: Boolean,
    playerMode: PlayerMode
) :
    BasePlayerOperationDataHolder<IMultiPlayItemDataHolder>(playerMode),
    IMultiPlayOperationDataHolder<IMultiPlayItemDataHolder> {

    override var pluginOn = false
    private var hasZeroCameras = false
    private var zeroCameraShown = false
    override var multiPlayWindowCount = 0
    override var showErrorIcon = false
    /**
     * Parallel to playDataList: entry i here is the camera whose play data is entry i there, and
     * cameras without play data are left out of both.
     */
    private val generalCameraInfoList = ArrayList<GeneralCameraInfo>()
    val playDataList = ArrayList<IPlayDataInfo>()
    /**
     * Every visible camera picked at load, with or without play data; changeZeroCameras edits its
     * front block, but swapPosition does not reorder it.
     */
    private var cameraInfoList = mutableListOf<GeneralCameraInfo>()
    /**
     * All visible channel-0 cameras on the devices seen at load, shown or not;
     * showZeroCameraInfoList is the subset whose device is flagged true in
     * NVR_DEVICE_ZERO_CAMERA_SET.
     */
    private var zeroCameraInfoList = mutableListOf<GeneralCameraInfo>()
    private var showZeroCameraInfoList = mutableListOf<GeneralCameraInfo>()

    init {
        loadCameraInfoLists()
        multiPlayWindowCount = 1
        showErrorIcon = true
    }

    private fun loadCameraInfoLists() {
        // Source choice: an NVR group when nvrCollect is set and a serial is given, else that one
        // device's locally cached cameras when nvr is set (empty if none is cached), else the
        // group's cameras.
        val cameraInfoList = if (nvrCollect && !TextUtils.isEmpty(deviceSerial)) {
            CameraGroupHelper.INSTANCE.getNvrCameraInfoList(groupId, deviceSerial)
        } else if (nvr && !TextUtils.isEmpty(deviceSerial)){
            DeviceRepository.getDevice(deviceSerial, *DeviceDataSource.ALL_FILTER).local()?.cameraInfos
                ?: emptyList()
        } else {
            CameraGroupHelper.INSTANCE.getCameraInfoList(groupId)
        }
        // Serials are collected from the whole source, hidden cameras included, and the set means
        // each device is looked up only once below.
        val deviceSerialSet = HashSet<String>()
        cameraInfoList.forEach {
            deviceSerialSet.add(it.deviceSerial)
            val generalCameraInfo = GeneralCameraInfo(it.deviceSerial, it.channelNo)
            if (it.isShow == 1 && it.channelNo != 0) {
                this.cameraInfoList.add(generalCameraInfo)
            }
        }
        val zeroCameraMap = GlobalVariable.NVR_DEVICE_ZERO_CAMERA_SET.get()
        for (serial in deviceSerialSet) {
            val deviceInfo = DeviceRepository.getDevice(serial, *DeviceDataSource.ALL_FILTER)
                .local()
            deviceInfo?.cameraInfos?.forEach {
                if (it.isShow == 1 && it.channelNo == 0) {
                    val cameraInfo = GeneralCameraInfo(it.deviceSerial, it.channelNo)
                    LogUtil.debugLog(TAG, "zero camera = $cameraInfo")
                    zeroCameraInfoList.add(cameraInfo)
                    if (zeroCameraMap[serial] == true) {
                        if (!zeroCameraShown) {
                            zeroCameraShown = true
                        }
                        showZeroCameraInfoList.add(cameraInfo)
                    }
                }
            }
        }
        // Counts every visible channel-0 camera, flagged or not, so changeZeroCameras can still
        // act when none is shown yet.
        hasZeroCameras = zeroCameraInfoList.isNotEmpty()
        // Example: cameras D1/1, D1/2 and D2/1, with D1 flagged and a visible D1/0, give the order
        // D1/0, D1/1, D1/2, D2/1.
        if (zeroCameraShown) {
            this.cameraInfoList.addAll(0, showZeroCameraInfoList)
        }
        for (cameraInfo in this.cameraInfoList) {
            val playData = PlayDeviceManger.INSTANCE.getPlayDataInfo(
                cameraInfo.deviceSerial ?: "",
                cameraInfo.channelNo
            )
            playData?.let {
                this.playDataList.add(playData)
                this.generalCameraInfoList.add(cameraInfo)
            }
        }
        PlayDeviceManger.INSTANCE.resetData()
    }

    override fun changeZeroCameras() {
        // Removing the old front block and rebuilding it from the map lets a device join or leave
        // the front without moving the other cameras.
        if (!hasZeroCameras) { return }
        cameraInfoList.removeAll(showZeroCameraInfoList)
        for (cameraInfo in showZeroCameraInfoList) {
            val playData = PlayDeviceManger.INSTANCE.getPlayDataInfo(cameraInfo.deviceSerial ?: "", cameraInfo.channelNo)
            playData?.let {
                playDataList.remove(playData)
                generalCameraInfoList.remove(cameraInfo)
            }
        }
        showZeroCameraInfoList.clear()
        val zeroCameraMap = GlobalVariable.NVR_DEVICE_ZERO_CAMERA_SET.get()
        for (cameraInfo in zeroCameraInfoList) {
            if (zeroCameraMap[cameraInfo.deviceSerial] == true) {
                if (!zeroCameraShown) { zeroCameraShown = true }
                showZeroCameraInfoList.add(cameraInfo)
            }
        }
        // zeroCameraShown is never cleared, so once it is set this block runs on every call; when
        // no device is flagged, the list is empty and nothing is added.
        if (zeroCameraShown) {
            for (cameraInfo in showZeroCameraInfoList.asReversed()) {
                val playData = PlayDeviceManger.INSTANCE.getPlayDataInfo(cameraInfo.deviceSerial ?: "", cameraInfo.channelNo)
                playData?.let {
                    // Walking backwards while inserting at index 0 keeps their order. For example,
                    // [Z1, Z2] ends up at the front as [Z1, Z2], matching the order after a load.
                    playDataList.add(0, playData)
                    cameraInfoList.add(0, cameraInfo)
                    generalCameraInfoList.add(0, cameraInfo)
                }
            }
        }
    }

    override fun getAllCameraInfo(): List<GeneralCameraInfo> {
        return generalCameraInfoList
    }

    override fun getCameraInfo(position: Int): GeneralCameraInfo? {
        // Any out-of-range position, negative ones included, gives null rather than throwing.
        return if (position < generalCameraInfoList.size && position >= 0) {
            generalCameraInfoList[position]
        } else {
            null
        }
    }

    override fun getCameraPosition(cameraInfo: GeneralCameraInfo): Int {
        // Gives -1 for an empty list and the first equal entry's index otherwise. A camera missing
        // from a non-empty list gives 0: for example, C in [A, B] returns 0, the same as A.
        if (generalCameraInfoList.isEmpty()) { return -1 }
        val count = generalCameraInfoList.size
        for (i in 0..< count) {
            if (cameraInfo == generalCameraInfoList[i]) {
                return i
            }
        }
        return 0
    }

    override fun getPlayWindowCount(): Int {
        return multiPlayWindowCount
    }

    override fun resetDataSet() {
        // The lists are cleared first because loading only appends; without this, each reset would
        // duplicate every camera.
        zeroCameraInfoList.clear()
        showZeroCameraInfoList.clear()
        cameraInfoList.clear()
        generalCameraInfoList.clear()
        playDataList.clear()
        loadCameraInfoLists()
    }

    override fun swapPosition(origin: Int, to: Int): Boolean {
        // Both parallel lists swap together so that index i still pairs a camera with its play
        // data. Collections.swap throws IndexOutOfBoundsException for a bad index, so true comes
        // back only on success.
        Collections.swap(generalCameraInfoList, origin, to)
        Collections.swap(playDataList, origin, to)
        return true
    }

    override fun getPlayerDataHolder(
        deviceSerial: String?,
        channelNo: Int
    ): IMultiPlayItemDataHolder {
        return MultiPlayItemDataHolder(deviceSerial, channelNo, vertical)
    }

    override fun saveOperationData() {
    }

    companion object {
        const val TAG = "MultiPlayOperationDataHolder"
    }
}

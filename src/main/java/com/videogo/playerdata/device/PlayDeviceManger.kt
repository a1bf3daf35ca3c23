/*
 * Caches play data for each camera channel under a "serial_channel" key and keeps, for each camera
 * group, an ordered list of those keys that controls what the getters return. init subscribes to
 * EventBus group and resource events and to device-change callbacks, and each of these hands its
 * work to executeTask. refreshOrderList rebuilds the group list first, and updateGroupById can
 * only find groups already in it. updateGroupPlayData then fills dataInfoMap and replaces that
 * group's key list. Lists are replaced whole, not edited in place, so a reader already looping
 * over the old list keeps seeing it unchanged.
 */
package com.videogo.playerdata.device

import android.os.Looper

import com.videogo.cameralist.CameraGroupHelper
import com.videogo.data.device.CameraRepository
import com.videogo.data.device.DeviceDataSource
import com.videogo.data.device.DeviceRepository
import com.videogo.data.device.impl.DeviceRealmDataSource
import com.videogo.eventbus.mixedevent.CameraGroupUpdateEvent
import com.videogo.eventbus.mixedevent.CameraResourceUpdateEvent
import com.videogo.playerdata.base.DataPolicy
import com.videogo.playerdata.base.executeTask
import com.videogo.util.LogUtil
import com.videogo.model.v3.device.DeviceInfo

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PlayDeviceManger {

    companion object {
        const val TAG = "PlayDeviceManger"

        val INSTANCE = PlayDeviceManger()
    }

    /**
     * Keys come from buildKey, so serial "ABC" on channel 1 is "ABC_1". Only clear removes
     * entries, so a camera dropped from every group stays cached but is no longer returned by
     * getAllPlayData.
     */
    private val dataInfoMap = ConcurrentHashMap<String, PlayDataInfo>()

    /**
     * The same GroupOrderInfo is reused for a group id across refreshes, so its lock and key list
     * carry over when the group list is rebuilt.
     */
    private val orderInfoMap = ConcurrentHashMap<Int, GroupOrderInfo>()

    /**
     * Order follows getCommonCameraGroupList, and getAllPlayData returns groups in this order.
     */
    @Volatile
    private var orderList = CopyOnWriteArrayList<GroupOrderInfo>()

    fun init() {
        EventBus.getDefault().register(this)
        // Only the changed-device callback does work; onDeleted is empty, so deleted devices keep
        // their cached entries.
        DeviceRepository.registerListener(DeviceRealmDataSource.DeviceChangeListener::class.java,
            object : DeviceRealmDataSource.DeviceChangeListener {
                override fun onChanged(deviceInfoList: List<DeviceInfo>) {
                    executeTask {
                        deviceInfoList.forEach {
                            refreshDeviceInfo(it.deviceSerial)
                        }
                    }
                }

                override fun onDeleted(deviceInfos: List<DeviceInfo>) {}
            })
    }

    /**
     * ASYNC delivery runs this away from the posting thread.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onCameraGroupChanged(event: CameraGroupUpdateEvent) {
        LogUtil.debugLog(TAG, "cameraGroupUpdate ")
        executeTask {
            refreshOrderList()
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onCameraResourceChanged(event: CameraResourceUpdateEvent) {
        LogUtil.debugLog(TAG, "cameraResourceUpdate ${event.groupId}")
        executeTask {
            updateGroupById(event.groupId)
        }
    }

    /**
     * Calls init on every cached entry without removing any, so keys and group lists stay as they
     * are.
     */
    fun resetData() {
        dataInfoMap.forEach {
            it.value.init()
        }
    }

    /**
     * Builds the new list separately and assigns it once, so readers never see a half-built list.
     * Groups that are no longer returned drop out of orderList, but they stay in orderInfoMap.
     */
    private fun refreshOrderList() {
        val tempList = CopyOnWriteArrayList<GroupOrderInfo>()
        CameraGroupHelper.INSTANCE.getCommonCameraGroupList().forEach {
            val orderInfo = orderInfoMap[it.id] ?: GroupOrderInfo(it.id).also { groupOrderInfo ->
                orderInfoMap[it.id] = groupOrderInfo
            }

            tempList.add(orderInfo)
        }
        orderList = tempList
    }

    /**
     * Joins the groups in orderList order, each in its own key order. Keys with no cached data are
     * skipped, and a key that is in two groups appears twice.
     */
    fun getAllPlayData(): List<IPlayDataInfo> {
        val list = mutableListOf<PlayDataInfo>()
        orderList.forEach { group ->
            group.orderList.forEach { key ->
                val playData = dataInfoMap[key]
                playData?.also {
                    list.add(it)
                }
            }
        }
        return list
    }

    fun getGroupCameraSize(groupId: Int) = getAllPlayData(groupId).size

    /**
     * Stops at the first group whose id matches; an unknown id returns an empty list.
     */
    fun getAllPlayData(groupId: Int): List<IPlayDataInfo> {
        val list = mutableListOf<PlayDataInfo>()
        orderList.forEach { group ->
            if (group.groupId == groupId) {
                group.orderList.forEach { key ->
                    val playData = dataInfoMap[key]
                    playData?.also {
                        list.add(it)
                    }
                }
                return list
            }
        }

        return list
    }

    /**
     * A group that is not yet in orderList, for example before the first refreshOrderList, is
     * ignored.
     */
    private fun updateGroupById(groupId: Int) {
        val groupOrderInfo = orderList.firstOrNull {
            it.groupId == groupId
        }
        groupOrderInfo?.also {
            updateGroupPlayData(it)
        }
    }

    fun updateGroupPlayData(groupOrderInfo: GroupOrderInfo) {
        // Locking the group object makes two updates of the same group run one after another,
        // while different groups can update at the same time.
        synchronized(groupOrderInfo) {
            try {
                LogUtil.debugLog(TAG, "playDataUpdate ${groupOrderInfo.groupId}")
                //通过wrapper 获取群组的item
                val wrapperGroup =
                    CameraGroupHelper.INSTANCE.getCameraGroupById(groupOrderInfo.groupId) ?: return
                //避免空列表
                val cameraList = wrapperGroup.cameraResourceInfoList ?: return
                val tempList = ArrayList<String>()
                cameraList.forEach { cameraInfo ->
                    if (cameraInfo.conceal != 1) {
                        val key = buildKey(cameraInfo.deviceSerial, cameraInfo.channelNo)
                        val deviceInfo =
                            DeviceRepository.getDevice(
                                cameraInfo.deviceSerial,
                                *DeviceDataSource.ALL_FILTER
                            ).local()
                        // A key is added only when both the device and the camera are found in
                        // local storage.
                        if (deviceInfo != null) {
                            val cameraInfoEx = CameraRepository.getCamera(
                                cameraInfo.deviceSerial,
                                cameraInfo.channelNo
                            ).local()
                            if (cameraInfoEx != null) {
                                tempList.add(key)
                                LogUtil.debugLog(TAG, "playDataUpdate  key $key")
                                val playDataInfo = dataInfoMap[key]
                                if (playDataInfo == null) {
                                    // If another thread inserted the key first, putIfAbsent
                                    // returns that entry, and that existing entry is the one
                                    // updated.
                                    dataInfoMap.putIfAbsent(key, PlayDataInfo(deviceInfo, cameraInfoEx))
                                        ?.updateDeviceInfo(deviceInfo, cameraInfoEx)
                                } else {
                                    playDataInfo.updateDeviceInfo(deviceInfo, cameraInfoEx)
                                }
                            }
                        }
                    }
                }
                // Assigned only after the loop finishes, so an early return or a thrown error
                // leaves the previous key list in place.
                groupOrderInfo.orderList = tempList
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
        }
    }

    fun getPlayDataInfo(
        deviceSerial: String,
        channelNo: Int,
        dataPolicy: DataPolicy = DataPolicy.MEMORY
    ): IPlayDataInfo? {
        val key = buildKey(deviceSerial, channelNo)
        var dataInfo = dataInfoMap[key]
        // MEMORY returns a cached entry at once; on a miss it falls through to the local load
        // below.
        if (dataPolicy == DataPolicy.MEMORY) {
            if (dataInfo != null) {
                return dataInfo
            }
        }
        try {
            // LOCAL always reloads from local storage, even when the entry is cached. A MEMORY
            // miss also loads here, and REMOTE skips this block.
            if (dataPolicy == DataPolicy.LOCAL || (dataInfo == null && dataPolicy != DataPolicy.REMOTE)) {
                val deviceInfo =
                    DeviceRepository.getDevice(
                        deviceSerial,
                        *DeviceDataSource.ALL_FILTER
                    ).local()
                val cameraInfoEx = CameraRepository.getCamera(deviceSerial, channelNo).local()
                if (dataInfo == null) {
                    val created = PlayDataInfo(deviceInfo, cameraInfoEx)
                    // putIfAbsent returns null when the new entry was stored; otherwise the entry
                    // another thread stored first is updated and returned.
                    dataInfo = dataInfoMap.putIfAbsent(key, created)?.also {
                        it.updateDeviceInfo(deviceInfo, cameraInfoEx)
                    } ?: created
                } else {
                    dataInfo.updateDeviceInfo(deviceInfo, cameraInfoEx)
                }
                return dataInfo
            }
            // REMOTE is fetched only off the main thread; on the main thread it returns the cached
            // entry, or null.
            if (dataPolicy == DataPolicy.REMOTE && Looper.myLooper() != Looper.getMainLooper()) {
                val deviceInfo =
                    DeviceRepository.getDevice(deviceSerial, *DeviceDataSource.ALL_FILTER).remote()
                val cameraInfoEx = CameraRepository.getCamera(deviceSerial, channelNo).remote()
                if (dataInfo == null) {
                    val created = PlayDataInfo(deviceInfo, cameraInfoEx)
                    dataInfo = dataInfoMap.putIfAbsent(key, created)?.also {
                        it.updateDeviceInfo(deviceInfo, cameraInfoEx)
                    } ?: created
                } else {
                    dataInfo.updateDeviceInfo(deviceInfo, cameraInfoEx)
                }
                return dataInfo
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
        // Reached after a caught exception, or for REMOTE on the main thread.
        return dataInfo
    }

    private fun refreshDeviceInfo(deviceSerial: String) {
        try {
            // Scans every cached entry and refreshes each channel of this serial. The camera
            // argument is null, so only device data is passed in.
            for (playData in dataInfoMap.elements()) {
                if (playData?.playDeviceSerial == deviceSerial) {
                    playData.updateDeviceInfo(
                        DeviceRepository.getDevice(
                            deviceSerial,
                            *DeviceDataSource.ALL_FILTER
                        ).local(), null
                    )
                }
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    private fun buildKey(deviceSerial: String, channelNo: Int) = "${deviceSerial}_${channelNo}"

    /**
     * Looks only at the group key lists, not at dataInfoMap. A cached camera that belongs to no
     * group returns false.
     */
    fun isCameraResource(deviceSerial: String, channelNo: Int): Boolean {
        val key = buildKey(deviceSerial, channelNo)
        orderList.forEach { group ->
            group.orderList.forEach { playKey ->
                if (key == playKey) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Does not unregister from EventBus or the device listener, so later events can fill the maps
     * again.
     */
    fun clear() {
        dataInfoMap.clear()
        orderInfoMap.clear()
        orderList.clear()
    }
}

package com.videogo.cameralist

import com.videogo.model.v3.detector.DetectorInfo
import com.videogo.model.v3.device.DeviceCloudInfo
import com.videogo.model.v3.device.DeviceInfo
import java.util.concurrent.ConcurrentHashMap

/**
 * Extra information the home page loads next to the device list: the detectors of each device,
 * the sub device behind each camera and cloud states by camera id. A group refresh drops it, and
 * the next load fills it again.
 */
object DeviceExtraInfoManager {

    private val detectorLists = ConcurrentHashMap<String, List<DetectorInfo>>()
    private val subDeviceInfos = HashMap<String, DeviceInfo?>()
    private val deviceCloudInfos = ConcurrentHashMap<String, DeviceCloudInfo>()

    fun setDetectorList(deviceSerial: String, detectorList: List<DetectorInfo>) {
        detectorLists[deviceSerial] = detectorList
    }

    @Synchronized
    fun setSubDeviceInfo(cameraId: String?, subDeviceInfo: DeviceInfo?) {
        if (cameraId != null) {
            subDeviceInfos[cameraId] = subDeviceInfo
        }
    }

    fun getDeviceCloudInfo(cameraId: String?): DeviceCloudInfo? {
        return if (cameraId == null) null else deviceCloudInfos[cameraId]
    }

    @Synchronized
    fun removeGroup(groupId: Int) {
        detectorLists.clear()
        subDeviceInfos.clear()
        deviceCloudInfos.clear()
    }
}

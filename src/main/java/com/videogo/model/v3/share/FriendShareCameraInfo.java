/*
 * Describes one device or camera channel shared with a friend, together with the permission bits
 * granted on it. A channelNo of -1 means the entry covers the whole device rather than one camera;
 * hasCamera, getCamera, getShowName and setPermission all branch on it. The DeviceInfo and
 * CameraInfo references are filled lazily from the local repositories by subSerial and channelNo
 * when they are missing, so those two fields must be set before the getters or setPermission run.
 */
package com.videogo.model.v3.share;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.videogo.camera.CameraPermission;
import com.videogo.data.device.CameraGroupRepository;
import com.videogo.data.device.CameraRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.device.DeviceSupport;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class FriendShareCameraInfo {
    public String subSerial;
    /**
     * The defaults of -2, -1 and -1 hold until the constructor or a setter assigns real values;
     * channelNo -1 selects the device branch in every method below.
     */
    public int groupId = -2;
    public int channelNo = -1;
    public String materialNo;
    public int permission = -1;//meaning see CameraPermission
    public String userId;
    public String shareUserId;
    public String rel;
    public boolean lock;
    public String channelName;
    public List<ShareWeekPlan> weekPlans;

    public DeviceInfo device;
    public CameraInfo camera;

    public FriendShareCameraInfo() {
    }

    public FriendShareCameraInfo(@NonNull DeviceInfo device, @Nullable CameraInfo camera) {
        this.device = device;
        this.camera = camera;
        this.subSerial = device.getDeviceSerial();
        if (this.camera != null) {
            this.channelNo = camera.getChannelNo();
            this.groupId = camera.getGroupId();
        } else {
            this.channelNo = -1;//meaning device
            // With no camera the group comes from the local group lookup for this device serial
            // rather than from a CameraInfo.
            this.groupId = CameraGroupRepository.getCameraGroupId(subSerial).local();
        }
    }

    public CameraInfo getCamera() {
        // Device-only entries never trigger a camera lookup; a looked-up camera is kept in the
        // field for later calls.
        if (this.camera == null && channelNo != -1) {
            camera = CameraRepository.getCamera(subSerial, channelNo).local();
        }
        return camera;
    }

    public String getChannelName() {
        return channelName;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public DeviceInfo getDevice() {
        if (this.device == null) {
            // The local result is kept in the field, so later calls and setPermission reuse it
            // instead of looking it up again.
            this.device = DeviceRepository.getDevice(subSerial, new DeviceDataSource.DeviceFilter[0]).local();
        }
        return device;
    }

    public int getGroupId() {
        return groupId;
    }

    /**
     * @return 素材编号
     */
    public String getMaterialNo() {
        return materialNo;
    }

    public int getPermission() {
        return this.permission;
    }

    public String getRel() {
        return this.rel;
    }

    public String getShareUserId() {
        return this.shareUserId;
    }

    /**
     * 是否对应摄像机通道；否则subSerial对应的是设备
     */
    public boolean hasCamera() {
        return channelNo != -1;
    }

    public boolean isLock() {
        return lock;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }

    public void setMaterialNo(String materialNo) {
        this.materialNo = materialNo;
    }

    public void setPermission(int permission) {
        int result = permission;
        // A value of -1 is stored unchanged. For a device-only entry only the MESSAGE bit
        // survives, so TALK|PTZ|MESSAGE becomes MESSAGE. For a camera entry each unsupported
        // feature clears its own bit: on a device without talk support TALK|PTZ|MESSAGE becomes
        // PTZ|MESSAGE.
        if (permission != -1) {
            if (channelNo == -1) {
                result = permission & CameraPermission.MESSAGE.getBinary();
            } else {
                DeviceInfo deviceInfo = getDevice();
                DeviceSupport support = deviceInfo.getSupports();
                if (support.getSupportTalk() == 0) {
                    result = result & (~CameraPermission.TALK.getBinary());
                }
                if (support.getSupportDefence() == 0) {
                    result = result & (~CameraPermission.MESSAGE.getBinary());
                }
                // PTZ is removed only when the device supports neither left-right nor top-bottom
                // movement; support for either axis alone keeps it.
                if (support.getSupportPtzLeftRight() == 0
                        && getDevice().getSupports().getSupportPtzTopBottom() == 0) {
                    result = result & (~CameraPermission.PTZ.getBinary());
                }
            }
        }
        this.permission = result;
    }

    public void setRel(String rel) {
        this.rel = rel;
    }

    public void setShareUserId(String shareUserId) {
        this.shareUserId = shareUserId;
    }

    public String getSubSerial() {
        return this.subSerial;
    }

    public String getUserId() {
        return this.userId;
    }

    public List<ShareWeekPlan> getWeekPlans() {
        return weekPlans;
    }

    public String getShowName() {
        String showName;
        // Camera entries show the camera's name and device-only entries the device's name, each
        // loaded lazily if not yet present.
        if (hasCamera()) {
            CameraInfo cameraInfo = getCamera();
            showName = cameraInfo.getCameraName();
        } else {
            DeviceInfo deviceInfo = getDevice();
            showName = deviceInfo.getName();
        }
        return showName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWeekPlans(List<ShareWeekPlan> weekPlans) {
        this.weekPlans = weekPlans;
    }
}

package com.videogo.camera;

/**
 * A camera (one channel of a device) as the player knows it.
 */
public class CameraInfo {
    private String deviceID;
    private String cameraID;
    private String cameraName;
    private int channelNo;
    private int videoLevel;

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    /**
     * Sets the serial of the device the camera belongs to, the same value getDeviceID reads.
     */
    public void setDeviceSN(String deviceSN) {
        setDeviceID(deviceSN);
    }

    public String getCameraID() {
        return cameraID;
    }

    public void setCameraID(String cameraID) {
        this.cameraID = cameraID;
    }

    public String getCameraName() {
        return cameraName;
    }

    public void setCameraName(String cameraName) {
        this.cameraName = cameraName;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public int getVideoLevel() {
        return videoLevel;
    }

    public void setVideoLevel(int videoLevel) {
        this.videoLevel = videoLevel;
    }
}

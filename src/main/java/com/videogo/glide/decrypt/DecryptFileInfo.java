/*
 * Carries the inputs DecryptFileOpener.open needs for checksum-based decryption: the device serial
 * and checksum used to pick a key, the picCrypt flag, and alarm and URL fields. open reads these
 * fields and writes picPath back once it knows the file's location, so the same object is both
 * input and output.
 */
package com.videogo.glide.decrypt;

public class DecryptFileInfo {
    public String deviceSerial;// 设备序列号
    public String checkSum;    // checksum值
    /**
     * checkSafePassword in the opener also accepts 2, which it treats as valid whenever checkSum
     * is non-empty.
     */
    public int picCrypt;       // picCrypt:加密标志   0 - 不加密  1- 加密
    public String alarmId;
    // 文件本地路径，仅读取解密信息后运行时记录
    public String picPath;
    public String picUrl;

    public DecryptFileInfo() {
    }

    /**
     * Every shorter constructor chains down to the five-argument one; when picCrypt is omitted it
     * defaults to 1, and an omitted alarmId or picUrl stays null. No constructor sets picPath.
     */
    public DecryptFileInfo(String deviceSerial, String checkSum) {
        this(deviceSerial, checkSum, null, 1);
    }

    public DecryptFileInfo(String deviceSerial, String checkSum, String alarmId) {
        this(deviceSerial, checkSum, alarmId, 1);
    }

    public DecryptFileInfo(String deviceSerial, String checkSum, int picCrypt) {
        this(deviceSerial,checkSum,null,picCrypt);
    }

    public DecryptFileInfo(String deviceSerial, String checkSum, String alarmId, int picCrypt) {
        this(deviceSerial,checkSum,alarmId,picCrypt,null);
    }

    public DecryptFileInfo(String deviceSerial, String checkSum, String alarmId, int picCrypt, String picUrl) {
        this.deviceSerial = deviceSerial;
        this.checkSum = checkSum;
        this.alarmId = alarmId;
        this.picCrypt = picCrypt;
        this.picUrl = picUrl;
    }

    public String getAlarmId() {
        return alarmId;
    }

    public void setAlarmId(String alarmId) {
        this.alarmId = alarmId;
    }

    public String getCheckSum() {
        return checkSum;
    }

    public void setCheckSum(String checkSum) {
        this.checkSum = checkSum;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public int getPicCrypt() {
        return picCrypt;
    }

    public void setPicCrypt(int picCrypt) {
        this.picCrypt = picCrypt;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}

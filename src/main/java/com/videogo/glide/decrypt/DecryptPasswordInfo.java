/*
 * Carries a ready password for DecryptFileOpener.open's second branch, plus an alarm id that keys
 * face detection results in DetectionInfoCache and a URL shown in its log line; open fills picPath
 * with the file's absolute path.
 */
package com.videogo.glide.decrypt;

public class DecryptPasswordInfo {
    /**
     * Read as character pairs, one pair per key byte, so 32 characters fill the 16-byte key.
     */
    public String password;
    public String alarmId;
    // 文件本地路径，仅读取解密信息后运行时记录
    public String picPath;
    public String picUrl;

    public DecryptPasswordInfo(String password) {
        this(password, null);
    }

    public DecryptPasswordInfo(String password, String alarmId) {
        this(password, alarmId, null);
    }

    public DecryptPasswordInfo(String password, String alarmId, String picUrl) {
        this.password = password;
        this.alarmId = alarmId;
        this.picUrl = picUrl;
    }

    public String getAlarmId() {
        return alarmId;
    }

    public void setAlarmId(String alarmId) {
        this.alarmId = alarmId;
    }

    public String getPassword() {
        return password;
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

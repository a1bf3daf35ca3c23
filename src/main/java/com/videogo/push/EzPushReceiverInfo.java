/*
 * Holds one push message as plain mutable fields: an id, the alert text, an extension string, a
 * user name and a push time. Parsing code in EzPushUtils fills it through its setters, and the
 * forwarding code reads it back through the getters.
 */
package com.videogo.push;

/**
 * 推送消息数据
 */
public class EzPushReceiverInfo {
    //消息id
    public String id;
    //消息内容
    public String alert;
    //扩展字段
    public String ext;
    //用户名
    public String username;
    //推送时间
    public long pushTime;

    public String getAlert() {
        return alert;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getPushTime() {
        return pushTime;
    }

    public void setPushTime(long pushTime) {
        this.pushTime = pushTime;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}

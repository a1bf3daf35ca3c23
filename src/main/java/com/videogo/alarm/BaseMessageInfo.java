package com.videogo.alarm;

/**
 * Common part of the alarm and notice messages: how the message is notified, and the picture
 * rules shared by all of them.
 */
public class BaseMessageInfo {
    public int notifyType;

    public int getNotifyType() {
        return notifyType;
    }

    public void setNotifyType(int notifyType) {
        this.notifyType = notifyType;
    }

    /**
     * The animated-picture form of a message picture URL. The URL is expected to already carry a
     * query string, so the parameters are appended with "&".
     */
    public static String getVideoImageUrl(String picUrl) {
        return picUrl + "&isAppVideo=1&isNewVersion=2&from=app";
    }

    /**
     * Whether the device recorded an animated picture for the message.
     */
    public static boolean isSupportVideoImage(String picUrl) {
        return picUrl != null && picUrl.contains("isDevVideo=1");
    }
}

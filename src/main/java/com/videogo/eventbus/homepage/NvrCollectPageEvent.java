/*
 * Carries a string key plus an optional payload (a list of group ids, a single group id, or a
 * device serial with channel number), so one event type can signal several home-page and NVR
 * changes; which constructor the sender used decides which payload field holds a real value.
 */
package com.videogo.eventbus.homepage;

import java.util.List;

/**
 * NVR相关的eventbus事件
 */

public class NvrCollectPageEvent {

    public static final String KEY_HOME_PAGE_REFRESH = "key_home_page_refresh";
    public static final String KEY_NVR_CAMERA_HIDE = "key_nvr_camera_hide";
    public static final String KEY_NVR_SET = "key_nvr_set";
    public static final String KEY_HOME_PAGE_GROUP_REFRESH = "key_home_page_group_refresh";

    public String eventKey;
    public List<Integer> groupIds;
    public int groupId;
    public int channelNo;
    /**
     * Starts as an empty string, so every constructor except the serial-and-channel one leaves
     * getDeviceSerial non-null.
     */
    public String deviceSerial = "";

    /**
     * Only eventKey is set here; groupIds stays null and groupId and channelNo stay 0.
     */
    public NvrCollectPageEvent(String eventKey) {
        this.eventKey = eventKey;
    }

    /**
     * Stores the caller's list reference, so later changes to that list are seen by anyone holding
     * this event.
     */
    public NvrCollectPageEvent(String eventKey, List<Integer> groupIds) {
        this.eventKey =eventKey;
        this.groupIds =groupIds;
    }

    public NvrCollectPageEvent(String eventKey, String deviceSerial,int channelNo) {
        this.eventKey =eventKey;
        this.deviceSerial =deviceSerial;
        this.channelNo =channelNo;
    }

    /**
     * Because unset ints default to 0, a groupId of 0 reads the same as one that was never set.
     */
    public NvrCollectPageEvent(String eventKey, int groupId) {
        this.eventKey =eventKey;
        this.groupId =groupId;
    }

    public String getEventKey() {
        return eventKey;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public int getGroupId() {
        return groupId;
    }

    public List<Integer> getGroupIds() {
        return groupIds;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }
}

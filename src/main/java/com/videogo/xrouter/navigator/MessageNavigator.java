/*
 * Declares the message group's routes, with several overloads sharing one path and differing only
 * in the extras they carry and in their launch flags. Every @Extra string is the key the target
 * screen must read, so renaming a key here silently leaves that value unset on the receiving side.
 * Some entries come from a notification and pass a raw message and ext string pair, while others
 * pass device id, channel number and mode values. MessageImageActivity has four entry points whose
 * key sets overlap only partly, so that screen must handle each combination.
 */
package com.videogo.xrouter.navigator;

import android.content.Intent;
import android.os.Parcelable;

import com.oblatix.xrouter.annotation.Extra;
import com.oblatix.xrouter.annotation.Route;

public interface MessageNavigator {
    String GROUP = "/message/";

    String _MessageActivity = GROUP + "MessageActivity";
    String _MsgTypeActivity = GROUP + "MsgTypeActivity";
    String _MsgListActivity = GROUP + "MsgListActivity";
    String _MsgImageActivity = GROUP + "MsgImageActivity";
    String _MessageImageActivity = GROUP + "MessageImageActivity";
    String _LeaveMessageListActivity = GROUP + "LeaveMessageListActivity";
    String _DeviceLeaveMessageActivity = GROUP + "DeviceLeaveMessageActivity";
    String _NewsActivity = GROUP + "NewsActivity";
    /**
     * A separate path from _LeaveMessageListActivity, so it can be bound to a different target
     * even though the names are close.
     */
    String _LeaveMessageListActivity2 = GROUP + "LeaveMessageListActivity2";

    /**
     * Plain entry with no extras and no flags, unlike the two overloads below, which clear the
     * task top.
     */
    @Route(path = _MessageActivity)
    void toMessageActivity();

    /**
     * Both this overload and the next resolve to "/message/MessageActivity". This one passes a
     * String and an int and the next passes two Strings, which is what keeps their Java signatures
     * distinct.
     */
    @Route(path = _MessageActivity, flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
    void toMessageActivity(@Extra("com.telnetix.EXTRA_DEVICE_ID") String deviceID, @Extra("com.telnetix.EXTRA_CHANNEL_NO") int channelNo);

    /**
     * Uses the unprefixed keys NOTIFICATION_MESSAGE and NOTIFICATION_EXT, the same pair the
     * LeaveMessageListActivity overload below sends.
     */
    @Route(path = _MessageActivity, flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
    void toMessageActivity(@Extra("NOTIFICATION_MESSAGE") String message, @Extra("NOTIFICATION_EXT") String ext);

    @Route(path = _MsgTypeActivity)
    void toMsgTypeActivity();

    @Route(path = _MsgListActivity)
    void toMsgListActivity(@Extra("com.telnetix.EXTRA_MSG_TYPE") int msgType, @Extra("com.telnetix.EXTRA_MSG_SERVICE_AD") boolean isAd);

    @Route(path = _MsgImageActivity)
    void toMsgImageActivity(@Extra("com.telnetix.EXTRA_MSG_INFO") String msgInfo, @Extra("com.telnetix.EXTRA_MSG_IMAGE_MODE") int msgImageMode);

    /**
     * The alarm list is typed as a single Parcelable, so the caller wraps the list in one
     * parcelable object. This form adds the flow-analysis boolean that the next overload omits.
     */
    @Route(path = _MessageImageActivity, flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
    void toMessageImageActivity(@Extra("com.telnetix.EXTRA_ALARM_INFO") Parcelable alarmInfo, @Extra("com.telnetix.EXTRA_DEVICE_ID") String devId,
                                @Extra("com.telnetix.EXTRA_CHANNEL_NO") int channelNo, @Extra("com.telnetix.EXTRA_ALARM_LIST") Parcelable alarmInfoV2List,
                                @Extra("com.telnetix.EXTRA_FLOW_ANALYSIS") boolean isFlowAnalysis);

    @Route(path = _MessageImageActivity, flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
    void toMessageImageActivity(@Extra("com.telnetix.EXTRA_ALARM_INFO") Parcelable alarmInfo, @Extra("com.telnetix.EXTRA_DEVICE_ID") String devId,
                                @Extra("com.telnetix.EXTRA_CHANNEL_NO") int channelNo, @Extra("com.telnetix.EXTRA_ALARM_LIST") Parcelable alarmInfoV2List);

    /**
     * Swaps the device id and channel for an int flag and a second Parcelable under the door
     * cateye key, while keeping the alarm info and list keys the overloads above use.
     */
    @Route(path = _MessageImageActivity, flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
    void toMessageImageActivityEx(@Extra("com.telnetix.EXTRA_ALARM_INFO") Parcelable alarmInfo, @Extra("com.telnetix.EXTRA_ALARM_LIST") Parcelable alarmInfoV2List,
                                  @Extra("com.telnetix.EXTRA_FLAG") int flag, @Extra("com.telnetix.EXTRA_DOOR_CATEYE") Parcelable cateyeInfo);

    /**
     * Sends the door alarm under its own key plus the flag. None of the alarm info, device or
     * channel keys are set, so the target must not depend on them in this case.
     */
    @Route(path = _MessageImageActivity, flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
    void toMessageImageActivity(@Extra("com.telnetix.EXTRA_DOOR_ALARM") Parcelable cateyeAlarm, @Extra("com.telnetix.EXTRA_FLAG") int flag);

    /**
     * Opened without flags, while the notification overload below adds NEW_TASK and CLEAR_TOP.
     */
    @Route(path = _LeaveMessageListActivity)
    void toLeaveMessageListActivity(@Extra("com.telnetix.EXTRA_DEVICE_ID") String deviceId, @Extra("com.telnetix.EXTRA_CHANNEL_NO") int channelNo, @Extra("com.telnetix.EXTRA_INTERACTIVE_MODE") int interactiveMode);

    @Route(path = _LeaveMessageListActivity, flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
    void toLeaveMessageListActivity(@Extra("NOTIFICATION_MESSAGE") String message, @Extra("NOTIFICATION_EXT") String ext);

    @Route(path = _DeviceLeaveMessageActivity)
    void toDeviceLeaveMessageActivity(@Extra("com.telnetix.EXTRA_DEVICE_ID") String deviceId, @Extra("com.telnetix.EXTRA_CHANNEL_NO") int channelNo, @Extra("com.telnetix.EXTRA_INTERACTIVE_MODE") int interactiveMode);

    @Route(path = _NewsActivity)
    void toNewsActivity();

    /**
     * Extends the three-argument form above with push-origin, message-id and network-tip extras.
     * The message-id key is spelled EXTRA_MSSAGE_ID, and the receiver reads exactly that string.
     */
    @Route(path = _DeviceLeaveMessageActivity)
    void toDeviceLeaveMessageActivity(@Extra("com.telnetix.EXTRA_DEVICE_ID") String deviceId, @Extra("com.telnetix.EXTRA_CHANNEL_NO") int channelNo, @Extra("com.telnetix.EXTRA_INTERACTIVE_MODE") int interactiveMode, @Extra("com.telnetix.EXTRA_IS_FROM_PUSH") boolean isFromPush, @Extra("com.telnetix.EXTRA_MSSAGE_ID") String messageId, @Extra("com.telnetix.EXTRA_NETWORK_TIP") boolean isNetworkTip);

    /**
     * Takes the same push, message-id and network-tip keys as the overload above but no
     * interactive mode. The target is reached through the separate path
     * "/message/LeaveMessageListActivity2".
     */
    @Route(path = _LeaveMessageListActivity2)
    void toLeaveMessageListActivity2(@Extra("com.telnetix.EXTRA_DEVICE_ID") String deviceId, @Extra("com.telnetix.EXTRA_CHANNEL_NO") int channelNo, @Extra("com.telnetix.EXTRA_IS_FROM_PUSH") boolean isFromPush,  @Extra("com.telnetix.EXTRA_MSSAGE_ID") String messageId, @Extra("com.telnetix.EXTRA_NETWORK_TIP") boolean isNetworkTip);
}

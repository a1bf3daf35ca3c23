/*
 * Opens the message-related React pages by putting biz/entry extras on an intent for
 * EZReactBizActivity or, for selection pickers and the recommend page, EZTransReactBizActivity.
 * Lists and models are serialized to JSON strings with JsonUtils before they are put in extras.
 * Push-triggered detail intents add FLAG_ACTIVITY_NEW_TASK, so they can start from a non-Activity
 * context. sendServiceSmartAlarmEvent goes the other way: it turns a React payload into an
 * AlarmValueAddedInfoEvent posted on the default EventBus.
 */
package com.videogo.reactnative.navigator;

import android.content.Context;
import android.content.Intent;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.videogo.alarm.AlarmLogInfoManager;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.eventbus.mixedevent.AlarmValueAddedInfoEvent;
import com.videogo.model.v3.alarm.AlarmValueAddedInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.message.AlarmMessage;
import com.videogo.model.v3.message.MsgInfo;
import com.videogo.model.v3.message.MsgSubTypeInfo;
import com.videogo.model.v3.reactnative.YSRNModulePakageInfo;
import com.videogo.reactnative.activity.EZReactBizActivity;
import com.videogo.reactnative.activity.EZTransReactBizActivity;
import com.videogo.util.JsonUtils;
import com.videogo.util.LogUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * RN和硬件消息navigator
 */

public class RNMessageNavigator {
    /**
     * Log tag used by createPushMsgDetailIndex.
     */
    public static final String TAG = "RNMessageNavigator";

    public static void openAllThemesPage(Context context) {
        Intent intentTemp = new Intent(context, EZReactBizActivity.class);
        intentTemp.putExtra("biz", "ModuleDiscover");
        intentTemp.putExtra("entry", "SelectThemes");
        intentTemp.putExtra("fromKey", "AppSystemMessage");
        context.startActivity(intentTemp);
    }

    /**
     * 打开消息流量分析页面
     */
    public static void openFlowAnalysisPage(Context context) {
        Intent intentTemp = new Intent(context, EZReactBizActivity.class);
        intentTemp.putExtra("biz", "ModuleMessageCenter");
        intentTemp.putExtra("entry", "IntelligentAnalysis");
        context.startActivity(intentTemp);
    }


    public static void openInspectionAbnormalPage(Context context) {
        Intent intentTemp = new Intent(context, EZReactBizActivity.class);
        intentTemp.putExtra("biz", "ModuleMessageCenter");
        intentTemp.putExtra("entry", "VideoQualityDetection");
        context.startActivity(intentTemp);
    }

    /**
     * Opened in EZTransReactBizActivity rather than EZReactBizActivity, as are the system-message
     * selector and the recommend page.
     */
    public static void openMsgAiSelect(Context context, String stype, String selectName, String date) {
        Intent intent = new Intent(context, EZTransReactBizActivity.class);
        intent.putExtra("biz", "ModuleMessage");
        intent.putExtra("entry", "aiSelect");
        intent.putExtra("stype", stype);
        intent.putExtra("selectName", selectName);
        intent.putExtra("date", date);
        context.startActivity(intent);
    }

    /**
     * 跳转消息分组列表
     *
     * @param context
     * @param type
     * @param msgInfos
     * @param stype
     * @param serials
     * @param date
     */
    public static void openMsgDetailIndex(Context context, int type, List<MsgInfo> msgInfos, String msgId, String stype, String serials, String date) {
        // Passes the message list and leaves msgIds null, so only the msgInfos extra is added.
        context.startActivity(createMsgDetailIndex(context, type, msgInfos, null, msgId, stype, serials, date));
    }

    /**
     * 跳转消息分组列表
     *
     * @param context
     * @param type
     * @param stype
     * @param serials
     * @param date
     */
    public static void openMsgDetailIndex(Context context, int type, String msgIds, String msgId, String stype, String serials, String date) {
        // Passes the ids as a prebuilt string and leaves msgInfos null, so only the msgIds extra
        // is added.
        context.startActivity(createMsgDetailIndex(context, type, null, msgIds, msgId, stype, serials, date));
    }

    /**
     * 打开消息详情
     *
     * @param context
     * @param ysrnModulePakageInfoTemp
     * @param alarmMessage
     */
    public static void openMsgDetailPage(Context context, YSRNModulePakageInfo ysrnModulePakageInfoTemp, AlarmMessage alarmMessage) {
        // The device is looked up locally by the alarm's serial without filtering. If no local
        // record exists, the method returns and no page opens.
        DeviceInfo deviceInfo = DeviceRepository.getDevice(alarmMessage.getDeviceSerial(), DeviceDataSource.NO_FILTER).local();
        if (deviceInfo == null) {
            return;
        }

        Intent intentTemp = new Intent(context, EZReactBizActivity.class);
        intentTemp.putExtra("biz", ysrnModulePakageInfoTemp.getBiz());
        intentTemp.putExtra("entry", ysrnModulePakageInfoTemp.getEntry());
        // Serial, model and category come from the local device record, while biz and entry come
        // from the package info.
        intentTemp.putExtra("subSerial", deviceInfo.getDeviceSerial());
        intentTemp.putExtra("deviceModel", deviceInfo.getDeviceType());
        intentTemp.putExtra("deviceCategory", deviceInfo.getDeviceCategory());
        // The whole alarm message goes to the page as one JSON string under AlarmInfo.
        String alarmInfo = JsonUtils.toJson(alarmMessage);
        intentTemp.putExtra("AlarmInfo", alarmInfo);
        context.startActivity(intentTemp);
    }

    public static void openMsgListSelect(Context context, int type, String serials, String date) {
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "ModuleMessage");
        intent.putExtra("entry", "select");
        intent.putExtra("type", type);
        intent.putExtra("serials", serials);
        intent.putExtra("date", date);
        context.startActivity(intent);
    }

    /**
     * 打开消息列表设署
     *
     * @param context
     * @param type
     * @param title
     */
    public static void openMsgListSetting(Context context, int type, String title) {
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "ModuleMessage");
        intent.putExtra("entry", "alarm");
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    public static void openMsgRecommendPage(Context context, int typeId, String url) {
        Intent intent = new Intent(context, EZTransReactBizActivity.class);
        intent.putExtra("biz", "ModuleMessage");
        intent.putExtra("entry", "detailRecommend");
        intent.putExtra("type", typeId);
        // The url argument is carried under the "title" extra key.
        intent.putExtra("title", url);
        context.startActivity(intent);
    }


    public static void openPushMsgDetailIndex(Context context, int type, String msgId) {
        // Clears the notifier, device-offline and outside alarm lists before opening the push
        // detail page.
        AlarmLogInfoManager.getInstance().clearAlarmListFromNotifier();
        AlarmLogInfoManager.getInstance().clearDeviceOfflineAlarmList();
        AlarmLogInfoManager.getInstance().clearAllOutsideAlarmList();

        context.startActivity(createPushMsgDetailIndex(context, type, msgId));
    }

    /**
     * Unlike the three-argument overload, this builds its own intent and does not clear the alarm
     * lists. It converts the React map into a Bundle under openDoorRecordInfo.
     */
    public static void openPushMsgDetailIndex(Context context, int type, String msgId, WritableMap openDoorRecordInfo) {
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "ModuleMessage");
        intent.putExtra("entry", "push");
        intent.putExtra("type", type);
        intent.putExtra("msgId", msgId);
        intent.putExtra("openDoorRecordInfo", Arguments.toBundle(openDoorRecordInfo));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Generic launcher: the caller supplies both biz and entry, and no other extras are set.
     */
    public static void openRNNotification(Context context, String biz, String entry) {
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", biz);
        intent.putExtra("entry", entry);
        context.startActivity(intent);
    }

    public static void openServiceReminderPage(Context context) {
        Intent intentTemp = new Intent(context, EZReactBizActivity.class);
        intentTemp.putExtra("biz", "ModuleMessageCenter");
        intentTemp.putExtra("entry", "ServiceRemind");
        context.startActivity(intentTemp);
    }

    public static void openServiceSmartAlarmManage(Context context) {
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "ServiceSmartAlarm");
        intent.putExtra("entry", "manage");
        // fromKey goes as an int here and in openServiceVideoQualityDetection, but as a String in
        // openAllThemesPage, so the receiving page must read it with the matching type.
        intent.putExtra("fromKey", 3013);
        context.startActivity(intent);
    }

    public static void openServiceVideoQualityDetection(Context context) {
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "ServiceVideoQualityDetection");
        intent.putExtra("entry", "DredgeFacility");
        intent.putExtra("fromKey", 7013);
        context.startActivity(intent);
    }


    public static void openSystemMsgSelect(Context context, String stype, String selectName, String date, List<MsgSubTypeInfo> items) {
        Intent intent = new Intent(context, EZTransReactBizActivity.class);
        intent.putExtra("biz", "ModuleMessage");
        intent.putExtra("entry", "systemSelect");
        intent.putExtra("stype", stype);
        intent.putExtra("selectName", selectName);
        intent.putExtra("date", date);
        // The sub-type items list is sent as a single JSON string.
        intent.putExtra("items", JsonUtils.toJson(items));
        context.startActivity(intent);
    }

    /**
     * 处理智能告警模块事件，更新告警增值信息时发送事件
     *
     * @param eventName
     * @param data
     */
    public static void sendServiceSmartAlarmEvent(String eventName, JSONObject data) throws JSONException {
        // Only "updateSmartAlarmInfo" is handled; any other event name does nothing.
        switch (eventName) {
            case "updateSmartAlarmInfo":
                LogUtil.d("ServiceSmartAlarm", "data:" + data.toString());
                // getString throws JSONException if the alarmValueAdded key is missing, and the
                // exception propagates to the caller because the method declares it.
                AlarmValueAddedInfo alarmValueAddedInfo = JsonUtils.fromJson(data.getString("alarmValueAdded"), AlarmValueAddedInfo.class);
                AlarmValueAddedInfoEvent event = new AlarmValueAddedInfoEvent(alarmValueAddedInfo);
                EventBus.getDefault().post(event);
                break;
        }
    }

    /**
     * Shared builder for both openMsgDetailIndex overloads. msgInfos and msgIds are each added
     * only when non-null, while the remaining extras are always set.
     */
    private static Intent createMsgDetailIndex(Context context, int type, List<MsgInfo> msgInfos, String msgIds, String msgId, String stype, String serials, String date) {
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "ModuleMessage");
        intent.putExtra("entry", "index");
        intent.putExtra("type", type);
        if (msgInfos != null) {
            intent.putExtra("msgInfos", JsonUtils.toJson(msgInfos));
        }
        if (msgIds != null) {
            intent.putExtra("msgIds", msgIds);
        }
        intent.putExtra("msgId", msgId);
        intent.putExtra("stype", stype);
        intent.putExtra("serials", serials);
        intent.putExtra("date", date);
        // isPush false, together with entry "index", separates this path from the push intent,
        // which uses entry "push" and sets no isPush extra.
        intent.putExtra("isPush", false);
        return intent;
    }

    /**
     * Public so that callers can take the intent without starting it. FLAG_ACTIVITY_NEW_TASK
     * allows the intent to start from a non-Activity context.
     */
    public static Intent createPushMsgDetailIndex(Context context, int type, String msgId) {
        LogUtil.d(TAG, "createPushMsgDetailIndex subType:" + type + ", msgId:" + msgId);
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "ModuleMessage");
        intent.putExtra("entry", "push");
        intent.putExtra("type", type);
        intent.putExtra("msgId", msgId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}

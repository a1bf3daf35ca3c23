/*
 * Parses a JSON notification string from React Native and reacts to two kinds of message. The
 * "biz" check and the "action" check are independent, so one message can trigger both. For a cloud
 * plan change, each listed serial and channel is refreshed on a background pool. The refresh
 * fetches remotely, reads the local record, updates the CloudStateHelper holder and posts a
 * DeviceCloudInfoChangedEvent. For a device update, each entry's local DeviceInfo gets one status
 * field changed and is saved locally. Malformed JSON is printed and the message dropped.
 */
package com.videogo.reactnative;

import android.text.TextUtils;

import com.videogo.data.device.CloudInfoRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.devicemgt.CloudStateHelper;
import com.videogo.eventbus.mixedevent.DeviceCloudInfoChangedEvent;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.ezhybridnativesdk.nativemodules.interfaces.NotificationModuleInterface;
import com.videogo.model.v3.device.DeviceCloudInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.util.ThreadManager;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 全局消息监听.
 * 目前监听:套餐变更和场景联动.
 */
public class ImplNotificationModule implements NotificationModuleInterface {
    /**
     * Compared with the "biz" field. Constant names come from the fields they are matched against.
     */
    private static final String BIZ_SERVICE_CLOUD = "ServiceCloud";
    // 场景
    private static final String ACTION_DEVICE_SMART_CHANGE = "updateDeviceInfo";

    @Override
    public void notificationHandler(String params) {
        try {
            JSONObject jsonObject = new JSONObject(params);
            // optString gives "" for a missing key, so a message without "biz" or "action" matches
            // neither branch.
            String biz = jsonObject.optString("biz");
            String action = jsonObject.optString("action");

            // 套餐变更
            if (TextUtils.equals(biz, BIZ_SERVICE_CLOUD)) {
                // Requires a "data" object holding a "cloud_serials" array, since neither is
                // null-checked before use.
                JSONObject rspData = jsonObject.optJSONObject("data");
                JSONArray jsonArray = rspData.optJSONArray("cloud_serials");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject msgObject = jsonArray.optJSONObject(i);
                    if (msgObject == null) {
                        continue;
                    }
                    final String serial = msgObject.optString("deviceSerial");
                    // A missing channelNo defaults to channel 1.
                    final int channelNo = msgObject.optInt("channelNo", 1);
                    // Each entry runs as its own task, so events for several serials may arrive in
                    // any order. serial and channelNo are final so the task can capture them.
                    ThreadManager.getLongPool()
                            .getThreadPool().execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The remote fetch runs first. The local read on the next line,
                                // for the specific channel, supplies what the holder and event
                                // receive.
                                CloudInfoRepository.getCloudInfo(serial).remote();
                                // 获取本地的套餐信息
                                final DeviceCloudInfo deviceCloudInfo = CloudInfoRepository.getCloudInfo(serial, channelNo)
                                        .local();
                                // 仅获取status和validDays.
                                int status = 0;
                                int validDays = 0;
                                // When no local record exists, the event carries status 0 and
                                // validDays 0, and the holder is given null.
                                if (deviceCloudInfo != null) {
                                    status = deviceCloudInfo.getStatus();
                                    validDays = deviceCloudInfo.getValidDays();
                                }
                                // 更新CloudStateHelper中设备对应的套餐状态
                                CloudStateHelper.getHolder(serial, channelNo)
                                        .setCloudInfo(deviceCloudInfo);
                                // 发送套餐变更通知
                                DeviceCloudInfoChangedEvent event =
                                        new DeviceCloudInfoChangedEvent(serial, channelNo, status, validDays);
                                // Posted from the pool thread, not the main thread.
                                EventBus.getDefault().post(event);
                            } catch (VideoGoNetSDKException e) {
                                // A network failure skips the holder update and the event for this
                                // serial only; other tasks are unaffected.
                                e.printStackTrace();
                            }
                        }
                    });
                }

            }
            // 场景联动
            if (ACTION_DEVICE_SMART_CHANGE.equals(action)) {
                // 场景变更，更新deviceInfo的信息.仅做全局侦测/操作状态/加密状态
                JSONArray jsonArray = jsonObject.optJSONArray("data");
                // The return ends the whole method, which is fine here because cloud handling has
                // already run above.
                if (jsonArray == null) {
                    return;
                }
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Each entry must be a JSON object. Its subSerial picks the local device
                    // record, and no network call is made.
                    String subSerial = jsonArray.optJSONObject(i).optString("subSerial");
                    DeviceDataSource.DeviceFilter[] all = DeviceDataSource.ALL_FILTER;
                    DeviceInfo deviceInfo = DeviceRepository.getDevice(subSerial, all).local();
                    if(deviceInfo == null){
                        continue;
                    }
                    // Only the first key present is applied, in the order activityDetectionStatus,
                    // operationInfo, isEncrypt. An entry carrying both activityDetectionStatus and
                    // isEncrypt updates only the global status.
                    if (jsonArray.optJSONObject(i).has("activityDetectionStatus")) {
                        // 全局侦测
                        deviceInfo.getStatusInfo()
                                .setGlobalStatus(jsonArray.optJSONObject(i).optInt("activityDetectionStatus"));
                    } else if (jsonArray.optJSONObject(i).has("operationInfo")) {
                        // 操作状态
                        deviceInfo.getStatusInfo().getOptionals()
                                .setOperationInfo(jsonArray.getJSONObject(i).optString("operationInfo"));
                    } else if (jsonArray.optJSONObject(i).has("isEncrypt")) {
                        // 加密
                        deviceInfo.getStatusInfo().setIsEncrypt(jsonArray.optJSONObject(i).optInt("isEncrypt"));
                    }
                    // Saved even when none of the three keys matched, which rewrites the record
                    // unchanged.
                    DeviceRepository.saveDevice(deviceInfo, all).local();
                }
            }

        } catch (JSONException e) {
            // Only JSON parse errors are caught here. Any other exception escapes to the caller.
            e.printStackTrace();
        }
    }
}

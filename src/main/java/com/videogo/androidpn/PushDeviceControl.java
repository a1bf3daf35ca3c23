/*
 * Applies device push messages to cached device data. handleDeviceControlMessage branches on the
 * alarm type: type 5 re-fetches the whole device remotely on an IO thread, then refreshes camera
 * groups and posts a status-changed event on the main thread. Type 6 deletes the local camera and
 * posts a share-cancel event, types 7 and 8 rewrite the cached device status, and type 9 forwards
 * to the story navigator. handleDeviceStatusMessage branches on the subtype and updates switch, AI
 * shadow, global, door/lock/signal or battery values in local repositories, writing only when a
 * value differs from the cached one.
 */
package com.videogo.androidpn;

import android.text.TextUtils;

import com.videogo.alarm.AlarmLogInfoEx;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.data.device.CameraRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.data.device.StatusInfoRepository;
import com.videogo.data.device.SwitchStatusRepository;
import com.videogo.eventbus.videogoevent.DeviceShareCancelEvent;
import com.videogo.eventbus.videogoevent.DeviceStatusChangedEvent;
import com.videogo.model.v3.device.AiResourceInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.device.DeviceStatusInfo;
import com.videogo.model.v3.device.DeviceSwitchStatusInfo;
import com.videogo.reactnative.navigator.RNDeviceStoryNavigator;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class PushDeviceControl {
    public static void handleDeviceControlMessage(final AlarmLogInfoEx messageInfo) {

        // Read before the try block, so a null message or alarm message throws to the caller
        // instead of being printed; the serial is captured by the observer below.
        String deviceSerial = messageInfo.getAlarmMessage().getDeviceSerial();
        try {

            // Alarm types other than 5 to 9 match no case and the method does nothing.
            switch (messageInfo.getAlarmMessage().getAlarmType()) {
                // subscribe returns at once, so the group refresh and event happen after this
                // method has returned, and errors from the fetch reach onError rather than the
                // surrounding catch.
                case 5:
                    //更新设备信息(重量级操作)
                    DeviceRepository.getDevice(deviceSerial, -1, DeviceDataSource.ALL_FILTER).rxRemote()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<DeviceInfo>() {
                                // The Disposable is not kept, so the request runs until it emits,
                                // fails or completes.
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(DeviceInfo deviceInfo) {

                                    // Runs on the main thread for each emitted DeviceInfo, because
                                    // of observeOn above.
                                    CameraGroupHelper.INSTANCE.refreshAllGroup();
                                    EventBus.getDefault().post(new DeviceStatusChangedEvent(deviceSerial));
                                }

                                // A failed fetch is ignored: no group refresh and no event are
                                // posted.
                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                    break;
                // Unlike case 5, the delete, refresh and event all run synchronously on the
                // calling thread.
                case 6:
                    //取消分享
                    CameraRepository.deleteCamera(deviceSerial, messageInfo.getAlarmMessage().getChannelNo()).local();
                    CameraGroupHelper.INSTANCE.refreshAllGroup();
                    EventBus.getDefault().post(new DeviceShareCancelEvent(deviceSerial));
                    break;
                case 7:
                    //设备状态置为1
                    final DeviceInfo offlineInfo = DeviceRepository.getDevice(deviceSerial).local();
                    // A device missing from the local cache is left alone, and an unchanged status
                    // skips the save.
                    if (offlineInfo != null && offlineInfo.getStatus() != 1) {
                        offlineInfo.setStatus(1);
                        DeviceRepository.saveDevice(offlineInfo).local();
                    }
                    break;
                case 8:
                    //设备状态置为2
                    final DeviceInfo sleepInfo = DeviceRepository.getDevice(deviceSerial).local();
                    // Same guard as the case above: no cached device or status already 2 means no
                    // write.
                    if (sleepInfo != null && sleepInfo.getStatus() != 2) {
                        sleepInfo.setStatus(2);
                        DeviceRepository.saveDevice(sleepInfo).local();
                    }
                    break;
                case 9:
                    //历史故事
                    RNDeviceStoryNavigator.sendRNDeviceStoryEvent(deviceSerial, messageInfo.getAlarmMessage().getChannelNo());
                    break;
            }
        } catch (Exception e) {
            // Exceptions from the synchronous branches, such as local repository calls, are
            // printed and swallowed.
            e.printStackTrace();
        }

    }

    /**
     * There is no outer try here, so exceptions outside case 3 reach the caller; the save flag
     * starts false on each call and is shared only by cases 2 and 4.
     */
    public static void handleDeviceStatusMessage(final AlarmLogInfoEx messageInfo) {
        boolean needSaveDeviceStatus = false;
        String deviceSerial = messageInfo.getAlarmMessage().getDeviceSerial();
        // Used only in case 3, to look up the AI resource for this camera.
        String cameraNo = messageInfo.getAlarmMessage().getLocalIndex();
        switch (messageInfo.getSubType()) {
            case 3:
                //开关状态
                if (!TextUtils.isEmpty(messageInfo.getEntranceInfo())) {
                    try {
                        // parseBoolean yields true only for "true" in any letter case; any other
                        // text, such as "1", becomes false.
                        final boolean switchEnable = Boolean.parseBoolean(messageInfo.getEntranceInfo());
                        int alarmType = messageInfo.getAlarmMessage().getAlarmType();
                        // Switch status is keyed by serial and alarm type; if none is cached, only
                        // the AI step below can change anything.
                        DeviceSwitchStatusInfo deviceSwitchStatusInfo = SwitchStatusRepository.getSwitchStatus(deviceSerial, alarmType).local();
                        //处理设备
                        if (deviceSwitchStatusInfo != null && deviceSwitchStatusInfo.isEnable() != switchEnable) {
                            deviceSwitchStatusInfo.setEnable(switchEnable);
                            SwitchStatusRepository.saveSwitchStatus(deviceSwitchStatusInfo).local();
                        }
                        //处理AI
                        AiResourceInfo aiResourceInfo = DeviceRepository.getAiResource(deviceSerial, cameraNo).local();
                        if (aiResourceInfo != null) {
                            // The key joins "7000_" with the alarm type, e.g. type 301 gives
                            // "7000_301"; a negative result counts as no stored value and is never
                            // overwritten.
                            int shade_status = aiResourceInfo.getExtInfoStatus("SHADOW_STATUS", "7000_" + alarmType);
                            // Stored 0 with switchEnable true compares 0 to 1, so 1 is written and
                            // saved; stored 1 with true skips the save.
                            if (shade_status >= 0 && shade_status != (switchEnable ? 1 : 0)) {
                                aiResourceInfo.setExtInfoStatus("SHADOW_STATUS", "7000_" + alarmType, switchEnable ? 1 : 0);
                                DeviceRepository.saveAiResource(aiResourceInfo, false).local();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 1:
                final String status = messageInfo.getEntranceValue("status");
                // isDigitsOnly rejects signs, so negative values are never applied, and a digit
                // string too long for int makes parseInt throw out of this method.
                if (!TextUtils.isEmpty(status) && TextUtils.isDigitsOnly(status)) {
                    DeviceStatusInfo deviceStatusInfo = StatusInfoRepository.getStatusInfo(deviceSerial).local();
                    int enable = Integer.parseInt(status);
                    // No cached status info, or an equal global status, means nothing is saved.
                    if (deviceStatusInfo != null && enable != deviceStatusInfo.getGlobalStatus()){
                        deviceStatusInfo.setGlobalStatus(enable);
                        StatusInfoRepository.saveStatusInfo(deviceStatusInfo).local();
                    }
                }
                break;
            case 2:
                //门/锁/信号状态
                final String door = messageInfo.getEntranceValue("door");
                final String lock = messageInfo.getEntranceValue("lock");
                final String signal = messageInfo.getEntranceValue("signal");
                // Door, lock and signal are applied independently; an absent or non-digit value
                // leaves its field as cached, e.g. door "1" with no lock changes only the door.
                DeviceStatusInfo statusInfo = StatusInfoRepository.getStatusInfo(deviceSerial).local();
                // Without cached status info or its optionals, the whole message is ignored.
                if (statusInfo != null && statusInfo.getOptionals() != null) {
                    if (!TextUtils.isEmpty(door) && TextUtils.isDigitsOnly(door)) {
                        int doorInt = Integer.parseInt(door);
                        if (doorInt != statusInfo.getOptionals().getDoorStatus()) {
                            statusInfo.getOptionals().setDoorStatus(doorInt);
                            needSaveDeviceStatus = true;
                        }
                    }

                    if (!TextUtils.isEmpty(lock) && TextUtils.isDigitsOnly(lock)) {
                        int lockInt = Integer.parseInt(lock);
                        if (lockInt != statusInfo.getOptionals().getLockStatus()) {
                            statusInfo.getOptionals().setLockStatus(lockInt);
                            needSaveDeviceStatus = true;
                        }
                    }


                    if (!TextUtils.isEmpty(signal) && TextUtils.isDigitsOnly(signal)) {
                        int isSignalStatus = Integer.parseInt(signal);
                        if (isSignalStatus != statusInfo.getOptionals().getSignalStatus()) {
                            statusInfo.getOptionals().setSignalStatus(isSignalStatus);
                            needSaveDeviceStatus = true;
                        }
                    }

                    // One save covers all three fields, and it happens only if at least one of
                    // them changed.
                    if (needSaveDeviceStatus) {
                        StatusInfoRepository.saveStatusInfo(statusInfo).local();
                    }
                }
                break;
            case 4:
                //电池电量
                final String powerType = messageInfo.getEntranceValue("powerType");
                final String powerRemaining = messageInfo.getEntranceValue("powerRemaining");
                DeviceStatusInfo batteryStatusInfo = StatusInfoRepository.getStatusInfo(deviceSerial).local();
                // Same rule as case 2: without cached status info or optionals, battery values are
                // ignored.
                if (batteryStatusInfo != null && batteryStatusInfo.getOptionals() != null) {
                    if (!TextUtils.isEmpty(powerType) && TextUtils.isDigitsOnly(powerType)) {
                        int powerTypeInt = Integer.parseInt(powerType);
                        if (powerTypeInt != batteryStatusInfo.getOptionals().getPowerStatus()) {
                            batteryStatusInfo.getOptionals().setPowerStatus(powerTypeInt);
                            needSaveDeviceStatus = true;
                        }
                    }

                    if (!TextUtils.isEmpty(powerRemaining) && TextUtils.isDigitsOnly(powerRemaining)) {
                        int powerRemainingInt = Integer.parseInt(powerRemaining);
                        // The change test uses the top-level battery status, yet both it and the
                        // optionals' remaining power are written; with batteryStatus 80 and a
                        // message of "80", neither is written even when the optionals hold another
                        // value.
                        if (powerRemainingInt != batteryStatusInfo.getBatteryStatus()) {
                            batteryStatusInfo.setBatteryStatus(powerRemainingInt);
                            batteryStatusInfo.getOptionals().setPowerRemaining(Integer.parseInt(powerRemaining));
                            needSaveDeviceStatus = true;
                        }
                    }

                    // Saves once if the power type or remaining power changed.
                    if (needSaveDeviceStatus) {
                        StatusInfoRepository.saveStatusInfo(batteryStatusInfo).local();
                    }
                }
                break;

        }
    }
}

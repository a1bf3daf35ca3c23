/*
 * Static helpers that pass native device changes to React Native as events. Most build a
 * WritableMap, sometimes with a nested "data" or "info" map, and hand it to
 * EZReactContextManager.sendEvent under a fixed event name or one the caller gives. The router
 * Wi-Fi list is different: it goes straight to RCTNativeAppEventEmitter on the current
 * ReactContext and is dropped when there is no context. lastGpsStatus is state shared across calls
 * and suppresses repeated location-status events.
 */
package com.videogo.reactnative.eventemitter;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.RCTNativeAppEventEmitter;
import com.videogo.ezhybridnativesdk.EZReactContextManager;
import com.videogo.model.v3.airdetector.AirDetectionThresholdInfo;
import com.videogo.model.v3.device.DeviceBatchStatus;
import com.videogo.util.JsonUtils;
import com.videogo.util.LogUtil;

import java.util.List;

public class RNDeviceEventEmitter {

    public static String logTag = RNDeviceEventEmitter.class.getCanonicalName();

    /**
     * The JavaScript side reads both serials from event.data, not from the top level of the
     * payload.
     */
    public static void sendRNEventDeviceAddSuccess(String deviceSerial, String subDeviceSN) {
        LogUtil.infoLog(logTag, "sendRNEventDeviceAddSuccess:EventDeviceAddSuccess:deviceSerial:" + deviceSerial);

        WritableMap event = Arguments.createMap();

        WritableMap params = Arguments.createMap();

        params.putString("deviceSerial", deviceSerial);
        params.putString("subDeviceSN", subDeviceSN);

        event.putMap("data", params);

        EZReactContextManager.sendEvent("EventDeviceAddSuccess", event);
    }

    /**
     * Unlike the add-success event, the serial is placed at the top level of the payload with no
     * "data" wrapper.
     */
    public static void sendRNEventFaceDynamicClearNotification(String deviceSerial) {
        LogUtil.infoLog(logTag, "kFaceDynamicClearNotification:" + "deviceSerial:" + deviceSerial);

        WritableMap event = Arguments.createMap();

        event.putString("deviceSerial", deviceSerial);

        EZReactContextManager.sendEvent("kFaceDynamicClearNotification", event);
    }

    /**
     * The caller chooses the event name, so one method serves several rename events that share the
     * payload data.{deviceSerial, name}.
     */
    public static void sendRNEventDeviceNameUpdated(String eventName, String deviceSerial, String deviceName) {
        LogUtil.infoLog(logTag, eventName + ":deviceSerial:" + deviceSerial);

        WritableMap event = Arguments.createMap();

        WritableMap params = Arguments.createMap();

        params.putString("deviceSerial", deviceSerial);
        params.putString("name", deviceName);

        event.putMap("data", params);

        EZReactContextManager.sendEvent(eventName, event);
    }

    /**
     * The payload keys differ from the parameter names: soundId is sent as voiceId and soundName
     * as voiceName.
     */
    public static void sendRNEventUpdateCustomAudioVoice(String deviceSerial, int soundId, String soundName) {

        WritableMap event = Arguments.createMap();

        event.putInt("voiceId", soundId);
        event.putString("deviceSerial", deviceSerial);
        event.putString("voiceName", soundName);

        EZReactContextManager.sendEvent("EventUpdateAudioVoice", event);
    }

    public static void sendRNEventUpdateRouterWifiList(List wifiList) {
        // The list is converted before the context check, so the conversion still runs when the
        // event is then dropped.
        WritableNativeArray array = Arguments.makeNativeArray(wifiList);

        // This bypasses sendEvent and looks up the live context itself, because the payload is an
        // array rather than a map.
        ReactContext reactContext = EZReactContextManager.getReactNativeHost().getReactInstanceManager()
                .getCurrentReactContext();

        // With no current context, JavaScript is not running and the update is discarded without
        // any log.
        if (null == reactContext) {
            return;
        }

        reactContext.getJSModule(RCTNativeAppEventEmitter.class)
                .emit("EventUpdateRouterWifiList", array);
    }

    public static void sendRNEventUpdateDeviceEncryptStatus(int status) {
        WritableMap event = new WritableNativeMap();
        // The status travels as an int under the key isEncrypt, not as a boolean.
        event.putInt("isEncrypt", status);

        EZReactContextManager.sendEvent("EventUpdateDeviceEncryptStatus", event);
    }

    public static void sendRNEventUpdateGroupId(int groupId) {
        WritableMap event = Arguments.createMap();
        event.putInt("groupId", groupId);

        EZReactContextManager.sendEvent("EventUpdateGroupId", event);
    }

    public static void sendRNEventUpdateDeviceOnLineStatus(String deviceSerial, int status) {
        WritableMap event = Arguments.createMap();
        event.putInt("status", status);
        event.putString("deviceSerial", deviceSerial);

        EZReactContextManager.sendEvent("EventUpdateDeviceOnLineStatus", event);
    }

    /**
     * isAssociate is a boxed Boolean passed to putBoolean, so a null value throws
     * NullPointerException when it is unboxed.
     */
    public static void deviceAssociatePrivateCloud(Boolean isAssociate, String deviceSerial, String pRelSerial, String pRelChannelNo, String pRelStatus) {

        WritableMap event = Arguments.createMap();

        event.putBoolean("isAssociate", isAssociate);
        event.putString("deviceSerial", deviceSerial);
        event.putString("pRelSerial", pRelSerial);
        event.putString("pRelChannelNo", pRelChannelNo);
        event.putString("pRelStatus", pRelStatus);


        EZReactContextManager.sendEvent("deviceAssociatePrivateCloud", event);
    }

    public static void sendRNEventUpdateHumitureInfo(int type, AirDetectionThresholdInfo info) {
        // info must not be null. Its max, min and enable values are nested under "info", and
        // enable is sent as an int.
        WritableMap event = Arguments.createMap();

        event.putInt("type", type);

        WritableMap temperatureDetecInfo = Arguments.createMap();

        temperatureDetecInfo.putInt("max", info.getMax());
        temperatureDetecInfo.putInt("min", info.getMin());
        temperatureDetecInfo.putInt("enable", info.getEnable());

        event.putMap("info", temperatureDetecInfo);

        EZReactContextManager.sendEvent("EventUpdateHumitureInfo", event);
    }

    public static void sendRNEventDevicePollingNotification(List<DeviceBatchStatus> deviceBatchStatuses) {
        WritableMap event = new WritableNativeMap();
        // The list is sent as a JSON string rather than a native array, so the JavaScript side
        // must parse it.
        event.putString("deviceBatchStatus", JsonUtils.toJson(deviceBatchStatuses));

        EZReactContextManager.sendEvent("kYSDevicePollingNotification", event);
    }

    /**
     * Starts at -1 so the first status is always sent, unless that status is itself -1.
     */
    public static int lastGpsStatus = -1;

    // Emits LocationStatusChanged only when the status differs from the last one sent
    public static void sendRNEventDeviceNameUpdated(int status) {
        // Example: a first call with 1 differs from -1 and is sent, a second call with 1 returns
        // here, and a later call with 0 is sent again.
        if (lastGpsStatus == status) {
            return;
        }
        lastGpsStatus = status;
        LogUtil.infoLog(logTag, "LocationStatusChanged:status:" + status);

        WritableMap event = Arguments.createMap();

        WritableMap params = Arguments.createMap();

        params.putInt("status", status);
        event.putMap("data", params);

        EZReactContextManager.sendEvent("LocationStatusChanged", event);
    }
}

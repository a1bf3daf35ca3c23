/*
 * Builds intents for React Native activities and converts camera and detector models into
 * WritableMap objects for JS. startReactNaive copies a JSON object into extras key by key, and
 * startReactNative routes a personal-centre item to one of three destinations. The two map
 * builders copy fixed fields and add the whole model as a JSON string.
 */
package com.videogo.reactnative;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.videogo.constant.Constant;
import com.videogo.ezhybridnativesdk.EZReactActivity;
import com.videogo.model.v3.configuration.PersonalConfigInfo;
import com.videogo.model.v3.detector.DetectorInfo;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.reactnative.activity.EZReactBizActivity;
import com.videogo.reactnative.navigator.RNServiceCloudNavigator;
import com.videogo.reactnative.navigator.RNServiceTelNavigator;
import com.videogo.util.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Opens React Native pages from JSON parameters or a personal-centre item, and turns cameras and
 * detectors into maps for JS.
 */
public class RNActivityUtils {

    /**
     * Opens the page "biz"/"entry" of the parameters; every parameter becomes an intent extra
     * (objects and arrays as JSON strings). From a context that is no activity it opens in a new
     * task.
     */
    public static void startReactNaive(Context context, JSONObject params) {
        // A null context or null parameters do nothing and raise no error.
        if (context == null || params == null) {
            return;
        }
        Intent intent = new Intent(context, EZReactBizActivity.class);
        Iterator<String> keys = params.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // opt returns the value without throwing; JSONObject.NULL marks an explicit JSON null.
            Object value = params.opt(key);
            // Order matters here: Integer and Long are caught before the general Number test, so
            // only other numbers, such as a Double, are widened to double.
            if (value instanceof Boolean) {
                intent.putExtra(key, (Boolean) value);
            } else if (value instanceof Integer) {
                intent.putExtra(key, (Integer) value);
            } else if (value instanceof Long) {
                intent.putExtra(key, (Long) value);
            } else if (value instanceof Number) {
                intent.putExtra(key, ((Number) value).doubleValue());
            } else if (value instanceof JSONObject || value instanceof JSONArray) {
                // Nested objects and arrays travel as their JSON text, e.g. {"a":1} as that
                // string, so the receiver must parse them again.
                intent.putExtra(key, value.toString());
            } else if (value != null && value != JSONObject.NULL) {
                intent.putExtra(key, value.toString());
            }
        }
        // Starting an activity from a non-activity context, such as an application context,
        // requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * A personal-centre item: its own biz/entry page, else the cloud storage page for a cloud
     * item, else the phone alarm service (page or web, per the switch) for a phone item.
     */
    public static void startReactNative(Activity activity, PersonalConfigInfo item) {
        // Both biz and entry must be non-empty; an item with only one of them falls through to the
        // type checks.
        if (!TextUtils.isEmpty(item.getBiz()) && !TextUtils.isEmpty(item.getEntry())) {
            Intent intent = new Intent(activity, EZReactBizActivity.class);
            intent.putExtra("biz", item.getBiz());
            intent.putExtra("entry", item.getEntry());
            intent.putExtra("fromKey", item.getKey());
            activity.startActivity(intent);
        } else if (TextUtils.equals(item.getType(), Constant.CLOUD)) {
            RNServiceCloudNavigator.startRnServiceCloudManage(activity, 0, item.getKey());
        } else if (TextUtils.equals(item.getType(), Constant.TEL)) {
            RNServiceTelNavigator.startServiceTel(activity, item.getKey(), item.getClickUrl());
        }
    }

    public static boolean isEZReactActivity(Activity activity) {
        return activity instanceof EZReactActivity;
    }

    public static WritableMap getCameraWritableMap(CameraInfo cameraInfo, DeviceInfo deviceInfo, String groupName) {
        WritableMap map = Arguments.createMap();
        map.putString("deviceSerial", cameraInfo.getDeviceSerial());
        map.putInt("channelNo", cameraInfo.getChannelNo());
        map.putString("cameraName", cameraInfo.getCameraName());
        map.putString("cameraCover", cameraInfo.getCameraCover());
        map.putInt("groupId", cameraInfo.getGroupId());
        map.putString("groupName", groupName);
        map.putInt("isShared", cameraInfo.getIsShared());
        map.putInt("videoLevel", cameraInfo.getVideoLevel());
        // A null device leaves deviceCategory null rather than failing, but cameraInfo itself must
        // not be null.
        map.putString("deviceCategory", deviceInfo != null ? deviceInfo.getDeviceCategory() : null);
        // The full camera model goes along as JSON, next to the picked fields.
        map.putString("cameraInfoString", JsonUtils.toJson(cameraInfo));
        return map;
    }

    /** Null for a null detector. */
    public static WritableMap getDetectorWritableMap(DetectorInfo detectorInfo) {
        if (detectorInfo == null) {
            return null;
        }
        WritableMap map = Arguments.createMap();
        map.putString("detectorSubSerial", detectorInfo.getDetectorSubSerial());
        map.putString("detectorType", detectorInfo.getDetectorType());
        map.putString("detectorTypeZh", detectorInfo.getDetectorTypeZh());
        map.putString("location", detectorInfo.getLocation());
        map.putString("detectorPicPath", detectorInfo.getDetectorPicPath());
        map.putInt("olStatus", detectorInfo.getOlStatus());
        map.putString("detectorInfoString", JsonUtils.toJson(detectorInfo));
        return map;
    }
}

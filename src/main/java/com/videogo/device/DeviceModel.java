/*
 * Maps a reported model name to a known model by longest matching prefix key, case ignored, and
 * groups each model into a DeviceCategory. Callers use the result to tell cameras from recorders
 * and to choose the picture resources to show. Each model has one key here, and getDisplay shows
 * that key. Any name that no key starts, and any null or empty name, maps to OTHER.
 */
package com.videogo.device;

import android.text.TextUtils;

/**
 * Known device models. Each has the model-name prefixes (keys) that identify it and its category;
 * a model name that matches no key is OTHER. All models show the same built-in pictures until the
 * device's own pictures are downloaded.
 */
public enum DeviceModel {
    /**
     * Declaration order matters only when two keys of equal length both match, since the first one
     * found is kept; the prefix chosen is otherwise the longest, wherever it is declared.
     */
    A1(DeviceCategory.ALARM_BOX, "CS-A1"),
    A1C(DeviceCategory.ALARM_BOX, "CS-A1C"),
    C1(DeviceCategory.CAMERA, "CS-C1"),
    C1S(DeviceCategory.CAMERA, "CS-C1S"),
    C2(DeviceCategory.CAMERA, "CS-C2"),
    C2C(DeviceCategory.CAMERA, "CS-C2C"),
    C2C_ALL(DeviceCategory.CAMERA, "CS-C2C-ALL"),
    C2S(DeviceCategory.CAMERA, "CS-C2S"),
    C2S_BD(DeviceCategory.CAMERA, "CS-C2S-BD"),
    C2W(DeviceCategory.CAMERA, "CS-C2W"),
    C2_2(DeviceCategory.CAMERA, "CS-C2-2"),
    C2_ALL(DeviceCategory.CAMERA, "CS-C2-ALL"),
    C2_MINI(DeviceCategory.CAMERA, "CS-C2-MINI"),
    C3C(DeviceCategory.CAMERA, "CS-C3C"),
    C3S_WIFI(DeviceCategory.CAMERA, "CS-C3S-WIFI"),
    C3_WIFI(DeviceCategory.CAMERA, "CS-C3-WIFI"),
    C4S_WIFI(DeviceCategory.CAMERA, "CS-C4S-WIFI"),
    C4_WIFI(DeviceCategory.CAMERA, "CS-C4-WIFI"),
    C6(DeviceCategory.CAMERA, "CS-C6"),
    C6T(DeviceCategory.CAMERA, "CS-C6T"),
    CO2(DeviceCategory.CAMERA, "CS-CO2"),
    F1(DeviceCategory.CAMERA, "CS-F1"),
    H2C(DeviceCategory.CAMERA, "CS-H2C"),
    H2S(DeviceCategory.CAMERA, "CS-H2S"),
    MINI(DeviceCategory.CAMERA, "CS-MINI"),
    DH1(DeviceCategory.OTHER, "CS-DH1"),
    DL(DeviceCategory.DOORLOCK, "CS-DL"),
    LT(DeviceCategory.OTHER, "CS-LT"),
    T30(DeviceCategory.OTHER, "CS-T30"),
    T50(DeviceCategory.OTHER, "CS-T50"),
    KW1S(DeviceCategory.OTHER, "CS-KW1S"),
    IPC(DeviceCategory.CAMERA, "IPC"),
    DVR(DeviceCategory.DIGITAL_VIDEO_RECORDER, "DVR"),
    OTHER(DeviceCategory.OTHER, "OTHER");

    private final DeviceCategory category;
    /**
     * Upper-case prefixes; getDeviceModel compares them against the upper-cased model name.
     */
    private final String[] key;

    DeviceModel(DeviceCategory category, String... key) {
        this.category = category;
        this.key = key;
    }

    public DeviceCategory getCategory() {
        return category;
    }

    public String[] getKey() {
        return key;
    }

    /**
     * The first key is shown as the model's name, e.g. C2C shows "CS-C2C".
     */
    public String getDisplay() {
        return key[0];
    }

    public boolean isCamera() {
        return category == DeviceCategory.CAMERA;
    }

    /**
     * Every model returns the same picture resource for each of these four uses.
     */
    public int getDrawable1ResId() {
        return R.drawable.device_model_other_1;
    }

    public int getDrawable2ResId() {
        return R.drawable.device_model_other_2;
    }

    public int getMyDrawableResId() {
        return R.drawable.device_model_other_my;
    }

    public int getDetailDrawableResId() {
        return R.drawable.device_model_other_detail;
    }

    /**
     * The model whose longest key starts the given model name (case ignored), or OTHER.
     */
    public static DeviceModel getDeviceModel(String model) {
        if (TextUtils.isEmpty(model)) {
            return OTHER;
        }
        // The name is upper-cased once so that it can be compared with the upper-case keys, which
        // ignores case.
        String upper = model.toUpperCase();
        DeviceModel found = OTHER;
        int foundLength = 0;
        for (DeviceModel deviceModel : values()) {
            for (String k : deviceModel.key) {
                // Example: "cs-c2c-all-1" becomes "CS-C2C-ALL-1"; the keys "CS-C2", "CS-C2C" and
                // "CS-C2C-ALL" all match, and the longest (10 characters) picks C2C_ALL.
                if (upper.startsWith(k) && k.length() > foundLength) {
                    found = deviceModel;
                    foundLength = k.length();
                }
            }
        }
        return found;
    }

    /**
     * The result is that of the one-argument form for the same model name.
     */
    public static DeviceModel getDeviceModel(String model, int supportRelatedDevice) {
        return getDeviceModel(model);
    }

    /**
     * Recorders keep the streams of the cameras linked to them.
     */
    public static boolean isSupportRelatedStorage(DeviceModel deviceModel) {
        // A null model counts as not a recorder.
        return deviceModel != null && (deviceModel.category == DeviceCategory.DIGITAL_VIDEO_RECORDER
                || deviceModel.category == DeviceCategory.NETWORK_VIDEO_RECORDER);
    }
}

/*
 * A plain data object that carries a device's serial, default model, category, configuration mode
 * and DeviceConfigInfo, filled in by its one constructor.
 */
package com.videogo.reactnative.eventbus;

import com.videogo.model.v3.device.DeviceConfigInfo;

public class RNMatualSelecetDeviceTypeEvent {

    public String deviceSeril;
    public String defaultModel;
    /**
     * The constructor does not set this field, so it stays null unless a caller assigns it
     * directly.
     */
    public String qrInfo;

    public static final int CONFIGMODE_AP = 1;
    public static final int CONFIGMODE_MATUAL = 2;
    public static final int CONFIGMODE_HCAP = 3;
    public static final int CONFIGMODE_DETECTOR = 4;

    /**
     * Stores the constructor's intiatedmode argument as given. The CONFIGMODE_ constants above
     * name the values 1 to 4, but no check is made, so any int is kept.
     */
    public int configMode;
    public String catogry;
    public DeviceConfigInfo deviceConfigInfo;

    public RNMatualSelecetDeviceTypeEvent(String deviceSeril, String defaultModel, String catogry, int intiatedmode, DeviceConfigInfo deviceConfigInfo) {
        this.deviceSeril = deviceSeril;
        this.defaultModel = defaultModel;
        this.catogry = catogry;
        this.configMode = intiatedmode;
        this.deviceConfigInfo = deviceConfigInfo;
    }
}

/*
 * Holds a device's pan-tilt capability values as plain public fields with getter and setter pairs;
 * the type and range strings are stored as given and never parsed here.
 */
package com.videogo.device;

public class PTZAbility {
    public String controlTypes;
    public String schduleTaskTypes;
    public String parkActionTypes;
    /**
     * Defaults to false until set.
     */
    public boolean privacyMaskEnable;
    public String mirrorRange;

    public String getControlTypes() {
        return controlTypes;
    }

    public void setControlTypes(String controlTypes) {
        this.controlTypes = controlTypes;
    }

    public String getSchduleTaskTypes() {
        return schduleTaskTypes;
    }

    public void setSchduleTaskTypes(String schduleTaskTypes) {
        this.schduleTaskTypes = schduleTaskTypes;
    }

    public String getParkActionTypes() {
        return parkActionTypes;
    }

    public void setParkActionTypes(String parkActionTypes) {
        this.parkActionTypes = parkActionTypes;
    }

    public boolean isPrivacyMaskEnable() {
        return privacyMaskEnable;
    }

    public void setPrivacyMaskEnable(boolean privacyMaskEnable) {
        this.privacyMaskEnable = privacyMaskEnable;
    }

    public String getMirrorRange() {
        return mirrorRange;
    }

    public void setMirrorRange(String mirrorRange) {
        this.mirrorRange = mirrorRange;
    }
}

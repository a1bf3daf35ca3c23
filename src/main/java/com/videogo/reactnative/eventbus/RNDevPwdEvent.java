package com.videogo.reactnative.eventbus;

/**
 * A device's image password was entered and checked.
 */
public class RNDevPwdEvent {

    public String deviceSerial;

    public String password;

    public RNDevPwdEvent(String deviceSerial, String password) {
        this.deviceSerial = deviceSerial;
        this.password = password;
    }
}

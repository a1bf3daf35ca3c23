package com.videogo.widget;

/**
 * Result of checking the SMS code that unlocks a device's encryption password.
 */
public interface SmsPasswordServiceVerify {

    /**
     * @param verifyPassword the device's encryption password
     */
    void OnGetDeviceVerifySuccess(String verifyPassword);

    void OnGetDeviceVerifyFailed(int errorCode, String errorMsg);
}

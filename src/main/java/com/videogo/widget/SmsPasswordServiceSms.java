package com.videogo.widget;

/**
 * Result of sending the SMS code for a device operation.
 */
public interface SmsPasswordServiceSms {

    void OnGetDeviceSmsSuccess();

    void OnGetDeviceSmsFailed(int errorCode, String errorMsg);
}

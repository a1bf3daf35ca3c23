package com.videogo.xrouter.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.videogo.widget.SmsPasswordServiceSms;
import com.videogo.widget.SmsPasswordServiceVerify;

public interface SmsPasswordService extends IProvider {

    /**
     * Checks the SMS code for the device; the callback gets the device's encrypt key.
     */
    void getVerifyBySms(Context context, String codeCheck, String deviceSerial, SmsPasswordServiceVerify callback);

    void sendSmsCode(Context context, String deviceSerial, SmsPasswordServiceSms callback);
}

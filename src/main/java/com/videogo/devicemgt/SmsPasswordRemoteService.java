/*
 * Offers device SMS verification as a service registered with the router. Each method starts one
 * background task and passes that task's success or failure on to the caller's callback.
 */
package com.videogo.devicemgt;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.videogo.devicemgt.task.GetDeviceEncryptKeyTask;
import com.videogo.devicemgt.task.GetDeviceOpSmsCodeTask;
import com.videogo.restful.bean.resp.SmsRespInfo;
import com.videogo.widget.SmsPasswordServiceSms;
import com.videogo.widget.SmsPasswordServiceVerify;
import com.videogo.xrouter.service.SmsPasswordService;

/**
 * Registered under this path so other modules can reach it through the router by the
 * SmsPasswordService interface.
 */
@Route(path = "/common/SmsPasswordService", name = "SmsPasswordService", extras = 9)
public class SmsPasswordRemoteService implements SmsPasswordService {

    @Override
    public void init(Context context) {

    }

    @Override
    public void getVerifyBySms(Context context, String codeCheck, String deviceSerial, SmsPasswordServiceVerify callback) {
        // The code to check goes in as the task's execute argument and the serial through its
        // constructor. On success the encryption key is forwarded as it is; with a null callback
        // the task still runs but its result is dropped.
        new GetDeviceEncryptKeyTask(context, deviceSerial, new GetDeviceEncryptKeyTask.GetDeviceEncryptKeyListener() {

            @Override
            public void onGetDeviceEncryptKeySuccess(String encryptKey) {
                if (callback != null) {
                    callback.OnGetDeviceVerifySuccess(encryptKey);
                }
            }

            @Override
            public void onGetDeviceEncryptKeyFail(int errCode, String msg) {
                if (callback != null) {
                    callback.OnGetDeviceVerifyFailed(errCode, msg);
                }
            }
        }).execute(codeCheck);
    }

    @Override
    public void sendSmsCode(Context context, String deviceSerial, SmsPasswordServiceSms callback) {
        // Only the context and listener reach this task, so deviceSerial plays no part here.
        // Success passes on no data from the response.
        new GetDeviceOpSmsCodeTask(context, new GetDeviceOpSmsCodeTask.GetDeviceOpSmsCodeListener() {

            @Override
            public void onGetDeviceOpSmsCodeSuccess(SmsRespInfo smsRespInfo) {
                if (callback != null) {
                    callback.OnGetDeviceSmsSuccess();
                }
            }

            @Override
            public void onGetDeviceOpSmsCodeFail(int code, String msg) {
                if (callback != null) {
                    callback.OnGetDeviceSmsFailed(code, msg);
                }
            }
        }).execute();

    }
}

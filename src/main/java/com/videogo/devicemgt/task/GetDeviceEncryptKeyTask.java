/*
 * Looks up a device's encryption key by passing the first parameter of execute and the serial
 * fixed at construction to VideoGoNetSDK.queryDeviceEncryptKey, while a wait dialog is shown. SDK
 * errors fill errorCode and resultDes. onPostExecute dismisses the dialog and, if a listener is
 * set, reports either the key or the failure.
 */
package com.videogo.devicemgt.task;

import android.content.Context;

import com.videogo.common.HikAsyncTask;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.widget.WaitDialog;

/**
 * 获取设备加密密钥
 */
public class GetDeviceEncryptKeyTask extends HikAsyncTask<String, Void, String> {

    public Context context;
    public String deviceSerial;
    public String resultDes;
    public int errorCode;
    public GetDeviceEncryptKeyListener listener;
    public WaitDialog dialog;

    /**
     * The two constructors differ only in where the serial comes from. This one reads it from a
     * DeviceInfo, which therefore must not be null.
     */
    public GetDeviceEncryptKeyTask(Context context, DeviceInfo deviceInfo,
                                   GetDeviceEncryptKeyListener listener) {
        this.context = context;
        this.listener = listener;
        this.deviceSerial = deviceInfo.getDeviceSerial();
    }

    public GetDeviceEncryptKeyTask(Context context, String deciveSerila,
                                   GetDeviceEncryptKeyListener listener) {
        this.context = context;
        this.listener = listener;
        this.deviceSerial = deciveSerila;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        dialog = new WaitDialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.show();
    }

    @Override
    public String doInBackground(String... params) {
        String result = null;

        try {
            result = VideoGoNetSDK.getInstance().queryDeviceEncryptKey(params[0], deviceSerial);
        } catch (VideoGoNetSDKException e) {
            // The stack trace is printed, and the code and description are kept for the listener.
            e.printStackTrace();
            errorCode = e.getErrorCode();
            resultDes = e.getResultDes();
        }
        return result;
    }

    @Override
    public void onPostExecute(String result) {
        super.onPostExecute(result);
        dialog.dismiss();
        if (null != listener) {
            // Success needs both no recorded error and a non-null key. A null key with errorCode
            // still 0 is reported as onGetDeviceEncryptKeyFail(0, null).
            if (errorCode == 0 && result != null) {
                listener.onGetDeviceEncryptKeySuccess(result);
            } else {
                listener.onGetDeviceEncryptKeyFail(errorCode, resultDes);
            }
        }
    }

    public interface GetDeviceEncryptKeyListener {
        void onGetDeviceEncryptKeySuccess(String result);

        void onGetDeviceEncryptKeyFail(int errorCode, String resultDes);
    }

}

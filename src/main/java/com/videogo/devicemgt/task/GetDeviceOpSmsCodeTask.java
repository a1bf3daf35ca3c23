/*
 * Requests an SMS verification code for device operations through VideoGoNetSDK.getDeviceOpSmsCode
 * while a wait dialog is shown. The Integer result serves as both status and error code. A value
 * of 0 sends the shared SmsRespInfo to the success callback, and any other value goes to
 * onGetDeviceOpSmsCodeFail together with resultDes.
 */
package com.videogo.devicemgt.task;

import android.content.Context;

import com.videogo.common.HikAsyncTask;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.restful.bean.resp.SmsRespInfo;
import com.videogo.widget.WaitDialog;

public class GetDeviceOpSmsCodeTask extends HikAsyncTask<Void, Void, Integer> {

    public Context context;
    public WaitDialog dialog;
    public GetDeviceOpSmsCodeListener listener;
    /**
     * Created up front; the same instance is both passed to the SDK call and handed to the success
     * callback.
     */
    public SmsRespInfo smsRespInfo = new SmsRespInfo();
    public String resultDes;

    public GetDeviceOpSmsCodeTask(Context context, GetDeviceOpSmsCodeListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        dialog = new WaitDialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.show();
    }

    @Override
    public Integer doInBackground(Void... params) {
        // Starting value kept when the SDK returns false without throwing. In that case the
        // listener receives 100000 as the error code with a null description.
        int result = 100000;

        try {
            if (VideoGoNetSDK.getInstance().getDeviceOpSmsCode(smsRespInfo)) {
                result = 0;
            }
        } catch (VideoGoNetSDKException e) {
            e.printStackTrace();
            resultDes = e.getResultDes();
            result = e.getErrorCode();
        }

        return result;
    }

    @Override
    public void onPostExecute(Integer result) {
        super.onPostExecute(result);
        dialog.dismiss();
        if (null != listener && null != result) {
            if (0 == result) {
                listener.onGetDeviceOpSmsCodeSuccess(smsRespInfo);
            } else {
                listener.onGetDeviceOpSmsCodeFail(result, resultDes);
            }
        }

    }

    public interface GetDeviceOpSmsCodeListener {
        void onGetDeviceOpSmsCodeSuccess(SmsRespInfo smsRespInfo);

        void onGetDeviceOpSmsCodeFail(int errorCode, String resultDes);
    }
}

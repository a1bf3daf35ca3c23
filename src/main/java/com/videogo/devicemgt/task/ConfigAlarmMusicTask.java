/*
 * Saves the chosen alarm sound for a device by passing the music id given to execute and the
 * serial of the constructor's DeviceInfo to VideoGoNetSDK.configAlarmMusic, behind a
 * non-cancelable wait dialog. doInBackground records any SDK error in errorCode and resultDes.
 * onPostExecute dismisses the dialog, then either shows a success toast or routes the error code
 * to session, hardware-signature, network or generic handling before telling the listener. The
 * constructor's tag is handed back untouched in every callback, so one listener can tell several
 * tasks apart.
 */
package com.videogo.devicemgt.task;

import android.app.Activity;
import android.app.Dialog;

import com.videogo.common.HikAsyncTask;
import com.videogo.device.R;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.util.ActivityUtil;
import com.videogo.util.CommonUtils;
import com.videogo.widget.WaitDialog;

public class ConfigAlarmMusicTask extends HikAsyncTask<String, Void, Boolean> {

    public Activity activity = null;
    public Dialog dialog = null;
    public DeviceInfo deviceInfo;
    public int errorCode = 0;
    public String resultDes;
    public OnConfigAlarmMusicResultListener listener;
    /**
     * Opaque caller value echoed in both the success and failure callbacks; the task itself never
     * reads it.
     */
    public Object tag;

    public ConfigAlarmMusicTask(Activity activity, DeviceInfo deviceInfo, OnConfigAlarmMusicResultListener listener, Object tag) {
        super();
        this.activity = activity;
        this.deviceInfo = deviceInfo;
        this.tag = tag;
        this.listener = listener;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        dialog = new WaitDialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public Boolean doInBackground(String... params) {
        String musicId = params[0];
        boolean bResult = false;
        try {
            // The SDK's boolean is the result. A false return with no exception leaves errorCode
            // at 0, so onPostExecute falls to the default branch and shows the generic
            // save-failure toast.
            bResult = VideoGoNetSDK.getInstance().configAlarmMusic(deviceInfo.getDeviceSerial(), musicId);
        } catch (VideoGoNetSDKException e) {
            errorCode = e.getErrorCode();
            resultDes = e.getResultDes();
        }
        return bResult;
    }

    @Override
    public void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        dialog.dismiss();

        if (result) {
            CommonUtils.showToast(activity, R.string.save_success);
            if (listener != null) {
                listener.onConfigAlarmMusicResult(true, tag);
            }
        } else {
            switch (errorCode) {
                case VideoGoNetSDKException.VIDEOGONETSDK_SESSION_ERROR:
                    ActivityUtil.handleSessionException(activity);
                    break;
                case VideoGoNetSDKException.VIDEOGONETSDK_WEB_HARDWARE_SIGNATURE_ERROR:
                    ActivityUtil.handleHardwareError(activity);
                    break;
                case VideoGoNetSDKException.VIDEOGONETSDK_NETWORD_EXCEPTION:
                    CommonUtils.showToast(activity, resultDes, errorCode, R.string.save_fail_networkexception);
                    break;
                default:
                    CommonUtils.showToast(activity, resultDes, errorCode, R.string.save_fail);
                    break;
            }

            if (listener != null) {
                listener.onConfigAlarmMusicResult(false, tag);
            }
        }
    }

    public interface OnConfigAlarmMusicResultListener {
        void onConfigAlarmMusicResult(boolean result, Object tag);
    }

}

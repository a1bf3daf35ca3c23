/*
 * Fetches the alarm sound currently set on a device by passing the serial of the DeviceInfo given
 * to execute to VideoGoNetSDK.getAlarmMusic, behind a non-cancelable wait dialog. A null MusicFile
 * is the failure signal, so onPostExecute branches on the result itself rather than on errorCode.
 * On failure it routes the error code to session, hardware-signature, network or generic handling.
 * It then still calls the listener, passing null along with the caller's tag.
 */
package com.videogo.devicemgt.task;

import android.app.Activity;
import android.app.Dialog;

import com.videogo.common.HikAsyncTask;
import com.videogo.common.R;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.restful.bean.resp.MusicFile;
import com.videogo.util.ActivityUtil;
import com.videogo.util.CommonUtils;
import com.videogo.widget.WaitDialog;

public class GetAlarmMusicTask extends HikAsyncTask<DeviceInfo, Void, MusicFile> {

    public Activity activity = null;
    public int errorCode = 0;
    public String resultDes;
    public Dialog dialog;
    public OnGetAlarmMusicResultListener listener;
    public Object tag;

    public GetAlarmMusicTask(Activity activity, OnGetAlarmMusicResultListener listener, Object tag) {
        super();
        this.activity = activity;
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
    public MusicFile doInBackground(DeviceInfo... params) {

        // Stays null when the SDK throws. A null returned by the SDK without an exception also
        // counts as failure; errorCode is then 0, so the generic toast is shown.
        MusicFile result = null;
        try {
            result = VideoGoNetSDK.getInstance().getAlarmMusic(params[0].getDeviceSerial());
        } catch (VideoGoNetSDKException e) {
            errorCode = e.getErrorCode();
            resultDes = e.getResultDes();
        }
        return result;
    }

    @Override
    public void onPostExecute(MusicFile result) {
        super.onPostExecute(result);
        dialog.dismiss();
        if (null != result) {
            if (listener != null) {
                listener.onGetAlarmMusicResult(result, tag);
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
                    CommonUtils.showToast(activity, resultDes, errorCode, R.string.get_selected_music_fail_network);
                    break;
                default:
                    CommonUtils.showToast(activity, resultDes, errorCode, R.string.get_selected_music_fail);
                    break;
            }
            if (listener != null) {
                // The listener is told about failures too, so callers must handle a null MusicFile
                // in onGetAlarmMusicResult.
                listener.onGetAlarmMusicResult(null, tag);
            }
        }
    }

    public interface OnGetAlarmMusicResultListener {
        void onGetAlarmMusicResult(MusicFile musicFile, Object tag);
    }

}

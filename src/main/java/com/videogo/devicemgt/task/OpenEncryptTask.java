/*
 * Turns on video encryption for the DeviceInfo given at construction by calling
 * DeviceInfoCtrl.updateDevicePassword with its serial and a flag of 1, behind a non-cancelable
 * wait dialog. On success, onPostExecute shows a toast, sets the device's encrypt status to 1 and
 * saves that through DeviceRepository's local source before notifying the listener. On failure the
 * error code is routed to session, hardware-signature, network or generic handling. The listener
 * then hears the code and description.
 */
package com.videogo.devicemgt.task;

import android.app.Activity;
import android.app.Dialog;

import com.videogo.common.HikAsyncTask;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.R;
import com.videogo.devicemgt.DeviceInfoCtrl;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.util.ActivityUtil;
import com.videogo.util.CommonUtils;
import com.videogo.widget.WaitDialog;

/**
 * 开启视频加密
 */

public class OpenEncryptTask extends HikAsyncTask<Void, Void, Boolean> {

    public OpenEncryptListener listener;
    public Activity activity;
    public DeviceInfo deviceInfo;
    public Dialog dialog;
    public int errorCode = 0;
    public String resultDes;

    public OpenEncryptTask(Activity activity, DeviceInfo deviceInfo, OpenEncryptListener listener) {
        this.activity = activity;
        this.listener = listener;
        this.deviceInfo = deviceInfo;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        dialog = new WaitDialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public Boolean doInBackground(Void... params) {
        boolean result = false;

        try {
            // With a null device the request is skipped and the result stays false with errorCode
            // 0, which lands in the default failure toast. The success branch that dereferences
            // deviceInfo is therefore only reached with a non-null device.
            if (deviceInfo != null) {
                DeviceInfoCtrl.getInstance().updateDevicePassword(deviceInfo.getDeviceSerial(), 1,
                        "", null);
                result = true;
            }
        } catch (VideoGoNetSDKException e) {
            errorCode = e.getErrorCode();
            resultDes = e.getResultDes();
        }
        return Boolean.valueOf(result);
    }

    @Override
    public void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        dialog.dismiss();

        if (result) {
            CommonUtils.showToast(activity, R.string.encrypt_password_open_success);
            // Status info may be absent. In that case nothing is written locally, but the toast
            // and the success callback still run.
            if (deviceInfo.getStatusInfo() != null) {
                deviceInfo.getStatusInfo().setIsEncrypt(1);
                // Saved with the STATUS filter to the local source, so the cached device record
                // shows isEncrypt as 1 without fetching it again.
                DeviceRepository.saveDevice(deviceInfo, DeviceDataSource.DeviceFilter.STATUS).local();
            }
            if (listener != null) {
                listener.onOpenEncryptSuccess();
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
                    CommonUtils.showToast(activity, resultDes, errorCode, R.string.encrypt_password_open_fail_networkexception);
                    break;
                default:
                    CommonUtils.showToast(activity, resultDes, errorCode, R.string.encrypt_password_open_fail, true);
                    break;
            }
            // Runs after the toast or the session or hardware handling, so the listener sees the
            // same errorCode that picked the branch above.
            if (listener != null) {
                listener.onOpenEncryptFail(errorCode, resultDes);
            }
        }
    }

    public interface OpenEncryptListener {
        void onOpenEncryptSuccess();

        void onOpenEncryptFail(int errorNO, String resultDes);
    }
}

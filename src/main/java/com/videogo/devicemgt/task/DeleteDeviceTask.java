/*
 * Unbinds a device from the account by deleting the DeviceInfo given to execute through
 * DeviceInfoCtrl.deleteDevice, behind a non-cancelable wait dialog. doInBackground keeps that
 * DeviceInfo in a field. On success, onPostExecute reads it to clear stored cloud state where the
 * device supports cloud, then shows a toast and calls onDeviceDeleteSuccess. On failure the error
 * code picks session, hardware-signature, network or generic handling, and the listener then
 * receives the code and description.
 */
package com.videogo.devicemgt.task;

import android.app.Activity;
import android.app.Dialog;

import com.videogo.common.HikAsyncTask;
import com.videogo.device.R;
import com.videogo.devicemgt.CloudStateHelper;
import com.videogo.devicemgt.DeviceInfoCtrl;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.util.ActivityUtil;
import com.videogo.util.CommonUtils;
import com.videogo.util.NetworkUtil;
import com.videogo.widget.WaitDialog;

/**
 * 设备接触绑定异步线程
 */
public class DeleteDeviceTask extends HikAsyncTask<DeviceInfo, Void, Boolean> {

    public Activity activity;
    public DeviceInfo deviceInfo;
    public Dialog dialog;
    public int errorCode = 0;
    public String resultDes;
    public OnDeleteDeviceListener listener = null;

    public DeleteDeviceTask(Activity activity, OnDeleteDeviceListener listener) {
        this.activity = activity;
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
    public Boolean doInBackground(DeviceInfo... params) {

        // Stored in the field because onPostExecute needs it after the background step; only the
        // first element of params is used.
        deviceInfo = params[0];
        Boolean result = false;

        // Checks connectivity before calling the server, so an offline phone gets the
        // network-failure toast without a request being made; resultDes stays null on this path.
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            errorCode = VideoGoNetSDKException.VIDEOGONETSDK_NETWORD_EXCEPTION;
            return result;
        }

        try {
            DeviceInfoCtrl.getInstance().deleteDevice(deviceInfo);
            result = true;
        } catch (VideoGoNetSDKException e) {
            errorCode = e.getErrorCode();
            resultDes = e.getResultDes();
        }
        return result;
    }

    @Override
    public void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        dialog.dismiss();

        if (result) {
            // Cloud state is removed only when either cloud support flag reads 1. Other devices
            // skip creating a CloudStateHelper entirely.
            if (deviceInfo.getSupports().getSupportCloud() == 1
                    || deviceInfo.getSupports().getSupportCloudVersion() == 1) {
                CloudStateHelper cloudStateHelper = new CloudStateHelper(activity);
                cloudStateHelper.removeCloudState(deviceInfo.getDeviceSerial());
            }
            CommonUtils.showToast(activity, R.string.detail_del_device_success);
            if (listener != null) {
                listener.onDeviceDeleteSuccess();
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
                    CommonUtils.showToast(activity, resultDes, errorCode, R.string.alarm_message_del_fail_network_exception);
                    break;
                default:
                    CommonUtils.showToast(activity, resultDes, errorCode, R.string.alarm_message_del_fail_txt, true);
                    break;
            }

            if (listener != null) {
                // Called after the toast or session handling has already run, so the listener
                // should not show its own error for the same codes.
                listener.onDeviceDeleteFail(errorCode, resultDes);
            }
        }
    }

    public interface OnDeleteDeviceListener {
        public void onDeviceDeleteSuccess();

        public void onDeviceDeleteFail(int errorCode, String resultDes);
    }
}

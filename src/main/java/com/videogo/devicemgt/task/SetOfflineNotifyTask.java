/*
 * Switches a device's offline-notification setting in the background and shows the outcome.
 * `onPreExecute` shows a wait dialog the user cannot cancel, and `doInBackground` checks the
 * network, then calls `StatusExtInfoRepository.switchOfflineNotify` and blocks on `get()`.
 * `onPostExecute` closes the dialog and shows a toast. On success it updates and saves the cached
 * status-ext info; on failure it maps the error code to a message or handler; either way it tells
 * the optional listener. The requested value, error code and description are fields written in the
 * background step and read on completion.
 */
package com.videogo.devicemgt.task;

import android.app.Activity;
import android.app.Dialog;

import com.videogo.common.HikAsyncTask;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.data.device.StatusExtInfoRepository;
import com.videogo.device.R;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.util.ActivityUtil;
import com.videogo.util.CommonUtils;
import com.videogo.util.NetworkUtil;
import com.videogo.widget.WaitDialog;

public class SetOfflineNotifyTask extends HikAsyncTask<Integer, Void, Boolean> {
    public Activity activity;
    public DeviceInfo device;
    public int errorCode = 0;
    /**
     * Server description from the caught exception; it stays null when the failure comes from the
     * network check or a null device.
     */
    public String errorDesc;
    public SetOfflineNotifyListener listener;
    public int offlineNotify;
    public Dialog waitDialog;


    public SetOfflineNotifyTask(Activity activity, DeviceInfo device,
                                SetOfflineNotifyListener listener) {
        super();
        this.activity = activity;
        this.listener = listener;
        this.device =device;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        waitDialog = new WaitDialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        waitDialog.setCancelable(false);
        waitDialog.show();
    }

    @Override
    public Boolean doInBackground(Integer... params) {
        // Value 1 is treated as enabling in every message choice; any other value is shown as
        // disabling.
        offlineNotify = params[0];
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            errorCode = VideoGoNetSDKException.VIDEOGONETSDK_NETWORD_EXCEPTION;
            return false;
        }

        try {
            // With a null device nothing is sent and the task fails with `errorCode` still 0,
            // which reaches the default failure toast.
            if (device != null){
                // `get()` holds the background thread until the call completes; its failures
                // arrive as `VideoGoNetSDKException`.
                StatusExtInfoRepository.switchOfflineNotify(device.getDeviceSerial(), offlineNotify).get();
                return true;
            }
        } catch (VideoGoNetSDKException e) {
            errorCode = e.getErrorCode();
            errorDesc = e.getResultDes();
        }
        return false;
    }

    @Override
    public void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        waitDialog.dismiss();
        if (result) {
            CommonUtils.showToast(activity, offlineNotify == 1 ? R.string.alarm_setted_success : R.string.alarm_setted_close_success);
            // If status-ext info is absent, nothing is cached or saved, but the listener still
            // hears of success.
            if (device.getStatusExtInfo()!=null){
                device.getStatusExtInfo().setOfflineNotify(offlineNotify);
                // Only the STATUS_EXT part of the device is written, and only to local storage.
                DeviceRepository.saveDevice(device, DeviceDataSource.DeviceFilter.STATUS_EXT).local();

            }
            if (listener!=null){
                listener.onSetOfflineNotifySuccess(offlineNotify);
            }
        } else {
            switch (errorCode) {
                case VideoGoNetSDKException.VIDEOGONETSDK_NETWORD_EXCEPTION:
                    CommonUtils.showToast(activity, errorDesc, errorCode, offlineNotify == 1 ? R.string.enable_fause_network : R.string.disable_fause_network);
                    break;
                case VideoGoNetSDKException.VIDEOGONETSDK_DEVICE_NOT_ONLINE:
                    // The device is recorded as offline with status 0, and the whole device is
                    // saved locally.
                    device.setStatus(0);
                    DeviceRepository.saveDevice(device).local();
                    CommonUtils.showToast(activity, errorDesc, errorCode, R.string.cameradetail_open_fail_not_online);
                    break;
                case VideoGoNetSDKException.VIDEOGONETSDK_SESSION_ERROR:
                    ActivityUtil.handleSessionException(activity);
                    break;
                case VideoGoNetSDKException.VIDEOGONETSDK_WEB_HARDWARE_SIGNATURE_ERROR:
                    ActivityUtil.handleHardwareError(activity);
                    break;

                default:
                    // Every code not listed above, including 0 from a null device, ends here with
                    // an enable or disable failure text chosen by the value.
                    CommonUtils.showToast(activity, errorDesc, errorCode, offlineNotify == 1 ? R.string.enable_fause_exception : R.string.disable_fause_exception, true);
                    break;
            }

            // Called on every failure, including session and hardware errors that were handed to
            // `ActivityUtil`.
            if (listener!=null){
                listener.onSetOfflineNotifyFail(errorCode, errorDesc);
            }
        }

    }

    public interface SetOfflineNotifyListener {
        void onSetOfflineNotifySuccess(int offlineNotify);
        void onSetOfflineNotifyFail(int errorCode, String errorDesc);
    }
}

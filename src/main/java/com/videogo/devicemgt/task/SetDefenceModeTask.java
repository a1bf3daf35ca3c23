/*
 * Runs one change of a device's defence mode as an async task: `onPreExecute` shows a wait dialog
 * the user cannot cancel, `doInBackground` sends the mode and secondary mode through
 * `DeviceInfoCtrl`, and `onPostExecute` closes the dialog, caches the new global status on
 * success, calls the listener and turns any error code into a toast or handler. The mode,
 * secondary mode and error code are fields that the background step writes and the later steps
 * read. Error 380134 can offer a dialog that reruns the task with secondary mode 3. Runs with mode
 * 8, 16 or 0 also report an operation record on a pool thread.
 */
package com.videogo.devicemgt.task;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import com.videogo.common.HikAsyncTask;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.DeviceInfoEx;
import com.videogo.device.R;
import com.videogo.devicemgt.DeviceInfoCtrl;
import com.videogo.exception.CASClientSDKException;
import com.videogo.exception.InnerException;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.util.ActivityUtil;
import com.videogo.util.CommonUtils;
import com.videogo.util.NetworkUtil;
import com.videogo.util.ThreadManager;
import com.videogo.widget.WaitDialog;

/**
 * 设置布防模式
 */
public class SetDefenceModeTask extends HikAsyncTask<Integer, Void, Boolean> {

    public DeviceInfo device;
    public Activity activity;
    public OnResultListener listener;
    /**
     * Stays 0 on success; each failure path stores a non-zero code here for `onError` and
     * `reportOperation`.
     */
    public int errorCode = 0;
    /**
     * Copied from the first `execute` argument; 8 and 16 choose distinct report types and failure
     * messages, and any other value falls to the close-defence message.
     */
    public int defenceMode;
    public Dialog waitDialog;
    public DeviceInfoEx deviceInfoEx;
    /**
     * Copied from the second `execute` argument; 3 is the value the forced retry sends, and it
     * also stops `onError` from offering the force dialog again.
     */
    public int secondaryMode;

    public SetDefenceModeTask(Activity activity, DeviceInfo device, OnResultListener listener) {
        this.activity = activity;
        this.device = device;
        this.listener = listener;
        // Looked up once at construction and used only for `reportOperation` after the request
        // ends.
        deviceInfoEx = DeviceInfoEx.getInstance(device);
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        waitDialog = new WaitDialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        // Kept up until `onPostExecute` dismisses it, so the user cannot act while the request
        // runs.
        waitDialog.setCancelable(false);
        waitDialog.show();
    }

    @Override
    public Boolean doInBackground(Integer... defenceMode) {
        // `execute` must get at least two values; with fewer, the index read below throws before
        // any error handling.
        this.defenceMode = defenceMode[0];
        this.secondaryMode = defenceMode[1];
        // This network failure sets the same code that `onError` groups with server-side network
        // errors.
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            errorCode = VideoGoNetSDKException.VIDEOGONETSDK_NETWORD_EXCEPTION;
            return false;
        }
        // Each of the three exception types leaves its code in `errorCode` and falls through to
        // return false.
        try {
            // mode 0 cancels defence, so the current global status is sent as mode name
            DeviceInfoCtrl.getInstance().setAlarmSettingStatus(device.getDeviceSerial(), device.getStatusInfo().getSuperDeviceChannelNo(),
                    this.defenceMode == 0 ? getModeName(device.getStatusInfo().getGlobalStatus()) : getModeName(this.defenceMode), secondaryMode);
            return true;
        } catch (CASClientSDKException e) {
            errorCode = e.getErrorCode();
        } catch (InnerException e) {
            errorCode = e.getErrorCode();
        } catch (VideoGoNetSDKException e) {
            errorCode = e.getErrorCode();
        }
        return false;
    }

    @Override
    public void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        waitDialog.dismiss();
        if (result) {
            // The requested mode becomes the cached global status and only the STATUS part is
            // saved locally; for mode 0 the cache becomes 0, although the request carried the name
            // of the previous status.
            device.getStatusInfo().setGlobalStatus(defenceMode);
            DeviceRepository.saveDevice(device, DeviceDataSource.DeviceFilter.STATUS).local();
        }
        // This runs before `onError`, so for error 380121 the listener is told false twice.
        listener.onResult(result);
        if (errorCode != 0) {
            onError(errorCode);
        }

        // Maps mode 8 to report type 18, 16 to 19 and 0 to 20; other modes are not reported, and a
        // success reports error code 0.
        if (defenceMode == 8) {
            reportOperation(deviceInfoEx, 18, errorCode);
        } else if (defenceMode == 16) {
            reportOperation(deviceInfoEx, 19, errorCode);
        } else if (defenceMode == 0) {
            reportOperation(deviceInfoEx, 20, errorCode);
        }
    }

    public void onError(int errorCode) {
        switch (errorCode) {
            case 380123:
            case 380125:
                // Both codes use the cached online flag to choose between a connection failure and
                // an offline message.
                if (device.isOnline()) {
                    CommonUtils.showToast(activity, R.string.connect_fail);
                } else {
                    CommonUtils.showToast(activity, R.string.camera_not_online);
                }
                break;
            case 380212:
            case 380213:
            case VideoGoNetSDKException.VIDEOGONETSDK_NETWORD_EXCEPTION:
            case 380204:
            case 380209:
            case 380203:
                // Network-type failures pick their message from the mode: 8 and 16 have their own
                // texts, and every other mode gets the close-failure text.
                if (defenceMode == 8) {
                    CommonUtils.showToast(activity, R.string.alarm_open_athome_fail_network);
                } else if (defenceMode == 16) {
                    CommonUtils.showToast(activity, R.string.alarm_open_outdoor_fail_network);
                } else {
                    CommonUtils.showToast(activity, R.string.alarm_close_fail_network);
                }
                break;
            case VideoGoNetSDKException.VIDEOGONETSDK_SESSION_ERROR:
                ActivityUtil.handleSessionException(activity);
                break;
            case 380121:
                // Marks the cached device offline with status 0 and saves the whole device
                // locally, not just the status part.
                device.setStatus(0);
                DeviceRepository.saveDevice(device).local();
                listener.onResult(false);
                CommonUtils.showToast(activity, R.string.camera_not_online);
                break;
            case 380128:
                ActivityUtil.handleHardwareError(activity);
                break;
            case 380131:
                CommonUtils.showToast(activity, R.string.defence_type_unsupported);
                break;
            case 380134:
                // The force prompt appears only when turning defence on and when this run was not
                // already forced with secondary mode 3, so a failed forced retry does not prompt
                // again.
                if (defenceMode != 0
                        && secondaryMode != 3) {
                    showForceDialog();
                }
                break;
            default:
                CommonUtils.showToast(activity, R.string.unknow_error, errorCode);
                break;
        }
    }

    /**
     * Cancel does nothing. Confirm starts a fresh task with the same activity, device and
     * listener, sending the same mode with secondary mode 3.
     */
    public final void showForceDialog() {
        new AlertDialog.Builder(activity).setTitle(R.string.defend_mode_force_title)
                .setMessage(R.string.defend_mode_force_ask)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SetDefenceModeTask task = new SetDefenceModeTask(activity, device, listener);
                        task.execute(defenceMode, 3);
                    }
                })
                .show();
    }

    /**
     * Only 8 gives "AtHome"; every other value, including 0 and 16, gives "OutDoor".
     */
    public final String getModeName(int mode) {
        if (mode == 8) {
            return "AtHome";
        } else {
            return "OutDoor";
        }
    }

    public interface OnResultListener {
        void onResult(boolean success);
    }

    /**
     *设备操作信息上报
     */
    public final void reportOperation(final DeviceInfoEx deviceInfoEx, final int operationType,
                                 final int errorCode) {
        // The report is sent on the long-running pool, so the UI thread does not wait for it; the
        // final parameters are captured by the Runnable.
        ThreadManager.getLongPool().execute(new Runnable() {
            @Override
            public void run() {
                DeviceInfoCtrl.getInstance().reportDeviceOperationInfo(deviceInfoEx, operationType, errorCode);
            }
        });
    }
}

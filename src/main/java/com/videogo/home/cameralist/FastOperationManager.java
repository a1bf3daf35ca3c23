/*
 * Toggles a camera's alarm arming from the home page and reports the result. setDetectionAlert
 * picks the target value from the device's current state and starts a SetDetectionAlertTask. The
 * task hides the caller's content view behind a loading view and sends the value on a background
 * thread. It then restores the views, updates the cached device state, shows a toast and calls the
 * finish listener. Devices with smart defence use alarm type IntelligencePir, with 2 for on and 0
 * for off; other devices use Global, with 1 for on and 0 for off. Outcomes other than
 * hardware-signature and session errors are then reported through reportDeviceOperation on a pool
 * thread.
 */
package com.videogo.home.cameralist;

import android.app.Activity;
import android.view.View;

import com.videogo.camera.CameraInfoEx;
import com.videogo.common.HikAsyncTask;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.DeviceInfoEx;
import com.videogo.devicemgt.DeviceInfoCtrl;
import com.videogo.exception.CASClientSDKException;
import com.videogo.exception.InnerException;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.homepage.R;
import com.videogo.util.ActivityUtil;
import com.videogo.util.CommonUtils;
import com.videogo.util.NetworkUtil;
import com.videogo.util.ThreadManager;

/**
 * 功能表的一些快捷操作，为了减少HomePageV3里面的代码，将其封装在这个类
 */
public class FastOperationManager {

    /**
     * setDetectionAlert replaces these on every call, and a running task reads them when it starts
     * and keeps its own copy until it ends, so they hold the views of the most recent call.
     */
    public View          contentView;
    public View          loadingView;
    /**
     * Serves as the Context for the network check, string lookups, toasts and the hardware and
     * session error handlers of every task this manager starts.
     */
    public Activity activity;

    public FastOperationManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * Called from onPostExecute with the task's result; on failure it runs before the error toast
     * or error handler, and it is not called when setDetectionAlert starts no task.
     */
    public interface OnSetDetectionAlertFinishListener {
        void onFinish(boolean isSuccess);
    }

    /**
     * 设置移动侦测  int defenceOnVale  2:开始布防 0：布防撤消
     */
    public void setDetectionAlert(final DeviceInfoEx deviceInfo, final CameraInfoEx cameraInfo, View contentViewTmp,
                                  View loadingViewTmp, OnSetDetectionAlertFinishListener finishListener) {
        // The views are stored before the null check, so even a call with a null device replaces
        // the views that the next task will snapshot.
        contentView = contentViewTmp;
        loadingView = loadingViewTmp;
        if (deviceInfo == null) {
            return;
        }

        //判断是否支持智能布防
        if (deviceInfo != null && deviceInfo.getDeviceInfo() != null && deviceInfo.getDeviceInfo().getSupports().getSupportSmartDefence() > 0) {
            // If status info or its optionals are missing, no task starts and the listener is
            // never called.
            if (deviceInfo.getDeviceInfo().getStatusInfo() != null && deviceInfo.getDeviceInfo().getStatusInfo().getOptionals() != null) {
                int tempCmd = deviceInfo.getDeviceInfo().getStatusInfo().getOptionals().getIntelligencePir();
                // Flips the current IntelligencePir value: any value above 0 counts as armed, so a
                // current 2 sends 0 and a current 0 sends 2.
                new SetDetectionAlertTask(deviceInfo, cameraInfo, finishListener).execute(tempCmd > 0 ? 0 : 2);
            }
        } else {
            int tempCmd;
            // Plain devices send the reverse of isDefenceOn: armed sends 0, disarmed sends 1.
            if (deviceInfo.isDefenceOn()) {
                tempCmd = 0;
            } else {
                tempCmd = 1;
            }
            new SetDetectionAlertTask(deviceInfo, cameraInfo, finishListener).execute(tempCmd);
        }
    }


    /**
     * 设置移动侦测 任务
     */
    public class SetDetectionAlertTask extends HikAsyncTask<Integer, Void, Boolean> {

        public DeviceInfoEx deviceInfo;
        public CameraInfoEx cameraInfo;
        /**
         * Stays 0 unless the network check fails or setAlarmSettingStatus throws, so a successful
         * run reports status 0.
         */
        public int errorCode = 0;
        /**
         * Set in doInBackground from the first execute argument; onPostExecute uses it to choose
         * the toast text, the cached state to write and the reported operation.
         */
        public int targetValue;
        /**
         * Snapshot of the manager's shared views, taken in onPreExecute, so a later
         * setDetectionAlert call that replaces those fields cannot make this task restore the
         * wrong views.
         */
        private View taskContentView;
        private View taskLoadingView;

        public OnSetDetectionAlertFinishListener finishListener;

        public SetDetectionAlertTask(DeviceInfoEx deviceInfo, CameraInfoEx cameraInfo,
                                     OnSetDetectionAlertFinishListener finishListener) {
            this.deviceInfo = deviceInfo;
            this.cameraInfo = cameraInfo;
            this.finishListener = finishListener;
        }


        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The operating flag is set here and cleared in onPostExecute, bracketing the request.
            if (cameraInfo != null) {
                cameraInfo.setOperatiingEventDetection(true);
            }
            taskContentView = contentView;
            taskLoadingView = loadingView;
            contentView.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
        }

        @Override
        public Boolean doInBackground(Integer... integers) {
            targetValue = integers[0];
            boolean result = false;
            // Without a network no request is sent, and the network error code later selects the
            // network-failure text.
            if (!NetworkUtil.isNetworkAvailable(activity)) {
                errorCode = VideoGoNetSDKException.VIDEOGONETSDK_NETWORD_EXCEPTION;
                return false;
            }
            // The alarm type must match the value scheme chosen in setDetectionAlert:
            // IntelligencePir with 0/2 for smart defence, Global with 0/1 otherwise.
            String alarmType = "Global";
            if (deviceInfo != null && deviceInfo.getDeviceInfo() != null && deviceInfo.getDeviceInfo().getSupports().getSupportSmartDefence() > 0) {
                alarmType = "IntelligencePir";
            }
            // Any of the three caught exceptions leaves result false and records its error code
            // for onPostExecute.
            try {
                DeviceInfoCtrl.getInstance().setAlarmSettingStatus(cameraInfo.getDeviceID(), cameraInfo.getChannelNo(), alarmType, targetValue);
                result = true;
            } catch (CASClientSDKException e) {
                errorCode = e.getErrorCode();
            } catch (InnerException e) {
                errorCode = e.getErrorCode();
            } catch (VideoGoNetSDKException e) {
                errorCode = e.getErrorCode();
            }
            return result;
        }

        @Override
        public void onPostExecute(Boolean success) {
            super.onPostExecute(success);
            if (cameraInfo != null) {
                cameraInfo.setOperatiingEventDetection(false);
            }

            // Views are restored before any branching, so the early returns in the error switch
            // still leave the content visible.
            taskContentView.setVisibility(View.VISIBLE);
            taskLoadingView.setVisibility(View.GONE);
            if (success) {
                if (deviceInfo != null && deviceInfo.getDeviceInfo() != null && deviceInfo.getDeviceInfo().getSupports().getSupportSmartDefence() > 0) {
                    // The new value is written into the cached status and saved locally, so the
                    // next toggle in setDetectionAlert starts from it.
                    deviceInfo.getDeviceInfo().getStatusInfo().getOptionals().setIntelligencePir(targetValue);
                    DeviceRepository.saveDevice(deviceInfo.getDeviceInfo(), DeviceDataSource.ALL_FILTER).local();
                } else {
                    // Plain devices only update the in-memory defence value; nothing is saved
                    // here.
                    deviceInfo.setDefence(targetValue);
                }

                if (deviceInfo != null && deviceInfo.getDeviceInfo() != null && deviceInfo.getDeviceInfo().getSupports().getSupportSmartDefence() > 0) {
                    // The "on" value differs by scheme, 2 for smart defence and 1 otherwise; any
                    // other target shows the close text.
                    CommonUtils.showToast(activity, targetValue == 2 ? R.string.alarm_setted_success : R.string.alarm_setted_close_success);
                } else {
                    CommonUtils.showToast(activity, targetValue == 1 ? R.string.alarm_setted_success : R.string.alarm_setted_close_success);
                }
                if (finishListener != null) {
                    finishListener.onFinish(true);
                }
            } else {
                if (finishListener != null) {
                    finishListener.onFinish(false);
                }

                String errorInfo;
                if (deviceInfo != null && deviceInfo.getDeviceInfo() != null && deviceInfo.getDeviceInfo().getSupports().getSupportSmartDefence() > 0) {
                    errorInfo = targetValue == 2 ? activity.getString(R.string.detail_open_alarm_fail) : activity.getString(R.string.detail_close_alarm_fail);
                } else {
                    errorInfo = targetValue == 1 ? activity.getString(R.string.detail_open_alarm_fail) : activity.getString(R.string.detail_close_alarm_fail);
                }

                String info;
                // Each case pairs a reason prefix with errorInfo, joined by a comma, for example
                // the network-failure text followed by the open-failure text.
                switch (errorCode) {
                    case VideoGoNetSDKException.VIDEOGONETSDK_WEB_HARDWARE_SIGNATURE_ERROR:
                    case 380128:
                        // Hardware-signature and session errors are handed to ActivityUtil and
                        // return at once, so no toast is shown and no operation is reported.
                        ActivityUtil.handleHardwareError(activity);
                        return;
                    case VideoGoNetSDKException.VIDEOGONETSDK_SESSION_ERROR:
                        ActivityUtil.handleSessionException(activity);
                        return;
                    case VideoGoNetSDKException.VIDEOGONETSDK_NETWORD_EXCEPTION:
                    case 380204:
                    case 380203:
                    case 380209:
                    case 380212:
                    case 380213:
                        info = activity.getString(R.string.defence_network_fail) + ", " + errorInfo;
                        break;
                    case VideoGoNetSDKException.VIDEOGONETSDK_NETWORK_ERROR:
                    case 380123:
                    case 380125:
                        // For these codes the reason shown depends on the cached online flag.
                        if (deviceInfo.isOnline()) {
                            info = activity.getString(R.string.connect_fail) + ", " + errorInfo;
                        } else {
                            info = activity.getString(R.string.camera_not_online) + ", " + errorInfo;
                        }
                        break;
                    case 380121:
                        // This code also sets the cached device status to 0 before showing the
                        // not-online text.
                        deviceInfo.setDeviceStatus(0);
                        info = activity.getString(R.string.camera_not_online) + ", " + errorInfo;
                        break;
                    case VideoGoNetSDKException.VIDEOGONETSDK_DIVICE_VERSION_UNSUPPORT:
                        info = activity.getString(R.string.version_unsupport) + ", " + errorInfo;
                        break;
                    case VideoGoNetSDKException.VIDEOGONETSDK_PASSWORD_ERROR:
                        info = activity.getString(R.string.password_error) + ", " + errorInfo;
                        break;
                    default:
                        // Unlisted codes use CommonUtils.getErrorTip, with the generic
                        // unknown-error text and the code.
                        info = CommonUtils.getErrorTip(activity, R.string.unknow_error, errorCode, true) + ", " + errorInfo;
                        break;
                }
                CommonUtils.showToast(activity, info);
            }
            //上报设备操作
            if (deviceInfo != null && deviceInfo.getDeviceInfo() != null && deviceInfo.getDeviceInfo().getSupports().getSupportSmartDefence() > 0) {
                // Operation 1 means the target was the on value and 2 means off: a smart-defence
                // target of 2 reports 1, and a plain target of 0 reports 2, each with errorCode as
                // the status.
                reportDeviceOperation(deviceInfo, targetValue == 2 ? 1 : 2, errorCode);
            } else {
                reportDeviceOperation(deviceInfo, targetValue == 1 ? 1 : 2, errorCode);
            }
        }
    }

    /**
     * 上报设备操作
     */
    public final void reportDeviceOperation(final DeviceInfoEx deviceInfo, final int operation, final int operStatus) {
        // The report runs on the long pool and is not awaited, so its outcome never reaches the
        // caller.
        ThreadManager.getLongPool().execute(new Runnable() {
            @Override
            public void run() {
                DeviceInfoCtrl.getInstance().reportDeviceOperationInfo(deviceInfo, operation, operStatus);
            }
        });
    }


}

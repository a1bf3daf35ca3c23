/*
 * Toggles one switch on a device in the background. `execute` takes the switch value and switch
 * type, and `DeviceInfoCtrl.switchStatus` sends them. `onPostExecute` closes the wait dialog and
 * shows a toast; on success it copies the value into the matching `DeviceInfo` field and saves the
 * SWITCH part locally. It then tells the optional listener the type, value and error code. Value 1
 * is always described as enabling and any other value as disabling. The second constructor lets
 * the caller replace the wait dialog's text.
 */
package com.videogo.devicemgt.task;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;

import com.videogo.common.HikAsyncTask;
import com.videogo.common.R;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.devicemgt.DeviceInfoCtrl;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.util.ActivityUtil;
import com.videogo.util.CommonUtils;
import com.videogo.widget.WaitDialog;

public class SwitchDeviceStatusTask extends HikAsyncTask<Integer, Void, Boolean> {
    public DeviceInfo device;
    public Activity activity;
    public OnSwitchDeviceStatusListener listener;
    public int errorCode = 0;
    public int switchValue;
    public Dialog waitDialog;
    public DeviceInfoCtrl deviceInfoCtrl;
    public String resultDesc;
    public int switchType;
    /**
     * Optional dialog text from the second constructor; null or empty keeps the dialog's own text.
     */
    public String waitText;


	public SwitchDeviceStatusTask(Activity activity, DeviceInfo device,
								  OnSwitchDeviceStatusListener listener) {
		super();
		this.activity = activity;
		this.device = device;
		this.listener = listener;
		// The shared `DeviceInfoCtrl` instance is kept for the background call.
		this.deviceInfoCtrl = DeviceInfoCtrl.getInstance();
	}

    public SwitchDeviceStatusTask(Activity activity, DeviceInfo device,
                                  OnSwitchDeviceStatusListener listener,String tapText) {
        super();
        this.activity = activity;
        this.device = device;
        this.listener = listener;
        this.deviceInfoCtrl = DeviceInfoCtrl.getInstance();
        waitText=tapText;
    }


    @Override
    public void onPreExecute() {
        super.onPreExecute();
        waitDialog = new WaitDialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        waitDialog.setCancelable(false);

        // The cast holds because the field was just assigned a `WaitDialog`.
        if (!TextUtils.isEmpty(waitText)){
            ((WaitDialog)waitDialog).setWaitText(waitText);
        }
        waitDialog.show();
    }

    @Override
    public Boolean doInBackground(Integer... params) {
        // Both values are stored before the call so `onPostExecute` can still choose messages and
        // listener arguments if `switchStatus` throws; at least two arguments are required, and
        // unlike the other tasks there is no network check first.
        try {
            switchValue = params[0];
            switchType= params[1];
            deviceInfoCtrl.switchStatus(device.getDeviceSerial(), params[0],
                    params[1]);
            return true;
        } catch (VideoGoNetSDKException e) {
            errorCode = e.getErrorCode();
            resultDesc = e.getResultDes();
        }

        return false;
    }

    @Override
    public void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        waitDialog.dismiss();
        if (result) {
            if (switchValue == 1) {
                CommonUtils.showToast(activity, R.string.alarm_setted_success);
            } else {
                CommonUtils.showToast(activity, R.string.alarm_setted_close_success);
            }
            // The type picks which cached field takes the value; for example `execute(1, 3)` sets
            // light status to 1. Type 12 also sets wifi status. A type not listed changes no
            // field, yet the device is still saved and success is reported.
            switch (switchType){
                case 1:
                    device.setAlarmStatus(switchValue);
                    break;
                case 3:
                    device.setLightStatus(switchValue);
                    break;
                case 6:
                    device.setDefencePlanStatus(switchValue);
                    break;
                case 13:
                    device.setWifiLightStatus(switchValue);
                    break;
                case 12:
                    device.setWifiMarketingStatus(switchValue);
                    device.setWifiStatus(switchValue);
                    break;
                case 11:
                    device.setWifiStatus(switchValue);
                    break;
                case 400:
                    device.setChildLock(switchValue);
                    break;
                case 23:
                    device.setBabyCareStatus(switchValue);
                    break;
                case 450:
                    device.setBellSounds(switchValue);
                    break;
                case 500:
                    device.setScreenLight(switchValue);
                    break;
                case 501:
                    device.setIndicatorLight(switchValue);
                    break;
                case 502:
                    device.setDeviceAlarmSound(switchValue);
                    break;
            }
            // Only the SWITCH part of the device is written, and only to local storage.
            DeviceRepository.saveDevice(device, DeviceDataSource.DeviceFilter.SWITCH).local();
            if (listener!= null){
                // An error code of 0 tells the listener the switch succeeded.
                listener.onSwitchResult(switchType, switchValue,0);
            }
        } else {
            // Only network, session and hardware-signature codes have their own handling; every
            // other code gets the generic enable or disable failure toast.
            switch (errorCode) {
                case VideoGoNetSDKException.VIDEOGONETSDK_NETWORD_EXCEPTION:
                    if (switchValue == 1) {
                        CommonUtils.showToast(activity, resultDesc, errorCode, R.string.enable_fause_network);
                    } else {
                        CommonUtils.showToast(activity, resultDesc, errorCode, R.string.disable_fause_network);
                    }
                    break;
                case VideoGoNetSDKException.VIDEOGONETSDK_SESSION_ERROR:
                    ActivityUtil.handleSessionException(activity);
                    break;
                case VideoGoNetSDKException.VIDEOGONETSDK_WEB_HARDWARE_SIGNATURE_ERROR:
                    ActivityUtil.handleHardwareError(activity);
                    break;
                default:
                    if (switchValue == 1) {
                        CommonUtils.showToast(activity, resultDesc, errorCode, R.string.enable_fause_exception);
                    } else {
                        CommonUtils.showToast(activity, resultDesc, errorCode, R.string.disable_fause_exception);
                    }
                    break;
            }
            // The listener receives the non-zero code from the caught exception along with the
            // type and value that were tried.
            if (listener!= null){
                listener.onSwitchResult(switchType, switchValue,errorCode);
            }
        }
    }

    public interface OnSwitchDeviceStatusListener {
        void onSwitchResult(int switchType, int switchValue,int errorCode);
    }
}

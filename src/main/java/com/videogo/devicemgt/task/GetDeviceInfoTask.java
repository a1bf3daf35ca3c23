/*
 * Refreshes one device's record and hands the updated DeviceInfo to a listener, without any wait
 * dialog. doInBackground checks connectivity, calls CameraMgtCtrl.getCameraInfo for the serial,
 * then reads the device back from DeviceRepository's local source with ALL_FILTER. Only a non-null
 * local record counts as success, and it replaces the deviceInfo field. onPostExecute passes
 * session and hardware-signature codes to ActivityUtil and reports every failure with a null
 * description.
 */
package com.videogo.devicemgt.task;

import android.app.Activity;

import com.videogo.cameralist.CameraMgtCtrl;
import com.videogo.common.HikAsyncTask;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.exception.BaseException;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.util.ActivityUtil;
import com.videogo.util.NetworkUtil;

/**
 * 获取DeviceInfo
 */
public class GetDeviceInfoTask extends HikAsyncTask<Void, Void, Boolean> {
    public int            errorCode = 0;
    public Activity       activity  = null;
    public DeviceInfo     deviceInfo;
    public GetDeviceInfoListener listener;

    public GetDeviceInfoTask(Activity activity, DeviceInfo deviceInfo, GetDeviceInfoListener listener) {
        this.activity = activity;
        this.listener = listener;
        this.deviceInfo = deviceInfo;
    }

    @Override
    public Boolean doInBackground(Void... params) {
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            errorCode = VideoGoNetSDKException.VIDEOGONETSDK_NETWORD_EXCEPTION;
            return false;
        } else {
            try {
                // A null device is a silent failure: errorCode stays 0 and the listener gets
                // onGetDeviceInfoFail(0, null).
                if (deviceInfo == null) {
                    return false;
                }
                CameraMgtCtrl.getCameraInfo(deviceInfo.getDeviceSerial());
                DeviceInfo deviceInfo1 = DeviceRepository.getDevice(deviceInfo.getDeviceSerial(), DeviceDataSource.ALL_FILTER).local();
                if (deviceInfo1 != null) {
                    // Replacing the field is how the refreshed record reaches
                    // onGetDeviceInfoSuccess in onPostExecute.
                    this.deviceInfo = deviceInfo1;
                    return true;
                }
            } catch (BaseException e) {
                // Catches BaseException, the type declared here, so errors of that type from
                // either getCameraInfo or the repository read end up in errorCode.
                this.errorCode = e.getErrorCode();
            }
            return false;
        }
    }

    @Override
    public void onPostExecute(Boolean result) {
        super.onPostExecute(result);

        if (result == true) {
            if(null != listener){
                listener.onGetDeviceInfoSuccess(this.deviceInfo);
            }
        } else {
            switch (errorCode) {
                case VideoGoNetSDKException.VIDEOGONETSDK_SESSION_ERROR:
                    ActivityUtil.handleSessionException(activity);
                    break;
                case VideoGoNetSDKException.VIDEOGONETSDK_WEB_HARDWARE_SIGNATURE_ERROR:
                    ActivityUtil.handleHardwareError(activity);
                    break;
                // Network and all other codes get no UI here; the only handling is the listener
                // call below.
                case VideoGoNetSDKException.VIDEOGONETSDK_NETWORD_EXCEPTION:
                default:
                    break;
            }
            if(null != listener){
                listener.onGetDeviceInfoFail(errorCode, null);
            }
        }
    }

    public interface GetDeviceInfoListener{
        void onGetDeviceInfoSuccess(DeviceInfo deviceInfo);
        void onGetDeviceInfoFail(int errorCode, String resultDes);
    }
}

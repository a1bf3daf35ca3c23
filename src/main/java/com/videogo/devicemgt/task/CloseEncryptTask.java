/*
 * Turns off video encryption for one device by passing the serial given to execute to
 * DeviceInfoCtrl.updateDevicePassword with a flag of 0 and empty strings. A non-cancelable wait
 * dialog is shown only if the context is still alive. A VideoGoNetSDKException caught in
 * doInBackground fills errorCode and resultDes. onPostExecute then reads them, dismisses the
 * dialog and reports success or failure to the listener.
 */
package com.videogo.devicemgt.task;

import android.app.Dialog;
import android.content.Context;

import com.videogo.common.HikAsyncTask;
import com.videogo.devicemgt.DeviceInfoCtrl;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.widget.WaitDialog;

import java.lang.ref.WeakReference;

/**
 * 关闭视频加密
 */
public class CloseEncryptTask extends HikAsyncTask<String, Void, Boolean> {
    public OnCloseEncryptListener listener;
    public WaitDialog           dialog;
    /**
     * Held weakly so the task does not keep the caller's context alive. If it is already cleared
     * when onPreExecute runs, no dialog is created, and onPostExecute skips the dismiss because
     * dialog is still null.
     */
    public WeakReference<Context>   mContext;
    public int                      errorCode = -100;
    public String resultDes         = "";

    public void setModal(boolean modal) {

    }

    public CloseEncryptTask(Context context, OnCloseEncryptListener listener) {
        this.mContext = new WeakReference<Context>(context);
        this.listener = listener;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        if(mContext.get() != null) {
            dialog = new WaitDialog(mContext.get(), android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    @Override
    public Boolean doInBackground(String... params) {
        // Only the first parameter is read, so execute must be given at least one serial.
        String deviceSerial = params[0];
        boolean result = false;
        try {
            DeviceInfoCtrl.getInstance().updateDevicePassword(deviceSerial, 0, "",
                    "");
            // Reached only when no exception was thrown, so a false result always comes with
            // errorCode and resultDes taken from the exception.
            result = true;
        } catch (VideoGoNetSDKException e) {
            errorCode = e.getErrorCode();
            resultDes = e.getResultDes();
        }

        return Boolean.valueOf(result);
    }

    @Override
    public void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
        if (listener == null)
            return;
        if (result) {
            listener.onCloseEncryptSuccess();
        } else {
            listener.onCloseEncryptFail(errorCode, resultDes);
        }
    }

    public interface OnCloseEncryptListener {
        void onCloseEncryptSuccess();

        void onCloseEncryptFail(int errorNO, String resultDes);
    }
}

/*
 * Lazily created singleton that asks CaptureManagerV3 to fetch a camera's cover picture and then
 * tells the caller the refresh is done. Success and failure both end in the same
 * refreshCoverComplete call with the camera. Callers therefore get no bitmap and cannot tell the
 * two outcomes apart, though failures are also logged.
 */
package com.videogo.home.presenter;

import android.graphics.Bitmap;

import com.videogo.camera.CameraInfoEx;
import com.videogo.cameralist.CaptureManagerV3;
import com.videogo.device.DeviceInfoEx;
import com.videogo.util.LogUtil;

/**
 * <pre>
 *     摄像头封面刷新的业务逻辑
 * </pre>
 */
public class RefreshCameraCoverPresenter {

    private static final String TAG = RefreshCameraCoverPresenter.class.getSimpleName();

    private static RefreshCameraCoverPresenter instance;

    public static RefreshCameraCoverPresenter getInstance() {
        if (instance == null) {
            synchronized (RefreshCameraCoverPresenter.class) {
                if (instance == null) {
                    instance = new RefreshCameraCoverPresenter();
                }
            }
        }
        return instance;
    }

    /**
     * 重新获取摄像头封面，成功或失败都会回调 coverListener。
     */
    public void refreshCameraCover(DeviceInfoEx deviceInfoEx, final CameraInfoEx cameraInfoEx, OnRefreshCoverListener coverListener) {
        // A null camera returns at once, and the listener is never called.
        if (cameraInfoEx == null) {
            return;
        }

        CaptureManagerV3.getInstance().getCameraPic(cameraInfoEx.getCameraInfo()
                , deviceInfoEx.getDeviceInfo()
                , null
                , true
                , new CaptureManagerV3.OnCameraCoverLoadListener() {
                    @Override
                    public void onResult(Bitmap bitmap) {
                        // The listener is optional; a null one only skips the notification.
                        if (coverListener != null) {
                            coverListener.refreshCoverComplete(cameraInfoEx);
                        }
                    }

                    @Override
                    public void onError() {
                        LogUtil.debugLog(TAG, "refreshCameraCoverError");
                        if (coverListener != null) {
                            coverListener.refreshCoverComplete(cameraInfoEx);
                        }
                    }
                });
    }

    public interface OnRefreshCoverListener {
        void refreshCoverComplete(CameraInfoEx cameraInfoEx);
    }
}

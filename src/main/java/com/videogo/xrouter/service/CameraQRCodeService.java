/*
 * Provider contract with one call that opens a camera QR-code screen for a given device serial and
 * channel number.
 */
package com.videogo.xrouter.service;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface CameraQRCodeService extends IProvider{

    void startCameraQRCodeActivity(Activity activity, String deviceSerial, int cameraNo);
}

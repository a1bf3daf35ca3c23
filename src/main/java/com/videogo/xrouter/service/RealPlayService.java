/*
 * Provider contract for live-view controls: speaker mode, baby-monitor and PTZ commands each
 * paired with a release call, plus pre-connection state.
 */
package com.videogo.xrouter.service;

import android.os.Handler;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface RealPlayService extends IProvider {

    void updateSpeakerType();

    /**
     * Like setPtzCommand, takes a Handler and a message code for reporting back, since the method
     * returns nothing.
     */
    void setBabyControlCommand(String deviceSerial,String cameraId,boolean status,int control, int message,final Handler mHandler);

    void releaseBabyControl(String deviceSerial,String cameraId);

    void releasePtzControl(String deviceSerial);

    void setPtzCommand(String deviceSerial, boolean status, int control, int message,final Handler mHandler);

    void clearPreConnect();

    String getPlayToken();

    boolean isPreConnecting(String sn);
}

/*
 * Provider contract for opening multi-channel playback. One overload starts it from a source code
 * and message/playback flags, the other from a device serial and camera number.
 */
package com.videogo.xrouter.service;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface MultiPlayService extends IProvider{

    void startMultiPlay(Activity activity,int from,String imsi, int controlOperation, boolean isFromMessage, boolean isPlayBack, boolean isMultiScreen);

    void startMultiPlay(Activity activity,int controlOperation, String deviceSerial, int cameraNo, boolean appPlay, boolean isAutoConect) ;

    String getMultiPlayName();
}

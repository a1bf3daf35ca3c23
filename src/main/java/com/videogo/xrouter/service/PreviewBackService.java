package com.videogo.xrouter.service;

import android.app.Activity;
import android.view.View;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface PreviewBackService extends IProvider {

    void startPreviewBack(Activity activity, String deviceSerial, int channelNo);

    /**
     * Also hands the screen position of shareElement over, for the shared-element transition
     * named shareName.
     */
    void startPreviewBack(Activity activity, String deviceSerial, int channelNo, View shareElement, String shareName);
}

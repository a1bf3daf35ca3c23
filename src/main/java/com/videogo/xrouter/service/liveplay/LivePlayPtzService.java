package com.videogo.xrouter.service.liveplay;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface LivePlayPtzService extends IProvider {

    /**
     * Turns the camera round to build a panorama picture; progress and outcome go to listener.
     */
    void generatePanoramaPicture(Activity activity, String deviceSerial, PtzPanaromaListener listener, Bundle extras);
}

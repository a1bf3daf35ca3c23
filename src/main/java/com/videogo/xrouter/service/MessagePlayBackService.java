/*
 * Provider whose two methods open cloud-space screens from an activity, the detail one for a
 * device serial.
 */
package com.videogo.xrouter.service;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface MessagePlayBackService extends IProvider {

    void goToCloudSpaceActivity(Activity activity);

    void goToCloudSpaceDetailActivity(Activity activity, String deviceSerial);
}

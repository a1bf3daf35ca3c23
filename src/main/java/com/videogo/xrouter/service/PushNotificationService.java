/*
 * Provider contract with one entry that hands a received notification Intent, together with an
 * application context, to the implementation.
 */
package com.videogo.xrouter.service;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface PushNotificationService extends IProvider{

    void receiveNotification(Context applicationContext, Intent xmNotification);
}

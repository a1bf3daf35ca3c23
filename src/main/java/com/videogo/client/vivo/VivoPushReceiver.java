/*
 * Handles vivo push callbacks. A notification tap is only logged with its message id and skip
 * content. A changed registration id is handed to EzPushUtils as the refreshed push token.
 */
package com.videogo.client.vivo;

import android.content.Context;

import com.videogo.push.EzPushUtils;
import com.videogo.util.LogUtil;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

/**
 * vivo Push Receiver
 *
 */
public class VivoPushReceiver extends OpenClientPushMessageReceiver {

    public static final String TAG = "EzPushUtils";
    /**
     * Last id seen by this receiver instance; it starts empty, so the first non-empty id is
     * forwarded.
     */
    public String              regId = "";

    /**
     *  通知点击回调。回调在用户在此通知上点击了一下后触发。
     */
    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage msg) {
        String customContent = msg.getSkipContent();
        LogUtil.i(TAG, "通知点击 msgId " + msg.getMsgId() + " ;customContent=" + customContent);
    }

    /**
     * 收到regId，变化时刷新推送token
     */
    @Override
    public void onReceiveRegId(Context context, String token) {
        LogUtil.i(TAG, "onReceiveRegId vivo regId = " + token);
        // Null or repeated ids are skipped, so the token is refreshed only when it changes.
        if (token != null && !token.equals(regId)) {
            regId = token;
            EzPushUtils.refreshToken(token);
        }
    }
}

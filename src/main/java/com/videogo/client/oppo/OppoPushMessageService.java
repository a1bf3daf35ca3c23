/*
 * Receives OPPO data messages, passes them unchanged to the library's default handling, then logs
 * their content under the OppoPush tag.
 */
package com.videogo.client.oppo;

import android.content.Context;
import android.util.Log;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.DataMessageCallbackService;

/**
 * OPPO消息接收服务
 *
 */
public class OppoPushMessageService extends DataMessageCallbackService {
    @Override
    public void processMessage(Context context, DataMessage message) {
        super.processMessage(context, message);
        Log.i("OppoPush", "AppPushMessageService : " + message.getContent());
    }
}

/*
 * Receives OPPO data messages in the compatible callback service, passes them to the library's
 * default handling with the application context, then logs the message content.
 */
package com.videogo.client.oppo;

import android.content.Context;
import android.util.Log;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.CompatibleDataMessageCallbackService;

/**
 * OPPO消息接收服务（兼容版本）
 *
 */
public class OldOppoPushMessageService extends CompatibleDataMessageCallbackService {
    @Override
    public void processMessage(Context context, DataMessage message) {
        super.processMessage(context.getApplicationContext(), message);
        Log.i("OppoPush", "PushMessageService : " + message.getContent());
    }
}

/*
 * Stand-in for the HeyTap (OPPO) Push SDK (a vendor AAR the registry does not serve). The push service is not rebuilt: registration always fails, so there is never a registration id.
 * The service the app extends to receive data messages; none arrives, and it allows no binding.
 */
package com.heytap.msp.push.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.heytap.msp.push.mode.DataMessage;

public class DataMessageCallbackService extends Service {

    public void processMessage(Context context, DataMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

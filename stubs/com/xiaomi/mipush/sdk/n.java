/*
 * Stand-in for the Xiaomi MiPush SDK (a vendor AAR the registry does not serve). The push service is not rebuilt: nothing registers, so there is never a token.
 * n.a hands the intent of the SDK's help page to the push service; there is none here.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public class n {
    public static void a(Context context, Intent intent, Uri uri) {
        Log.i("MiPushClient", "help intent " + intent + ": no push service to hand it to");
    }
}

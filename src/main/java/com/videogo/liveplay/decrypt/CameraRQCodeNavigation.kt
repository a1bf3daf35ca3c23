/*
 * Router-registered CameraQRCodeService that opens CameraRQCodeActivity for a device serial and
 * channel number and expects a result back in the launching activity.
 */
package com.videogo.liveplay.decrypt

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.videogo.baseplay.decrypt.CameraRQCodeActivity
import com.videogo.common.ActivityStack
import com.videogo.xrouter.service.CameraQRCodeService

/**
 * Callers reach this service through this route path.
 */
@Route(path = "/cameraqrcode/CameraRQCodeService", name = "CameraQRCodeService", extras = 9)
class CameraRQCodeNavigation: CameraQRCodeService{

    override fun startCameraQRCodeActivity(
        activity: Activity?,
        deviceSerial: String?,
        channelNo: Int
    ) {
        // With no activity passed, it falls back to the current one from ActivityStack; if that is
        // null too, the call returns silently and nothing opens.
        var activity = activity
        if (activity == null) {
            activity = ActivityStack.getInstance().currentActivity ?: return
        }
        // The extra keys must match the ones CameraRQCodeActivity reads; the decrypt result comes
        // back to the activity with request code 126.
        activity.startActivityForResult(
            Intent(activity, CameraRQCodeActivity::class.java)
                .putExtra("com.telnetix.EXTRA_DEVICE_ID", deviceSerial)
                .putExtra("com.telnetix.EXTRA_CHANNEL_NO", channelNo), 126
        )
    }

    /**
     * Needs no setup, so init does nothing.
     */
    override fun init(context: Context?) {

    }
}

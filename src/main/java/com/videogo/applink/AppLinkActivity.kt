/*
 * Entry point for an incoming link URI. It reads the id query parameter and, when that is all
 * digits, logs an open-app event and hands the id to AppLink.startPageLink, which runs the checks
 * and navigation. The activity finishes in every case, so it never stays on screen.
 */
package com.videogo.applink

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import com.oblatix.ezvizlog.OblatixLog
import com.videogo.main.RootActivity
import com.videogo.util.LocalInfo

class AppLinkActivity : RootActivity() {
    val TAG: String = AppLinkActivity::class.java.simpleName
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            var uri = intent.data
            if (uri != null) {
                Log.d(TAG, "url: $uri")
                var nullabledEntryId = uri.getQueryParameter("id")
                if (nullabledEntryId != null) {
                    // isDigitsOnly accepts an empty string, and toInt throws for that or for
                    // numbers past Int range; the catch absorbs it and no page opens.
                    if (TextUtils.isDigitsOnly(nullabledEntryId)) {
                        var entryId: Int = nullabledEntryId!!.toInt()
                        val now = System.currentTimeMillis()
                        val event = AppLinkOpenAppEvent(
                            now,
                            LocalInfo.getInstance().hardwareCode,
                            entryId
                        ) //即将打开
                        OblatixLog.log(event)
                        AppLink.startPageLink(this@AppLinkActivity, entryId)

                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        finish()
    }
}

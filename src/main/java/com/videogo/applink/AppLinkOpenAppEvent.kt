package com.videogo.applink

import com.google.gson.annotations.SerializedName
import com.oblatix.ezvizlog.BaseEvent

/**
 * Logged when an app link starts the app, before its page is looked up.
 */
class AppLinkOpenAppEvent(
    @SerializedName("lt") val time: Long,
    @SerializedName("hc") val hardwareCode: String?,
    @SerializedName("id") val entryId: Int
) : BaseEvent("app_link_open_app")

package com.videogo.applink

import com.google.gson.annotations.SerializedName
import com.oblatix.ezvizlog.BaseEvent

/**
 * Logged when the page of an app link has been opened.
 */
class AppLinkOpenPageEvent(
    @SerializedName("lt") val time: Long,
    @SerializedName("hc") val hardwareCode: String?,
    @SerializedName("id") val pageId: Int
) : BaseEvent("app_link_open_page")

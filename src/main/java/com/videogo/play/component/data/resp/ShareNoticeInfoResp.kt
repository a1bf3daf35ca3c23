/*
 * Response body whose announcementInfoVO carries the share notice, null when absent.
 */
package com.videogo.play.component.data.resp

import com.videogo.http.bean.v3.BaseRespV3
import com.videogo.play.component.data.model.ShareNoticeInfo

class ShareNoticeInfoResp : BaseRespV3() {
    var announcementInfoVO:ShareNoticeInfo? =null
}

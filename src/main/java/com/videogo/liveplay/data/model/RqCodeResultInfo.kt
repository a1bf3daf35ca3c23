/*
 * Server reply for a QR poll: a status code and a JSON data string.
 */
package com.videogo.liveplay.data.model

import com.videogo.http.bean.v3.BaseRespV3

class RqCodeResultInfo : BaseRespV3() {

    // status=2 确认授权

    var status = 0
    var data = ""

}

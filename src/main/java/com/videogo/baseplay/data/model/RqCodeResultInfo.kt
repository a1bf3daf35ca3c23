/*
 * Poll response; the activity parses data as JSON only when status is 2.
 */
package com.videogo.baseplay.data.model

import com.videogo.http.bean.v3.BaseRespV3

class RqCodeResultInfo : BaseRespV3() {
    var status: Int = 0

    var data: String = ""
}

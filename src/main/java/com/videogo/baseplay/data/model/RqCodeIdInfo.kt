/*
 * Response that carries a QR code id on top of the base response fields.
 */
package com.videogo.baseplay.data.model

import com.videogo.http.bean.v3.BaseRespV3

class RqCodeIdInfo : BaseRespV3() {
    var qrCodeId: String? = ""

}

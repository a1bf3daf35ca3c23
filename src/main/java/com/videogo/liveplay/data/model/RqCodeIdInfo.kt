/*
 * Server reply that carries the QR code id for a decrypt request.
 */
package com.videogo.liveplay.data.model

import com.videogo.http.bean.v3.BaseRespV3

class RqCodeIdInfo : BaseRespV3() {
    var qrCodeId: String? = ""
}

/*
 * Pairs the scan screen, which startInput closes, with a presenter whose checkQrCode validates a
 * code of a given type.
 */
package com.videogo.yssdk.dynamiclog.ui

import com.videogo.ui.BaseContract

interface YsActionEventContract {
    interface View: BaseContract.View<Presenter> {
        fun startInput()
    }

    interface Presenter: BaseContract.Presenter {
        fun checkQrCode(type: Int,code: String)
    }
}

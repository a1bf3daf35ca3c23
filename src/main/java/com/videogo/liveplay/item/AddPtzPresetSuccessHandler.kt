/*
 * Reports a successful preset add to the presenter's operation callback; the preset is ignored and
 * the code passed is 0.
 */
package com.videogo.liveplay.item

import com.videogo.restful.bean.resp.DevicePreset

class AddPtzPresetSuccessHandler(
    private val presenter: YsLiveItemPresenter,
) : (DevicePreset) -> Unit {
    override fun invoke(p1: DevicePreset) {
        presenter.operationCallBack.addPtzPresetFinished(presenter,true,0)
    }
}

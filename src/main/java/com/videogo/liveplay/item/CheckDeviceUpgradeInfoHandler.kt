/*
 * Passes each emitted upgrade config to the operation callback's low-version hook, along with the
 * presenter.
 */
package com.videogo.liveplay.item

import com.videogo.model.v3.configuration.DeviceUpgradeConfig

class CheckDeviceUpgradeInfoHandler(
    private val presenter: YsLiveItemPresenter,
) : (DeviceUpgradeConfig) -> Unit {
    override fun invoke(p1: DeviceUpgradeConfig) {
        presenter.operationCallBack.deviceWithLowVersion(presenter, p1)
    }
}

/*
 * Maps the system config to the play time limit. Experience items use experienceDevicePlayTime,
 * and all other items use streamStopTimeMs.
 */
package com.videogo.play.component.base.item

import com.videogo.model.v3.configuration.SystemConfigInfo
import io.reactivex.functions.Function

class BasePlayerItemPresenterUpdatePlayLimitTaskObservable1(
    private val presenter: BasePlayerItemPresenter
) : Function<SystemConfigInfo, Int> {
    override fun apply(systemConfigInfo: SystemConfigInfo): Int {
        // Both fields are returned as they are, with no conversion between them.
        return if (presenter.playerItemDataHolder.playerDataType == PlayerDataType.EXPERIENCE) {
            systemConfigInfo.experienceDevicePlayTime
        } else {
            systemConfigInfo.streamStopTimeMs
        }
    }
}

package com.videogo.play.component.rn

import com.videogo.play.component.base.item.CloudItemDataHolder

/**
 * Data of the one camera a React Native page plays, read from the camera's play data.
 */
class ReactPlayerItemDataHolder(deviceSerial: String?, channelNo: Int) :
    CloudItemDataHolder(deviceSerial, channelNo), ReactItemDataHolder {

    override var rnOfflineHelpIntercept = false

    init {
        initData()
    }
}

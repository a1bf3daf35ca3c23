package com.videogo.play.component.rn

import com.videogo.play.component.base.item.PlayerItemDataHolder

/**
 * Data of a player item shown inside a React Native page.
 */
interface ReactItemDataHolder : PlayerItemDataHolder {

    /**
     * When set, the page handles the device-offline help itself instead of the native help page.
     */
    var rnOfflineHelpIntercept: Boolean
}

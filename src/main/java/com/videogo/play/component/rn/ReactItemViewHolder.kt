package com.videogo.play.component.rn

import com.videogo.play.component.base.item.PlayerItemViewHolder

/**
 * The views of a player item inside a React Native page; their clicks go to the listener.
 */
interface ReactItemViewHolder : PlayerItemViewHolder {

    fun setPlayerItemViewListener(listener: ReactItemListener)
}

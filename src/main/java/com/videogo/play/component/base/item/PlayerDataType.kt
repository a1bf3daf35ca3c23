package com.videogo.play.component.base.item

/**
 * Where the data of a player item comes from: a cloud device, a device on the LAN, or an
 * experience (demo) device.
 */
enum class PlayerDataType {
    NORMAL, LAN, EXPERIENCE
}

package com.videogo.play.component.base.item

/**
 * State of one operation (talk, record, PTZ, alarm ...) of a player item.
 */
enum class OperationStatus {
    NOT_SUPPORT, DISABLE, INIT, REQUESTING, OPERATING, STOPPING, STOPPED, FAIL
}

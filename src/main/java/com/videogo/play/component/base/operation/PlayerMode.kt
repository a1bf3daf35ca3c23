package com.videogo.play.component.base.operation

/**
 * Where a player page takes its streams from.
 */
enum class PlayerMode {
    CLOUD_ONLY
}

package com.videogo.playerdata.base

/**
 * Where play data is taken from: the memory cache (loading locally on a miss), the local store
 * or the server.
 */
enum class DataPolicy {
    MEMORY,
    LOCAL,
    REMOTE
}

package com.videogo.player;

/**
 * Stage of a player: created, starting, playing, paused, stopped, or left for good.
 */
public enum PlayState {
    INIT_STAGE,
    PLAY_STAGE,
    PLAYING_STAGE,
    PAUSED_STAGE,
    STOP_STAGE,
    EXIT_STAGE
}

package com.videogo.baseplay.message;

/**
 * Asked by the page before it moves the play window up (direction 0) or down; true keeps the move
 * for the plugin.
 */
public interface OnMoveCheckCallback {
    boolean checkInterceptMoveEvent(int direction);
}

package com.videogo.anim;

/**
 * Implemented by activities that animate their opening and closing, so key events can be held
 * back while an animation runs.
 */
public interface AnimationActivityListener {

    void stopDispatchKeyEvent(boolean stopped);
}

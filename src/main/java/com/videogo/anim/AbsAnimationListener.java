package com.videogo.anim;

/**
 * Told when an activity animation has run; onAnimationStart is optional.
 */
public abstract class AbsAnimationListener {

    public void onAnimationStart() {
    }

    public abstract void onAnimationEnd();
}

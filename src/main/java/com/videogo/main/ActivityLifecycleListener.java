package com.videogo.main;

/**
 * An activity that tells whether it is between onResume and onPause.
 */
public interface ActivityLifecycleListener {
    boolean isOnResumed();
}

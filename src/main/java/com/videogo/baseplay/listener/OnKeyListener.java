package com.videogo.baseplay.listener;

import android.view.KeyEvent;

/**
 * Key events the page hands on to an active plugin; true means the plugin handled the key.
 */
public interface OnKeyListener {
    boolean onKeyDown(int keyCode, KeyEvent event);

    boolean onKeyUp(int keyCode, KeyEvent event);
}

/*
 * Declares a callback through which a component receives hardware key presses and reports whether
 * it handled them.
 */
package com.videogo.liveplay.listener

import android.view.KeyEvent

interface OnKeyDownListener {
    fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean
}

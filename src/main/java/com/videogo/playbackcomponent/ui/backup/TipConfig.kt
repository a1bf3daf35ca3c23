/*
 * Mutable holder for a single status code, defaulting to 200.
 */
package com.videogo.playbackcomponent.ui.backup

class TipConfig {
    var code:Int = 200
}

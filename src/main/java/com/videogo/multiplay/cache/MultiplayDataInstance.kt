/*
 * Holds the process name, which MultiplayApplication.attachBaseContext overwrites with the actual
 * running process name.
 */
package com.videogo.multiplay.cache

object MultiplayDataInstance {

    /**多画面进程名*/
    var processName = "com.telnetix"

}

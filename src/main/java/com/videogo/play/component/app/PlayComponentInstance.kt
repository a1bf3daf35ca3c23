package com.videogo.play.component.app

object PlayComponentInstance {

    const val MODULE_NAME: String = "play_component"

    /**
     * Defaults to "com.telnetix" until attachBaseContext replaces it with the running process name.
     */
    var processName: String? = "com.telnetix"
}

package com.videogo.playerdata.base

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * One background thread runs the play data tasks in the order they are handed in, so a module
 * cache is registered before entries of it are written, and writes reach storage in order.
 */
private val playDataExecutor: ExecutorService = Executors.newSingleThreadExecutor { runnable ->
    Thread(runnable, "play-data").apply { isDaemon = true }
}

fun executeTask(task: () -> Unit) {
    playDataExecutor.execute(task)
}

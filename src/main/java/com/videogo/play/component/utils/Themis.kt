/*
 * Checks the levels from high to low and picks the first one whose memory and core bounds are both
 * met.
 */
package com.videogo.play.component.utils

import android.app.ActivityManager
import android.content.Context

/**
 * Rates the phone's performance: 0 low, 1 middle, 2 high, from its memory and CPU cores.
 */
object Themis {
    private const val GB = 1024L * 1024 * 1024

    @JvmStatic
    fun judgeDeviceLevel(context: Context): Int {
        val memoryInfo = ActivityManager.MemoryInfo()
        (context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)?.getMemoryInfo(memoryInfo)
        val totalMemory = memoryInfo.totalMem
        val cores = Runtime.getRuntime().availableProcessors()
        return when {
            // Both bounds must hold. For example, 8 GB with 4 cores fails this case and gives 1,
            // and 2 GB with 8 cores gives 0.
            totalMemory >= 6 * GB && cores >= 8 -> 2
            totalMemory >= 3 * GB && cores >= 4 -> 1
            else -> 0
        }
    }
}

/*
 * Collects stack traces and CPU samples for one monitoring window and turns them into reports.
 * addBlockTrace stores traces in a concurrent map keyed by capture time. addCpuRate keeps the
 * first CPU sample and formats later differences into cpuRateReport. reportBlock merges the
 * time-ordered traces into BlockLogInfo groups and reports the top ones, and reset clears all of
 * this for the next window.
 */
package com.videogo.profiler

import java.util.concurrent.ConcurrentHashMap

/**
 * 帧信息的封装,同时也是单帧中所有BlockLogInfo的集合
 */
class FrameInfo {
    var lastCpuInfo: CpuInfo? = null
    var cpuRateReport: String = ""

    /**
     * key:捕捉时的时间戳
     * value:捕捉到的堆栈信息
     */
    @JvmField
    val traceElementMap: MutableMap<Long, Array<StackTraceElement>> = ConcurrentHashMap()

    @Volatile
    var lastTraceTime: Long = System.currentTimeMillis()

    fun addBlockTrace(elements: Array<StackTraceElement>) {
        // The check is size > 500, so up to 501 traces are kept. Captures within the same
        // millisecond share a key, and the later one replaces the earlier.
        if (traceElementMap.size > 500) {
            //捕捉信息数量超过上限后不再记录
            return
        }
        traceElementMap[System.currentTimeMillis()] = elements
    }

    fun addCpuRate(cpuInfo: CpuInfo) {
        // Only the first sample becomes lastCpuInfo and it is not replaced here, so each later
        // call measures against that baseline. The return below exits addCpuRate and keeps the
        // previous report when no CPU time has passed.
        lastCpuInfo?.let { lastCpuInfo ->
            val cpuRateBuilder = StringBuilder()
            val user = cpuInfo.user - lastCpuInfo.user
            val system = cpuInfo.system - lastCpuInfo.system
            val idle = cpuInfo.idle - lastCpuInfo.idle
            val ioWait = cpuInfo.ioWait - lastCpuInfo.ioWait

            val total = cpuInfo.total - lastCpuInfo.total
            if (total == 0L) {
                return
            }

            // Percentages are integer shares of the total delta; for example, total 200 and idle
            // 50 give cpu (200-50)*100/200 = 75%.
            cpuRateBuilder.append("cpu:")
                    .append((total - idle) * 100L / total)
                    .append("% ")
            cpuRateBuilder.append("app:")
                    .append((cpuInfo.appCpuTime - lastCpuInfo.appCpuTime) * 100L / total)
                    .append("% ")

            cpuRateBuilder.append("[")
                    .append("user:").append(user * 100L / total).append("% ")
                    .append("system:").append(system * 100L / total).append("% ")
                    .append("ioWait:").append(ioWait * 100L / total).append("% ")
                    .append("]")
            cpuRateReport = cpuRateBuilder.toString()
        } ?: let {
            lastCpuInfo = cpuInfo
        }
    }

    fun isAnr(): Boolean {
        // An ANR is assumed once more than 3000 ms have passed since lastTraceTime; within this
        // class that field is set only at construction and by reset.
        return System.currentTimeMillis() - lastTraceTime > 3000
    }

    fun reportBlock(anr: Boolean) {
        val blockLogInfos = ArrayList<BlockLogInfo>()

        var lastTraceInfo: BlockLogInfo? = null
        // Sorting by timestamp means only consecutive duplicate stacks merge; a stack that
        // reappears after a different one starts a new group.
        traceElementMap.entries.sortedBy { it.key }.forEach { item ->
            val time = item.key
            val elements = item.value
            if (lastTraceInfo == null) {
                lastTraceInfo = BlockLogInfo(time, elements)
                blockLogInfos.add(lastTraceInfo!!)
            } else {
                if (lastTraceInfo!!.isDuplicated(elements)) {
                    lastTraceInfo!!.addTrace(time)
                } else {
                    lastTraceInfo = BlockLogInfo(time, elements)
                    blockLogInfos.add(lastTraceInfo!!)
                }
            }
        }

        blockLogInfos.sort()

        //ANR时只上报重复次数最多的堆栈，否则上报重复次数最多的前两个（重复多于一次的）
        if (anr && blockLogInfos.size > 0) {
            blockLogInfos[0].report(anr, cpuRateReport)
        } else {
            val size = Math.min(blockLogInfos.size, 2)
            for (i in 0 until size) {
                blockLogInfos[i].takeIf { it.traceCount > 1 }?.report(anr, cpuRateReport)
            }
        }
    }

    fun reset() {
        lastCpuInfo = null
        cpuRateReport = ""
        traceElementMap.clear()
        lastTraceTime = System.currentTimeMillis()
    }

    companion object {

    }
}

/*
 * Groups repeated stack captures of one stall, counting the repeats and tracking the span of their
 * capture times. FrameInfo builds these objects from time-ordered captures and merges matches,
 * found by isDuplicated, through addTrace. It then sorts them with compareTo so the most repeated
 * comes first and calls report. report wraps the trace in MethodAnrException or
 * MethodBlockException, logs it and posts it to Bugly and Umeng.
 */
package com.videogo.profiler

import android.text.TextUtils
import com.tencent.bugly.crashreport.CrashReport
import com.umeng.umcrash.UMCrash
import com.videogo.util.LogUtil
import java.io.PrintWriter
import java.io.StringWriter

/**
 * 卡顿信息的封装
 *
 * @property startTime 卡顿开始时间
 * @property traceElements 卡顿时的堆栈信息
 * @property traceCount 该堆栈重复捕捉的次数
 * @property endTime 卡顿结束时间（最后一次捕捉时间）
 */
class BlockLogInfo(methodTraceStart: Long, traceElements: Array<StackTraceElement>) : Comparable<BlockLogInfo> {

    var startTime: Long = methodTraceStart
    val traceElements: Array<StackTraceElement> = traceElements
    var traceCount: Int = 1
    var endTime: Long = startTime

    fun addTrace(traceTime: Long) {
        // Widens the startTime–endTime window; a time equal to either end only raises the count.
        traceCount++
        if (traceTime > endTime) {
            endTime = traceTime
        } else if (traceTime < startTime) {
            startTime = traceTime
        }
    }

    /**
     * 打印并上报卡顿或ANR信息
     */
    fun report(anr: Boolean, cpuInfo: String) {
        val report = if (TextUtils.isEmpty(cpuInfo)) {
            "Not Available"
        } else {
            cpuInfo
        }
        val exceptionEx = if (anr) {
            MethodAnrException(traceElements, report, traceCount)
        } else {
            // The block duration is endTime minus startTime cast to Int; for example, captures at
            // 1000 and 1450 ms give 450.
            MethodBlockException(traceElements, (endTime - startTime).toInt(), report)
        }

        val stringWriter = StringWriter()
        exceptionEx.printStackTrace(PrintWriter(stringWriter))
        LogUtil.debugLog("MethodPerformanceLog", stringWriter.toString())

        //上报bugly和友盟
        try {
            CrashReport.postCatchedException(exceptionEx)
            val expName = if (anr) "MethodAnrException" else "MethodBlockException"
            UMCrash.generateCustomLog(exceptionEx, expName)
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }

        exceptionEx.printStackTrace()

    }

    override fun compareTo(other: BlockLogInfo): Int {
        // The reversed subtraction sorts by descending traceCount: counts 3 and 7 put 7 first.
        return other.traceCount - this.traceCount
    }

    // 是否为重复的堆栈
    fun isDuplicated(elements: Array<StackTraceElement>): Boolean {
        if (traceElements.size != elements.size || traceElements.isEmpty()) {
            return false
        }

        val size = traceElements.size

        //比较首个和中间的堆栈元素
        return (traceElements[0] == elements[0]
                && traceElements[size / 2] == elements[size / 2])
    }
}

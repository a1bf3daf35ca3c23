package com.videogo.profiler

/**
 * ANR 信息，堆栈为重复次数最多的主线程堆栈
 *
 * @param cpuInfo CPU 占用信息
 * @param traceCount 该堆栈被捕捉到的次数
 */
class MethodAnrException(traceElements: Array<StackTraceElement>, cpuInfo: String, traceCount: Int) :
    Exception("anr trace count: $traceCount, cpu: $cpuInfo") {

    init {
        stackTrace = traceElements
    }
}

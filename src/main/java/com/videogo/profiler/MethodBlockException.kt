package com.videogo.profiler

/**
 * 卡顿信息，堆栈为卡顿时捕捉到的主线程堆栈
 *
 * @param blockTime 卡顿时长，毫秒
 * @param cpuInfo CPU 占用信息
 */
class MethodBlockException(traceElements: Array<StackTraceElement>, blockTime: Int, cpuInfo: String) :
    Exception("block time: ${blockTime}ms, cpu: $cpuInfo") {

    init {
        stackTrace = traceElements
    }
}

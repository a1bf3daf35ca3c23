package com.videogo.profiler

/**
 * 主线程卡顿采样器
 */
interface Sampler {

    /** 开始采样 */
    fun startSample()

    /** 停止采样 */
    fun stopSample()

    /** 标记出现了一次卡顿 */
    fun logBlock()

    /** 上报已采集的卡顿 */
    fun reportBlock()

    /** 回到初始状态 */
    fun reset()

    /** CPU 占用信息 */
    fun getCpuInfo(): String

    /** 内存占用信息 */
    fun getMemoryInfo(): String
}

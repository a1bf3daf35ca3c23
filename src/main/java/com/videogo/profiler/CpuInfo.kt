/*
 * Parses two space-separated stat lines into CPU time counters, and runs parseStats once from the
 * constructor. FrameInfo later subtracts two instances to get usage percentages.
 */
package com.videogo.profiler

/**
 *
 * @property user 用户模式中的进程时间
 * @property system 核心模式中的进程时间
 * @property idle 除 I/O 等待时间以外的其它等待时间
 * @property ioWait I/O 等待时间
 * @property total CPU 总时间
 * @property appCpuTime APP的CPU时间
 */
class CpuInfo(cpuRate: String, pidCpuRate: String) {
    var user: Long = 0
    var system: Long = 0
    var idle: Long = 0
    var ioWait: Long = 0
    var total: Long = 0
    var appCpuTime: Long = 0
    val cpuRate: String = cpuRate
    val pidCpuRate: String = pidCpuRate

    init {
        parseStats()
    }

    /**
     * 根据 stat 文件参数解析CPU时间
     */
    fun parseStats() {
        val toks = pidCpuRate.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        // At least 17 tokens are needed because indices 13 to 16 are summed into appCpuTime;
        // shorter input leaves every counter at 0. A non-numeric token makes toLong throw
        // NumberFormatException out of the constructor.
        if (toks.size < (13 + 5 - 1)) {
            return
        }
        val appCpuTime = ((toks[13].toLong()) + toks[13 + 1].toLong() + toks[13 + 2].toLong()
                + toks[13 + 3].toLong())

        val cpuInfoTokens = cpuRate.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        // appCpuTime is stored before cpuRate is checked, so a short cpuRate keeps the app time
        // while the system counters stay 0.
        this.appCpuTime = appCpuTime

        if (cpuInfoTokens.size < 9) {
            return
        }
        val user = cpuInfoTokens[2].toLong()
        val nice = cpuInfoTokens[3].toLong()
        val system = cpuInfoTokens[4].toLong()
        val idle = cpuInfoTokens[5].toLong()
        val ioWait = cpuInfoTokens[6].toLong()
        val irq = cpuInfoTokens[7].toLong()
        val softIrq = cpuInfoTokens[8].toLong()
        // The total adds seven fields, including nice, irq and softIrq, which are not kept
        // separately; for example, 10+1+5+80+2+1+1 gives 100.
        val total = user + nice + system + idle + ioWait + irq + softIrq
        this.user = user
        this.system = system
        this.idle = idle
        this.ioWait = ioWait
        this.total = total
    }
}

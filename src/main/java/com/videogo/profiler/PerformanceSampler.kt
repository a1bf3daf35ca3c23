/*
 * Runs a low-priority background thread that polls the watched thread about every 15 ms. The
 * thread acts on a state value that logBlock() and reset() set from the frame callback. In state 1
 * it starts or resets a FrameInfo and takes optional CPU and memory readings. In state 2 it
 * reports the current FrameInfo at once or queues it, depending on the logging flag, and opens a
 * new one. In states 3 and 4 it reports an ANR once when isAnr() holds. On each pass, a stack
 * trace of the watched thread that is not idling in nativePollOnce is added to the current
 * FrameInfo.
 */
package com.videogo.profiler

import android.app.ActivityManager
import android.app.ActivityManager.MemoryInfo
import android.content.Context
import android.os.Build
import android.os.Debug
import android.os.Process
import android.text.TextUtils
import com.videogo.constant.Config
import com.videogo.util.LocalInfo
import java.io.BufferedReader
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * If watchThread is null, the loop never runs and the thread only flushes the queue.
 */
class PerformanceSampler(private val watchThread: Thread?) : Sampler {

    @Volatile
    private var memoryUsageInfo: String = EMPTY_STRING

    @Volatile
    private var cpuUsageInfo: String = EMPTY_STRING

    private var sampleThread: SampleThread? = null
    @Volatile
    private var sampling = false



    /** 采样状态  1.初始化状态 2.block状态 3.观察状态 4.anr 状态判断*/
    @Volatile
    private var state = 1



    /**
     * Only the sample thread assigns this, and startSample() does not clear it, so a new run
     * reuses it until state 1 resets it.
     */
    @Volatile
    private var frameInfo: FrameInfo? = null

    //是否采集cpu占用率 8.0以上会有限制
    private val collectCpuRate = Build.VERSION.SDK_INT < Build.VERSION_CODES.O

    /** logBlock() 默认这里会存在一个帧的队列 存放本次观察周期内的采样 */
    val blockFrameQueue: Queue<FrameInfo> = ConcurrentLinkedQueue<FrameInfo>()

    /**
     * Ignored when not sampling. From state 4, where an ANR was already reported, it drops back to
     * 3 rather than 2.
     */
    override fun logBlock() {
        if (!sampling) {
            return
        }
        state = if (state == 4) 3 else 2
    }

    /**
     * Drains the queue, reporting each entry with false; this runs when more than 10 entries are
     * queued and when the loop ends.
     */
    override fun reportBlock() {
        while (blockFrameQueue.peek() != null) {
            val poll = blockFrameQueue.poll()
            poll?.reportBlock(false)
        }
    }

    override fun reset() {
        if (!sampling) {
            return
        }
        state = 1
    }

    override fun startSample() {
        val oldSampleThread = sampleThread
        if (oldSampleThread != null && oldSampleThread.isAlive) {
            try {
                oldSampleThread.interrupt()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

        // The flags, queue and state are set before the thread starts, so its first pass takes the
        // state 1 branch.
        sampling = true
        blockFrameQueue.clear()
        state = 1
        sampleThread = SampleThread()
        sampleThread?.name = "UI-Sample-Thread"
        sampleThread?.priority = Thread.MIN_PRIORITY
        sampleThread?.start()
    }

    override fun stopSample() {
        // Clearing the flag ends the loop after its current pass and turns logBlock() and reset()
        // into no-ops.
        sampling = false

        sampleThread?.stopSample()
    }

    inner class SampleThread : Thread() {

        @Volatile
        var lastCpuInfo: CpuInfo? = null
        @Volatile
        var running: Boolean = true
        var pid = 0

        fun readCpuInfo(): CpuInfo {
            var reader: BufferedReader? = null
            var readerAll: BufferedReader? = null
            var cpuTimeAll: String = ""
            var cpuTime: String = ""

            try {
                if (pid == 0) {
                    pid = Process.myPid()
                }
                // These read the first line of the process's and the system's stat files; if a
                // read fails, the string stays empty.
                reader = BufferedReader(InputStreamReader(FileInputStream("/proc/$pid/stat")), 1000)
                cpuTime = reader.readLine()

                readerAll = BufferedReader(InputStreamReader(FileInputStream("/proc/stat")), 1000)
                cpuTimeAll = readerAll.readLine()
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
            try {

                readerAll?.close()
                reader?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            val cpuInfo = CpuInfo(cpuTimeAll, cpuTime)
            val lastCpuInfo = lastCpuInfo

            // Rates come from the difference between two readings: a total delta of 200, an idle
            // delta of 50 and an app delta of 40 give app 20% and total 75%.
            if (loggingEnabled && lastCpuInfo != null && loggingEnabled) {
                val idleDelta = cpuInfo.idle - lastCpuInfo.idle
                val totalDelta = cpuInfo.total - lastCpuInfo.total
                if (totalDelta != 0L) {
                    val cpuRate1 = 100 * (cpuInfo.appCpuTime - lastCpuInfo.appCpuTime) / totalDelta
                    val cpuRate2 = 100 * (totalDelta - idleDelta) / totalDelta
                    val cpuRate = "app:${cpuRate1}%" + "total:${cpuRate2}%"
                    cpuUsageInfo = cpuRate
                }
            }
            // The reading is stored even when logging is off, so the next call has a baseline.
            this.lastCpuInfo = cpuInfo
            return cpuInfo
        }

        fun readMemoryInfo() {
            val activityManager = LocalInfo.getInstance().application.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val processMemoryInfo: Debug.MemoryInfo = activityManager.getProcessMemoryInfo(intArrayOf(Process.myPid()))[0]
            // totalPss is in kilobytes and totalMem in bytes, so both become megabytes; 4294967296
            // bytes of RAM show as 4096.
            val appMemory = processMemoryInfo.totalPss / 1024
            val systemMemoryInfo = MemoryInfo()
            activityManager.getMemoryInfo(systemMemoryInfo)
            // Despite its name, this is used memory: total minus available.
            val totalMemory = (systemMemoryInfo.totalMem - systemMemoryInfo.availMem) / 1024 / 1024
            val ramMemory = systemMemoryInfo.totalMem / 1024 / 1024
            val memory = "app:${appMemory}" + "total:${totalMemory}" + "ram:${ramMemory}"

            memoryUsageInfo = memory
        }



        override fun run() {
            while (sampling && watchThread != null && running) {
                try {
                    // A missing FrameInfo forces state 1, so this same pass creates one.
                    if (this@PerformanceSampler.state != 1 && frameInfo == null) {
                        this@PerformanceSampler.state = 1
                    }
                    if (this@PerformanceSampler.state == 2) {
                        if (collectCpuRate) {
                            frameInfo?.addCpuRate(readCpuInfo())
                        }
                        if (reportImmediately) {
                            frameInfo?.reportBlock(false)
                        } else {
                            // Queued entries are flushed once more than 10 are waiting, or when
                            // the loop ends.
                            frameInfo?.let { blockFrameQueue.offer(it) }
                        }
                        frameInfo = FrameInfo()
                        this@PerformanceSampler.state = 3
                    } else if (this@PerformanceSampler.state == 1) {
                        if (frameInfo == null) {
                            frameInfo = FrameInfo()
                        } else {
                            frameInfo?.reset()
                        }
                        if (collectCpuRate) {
                            frameInfo?.addCpuRate(readCpuInfo())
                        }
                        this@PerformanceSampler.state = 3
                        if (loggingEnabled) {
                            readMemoryInfo()
                        }

                    } else {
                        // Reached in states 3 and 4; the ANR report fires only once, until
                        // logBlock() or reset() changes the state.
                        frameInfo?.let {
                            if (it.isAnr() && this@PerformanceSampler.state != 4) {
                                if (collectCpuRate) {
                                    frameInfo?.addCpuRate(readCpuInfo())
                                }
                                frameInfo?.reportBlock(true)
                                this@PerformanceSampler.state = 4
                            }
                        }
                    }
                    val stackTrace = watchThread.stackTrace
                    if (stackTrace.isNotEmpty()) {
                        val element = stackTrace[0]
                        // A top frame of nativePollOnce means the looper is waiting for messages,
                        // so that trace is not recorded.
                        if (!TextUtils.equals(element.methodName, "nativePollOnce")) {
                            frameInfo?.addBlockTrace(stackTrace)
                        }
                    }
                    // When the queue is flushed, this pass skips its sleep.
                    if (blockFrameQueue.size > 10) {
                        reportBlock()
                    } else {
                        sleep(15)
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
            try {
                reportBlock()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun stopSample() {
            // This ends the loop whatever the sampling flag says.
            running = false
        }
    }

    override fun getCpuInfo(): String {
        return cpuUsageInfo
    }

    override fun getMemoryInfo(): String {
        return memoryUsageInfo
    }

    companion object {
        private const val EMPTY_STRING = ""
    }

    /**
     * Both flags read Config.LOGGING once, when the sampler is constructed.
     */
    private val reportImmediately = Config.LOGGING
    private val loggingEnabled = Config.LOGGING
}

/*
 * Hands out shared thread pools for each purpose, created on first use, plus single-thread pools
 * keyed by name. Each getter builds its ThreadPoolProxy once and returns that same proxy
 * afterwards. The proxy in turn builds its ThreadPoolExecutor on the first execute or submit and
 * builds a new one after stop. stopAll shuts down every executor but keeps the proxies, so later
 * tasks on the same proxy start a fresh executor. The fixed pools are guarded by the class lock
 * and the named pools by the lock on the singlePools map.
 */
package com.videogo.util;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 线程池管理：按用途分的几个共享线程池和按名称的单线程池
 */
public class ThreadManager {

    public static final String TAG = "ThreadManager";

    public static final String DEFAULT_SINGLE_POOL_NAME = "DEFAULT_SINGLE_POOL_NAME";

    /**
     * Read once when the class loads; only getPlayPool uses it.
     */
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    private static ThreadPoolProxy longPool;
    private static ThreadPoolProxy shortPool;
    private static ThreadPoolProxy downloadPool;
    private static ThreadPoolProxy playPool;
    private static ThreadPoolProxy prePlayPool;
    private static ThreadPoolProxy robotControlPool;
    /**
     * Entries are never removed, so each distinct name keeps its proxy for the life of the
     * process.
     */
    private static final Map<String, ThreadPoolProxy> singlePools = new HashMap<String, ThreadPoolProxy>();

    /**
     * 耗时任务（网络请求、文件读写等）
     */
    public static synchronized ThreadPoolProxy getLongPool() {
        if (longPool == null) {
            longPool = new ThreadPoolProxy("LONG_POOL", 5, 5, 5000L);
        }
        return longPool;
    }

    /**
     * 短任务
     */
    public static synchronized ThreadPoolProxy getShortPool() {
        if (shortPool == null) {
            shortPool = new ThreadPoolProxy("SHORT_POOL", 2, 2, 5000L);
        }
        return shortPool;
    }

    /**
     * 下载
     */
    public static synchronized ThreadPoolProxy getDownloadPool() {
        if (downloadPool == null) {
            downloadPool = new ThreadPoolProxy("DOWNLOAD_POOL", 3, 3, 5000L);
        }
        return downloadPool;
    }

    /**
     * 播放控制
     */
    public static synchronized ThreadPoolProxy getPlayPool() {
        // For example, 8 cores give 8 threads and 2 cores give 4. The size is computed on every
        // call but used only when the pool is first created.
        int size = Math.max(4, CPU_COUNT);
        if (playPool == null) {
            playPool = new ThreadPoolProxy("PLAY_POOL", size, size, 5000L);
        }
        return playPool;
    }

    /**
     * 预连接
     */
    public static synchronized ThreadPoolProxy getPrePlayPool() {
        if (prePlayPool == null) {
            prePlayPool = new ThreadPoolProxy("PRE_PLAY_POOL", 2, 2, 5000L);
        }
        return prePlayPool;
    }

    /**
     * 机器人控制
     */
    public static synchronized ThreadPoolProxy getRobotControlPool() {
        if (robotControlPool == null) {
            robotControlPool = new ThreadPoolProxy("ROBOT_CONTROL_POOL", 1, 1, 5000L);
        }
        return robotControlPool;
    }

    /**
     * 默认单线程池
     */
    public static ThreadPoolProxy getSinglePool() {
        return getSinglePool(DEFAULT_SINGLE_POOL_NAME);
    }

    /**
     * 按名称的单线程池，同名共用一个，任务按提交顺序执行
     */
    public static ThreadPoolProxy getSinglePool(String name) {
        // Locking the map makes lookup and insert atomic, so two threads asking for the same name
        // get the same proxy and the tasks they submit run one after another.
        synchronized (singlePools) {
            ThreadPoolProxy pool = singlePools.get(name);
            if (pool == null) {
                pool = new ThreadPoolProxy(name, 1, 1, 5000L);
                singlePools.put(name, pool);
            }
            return pool;
        }
    }

    /**
     * 停止所有线程池（排队的任务丢弃，正在执行的中断）
     */
    public static void stopAll() {
        // Takes the same class lock as the synchronized static getters, so the fields read here
        // include pools those getters have created.
        synchronized (ThreadManager.class) {
            stop(longPool);
            stop(shortPool);
            stop(downloadPool);
            stop(playPool);
            stop(prePlayPool);
            stop(robotControlPool);
        }
        synchronized (singlePools) {
            for (ThreadPoolProxy pool : singlePools.values()) {
                stop(pool);
            }
        }
    }

    private static void stop(ThreadPoolProxy pool) {
        if (pool != null) {
            // The proxy clears its executor but stays registered, so it can still be used
            // afterwards.
            pool.stop();
        }
    }

    /**
     * 线程池代理：线程池在首次使用时创建，stop 之后再用会重新创建
     */
    public static class ThreadPoolProxy {

        private final String name;
        private final int corePoolSize;
        private final int maximumPoolSize;
        private final long keepAliveTime;
        private ThreadPoolExecutor pool;

        public ThreadPoolProxy(String name, int corePoolSize, int maximumPoolSize, long keepAliveTime) {
            this.name = name;
            this.corePoolSize = corePoolSize;
            this.maximumPoolSize = maximumPoolSize;
            this.keepAliveTime = keepAliveTime;
        }

        public synchronized ThreadPoolExecutor getThreadPool() {
            // The isShutdown check also covers an executor that a caller shut down directly
            // through the reference returned here.
            if (pool == null || pool.isShutdown()) {
                final AtomicInteger count = new AtomicInteger();
                // Because the LinkedBlockingQueue is unbounded, ThreadPoolExecutor never grows
                // past corePoolSize. Extra tasks wait in the queue instead, so maximumPoolSize has
                // no effect.
                pool = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, TimeUnit.MILLISECONDS,
                        new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable r) {
                        // Threads are named like LONG_POOL-1, LONG_POOL-2. The counter belongs to
                        // each executor, so numbering starts again after a rebuild.
                        Thread thread = new Thread(r, name + "-" + count.incrementAndGet());
                        // Daemon threads do not keep the JVM alive when only pool threads remain.
                        thread.setDaemon(true);
                        return thread;
                    }
                });
                // Core threads exit after keepAliveTime milliseconds of idleness (5000 in every
                // getter), so an idle pool holds no threads.
                pool.allowCoreThreadTimeOut(true);
            }
            return pool;
        }

        public void execute(Runnable runnable) {
            if (runnable != null) {
                // A null task is ignored. The executor is fetched under the proxy lock, but the
                // task is handed over outside it.
                getThreadPool().execute(runnable);
            }
        }

        public Future<?> submit(Runnable runnable) {
            if (runnable == null) {
                return null;
            }
            // An exception thrown by the task is captured in the returned Future instead of
            // reaching the thread.
            return getThreadPool().submit(runnable);
        }

        /**
         * 任务是否还在排队
         */
        public synchronized boolean contains(Runnable runnable) {
            // Only tasks still waiting are found; running or finished ones give false. submit
            // queues a FutureTask wrapper, so a runnable passed to submit is not matched here or
            // by cancel; only runnables given to execute are.
            return pool != null && pool.getQueue().contains(runnable);
        }

        /**
         * 取消还在排队的任务
         */
        public synchronized void cancel(Runnable runnable) {
            if (pool != null && !pool.isShutdown()) {
                pool.getQueue().remove(runnable);
            }
        }

        public synchronized void stop() {
            if (pool != null && !pool.isShutdown()) {
                // shutdownNow interrupts running tasks and drops the queued ones.
                pool.shutdownNow();
            }
            // Clearing the field makes the next getThreadPool build a new executor.
            pool = null;
        }
    }
}

/*
 * Holds the one executor that SDK background tasks, such as the activation report and icon
 * downloads, are submitted to.
 */
package com.solsavio.gamesdk.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * SDK 后台任务共用的线程池
 */
public class SolsaVioThreadManager {

    /**
     * Numbers the threads "SolsaVio #1", "#2" and so on. It is atomic because the pool may create
     * threads concurrently.
     */
    private static final AtomicInteger mCount = new AtomicInteger(1);

    /**
     * 按需建线程、空闲 60 秒回收的线程池；线程为守护线程，不会拖住宿主进程退出
     */
    public static final ExecutorService THREAD_POOL_EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "SolsaVio #" + mCount.getAndIncrement());
            // Daemon threads do not keep the JVM alive, so queued work may be dropped when the
            // process ends.
            thread.setDaemon(true);
            return thread;
        }
    });

}

/*
 * A single lazily created instance holds two executors. One thread runs serial tasks one at a time
 * in submission order, and a cached pool runs parallel tasks on reused or new threads.
 */
package com.jalrevo.cloudsalebos.io;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 全局线程池：串行任务按提交顺序一个一个执行（打印等不能交错的活），并行任务各自执行
 */
public class ThreadPool {

    private static volatile ThreadPool instantiation;

    private final ExecutorService serialExecutor = Executors.newSingleThreadExecutor(new ThreadFactoryBuilder("SerialTask"));
    private final ExecutorService parallelExecutor = Executors.newCachedThreadPool(new ThreadFactoryBuilder("ParallelTask"));

    private ThreadPool() {
    }

    public static ThreadPool getInstantiation() {
        // The volatile field plus the second check inside the lock ensure that concurrent first
        // calls create only one instance.
        if (instantiation == null) {
            synchronized (ThreadPool.class) {
                if (instantiation == null) {
                    instantiation = new ThreadPool();
                }
            }
        }
        return instantiation;
    }

    public void addSerialTask(Runnable runnable) {
        serialExecutor.execute(runnable);
    }

    public void addParallelTask(Runnable runnable) {
        parallelExecutor.execute(runnable);
    }
}

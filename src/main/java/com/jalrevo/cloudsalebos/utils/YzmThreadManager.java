/*
 * Lazily creates one shared thread pool and returns that same instance on every later call.
 */
package com.jalrevo.cloudsalebos.utils;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class YzmThreadManager {
    private static ExecutorService executorService;

    /**
     * Synchronized so that two threads making the first call at once cannot each build a pool.
     */
    public static synchronized ExecutorService getExecutorService() {
        if (executorService == null) {
            // Runs five core threads and queues up to five tasks; when the queue is full it adds
            // threads up to twenty, and extra threads that sit idle end after sixty seconds.
            executorService = new ThreadPoolExecutor(5, 20, 60, TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(5));
        }
        return executorService;
    }
}

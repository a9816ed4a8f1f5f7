/*
 * Thread factory that names threads with a prefix and a running number and marks them as daemon
 * threads, so they do not keep the process alive.
 */
package com.jalrevo.cloudsalebos.io;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 按名字给线程编号（name-1、name-2...）的线程工厂，线程为守护线程
 */
public class ThreadFactoryBuilder implements ThreadFactory {

    private final String name;
    private final AtomicInteger count = new AtomicInteger();

    public ThreadFactoryBuilder(String name) {
        this.name = name;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        // The counter starts at zero, so the first thread is name-1 and the second is name-2.
        Thread thread = new Thread(runnable, name + "-" + count.incrementAndGet());
        thread.setDaemon(true);
        return thread;
    }
}

/*
 * Keeps one shared buffer for operation log entries: get() writes the previous entry to the day's
 * operate file, starts a new entry with a timestamp and hands the buffer back for the caller to
 * append to.
 */
package com.jalrevo.cloudsalebos.utils;

/**
 * 分类：操作日志
 * 用途：收银过程的操作记录。get() 返回记录用的缓冲区，调用方在后面 append 内容；
 * 每次 get() 先把上一次记下的内容写入日志文件夹下当天的 operate 文件，再以当前时间开始新的一条。
 */
public class WriteLogUtils {

    private static volatile WriteLogUtils instance;

    private final StringBuilder buffer = new StringBuilder();

    private WriteLogUtils() {
    }

    public static WriteLogUtils getInstance() {
        if (instance == null) {
            synchronized (WriteLogUtils.class) {
                if (instance == null) {
                    instance = new WriteLogUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 写出上一条后返回缓冲区，缓冲区已以当前时间开头
     */
    public synchronized StringBuilder get() {
        // An entry is only written when the next one starts or flush() is called, so the latest
        // entry stays in memory until then.
        flush();
        buffer.append(TimeUtils.getTimeByFormat(System.currentTimeMillis(), TimeUtils.yyyy_MM_dd_HH_mm_ss)).append(" ");
        return buffer;
    }

    /**
     * 把缓冲区里的内容写入当天的日志文件并清空
     */
    public synchronized void flush() {
        if (buffer.length() > 0) {
            String text = buffer.toString();
            if (text.endsWith("\n")) {
                text = text.substring(0, text.length() - 1);
            }
            FileUtils.appendLine("operate_" + TimeUtils.getCurrentDay2() + ".txt", text);
            buffer.setLength(0);
        }
    }
}

/*
 * Holds one object in a process-wide singleton so a sender can hand it to a receiver. getData does
 * not clear it, so the object stays until the next saveData.
 */
package com.jalrevo.cloudsalebos.utils;

/**
 * 界面之间传大数据(如拍下的人脸图片)：放进单例，由接收方取出，不走 Intent
 */
public class IntentLargeDataUtil {

    private static final IntentLargeDataUtil INSTANCE = new IntentLargeDataUtil();
    private Object data;

    private IntentLargeDataUtil() {
    }

    public static IntentLargeDataUtil getInstance() {
        return INSTANCE;
    }

    public synchronized void saveData(Object data) {
        this.data = data;
    }

    public synchronized Object getData() {
        return data;
    }
}

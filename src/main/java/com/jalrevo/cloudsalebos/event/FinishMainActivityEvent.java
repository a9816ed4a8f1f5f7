package com.jalrevo.cloudsalebos.event;

/**
 * 关闭主界面(锁屏界面退出时发送)
 */
public class FinishMainActivityEvent {
}

package com.jalrevo.cloudsalebos.bean;

/**
 * EventBus 事件：USB 设备有变化（插上/拔下打印机），打印设置页收到后重新扫描 USB 打印机
 */
public class UsbContactBean {
}

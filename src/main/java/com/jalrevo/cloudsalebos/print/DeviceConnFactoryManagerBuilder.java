/*
 * Builds one DeviceConnFactoryManager by writing each given value straight into its fields. Every
 * with-method sets one field on the same held object and returns the builder, so calls chain in
 * any order, and a later call for the same field overwrites the earlier one. Fields that are never
 * set keep whatever value the manager had after construction. build() hands back that same
 * instance, not a copy.
 */
package com.jalrevo.cloudsalebos.print;

import android.hardware.usb.UsbDevice;

/**
 * DeviceConnFactoryManager 的构建器
 */
public class DeviceConnFactoryManagerBuilder {

    /**
     * Created once per builder, so every with-method and every build() call act on this one
     * object.
     */
    private final DeviceConnFactoryManager manager = new DeviceConnFactoryManager();

    /**
     * Private, so builders are obtained only through aDeviceConnFactoryManager().
     */
    private DeviceConnFactoryManagerBuilder() {
    }

    public static DeviceConnFactoryManagerBuilder aDeviceConnFactoryManager() {
        return new DeviceConnFactoryManagerBuilder();
    }

    public DeviceConnFactoryManagerBuilder withCode(String code) {
        manager.code = code;
        return this;
    }

    public DeviceConnFactoryManagerBuilder withName(String name) {
        manager.name = name;
        return this;
    }

    public DeviceConnFactoryManagerBuilder withConnMethod(PrinterTypeEnum connMethod) {
        manager.connMethod = connMethod;
        return this;
    }

    public DeviceConnFactoryManagerBuilder withCommand(PrinterCommand command) {
        manager.command = command;
        return this;
    }

    public DeviceConnFactoryManagerBuilder withUsbName(String usbName) {
        manager.usbName = usbName;
        return this;
    }

    public DeviceConnFactoryManagerBuilder withUsbDevice(UsbDevice usbDevice) {
        manager.usbDevice = usbDevice;
        return this;
    }

    public DeviceConnFactoryManagerBuilder withSerialPortPath(String serialPortPath) {
        manager.serialPortPath = serialPortPath;
        return this;
    }

    public DeviceConnFactoryManagerBuilder withBaudrate(int baudrate) {
        manager.baudrate = baudrate;
        return this;
    }

    public DeviceConnFactoryManagerBuilder withIp(String ip) {
        manager.ip = ip;
        return this;
    }

    public DeviceConnFactoryManagerBuilder withPort(int port) {
        manager.port = port;
        return this;
    }

    /**
     * Calling build() twice returns the same object, and with-calls made after build() still
     * change it.
     */
    public DeviceConnFactoryManager build() {
        return manager;
    }
}

// Stand-in for com.sunmi.peripheral.printer.InnerPrinterCallback (Sunmi printer SDK, not served on
// Maven Central): told when the built-in printer service is connected or gone.
package com.sunmi.peripheral.printer;

public abstract class InnerPrinterCallback {

    protected abstract void onConnected(SunmiPrinterService service);

    protected abstract void onDisconnected();
}

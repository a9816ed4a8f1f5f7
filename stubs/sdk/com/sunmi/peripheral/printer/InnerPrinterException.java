// Stand-in for com.sunmi.peripheral.printer.InnerPrinterException (Sunmi printer SDK, not served on
// Maven Central): thrown when the built-in printer service cannot be bound.
package com.sunmi.peripheral.printer;

public class InnerPrinterException extends Exception {

    public InnerPrinterException(String message) {
        super(message);
    }
}

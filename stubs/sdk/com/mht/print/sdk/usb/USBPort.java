// Stand-in for the 美恒通 (MHT) printer SDK's USB port class (com.mht.print.sdk, not served on
// Maven Central): only the member this project calls. It looks at the device's own interfaces:
// a device counts as a printer when one of them is of the USB printer class (7).
package com.mht.print.sdk.usb;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;

public class USBPort {

    public static boolean isUsbPrinter(UsbDevice device) {
        if (device == null) {
            return false;
        }
        for (int i = 0; i < device.getInterfaceCount(); i++) {
            if (device.getInterface(i).getInterfaceClass() == UsbConstants.USB_CLASS_PRINTER) {
                return true;
            }
        }
        return false;
    }
}

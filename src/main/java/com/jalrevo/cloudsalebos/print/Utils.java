/*
 * Finds attached USB devices through the system UsbManager, shows short Toast messages and logs
 * device details. The USB helpers match or list devices by product and vendor id. They log
 * failures through WriteErrorLogUtils instead of throwing, and return null or an empty list.
 */
package com.jalrevo.cloudsalebos.print;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.widget.Toast;

import com.jalrevo.cloudsalebos.bean.UsbVPidBean;
import com.jalrevo.cloudsalebos.utils.DateUtils;
import com.jalrevo.cloudsalebos.utils.StringUtils;
import com.jalrevo.cloudsalebos.utils.WriteErrorLogUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Utils {
    /**
     * Created on the first toast call and then reused, so it keeps the Context given on that first
     * call.
     */
    private static Toast toast;

    /**
     * 通过jsonString中的productId、vendorId查找UsbDevice
     */
    public static UsbDevice getUsbDeviceFromName(Context context, String jsonString) {
        UsbVPidBean usbVPidBean;
        try {
            // Blank input returns null before any parsing or device query.
            if (StringUtils.isBlank(jsonString)) {
                return null;
            }
            usbVPidBean = new Gson().fromJson(jsonString, UsbVPidBean.class);
            UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
            HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();
            // getDeviceList returns a HashMap, whose iteration order is unspecified; with two
            // identical devices attached, which one is returned is not fixed.
            for (String name : deviceList.keySet()) {
                UsbDevice device = deviceList.get(name);
                // Both ids must match; for example, a parsed bean with productId 5 and vendorId 7
                // skips a device reporting product 5 and vendor 8.
                if (device.getProductId() == usbVPidBean.productId && device.getVendorId() == usbVPidBean.vendorId) {
                    return device;
                }
            }
        } catch (Throwable e) {
            WriteErrorLogUtils.writeErrorLog(e, "", "jsonString:" + jsonString, "getUsbDeviceFromName-报错");
        }

        return null;
    }

    public static List<UsbVPidBean> getUsbVpidBeans(Context context) {
        try {
            List<UsbVPidBean> usbVPidBeanList = new ArrayList<>();
            UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
            HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();
            for (String name : deviceList.keySet()) {
                UsbDevice usbDevice = deviceList.get(name);
                // Adds one entry per attached device, in map iteration order; the constructor
                // takes the product id first, then the vendor id.
                usbVPidBeanList.add(new UsbVPidBean(usbDevice.getProductId(), usbDevice.getVendorId()));
            }
            return usbVPidBeanList;
        } catch (Exception e) {
            WriteErrorLogUtils.writeErrorLog(e, "", "", "getUsbDeviceFromName-报错");
            return new ArrayList<>();
        }
    }

    public static void toast(Context context, String text) {
        if (toast == null) {
            toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
        }
        toast.show();
    }

    public static void printMUsbDevice(String title,UsbDevice mUsbDevice){
        try {
            if (mUsbDevice != null) {
                StringBuilder builder = new StringBuilder();
                builder.append("设备信息：\n");
                builder.append("title:" + title + "\n");
                builder.append("设备ID: ").append(mUsbDevice.getDeviceId());
                builder.append(",");
                builder.append("厂商ID: ").append(mUsbDevice.getVendorId());
                builder.append(",");
                builder.append("产品ID: ").append(mUsbDevice.getProductId());
                builder.append(",");
                builder.append("设备名称: ").append(mUsbDevice.getDeviceName());
                builder.append(",");
                builder.append("设备类型: ").append(mUsbDevice.getDeviceClass());
                builder.append(",");
                // getVersion exists only from API level 23, so older systems log the fixed text
                // instead of calling it.
                builder.append("版本: ").append(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? mUsbDevice.getVersion() : "未知");
                builder.append(",");
                WriteErrorLogUtils.writeErrorLog(null, DateUtils.getNowDateMMddHHmmss(),
                        "mUsbDevice-json:" + builder.toString(), "MainActivity-初始化打印机步骤-3:");
            } else {
                WriteErrorLogUtils.writeErrorLog(null, DateUtils.getNowDateMMddHHmmss(), "mUsbDevice 为空", "MainActivity-初始化打印机步骤-3:");
            }
        } catch (Throwable e) {
            WriteErrorLogUtils.writeErrorLog(e, "", "靓仔没权限", "Utils-printMUsbDevice");
        }
    }

}

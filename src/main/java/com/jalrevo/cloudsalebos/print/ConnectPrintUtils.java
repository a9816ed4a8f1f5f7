/*
 * Keeps the app's printers connected over USB, serial or network, holding one connection manager
 * per printer in a static map keyed by printer code that the static helpers also read. A caller
 * gets the single instance and calls initPrinter with the printer beans, which registers the
 * broadcast receiver once and builds a manager for each bean. It then calls connectionPrint,
 * addPrinterAndOpen or connectionPrintByCode to open ports on the thread pool. USB permission
 * results and attach or detach broadcasts come back through the receiver, which finds the manager
 * by vendor and product id and opens or closes its port, while onDestroy unregisters and closes
 * connected ports.
 */
package com.jalrevo.cloudsalebos.print;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.bean.UsbVPidBean;
import com.jalrevo.cloudsalebos.io.ThreadPool;
import com.jalrevo.cloudsalebos.utils.DateUtils;
import com.jalrevo.cloudsalebos.utils.SharedPreferencesUtils;
import com.jalrevo.cloudsalebos.utils.SpHelpUtils;
import com.jalrevo.cloudsalebos.utils.StringUtils;
import com.jalrevo.cloudsalebos.utils.UIUtils;
import com.jalrevo.cloudsalebos.utils.WriteErrorLogUtils;
import com.hjq.toast.Toaster;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class ConnectPrintUtils {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance to another thread.
     */
    private static volatile ConnectPrintUtils instance;

    /**
     * Taken from the first getInstance call only; later calls return the same instance and ignore
     * their context, and testPrinter expects it to be a BaseActivity.
     */
    private Context context;
    private List<PrinterBean> printerBeans;
    /**
     * Guards registerReceiver and unregisterReceiver so the receiver is registered at most once
     * per onDestroy cycle.
     */
    private boolean registerReceiver = false;

    /**
     * Static, so kickOutDrawerV2, getOneManager and the other static methods share the map the
     * instance fills; keys are printer codes, and a second printer with the same code replaces the
     * first.
     */
    private static Map<String, DeviceConnFactoryManager> connManagerMap;

    private ConnectPrintUtils(Context context) {
        this.context = context;
    }

    public static ConnectPrintUtils getInstance(Context context) {
        // First check skips the lock once the instance exists; the second check inside the lock
        // stops two racing threads from each building one.
        if (instance == null) {
            synchronized (ConnectPrintUtils.class) {
                if (instance == null) {
                    instance = new ConnectPrintUtils(context);
                }
            }
        }
        return instance;
    }

    public ConnectPrintUtils initPrinter(List<PrinterBean> printerBeans) {
        // The beans are kept, but every lookup afterwards goes through connManagerMap.
        this.printerBeans = printerBeans;
        try {
            // The intent filter covers the permission action used by the PendingIntent in
            // addPrinter, so the receiver must be registered before any permission request is
            // sent.
            if (!registerReceiver) {
                IntentFilter intentFilter = new IntentFilter("com.android.example.USB_PERMISSION");
                intentFilter.addAction("android.hardware.usb.action.USB_DEVICE_DETACHED");
                intentFilter.addAction("action_query_printer_state");
                intentFilter.addAction("action_connect_state");
                intentFilter.addAction("android.hardware.usb.action.USB_DEVICE_ATTACHED");
                //注册广播
                context.registerReceiver(receiver, intentFilter);
                registerReceiver = true;
            }
            WriteErrorLogUtils.writeErrorLog(null, DateUtils.getNowHmss() + "|" + "UsbVPidBeans-json:" + JSON.toJSONString(Utils.getUsbVpidBeans(context)), "printerBeans-json:" + JSON.toJSONString(printerBeans), "MainActivity-初始化打印机步骤-1:");
            // Starts an empty map on each call, so initPrinter replaces the whole set of managers
            // rather than adding to it.
            connManagerMap = new HashMap<>();
            addPrinter(printerBeans);
            // Logs the map after building so the log shows which printers were actually
            // registered, since USB printers with no matching device are left out.
            WriteErrorLogUtils.writeErrorLog(null, "" + DateUtils.getNowHmss(), "connManagerMap-json:" + getConnManagerMapStr(), "MainActivity-初始化打印机步骤-2:");
        } catch (Exception e) {
            WriteErrorLogUtils.writeErrorLog(e, "", "报错", "ConnectPrintUtils-initPrinter");
        }
        // Returns this so a call can be chained onto getInstance(...).initPrinter(...).
        return this;
    }

    /**
     * 添加多台打印机
     */
    private Map<String, DeviceConnFactoryManager> addPrinter(List<PrinterBean> printerBeans) {
        // Local map of only the managers added in this call, returned so addPrinterAndOpen opens
        // just the new printers while the static map keeps them all.
        Map<String, DeviceConnFactoryManager> connManagerMap = new HashMap<>();
        // Lazily creates the static map when it is null or empty, so addPrinter also works if
        // initPrinter has not run.
        if (CollectionUtils.isEmpty(ConnectPrintUtils.connManagerMap)) {
            ConnectPrintUtils.connManagerMap = new HashMap<>();
        }
        for (int i = 0; i < printerBeans.size(); i++) {
            // Each printer gets its own try block, so a bad bean is logged and skipped without
            // stopping the rest of the list.
            try {
                PrinterBean printerBean = printerBeans.get(i);
                // Print flag picks the link: 2 is USB, 3 is serial, 7 is network; any other value
                // adds nothing.
                switch (printerBeans.get(i).getPrintflag()) {
                    case 2:
                        String usbName = printerBean.getDivername();
                        UsbDevice usbDeviceFromName = Utils.getUsbDeviceFromName(this.context, usbName);
                        // A USB printer whose stored name matches no attached device is only
                        // logged and is not put in either map, so it cannot be opened until
                        // initPrinter or addPrinter runs again.
                        if (usbDeviceFromName == null) {
                            WriteErrorLogUtils.writeErrorLog(null, "", "usbName:" + usbName, "ConnectPrintUtils-error");
                        } else {
                            DeviceConnFactoryManager deviceConnFactoryManager = addUsbPrinter(printerBean);
                            UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
                            // Without permission the manager is still registered; the port is
                            // opened later by usbConn when the receiver gets the granted
                            // permission broadcast.
                            if (!usbManager.hasPermission(usbDeviceFromName))  {//没有权限则请求
                                PendingIntent mPermissionIntent = null;
                                // Android 12 and later reject a PendingIntent without a mutability
                                // flag, and the system must add the device and grant extras, so the
                                // newer branch uses FLAG_MUTABLE with an explicit package.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                    mPermissionIntent = PendingIntent.getBroadcast(this.context, 0, new Intent("com.android.example.USB_PERMISSION").setPackage(this.context.getPackageName()), PendingIntent.FLAG_MUTABLE);
                                } else {
                                    mPermissionIntent = PendingIntent.getBroadcast(this.context, 0, new Intent("com.android.example.USB_PERMISSION"), PendingIntent.FLAG_UPDATE_CURRENT);
                                }
                                usbManager.requestPermission(usbDeviceFromName, mPermissionIntent);
                            }
                            // Goes into both maps: the static one for later lookups and
                            // broadcasts, the local one for this call's return value.
                            ConnectPrintUtils.connManagerMap.put(deviceConnFactoryManager.getCode(), deviceConnFactoryManager);
                            connManagerMap.put(deviceConnFactoryManager.getCode(), deviceConnFactoryManager);
                            // This break leaves the switch after a successful USB add; the break
                            // below covers the not-found branch.
                            break;
                        }
                        break;
                    case 3:
                        DeviceConnFactoryManager deviceConnFactoryManager = addSerialPrinter(printerBean);
                        ConnectPrintUtils.connManagerMap.put(deviceConnFactoryManager.getCode(), deviceConnFactoryManager);
                        connManagerMap.put(deviceConnFactoryManager.getCode(), deviceConnFactoryManager);
                        break;
                    case 7:
                        deviceConnFactoryManager = addWifiPrinter(printerBean);
                        ConnectPrintUtils.connManagerMap.put(deviceConnFactoryManager.getCode(), deviceConnFactoryManager);
                        connManagerMap.put(deviceConnFactoryManager.getCode(), deviceConnFactoryManager);
                        break;
                }
            } catch (Throwable e) {
                WriteErrorLogUtils.writeErrorLog(e, "", "", "ConnectPrintUtils-addPrinter");
            }
        }
        // Empty when nothing could be built, for example when every bean had an unknown print flag
        // or a missing USB device.
        return connManagerMap;
    }

    /**
     * 生成默认一台打印机 之前的设置
     */
    public static PrinterBean getPrintBean() {
        // Builds the single preset printer from older saved settings, always as a USB printer with
        // code 000001, the code getOneManager looks up.
        String width = "58"; //默认宽度
        String printerType = SpHelpUtils.getPrinterType();
        // Maps the saved printer type to paper width in millimetres: "1" gives 58, "2" gives 76,
        // "3" gives 80, and any other value keeps the 58 default.
        switch (printerType) {
            case "1":
                width = "58";
                break;
            case "2":
                width = "76";
                break;
            case "3":
                width = "80";
                break;
        }
        String divername = SpHelpUtils.getUSBAddress();
        String usbVendorId = "";
        String usbProductId = "";
        // Only a saved address containing "VID" is parsed; otherwise vendor and product ids stay
        // as empty strings.
        if (!TextUtils.isEmpty(divername) && divername.length() > 0 && divername.contains("VID")) {
            // The vendor id is read from index 4 up to the first comma, so the address must begin
            // with a four-character prefix; for "VID:1155,PID:22304" this yields "1155".
            usbVendorId = divername.substring(4, divername.indexOf(","));
            // The product id runs from after the last colon to the "(" if one is present, else to
            // the end; "VID:1155,PID:22304(X)" and "VID:1155,PID:22304" both give "22304".
            usbProductId = divername.contains("(") ? divername.substring(divername.lastIndexOf(":") + 1, divername.indexOf("(")) : divername.substring(divername.lastIndexOf(":") + 1, divername.length());
        }
        PrinterBean printerBean = new PrinterBean();
        printerBean.setId(1);
        printerBean.setCode("000001");
        printerBean.setName("预置打印机");
        printerBean.setRemark("预置打印机");
        printerBean.setWidth(width); //打印的宽度
        printerBean.setStatus(1);
        printerBean.setOpername("系统管理员");
        printerBean.setPrinttype(1);
        printerBean.setStopflag(1);
        // Stores the ids as JSON text, for example {"productId":22304,"vendorId":1155}, the form
        // getDeviceManagerByDevice parses back into a UsbVPidBean.
        printerBean.setDivername("{\"productId\":" + usbProductId + ",\"vendorId\":" + usbVendorId + "}");//USB名称 格式为USB的VID和PID
        printerBean.setPrintflag(2); //usb连接
        printerBean.setFmflag(0);
        printerBean.setFmcount(1);
        printerBean.setFmtime(100);
        return printerBean;
    }

    /**
     * 测试打开打印机
     */
    public void testPrinter(PrinterBean printerBean) {
        // Builds a fresh manager for the bean without adding it to connManagerMap, opens its port,
        // and sends the test print bytes on the serial task queue so tests run one after another
        // off the calling thread.
        if (printerBean == null){
            return;
        }
        // This cast throws ClassCastException if the instance was created with a context that is
        // not a BaseActivity.
        BaseActivity context = (BaseActivity) this.context;
        ThreadPool.getInstantiation().addSerialTask(new Runnable() {
            @Override
            public void run() {
                DeviceConnFactoryManager deviceConnFactoryManager = null;
                WriteErrorLogUtils.writeErrorLog(null, "date:" + DateUtils.getNowHmss(), "JSON:" + printerBean.getDivername(), "测试打开打印机:" + printerBean.getName());
                switch (printerBean.getPrintflag()) {     //2-USB连接 、3-串口连接 、7-wk打印机
                    case 2:
                        deviceConnFactoryManager = addUsbPrinter(printerBean);
                        break;
                    case 3:
                        deviceConnFactoryManager = addSerialPrinter(printerBean);
                        break;
                    case 7:
                        deviceConnFactoryManager = addWifiPrinter(printerBean);
                        break;
                }
                if (deviceConnFactoryManager != null) {
                    // When the port does not open, nothing is sent.
                    if (!deviceConnFactoryManager.openPort()) {
                        return;
                    }
                    Vector<Byte> data;
                    data = EscTestPrintContent.getVectorByte(printerBean);
                    deviceConnFactoryManager.sendDataImmediately(data, null);
                }
            }
        });
    }

    private boolean checkYdyParam(PrinterBean printerBean) {
        // Returns false and shows a toast when the printer has no code yet, or when either the
        // pono or the chkno field is empty; true otherwise.
        if (StringUtils.isEmpty(printerBean.getCode())){
            Toaster.show("请先新增打印机才能测试打印！");
            return false;
        }
        if (StringUtils.isEmpty(printerBean.getPono()) || StringUtils.isEmpty(printerBean.getChkno())){
            Toaster.show("制造编号或校验码为空不能测试打印！");
            return false;
        }
        return true;
    }

    public void connectionPrint() {
        // Null and empty are treated the same, so this is safe to call before initPrinter has run.
        if (CollectionUtils.isEmpty(connManagerMap)) {
            Toaster.show("没有打印机需要连接");
            return;
        }
        WriteErrorLogUtils.writeErrorLog(null, "date:" + DateUtils.getNowHmss(), "", "ConnectPrintUtils-connectionPrint");
        // Each manager gets its own parallel task, so a slow or failing port does not hold up the
        // others.
        for (String key : connManagerMap.keySet()) {
            DeviceConnFactoryManager deviceConnFactoryManager = connManagerMap.get(key);
            ThreadPool.getInstantiation().addParallelTask(new Runnable() {
                @Override
                public void run() {
                    deviceConnFactoryManager.initPort();
                }
            });
        }
    }

    /**
     * 添加打印机并启动
     */
    public void addPrinterAndOpen(List<PrinterBean> printerBeans) {
        // Adds the new printers to the static map, then opens only those returned in this call's
        // map, by their codes.
        Map<String, DeviceConnFactoryManager> map = addPrinter(printerBeans);
        if (CollectionUtils.isNotEmpty(map)) {
            for (String code : map.keySet()) {
                connectionPrintByCode(code);
            }
        }
    }

    /**
     * 根据Code连接打印机
     */
    public void connectionPrintByCode(String code) {
        // An unknown code is ignored with no message.
        DeviceConnFactoryManager connFactoryManager = connManagerMap.get(code);
        if (connFactoryManager != null) {
            ThreadPool.getInstantiation().addParallelTask(new Runnable() {
                @Override
                public void run() {
                    connFactoryManager.initPort();
                }
            });
        }
    }

    /**
     * 移除打印机
     */
    public void removePrintByCode(String code) {
        // Closes the port before removing the entry, so no open manager is left unreachable in the
        // map.
        DeviceConnFactoryManager deviceConnFactoryManager = connManagerMap.get(code);
        if (deviceConnFactoryManager != null) {
            deviceConnFactoryManager.closePort();
            connManagerMap.remove(code);
        }
    }

    /**
     * USB 连接方式
     */
    public DeviceConnFactoryManager addUsbPrinter(PrinterBean printerBean) {
        DeviceConnFactoryManager deviceConnFactoryManager;
        // The USB device is resolved from the stored name now, so a device attached later is not
        // picked up by this manager.
        DeviceConnFactoryManagerBuilder deviceConnFactoryManagerBuilder = DeviceConnFactoryManagerBuilder.aDeviceConnFactoryManager()
                .withCode(printerBean.getCode())
                .withConnMethod(PrinterTypeEnum.USB)
                .withName(printerBean.getName())
                .withUsbName(printerBean.getDivername())
                .withUsbDevice(Utils.getUsbDeviceFromName(this.context, printerBean.getDivername()));  //设置具体的USB设备
        // USB uses ESC when the label type is 1 or the print type is 11, and TSC otherwise; so
        // label type 0 gives TSC here but ESC for serial and network printers.
        if (printerBean.getLabeltype() == 1 || printerBean.getPrinttype() == 11) {
            deviceConnFactoryManagerBuilder.withCommand(PrinterCommand.ESC);
        } else {
            deviceConnFactoryManagerBuilder.withCommand(PrinterCommand.TSC);
        }
        deviceConnFactoryManager = deviceConnFactoryManagerBuilder.build();
        return deviceConnFactoryManager;
    }

    /**
     * 串口打印
     */
    public DeviceConnFactoryManager addSerialPrinter(PrinterBean printerBean) {
        // The baud rate text is parsed before anything else, so a null or non-numeric value throws
        // NumberFormatException out of this method.
        int baudrate = Integer.parseInt(printerBean.getBaudname());
        String comno = printerBean.getComno();
        // With no serial port path set, no manager is built and null is returned.
        if (StringUtils.isNotEmpty(comno)) {
            DeviceConnFactoryManager deviceConnFactoryManager;
            DeviceConnFactoryManagerBuilder deviceConnFactoryManagerBuilder = DeviceConnFactoryManagerBuilder.aDeviceConnFactoryManager()
                    .withCode(printerBean.getCode())
                    .withConnMethod(PrinterTypeEnum.CK)
                    .withName(printerBean.getName())
                    .withBaudrate(baudrate)
                    .withCommand(PrinterCommand.ESC) //默认指令
                    .withSerialPortPath(comno); //设置串口号
            // Overrides the ESC default set in the chain above: label type 2 gives TSC, any other
            // value ESC.
            if (printerBean.getLabeltype() == 2) {
                deviceConnFactoryManagerBuilder.withCommand(PrinterCommand.TSC);
            } else {
                deviceConnFactoryManagerBuilder.withCommand(PrinterCommand.ESC);
            }
            deviceConnFactoryManager = deviceConnFactoryManagerBuilder.build();
            return deviceConnFactoryManager;
        }
        return null;
    }

    /**
     * wifi打印
     */
    public DeviceConnFactoryManager addWifiPrinter(PrinterBean printerBean) {
        DeviceConnFactoryManager deviceConnFactoryManager;
        DeviceConnFactoryManagerBuilder deviceConnFactoryManagerBuilder = DeviceConnFactoryManagerBuilder.aDeviceConnFactoryManager()
                .withName(printerBean.getName())
                .withCode(printerBean.getCode())
                .withConnMethod(PrinterTypeEnum.WK)
                .withIp(printerBean.getIp())
                .withPort((int) SharedPreferencesUtils.get("wifi_printer_port", 9100));   //默认端口9100
        // Label type 2 selects TSC, any other value ESC, the same rule the serial builder uses.
        if (printerBean.getLabeltype() == 2) {
            deviceConnFactoryManagerBuilder.withCommand(PrinterCommand.TSC);
        } else {
            deviceConnFactoryManagerBuilder.withCommand(PrinterCommand.ESC);
        }
        deviceConnFactoryManager = deviceConnFactoryManagerBuilder.build();
        return deviceConnFactoryManager;
    }

    /**
     * 根据Device获取指定Manager
     */
    public DeviceConnFactoryManager getDeviceManagerByDevice(UsbDevice usbDevice) {
        // Returns the first manager whose stored USB name parses to the same product and vendor id
        // as the device; null for a null device or an empty map.
        if (CollectionUtils.isEmpty(connManagerMap) || usbDevice == null) {
            return null;
        }
        for (String key : connManagerMap.keySet()) {
            DeviceConnFactoryManager deviceConnFactoryManager = connManagerMap.get(key);
            try {
                // Serial and network managers have no USB name and are skipped here.
                if (StringUtils.isBlank(deviceConnFactoryManager.getUsbName())) {
                    continue;
                }
                // A name that is not valid JSON for UsbVPidBean throws; it is logged and the
                // search moves on to the next manager.
                UsbVPidBean usbVPidBean = JSONObject.parseObject(deviceConnFactoryManager.getUsbName(), UsbVPidBean.class);
                // HashMap iteration order is not defined, so if two managers carry the same ids,
                // which one is returned is not fixed.
                if (usbVPidBean.productId == usbDevice.getProductId() && usbVPidBean.vendorId == usbDevice.getVendorId()) {
                    return deviceConnFactoryManager;
                }
            } catch (Exception e) {
                WriteErrorLogUtils.writeErrorLog(e, "", "", "getDeviceManagerByDevice-格式不对");
            }
        }
        return null;
    }

    /**
     * Same search as the UsbDevice overload, but with the ids passed in directly, so no device
     * object is needed.
     */
    public DeviceConnFactoryManager getDeviceManagerByDevice(int productId, int vendorId) {
        if (CollectionUtils.isEmpty(connManagerMap)) {
            return null;
        }
        for (String key : connManagerMap.keySet()) {
            DeviceConnFactoryManager deviceConnFactoryManager = connManagerMap.get(key);
            try {
                if (StringUtils.isBlank(deviceConnFactoryManager.getUsbName())) {
                    continue;
                }
                UsbVPidBean usbVPidBean = JSONObject.parseObject(deviceConnFactoryManager.getUsbName(), UsbVPidBean.class);
                if (usbVPidBean.productId == productId && usbVPidBean.vendorId == vendorId) {
                    return deviceConnFactoryManager;
                }
            } catch (Exception e) {
                WriteErrorLogUtils.writeErrorLog(e, "", "", "getDeviceManagerByDevice-格式不对");
            }
        }
        return null;
    }

    /**
     * 开启USB连接
     */
    private void usbConn(UsbDevice usbDevice) {
        // Runs after the permission grant; it finds the manager for the device and opens its port,
        // and a device with no matching manager is ignored.
        if (connManagerMap != null) {
            DeviceConnFactoryManager deviceConnFactoryManager = getDeviceManagerByDevice(usbDevice);
            WriteErrorLogUtils.writeErrorLog(null, "", "", "usbConn-权限");
            if (deviceConnFactoryManager != null) {
                deviceConnFactoryManager.openPort();
            }
            return;
        } else {
            Toaster.show("usbConn-没有相关打印机");
        }
    }

    /**
     * 同步打印
     */
    public void btnSynchronousPrint() {
        // Only managers with an open port count; the toast shows only when none is open.
        if (CollectionUtils.isEmpty(connManagerMap)) {
            Toaster.show("没有适合的打印机");
            return;
        }
        boolean isPrint = false;
        for (String key : connManagerMap.keySet()) {
            if (!connManagerMap.get(key).isOpenPort()) {
                continue;
            }
            isPrint = true;
            ThreadPool.getInstantiation().addParallelTask(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
        if (!isPrint) {
            Toaster.show("没有可用的打印机");
        }
    }

    public static Map<String, DeviceConnFactoryManager> getConnManagerMap() {
        // Hands out the static map itself, so changes made by a caller are seen by every other
        // user of this class.
        return connManagerMap;
    }

    /**
     * 获取一台打印机
     */
    public static DeviceConnFactoryManager getOneManager() {
        if (CollectionUtils.isEmpty(connManagerMap)) {
            return null;
        }
        // 000001 is the code getPrintBean gives the preset printer, so this returns that printer
        // or null if it was not registered.
        return connManagerMap.get("000001");
    }

    /**
     * 连接wk打印机
     */
    public void connectWkPrint() {
        if (CollectionUtils.isNotEmpty(connManagerMap)) {
            for (String key : connManagerMap.keySet()) {
                DeviceConnFactoryManager deviceConnFactoryManager = connManagerMap.get(key);
                // Compares the connection method's code with the network type's code, so only
                // network printers are pinged.
                if (deviceConnFactoryManager.getConnMethod().getCode() == PrinterTypeEnum.WK.getCode()) {
                    deviceConnFactoryManager.pingIp();
                }
            }
        }
    }

    public static String getConnManagerMapStr() {
        StringBuilder stringBuilder = new StringBuilder();
        if (CollectionUtils.isNotEmpty(connManagerMap)) {
            for (String key : connManagerMap.keySet()) {
                // One line per manager using its toSpDetail text; the result is an empty string
                // when the map is null or empty.
                stringBuilder.append("打印内容:" + connManagerMap.get(key).toSpDetail() + "\n");
            }
        }
        return stringBuilder.toString();
    }

    /**
     * 开启钱箱
     */
    public static void kickOutDrawerV2() {
        // The map is checked when the task runs rather than when it is queued, so a map changed in
        // between is what gets used.
        ThreadPool.getInstantiation().addSerialTask(new Runnable() {
            @Override
            public void run() {
                if (CollectionUtils.isEmpty(connManagerMap)) {
                    return;
                }
                // Sends the cash drawer bytes to every registered manager whether or not its port
                // is open, building a new byte vector for each one.
                for (String key : connManagerMap.keySet()) {
                    Vector<Byte> data;
                    data = BadEscPrintContent.openCashBoxByte();
                    DeviceConnFactoryManager connFactoryManager = connManagerMap.get(key);
                    connFactoryManager.sendDataImmediately(data, null);
                }
            }
        });
    }

    public void onDestroy() {
        // The flag stops a second unregisterReceiver call, which Android rejects with an
        // IllegalArgumentException when the receiver is not registered.
        if (registerReceiver) {
            try {
                context.unregisterReceiver(receiver);
                registerReceiver = false;
            } catch (Throwable e) {
                WriteErrorLogUtils.writeErrorLog(e, "注销广播异常", "", "");
                Toaster.show("销毁USB广播异常" + e.getMessage());
            }
        }
        // Closes only managers that report a live connection; the map entries are kept, so the map
        // still lists them after onDestroy.
        if (CollectionUtils.isNotEmpty(connManagerMap)) {
            for (String key : connManagerMap.keySet()) {

                DeviceConnFactoryManager deviceConnFactoryManager = connManagerMap.get(key);
                if (deviceConnFactoryManager.getConnState()) {
                    deviceConnFactoryManager.closePort();
                }
            }
        }
    }

    /**
     * Registered in initPrinter; each broadcast is mapped first to an index and then handled, and
     * any Throwable is logged so a bad intent does not crash the app.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String action = intent.getAction();
                // Actions with no case here, such as the printer state query, leave i at -1 and
                // match nothing in the second switch.
                int i = -1;
                switch (action) {
                    case "com.android.example.USB_PERMISSION":
                        i = 0;
                        break;
                    case "android.hardware.usb.action.USB_DEVICE_ATTACHED":
                        i = 1;
                        break;
                    case "android.hardware.usb.action.USB_DEVICE_DETACHED":
                        i = 2;
                        break;
                    case "action_connect_state":
                        i = 3;
                        break;
                }
                switch (i) {
                    case 0:
                        synchronized (this) {
                            // A denied request only shows a toast; the manager stays in the map
                            // with its port closed until permission is granted.
                            if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                                UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                                if (usbDevice != null) {
                                    usbConn(usbDevice);
                                }
                            } else {
                                Toaster.show("请给予访问USB权限");
                            }
                        }
                        break;
                    case 1:
                        UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                        // getDeviceManagerByDevice returns null for a null device or an unknown
                        // one, so only printers registered by initPrinter or addPrinter are
                        // reconnected on attach.
                        DeviceConnFactoryManager deviceConnFactoryManager = getDeviceManagerByDevice(usbDevice);
                        if (deviceConnFactoryManager != null) {
                            WriteErrorLogUtils.writeErrorLog(null, "date:" + DateUtils.getNowHmss(), "usb状态-ACTION_USB_DEVICE_ATTACHED:", "initPort()-1");
                            Utils.printMUsbDevice("ConnectPrintUtils", usbDevice);
                            // initPort is called directly on the receiver thread here, unlike
                            // connectionPrint, which uses the thread pool.
                            deviceConnFactoryManager.initPort();
                            Toaster.show(UIUtils.getString(R.string.connecting) + "\t" + deviceConnFactoryManager.getName());
                        }
                        break;
                    case 2:
                        UsbDevice usbDevice1 = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                        DeviceConnFactoryManager deviceConnFactoryManager1 = getDeviceManagerByDevice(usbDevice1);
                        if (deviceConnFactoryManager1 != null) {
                            WriteErrorLogUtils.writeErrorLog(null, "", "", "usb状态-断开连接");
                            // The manager stays in the map after detaching, so a later attach of
                            // the same device finds it and reconnects.
                            deviceConnFactoryManager1.closePort();
                            Toaster.show(UIUtils.getString(R.string.disconnect) + "\t" + deviceConnFactoryManager1.getName());
                        }
                        break;
                    case 3:
                        //连接状态广播
                        int state = intent.getIntExtra("state", -1);
                        String id = intent.getStringExtra("id");
                        UsbDevice usbDevice2 = intent.getParcelableExtra("device");
                        break;
                }
            } catch (Throwable e) {
                WriteErrorLogUtils.writeErrorLog(e, "", "", "BroadcastReceiver-报错");
            }
        }
    };
}

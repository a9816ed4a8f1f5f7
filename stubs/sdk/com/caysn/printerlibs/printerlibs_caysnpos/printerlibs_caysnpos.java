// Stand-in for the Caysn POS printer library (printerlibs_caysnpos, a JNA binding of a native
// library, not served on Maven Central): only the members this project calls. There is no printer:
// each opened handle collects the text it is sent, and a cut moves the collected text into
// printedTickets, so a test can read what was printed. Drawer kicks and beeps go to events.
package com.caysn.printerlibs.printerlibs_caysnpos;

import android.graphics.Bitmap;

import com.sun.jna.Pointer;
import com.sun.jna.ptr.IntByReference;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class printerlibs_caysnpos {

    public static final printerlibs_caysnpos INSTANCE = new printerlibs_caysnpos();

    /** 已切纸的小票，每张一条 */
    public static final List<String> printedTickets = Collections.synchronizedList(new ArrayList<>());
    /** 钱箱、蜂鸣等动作 */
    public static final List<String> events = Collections.synchronizedList(new ArrayList<>());

    private final Map<Pointer, StringBuilder> opened = new HashMap<>();
    private long nextPeer = 1;

    public interface on_btdevice_discovered_a_callback {
        void on_btdevice_discovered_a(String device_name, String device_address, Pointer private_data);
    }

    private synchronized Pointer open(String what) {
        // These handles are counted numbers rather than native memory. A JNA Pointer compares and
        // hashes by its address, so each handle works as a key in opened until it is closed.
        Pointer handle = new Pointer(nextPeer++);
        opened.put(handle, new StringBuilder());
        events.add("open " + what);
        return handle;
    }

    private synchronized StringBuilder page(Pointer handle) {
        return handle == null ? null : opened.get(handle);
    }

    private int append(Pointer handle, String text) {
        StringBuilder sb = page(handle);
        if (sb == null) {
            return 0;
        }
        synchronized (sb) {
            sb.append(text);
        }
        return 1;
    }

    /** 按 VID/PID 打开 USB 打印机 */
    public Pointer CaysnPos_OpenUsbVidPidStringA(String vid, String pid, int timeout) {
        return open("usb VID:" + vid + ",PID:" + pid);
    }

    /** 按地址连接蓝牙打印机 */
    public Pointer CaysnPos_OpenBT2ByConnectA(String address) {
        return open("bt " + address);
    }

    public synchronized void CaysnPos_Close(Pointer handle) {
        opened.remove(handle);
    }

    /** 蓝牙搜索：没有蓝牙设备，搜不到任何打印机 */
    public int CaysnPos_EnumBtDeviceA(int timeout, IntByReference device_count, on_btdevice_discovered_a_callback callback, Pointer private_data) {
        if (device_count != null) {
            device_count.setValue(0);
        }
        return 0;
    }

    public int CaysnPos_PrintTextInGBKW(Pointer handle, com.sun.jna.WString text) {
        return append(handle, text.toString());
    }

    public int CaysnPos_ResetPrinter(Pointer handle) {
        return page(handle) == null ? 0 : 1;
    }

    public int CaysnPos_SetMultiByteMode(Pointer handle) {
        return page(handle) == null ? 0 : 1;
    }

    public int CaysnPos_SetMultiByteEncoding(Pointer handle, int encoding) {
        return page(handle) == null ? 0 : 1;
    }

    public int CaysnPos_SetTextBold(Pointer handle, int bold) {
        return page(handle) == null ? 0 : 1;
    }

    public int CaysnPos_SetTextScale(Pointer handle, int widthScale, int heightScale) {
        return page(handle) == null ? 0 : 1;
    }

    public int CaysnPos_SetAlignment(Pointer handle, int alignment) {
        return page(handle) == null ? 0 : 1;
    }

    public int CaysnPos_FeedLine(Pointer handle, int lines) {
        StringBuilder nl = new StringBuilder();
        for (int i = 0; i < lines; i++) {
            nl.append("\r\n");
        }
        return append(handle, nl.toString());
    }

    public int CaysnPos_Beep(Pointer handle, int times, int millis) {
        if (page(handle) == null) {
            return 0;
        }
        events.add("beep " + times);
        return 1;
    }

    public int CaysnPos_KickOutDrawer(Pointer handle, int drawer, int onTime, int offTime) {
        if (page(handle) == null) {
            return 0;
        }
        events.add("drawer " + drawer);
        return 1;
    }

    /** 走纸半切：本张小票打印完成 */
    public int CaysnPos_FeedAndHalfCutPaper(Pointer handle) {
        StringBuilder sb = page(handle);
        if (sb == null) {
            return 0;
        }
        synchronized (sb) {
            printedTickets.add(sb.toString());
            sb.setLength(0);
        }
        return 1;
    }

    /** 打开着的句柄状态为 0（正常），其它为查询失败 */
    public long CaysnPos_QueryPrinterStatus(Pointer handle, int timeout) {
        return page(handle) == null ? -1 : 0;
    }

    public int CaysnPos_QueryPrintResult(Pointer handle, int timeout) {
        return page(handle) == null ? 0 : 1;
    }

    public static class CaysnPos_PrintRasterImage_Helper {
        public static int CaysnPos_PrintRasterImageFromBitmap(Pointer handle, int width, int height, Bitmap bitmap, int compressMethod) {
            // The bitmap is never read: the page gets only a placeholder line with the given width
            // and height.
            return INSTANCE.append(handle, "[图片 " + width + "x" + height + "]\r\n");
        }
    }

    /** 状态位：-1 表示查询失败，其余按位 */
    public static class PL_PRINTERSTATUS_Helper {
        public static boolean PL_PRINTERSTATUS_QUERYFAILED(long status) {
            return status == -1;
        }

        public static boolean PL_PRINTERSTATUS_OFFLINE(long status) {
            return status != -1 && (status & 0x01) != 0;
        }

        public static boolean PL_PRINTERSTATUS_COVERUP(long status) {
            return status != -1 && (status & 0x02) != 0;
        }

        public static boolean PL_PRINTERSTATUS_NOPAPER(long status) {
            return status != -1 && (status & 0x04) != 0;
        }

        public static boolean PL_PRINTERSTATUS_ERROR_OCCURED(long status) {
            return status != -1 && (status & 0x08) != 0;
        }

        public static boolean PL_PRINTERSTATUS_CUTTER_ERROR(long status) {
            return status != -1 && (status & 0x10) != 0;
        }

        public static boolean PL_PRINTERSTATUS_UNRECOVERABLE_ERROR(long status) {
            return status != -1 && (status & 0x20) != 0;
        }

        public static boolean PL_PRINTERSTATUS_DEGREE_OR_VOLTAGE_OVERRANGE(long status) {
            return status != -1 && (status & 0x40) != 0;
        }
    }
}

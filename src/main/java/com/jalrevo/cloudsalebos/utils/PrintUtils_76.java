/*
 * Prints wide-paper tickets on the Caysn receipt printer over USB or Bluetooth. Each public method
 * gets ticket lines from TicketTextUtils at wideWidth() and passes them to printLines. On
 * ThreadPool's serial thread, printLines picks the handle from the saved print type and sends
 * every line through the native library. Jobs therefore run one at a time in the order queued, and
 * any handle opening happens off the caller's thread. Only the stored-value ticket passes a
 * caller's copy count and opens the cash box.
 */
package com.jalrevo.cloudsalebos.utils;

import com.caysn.printerlibs.printerlibs_caysnpos.printerlibs_caysnpos;
import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.bean.MemberBean;
import com.jalrevo.cloudsalebos.bean.SaleDetailBean;
import com.jalrevo.cloudsalebos.bean.SalePayWayBean;
import com.jalrevo.cloudsalebos.bean.TackoutOrderBean;
import com.jalrevo.cloudsalebos.entity.ProductBean;
import com.jalrevo.cloudsalebos.io.ThreadPool;
import com.sun.jna.Pointer;
import com.sun.jna.WString;

import java.util.List;

/**
 * 76/80 热敏打印：与 PrintUtils_58 同一台普通(Caysn)打印机，按宽纸排版（TicketTextUtils）
 */
public class PrintUtils_76 {

    /**
     * 在串行线程上按打印方式（1 USB、2 蓝牙）取句柄，打印 copies 份，每份走纸、蜂鸣、半切；
     * openDrawer 时最后开钱箱
     */
    static void printLines(List<String> lines, int copies, boolean openDrawer) {
        ThreadPool.getInstantiation().addSerialTask(() -> {
            Pointer handle = null;
            // The handle is looked up inside the task, so a print-type change applies to jobs that
            // have not yet run. Any type other than "1" or "2" leaves handle null.
            switch (SpHelpUtils.getPrintType()) {
                case "1":
                    handle = InitPrintUtil.getUSBInstance();
                    break;
                case "2":
                    handle = InitPrintUtil.getBTInstance();
                    break;
            }
            // With no handle, the job ends without printing or opening the drawer.
            if (handle == null) {
                return;
            }
            for (int i = 0; i < copies; i++) {
                // Reset and multi-byte setup are sent again for each copy, so every copy starts
                // from the same printer state.
                printerlibs_caysnpos.INSTANCE.CaysnPos_ResetPrinter(handle);
                printerlibs_caysnpos.INSTANCE.CaysnPos_SetMultiByteMode(handle);
                printerlibs_caysnpos.INSTANCE.CaysnPos_SetMultiByteEncoding(handle, 0);
                for (String line : lines) {
                    // Each line goes out with CR LF, as a wide string, through the library's GBK
                    // text call.
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString(line + "\r\n"));
                }
                printerlibs_caysnpos.INSTANCE.CaysnPos_FeedLine(handle, 3);
                printerlibs_caysnpos.INSTANCE.CaysnPos_Beep(handle, 3, 300);
                printerlibs_caysnpos.INSTANCE.CaysnPos_FeedAndHalfCutPaper(handle);
            }
            if (openDrawer) {
                // The drawer opens once, after the last copy, through PrintUtils_58 using the same
                // handle.
                PrintUtils_58.kickOutDrawerInner(handle);
            }
        });
    }

    public static void printSellFlow(BaseActivity activity, String billno, String billid, String tableno, String billMoney,
                                     String getMoney, String returnMoney, String wipezeroMoney, String saleFlag,
                                     MemberBean memberBean, List<SaleDetailBean> saleDetailBeans, List<SalePayWayBean> payways,
                                     String memo, String disAmount, boolean practiceSaleFlag) {
        printLines(TicketTextUtils.sellFlow(TicketTextUtils.wideWidth(), billno, tableno, billMoney, getMoney, returnMoney,
                wipezeroMoney, saleFlag, memberBean, saleDetailBeans, payways, memo, disAmount, practiceSaleFlag), 1, false);
    }

    /**
     * 芯烨打印机：同一接口、同样的宽纸小票
     */
    public static void printXYSellFlow(BaseActivity activity, String billno, String billid, String tableno, String billMoney,
                                       String getMoney, String returnMoney, String wipezeroMoney, String saleFlag,
                                       MemberBean memberBean, List<SaleDetailBean> saleDetailBeans, List<SalePayWayBean> payways,
                                       String memo, String disAmount, boolean practiceSaleFlag) {
        printSellFlow(activity, billno, billid, tableno, billMoney, getMoney, returnMoney, wipezeroMoney, saleFlag, memberBean,
                saleDetailBeans, payways, memo, disAmount, practiceSaleFlag);
    }

    public static void printSellFlow_pre(BaseActivity activity, List<ProductBean> products, String totalPrice,
                                         boolean isRefundOrder, boolean isGd) {
        printLines(TicketTextUtils.sellFlowPre(TicketTextUtils.wideWidth(), products, totalPrice, isRefundOrder, isGd), 1, false);
    }

    public static void printTakeOutOrder80(BaseActivity activity, String takeoutName, TackoutOrderBean bean) {
        printLines(TicketTextUtils.takeOutOrder(TicketTextUtils.wideWidth(), takeoutName, bean), 1, false);
    }

    /**
     * 储值卡充值凭证，打印 copies 份后开钱箱
     */
    public static void printAddVipTicket(MemberBean memberBean, String recharge, String presentation, String payname,
                                         String time, int copies) {
        printLines(TicketTextUtils.addVipTicket(TicketTextUtils.wideWidth(), memberBean, recharge, presentation, payname, time), copies, true);
    }

    public static void printAddvipcard(MemberBean memberBean, String payway, String amount, String time) {
        printLines(TicketTextUtils.addVipCard(TicketTextUtils.wideWidth(), memberBean, payway, amount, time), 1, false);
    }
}

package com.jalrevo.cloudsalebos.utils;

import com.jalrevo.cloudsalebos.bean.BreakageBillBean;
import com.jalrevo.cloudsalebos.bean.PurchaseBean;
import com.jalrevo.cloudsalebos.bean.PurchaseInfoBean;
import com.caysn.printerlibs.printerlibs_caysnpos.printerlibs_caysnpos;
import com.sun.jna.Pointer;
import com.sun.jna.WString;
import java.util.Date;
import java.util.List;

/**
 * Static helpers that each print one kind of bill through the caysnpos library. All three methods
 * follow the same order: open the connection, set the style, print the header and title, print the
 * fields, detail rows and totals, then feed and beep.
 */
public class PrintUtils_58 {

    // ========================================报损========================================================

    public static void printBS(BreakageBillBean bean) {
        if (bean == null) {
            ToastUtils.showMessage("打印数据为空");
            return;
        }
        Pointer mPoint = Pointer.NULL;
        // The print type comes from settings: "1" opens USB and "2" opens Bluetooth. Any other
        // value, or a failed open, leaves mPoint as Pointer.NULL, and the error toast below is
        // shown.
        switch (SpHelpUtils.getPrintType()) {
            case "1":
                mPoint = InitPrintUtil.getUSBInstance();
                break;
            case "2":
                mPoint = InitPrintUtil.getBTInstance();
                break;
        }
        if (mPoint != Pointer.NULL) {
            LogUtils.e("普通打印进入成功");
            // A printer named "群索" gets none of these reset, encoding or style commands. The
            // matching style restore further down is skipped for it too, so the two checks must
            // stay in step.
            if (!"群索".equals(SpHelpUtils.getPrinterName())) {
                printerlibs_caysnpos.INSTANCE.CaysnPos_ResetPrinter(mPoint);
                printerlibs_caysnpos.INSTANCE.CaysnPos_SetMultiByteMode(mPoint);
                // The encoding is set only on printers other than "群索", before any text is sent,
                // so the GBK text below is handled as multi-byte.
                printerlibs_caysnpos.INSTANCE.CaysnPos_SetMultiByteEncoding(mPoint, 0);
                printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextBold(mPoint, 1);
                printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextScale(mPoint, 0, 1);
            }
            printHead(mPoint);
            String s = "报损单";
            // Only the first character of the title goes into the padding calculation, and the
            // full title is printed after it. For example, "报损单" is cut to "报" here, while "采购退货单"
            // is cut to "采购".
            s = s.substring(0, 1);
            s = getSpaceInfo(s, 16);
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(mPoint, new WString(s + "报损单" + "\r\n"));
            // This restores normal scale and no bold after the title. Anything printed before this
            // point, including printHead, still uses the bold, scaled style set above.
            if (!"群索".equals(SpHelpUtils.getPrinterName())) {
                printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextScale(mPoint, 0, 0);
                printerlibs_caysnpos.INSTANCE.CaysnPos_SetAlignment(mPoint, 0);
                printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextBold(mPoint, 0);
            }
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(mPoint, new WString("\r\n"));
            new Date().toLocaleString();

            printTitleInfo(mPoint);

            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(mPoint, new WString("业务单号:" + bean.getBillno() + "\r\n"));
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(mPoint, new WString("报损门店:" + SpHelpUtils.getCurrentStoreName() + "\r\n"));
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(mPoint, new WString("制单日期:" + bean.getCreatetime() + "\r\n"));
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(mPoint, new WString("制单人:" + bean.getCreatename() + "\r\n"));
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(mPoint, new WString("品名/条码  库存  报损数  报损金额" + "\r\n"));
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(mPoint, new WString("--------------------------------" + "\r\n"));


            List<BreakageBillBean.DetailListBean> detailList = bean.getDetailList();
            // Totals are doubles, so they print in Java's double form. For example, a quantity
            // total of 3 prints as "报损数量:3.0".
            double QTY = 0;
            double AMT = 0;

            // If the detail list is null, no rows are printed, and both totals print as 0.0.
            if (detailList != null)
                for (int i = 0; i < detailList.size(); i++) {
                    BreakageBillBean.DetailListBean d = detailList.get(i);
                    // The totals add up the 报损数 column (qty) and the amounts. Stock quantity is
                    // printed but never added to a total.
                    QTY = QTY + d.getQty();
                    AMT = AMT + d.getAmt();
                    getSpaceInfo(d.getProductcode(), 14);
                    String preNum0 = getSpaceInfo("" + d.getStockqty(), 6);
                    String preNum1 = getSpaceInfo("" + d.getQty(), 6);
                    String preNum2 = getSpaceInfo("" + d.getAmt(), 6);

                    // Each detail entry takes two lines: the index, name and unit, then the code
                    // and the three numbers. Each number's padding comes from that number's own
                    // text, so the padding and the printed value must use the same getter.
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(mPoint, new WString((i + 1) + ". " + d.getProductname() + "(" + d.getProductunit() + ")" + "\n" + d.getProductcode() + preNum0 + d.getStockqty() + preNum1 + d.getQty() + preNum2 + d.getAmt() + "\r\n"));

                }
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(mPoint, new WString("--------------------------------" + "\r\n"));
            // The padding is worked out from the whole "label plus total" text, so the amount
            // label starts after it.
            String preNum1 = getSpaceInfo("报损数量:" + QTY, 18);
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(mPoint, new WString("报损数量:" + QTY + preNum1 + "报损金额:" + AMT + "\r\n"));
            // The print date is the current time. It is separate from the creation date printed
            // above.
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(mPoint, new WString("打印日期:" + TimeUtils.getTimeByFormat(System.currentTimeMillis(), TimeUtils.yyyy_MM_dd_HH_mm_ss) + "\r\n"));
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(mPoint, new WString("\r\n"));

            printFootInfo(mPoint);
            //空3行用于撕纸
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(mPoint, new WString("\r\n"));
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(mPoint, new WString("\r\n"));
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(mPoint, new WString("\r\n"));
            // The beep comes last, after the three blank lines, so it sounds once the slip has
            // been fed out for tearing.
            printerlibs_caysnpos.INSTANCE.CaysnPos_Beep(mPoint, 3, 300);
        } else {
            // Reached when the print type matches neither "1" nor "2", or when opening the
            // connection gave Pointer.NULL. Nothing is printed.
            LogUtils.e("普通打印进入失败");
            ToastUtils.showMessage("打印机初始化错误！");
        }
    }

    // ========================================采购退货单打印========================================================
    public static void printCGReturn(PurchaseBean.ListBean mCGbean, PurchaseInfoBean mDetailBean) {
        if (mCGbean == null) {
            ToastUtils.showMessage("打印数据为空");
            return;
        }
        Pointer mPoint = Pointer.NULL;
        switch (SpHelpUtils.getPrintType()) {
            case "1":
                mPoint = InitPrintUtil.getUSBInstance();
                break;
            case "2":
                mPoint = InitPrintUtil.getBTInstance();
                break;
        }
        LogUtils.e("普通打印是否连接成功" + (mPoint != Pointer.NULL));
        if (mPoint != Pointer.NULL) {
            LogUtils.e("普通打印进入成功");
            if (!"群索".equals(SpHelpUtils.getPrinterName())) {
                printerlibs_caysnpos.INSTANCE.CaysnPos_ResetPrinter(mPoint);
                printerlibs_caysnpos.INSTANCE.CaysnPos_SetMultiByteMode(mPoint);
                printerlibs_caysnpos.INSTANCE.CaysnPos_SetMultiByteEncoding(mPoint, 0);
                printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextBold(mPoint, 1);
                printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextScale(mPoint, 0, 1);
            }
            printHead(mPoint);
            String s = "采购退货单";
            s = s.substring(0, 2);
            s = getSpaceInfo(s, 16);
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(mPoint, new WString(s + "采购退货单" + "\r\n"));
            if (!"群索".equals(SpHelpUtils.getPrinterName())) {
                printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextScale(mPoint, 0, 0);
                printerlibs_caysnpos.INSTANCE.CaysnPos_SetAlignment(mPoint, 0);
                printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextBold(mPoint, 0);
            }
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(mPoint, new WString("\r\n"));
            new Date().toLocaleString();

            printTitleInfo(mPoint);

            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(mPoint, new WString("业务单号:" + mCGbean.getBillno() + "\r\n"));
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(mPoint, new WString("退货门店:" + SpHelpUtils.getCurrentStoreName() + "\r\n"));
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(mPoint, new WString("制单日期:" + mCGbean.getCreatetime() + "\r\n"));
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(mPoint, new WString("制单人:" + mCGbean.getCreatename() + "\r\n"));
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(mPoint, new WString("名称/条码  数量  退货数  退货金额" + "\r\n"));
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(mPoint, new WString("--------------------------------" + "\r\n"));


            List<PurchaseInfoBean.DetailListBean> detailList = mDetailBean.getDetailList();
            double QTY = 0;
            double AMT = 0;

            if (detailList != null)
                for (int i = 0; i < detailList.size(); i++) {
                    PurchaseInfoBean.DetailListBean d = detailList.get(i);
                    // In a return, the 退货数 column shows orderedqty, so the returned-quantity total
                    // adds orderedqty rather than qty.
                    QTY = QTY + d.getOrderedqty();
                    AMT = AMT + d.getAmt();
                    getSpaceInfo(d.getBarcode(), 14);
                    // The 数量 column here shows qty, and it is not included in any total.
                    String preNum0 = getSpaceInfo("" + d.getQty(), 6);
                    String preNum1 = getSpaceInfo("" + d.getOrderedqty(), 6);
                    String preNum2 = getSpaceInfo("" + d.getAmt(), 6);

                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(mPoint, new WString((i + 1) + ". " + d.getProductname() + "(" + d.getUnit() + ")" + "\n" + d.getBarcode() + preNum0 + d.getQty() + preNum1 + d.getOrderedqty() + preNum2 + d.getAmt() + "\r\n"));

                }
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(mPoint, new WString("--------------------------------" + "\r\n"));
            String preNum1 = getSpaceInfo("退货数量:" + QTY, 18);
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(mPoint, new WString("退货数量:" + QTY + preNum1 + "退货金额:" + AMT + "\r\n"));
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(mPoint, new WString("打印日期:" + TimeUtils.getTimeByFormat(System.currentTimeMillis(), TimeUtils.yyyy_MM_dd_HH_mm_ss) + "\r\n"));
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(mPoint, new WString("\r\n"));

            printFootInfo(mPoint);
            //空3行用于撕纸
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(mPoint, new WString("\r\n"));
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(mPoint, new WString("\r\n"));
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(mPoint, new WString("\r\n"));
            printerlibs_caysnpos.INSTANCE.CaysnPos_Beep(mPoint, 3, 300);
        } else {
            LogUtils.e("普通打印进入失败");
            ToastUtils.showMessage("打印机初始化错误！");
        }
    }

    // ========================================采购入库单打印========================================================
    public static void printCGAdd(PurchaseBean.ListBean mCGbean, PurchaseInfoBean mDetailBean) {
        if (mCGbean == null) {
            ToastUtils.showMessage("打印数据为空");
            return;
        }
        Pointer mPoint = Pointer.NULL;
        switch (SpHelpUtils.getPrintType()) {
            case "1":
                mPoint = InitPrintUtil.getUSBInstance();
                break;
            case "2":
                mPoint = InitPrintUtil.getBTInstance();
                break;
        }
        if (mPoint != Pointer.NULL) {
            LogUtils.e("普通打印进入成功");
            if (!"群索".equals(SpHelpUtils.getPrinterName())) {
                printerlibs_caysnpos.INSTANCE.CaysnPos_ResetPrinter(mPoint);
                printerlibs_caysnpos.INSTANCE.CaysnPos_SetMultiByteMode(mPoint);
                printerlibs_caysnpos.INSTANCE.CaysnPos_SetMultiByteEncoding(mPoint, 0);
                printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextBold(mPoint, 1);
                printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextScale(mPoint, 0, 1);
            }
            printHead(mPoint);
            String s = "采购入库单";
            s = s.substring(0, 2);
            s = getSpaceInfo(s, 16);
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(mPoint, new WString(s + "采购入库单" + "\r\n"));
            if (!"群索".equals(SpHelpUtils.getPrinterName())) {
                printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextScale(mPoint, 0, 0);
                printerlibs_caysnpos.INSTANCE.CaysnPos_SetAlignment(mPoint, 0);
                printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextBold(mPoint, 0);
            }
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(mPoint, new WString("\r\n"));
            new Date().toLocaleString();

            printTitleInfo(mPoint);

            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(mPoint, new WString("业务单号:" + mCGbean.getBillno() + "\r\n"));
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(mPoint, new WString("入库门店:" + SpHelpUtils.getCurrentStoreName() + "\r\n"));
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(mPoint, new WString("制单日期:" + mCGbean.getCreatetime() + "\r\n"));
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(mPoint, new WString("制单人:" + mCGbean.getCreatename() + "\r\n"));
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(mPoint, new WString("--------------------------------" + "\r\n"));
            // Unlike the other two bills, the column header here has a separator line both above
            // and below it.
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(mPoint, new WString("品名/条码         数量  单价  小计" + "\r\n"));
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(mPoint, new WString("--------------------------------" + "\r\n"));

            List<PurchaseInfoBean.DetailListBean> detailList = mDetailBean.getDetailList();
            double QTY = 0;
            double AMT = 0;

            if (detailList != null)
                for (int i = 0; i < detailList.size(); i++) {
                    PurchaseInfoBean.DetailListBean d = detailList.get(i);
                    QTY = QTY + d.getQty();
                    AMT = AMT + d.getAmt();
                    getSpaceInfo(d.getBarcode(), 14);
                    String preNum0 = getSpaceInfo("" + d.getQty(), 6);
                    String preNum1 = getSpaceInfo("" + d.getPrice(), 6);
                    String preNum2 = getSpaceInfo("" + d.getAmt(), 6);

                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(mPoint, new WString((i + 1) + ". " + d.getProductname() + "(" + d.getUnit() + ")" + "\n" + d.getBarcode() + preNum0 + d.getQty() + preNum1 + d.getPrice() + preNum2 + d.getAmt() + "\r\n"));

                }
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(mPoint, new WString("--------------------------------" + "\r\n"));
            // Same padding rule as the other totals: the 18-width padding is worked out from
            // "总数量:" plus the total.
            String preNum1 = getSpaceInfo("总数量:" + QTY, 18);
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(mPoint, new WString("总数量:" + QTY + preNum1 + "总金额:" + AMT + "\r\n"));
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(mPoint, new WString("打印日期:" + TimeUtils.getTimeByFormat(System.currentTimeMillis(), TimeUtils.yyyy_MM_dd_HH_mm_ss) + "\r\n"));
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(mPoint, new WString("\r\n"));

            printFootInfo(mPoint);
            //空3行用于撕纸
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(mPoint, new WString("\r\n"));
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(mPoint, new WString("\r\n"));
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(mPoint, new WString("\r\n"));
            printerlibs_caysnpos.INSTANCE.CaysnPos_Beep(mPoint, 3, 300);
        } else {
            LogUtils.e("普通打印进入失败");
            ToastUtils.showMessage("打印机初始化错误！");
        }
    }
}

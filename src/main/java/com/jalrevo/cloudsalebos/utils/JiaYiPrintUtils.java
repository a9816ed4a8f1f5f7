/*
 * Prints sales, pre-print, takeout and stored-value tickets on a built-in PosPrinter. Each public
 * method asks TicketTextUtils for the ticket as text lines, using the fixed W58 width for the V58
 * variants and wideWidth() otherwise. It then hands the lines to print, which queues the job on
 * ThreadPool's serial thread. Tickets sent in a row therefore come out in order and do not
 * interleave. Only the stored-value ticket methods pass a caller's copy count and ask for the cash
 * box to open.
 */
package com.jalrevo.cloudsalebos.utils;

import android.content.Context;

import com.jalrevo.cloudsalebos.bean.MemberBean;
import com.jalrevo.cloudsalebos.bean.SaleDetailBean;
import com.jalrevo.cloudsalebos.bean.SalePayWayBean;
import com.jalrevo.cloudsalebos.bean.TackoutOrderBean;
import com.jalrevo.cloudsalebos.entity.ProductBean;
import com.jalrevo.cloudsalebos.io.ThreadPool;

import java.util.List;

import OnePlusOneAndroidSDK.Printer.PosPrinter;

/**
 * 嘉一一体机内置打印机（PosPrinter）：V58 方法为 58 纸排版，其余按设置的 76/80 纸宽
 */
public class JiaYiPrintUtils {

    private final Context context;
    private final PosPrinter posPrinter;

    public JiaYiPrintUtils(Context context, PosPrinter posPrinter) {
        this.context = context;
        this.posPrinter = posPrinter;
    }

    /**
     * Runs off the caller's thread. Each copy prints every line with its own newline, feeds three
     * blank lines and cuts. The drawer opens once, after the last copy, not once per copy. With
     * copies 0 nothing prints, but the drawer still opens when asked.
     */
    private void print(List<String> lines, int copies, boolean openDrawer) {
        ThreadPool.getInstantiation().addSerialTask(() -> {
            for (int i = 0; i < copies; i++) {
                for (String line : lines) {
                    posPrinter.PrintText(line + "\n");
                }
                posPrinter.PrintText("\n\n\n");
                posPrinter.CutPaper();
            }
            if (openDrawer) {
                posPrinter.OpenCashBox();
            }
        });
    }

    public void kickOutDrawerV2(Context context) {
        // Queued on the same serial thread as printing, so the drawer opens only after the tickets
        // already queued have finished.
        ThreadPool.getInstantiation().addSerialTask(posPrinter::OpenCashBox);
    }

    public void printSellFlow(Context context, String billno, String billid, String tableno, String billMoney,
                              String getMoney, String returnMoney, String wipezeroMoney, String saleFlag,
                              MemberBean memberBean, List<SaleDetailBean> saleDetailBeans, List<SalePayWayBean> payways,
                              String memo, String disAmount, boolean practiceSaleFlag) {
        // A sales ticket at the configured wide width: one copy, no drawer.
        print(TicketTextUtils.sellFlow(TicketTextUtils.wideWidth(), billno, tableno, billMoney, getMoney, returnMoney,
                wipezeroMoney, saleFlag, memberBean, saleDetailBeans, payways, memo, disAmount, practiceSaleFlag), 1, false);
    }

    public void printSellFlowV58(Context context, String billno, String billid, String tableno, String billMoney,
                                 String getMoney, String returnMoney, String wipezeroMoney, String saleFlag,
                                 MemberBean memberBean, List<SaleDetailBean> saleDetailBeans, List<SalePayWayBean> payways,
                                 String memo, String disAmount, boolean practiceSaleFlag) {
        // The same sales ticket laid out for 58 paper.
        print(TicketTextUtils.sellFlow(TicketTextUtils.W58, billno, tableno, billMoney, getMoney, returnMoney,
                wipezeroMoney, saleFlag, memberBean, saleDetailBeans, payways, memo, disAmount, practiceSaleFlag), 1, false);
    }

    public void printSellFlow_pre(Context context, List<ProductBean> products, String totalPrice, boolean isRefundOrder, boolean isGd) {
        print(TicketTextUtils.sellFlowPre(TicketTextUtils.wideWidth(), products, totalPrice, isRefundOrder, isGd), 1, false);
    }

    public void printSellFlow_preV58(Context context, List<ProductBean> products, String totalPrice, boolean isRefundOrder, boolean isGd) {
        print(TicketTextUtils.sellFlowPre(TicketTextUtils.W58, products, totalPrice, isRefundOrder, isGd), 1, false);
    }

    public void printTakeoutOrder(Context context, String takeoutName, TackoutOrderBean bean) {
        print(TicketTextUtils.takeOutOrder(TicketTextUtils.wideWidth(), takeoutName, bean), 1, false);
    }

    public void printTakeoutOrderV58(Context context, String takeoutName, TackoutOrderBean bean) {
        print(TicketTextUtils.takeOutOrder(TicketTextUtils.W58, takeoutName, bean), 1, false);
    }

    /**
     * 储值卡充值凭证，打印 copies 份后开钱箱
     */
    public void printAddVipTicket(MemberBean memberBean, String recharge, String presentation, String payname, String time, int copies) {
        print(TicketTextUtils.addVipTicket(TicketTextUtils.wideWidth(), memberBean, recharge, presentation, payname, time), copies, true);
    }

    public void printAddVipTicketV58(MemberBean memberBean, String recharge, String presentation, String payname, String time, int copies) {
        print(TicketTextUtils.addVipTicket(TicketTextUtils.W58, memberBean, recharge, presentation, payname, time), copies, true);
    }

    public void printAddvipcard(MemberBean memberBean, String payway, String amount, String time) {
        print(TicketTextUtils.addVipCard(TicketTextUtils.wideWidth(), memberBean, payway, amount, time), 1, false);
    }

    public void printAddvipcardV58(MemberBean memberBean, String payway, String amount, String time) {
        print(TicketTextUtils.addVipCard(TicketTextUtils.W58, memberBean, payway, amount, time), 1, false);
    }
}

/*
 * Prints receipts on the Sunmi built-in printer. Each public method gets the ticket lines from
 * TicketTextUtils at some paper width and passes them to print, which queues one job through
 * ThreadPool.addSerialTask. That job sends the lines to SunmiPrinterService, feeds and cuts the
 * paper, and may open the drawer. The 58 variants pass W58, the sale, pre-bill and takeout methods
 * pass wideWidth(), and the member voucher methods pass width().
 */
package com.jalrevo.cloudsalebos.utils;

import android.content.Context;

import com.jalrevo.cloudsalebos.bean.MemberBean;
import com.jalrevo.cloudsalebos.bean.SaleDetailBean;
import com.jalrevo.cloudsalebos.bean.SalePayWayBean;
import com.jalrevo.cloudsalebos.bean.TackoutOrderBean;
import com.jalrevo.cloudsalebos.entity.ProductBean;
import com.jalrevo.cloudsalebos.io.ThreadPool;
import com.sunmi.peripheral.printer.SunmiPrinterService;

import java.util.List;

/**
 * 商米内置打印机（SunmiPrinterService）：58 方法为 58 纸排版，其余按设置的 76/80 纸宽
 */
public class SunMiS2PrintUtils {

    private final Context context;
    private final SunmiPrinterService service;

    public SunMiS2PrintUtils(Context context, SunmiPrinterService service) {
        this.context = context;
        this.service = service;
    }

    /**
     * Each copy ends with three line feeds and a cut, so copies come out as separate slips. The
     * drawer opens once after all copies; with copies 0 nothing prints, but the drawer still opens
     * when asked.
     */
    private void print(List<String> lines, int copies, boolean openDrawer) {
        ThreadPool.getInstantiation().addSerialTask(() -> {
            for (int i = 0; i < copies; i++) {
                for (String line : lines) {
                    // Each line gets its own newline, so every entry starts a new printed line.
                    service.printText(line + "\n");
                }
                service.lineWrap(3);
                service.cutPaper();
            }
            if (openDrawer) {
                service.openDrawer();
            }
        });
    }

    public void kickOutDrawer() {
        // Goes through the same addSerialTask queue as the print jobs instead of calling the
        // service directly.
        ThreadPool.getInstantiation().addSerialTask(service::openDrawer);
    }

    public void printSellFlow(Context context, String billno, String billid, String tableno, String billMoney,
                              String getMoney, String returnMoney, String wipezeroMoney, String saleFlag,
                              MemberBean memberBean, List<SaleDetailBean> saleDetailBeans, List<SalePayWayBean> payways,
                              String memo, String disAmount, boolean practiceSaleFlag) {
        // One copy with the drawer left closed; the 58 variant differs only by passing W58.
        print(TicketTextUtils.sellFlow(TicketTextUtils.wideWidth(), billno, tableno, billMoney, getMoney, returnMoney,
                wipezeroMoney, saleFlag, memberBean, saleDetailBeans, payways, memo, disAmount, practiceSaleFlag), 1, false);
    }

    public void printSellFlow58(Context context, String billno, String billid, String tableno, String billMoney,
                                String getMoney, String returnMoney, String wipezeroMoney, String saleFlag,
                                MemberBean memberBean, List<SaleDetailBean> saleDetailBeans, List<SalePayWayBean> payways,
                                String memo, String disAmount, boolean practiceSaleFlag) {
        print(TicketTextUtils.sellFlow(TicketTextUtils.W58, billno, tableno, billMoney, getMoney, returnMoney,
                wipezeroMoney, saleFlag, memberBean, saleDetailBeans, payways, memo, disAmount, practiceSaleFlag), 1, false);
    }

    public void printSellFlow_pre(Context context, List<ProductBean> products, String totalPrice, boolean isRefundOrder, boolean isGd) {
        print(TicketTextUtils.sellFlowPre(TicketTextUtils.wideWidth(), products, totalPrice, isRefundOrder, isGd), 1, false);
    }

    public void printSellFlow_pre58(Context context, List<ProductBean> products, String totalPrice, boolean isRefundOrder, boolean isGd) {
        print(TicketTextUtils.sellFlowPre(TicketTextUtils.W58, products, totalPrice, isRefundOrder, isGd), 1, false);
    }

    public void printTakeOutOrder(Context context, String takeoutName, TackoutOrderBean bean) {
        print(TicketTextUtils.takeOutOrder(TicketTextUtils.wideWidth(), takeoutName, bean), 1, false);
    }

    public void printTakeOutOrder58(Context context, String takeoutName, TackoutOrderBean bean) {
        print(TicketTextUtils.takeOutOrder(TicketTextUtils.W58, takeoutName, bean), 1, false);
    }

    /**
     * 储值卡充值凭证，打印 copies 份后开钱箱，按设置的纸宽
     */
    public void printAddVipTicket(MemberBean memberBean, String recharge, String presentation, String payname, String time, int copies) {
        int width = TicketTextUtils.width();
        // This is the only method here that opens the drawer, and it does so after the last copy.
        print(TicketTextUtils.addVipTicket(width, memberBean, recharge, presentation, payname, time), copies, true);
    }

    public void printAddvipcard(MemberBean memberBean, String payway, String amount, String time) {
        int width = TicketTextUtils.width();
        // Takes its width from the same place as the voucher above, but prints one copy with no
        // drawer.
        print(TicketTextUtils.addVipCard(width, memberBean, payway, amount, time), 1, false);
    }
}

/*
 * Formats tickets with TicketTextUtils at the wide paper width and prints them line by line on the
 * serial printer held by ZQInitPrintUtil. Every public method goes through print, which hands the
 * whole job to ThreadPool's addSerialTask as one task, so a ticket's lines, its copies and the
 * drawer pulse run together in that task.
 */
package com.jalrevo.cloudsalebos.utils;

import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.bean.MemberBean;
import com.jalrevo.cloudsalebos.bean.SaleDetailBean;
import com.jalrevo.cloudsalebos.bean.SalePayWayBean;
import com.jalrevo.cloudsalebos.bean.TackoutOrderBean;
import com.jalrevo.cloudsalebos.entity.ProductBean;
import com.jalrevo.cloudsalebos.io.ThreadPool;

import java.util.List;

/**
 * 智崎 76/80 小票：经 ZQInitPrintUtil 串口打印，宽纸排版（TicketTextUtils）
 */
public class ZQPrintUtils_76 {

    private static void print(List<String> lines, int copies, boolean openDrawer) {
        // Each copy prints every line, then feeds and cuts. With copies of 0 nothing is printed,
        // but the drawer still opens if openDrawer is true.
        ThreadPool.getInstantiation().addSerialTask(() -> {
            for (int i = 0; i < copies; i++) {
                for (String line : lines) {
                    ZQInitPrintUtil.getInstance().printLineText(line);
                }
                ZQInitPrintUtil.getInstance().cutPaper();
            }
            // The drawer opens once after all copies, not once per copy.
            if (openDrawer) {
                ZQInitPrintUtil.getInstance().openCashBox();
            }
        });
    }

    public static void printSellFlow(BaseActivity activity, String billno, String billid, String tableno, String billMoney,
                                     String getMoney, String returnMoney, String wipezeroMoney, String saleFlag,
                                     MemberBean memberBean, List<SaleDetailBean> saleDetailBeans, List<SalePayWayBean> payways,
                                     String memo, String disAmount, boolean practiceSaleFlag) {
        print(TicketTextUtils.sellFlow(TicketTextUtils.wideWidth(), billno, tableno, billMoney, getMoney, returnMoney,
                wipezeroMoney, saleFlag, memberBean, saleDetailBeans, payways, memo, disAmount, practiceSaleFlag), 1, false);
    }

    public static void printSellFlow_pre(BaseActivity activity, List<ProductBean> products, String totalPrice,
                                         boolean isRefundOrder, boolean isGd) {
        print(TicketTextUtils.sellFlowPre(TicketTextUtils.wideWidth(), products, totalPrice, isRefundOrder, isGd), 1, false);
    }

    public static void printTakeOutOrder80(BaseActivity activity, String takeoutName, TackoutOrderBean bean) {
        print(TicketTextUtils.takeOutOrder(TicketTextUtils.wideWidth(), takeoutName, bean), 1, false);
    }

    /**
     * 储值卡充值凭证，打印 copies 份后开钱箱
     */
    public static void printAddVipTicket(MemberBean memberBean, String recharge, String presentation, String payname,
                                         String time, int copies) {
        // The only ticket here that uses a copy count and opens the cash drawer; e.g. copies 2
        // prints two cut slips, then sends one drawer pulse.
        print(TicketTextUtils.addVipTicket(TicketTextUtils.wideWidth(), memberBean, recharge, presentation, payname, time), copies, true);
    }

    public static void printAddvipcard(MemberBean memberBean, String payway, String amount, String time) {
        print(TicketTextUtils.addVipCard(TicketTextUtils.wideWidth(), memberBean, payway, amount, time), 1, false);
    }
}

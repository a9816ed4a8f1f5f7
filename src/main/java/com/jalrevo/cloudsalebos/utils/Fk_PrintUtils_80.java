/*
 * Uses the same print routing as the 58 mm class, but lays tickets out at width 48. Each method
 * renders text with TicketTextUtils and sends it through PrintUtils_76.printLines. It prints one
 * copy with the false flag, except the recharge voucher, which passes the caller's copies and
 * true.
 */
package com.jalrevo.cloudsalebos.utils;

import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.bean.MemberBean;
import com.jalrevo.cloudsalebos.bean.SaleDetailBean;
import com.jalrevo.cloudsalebos.bean.SalePayWayBean;
import com.jalrevo.cloudsalebos.bean.TackoutOrderBean;
import com.jalrevo.cloudsalebos.entity.ProductBean;

import java.util.List;

/**
 * 复坤/青松柏 80 小票：打印机走普通(Caysn)连接（InitPrintUtil 的 USB/蓝牙句柄），80 纸宽排版
 */
public class Fk_PrintUtils_80 {

    /**
     * This is a literal rather than a TicketTextUtils constant, so it has to be edited here if the
     * 80 mm layout width changes.
     */
    private static final int WIDTH = 48;

    public static void printSellFlow(BaseActivity activity, String billno, String billid, String tableno, String billMoney,
                                     String getMoney, String returnMoney, String wipezeroMoney, String saleFlag,
                                     MemberBean memberBean, List<SaleDetailBean> saleDetailBeans, List<SalePayWayBean> payways,
                                     String memo, String disAmount, boolean practiceSaleFlag) {
        // Same sellFlow builder as the 58 mm class; only the width argument differs.
        PrintUtils_76.printLines(TicketTextUtils.sellFlow(WIDTH, billno, tableno, billMoney, getMoney, returnMoney,
                wipezeroMoney, saleFlag, memberBean, saleDetailBeans, payways, memo, disAmount, practiceSaleFlag), 1, false);
    }

    public static void printSellFlow_Pre(BaseActivity activity, List<ProductBean> products, String totalPrice,
                                         boolean isRefundOrder, boolean isGd) {
        PrintUtils_76.printLines(TicketTextUtils.sellFlowPre(WIDTH, products, totalPrice, isRefundOrder, isGd), 1, false);
    }

    public static void printTakeOutPrinte80(BaseActivity activity, String takeoutName, TackoutOrderBean bean) {
        // Takeout tickets reuse the shared takeOutOrder builder with this width and a single copy.
        PrintUtils_76.printLines(TicketTextUtils.takeOutOrder(WIDTH, takeoutName, bean), 1, false);
    }

    /**
     * 储值卡充值凭证，打印 copies 份后开钱箱
     */
    public static void printAddVipTicket(MemberBean memberBean, String recharge, String presentation, String payname,
                                         String time, int copies) {
        PrintUtils_76.printLines(TicketTextUtils.addVipTicket(WIDTH, memberBean, recharge, presentation, payname, time), copies, true);
    }

    public static void printAddvipcard(MemberBean memberBean, String payway, String amount, String time) {
        PrintUtils_76.printLines(TicketTextUtils.addVipCard(WIDTH, memberBean, payway, amount, time), 1, false);
    }
}

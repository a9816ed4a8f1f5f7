/*
 * Each public method gets ticket lines from TicketTextUtils at width W58 and passes them through
 * cut, so every returned ticket ends in one CUT line. printAddVipTicket repeats this once per
 * copy, and the callers print the lines.
 */
package com.jalrevo.cloudsalebos.meituan;

import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.bean.MemberBean;
import com.jalrevo.cloudsalebos.bean.SaleDetailBean;
import com.jalrevo.cloudsalebos.bean.SalePayWayBean;
import com.jalrevo.cloudsalebos.entity.ProductBean;
import com.jalrevo.cloudsalebos.utils.TicketTextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 美团一体机小票内容（58 纸排版）：只生成行，交给 MeiTuanPrintUtil.printSpecFormatText 打印；
 * MeiTuanPrintUtil.CUT 一行表示一张小票结束（切纸）
 */
public class MTPrintUtils_58 {

    /**
     * 收银小票，注意台号在单号之前
     */
    public static List<String> printSellFlow(BaseActivity activity, String billno, String tableno, String billid, String billMoney,
                                             String getMoney, String returnMoney, String wipezeroMoney, String saleFlag,
                                             MemberBean memberBean, List<SaleDetailBean> saleDetailBeans,
                                             List<SalePayWayBean> payways, String memo, String disAmount) {
        // The lines come from sellFlow with the final flag set to false, and then get the cut
        // line.
        return cut(TicketTextUtils.sellFlow(TicketTextUtils.W58, billno, tableno, billMoney, getMoney, returnMoney, wipezeroMoney,
                saleFlag, memberBean, saleDetailBeans, payways, memo, disAmount, false));
    }

    public static List<String> printSellFlow_Pre(BaseActivity activity, List<ProductBean> products, String totalPrice,
                                                 boolean isRefundOrder, boolean isGd) {
        return cut(TicketTextUtils.sellFlowPre(TicketTextUtils.W58, products, totalPrice, isRefundOrder, isGd));
    }

    /**
     * 储值卡充值凭证 copies 份
     */
    public static List<String> printAddVipTicket(MemberBean memberBean, String recharge, String presentation, String payname,
                                                 String time, int copies) {
        // Each copy is a full ticket with its own CUT line: copies 2 gives two tickets and two
        // cuts, while copies 0 or less gives an empty list.
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < copies; i++) {
            lines.addAll(cut(TicketTextUtils.addVipTicket(TicketTextUtils.W58, memberBean, recharge, presentation, payname, time)));
        }
        return lines;
    }

    public static List<String> printAddvipcard(MemberBean memberBean, String payway, String amount, String time) {
        return cut(TicketTextUtils.addVipCard(TicketTextUtils.W58, memberBean, payway, amount, time));
    }

    /**
     * Appends to the given list itself and returns it, so the list from TicketTextUtils must be
     * mutable.
     */
    private static List<String> cut(List<String> lines) {
        lines.add(MeiTuanPrintUtil.CUT);
        return lines;
    }
}

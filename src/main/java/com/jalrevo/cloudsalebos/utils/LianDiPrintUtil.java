/*
 * Prints tickets through the bound Landi printer service and opens a cash box through a separately
 * set service. getInstance keeps one shared instance and builds a new one whenever
 * InitLianDiUtil.printer has changed, so printing follows the current binding. Each print method
 * gets ticket lines from TicketTextUtils and passes them to print, which queues the job on
 * ThreadPool's serial thread. The cash box belongs to one instance: a rebuilt instance starts
 * without one until setCashBox is called on it.
 */
package com.jalrevo.cloudsalebos.utils;

import android.content.Context;

import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.bean.MemberBean;
import com.jalrevo.cloudsalebos.bean.SaleDetailBean;
import com.jalrevo.cloudsalebos.bean.SalePayWayBean;
import com.jalrevo.cloudsalebos.bean.TackoutOrderBean;
import com.jalrevo.cloudsalebos.entity.ProductBean;
import com.jalrevo.cloudsalebos.io.ThreadPool;
import com.landi.print.service.LandiPrinter;

import java.util.List;

/**
 * 联迪一体机打印（LandiPrinter 服务），钱箱走 setCashBox 给的钱箱服务；58 方法为 58 纸排版，其余按设置的 76/80 纸宽
 */
public class LianDiPrintUtil {

    private static LianDiPrintUtil instance;

    private final Context context;
    private final LandiPrinter printer;
    private LandiPrinter cashBox;

    public LianDiPrintUtil(Context context, LandiPrinter printer) {
        this.context = context;
        this.printer = printer;
    }

    /**
     * 用当前绑定的联迪打印服务
     */
    public static synchronized LianDiPrintUtil getInstance(BaseActivity activity) {
        // Compares by reference, so any new service object yields a new instance. If the binding
        // is null, the new instance has no printer and its print calls only log an error.
        if (instance == null || instance.printer != InitLianDiUtil.printer) {
            instance = new LianDiPrintUtil(activity, InitLianDiUtil.printer);
        }
        return instance;
    }

    public void setCashBox(LandiPrinter cashBox) {
        this.cashBox = cashBox;
    }

    public void kickOutDrawerV2(BaseActivity activity) {
        // With no cash box set, nothing is queued and the call returns silently.
        if (cashBox != null) {
            ThreadPool.getInstantiation().addSerialTask(cashBox::openCashBox);
        }
    }

    private void print(List<String> lines, int copies, boolean openDrawer) {
        // Checked before queuing, so with no printer service nothing is queued at all, not even a
        // drawer opening.
        if (printer == null) {
            LogUtils.e("联迪打印服务未连接");
            return;
        }
        ThreadPool.getInstantiation().addSerialTask(() -> {
            for (int i = 0; i < copies; i++) {
                for (String line : lines) {
                    printer.printText(line + "\n");
                }
                printer.printText("\n\n\n");
                printer.cutPaper();
            }
            // cashBox is read when the task runs, so a cash box set after the job was queued is
            // still used.
            if (openDrawer && cashBox != null) {
                cashBox.openCashBox();
            }
        });
    }

    public void printSellFlow(Context context, String billno, String billid, String tableno, String billMoney,
                              String getMoney, String returnMoney, String wipezeroMoney, String saleFlag,
                              MemberBean memberBean, List<SaleDetailBean> saleDetailBeans, List<SalePayWayBean> payways,
                              String memo, String disAmount, boolean practiceSaleFlag) {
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

    /**
     * 预打/挂单小票，按设置的纸宽
     */
    public void printSellFlow_pre(Context context, List<ProductBean> products, String totalPrice, boolean isRefundOrder, boolean isGd) {
        // Uses TicketTextUtils.width(), the configured width, while the sales and takeout methods
        // use either wideWidth() or the fixed W58.
        int width = TicketTextUtils.width();
        print(TicketTextUtils.sellFlowPre(width, products, totalPrice, isRefundOrder, isGd), 1, false);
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
        print(TicketTextUtils.addVipTicket(width, memberBean, recharge, presentation, payname, time), copies, true);
    }

    public void printAddvipcard(MemberBean memberBean, String payway, String amount, String time) {
        int width = TicketTextUtils.width();
        print(TicketTextUtils.addVipCard(width, memberBean, payway, amount, time), 1, false);
    }
}

/*
 * Builds ESC-command tickets and sends them to every printer in ConnectPrintUtils' connection map.
 * Each print method queues one task with addSerialTask and returns before printing. Inside the
 * task it builds the ticket between beginTicket and endTicket, then calls sendToPrinters. Beans
 * and lists passed in are read only when the task runs, so they should stay unchanged until then.
 * openCashBoxByte only returns bytes and leaves sending to the caller.
 */
package com.jalrevo.cloudsalebos.print;

import android.text.TextUtils;

import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.bean.MemberBean;
import com.jalrevo.cloudsalebos.bean.OrderDetail;
import com.jalrevo.cloudsalebos.bean.SaleDetailBean;
import com.jalrevo.cloudsalebos.bean.SalePayWayBean;
import com.jalrevo.cloudsalebos.bean.TackoutOrderBean;
import com.jalrevo.cloudsalebos.entity.ProductBean;
import com.jalrevo.cloudsalebos.io.ThreadPool;
import com.jalrevo.cloudsalebos.utils.LogUtils;
import com.jalrevo.cloudsalebos.utils.SharedPreferencesUtils;
import com.jalrevo.cloudsalebos.utils.SpHelpUtils;
import com.jalrevo.cloudsalebos.utils.TimeUtils;
import com.example.gbprinter.command.EscCommand;
import com.example.gbprinter.command.LabelCommand;

import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * 通用打印机(ESC指令)小票内容：拼好ESC指令后发给ConnectPrintUtils里已连接的打印机
 */
public class BadEscPrintContent {

    /**
     * Separator line that every ticket uses around its header, item table and footer.
     */
    private static final String LINE = "--------------------------------\n";

    /**
     * 开钱箱指令
     */
    public static Vector<Byte> openCashBoxByte() {
        // Starts with printer initialization so earlier size or alignment settings don't carry
        // over. The returned vector still has to be sent by the caller.
        EscCommand esc = new EscCommand();
        esc.addInitializePrinter();
        esc.addGeneratePlus(LabelCommand.FOOT.F2, (byte) 255, (byte) 255);
        return esc.getCommand();
    }

    /**
     * 会员发行凭证
     */
    public static void printAddvipcard(final MemberBean memberBean, final String payway, final String amount, final String time) {
        ThreadPool.getInstantiation().addSerialTask(new Runnable() {
            @Override
            public void run() {
                // The member's fields and the operator name are read when the task runs, not when
                // this method is called.
                EscCommand esc = beginTicket("会员发行凭证");
                esc.addText("会员卡号:" + memberBean.getVipno() + "\n");
                esc.addText("会员姓名:" + memberBean.getVipname() + "\n");
                esc.addText("联系电话:" + memberBean.getMobile() + "\n");
                esc.addText("发行日期:" + time + "\n");
                esc.addText("付款方式:" + payway + "\n");
                esc.addText("收款金额:" + amount + "\n");
                esc.addText("操作员:" + SpHelpUtils.getCurrentUserName() + "\n");
                sendToPrinters(endTicket(esc));
            }
        });
    }

    /**
     * 储值卡充值凭证，打印copies份
     */
    public static void printAddVipTicket(final MemberBean mMemBean, final String recharge, final String presentation_amout,
                                         final String payname, final String time, final int copies) {
        ThreadPool.getInstantiation().addSerialTask(new Runnable() {
            @Override
            public void run() {
                // Each copy is a complete ticket with its own header, cut and send, so copies = 3
                // prints three separate vouchers; copies of 0 or less prints nothing.
                for (int i = 0; i < copies; i++) {
                    EscCommand esc = beginTicket("储值卡充值凭证");
                    esc.addText("卡 号:" + mMemBean.getVipno() + "\n");
                    esc.addText("持卡人:" + mMemBean.getVipname() + "\n");
                    esc.addText("充值金额:" + recharge + "\n");
                    esc.addText("赠送金额:" + presentation_amout + "\n");
                    esc.addText("储值余额:" + mMemBean.getNowmoney() + "\n");
                    esc.addText("付款方式:" + payname + "\n");
                    esc.addText("操作日期:" + time + "\n");
                    esc.addText("操作员:" + SpHelpUtils.getCurrentUserName() + "\n");
                    sendToPrinters(endTicket(esc));
                }
            }
        });
    }

    /**
     * 收银小票 / 退货凭证(saleFlag 为 "2")
     */
    public static void printSellFlow(BaseActivity activity, final String billno, final String billid, final String tableno,
                                     final String billMoney, final String getMoney, final String returnMoney,
                                     final String wipezeroMoney, final String saleFlag, final MemberBean memberBean,
                                     final List<SaleDetailBean> saleDetailBeans, final List<SalePayWayBean> payways,
                                     final String memo, final String disAmount, final boolean practiceSaleFlag) {
        ThreadPool.getInstantiation().addSerialTask(new Runnable() {
            @Override
            public void run() {
                // A saleFlag of 2 takes priority over practice mode. With saleFlag 1 and
                // practiceSaleFlag true the title is 收银小票(练习收银).
                String title = "2".equals(saleFlag) ? "退货凭证" : (practiceSaleFlag ? "收银小票(练习收银)" : "收银小票");
                EscCommand esc = beginTicket(title);
                esc.addText("单号:" + billno + "\n");
                // The table number follows the bill number and is printed only when non-empty.
                if (!TextUtils.isEmpty(tableno)) {
                    esc.addText("台号:" + tableno + "\n");
                }
                esc.addText("机号:" + SpHelpUtils.getCurrentMachNo() + "  收银员:" + SpHelpUtils.getCurrentUserName() + "\n");
                // The current time is printed, so a reprint shows the time of printing rather than
                // the time of sale.
                esc.addText("时间:" + TimeUtils.getTimeByFormat(System.currentTimeMillis(), TimeUtils.yyyy_MM_dd_HH_mm_ss) + "\n");
                esc.addText(LINE);
                esc.addText("序号 名称/条码  数量  单价  小计\n");
                esc.addText(LINE);
                if (saleDetailBeans != null) {
                    // Each item takes two lines: its number and name, then code, quantity, price
                    // and subtotal.
                    for (int i = 0; i < saleDetailBeans.size(); i++) {
                        SaleDetailBean saleDetailBean = saleDetailBeans.get(i);
                        esc.addText((i + 1) + ". " + saleDetailBean.getProductname() + "\n"
                                + saleDetailBean.getProductcode() + "  " + saleDetailBean.getQty() + "  "
                                + saleDetailBean.getRrprice() + "  " + saleDetailBean.getRramt() + "\n");
                    }
                }
                esc.addText(LINE);
                // Counts item rows, not quantities; two rows with quantities 3 and 1 print 总件数:2.
                // A null list prints 0.
                esc.addText("总件数:" + (saleDetailBeans == null ? 0 : saleDetailBeans.size()) + "  总金额:" + billMoney + "\n");
                esc.addText("抹零:" + wipezeroMoney + "  优惠额:" + disAmount + "\n");
                // Only the amount label changes for refunds; the amounts are printed exactly as
                // passed.
                esc.addText(("2".equals(saleFlag) ? "实退金额:" : "实收金额:") + getMoney + "  找零金额:" + returnMoney + "\n");
                esc.addText("支付方式:\n");
                if (payways != null) {
                    for (SalePayWayBean salePayWayBean : payways) {
                        esc.addText("        " + salePayWayBean.getPayname() + "  " + salePayWayBean.getPayamt() + "\n");
                    }
                }
                // The member block is printed only when a member is attached to the sale.
                if (memberBean != null) {
                    esc.addText(LINE);
                    esc.addText("会员卡号:" + memberBean.getVipname() + "(" + memberBean.getVipno() + ")\n");
                    esc.addText("储卡余额:" + memberBean.getNowmoney() + "\n");
                    esc.addText("累计积分:" + memberBean.getNowpoint() + "\n");
                }
                // A null or empty memo prints no line.
                if (!TextUtils.isEmpty(memo)) {
                    esc.addText("备注:" + memo + "\n");
                }
                sendToPrinters(endTicket(esc));
            }
        });
    }

    /**
     * 预打 / 挂单小票
     */
    public static void printSellFlow_Pre(BaseActivity activity, final List<ProductBean> mListDetail, final String totalPrice,
                                         final boolean isRefundOrder, final boolean isGd) {
        ThreadPool.getInstantiation().addSerialTask(new Runnable() {
            @Override
            public void run() {
                // A refund that is also held gives 退货凭证(挂单); a plain pre-print gives 收银小票.
                String title = (isRefundOrder ? "退货凭证" : "收银小票") + (isGd ? "(挂单)" : "");
                EscCommand esc = beginTicket(title);
                esc.addText(isGd ? "------------挂单小票-----------\n" : "------------预打小票-----------\n");
                esc.addText("序号 名称/条码  数量  单价  小计\n");
                esc.addText(LINE);
                if (mListDetail != null) {
                    for (int i = 0; i < mListDetail.size(); i++) {
                        ProductBean bean = mListDetail.get(i);
                        esc.addText((i + 1) + ". " + bean.getName() + "\n"
                                + bean.getBarcode() + "  " + bean.getQty() + "  "
                                + bean.getUnitPrice() + "  " + bean.getFinalPrice() + "\n");
                    }
                }
                esc.addText(LINE);
                // As on the sale ticket, this counts rows, not quantities.
                esc.addText("总件数:" + (mListDetail == null ? 0 : mListDetail.size()) + "  总金额:" + totalPrice + "\n");
                esc.addText((isGd ? "挂单时间:" : "预打时间:")
                        + TimeUtils.getTimeByFormat(System.currentTimeMillis(), TimeUtils.yyyy_MM_dd_HH_mm_ss) + "\n");
                sendToPrinters(endTicket(esc));
            }
        });
    }

    /**
     * 外卖订单小票
     */
    public static void printTakeOutOrder58(BaseActivity activity, final String takeoutName, final TackoutOrderBean bean) {
        ThreadPool.getInstantiation().addSerialTask(new Runnable() {
            @Override
            public void run() {
                // The title is the takeout name, a space, #, and the order's sort number, printed
                // double height like other titles.
                EscCommand esc = beginTicket(takeoutName + " #" + bean.getSort());
                esc.addText("订单号:" + bean.getOrderview() + "\n");
                esc.addText("下单时间:" + bean.getOrdercreatetime() + "\n");
                esc.addText(LINE);
                esc.addText("名称          数量  单价  小计\n");
                // A null detail list prints the column header with no item lines.
                List<OrderDetail> detail = bean.getDetail();
                if (detail != null) {
                    for (OrderDetail orderDetail : detail) {
                        esc.addText(orderDetail.getName() + "\n" + orderDetail.getCode() + "  " + orderDetail.getQty() + "  "
                                + orderDetail.getPrice() + "  " + orderDetail.getTotal() + "\n");
                    }
                }
                esc.addText(LINE);
                esc.addText("包装费:" + bean.getPackageamt() + "  配送费:" + bean.getDeliverfee() + "\n");
                esc.addText("商家优惠:" + bean.getShopfavour() + "  平台优惠:" + bean.getTakeoutfavour() + "\n");
                esc.addText("订单金额:" + bean.getRramt() + "  实付:" + bean.getRealamt() + "\n");
                esc.addText(LINE);
                esc.addText("顾客:" + bean.getCustomer() + "\n");
                esc.addText("电话:" + bean.getPhonelist() + "\n");
                esc.addText("地址:" + bean.getAddress() + "\n");
                // The memo line appears only when the order has a non-empty memo.
                if (!TextUtils.isEmpty(bean.getMemo())) {
                    esc.addText("备注:" + bean.getMemo() + "\n");
                }
                sendToPrinters(endTicket(esc));
            }
        });
    }

    /**
     * 初始化、居中放大打印门店名和标题，之后恢复左对齐正常字号
     */
    private static EscCommand beginTicket(String title) {
        // The store_name_set setting overrides the current store name when it is set; if it is
        // missing or empty, SpHelpUtils' store name is used.
        String storeName = (String) SharedPreferencesUtils.get("store_name_set", "");
        if (TextUtils.isEmpty(storeName)) {
            storeName = SpHelpUtils.getCurrentStoreName();
        }
        EscCommand esc = new EscCommand();
        esc.addInitializePrinter();
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        esc.addText(storeName + "\n");
        // The title is printed at double height, then the size is reset, because otherwise every
        // following line would also print double height.
        esc.addSetCharcterSize(EscCommand.WIDTH_ZOOM.MUL_1, EscCommand.HEIGHT_ZOOM.MUL_2);
        esc.addText(title + "\n");
        esc.addSetCharcterSize(EscCommand.WIDTH_ZOOM.MUL_1, EscCommand.HEIGHT_ZOOM.MUL_1);
        // Alignment goes back to left for the body, since store name and title were centered.
        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
        esc.addText(LINE);
        return esc;
    }

    /**
     * 结尾：谢谢惠顾、走纸、切纸
     */
    private static Vector<Byte> endTicket(EscCommand esc) {
        esc.addText(LINE);
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        esc.addText("谢谢惠顾\n");
        // Feeds four lines before the cut so the last text is past the cutter.
        esc.addPrintAndFeedLines((byte) 4);
        esc.addCutPaper();
        return esc.getCommand();
    }

    /**
     * 发给每台已连接的打印机，成功失败都不处理
     */
    private static void sendToPrinters(Vector<Byte> data) {
        // The map is read at send time. With no printers connected, the ticket is logged and
        // dropped.
        Map<String, DeviceConnFactoryManager> connManagerMap = ConnectPrintUtils.getConnManagerMap();
        if (CollectionUtils.isEmpty(connManagerMap)) {
            LogUtils.e("通用打印机未连接");
            return;
        }
        // The same byte vector goes to every printer; each sendDataImmediately opens its port when
        // needed, and the empty callback ignores the outcome.
        for (String key : connManagerMap.keySet()) {
            connManagerMap.get(key).sendDataImmediately(data, new SOrFBack() {
                public void success(Object o) {
                }

                public void failure(Throwable throwable) {
                }
            });
        }
    }
}

/*
 * Formats receipts with TicketTextUtils, converts the lines to ESC/POS bytes and writes them to
 * the serial-port printer that init builds. Every print goes through send, which queues a task on
 * ThreadPool's serial queue. That task calls init first, so the shared manager is created on the
 * first print and openPort runs before each job. The 58 and 80 variants differ only in the width
 * passed to the formatter; the other methods use the width from settings.
 */
package com.jalrevo.cloudsalebos.utils;

import com.example.gbprinter.command.EscCommand;
import com.example.gbprinter.command.LabelCommand;
import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.bean.MemberBean;
import com.jalrevo.cloudsalebos.bean.SaleDetailBean;
import com.jalrevo.cloudsalebos.bean.SalePayWayBean;
import com.jalrevo.cloudsalebos.bean.TackoutOrderBean;
import com.jalrevo.cloudsalebos.entity.ProductBean;
import com.jalrevo.cloudsalebos.io.ThreadPool;
import com.jalrevo.cloudsalebos.print.DeviceConnFactoryManager;
import com.jalrevo.cloudsalebos.print.DeviceConnFactoryManagerBuilder;
import com.jalrevo.cloudsalebos.print.PrinterCommand;
import com.jalrevo.cloudsalebos.print.PrinterTypeEnum;

import java.util.List;
import java.util.Vector;

/**
 * 佰伦斯一体机内置打印机：串口（设置里的 COMAddress，115200）ESC/POS，58/80 两种排版
 */
public class BlsPrintUtils {

    /**
     * Built once and then shared by init and every queued task; init is synchronized, so two first
     * prints cannot build two managers.
     */
    private static DeviceConnFactoryManager manager;

    /**
     * 建立并打开串口连接（已建立则只确认打开）
     */
    public static synchronized void init() {
        if (manager == null) {
            // The port path is read only when the manager is first built, so this manager does not
            // pick up later COMAddress changes.
            manager = DeviceConnFactoryManagerBuilder.aDeviceConnFactoryManager()
                    .withCode("BLS")
                    .withName("佰伦斯")
                    .withConnMethod(PrinterTypeEnum.CK)
                    .withCommand(PrinterCommand.ESC)
                    .withSerialPortPath(SpHelpUtils.getComAddress())
                    .withBaudrate(115200)
                    .build();
        }
        manager.openPort();
    }

    private static void send(Vector<Byte> data) {
        // Port I/O runs in the queued task, not on the caller's thread.
        ThreadPool.getInstantiation().addSerialTask(() -> {
            init();
            manager.sendDataImmediately(data, null);
        });
    }

    public static void kickOutDrawerV2() {
        EscCommand esc = new EscCommand();
        // Only the drawer command built by EscCommand is sent, with foot F2 and both byte
        // arguments at 255; no text is printed.
        esc.addGeneratePlus(LabelCommand.FOOT.F2, (byte) 255, (byte) 255);
        send(esc.getCommand());
    }

    public static void printSellFlow(BaseActivity activity, String billno, String billid, String tableno, String billMoney,
                                     String getMoney, String returnMoney, String wipezeroMoney, String saleFlag,
                                     MemberBean memberBean, List<SaleDetailBean> saleDetailBeans, List<SalePayWayBean> payways,
                                     String memo, String disAmount, boolean practiceSaleFlag) {
        // W58 fixes the narrow layout whatever the width setting says.
        send(TicketTextUtils.toEsc(TicketTextUtils.sellFlow(TicketTextUtils.W58, billno, tableno, billMoney, getMoney, returnMoney,
                wipezeroMoney, saleFlag, memberBean, saleDetailBeans, payways, memo, disAmount, practiceSaleFlag)));
    }

    public static void printSellFlow80(BaseActivity activity, String billno, String billid, String tableno, String billMoney,
                                       String getMoney, String returnMoney, String wipezeroMoney, String saleFlag,
                                       MemberBean memberBean, List<SaleDetailBean> saleDetailBeans, List<SalePayWayBean> payways,
                                       String memo, String disAmount, boolean practiceSaleFlag) {
        // 48 is passed where the 58 variant passes W58, which selects the wider layout.
        send(TicketTextUtils.toEsc(TicketTextUtils.sellFlow(48, billno, tableno, billMoney, getMoney, returnMoney,
                wipezeroMoney, saleFlag, memberBean, saleDetailBeans, payways, memo, disAmount, practiceSaleFlag)));
    }

    /**
     * 预打/挂单小票，按设置的纸宽
     */
    public static void printSellFlow_Pre(BaseActivity activity, List<ProductBean> products, String totalPrice,
                                         boolean isRefundOrder, boolean isGd) {
        // width() reads the configured paper width, unlike the fixed-width methods above.
        int width = TicketTextUtils.width();
        send(TicketTextUtils.toEsc(TicketTextUtils.sellFlowPre(width, products, totalPrice, isRefundOrder, isGd)));
    }

    public static void printTakeOutOrder58(BaseActivity activity, String takeoutName, TackoutOrderBean bean) {
        send(TicketTextUtils.toEsc(TicketTextUtils.takeOutOrder(TicketTextUtils.W58, takeoutName, bean)));
    }

    public static void printTakeOutOrder80(BaseActivity activity, String takeoutName, TackoutOrderBean bean) {
        send(TicketTextUtils.toEsc(TicketTextUtils.takeOutOrder(48, takeoutName, bean)));
    }

    /**
     * 储值卡充值凭证，打印 copies 份后开钱箱
     */
    public static void printAddVipTicket(MemberBean memberBean, String recharge, String presentation, String payname,
                                         String time, int copies) {
        int width = TicketTextUtils.width();
        List<String> lines = TicketTextUtils.addVipTicket(width, memberBean, recharge, presentation, payname, time);
        // Each copy is queued as its own job with the same lines. With copies at 0 or less nothing
        // is printed, but the drawer command is still sent.
        for (int i = 0; i < copies; i++) {
            send(TicketTextUtils.toEsc(lines));
        }
        kickOutDrawerV2();
    }

    public static void printAddvipcard(MemberBean memberBean, String payway, String amount, String time) {
        int width = TicketTextUtils.width();
        // Prints a single copy and sends no drawer command, unlike printAddVipTicket.
        send(TicketTextUtils.toEsc(TicketTextUtils.addVipCard(width, memberBean, payway, amount, time)));
    }
}

/*
 * Turns a finished sale or a takeout order into a printed ticket on whichever printer this device
 * is set up for. printSaleFlow reads the copy count and the print switch from shared preferences,
 * packs its arguments into one PrintTaskParams, and either prints once on the calling thread or
 * queues one executePrint per copy through the thread pool. executePrint and executeTakeoutPrint
 * walk an ordered chain of device checks and printer names, and pass fields of the first
 * SaleMasterBean, the SaleFlowBean and the SaleLocalBean to a layout-specific helper. The static
 * printCount is the only state shared between calls; the timer in queryPrinterCommand also reads
 * it.
 */
package com.jalrevo.cloudsalebos.utils;

import OnePlusOneAndroidSDK.Printer.PosPrinter;

import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.bean.SaleDetailBean;
import com.jalrevo.cloudsalebos.bean.SaleLocalBean;
import com.jalrevo.cloudsalebos.bean.SaleMasterBean;
import com.jalrevo.cloudsalebos.bean.TackoutOrderBean;
import com.jalrevo.cloudsalebos.db.ProductDaoHelper;
import com.jalrevo.cloudsalebos.dialog.LableTablenolog;
import com.jalrevo.cloudsalebos.entity.PrintTaskParams;
import com.jalrevo.cloudsalebos.entity.ProductBean;
import com.jalrevo.cloudsalebos.entity.SaleFlowBean;
import com.jalrevo.cloudsalebos.io.ThreadFactoryBuilder;
import com.jalrevo.cloudsalebos.io.ThreadPool;
import com.jalrevo.cloudsalebos.listener.SureCancelCallBack;
import com.jalrevo.cloudsalebos.meituan.MTPrintUtils_58;
import com.jalrevo.cloudsalebos.meituan.MTPrintUtils_76;
import com.jalrevo.cloudsalebos.meituan.MeiTuanPrintUtil;
import com.jalrevo.cloudsalebos.print.BadEscPrintContent;
import com.google.gson.Gson;
import com.sankuai.hardware.mthwsrvmgrsdk.MTHardwareCenter;

import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Sale receipts and takeout orders both pick a print path from stored settings: device type first,
 * then the configured printer name, then printer type "1" for the 58 layout and "2" or "3" for the
 * 76/80 layout. Every print error is caught and its stack trace is printed. A failed takeout order
 * is also written to the error log and shown to the user.
 */
public class ExecutePrintSaleFlowUtils {


    /**
     * Copy count stored by the most recent printSaleFlow call. executeContinuousPrint uses it as
     * its loop bound and queryPrinterCommand checks it on every tick, so each new call changes the
     * value both of them see.
     */
    private static int printCount;

    /**
     * Entry point for a sale receipt. Printing happens only when the print switch is on, but the
     * milky tea block after it runs either way, so localBean must be non-null in that version.
     * Example: a stored count of 3 queues three copies, while a count of 1, 0 or a negative number
     * takes the single direct print.
     */
    public static void printSaleFlow(BaseActivity activity, SaleFlowBean saleFlowBean, SaleLocalBean localBean, List<SaleMasterBean> masterList,
                                     JiaYiPrintUtils printUtils, PosPrinter mposprinter, LianDiPrintUtil printUtil, SunMiS2PrintUtils utils, boolean practiceSaleFlag) {
        // Falls back to one copy when the preference has never been saved.
        printCount = (int) SharedPreferencesUtils.get("print_sale_flow_count", 1);

        // Logged before the switch is checked, so the count is recorded even when printing is
        // turned off.
        WriteErrorLogUtils.writeErrorLog(activity,null,"打印数量"+printCount,null,"打印中");
        LogUtils.e("准备进入打印----》打印中");

        // Defaults to off, so a device that has never saved this switch prints no receipts.
        boolean printSaleFlowFlag = (boolean) SharedPreferencesUtils.get("print_sale_flow_flag", false);
        if (printSaleFlowFlag) {//打印小票的开关是否打开


            WriteErrorLogUtils.writeErrorLog(null,"","进入准备打印","ExecutePrintSaleFlowUtils-printSaleFlow");

            // One params object is built here and handed to every copy that gets queued.
            PrintTaskParams printTaskParams = new PrintTaskParams(activity, saleFlowBean, localBean, masterList, printUtils, mposprinter, printUtil, utils, practiceSaleFlag);
            // More than one copy goes through the thread pool; a single copy prints right here on
            // the caller's thread, inside executePrint's own try/catch.
            if (printCount > 1) {
                executeContinuousPrint(printTaskParams);
            } else {
                executePrint(printTaskParams);
            }

        }

        // Runs whether or not the print switch is on.
        if (ToolsUtils.isMilkyTeaVersion()) {
            List<SaleDetailBean> detailList = localBean.getDetailList();
            // A one-element array lets the anonymous callback below write the entered table
            // number, because a captured local must be effectively final.
            String[] tableNo = {""};
            // The dialog receives only a callback: sure stores the typed table number into
            // tableNo[0], and cancel leaves it as the empty string.
            new LableTablenolog(activity, new SureCancelCallBack<String>() {
                @Override
                public void sure(String input) {
                    //这个是奶茶版本输入的桌台号
                    tableNo[0] = input;
                }

                @Override
                public void cancel() {

                }

            });

            // A null detail list skips the lookup; otherwise each detail is queried by its product
            // id and only the first matching ProductBean's label flag is compared with "1".
            if (detailList != null) {
                for (int i = 0; i < detailList.size(); i++) {
                    List<ProductBean> tem = ProductDaoHelper.queryByProductId(detailList.get(i).getProductid());
                    if (tem.size() > 0) {
                        StringUtils.isEquals(tem.get(0).getLabelflag() + "", "1");
                    }
                }
            }
        }

    }


    /**
     * Public entry for a takeout order; unlike printSaleFlow it checks no print switch and no copy
     * count, and prints at most one ticket.
     */
    public static void printSaleOne(BaseActivity activity, TackoutOrderBean orderBean,
                                    JiaYiPrintUtils printUtils, PosPrinter mposprinter, LianDiPrintUtil printUtil, SunMiS2PrintUtils utils) {
        executeTakeoutPrint(activity, orderBean, printUtils, mposprinter, printUtil, utils);
    }

    /**
     * Queues one label print for a single sale detail through the same thread pool that receipt
     * copies use, so it runs off the caller's thread.
     */
    private static void executeContinuousPrintLable(BaseActivity activity, SaleDetailBean saleDetailBean, String tableNo) {
        //连续打印标签

        ThreadPool threadPool = ThreadPool.getInstantiation();
        threadPool.addSerialTask(() -> {
            sendeContinuousPrintLable(activity, saleDetailBean, tableNo);
        });
    }

    private static void sendeContinuousPrintLable(BaseActivity activity, SaleDetailBean saleDetailBean, String tableNo) {

          // The stored label type picks the layout; only "40*30" has a printer here, so any other
          // value prints nothing.
          String lableTye = SpHelpUtils.getLableType();

        //这里打印标签的

        if (lableTye.equals("40*30")) {

            PrintUtils_Lable40_30.printLabelType(activity, saleDetailBean, tableNo);

        }

    }


    /*

     * 执行连续打印任务，打印数量大于1条进入连续打印，每份作为一个串行任务
     */
    private static void executeContinuousPrint(PrintTaskParams printTaskParams) {

       // The loop bound is the shared printCount. Each copy becomes its own task holding the same
       // params; for example, a count of 2 adds two tasks that each run a full executePrint.
       for (int i = 0; i < printCount; i++) {
           ThreadPool threadPool = ThreadPool.getInstantiation();
           threadPool.addSerialTask(() -> {
               sendContinuityPrint(printTaskParams);
           });
       }

    }

    /*

     * 执行一次打印，按已设置的打印机选择打印方式
     */

    private static void executePrint(PrintTaskParams printTaskParams) {
        // All printer calls sit in one try. Any exception, such as IndexOutOfBoundsException from
        // an empty masterList or NullPointerException from a missing bean, only prints a stack
        // trace, and that copy is not printed.
        try {
            BaseActivity activity = printTaskParams.getActivity();
            SaleFlowBean saleFlowBean = printTaskParams.getSaleFlowBean();
            SaleLocalBean localBean = printTaskParams.getLocalBean();
            List<SaleMasterBean> masterList = printTaskParams.getMasterList();
            // printUtils and printUtil are locals, so the lazy creation below builds a helper for
            // this call only and never writes it back into the params.
            JiaYiPrintUtils printUtils = printTaskParams.getPrintUtils();
            PosPrinter mposprinter = printTaskParams.getMposprinter();
            LianDiPrintUtil printUtil = printTaskParams.getPrintUtil();
            SunMiS2PrintUtils utils = printTaskParams.getUtils();
            boolean practiceSaleFlag = printTaskParams.isPracticeSaleFlag();

            // This device check comes before any name check and returns in every case, so on such
            // a device the configured printer name is never read, and a null utils means no
            // receipt.
            if (ToolsUtils.isSunmiwithPrinter()){
                //如果是商米版本

                if (utils != null) {

                    String printerType = SpHelpUtils.getPrinterType();

                    // Every path serializes masterList and saleFlowBean with Gson into the log
                    // before the printer is touched, so log size grows with the number of sale
                    // lines.
                    WriteErrorLogUtils.writeErrorLog(null,"","进入准备打印——商米"+printerType,"masterList："+new Gson().toJson(masterList)+"\n saleFlowBean"+new Gson().toJson(saleFlowBean));

                    // Type "1" picks the 58 layout; every other value, including "2", "3" or an
                    // unknown type, goes to the wide printSellFlow.
                    if (printerType.equals("1")){
                        //58的小票

                        utils.printSellFlow58(activity, saleFlowBean.getSaleId(), masterList.get(0).getSaleid(),
                                masterList.get(0).getTableno(), saleFlowBean.getAmt() + "", masterList.get(0).getPayment() + "", masterList.get(0).getChange() + "",
                                masterList.get(0).getRoundamt() + "", saleFlowBean.getSaleFlag(), masterList.get(0).getMemberBean(),
                                localBean.getDetailList(),
                                localBean.getPayWayList(), masterList.get(0).getMemo(), masterList.get(0).getRetailamt() + "", practiceSaleFlag);

                    }else {

                        utils.printSellFlow(activity, saleFlowBean.getSaleId(), masterList.get(0).getSaleid(),
                                masterList.get(0).getTableno(), saleFlowBean.getAmt() + "", masterList.get(0).getPayment() + "", masterList.get(0).getChange() + "",
                                masterList.get(0).getRoundamt() + "", saleFlowBean.getSaleFlag(), masterList.get(0).getMemberBean(),
                                localBean.getDetailList(),
                                localBean.getPayWayList(), masterList.get(0).getMemo(), masterList.get(0).getRetailamt() + "", practiceSaleFlag);


                    }

                }

                return;
            }

            // Printer names are tested against the stored setting in a fixed order and the first
            // match wins. The hardware check after the second name sits ahead of all remaining
            // names, so when that hardware is present the names tested after it are never reached.
            if ("嘉一".equals(SpHelpUtils.getPrinterName())) {
                // A missing helper is built from the passed mposprinter.
                if (printUtils == null) {
                    printUtils = new JiaYiPrintUtils(activity, mposprinter);
                }

                String printerType = SpHelpUtils.getPrinterType();

                WriteErrorLogUtils.writeErrorLog(null,"","进入准备打印——嘉一"+printerType,"masterList："+new Gson().toJson(masterList)+"\n saleFlowBean"+new Gson().toJson(saleFlowBean));

                // Unlike the switch-based branches further down, an unknown type here still
                // prints, using the wide layout.
                if (printerType.equals("1")){
                    printUtils.printSellFlowV58(activity, saleFlowBean.getSaleId(), masterList.get(0).getSaleid(),
                            masterList.get(0).getTableno(), saleFlowBean.getAmt() + "", masterList.get(0).getPayment() + "", masterList.get(0).getChange() + "",
                            masterList.get(0).getRoundamt() + "", saleFlowBean.getSaleFlag(), masterList.get(0).getMemberBean(),
                            localBean.getDetailList(),
                            localBean.getPayWayList(), masterList.get(0).getMemo(), masterList.get(0).getRetailamt() + "", practiceSaleFlag);


                }else {

                    printUtils.printSellFlow(activity, saleFlowBean.getSaleId(), masterList.get(0).getSaleid(),
                            masterList.get(0).getTableno(), saleFlowBean.getAmt() + "", masterList.get(0).getPayment() + "", masterList.get(0).getChange() + "",
                            masterList.get(0).getRoundamt() + "", saleFlowBean.getSaleFlag(), masterList.get(0).getMemberBean(),
                            localBean.getDetailList(),
                            localBean.getPayWayList(), masterList.get(0).getMemo(), masterList.get(0).getRetailamt() + "", practiceSaleFlag);

                }

            } else if ("联迪".equals(SpHelpUtils.getPrinterName())) {
                if (printUtil == null) {
                    // Built around the static printer held by InitLianDiUtil rather than any
                    // argument.
                    printUtil = new LianDiPrintUtil(activity, InitLianDiUtil.printer);
                }

                String printerType = SpHelpUtils.getPrinterType();

                WriteErrorLogUtils.writeErrorLog(null,"","进入准备打印——联迪"+printerType,"masterList："+new Gson().toJson(masterList)+"\n saleFlowBean"+new Gson().toJson(saleFlowBean));

                if (printerType.equals("1")){
                    printUtil.printSellFlow58(activity, saleFlowBean.getSaleId(), masterList.get(0).getSaleid(),
                            masterList.get(0).getTableno(), saleFlowBean.getAmt() + "", masterList.get(0).getPayment() + "", masterList.get(0).getChange() + "",
                            masterList.get(0).getRoundamt() + "", saleFlowBean.getSaleFlag(), masterList.get(0).getMemberBean(),
                            localBean.getDetailList(),
                            localBean.getPayWayList(), masterList.get(0).getMemo(), masterList.get(0).getRetailamt() + "", practiceSaleFlag);

                }else{

                    printUtil.printSellFlow(activity, saleFlowBean.getSaleId(), masterList.get(0).getSaleid(),
                            masterList.get(0).getTableno(), saleFlowBean.getAmt() + "", masterList.get(0).getPayment() + "",
                            masterList.get(0).getChange() + "", masterList.get(0).getRoundamt() + "", saleFlowBean.getSaleFlag(),
                            masterList.get(0).getMemberBean(), localBean.getDetailList(),
                            localBean.getPayWayList(), masterList.get(0).getMemo(), masterList.get(0).getRetailamt() + "", practiceSaleFlag);
                }

            } else if (MeiTuanPrintUtil.getInstance().getManager() != null || MTHardwareCenter.get().isPrinterConnected()) {//美团打印机

              // Reached when either the print manager exists or the hardware centre reports a
              // connected printer. These builders return a list of formatted lines instead of
              // printing, and printSpecFormatText sends that list; they take the table number
              // before the sale id and get no practice flag.
              if (SpHelpUtils.getPrinterType().equals("1")){

                  List list = MTPrintUtils_58.printSellFlow(activity, saleFlowBean.getSaleId(),
                          masterList.get(0).getTableno(), masterList.get(0).getSaleid(),
                          saleFlowBean.getAmt() + "", masterList.get(0).getPayment() + "", masterList.get(0).getChange() + "",
                          masterList.get(0).getRoundamt() + "", saleFlowBean.getSaleFlag(),
                          masterList.get(0).getMemberBean(),
                          localBean.getDetailList(),
                          localBean.getPayWayList(), masterList.get(0).getMemo(), masterList.get(0).getRetailamt() + "");

                  MeiTuanPrintUtil.getInstance().printSpecFormatText(list);

                  LogUtils.e("美团打印58小票--");
              }else{

                  List list = MTPrintUtils_76.printSellFlow(activity, saleFlowBean.getSaleId(),
                          masterList.get(0).getTableno(), masterList.get(0).getSaleid(),
                          saleFlowBean.getAmt() + "", masterList.get(0).getPayment() + "", masterList.get(0).getChange() + "",
                          masterList.get(0).getRoundamt() + "", saleFlowBean.getSaleFlag(),
                          masterList.get(0).getMemberBean(),
                          localBean.getDetailList(),
                          localBean.getPayWayList(), masterList.get(0).getMemo(), masterList.get(0).getRetailamt() + "");

                  MeiTuanPrintUtil.getInstance().printSpecFormatText(list);

                  LogUtils.e("美团打印80小票--");

              }
            } else {
                // The branches from here on run only when neither of the first two names matched
                // and the hardware check failed.
                if ("芯烨".equals(SpHelpUtils.getPrinterName())) {//芯烨打印机

                    String  printerType = SpHelpUtils.getPrinterType();
                    LogUtils.e("准备进入芯烨打印----》");

                    WriteErrorLogUtils.writeErrorLog(null,"","准备进入芯烨打印——else"+printerType,"masterList："+new Gson().toJson(masterList)+"\n saleFlowBean"+new Gson().toJson(saleFlowBean));


                    // A switch with no default: types "1", "2" and "3" print, while any other
                    // stored value, for example "4", prints nothing and logs nothing more.
                    switch (printerType){
                        case "1":

                            // This printer uses the printXYSellFlow variants instead of the
                            // printSellFlow methods used by the fall-through branch below.
                            PrintUtils_58.printXYSellFlow(activity, saleFlowBean.getSaleId(), masterList.get(0).getSaleid(),
                                    masterList.get(0).getTableno(), saleFlowBean.getAmt() + "", masterList.get(0).getPayment() + "", masterList.get(0).getChange() + "",
                                    masterList.get(0).getRoundamt() + "", saleFlowBean.getSaleFlag(), masterList.get(0).getMemberBean(),
                                    localBean.getDetailList(),
                                    localBean.getPayWayList(), masterList.get(0).getMemo(), masterList.get(0).getRetailamt() + "", practiceSaleFlag);


                            break;
                        case "2":
                        case "3":

                            PrintUtils_76.printXYSellFlow(activity, saleFlowBean.getSaleId(), masterList.get(0).getSaleid(),
                                    masterList.get(0).getTableno(), saleFlowBean.getAmt() + "", masterList.get(0).getPayment() + "", masterList.get(0).getChange() + "",
                                    masterList.get(0).getRoundamt() + "", saleFlowBean.getSaleFlag(), masterList.get(0).getMemberBean(),
                                    localBean.getDetailList(),
                                    localBean.getPayWayList(), masterList.get(0).getMemo(), masterList.get(0).getRetailamt() + "", practiceSaleFlag);


                            break;
                    }

                } else if ("佰伦斯".equals(SpHelpUtils.getPrinterName())) {//佰伦斯打印机

                    // The helper is initialised again before every receipt, ahead of reading the
                    // type.
                    BlsPrintUtils.init();

                    String printerType = SpHelpUtils.getPrinterType();


                    WriteErrorLogUtils.writeErrorLog(null,"","进入准备打印——佰伦斯"+printerType,"masterList："+new Gson().toJson(masterList)+"\n saleFlowBean"+new Gson().toJson(saleFlowBean));

                    if (printerType.equals("1")) {

                        BlsPrintUtils.printSellFlow(activity, saleFlowBean.getSaleId(), masterList.get(0).getSaleid(),
                                masterList.get(0).getTableno(), saleFlowBean.getAmt() + "", masterList.get(0).getPayment() + "", masterList.get(0).getChange() + "",
                                masterList.get(0).getRoundamt() + "", saleFlowBean.getSaleFlag(), masterList.get(0).getMemberBean(),
                                localBean.getDetailList(),
                                localBean.getPayWayList(), masterList.get(0).getMemo(), masterList.get(0).getRetailamt() + "", practiceSaleFlag);

                    } else {

                        BlsPrintUtils.printSellFlow80(activity, saleFlowBean.getSaleId(), masterList.get(0).getSaleid(),
                                masterList.get(0).getTableno(), saleFlowBean.getAmt() + "", masterList.get(0).getPayment() + "", masterList.get(0).getChange() + "",
                                masterList.get(0).getRoundamt() + "", saleFlowBean.getSaleFlag(), masterList.get(0).getMemberBean(),
                                localBean.getDetailList(),
                                localBean.getPayWayList(), masterList.get(0).getMemo(), masterList.get(0).getRetailamt() + "", practiceSaleFlag);


                    }


                } else if ("复坤".equals(SpHelpUtils.getPrinterName()) || "青松柏".equals(SpHelpUtils.getPrinterName())) {//复坤打印机

                   // Either of two printer names shares these helpers, with "1" giving the 58
                   // layout and any other type the 80 layout.
                   String printerType = SpHelpUtils.getPrinterType();

                    WriteErrorLogUtils.writeErrorLog(null,"","进入准备打印——复坤"+printerType,"masterList："+new Gson().toJson(masterList)+"\n saleFlowBean"+new Gson().toJson(saleFlowBean));
                    if (printerType.equals("1")) {

                        Fk_PrintUtils_58.printSellFlow(activity, saleFlowBean.getSaleId(), masterList.get(0).getSaleid(),
                                masterList.get(0).getTableno(), saleFlowBean.getAmt() + "", masterList.get(0).getPayment() + "", masterList.get(0).getChange() + "",
                                masterList.get(0).getRoundamt() + "", saleFlowBean.getSaleFlag(), masterList.get(0).getMemberBean(),
                                localBean.getDetailList(),
                                localBean.getPayWayList(), masterList.get(0).getMemo(), masterList.get(0).getRetailamt() + "", practiceSaleFlag);

                    } else {

                        Fk_PrintUtils_80.printSellFlow(activity, saleFlowBean.getSaleId(), masterList.get(0).getSaleid(),
                                masterList.get(0).getTableno(), saleFlowBean.getAmt() + "", masterList.get(0).getPayment() + "", masterList.get(0).getChange() + "",
                                masterList.get(0).getRoundamt() + "", saleFlowBean.getSaleFlag(), masterList.get(0).getMemberBean(),
                                localBean.getDetailList(),
                                localBean.getPayWayList(), masterList.get(0).getMemo(), masterList.get(0).getRetailamt() + "", practiceSaleFlag);


                    }

                } else if ("智崎".equals(SpHelpUtils.getPrinterName())) {

                   String printerType = SpHelpUtils.getPrinterType();
                    // Writes a marker entry ahead of the usual path log, so each copy through this
                    // printer leaves two log entries.
                    WriteErrorLogUtils.writeErrorLog(null,null,"进到这打印一次","智崎-打印的是假");

                    WriteErrorLogUtils.writeErrorLog(null,"","进入准备打印——智崎"+printerType,"masterList："+new Gson().toJson(masterList)+"\n saleFlowBean"+new Gson().toJson(saleFlowBean));

                    if (printerType.equals("1")) {

                        ZQPrintUtils_58.printSellFlow(activity, saleFlowBean.getSaleId(), masterList.get(0).getSaleid(),
                                masterList.get(0).getTableno(), saleFlowBean.getAmt() + "", masterList.get(0).getPayment() + "", masterList.get(0).getChange() + "",
                                masterList.get(0).getRoundamt() + "", saleFlowBean.getSaleFlag(), masterList.get(0).getMemberBean(),
                                localBean.getDetailList(),
                                localBean.getPayWayList(), masterList.get(0).getMemo(), masterList.get(0).getRetailamt() + "", practiceSaleFlag);

                    } else {

                        ZQPrintUtils_76.printSellFlow(activity, saleFlowBean.getSaleId(), masterList.get(0).getSaleid(),
                                masterList.get(0).getTableno(), saleFlowBean.getAmt() + "", masterList.get(0).getPayment() + "", masterList.get(0).getChange() + "",
                                masterList.get(0).getRoundamt() + "", saleFlowBean.getSaleFlag(), masterList.get(0).getMemberBean(),
                                localBean.getDetailList(),
                                localBean.getPayWayList(), masterList.get(0).getMemo(), masterList.get(0).getRetailamt() + "", practiceSaleFlag);

                    }


                } else if ("新北洋".equals(SpHelpUtils.getPrinterName())) {

                   String printerType = SpHelpUtils.getPrinterType();

                    WriteErrorLogUtils.writeErrorLog(null,"","进入准备打印——else"+printerType,"masterList："+new Gson().toJson(masterList)+"\n saleFlowBean"+new Gson().toJson(saleFlowBean));


                    // Same layout choice as the fall-through branch but kept separate, so a change
                    // for this printer name has to be made here as well.
                    switch (printerType){
                        case "1":
                            PrintUtils_58.printSellFlow(activity, saleFlowBean.getSaleId(), masterList.get(0).getSaleid(),
                                    masterList.get(0).getTableno(), saleFlowBean.getAmt() + "", masterList.get(0).getPayment() + "", masterList.get(0).getChange() + "",
                                    masterList.get(0).getRoundamt() + "", saleFlowBean.getSaleFlag(), masterList.get(0).getMemberBean(),
                                    localBean.getDetailList(),
                                    localBean.getPayWayList(), masterList.get(0).getMemo(), masterList.get(0).getRetailamt() + "", practiceSaleFlag);
                            break;
                        case "2":
                        case "3":

                            PrintUtils_76.printSellFlow(activity, saleFlowBean.getSaleId(), masterList.get(0).getSaleid(),
                                    masterList.get(0).getTableno(), saleFlowBean.getAmt() + "", masterList.get(0).getPayment() + "", masterList.get(0).getChange() + "",
                                    masterList.get(0).getRoundamt() + "", saleFlowBean.getSaleFlag(), masterList.get(0).getMemberBean(),
                                    localBean.getDetailList(),
                                    localBean.getPayWayList(), masterList.get(0).getMemo(), masterList.get(0).getRetailamt() + "", practiceSaleFlag);
                            break;
                    }


                } else if ("通用".equals(SpHelpUtils.getPrinterName())) {

                    // Ignores the printer type: every receipt for this name goes to
                    // BadEscPrintContent.printSellFlow, whatever type is stored.
                    BadEscPrintContent.printSellFlow(activity, saleFlowBean.getSaleId(), masterList.get(0).getSaleid(),
                            masterList.get(0).getTableno(), saleFlowBean.getAmt() + "", masterList.get(0).getPayment() + "", masterList.get(0).getChange() + "",
                            masterList.get(0).getRoundamt() + "", saleFlowBean.getSaleFlag(), masterList.get(0).getMemberBean(),
                            localBean.getDetailList(),
                            localBean.getPayWayList(), masterList.get(0).getMemo(), masterList.get(0).getRetailamt() + "", practiceSaleFlag);


                } else {//其他打印机

                     String  printerType = SpHelpUtils.getPrinterType();
                    LogUtils.e("准备进入打印----》");

                    WriteErrorLogUtils.writeErrorLog(null,"","进入准备打印——else"+printerType,"masterList："+new Gson().toJson(masterList)+"\n saleFlowBean"+new Gson().toJson(saleFlowBean));


                    // Any printer name not matched above lands here; types outside "1" to "3"
                    // print nothing.
                    switch (printerType){
                        case "1":

                            //58小票

                            PrintUtils_58.printSellFlow(activity, saleFlowBean.getSaleId(), masterList.get(0).getSaleid(),
                                    masterList.get(0).getTableno(), saleFlowBean.getAmt() + "", masterList.get(0).getPayment() + "", masterList.get(0).getChange() + "",
                                    masterList.get(0).getRoundamt() + "", saleFlowBean.getSaleFlag(), masterList.get(0).getMemberBean(),
                                    localBean.getDetailList(),
                                    localBean.getPayWayList(), masterList.get(0).getMemo(), masterList.get(0).getRetailamt() + "", practiceSaleFlag);



                            break;
                        case "2":
                        case "3":

                            PrintUtils_76.printSellFlow(activity, saleFlowBean.getSaleId(), masterList.get(0).getSaleid(),
                                    masterList.get(0).getTableno(), saleFlowBean.getAmt() + "", masterList.get(0).getPayment() + "", masterList.get(0).getChange() + "",
                                    masterList.get(0).getRoundamt() + "", saleFlowBean.getSaleFlag(), masterList.get(0).getMemberBean(),
                                    localBean.getDetailList(),
                                    localBean.getPayWayList(), masterList.get(0).getMemo(), masterList.get(0).getRetailamt() + "", practiceSaleFlag);


                            break;
                    }

                }

            }

        } catch (Exception e) {
            // Only the stack trace is printed; unlike executeTakeoutPrint, no error log entry or
            // toast is produced.
            e.printStackTrace();
        }
    }


    /*

     * 执行打印外卖单
     */

    private static void executeTakeoutPrint(BaseActivity activity, TackoutOrderBean orderBean,
                                            JiaYiPrintUtils printUtils, PosPrinter mposprinter, LianDiPrintUtil printUtil, SunMiS2PrintUtils utils) {

        // Appends a marker to the shared log buffer; several branches below add their own marker,
        // so the buffer shows which path an order took.
        WriteLogUtils.getInstance().get().append("外卖打印pre").append("\n");
        // The label starts as one platform name and switches to the other only when getTakeout()
        // returns 1; a value of 2, 0 or anything else keeps the first.
        String takeoutType = "美团";
        if (orderBean.getTakeout() != 2 && orderBean.getTakeout() == 1) {
            takeoutType = "饿了么";
        }
        try {
            // As with receipts, the device check returns in every case, and a null utils means no
            // ticket.
            if (ToolsUtils.isSunmiwithPrinter()){
                //打印的是这个外卖的东西
                WriteLogUtils.getInstance().get().append("isSunmiwithPrinter").append("\n");
                if (utils!=null){
                    // Type "1" chooses the 58 layout; anything else, unknown values included, uses
                    // the wide layout.
                    if (SpHelpUtils.getPrinterType().equals("1")) {

                        utils.printTakeOutOrder58(activity, takeoutType, orderBean);

                    } else {

                        utils.printTakeOutOrder(activity, takeoutType, orderBean);

                    }
                }
                return;
            }

            // Name checks run in the same order as in executePrint, but this chain has no
            // hardware-manager branch and no branch for the two names printed by the
            // PrintUtils_58/76 switches there, so those names fall through to the final switch.
            if ("嘉一".equals(SpHelpUtils.getPrinterName())) {

                WriteLogUtils.getInstance().get().append("嘉一--").append("\n");
                // Local only, as in executePrint; the caller's reference stays null.
                if (printUtils == null) {
                    printUtils = new JiaYiPrintUtils(activity, mposprinter);
                }

                if (SpHelpUtils.getPrinterType().equals("1")) {

                    //打印58的

                    printUtils.printTakeoutOrderV58(activity, takeoutType, orderBean);


                } else {

                    printUtils.printTakeoutOrder(activity, takeoutType, orderBean);

                }



            } else if ("联迪".equals(SpHelpUtils.getPrinterName())) {

                WriteLogUtils.getInstance().get().append("联迪--").append("\n");
                if (printUtil == null) {
                    printUtil = new LianDiPrintUtil(activity, InitLianDiUtil.printer);
                }

                if (SpHelpUtils.getPrinterType().equals("1")) {

                    printUtil.printTakeOutOrder58(activity, takeoutType, orderBean);

                } else {
                    printUtil.printTakeOutOrder(activity, takeoutType, orderBean);

                }

            } else if ("佰伦斯".equals(SpHelpUtils.getPrinterName())) {
                WriteLogUtils.getInstance().get().append("佰伦斯--").append("\n");

                // Initialised before each takeout ticket, as it is for receipts.
                BlsPrintUtils.init();

                if (SpHelpUtils.getPrinterType().equals("1")) {

                    BlsPrintUtils.printTakeOutOrder58(activity, takeoutType, orderBean);

                } else {
                    BlsPrintUtils.printTakeOutOrder80(activity, takeoutType, orderBean);

                }


            } else if ("复坤".equals(SpHelpUtils.getPrinterName()) || "青松柏".equals(SpHelpUtils.getPrinterName())) {

                WriteLogUtils.getInstance().get().append("复坤青松柏--").append("\n");
                if (SpHelpUtils.getPrinterType().equals("1")) {

                    Fk_PrintUtils_58.printTakeOutPrinte58(activity, takeoutType, orderBean);

                } else {

                    Fk_PrintUtils_80.printTakeOutPrinte80(activity, takeoutType, orderBean);
                }


            } else if ("智崎".equals(SpHelpUtils.getPrinterName())) {

                if (SpHelpUtils.getPrinterType().equals("1")) {

                    ZQPrintUtils_58.printTakeOutOrder58(activity, takeoutType, orderBean);

                } else {
                    ZQPrintUtils_76.printTakeOutOrder80(activity, takeoutType, orderBean);

                }


            } else if ("通用".equals(SpHelpUtils.getPrinterName())) {

                // Always the 58 takeout layout, regardless of the stored type.
                BadEscPrintContent.printTakeOutOrder58(activity, takeoutType, orderBean);


            } else {//其他打印机


                // No default case, so types other than "1", "2" and "3" print nothing and raise no
                // error.
                switch (SpHelpUtils.getPrinterType()) {

                    case "1":
                        WriteErrorLogUtils.writeErrorLog(null,"其他打印机1","其他打印机1","3333");
                        PrintUtils_58.printTakeOutOrder58(activity, takeoutType, orderBean);

                        break;
                    case "2":
                    case "3":

                        // A new Exception is created only to carry a stack trace into the log;
                        // nothing is thrown.
                        WriteErrorLogUtils.writeErrorLog(new Exception(),"其他打印机2","其他打印机222","2222");

                        PrintUtils_76.printTakeOutOrder80(activity, takeoutType, orderBean);
                        break;
                }
            }
        } catch (Exception e) {
            // A failure here is printed, written to the error log and shown as a toast; the order
            // is not retried.
            e.printStackTrace();
            WriteErrorLogUtils.writeErrorLog(e, "外卖打印失败", "外卖打印失败", "ExecutePrintSaleFlowUtils-executeTakeoutPrint");
            ToastUtils.showMessage("外卖单打印失败");
        }
    }


    /*

     * 发送连续打印任务
     */
    private static void sendContinuityPrint(PrintTaskParams printTaskParams) {

        // Each queued copy repeats the full printer selection, so a setting changed between copies
        // affects the copies still waiting.
        executePrint(printTaskParams);

    }

    /*

     * 每1500毫秒发送一次打印任务，打印数量小于1时停止
     */
    private static void queryPrinterCommand(BaseActivity activity, SaleFlowBean saleFlowBean, SaleLocalBean localBean, List<SaleMasterBean> masterList,
                                            JiaYiPrintUtils printUtils, PosPrinter mposprinter, LianDiPrintUtil printUtil, SunMiS2PrintUtils utils,
                                            boolean practiceSaleFlag) {
        // The timer is set up inside a pool task, so the caller returns before any scheduling
        // happens.
        ThreadPool threadPool = ThreadPool.getInstantiation();
        threadPool.addSerialTask(() -> {
            ThreadFactoryBuilder threadFactoryBuilder = new ThreadFactoryBuilder("Timer");
            // A fresh single-thread scheduler per call; it is shut down only from inside its own
            // tick.
            ScheduledExecutorService scheduledExecutorService = new ScheduledThreadPoolExecutor(1, threadFactoryBuilder);
            // The Thread made by newThread serves only as a Runnable, so its body runs on the
            // scheduler's thread. The first tick comes after 1500 ms and then every 1500 ms; at a
            // fixed rate, a print that takes longer than the period delays the next tick instead
            // of overlapping it.
            scheduledExecutorService.scheduleAtFixedRate(threadFactoryBuilder.newThread(() -> {
                // The stop test reads the shared printCount at each tick; this method never
                // changes it, so the value last stored by printSaleFlow decides when the timer
                // ends.
                if (printCount < 1) {
                    scheduledExecutorService.shutdown();
                } else {
                    // Each tick builds a new params object from the captured arguments.
                    sendContinuityPrint(new PrintTaskParams(activity, saleFlowBean, localBean, masterList, printUtils, mposprinter, printUtil, utils,
                            practiceSaleFlag));
                }
            }), 1500, 1500, TimeUnit.MILLISECONDS);
        });
    }
}

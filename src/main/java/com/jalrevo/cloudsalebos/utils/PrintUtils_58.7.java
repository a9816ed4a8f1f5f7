package com.jalrevo.cloudsalebos.utils;
import android.util.Log;
import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.bean.MemberBean;
import com.jalrevo.cloudsalebos.bean.SaleDetailBean;
import com.jalrevo.cloudsalebos.bean.SalePayWayBean;
import com.jalrevo.cloudsalebos.bean.TackoutOrderBean;
import com.jalrevo.cloudsalebos.entity.SubmitDataBean;
import com.jalrevo.cloudsalebos.io.ThreadPool;
import com.jalrevo.cloudsalebos.rx.ByCloudObserver;
import com.caysn.printerlibs.printerlibs_caysnpos.printerlibs_caysnpos;
import com.sun.jna.Pointer;
import com.sun.jna.WString;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.List;

/**
 * Description:58小票打印
 */
public class PrintUtils_58 {
    /**
     * 打印历史交班
     *
     * @param sdb  ：交班内容
     * @param list ：消费支付方式
     */
    public static void printHistorySubmitBill(SubmitDataBean sdb, List<SubmitDataBean> list,
                                              List<SubmitDataBean> memberRecharge,
                                              List<SubmitDataBean> memberIssue,
                                              List<SubmitDataBean> memberDrawback,
                                              List<SubmitDataBean> issueTimesCard) {
        // Printing runs on the thread pool, so this method returns before anything is printed, and
        // the caller gets no result or error back.
        ThreadPool.getInstantiation().addParallelTask(() -> {
            Pointer ptrPrinter = null;
            // Only print type "1" (USB) and "2" (Bluetooth) pick a printer; any other value leaves
            // ptrPrinter null.
            switch (SpHelpUtils.getPrintType()) {
                case "1":
                    //usb打印机
                    ptrPrinter = InitPrintUtil.getUSBInstance();
                    break;
                case "2":
                    //蓝牙打印机

                    ptrPrinter = InitPrintUtil.getBTInstance();
                    break;
            }
            // JNA's Pointer.NULL is null, so this check skips the whole bill when no printer was
            // obtained, with no log or notice.
            if (ptrPrinter != Pointer.NULL) {
                // Reset, encoding, bold and scale commands go only to printers not named "群索";
                // that model gets the plain text with no formatting commands.
                if (!"群索".equals(SpHelpUtils.getPrinterName())) {
                    printerlibs_caysnpos.INSTANCE.CaysnPos_ResetPrinter(ptrPrinter);
                    printerlibs_caysnpos.INSTANCE.CaysnPos_SetMultiByteMode(ptrPrinter);
                    printerlibs_caysnpos.INSTANCE.CaysnPos_SetMultiByteEncoding(ptrPrinter, 0);
                    printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextBold(ptrPrinter, 1);
                    printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextScale(ptrPrinter, 0, 1);
                }
                printHead(ptrPrinter);
                //标题居中
                String billStr = "交班单";
                // The padding is measured from the first character only, not the full title. "交"
                // is 2 bytes in gb2312, so 16 - 2 = 14 spaces go in front of "交班单".
                billStr = billStr.substring(0, 1);
                String billSpace = getSpaceInfo(billStr, 16);
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(ptrPrinter, new WString(billSpace + "交班单" + "\r\n"));
                // This undoes the title's bold, scale and alignment so later lines print normally;
                // the "群索" model was never switched into those modes.
                if (!"群索".equals(SpHelpUtils.getPrinterName())) {
                    printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextScale(ptrPrinter, 0, 0);
                    printerlibs_caysnpos.INSTANCE.CaysnPos_SetAlignment(ptrPrinter, 0);
                    printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextBold(ptrPrinter, 0);
                }
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(ptrPrinter, new WString("\r\n"));

                String time = new Date().toLocaleString();
                printTitleInfo(ptrPrinter);
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(ptrPrinter, new WString("交班流水:" + sdb.getFlowno() + "\r\n"));
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(ptrPrinter, new WString("收银员:" + sdb.getOpername() + "\r\n"));
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(ptrPrinter, new WString("收银机号:" + SpHelpUtils.getCurrentMachNo() + "\r\n"));
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(ptrPrinter, new WString("登录时间:" + sdb.getLogintime() + "\r\n"));
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(ptrPrinter, new WString("交班时间:" + sdb.getLogouttime() + "\r\n"));
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(ptrPrinter, new WString("当班金额:" + sdb.getDutyamt() + "\r\n"));
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(ptrPrinter, new WString("交易笔数:" + sdb.getSalecnt() + "\r\n"));
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(ptrPrinter, new WString("退货笔数:" + sdb.getReturncnt() + "\r\n"));
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(ptrPrinter, new WString("退货金额:" + sdb.getReturnamt() + "\r\n"));
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(ptrPrinter, new WString("中途提款:" + sdb.getHalfdraw() + "\r\n"));

                // These headings line up with the rows below, which use a 16-byte first column and
                // a 10-byte second column. The dashed rule is 32 characters wide.
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(ptrPrinter, new WString("款项         收款金额   应交金额" + "\r\n"));
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(ptrPrinter, new WString("--------------------------------" + "\r\n"));
                // A null or empty list prints nothing, not even its section heading. The same rule
                // holds for each section below.
                if (list != null && list.size() > 0) {
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(ptrPrinter, new WString("\r\n"));
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(ptrPrinter, new WString("消费:" + "\r\n"));
                    for (SubmitDataBean pw : list) {
                        String payway = pw.getPayway();
                        String space = getSpaceInfo(payway, 16);
                        String payspace = getSpaceInfo(pw.getPayamt() + "", 10);
                        // "现金" is 4 bytes in gb2312, so 12 spaces follow it. An amount "12.5" gets
                        // 6 spaces. The third column repeats the amount only when paywayid is
                        // "01"; otherwise it shows the literal 0.00, which Java prints as "0.0".
                        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(ptrPrinter, new WString(payway + space + pw.getPayamt() + payspace + ("01".equals(pw.getPaywayid()) ? pw.getPayamt() : 0.00) + "\r\n"));
                    }
                }
                if (memberRecharge != null && memberRecharge.size() > 0) {
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(ptrPrinter, new WString("\r\n"));
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(ptrPrinter, new WString("会员充值:" + "\r\n"));
                    for (SubmitDataBean pw : memberRecharge) {
                        String payway = pw.getPayway();
                        String space = getSpaceInfo(payway, 16);
                        String payspace = getSpaceInfo(pw.getPayamt() + "", 10);
                        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(ptrPrinter, new WString(payway + space + pw.getPayamt() + payspace + ("01".equals(pw.getPaywayid()) ? pw.getPayamt() : 0.00) + "\r\n"));
                    }
                }
                if (memberIssue != null && memberIssue.size() > 0) {
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(ptrPrinter, new WString("\r\n"));
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(ptrPrinter, new WString("会员发卡:" + "\r\n"));
                    for (SubmitDataBean pw : memberIssue) {
                        String payway = pw.getPayway();
                        String space = getSpaceInfo(payway, 16);
                        String payspace = getSpaceInfo(pw.getPayamt() + "", 10);
                        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(ptrPrinter, new WString(payway + space + pw.getPayamt() + payspace + ("01".equals(pw.getPaywayid()) ? pw.getPayamt() : 0.00) + "\r\n"));
                    }
                }
                //会员退卡
                if (memberDrawback != null && memberDrawback.size() > 0) {
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(ptrPrinter, new WString("\r\n"));
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(ptrPrinter, new WString("会员退卡:" + "\r\n"));
                    for (SubmitDataBean pw : memberDrawback) {
                        String payway = pw.getPayway();
                        String space = getSpaceInfo(payway, 16);
                        String payspace = getSpaceInfo(pw.getPayamt() + "", 10);
                        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(ptrPrinter, new WString(payway + space + pw.getPayamt() + payspace + ("01".equals(pw.getPaywayid()) ? pw.getPayamt() : 0.00) + "\r\n"));
                    }
                }
                //购买次卡
                if (issueTimesCard != null && issueTimesCard.size() > 0) {
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(ptrPrinter, new WString("\r\n"));
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(ptrPrinter, new WString("会员购买次卡:" + "\r\n"));
                    for (SubmitDataBean pw : issueTimesCard) {
                        String payway = pw.getPayway();
                        String space = getSpaceInfo(payway, 16);
                        String payspace = getSpaceInfo(pw.getPayamt() + "", 10);
                        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(ptrPrinter, new WString(payway + space + pw.getPayamt() + payspace + ("01".equals(pw.getPaywayid()) ? pw.getPayamt() : 0.00) + "\r\n"));
                    }
                }
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(ptrPrinter, new WString("\r\n"));
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(ptrPrinter, new WString("收款合计: " + sdb.getSaleamt() + "\r\n"));
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(ptrPrinter, new WString("交班金额: " + sdb.getPayamt() + "\r\n"));

                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(ptrPrinter, new WString("--------------------------------" + "\r\n"));
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(ptrPrinter, new WString("结束" + "\r\n"));
                printFootInfo(ptrPrinter);
                // Three blank lines are fed after the footer, before the beep and the half cut.
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(ptrPrinter, new WString("\r\n"));
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(ptrPrinter, new WString("\r\n"));
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(ptrPrinter, new WString("\r\n"));
                printerlibs_caysnpos.INSTANCE.CaysnPos_Beep(ptrPrinter, 3, 300);//响声
                printerlibs_caysnpos.INSTANCE.CaysnPos_FeedAndHalfCutPaper(ptrPrinter);
            }
        });
    }

    /**
     * This charset is used only to count bytes for padding. It counts a Chinese character as 2 and
     * an ASCII character as 1, matching their printed widths.
     */
    private static String encoding = "gb2312";

    /**
     * 获取空格信息
     *
     * @param paywayAndAmout::输出信息
     * @param mCharCount：长度
     */
    public static String getSpaceInfo(String paywayAndAmout, int mCharCount) {
        // This returns enough spaces to make the text's gb2312 byte length up to mCharCount. Null
        // input counts as empty, so it gets the full mCharCount spaces.
        String space = "";
        if (paywayAndAmout == null) {
            paywayAndAmout = "";
        }
        int totalSpace = 0;
        try {
            byte[] bytes = paywayAndAmout.getBytes(encoding);
            // Text longer than mCharCount gives a negative count, so no spaces are added and the
            // following columns shift right.
            totalSpace = bytes != null ? (mCharCount - bytes.length) : 0;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            LogUtils.i("报错: " + e.getMessage());
            Log.i("报错：", e.getMessage());
        }
        for (int i = 0; i < totalSpace; i++) {
            space += " ";
        }
        return space;
    }

    /**
     * 打印销售流水
     *
     * @param billno      流水号
     * @param billid      账单号(销售单号)
     */
    public static void printSellFlow(BaseActivity activity,
                                     String billno,
                                     String billid,
                                     String tableno,
                                     String billMoney,
                                     String getMoney,
                                     String returnMoney,
                                     String wipezeroMoney, String saleFlag, MemberBean memberBean, List<SaleDetailBean> saleDetailBeans, List<SalePayWayBean> payways, String memo, String disAmount, boolean practiceSaleFlag) {
        // The receipt is built and sent on the io scheduler, and the result is observed on the
        // main thread. Binding to DESTROY drops the callback once the activity is destroyed, but
        // printing already under way is not stopped.
        Observable.<String>create(e -> {
            //58打印

            setPrintInfoForSellFlow(billno, billid, tableno, saleDetailBeans, billMoney, returnMoney, wipezeroMoney, getMoney, memberBean, saleFlag, payways, memo, disAmount, practiceSaleFlag);

            // "1" only signals that the receipt was sent. An exception thrown inside this lambda
            // reaches the observer as an error instead of this value.
            e.onNext("1");
            e.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ByCloudObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                        LogUtils.e("打印成功");
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        LogUtils.e("打印失败");
                    }
                });
    }

    /**
     * 堂食外卖订单打印
     */
    public static void printTakeOutOrder58(BaseActivity activity, String takeoutName, TackoutOrderBean bean) {
        // Same threading and lifecycle rules as printSellFlow: build on io, observe on the main
        // thread, and drop the callback after DESTROY.
        Observable.<String>create(e -> {
            //58打印
            setPrintInfoForTakeOutOrder58(takeoutName, bean);

            e.onNext("1");
            e.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ByCloudObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                        LogUtils.e("打印成功");
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        LogUtils.e("打印失败");
                    }
                });
    }

}

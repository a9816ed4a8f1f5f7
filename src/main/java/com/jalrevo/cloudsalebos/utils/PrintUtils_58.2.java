package com.jalrevo.cloudsalebos.utils;

import static com.sun.jna.Pointer.NULL;

import android.text.TextUtils;
import com.jalrevo.cloudsalebos.bean.MemberBean;
import com.jalrevo.cloudsalebos.bean.TimeCardBean;
import com.jalrevo.cloudsalebos.io.ThreadPool;
import com.caysn.printerlibs.printerlibs_caysnpos.printerlibs_caysnpos;
import com.sun.jna.Pointer;
import com.sun.jna.WString;
import java.util.List;

/**
 * Prints member and cash vouchers through the caysnpos library. Each public method only queues a
 * job on the thread pool and returns at once, so a caller never learns whether printing succeeded.
 */
public class PrintUtils_58 {

    /**
     * 会员积分兑换储值凭证
     */
    public static void printConvertPoint2Money(final MemberBean memberBean, final String points, final String amount, final String time) {
        ThreadPool.getInstantiation().addParallelTask(new Runnable() {
            @Override
            public void run() {
                // The member bean, the settings and the user name are read when this task runs on
                // the pool thread, not when the method was called, so a change made to the bean in
                // between can show on the receipt.
                Pointer h = NULL;
                // Only print types "1" and "2" give a handle. Any other value leaves h as NULL and
                // the whole voucher is skipped without notice.
                switch (SpHelpUtils.getPrintType()) {
                    case "1"://usb打印
                        h = InitPrintUtil.getUSBInstance();
                        break;
                    case "2"://蓝牙打印
                        h = InitPrintUtil.getBTInstance();
                        break;
                }

                if (h != NULL) {
                    // For the printer with this name the reset, multibyte and encoding commands
                    // are never sent, and every later formatting command carries the same name
                    // check. The reset comes first so it cannot clear the modes set right after
                    // it.
                    if (!"群索".equals(SpHelpUtils.getPrinterName())) {
                        printerlibs_caysnpos.INSTANCE.CaysnPos_ResetPrinter(h);
                        /**设置为多字节模式*/
                        printerlibs_caysnpos.INSTANCE.CaysnPos_SetMultiByteMode(h);
                        /**设置国标编码页*/
                        printerlibs_caysnpos.INSTANCE.CaysnPos_SetMultiByteEncoding(h, 0);
                    }

                    if (!"群索".equals(SpHelpUtils.getPrinterName())) {
                        /**标题放大*/
                        printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextScale(h, 0, 1);
                    }

                    printHead(h);
                    String str = "会员积分兑换储值凭证";
                    // The title is typed again in the print call below, so changing it means
                    // changing both places. The text passed for padding is half the title: 5 of
                    // its 10 characters here, and 3 of 6 in the other vouchers.
                    String spaceInfo = getSpaceInfo(str.substring(0, 5), 16);
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString(spaceInfo + "会员积分兑换储值凭证" + "\r\n"));

                    if (!"群索".equals(SpHelpUtils.getPrinterName())) {
                        /**前部分恢复默认放大模式并左对齐 */
                        printerlibs_caysnpos.INSTANCE.CaysnPos_SetAlignment(h, 0);
                        printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextScale(h, 0, 0);
                    }

                    String VipPrivateProtect = (String) SharedPreferencesUtils.get("VipPrivateProtect", "0");
                    String tempVipno = memberBean.getVipno();
                    // Masking is on only when the stored flag is "1"; the default "0" prints the
                    // card number unchanged. Shorter numbers lose fewer characters: "abc" becomes
                    // "***", "123456" becomes "123***", and "12345678" becomes "1234****". While
                    // masking is on the card number must not be null, since its length is read.
                    if ("1".equals(VipPrivateProtect)) {
                        if (tempVipno.length() < 4) {
                            String tempstr = "";
                            for (int i = 0; i < tempVipno.length(); i++) {
                                tempstr += "*";
                            }
                            tempVipno = tempstr;
                        } else if (tempVipno.length() >= 4 && tempVipno.length() <= 6) {
                            tempVipno = tempVipno.substring(0, tempVipno.length() - 3) + "***";
                        } else {
                            tempVipno = tempVipno.substring(0, tempVipno.length() - 4) + "****";
                        }
                    }
                    printTitleInfo(h);
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString("卡 号:" + tempVipno + "\r\n"));
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString("持卡人:" + memberBean.getVipname() + "\r\n"));
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString("使用积分:" + points + "\r\n"));
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString("兑换储值:" + amount + "\r\n"));
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString("储值余额:" + memberBean.getNowmoney() + "\r\n"));
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString("充值日期:" + time + "\r\n"));
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString("操作员:" + SpHelpUtils.getCurrentUserName() + "\r\n"));
                    printFootInfo(h);

                    // These three blank lines leave space after the footer before the beep and the
                    // half cut.
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString("\r\n"));
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString("\r\n"));
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString("\r\n"));
                    printerlibs_caysnpos.INSTANCE.CaysnPos_Beep(h, 3, 300);
                    printerlibs_caysnpos.INSTANCE.CaysnPos_FeedAndHalfCutPaper(h);
                }
            }
        });

    }

    /**
     * 会员发行凭证
     */
    public static void printAddvipcard(final MemberBean memberBean, final String payway, final String amount, final String time) {
        ThreadPool.getInstantiation().addParallelTask(new Runnable() {
            @Override
            public void run() {
                Pointer h = NULL;
                switch (SpHelpUtils.getPrintType()) {
                    case "1"://usb打印
                        h = InitPrintUtil.getUSBInstance();
                        break;
                    case "2"://蓝牙打印
                        h = InitPrintUtil.getBTInstance();
                        break;
                }
                if (h != NULL) {
                    if (!"群索".equals(SpHelpUtils.getPrinterName())) {
                        printerlibs_caysnpos.INSTANCE.CaysnPos_ResetPrinter(h);
                        /**设置为多字节模式*/
                        printerlibs_caysnpos.INSTANCE.CaysnPos_SetMultiByteMode(h);
                        /**设置国标编码页*/
                        printerlibs_caysnpos.INSTANCE.CaysnPos_SetMultiByteEncoding(h, 0);
                    }
                    if (!"群索".equals(SpHelpUtils.getPrinterName())) {
                        /**标题放大*/
                        printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextScale(h, 0, 1);
                    }

                    printHead(h);
                    String str = "会员发行凭证";
                    String spaceInfo = getSpaceInfo(str.substring(0, 3), 16);
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString(spaceInfo + "会员发行凭证" + "\r\n"));
                    if (!"群索".equals(SpHelpUtils.getPrinterName())) {
                        /**前部分恢复默认放大模式并左对齐 */
                        printerlibs_caysnpos.INSTANCE.CaysnPos_SetAlignment(h, 0);
                        printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextScale(h, 0, 0);
                    }

                    String VipPrivateProtect = (String) SharedPreferencesUtils.get("VipPrivateProtect", "0");
                    String tempVipno=memberBean.getVipno();
                    // Same masking rule as the point-exchange voucher: under 4 characters all are
                    // hidden, 4 to 6 characters lose the last 3, and longer numbers lose the last
                    // 4.
                    if("1".equals(VipPrivateProtect)) {
                        if(tempVipno.length()<4){
                            String tempstr="";
                            for (int i = 0; i < tempVipno.length(); i++) {
                                tempstr+="*";
                            }
                            tempVipno=tempstr;
                        }else if(tempVipno.length()>=4&&tempVipno.length()<=6){
                            tempVipno=tempVipno.substring(0,tempVipno.length()-3)+"***";
                        }else{
                            tempVipno=tempVipno.substring(0,tempVipno.length()-4)+"****";
                        }
                    }
                    printTitleInfo(h);
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString("会员卡号:" + tempVipno + "\r\n"));
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString("会员姓名:" + memberBean.getVipname() + "\r\n"));
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString("联系电话:" + memberBean.getMobile() + "\r\n"));
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString("发行日期:" + time + "\r\n"));
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString("付款方式:" + payway + "\r\n"));
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString("收款金额:" + amount + "\r\n"));
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString("操作员:" + SpHelpUtils.getCurrentUserName() + "\r\n"));
                    printFootInfo(h);

                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString("\r\n"));
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString("\r\n"));
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString("\r\n"));
                    printerlibs_caysnpos.INSTANCE.CaysnPos_Beep(h, 3, 300);
                    printerlibs_caysnpos.INSTANCE.CaysnPos_FeedAndHalfCutPaper(h);
                    // The drawer opens only when an amount was collected and the printer is not
                    // the one excluded by name. It comes after the cut so the receipt is complete
                    // first.
                    if(!TextUtils.isEmpty(amount)){
                        if(!"群索".equals(SpHelpUtils.getPrinterName())) {
                            kickOutDrawerInner(h);
                        }
                    }
                }
            }
        });

    }

    /**
     * 中途提款凭证
     */
    public static void printMidwayDrawings(final String amount, final String time) {
        // This voucher needs no member. It prints the machine number where the others print a card
        // number.
        ThreadPool.getInstantiation().addParallelTask(new Runnable() {
            @Override
            public void run() {
                Pointer h = NULL;
                switch (SpHelpUtils.getPrintType()) {
                    case "1"://usb打印
                        h = InitPrintUtil.getUSBInstance();
                        break;
                    case "2"://蓝牙打印
                        h = InitPrintUtil.getBTInstance();
                        break;
                }

                if (h != NULL) {
                    if (!"群索".equals(SpHelpUtils.getPrinterName())) {
                        printerlibs_caysnpos.INSTANCE.CaysnPos_ResetPrinter(h);
                        /**设置为多字节模式*/
                        printerlibs_caysnpos.INSTANCE.CaysnPos_SetMultiByteMode(h);
                        /**设置国标编码页*/
                        printerlibs_caysnpos.INSTANCE.CaysnPos_SetMultiByteEncoding(h, 0);
                    }
                    if(!"群索".equals(SpHelpUtils.getPrinterName())) {
                        /**标题放大*/
                        printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextScale(h, 0, 1);
                    }

                    printHead(h);
                    String str = "中途提款凭证";
                    String spaceInfo = getSpaceInfo(str.substring(0, 3), 16);
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString(spaceInfo + "中途提款凭证" + "\r\n"));

                    if(!"群索".equals(SpHelpUtils.getPrinterName())) {
                        /**前部分恢复默认放大模式并左对齐 */
                        printerlibs_caysnpos.INSTANCE.CaysnPos_SetAlignment(h, 0);
                        printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextScale(h, 0, 0);
                    }

                    printTitleInfo(h);
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString("设备号:" + SpHelpUtils.getCurrentMachNo() + "\r\n"));
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString("提款金额:" + amount + "\r\n"));
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString("提款日期:" + time + "\r\n"));
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString("操作员:" + SpHelpUtils.getCurrentUserName() + "\r\n"));
                    // The current user name is printed both as operator and as the person
                    // withdrawing.
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString("提款人:" + SpHelpUtils.getCurrentUserName() + "\r\n"));
                    printFootInfo(h);

                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString("\r\n"));
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString("\r\n"));
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString("\r\n"));
                    // Unlike the other vouchers, the beep, cut and drawer kick are all skipped for
                    // the excluded printer name. For any other printer the drawer always opens,
                    // with no check on the amount.
                    if(!"群索".equals(SpHelpUtils.getPrinterName())) {
                        printerlibs_caysnpos.INSTANCE.CaysnPos_Beep(h, 3, 300);
                        printerlibs_caysnpos.INSTANCE.CaysnPos_FeedAndHalfCutPaper(h);
                        kickOutDrawerInner(h);
                    }
                }
            }
        });
    }

    /**
     * 次卡消费凭证
     */
    public static void printConsumeTimecard(final MemberBean memberBean, final String time, final List<TimeCardBean> list) {
        ThreadPool.getInstantiation().addParallelTask(new Runnable() {
            @Override
            public void run() {
                Pointer h = NULL;
                switch (SpHelpUtils.getPrintType()) {
                    case "1"://usb打印
                        h = InitPrintUtil.getUSBInstance();
                        break;
                    case "2"://蓝牙打印
                        h = InitPrintUtil.getBTInstance();
                        break;
                }

                if (h != NULL) {
                    if(!"群索".equals(SpHelpUtils.getPrinterName())) {
                        printerlibs_caysnpos.INSTANCE.CaysnPos_ResetPrinter(h);
                        /**设置为多字节模式*/
                        printerlibs_caysnpos.INSTANCE.CaysnPos_SetMultiByteMode(h);
                        /**设置国标编码页*/
                        printerlibs_caysnpos.INSTANCE.CaysnPos_SetMultiByteEncoding(h, 0);
                    }
                    if(!"群索".equals(SpHelpUtils.getPrinterName())) {
                        /**标题放大*/
                        printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextScale(h, 0, 1);
                    }

                    printHead(h);
                    String str = "次卡消费凭证";
                    String spaceInfo = getSpaceInfo(str.substring(0, 3), 16);
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString(spaceInfo + "次卡消费凭证" + "\r\n"));

                    if (!"群索".equals(SpHelpUtils.getPrinterName())) {
                    /**前部分恢复默认放大模式并左对齐 */
                        printerlibs_caysnpos.INSTANCE.CaysnPos_SetAlignment(h, 0);
                        printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextScale(h, 0, 0);
                    }
                    String VipPrivateProtect = (String) SharedPreferencesUtils.get("VipPrivateProtect", "0");
                    String tempVipno=memberBean.getVipno();
                    // Same masking rule as the other member vouchers: under 4 characters all
                    // hidden, 4 to 6 lose the last 3, longer ones lose the last 4.
                    if("1".equals(VipPrivateProtect)) {
                        if(tempVipno.length()<4){
                            String tempstr="";
                            for (int i = 0; i < tempVipno.length(); i++) {
                                tempstr+="*";
                            }
                            tempVipno=tempstr;
                        }else if(tempVipno.length()>=4&&tempVipno.length()<=6){
                            tempVipno=tempVipno.substring(0,tempVipno.length()-3)+"***";
                        }else{
                            tempVipno=tempVipno.substring(0,tempVipno.length()-4)+"****";
                        }
                    }
                    printTitleInfo(h);
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString("会员卡号:" + tempVipno + "\r\n"));
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString("会员姓名:" + memberBean.getVipname() + "\r\n"));
                    // Phone and address lines appear only when the value is not blank, so the
                    // receipt length varies by member.
                    if(StringUtils.isNotBlank(memberBean.getMobile())){
                        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString("会员电话:" + memberBean.getMobile() + "\r\n"));
                    }
                    if(StringUtils.isNotBlank(memberBean.getAddress())){
                        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString("会员地址:" + memberBean.getAddress() + "\r\n"));
                    }
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString("消费时间:" + time + "\r\n"));
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString("操作员:" + SpHelpUtils.getCurrentUserName() + "\r\n"));
                    // The header columns are item name, times used, times remaining and
                    // salesperson, and each row below fills them in that order.
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString("项目名称   消费次数  剩余次数  营业员" + "\r\n"));

                    // An empty list prints the header with no rows under it.
                    for (TimeCardBean bean : list) {
                        String item = bean.getName();
                        // Names longer than 8 characters are cut to 6. A 9-character name prints
                        // only its first 6, while names of 7 or 8 characters stay whole.
                        if(!TextUtils.isEmpty(item) && item.length()>8){
                            item = item.substring(0,6);
                        }
                        String salename = TextUtils.isEmpty(bean.getSalename()) ? "" : bean.getSalename();
                        String spaceInfo1 = getSpaceInfo(item, 14);
                        // The remaining count is havenum minus qty. For example, 10 held and 3
                        // used prints 7.
                        String spaceInfo2 = getSpaceInfo(bean.getHavenum() - bean.getQty()+"", 10);
                        String spaceInfo3 = getSpaceInfo(salename, 10);
                        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString(item + spaceInfo1+bean.getQty() + spaceInfo2 + (bean.getHavenum() -bean.getQty())+spaceInfo3 + salename + "\r\n"));
                    }

                    printFootInfo(h);
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString("\r\n"));
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString("\r\n"));
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString("\r\n"));
                    printerlibs_caysnpos.INSTANCE.CaysnPos_Beep(h, 3, 300);
                    printerlibs_caysnpos.INSTANCE.CaysnPos_FeedAndHalfCutPaper(h);
                }
            }
        });
    }
}

package com.jalrevo.cloudsalebos.utils;

import com.jalrevo.cloudsalebos.bean.MemberBean;
import com.jalrevo.cloudsalebos.bean.TimeCardBean;
import com.jalrevo.cloudsalebos.bean.TimeCardDetailBean;
import com.jalrevo.cloudsalebos.bean.VipDelayBTO;
import com.jalrevo.cloudsalebos.bean.VipStockBean;
import com.jalrevo.cloudsalebos.io.ThreadPool;
import com.caysn.printerlibs.printerlibs_caysnpos.printerlibs_caysnpos;
import com.sun.jna.Pointer;
import com.sun.jna.WString;
import java.util.List;

/**
 * Static helpers that print member time-card and stock vouchers through the printerlibs_caysnpos
 * calls. All four follow the same order: pick a handle, reset and scale, head, title, masked
 * member lines, item rows, footer, cut.
 */
public class PrintUtils_58 {

    /**
     * 购卡凭证
     */
    public static void printBuyTimecardTicket(MemberBean bean, String time, String amt, String payway, List<TimeCardDetailBean> list) {
        // Printing runs as a task on the shared pool, so this method returns before anything is
        // printed. The arguments, including the list, are read later on that thread, so they
        // should not be changed after the call. The other three methods use the same flow.
        ThreadPool.getInstantiation().addParallelTask(
                () -> {
                    Pointer handle = null;
                    switch (SpHelpUtils.getPrintType()) {
                        case "0"://无
                            handle = null;
                            break;
                        case "1": {
                            handle = InitPrintUtil.getUSBInstance();
                            break;
                        }
                        case "2": {
                            handle = InitPrintUtil.getBTInstance();
                            break;
                        }
                    }
                    // Pointer.NULL is null in JNA, so this is a plain null check. Print type "0",
                    // or any value other than "1" and "2", leaves handle null, and the ticket is
                    // skipped without any error.
                    if (handle != Pointer.NULL) {
                        //复位打印机
                        if (!"群索".equals(SpHelpUtils.getPrinterName())) {
                            // Reset comes first because it clears earlier printer settings;
                            // multi-byte mode and encoding set before it would be lost. Multi-byte
                            // mode must be on before any Chinese text goes through the GBK print
                            // call below.
                            printerlibs_caysnpos.INSTANCE.CaysnPos_ResetPrinter(handle);
                            printerlibs_caysnpos.INSTANCE.CaysnPos_SetMultiByteMode(handle);
                            printerlibs_caysnpos.INSTANCE.CaysnPos_SetMultiByteEncoding(handle, 0);
                        }
                        //倍高
                        if (!"群索".equals(SpHelpUtils.getPrinterName())) {
                            // Set before printHead so the head and the title both come out double
                            // height; the scale goes back to normal only after the title line.
                            printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextScale(handle, 0, 1);
                        }
                        //头部
                        printHead(handle);
                        String title = "会员次卡发行凭证";
                        // The padding before the title is measured on its first half, 4 of these 8
                        // characters. A title of another length needs the substring end changed to
                        // half its length, and a title under 4 characters would throw here.
                        String shortTitle = title.substring(0, 4);
                        String head = getSpaceInfo(shortTitle, 16);
                        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString(head + title + "\r\n"));

                        //左对齐，恢复正常字号
                        if (!"群索".equals(SpHelpUtils.getPrinterName())) {
                            printerlibs_caysnpos.INSTANCE.CaysnPos_SetAlignment(handle, 0);
                            printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextScale(handle, 0, 0);
                        }
                        //控制是否显示完整的会员卡号（隐藏一部分）
                        String type = (String) SharedPreferencesUtils.get("VipPrivateProtect", "0");
                        // The unmasked number is printed as is when VipPrivateProtect is anything
                        // other than "1", including its default "0".
                        String newvipno = bean.getVipno();
                        // With masking on, the card number keeps its length and loses its tail.
                        // Under 4 characters every one becomes a star ("123" to "***"). From 4 to
                        // 6 characters the last 3 are replaced ("12345" to "12***"). At 7 or more
                        // the last 4 are replaced ("12345678" to "1234****"). An empty number
                        // stays empty, and a null one stops the print only when masking is on.
                        if ("1".equals(type)) {
                            if (newvipno.length() < 4) {
                                newvipno = "";
                                for (int i = 0; i < bean.getVipno().length(); i++) {
                                    newvipno = newvipno + "*";
                                }
                            } else if (newvipno.length() >= 4 && newvipno.length() <= 6) {
                                newvipno = newvipno.substring(0, newvipno.length() - 3) + "***";
                            } else {
                                newvipno = newvipno.substring(0, newvipno.length() - 4) + "****";
                            }
                        }
                        //打印
                        printTitleInfo(handle);
                        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("会员卡号:" + newvipno + "\r\n"));
                        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("会员姓名:" + bean.getVipname() + "\r\n"));
                        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("发卡时间:" + time + "\r\n"));
                        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("付款方式:" + payway + "\r\n"));
                        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("收款金额:" + amt + "\r\n"));
                        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("操作员:" + SpHelpUtils.getCurrentUserName() + "\r\n"));
                        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("项目名称    消费次数   剩余次数" + "\r\n"));

                        // On a new card the consumed column is always the literal "0.00", and the
                        // remaining column is the card count. Here the product name is printed in
                        // full rather than cut to 8 characters. An empty list prints the column
                        // header with no rows, and a null list stops the print.
                        for (TimeCardDetailBean bto : list) {
                            String space = getSpaceInfo(bto.getProductname(), 14);
                            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString(bto.getProductname() + space + "0.00       " + bto.getCardnum() + "\r\n"));
                        }
                        printFootInfo(handle);

                        // Every ticket ends the same way: three empty lines, a beep, then feed and
                        // half cut. Keep these last so the cut follows all printed text, including
                        // the footer.
                        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("\r\n"));
                        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("\r\n"));
                        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("\r\n"));
                        printerlibs_caysnpos.INSTANCE.CaysnPos_Beep(handle, 3, 300);
                        printerlibs_caysnpos.INSTANCE.CaysnPos_FeedAndHalfCutPaper(handle);
                    }
                }
        );
    }

    /**
     * 退卡凭证
     */
    public static void printRefundTimecardTicket(MemberBean bean, String time, String amt, String payway, List<TimeCardBean> list) {
        // Same flow as the purchase ticket, plus a phone line, with refund rows built from
        // TimeCardBean.
        ThreadPool.getInstantiation().addParallelTask(
                () -> {
                    Pointer handle = null;
                    switch (SpHelpUtils.getPrintType()) {
                        case "0"://无
                            handle = null;
                            break;
                        case "1": {
                            handle = InitPrintUtil.getUSBInstance();
                            break;
                        }
                        case "2": {
                            handle = InitPrintUtil.getBTInstance();
                            break;
                        }
                    }
                    if (handle != Pointer.NULL) {
                        //复位打印机
                        if (!"群索".equals(SpHelpUtils.getPrinterName())) {
                            printerlibs_caysnpos.INSTANCE.CaysnPos_ResetPrinter(handle);
                            printerlibs_caysnpos.INSTANCE.CaysnPos_SetMultiByteMode(handle);
                            printerlibs_caysnpos.INSTANCE.CaysnPos_SetMultiByteEncoding(handle, 0);
                        }
                        //倍高
                        if (!"群索".equals(SpHelpUtils.getPrinterName())) {
                            printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextScale(handle, 0, 1);
                        }
                        //头部
                        printHead(handle);
                        String title = "会员次卡退卡凭证";
                        String shortTitle = title.substring(0, 4);
                        String head = getSpaceInfo(shortTitle, 16);
                        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString(head + title + "\r\n"));

                        //左对齐，恢复正常字号
                        if (!"群索".equals(SpHelpUtils.getPrinterName())) {
                            printerlibs_caysnpos.INSTANCE.CaysnPos_SetAlignment(handle, 0);
                            printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextScale(handle, 0, 0);
                        }
                        //控制是否显示完整的会员卡号（隐藏一部分）
                        String type = (String) SharedPreferencesUtils.get("VipPrivateProtect", "0");
                        String newvipno = bean.getVipno();
                        if ("1".equals(type)) {
                            if (newvipno.length() < 4) {
                                newvipno = "";
                                for (int i = 0; i < bean.getVipno().length(); i++) {
                                    newvipno = newvipno + "*";
                                }
                            } else if (newvipno.length() >= 4 && newvipno.length() <= 6) {
                                newvipno = newvipno.substring(0, newvipno.length() - 3) + "***";
                            } else {
                                newvipno = newvipno.substring(0, newvipno.length() - 4) + "****";
                            }
                        }
                        //打印
                        printTitleInfo(handle);
                        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("会员卡号:" + newvipno + "\r\n"));
                        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("会员姓名:" + bean.getVipname() + "\r\n"));
                        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("联系电话:" + bean.getMobile() + "\r\n"));
                        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("退卡时间:" + time + "\r\n"));
                        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("退款方式:" + payway + "\r\n"));
                        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("退款金额:" + amt + "\r\n"));
                        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("操作员:" + SpHelpUtils.getCurrentUserName() + "\r\n"));
                        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("项目名称    退卡次数   剩余次数" + "\r\n"));

                        for (TimeCardBean bto : list) {
                            String name = bto.getName();
                            // Names longer than 8 characters are cut to 8 before being padded
                            // against 15. The second pad is measured on the refunded count as
                            // text, not on the name.
                            if (bto.getName().length() > 8) {
                                name = name.substring(0, 8);
                            }
                            String space1 = getSpaceInfo(name, 15);
                            String end = "" + bto.getQty();
                            String space = getSpaceInfo(end, 11);
                            // The remaining count is havenum minus the refunded qty; with havenum
                            // 10 and qty 3 the row shows 3 and then 7.
                            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString(name + space1 + bto.getQty() + space + (bto.getHavenum() - bto.getQty()) + "\r\n"));
                        }
                        printFootInfo(handle);
                        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("\r\n"));
                        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("\r\n"));
                        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("\r\n"));
                        printerlibs_caysnpos.INSTANCE.CaysnPos_Beep(handle, 3, 300);
                        printerlibs_caysnpos.INSTANCE.CaysnPos_FeedAndHalfCutPaper(handle);
                    }
                }
        );
    }

    /**
     * 次卡延期凭证
     */
    public static void printPostponeTimecardTicket(MemberBean bean, String time, List<VipDelayBTO> list) {
        // Same flow as the purchase ticket, with rows built from VipDelayBTO.
        ThreadPool.getInstantiation().addParallelTask(
                () -> {
                    Pointer handle = null;
                    switch (SpHelpUtils.getPrintType()) {
                        case "0"://无
                            handle = null;
                            break;
                        case "1": {
                            handle = InitPrintUtil.getUSBInstance();
                            break;
                        }
                        case "2": {
                            handle = InitPrintUtil.getBTInstance();
                            break;
                        }
                    }
                    if (handle != Pointer.NULL) {
                        //复位打印机
                        if (!"群索".equals(SpHelpUtils.getPrinterName())) {
                            printerlibs_caysnpos.INSTANCE.CaysnPos_ResetPrinter(handle);
                            printerlibs_caysnpos.INSTANCE.CaysnPos_SetMultiByteMode(handle);
                            printerlibs_caysnpos.INSTANCE.CaysnPos_SetMultiByteEncoding(handle, 0);
                        }
                        //倍高
                        if (!"群索".equals(SpHelpUtils.getPrinterName())) {
                            printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextScale(handle, 0, 1);
                        }
                        //头部
                        printHead(handle);
                        String title = "会员次卡延期凭证";
                        String shortTitle = title.substring(0, 4);
                        String head = getSpaceInfo(shortTitle, 16);
                        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString(head + title + "\r\n"));

                        //左对齐，恢复正常字号
                        if (!"群索".equals(SpHelpUtils.getPrinterName())) {
                            printerlibs_caysnpos.INSTANCE.CaysnPos_SetAlignment(handle, 0);
                            printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextScale(handle, 0, 0);
                        }
                        //控制是否显示完整的会员卡号（隐藏一部分）
                        String type = (String) SharedPreferencesUtils.get("VipPrivateProtect", "0");
                        String newvipno = bean.getVipno();
                        if ("1".equals(type)) {
                            if (newvipno.length() < 4) {
                                newvipno = "";
                                for (int i = 0; i < bean.getVipno().length(); i++) {
                                    newvipno = newvipno + "*";
                                }
                            } else if (newvipno.length() >= 4 && newvipno.length() <= 6) {
                                newvipno = newvipno.substring(0, newvipno.length() - 3) + "***";
                            } else {
                                newvipno = newvipno.substring(0, newvipno.length() - 4) + "****";
                            }
                        }

                        //打印
                        printTitleInfo(handle);
                        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("会员卡号:" + newvipno + "\r\n"));
                        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("会员姓名:" + bean.getVipname() + "\r\n"));
                        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("联系电话:" + bean.getMobile() + "\r\n"));
                        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("操作员:" + SpHelpUtils.getCurrentUserName() + "\r\n"));
                        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("项目名称    退卡次数   剩余次数" + "\r\n"));
                        for (VipDelayBTO bto : list) {
                            String name = bto.getProductname();
                            if (bto.getProductname().length() > 8) {
                                name = name.substring(0, 8);
                            }
                            String space1 = getSpaceInfo(name, 15);
                            // Each row shows the name cut to 8 characters, then the valid date
                            // padded by its own text length, then num.
                            String end = "" + bto.getValiddate();
                            String space = getSpaceInfo(end, 11);
                            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString(name + space1 + bto.getValiddate() + space + bto.getNum() + "\r\n"));
                        }
                        printFootInfo(handle);
                        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("\r\n"));
                        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("\r\n"));
                        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("\r\n"));
                        printerlibs_caysnpos.INSTANCE.CaysnPos_Beep(handle, 3, 300);
                        printerlibs_caysnpos.INSTANCE.CaysnPos_FeedAndHalfCutPaper(handle);
                    }
                }
        );
    }

    /**
     * 存货凭证
     */
    public static void printStockProductTicket(MemberBean bean, String time, List<VipStockBean> list) {
        // Same flow as the purchase ticket, with optional phone and address lines and rows built
        // from VipStockBean.
        ThreadPool.getInstantiation().addParallelTask(
                () -> {
                    Pointer handle = null;
                    switch (SpHelpUtils.getPrintType()) {
                        case "0"://无
                            handle = null;
                            break;
                        case "1": {
                            handle = InitPrintUtil.getUSBInstance();
                            break;
                        }
                        case "2": {
                            handle = InitPrintUtil.getBTInstance();
                            break;
                        }
                    }
                    if (handle != Pointer.NULL) {
                        //复位打印机
                        if (!"群索".equals(SpHelpUtils.getPrinterName())) {
                            printerlibs_caysnpos.INSTANCE.CaysnPos_ResetPrinter(handle);
                            printerlibs_caysnpos.INSTANCE.CaysnPos_SetMultiByteMode(handle);
                            printerlibs_caysnpos.INSTANCE.CaysnPos_SetMultiByteEncoding(handle, 0);
                        }
                        //倍高
                        if (!"群索".equals(SpHelpUtils.getPrinterName())) {
                            printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextScale(handle, 0, 1);
                        }
                        //头部
                        printHead(handle);
                        String title = "会员存货凭证";
                        // This title has 6 characters, so its half ends at 3, unlike the
                        // 8-character titles that cut at 4.
                        String shortTitle = title.substring(0, 3);
                        String head = getSpaceInfo(shortTitle, 16);
                        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString(head + title + "\r\n"));

                        //左对齐，恢复正常字号
                        if (!"群索".equals(SpHelpUtils.getPrinterName())) {
                            printerlibs_caysnpos.INSTANCE.CaysnPos_SetAlignment(handle, 0);
                            printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextScale(handle, 0, 0);
                        }
                        //控制是否显示完整的会员卡号（隐藏一部分）
                        String type = (String) SharedPreferencesUtils.get("VipPrivateProtect", "0");
                        String newvipno = bean.getVipno();
                        if ("1".equals(type)) {
                            if (newvipno.length() < 4) {
                                newvipno = "";
                                for (int i = 0; i < bean.getVipno().length(); i++) {
                                    newvipno = newvipno + "*";
                                }
                            } else if (newvipno.length() >= 4 && newvipno.length() <= 6) {
                                newvipno = newvipno.substring(0, newvipno.length() - 3) + "***";
                            } else {
                                newvipno = newvipno.substring(0, newvipno.length() - 4) + "****";
                            }
                        }
                        //打印
                        printTitleInfo(handle);
                        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("会员卡号:" + newvipno + "\r\n"));
                        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("会员姓名:" + bean.getVipname() + "\r\n"));
                        // The phone and address lines are left out when blank, so this ticket can
                        // be up to two lines shorter than the others.
                        if (StringUtils.isNotBlank(bean.getMobile())) {
                            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("会员电话:" + bean.getMobile() + "\r\n"));
                        }
                        if (StringUtils.isNotBlank(bean.getAddress())) {
                            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("会员地址:" + bean.getAddress() + "\r\n"));
                        }
                        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("操作日期:" + time + "\r\n"));
                        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("操作员:" + SpHelpUtils.getCurrentUserName() + "\r\n"));
                        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("品名/条码        本次存货" + "\r\n"));
                        for (VipStockBean bto : list) {
                            String name = bto.getProductname();
                            if (name.length() > 8) {
                                name = name.substring(0, 8);
                            }
                            // Only the name and the quantity to store are printed on each row; the
                            // name is cut to 8 characters and padded against 20.
                            String space1 = getSpaceInfo(name, 20);
                            String end = "" + bto.getWaitSaveQty();
                            String space = getSpaceInfo(end, 11);
                            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString(name + space1 + bto.getWaitSaveQty() + "\r\n"));
                        }
                        printFootInfo(handle);
                        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("\r\n"));
                        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("\r\n"));
                        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("\r\n"));
                        printerlibs_caysnpos.INSTANCE.CaysnPos_Beep(handle, 3, 300);
                        printerlibs_caysnpos.INSTANCE.CaysnPos_FeedAndHalfCutPaper(handle);
                    }
                }
        );
    }
}

package com.jalrevo.cloudsalebos.utils;
import com.jalrevo.cloudsalebos.bean.TSaleDetailAddCode;
import com.jalrevo.cloudsalebos.entity.CollectionStatisticsBean;
import com.jalrevo.cloudsalebos.entity.SubmitDataBean;
import com.jalrevo.cloudsalebos.io.ThreadPool;
import com.caysn.printerlibs.printerlibs_caysnpos.printerlibs_caysnpos;
import com.sun.jna.Pointer;
import com.sun.jna.WString;
import java.util.Date;
import java.util.List;

public class PrintUtils_58 {
    /**
     * Prints the shift handover bill: header, shift summary, one block per non-empty collection
     * list, optional sale tables, then the totals. sdb is read on the pool thread, so a null sdb
     * fails there and not in the caller.
     */
    public static void printSubmitBill(String billno, SubmitDataBean sdb, List<CollectionStatisticsBean> xfList, List<CollectionStatisticsBean> hyczList, List<CollectionStatisticsBean> hykfList,
                                       List<CollectionStatisticsBean> hyktList, List<CollectionStatisticsBean> czkList, List<TSaleDetailAddCode> saleBeanList, List<TSaleDetailAddCode> saleTraceBeanList) {
        // Printing runs on the shared thread pool so the caller is not blocked. The method returns
        // before anything is printed, and the caller never learns whether printing worked.
        ThreadPool.getInstantiation().addParallelTask(() -> {          //调用线程池防止阻塞主线程
            Pointer handle = null;
            // Only "1" (USB) and "2" (Bluetooth) open a handle. Any other print type leaves the
            // handle null, and the whole bill is skipped without any message.
            switch (SpHelpUtils.getPrintType()) {     //1 usb  2 bt
                case "1":
                    handle = InitPrintUtil.getUSBInstance();
                    break;
                case "2":
                    handle = InitPrintUtil.getBTInstance();
                    break;
            }
            if (handle != Pointer.NULL) {
                printerlibs_caysnpos INSTANCE = printerlibs_caysnpos.INSTANCE;
                // The printer named "群索" gets no reset, encoding, bold or scale commands. It
                // prints the title with whatever settings it already has.
                if (!"群索".equals(SpHelpUtils.getPrinterName())) {
                    INSTANCE.CaysnPos_ResetPrinter(handle);
                    INSTANCE.CaysnPos_SetMultiByteMode(handle);
                    INSTANCE.CaysnPos_SetMultiByteEncoding(handle, 0);
                    INSTANCE.CaysnPos_SetTextBold(handle, 1);       //加粗标题
                    INSTANCE.CaysnPos_SetTextScale(handle, 0, 1);
                }
                printHead(handle);
                String titleStr = "交班单";
                // The title padding comes from the first character only, measured against a width
                // of 16.
                WString content = new WString(getSpaceInfo(titleStr.substring(0, 1), 16) + titleStr + "\r\n");
                INSTANCE.CaysnPos_PrintTextInGBKW(handle, content);
                // Return to normal size, left alignment and no bold, so that only the title is
                // emphasised. This must stay paired with the block above, under the same
                // printer-name check.
                if (!"群索".equals(SpHelpUtils.getPrinterName())) {
                    INSTANCE.CaysnPos_SetTextScale(handle, 0, 0);
                    INSTANCE.CaysnPos_SetAlignment(handle, 0);
                    INSTANCE.CaysnPos_SetTextBold(handle, 0);    //取消加粗
                }
                INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("\r\n"));
                new Date().toLocaleString();
                printTitleInfo(handle);
                INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("交班流水:" + billno + "\r\n"));
                INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("收银员:" + sdb.getOpername() + "\r\n"));
                INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("收银机号:" + SpHelpUtils.getCurrentMachNo() + "\r\n"));
                INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("登录时间:" + sdb.getLogintime() + "\r\n"));
                INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("交班时间:" + sdb.getLogouttime() + "\r\n"));
                INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("当班金额:" + sdb.getDutyamt() + "\r\n"));
                INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("交易笔数:" + sdb.getSalecnt() + "\r\n"));
                INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("退货笔数:" + sdb.getReturncnt() + "\r\n"));
                INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("退货金额:" + sdb.getReturnamt() + "\r\n"));

                // The consumption section deducts this withdrawal once, from the cash row. For
                // example, 500.0 collected in cash with 200.0 withdrawn prints 300.0 as due.
                // Non-cash rows always print 0.0 as due.
                double draw_money = sdb.getHalfdraw();
                INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("中途提款:" + draw_money + "\r\n"));
                INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("款项         收款金额   应交金额" + "\r\n"));
                INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("--------------------------------" + "\r\n"));
                // Each collection section prints only when its list is non-null and non-empty. A
                // null list is skipped in the same way as an empty one.
                if (xfList != null && xfList.size() > 0) {
                    INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("\r\n"));
                    INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("消费:" + "\r\n"));
                    for (CollectionStatisticsBean cs : xfList) {
                        String payNameSpace = getSpaceInfo(cs.getPayName(), 16);
                        String collectionAmtSpace = getSpaceInfo(cs.getCollectionAmt() + "", 10);
                        // 现金应交金额扣除中途提款
                        INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString(cs.getPayName() + payNameSpace + cs.getCollectionAmt() + collectionAmtSpace + ("现金".equals(cs.getPayName()) ? CalcUtils.sub(Double.valueOf(cs.getCollectionAmt()), Double.valueOf(draw_money)).doubleValue() : 0.0) + "\r\n"));
                    }
                }
                // In the member sections, cash due is the full collected amount. The withdrawal is
                // taken off only in the consumption section, so it is never deducted twice.
                if (hyczList != null && hyczList.size() > 0) {
                    INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("\r\n"));
                    INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("会员充值:" + "\r\n"));
                    for (CollectionStatisticsBean cs : hyczList) {
                        String payNameSpace = getSpaceInfo(cs.getPayName(), 16);
                        String collectionAmtSpace = getSpaceInfo(cs.getCollectionAmt() + "", 10);
                        INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString(cs.getPayName() + payNameSpace + cs.getCollectionAmt() + collectionAmtSpace + ("现金".equals(cs.getPayName()) ? cs.getCollectionAmt() : 0.0) + "\r\n"));
                    }
                }
                if (hykfList != null && hykfList.size() > 0) {
                    INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("\r\n"));
                    INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("会员发卡:" + "\r\n"));
                    for (CollectionStatisticsBean cs : hykfList) {
                        String payNameSpace = getSpaceInfo(cs.getPayName(), 16);
                        String collectionAmtSpace = getSpaceInfo(cs.getCollectionAmt() + "", 10);
                        INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString(cs.getPayName() + payNameSpace + cs.getCollectionAmt() + collectionAmtSpace + ("现金".equals(cs.getPayName()) ? cs.getCollectionAmt() : 0.0) + "\r\n"));
                    }
                }
                if (hyktList != null && hyktList.size() > 0) {
                    INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("\r\n"));
                    INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("会员退卡:" + "\r\n"));
                    for (CollectionStatisticsBean cs : hyktList) {
                        String payNameSpace = getSpaceInfo(cs.getPayName(), 16);
                        String collectionAmtSpace = getSpaceInfo(cs.getCollectionAmt() + "", 10);
                        INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString(cs.getPayName() + payNameSpace + cs.getCollectionAmt() + collectionAmtSpace + ("现金".equals(cs.getPayName()) ? cs.getCollectionAmt() : 0.0) + "\r\n"));
                    }
                }
                if (czkList != null && czkList.size() > 0) {
                    INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("\r\n"));
                    INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("会员购买次卡:" + "\r\n"));
                    for (CollectionStatisticsBean cs : czkList) {
                        String payNameSpace = getSpaceInfo(cs.getPayName(), 16);
                        String collectionAmtSpace = getSpaceInfo(cs.getCollectionAmt() + "", 10);
                        INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString(cs.getPayName() + payNameSpace + cs.getCollectionAmt() + collectionAmtSpace + ("现金".equals(cs.getPayName()) ? cs.getCollectionAmt() : 0.0) + "\r\n"));
                    }
                }
                // Line-item detail prints only when this preference has been set to true. It
                // defaults to false, so by default the bill shows totals only.
                boolean print_sale_detail = (Boolean) SharedPreferencesUtils.get("print_sale_submit_flag", Boolean.valueOf(false));
                if (print_sale_detail && saleBeanList != null && saleBeanList.size() > 0) {
                    INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("--------------------------------" + "\r\n"));
                    INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("品名      数量    单价    金额" + "\r\n"));
                    for (TSaleDetailAddCode item : saleBeanList) {
                        String proNameSapce = getSpaceInfo(item.getProductname(), 12);
                        String qtySpace = getSpaceInfo(item.getQty() + "", 10);
                        String rrpriceSpace = getSpaceInfo(item.getRrprice() + "", 10);
                        INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString(item.getProductname() + proNameSapce + item.getQty() + qtySpace + item.getRrprice() + rrpriceSpace + item.getRramt() + "\r\n"));
                    }
                }
                // Category detail has its own preference, also false by default. It is independent
                // of the line-item flag, so either table can print alone.
                boolean print_sale_type_detail = (Boolean) SharedPreferencesUtils.get("print_category_submit_flag", Boolean.valueOf(false));
                if (print_sale_type_detail && saleTraceBeanList != null && saleTraceBeanList.size() > 0) {
                    INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("--------------------------------" + "\r\n"));
                    INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("类名    数量    金额    原价合计" + "\r\n"));
                    for (TSaleDetailAddCode item : saleTraceBeanList) {
                        String proNameSapce = getSpaceInfo(item.getProductname(), 10);
                        String qtySpace = getSpaceInfo(item.getQty() + "", 8);
                        String rrpriceSpace = getSpaceInfo(item.getRrprice() + "", 8);
                        INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString(item.getTypename() + proNameSapce + item.getQty() + qtySpace + item.getRramt() + rrpriceSpace + item.getRrprice() + "\r\n"));
                    }
                }
                INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("\r\n"));
                INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("收款合计: " + sdb.getSaleamt() + "\r\n"));
                INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("应交合计: " + sdb.getPayableamt() + "\r\n"));
                INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("交班金额: " + sdb.getPayamt() + "\r\n"));
                INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("--------------------------------" + "\r\n"));
                INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("结束" + "\r\n"));
                printFootInfo(handle);
                // Blank lines feed the printed text forward before the beep and the partial cut.
                INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("\r\n"));
                INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("\r\n"));
                INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("\r\n"));
                INSTANCE.CaysnPos_Beep(handle, 3, 300);
                INSTANCE.CaysnPos_FeedAndHalfCutPaper(handle);
            }
        });
    }

}

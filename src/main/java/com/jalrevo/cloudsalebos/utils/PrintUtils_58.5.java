package com.jalrevo.cloudsalebos.utils;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.jalrevo.cloudsalebos.RdScale.utils.ZXingUtils;
import com.jalrevo.cloudsalebos.bean.MemberBean;
import com.jalrevo.cloudsalebos.bean.SaleDetailBean;
import com.jalrevo.cloudsalebos.bean.SaleMasterBean;
import com.jalrevo.cloudsalebos.bean.SalePayWayBean;
import com.jalrevo.cloudsalebos.io.ThreadPool;
import com.caysn.printerlibs.printerlibs_caysnpos.printerlibs_caysnpos;
import com.sun.jna.Pointer;
import com.sun.jna.WString;
import java.util.Date;
import java.util.List;

public class PrintUtils_58 {

    public static void printPayTicket(SaleMasterBean masterBean, String voucherNo, String billAmount, String receivedAmount,
                                      String changeAmount, String wipeAmount, String saleDate, String memo, String saleFlag,
                                      MemberBean currentMember, List<SaleDetailBean> saleDetailBeans, List<SalePayWayBean> payways) {
        // Printing runs on a pool thread, so this method returns at once. The lists are captured
        // by reference, so callers should not change them until printing is done.
        ThreadPool.getInstantiation().addParallelTask(() -> {
            Pointer pointer = null;
            // Only "1" and "2" pick a port. Any other print type leaves pointer null, and the
            // whole ticket is silently skipped.
            switch (SpHelpUtils.getPrintType()) {
                case "1":
                    pointer = InitPrintUtil.getUSBInstance();
                    break;
                case "2":
                    pointer = InitPrintUtil.getBTInstance();
                    break;
            }
            if (pointer != null && pointer != Pointer.NULL) {
                // For the printer named "群索" every formatting call is skipped, so its text prints
                // with whatever settings it already has.
                if(!"群索".equals(SpHelpUtils.getPrinterName())){
                    printerlibs_caysnpos.INSTANCE.CaysnPos_ResetPrinter(pointer);
                    printerlibs_caysnpos.INSTANCE.CaysnPos_SetMultiByteMode(pointer);//添加中文字符模式
                    printerlibs_caysnpos.INSTANCE.CaysnPos_SetMultiByteEncoding(pointer, 0);
                    printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextBold(pointer, 1);//字体加粗
                    printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextScale(pointer, 0, 1);//放大字体
                }
                // The reset and the bold, enlarged settings come before the header, so the header
                // and the title below print with them.
                printHead(pointer);
                String title = "";
                if (masterBean.getBillflag() == 0) {
                    title = "收银小票（重打）";
                } else {
                    title = "退货小票（重打）";
                }
                // The title's first half is passed to getSpaceInfo. For "收银小票（重打）", 8 chars gives
                // kk = 4.
                int kk = title.length() / 2;
                String billname = getSpaceInfo(title.substring(0, kk), 16);
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pointer, new WString(billname + title + "\r\n"));
                if(!"群索".equals(SpHelpUtils.getPrinterName())) {
                    // This restores normal size, alignment and weight after the title, so the
                    // detail lines are not enlarged or bold.
                    printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextScale(pointer, 0, 0);//正常大小
                    printerlibs_caysnpos.INSTANCE.CaysnPos_SetAlignment(pointer, 0);
                    printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextBold(pointer, 0);//字体正常
                }
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pointer, new WString("\r\n"));
                //小票相关信息
                new Date().toLocaleString();
                printTitleInfo(pointer);
                //机号，收银员
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pointer, new WString("机号:" + SpHelpUtils.getCurrentMachNo() + "      收银员:" + SpHelpUtils.getCurrentUserName() + "\r\n"));
                //单号
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pointer, new WString("单号:" + voucherNo + "\r\n"));
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pointer, new WString("--------------------------------\r\n"));
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pointer, new WString("序号 名称/条码  数量  单价  小计\r\n"));
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pointer, new WString("--------------------------------\r\n"));
                //总数量
                int totalQty = 0;
                double totalRealAmt = 0.0;
                if (saleDetailBeans != null) {
                    for (int i = 0; i < saleDetailBeans.size(); i++) {
                        SaleDetailBean saleDetail = saleDetailBeans.get(i);
                        // The cast truncates the running sum at each step. Quantities 1.5 and 1.5
                        // give (int)1.5 = 1, then (int)(1 + 1.5) = 2.
                        totalQty = (int) (totalQty + saleDetail.getQty());
                        // The addpoint values add up to the points shown as 本次积分 in the member
                        // block.
                        totalRealAmt += saleDetail.getAddpoint();
                        String productcode = saleDetail.getProductcode();
                        String name = getSpaceInfo(productcode, 14);
                        String a1 = getSpaceInfo(saleDetail.getQty() + "", 6);
                        String a2 = getSpaceInfo(saleDetail.getRrprice() + "", 6);
                        // Colour and size lines are added only in the colour-size version, for
                        // items with colorsizeflag > 0. Each non-null name gets its own label.
                        if (ToolsUtils.isColorSizeVersion() && saleDetail.getColorsizeflag() > 0) {
                            if (saleDetail.getColorname() == null && saleDetail.getSizename() == null) {
                                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pointer, new WString((i + 1) + ". " + saleDetail.getProductname() + "\n"
                                        + name + saleDetail.getProductcode() + a1 + saleDetail.getQty() + a2 + saleDetail.getRrprice() + a2 + saleDetail.getRramt() + "\r\n"));
                            } else if (saleDetail.getColorname() != null && saleDetail.getSizename() != null) {
                                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pointer, new WString((i + 1) + ". " + saleDetail.getProductname() + "\n"
                                        + name + saleDetail.getProductcode() + a1 + saleDetail.getQty() + a2 + saleDetail.getRrprice() + a2 + saleDetail.getRramt() + "\r\n"
                                        + "颜色:" + saleDetail.getColorname() + "    " + "尺码:" + saleDetail.getSizename() + "\r\n"));
                            } else if (saleDetail.getColorname() == null && saleDetail.getSizename() != null) {
                                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pointer, new WString((i + 1) + ". " + saleDetail.getProductname() + "\n"
                                        + name + saleDetail.getProductcode() + a1 + saleDetail.getQty() + a2 + saleDetail.getRrprice() + a2 + saleDetail.getRramt() + "\r\n"
                                        + "尺码:" + saleDetail.getSizename() + "\r\n"));
                            } else if (saleDetail.getColorname() != null && saleDetail.getSizename() == null) {
                                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pointer, new WString((i + 1) + ". " + saleDetail.getProductname() + "\n"
                                        + name + saleDetail.getProductcode() + a1 + saleDetail.getQty() + a2 + saleDetail.getRrprice() + a2 + saleDetail.getRramt() + "\r\n"
                                        + "颜色:" + saleDetail.getColorname() + "\r\n"));
                            }
                        } else {
                            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pointer, new WString((i + 1) + ". " + saleDetail.getProductname() + "\n" +
                                    name + saleDetail.getProductcode() + a1 + saleDetail.getQty() + a2 + saleDetail.getRrprice() + a2 + saleDetail.getRramt() + "\r\n"));
                        }

                    }
                }
                // itemCount counts detail lines, not quantity; 总数量 below prints totalQty instead.
                // An empty or null list gives 0.
                int itemCount = saleDetailBeans != null ? saleDetailBeans.size() : 0;
                //打印表尾
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pointer, new WString("--------------------------------\r\n"));
                billname = getSpaceInfo("总件数:" + itemCount, 18);
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pointer, new WString("总件数:" + itemCount + billname + "总金额:" + billAmount + "\r\n"));
                //当前总抹零额
                CalcUtils.sub(Math.abs(CalcUtils.add(Double.valueOf(billAmount), Double.valueOf(changeAmount))),
                        Math.abs(CalcUtils.add(Double.valueOf(wipeAmount), Double.valueOf(receivedAmount)))
                );
                billname = getSpaceInfo("总数量:" + totalQty, 18);
                if (SpHelpUtils.getPrintDisPriceSetFlag()) {
                    // The discount is retailamt − (received − change). Retail 100, received 100
                    // and change 5 give 100 − 95 = 5. The amount strings must parse as numbers or
                    // a NumberFormatException ends the task.
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pointer, new WString("总数量:" + totalQty + billname + "优惠额:" + CalcUtils.sub(masterBean.getRetailamt(), CalcUtils.sub(Double.parseDouble(receivedAmount), Double.parseDouble(changeAmount))) + "\r\n"));
                } else {
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pointer, new WString("总数量:" + totalQty + "\r\n"));
                }
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pointer, new WString("抹零:" + wipeAmount + "\r\n"));
                billname = getSpaceInfo("实收金额:" + receivedAmount, 18);
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pointer, new WString("实收金额:" + receivedAmount + billname + "找零金额:" + changeAmount + "\r\n"));
                String cashier="";
                // Only the first detail line's salesname is printed. With no lines or an empty
                // name the field stays blank.
                if(itemCount > 0 && !TextUtils.isEmpty(saleDetailBeans.get(0).getSalesname())){
                    cashier = saleDetailBeans.get(0).getSalesname();
                }
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pointer, new WString("营业员:" + cashier + "\r\n"));
                // payways must be non-null and non-empty, because size() and get(0) are called
                // with no check. Each payname must be non-null for equals().
                if (payways.size() > 1) {
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pointer, new WString("支付方式:" + "\r\n"));
                    for (SalePayWayBean payWay : payways) {
                        double payAmt = 0;
                        if ((payWay.getPayname()).equals("会员卡")) {
                            payAmt = Math.abs(payWay.getPayamt());
                            if (saleFlag.equals("2")) {
                                payAmt = -payAmt;
                            }
                        }
                        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pointer, new WString("        " + payWay.getPayname() + "  " + payWay.getPayamt() + "\r\n"));
                    }
                } else {
                    double payAmt = 0;
                    if (payways.get(0).getPayname().equals("会员卡")) {
                        payAmt = payways.get(0).getPayamt();
                    }
                    if (saleFlag.equals("2")) {
                        payAmt = -payAmt;
                    }
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pointer, new WString("支付方式:" + payways.get(0).getPayname() + "\r\n"));
                }
                if (currentMember != null) {
                    // The card number is passed through protectPrivacy before printing. The member
                    // name is printed as given.
                    String cardNo = UIUtils.protectPrivacy(currentMember.getVipno());
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pointer, new WString("会员卡号:" + currentMember.getVipname() + "(" + cardNo + ")" + "\r\n"));
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pointer, new WString("储卡余额:" + currentMember.getNowmoney() + "  累计积分:" + currentMember.getNowpoint() + "\r\n"));
                    // The points are forced positive first, so the printed sign depends only on
                    // saleFlag. A value of 12 or −12 prints as −12 when saleFlag is "2".
                    if (totalRealAmt < 0) {
                        totalRealAmt = -totalRealAmt;
                    }
                    if (saleFlag.equals("2")) {
                        totalRealAmt = -totalRealAmt;
                    }
                    // This spend amount is received − change, the same paid amount used for the
                    // discount line.
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pointer, new WString("本次消费:" + CalcUtils.sub(Double.parseDouble(receivedAmount), Double.parseDouble(changeAmount)) + "     本次积分:" + totalRealAmt + "\r\n"));
                }
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pointer, new WString("备注:" + memo + "\r\n"));
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pointer, new WString("时间:" + saleDate + "\r\n"));

                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pointer, new WString("\r\n"));
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pointer, new WString("谢谢惠顾" + "\r\n"));
                printFootInfo(pointer);


                // Both preferences default to "0" and are cast to String. The QR code prints when
                // qr_flag is "1" or store_verid is "10".
                String storeverid = (String) SharedPreferencesUtils.get("store_verid", "0");
                String qrFlag = (String) SharedPreferencesUtils.get("qr_flag", "0");
                if(!"群索".equals(SpHelpUtils.getPrinterName())) {
                    if (qrFlag.equals("1") || "10".equals(storeverid)) {
                        String url = "http://cloud.receipts.example/index?saleid=" + SpHelpUtils.getCurrentStoreSid() + "_" + masterBean.getSaleid();
                        Bitmap bitmap = ZXingUtils.createQRImage(url, 400, 400);
                        if (bitmap == null) {
                            return;
                        } else {
                            int w = bitmap.getWidth();
                            int h = bitmap.getHeight();
                            // scale down to the printable width, keeping the aspect ratio
                            if (w > 384) {
                                // A 400×400 QR bitmap has w > 384, so h = (int)(384 × 400/400.0) =
                                // 384 and w = 384.
                                h = (int) (384 * (h / (double) w));
                                w = 384;
                            }
                            // Centre alignment is set before the image and is still in force for
                            // the caption line after it.
                            printerlibs_caysnpos.INSTANCE.CaysnPos_SetAlignment(pointer, 1);
                            int bNotGbk = 0;
                            printerlibs_caysnpos.CaysnPos_PrintRasterImage_Helper.CaysnPos_PrintRasterImageFromBitmap(pointer, w, h, bitmap, bNotGbk);
                            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pointer, new WString("\r\n" + "扫码溯源我先知，食品安全有保障"));
                        }
                    }
                }

                // Both branches leave three blank lines before the cut. The "群索" printer gets them
                // as plain line breaks instead of a feed command.
                if(!"群索".equals(SpHelpUtils.getPrinterName())) {
                    printerlibs_caysnpos.INSTANCE.CaysnPos_FeedLine(pointer, 3);
                }else{
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pointer, new WString("\r\n"));
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pointer, new WString("\r\n"));
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pointer, new WString("\r\n"));
                }

                // The beep and the half cut are the last steps, after the trailing feed.
                printerlibs_caysnpos.INSTANCE.CaysnPos_Beep(pointer, 3, 300);
                printerlibs_caysnpos.INSTANCE.CaysnPos_FeedAndHalfCutPaper(pointer);
            }
        });
    }

}

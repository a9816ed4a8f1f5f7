package com.jalrevo.cloudsalebos.utils;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.jalrevo.cloudsalebos.RdScale.utils.ZXingUtils;
import com.jalrevo.cloudsalebos.bean.MemberBean;
import com.jalrevo.cloudsalebos.bean.SaleDetailBean;
import com.jalrevo.cloudsalebos.bean.SalePayWayBean;
import com.caysn.printerlibs.printerlibs_caysnpos.printerlibs_caysnpos;
import com.sun.jna.Pointer;
import com.sun.jna.WString;
import java.util.List;

public class PrintUtils_58 {

    /**
     * 销售流水打印
     */
    private static synchronized void setPrintInfoForSellFlow(
            final String billno, final String billid,final String tableno,
            final List<SaleDetailBean> saleDetailBeans,
            final String billMoney, final String returnMoney,
            final String wipezeroMoney,
            final String getMoney,
            MemberBean memberBean, final String saleFlag,
            List<SalePayWayBean> payways,
            String memo,
            String disamount,
            boolean practiceSaleFlag) {
        // printHandle stays null for any print type other than "1" (USB) or "2" (Bluetooth).
        // Pointer.NULL is null in JNA, so such receipts are silently skipped.
        Pointer printHandle = null;
        switch (SpHelpUtils.getPrintType()) {
            case "1":
                printHandle = InitPrintUtil.getUSBInstance();
                break;
            case "2":
                printHandle = InitPrintUtil.getBTInstance();
                break;
        }
        if (printHandle == Pointer.NULL) {
            return;
        }
        printerlibs_caysnpos.INSTANCE.CaysnPos_ResetPrinter(printHandle);
        // The printer named "群索" never receives style commands; it gets plain GBK text only. Every
        // styling block below is guarded the same way.
        if(!"群索".equals(SpHelpUtils.getPrinterName())){
            printerlibs_caysnpos.INSTANCE.CaysnPos_ResetPrinter(printHandle);
            printerlibs_caysnpos.INSTANCE.CaysnPos_SetMultiByteMode(printHandle);
            printerlibs_caysnpos.INSTANCE.CaysnPos_SetMultiByteEncoding(printHandle, 0);
            printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextBold(printHandle, 1);
            printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextScale(printHandle, 0, 1);
        }
        printHead(printHandle);
        String saleOrRefound = "2".equals(saleFlag) ? "退货凭证" : (practiceSaleFlag ? "收银小票(练习收银)" : "收银小票");
        // Padding is computed from the first half of the title, using integer division: "收银小票"
        // gives 2 characters, and "收银小票(练习收银)" gives 5.
        String preSail = saleOrRefound.substring(0, saleOrRefound.length() / 2);
        String s = getSpaceInfo(preSail, 16);
        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(printHandle, new WString(s + saleOrRefound + "\r\n"));
        //奶茶版、烘焙版增加台号
        String current_version = (String) SharedPreferencesUtils.get("current_version", "");
        // The table number is printed only when the stored "current_version" is "奶茶" or "烘焙".
        if ("奶茶".equals(current_version) || "烘焙".equals(current_version)) {
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(printHandle, new WString("台号：" + tableno + "\r\n"));
        }
        // Scale, alignment and bold go back to normal before the body, so only the title and table
        // number print enlarged.
        if(!"群索".equals(SpHelpUtils.getPrinterName())){
            printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextScale(printHandle, 0, 0);
            printerlibs_caysnpos.INSTANCE.CaysnPos_SetAlignment(printHandle,0);
            printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextBold(printHandle, 0);
        }
        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(printHandle, new WString("\r\n"));
        printTitleInfo(printHandle);
        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(printHandle, new WString("机号:" + SpHelpUtils.getCurrentMachNo() + "      收银员:" + SpHelpUtils.getCurrentUserName() + "\r\n"));
        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(printHandle, new WString("单号:" + billno + "\r\n"));
        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(printHandle, new WString("--------------------------------\r\n"));
        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(printHandle, new WString("序号 名称/条码  数量  单价  小计\r\n"));
        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(printHandle, new WString("--------------------------------\r\n"));
        String productCode = "", quty = "", price = "", allPrice = "";
        double addPoint = 0, totalAmount = 0;
        int qtysum = 0;
        if (null != saleDetailBeans) {
            for (int i = 0; i < saleDetailBeans.size(); i++) {
                SaleDetailBean saleDetailBean = saleDetailBeans.get(i);
                qtysum += saleDetailBean.getQty();
                addPoint += saleDetailBean.getAddpoint();
                // This total uses sellprice, while each printed line shows rrprice and rramt. It
                // feeds only the "原价" figure below.
                totalAmount += saleDetailBean.getQty() * saleDetailBean.getSellprice();
                productCode = getSpaceInfo(saleDetailBean.getProductcode(), 14);
                quty = getSpaceInfo(saleDetailBean.getQty() + "", 6);
                price = getSpaceInfo(saleDetailBean.getRrprice() + "", 6);
                allPrice = getSpaceInfo(saleDetailBean.getRramt() + "", 6);
                // Lines with a colour/size flag in the clothing version print colour and size rows
                // only for the values that are non-null. The four branches cover every null
                // combination.
                if (ToolsUtils.isColorSizeVersion() && saleDetailBean.getColorsizeflag() > 0) {
                    //说明是服装版
                    if (saleDetailBean.getColorname() == null && saleDetailBean.getSizename() == null) {
                        //如果颜色尺码为空 就按照普通单品打印
                        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(printHandle, new WString((i + 1) + ". " + saleDetailBean.getProductname() + "\n" + productCode + saleDetailBean.getProductcode() + quty + saleDetailBean.getQty() + price + saleDetailBean.getRrprice() + allPrice + saleDetailBean.getRramt() + "\r\n"));
                    } else if (saleDetailBean.getColorname() != null && saleDetailBean.getSizename() != null) {
                        //如果颜色尺码都不为空，都打印
                        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(printHandle, new WString((i + 1) + ". " + saleDetailBean.getProductname() + "\n" + productCode + saleDetailBean.getProductcode() + quty + saleDetailBean.getQty() + price + saleDetailBean.getRrprice() + allPrice + saleDetailBean.getRramt() + "\r\n" + "颜色:" + saleDetailBean.getColorname() + "    尺码:" + saleDetailBean.getSizename() + "\r\n"));
                    } else if (saleDetailBean.getColorname() == null && saleDetailBean.getSizename() != null) {
                        //如果颜色为空，尺码不为空
                        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(printHandle, new WString((i + 1) + ". " + saleDetailBean.getProductname() + "\n" + productCode + saleDetailBean.getProductcode() + quty + saleDetailBean.getQty() + price + saleDetailBean.getRrprice() + allPrice + saleDetailBean.getRramt() + "\r\n" + "尺码:" + saleDetailBean.getSizename() + "\r\n"));
                    } else if (saleDetailBean.getColorname() != null && saleDetailBean.getSizename() == null) {
                        //如果尺码为空，颜色不为空
                        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(printHandle, new WString((i + 1) + ". " + saleDetailBean.getProductname() + "\n" + productCode + saleDetailBean.getProductcode() + quty + saleDetailBean.getQty() + price + saleDetailBean.getRrprice() + allPrice + saleDetailBean.getRramt() + "\r\n" + "颜色:" + saleDetailBean.getColorname() + "" + "\r\n"));
                    }
                } else {
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(printHandle, new WString((i + 1) + ". " + saleDetailBean.getProductname() + "\n" + productCode + saleDetailBean.getProductcode() + quty + saleDetailBean.getQty() + price + saleDetailBean.getRrprice() + allPrice + saleDetailBean.getRramt() + "\r\n"));
                }
            }
        }
        //抹零
        String rubzero;
        // A zero, negative or unparsable wipe-zero amount prints as "0.0". Double.parseDouble
        // throws on null, so a null value also lands in the catch.
        try {
            rubzero = Double.parseDouble(wipezeroMoney) <= 0.0 ? "0.0" : wipezeroMoney;
        } catch (Exception e1) {
            rubzero = "0.0";
        }
        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(printHandle, new WString("--------------------------------\r\n"));
        // "总件数" counts receipt lines, not units; the unit total is qtysum, printed as "总数量".
        String sumNo = "总件数:" + saleDetailBeans.size();
        String sumNo1 = getSpaceInfo(sumNo, 18);
        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(printHandle, new WString("总件数:" + saleDetailBeans.size() + sumNo1 + "总金额:" + billMoney + "\r\n"));
        String quantitySum = "总数量:" + qtysum;
        String quantitySum1 = getSpaceInfo(quantitySum, 18);
        String rubZero2 = "抹零:" + rubzero;
        String rubZero3 = getSpaceInfo(rubZero2, 18);
        //优惠额 = 优惠金额 - (实收金额 - 找零金额)
        double disAmtByForecast = CalcUtils.sub(Double.parseDouble(disamount), CalcUtils.sub(Double.parseDouble(getMoney), Double.parseDouble(returnMoney)));
        if (SpHelpUtils.getPrintDisPriceSetFlag()) {
            //原价
            double originalprice = CalcUtils.add(0, totalAmount);
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(printHandle, new WString("总数量:" + qtysum + quantitySum1 + "原价:" + originalprice + "\r\n"));
            // When this setting is off, the absolute amount of the first pay way named "抹零" is
            // taken out of the discount, e.g. 3.5 - 0.3 = 3.2. Later entries with the same name
            // are ignored.
            if (!SpHelpUtils.getRoundMoneyWay()) {//抹零小票打印扣除
                double roundMoney = 0;
                for (SalePayWayBean salePayWayBean : payways) {
                    if ("抹零".equals(salePayWayBean.getPayname())) {
                        roundMoney = Math.abs(salePayWayBean.getPayamt());
                        break;
                    }
                }
                WriteErrorLogUtils.writeErrorLog(null, "小票打印抹零1 discountMoney = "+ disAmtByForecast, "roundMoney = ", roundMoney + "");
                LogUtils.e("小票打印抹零1 discountMoney = "+ disAmtByForecast + "roundMoney = " + roundMoney);
                disAmtByForecast = CalcUtils.sub(disAmtByForecast, roundMoney);
            }
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(printHandle, new WString("抹零:" + rubzero + rubZero3 + "优惠额:" + disAmtByForecast + "\r\n"));
            WriteErrorLogUtils.writeErrorLog(null, "小票打印抹零2 wipezeroMoney = " + rubzero,"","");
            LogUtils.e("小票打印抹零2 wipezeroMoney = " + rubzero);
        } else {
            WriteErrorLogUtils.writeErrorLog(null, "小票打印抹零3 wipezeroMoney = " + rubzero,"","");
            LogUtils.e("小票打印抹零3 wipezeroMoney = " + rubzero);
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(printHandle, new WString("总数量:" + qtysum + quantitySum1 + "抹零:" + rubzero + "\r\n"));
        }
        String realMoney = "实收金额:" + getMoney;
        String realMoney1 = getSpaceInfo(realMoney, 18);
        // saleFlag "2" marks a refund and only changes the label; the amounts are printed as
        // passed in.
        if ("2".equals(saleFlag)) {
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(printHandle, new WString("实退金额:" + getMoney + realMoney1 + "找零金额:" + returnMoney + "\r\n"));
        } else {
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(printHandle, new WString("实收金额:" + getMoney + realMoney1 + "找零金额:" + returnMoney + "\r\n"));
        }
        // The salesperson is taken from the first detail line only; an empty name prints as blank
        // after the label.
        if (saleDetailBeans.size() > 0) {
            //无营业员信息时显示空
            String salesName = "";
            if (!TextUtils.isEmpty(saleDetailBeans.get(0).getSalesname())) {
                salesName = saleDetailBeans.get(0).getSalesname();
            }
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(printHandle, new WString("营业员:" + salesName + "\r\n"));
        }
        //多种支付打印
        double vipamount = 0;
        // With several pay ways, every entry is listed and the last "会员卡" entry sets vipamount as
        // a positive value, negated for refunds. With one pay way, its amount is used as given
        // before the refund negation. The list must hold at least one entry, since get(0) is
        // called.
        if (payways.size() > 1) {
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(printHandle, new WString("支付方式:" + "\r\n"));
            for (SalePayWayBean salePayWayBean : payways) {
                if (salePayWayBean.getPayname().equals("会员卡")) {
                    vipamount = Math.abs(salePayWayBean.getPayamt());
                    if (saleFlag.equals("2")) {
                        vipamount = -vipamount;
                    }
                }
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(printHandle, new WString("        " + salePayWayBean.getPayname() + "  " + salePayWayBean.getPayamt() + "\r\n"));
            }
        } else {
            if (payways.get(0).getPayname().equals("会员卡")) {
                vipamount = payways.get(0).getPayamt();
            }
            if (saleFlag.equals("2")) {
                vipamount = -vipamount;
            }
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(printHandle, new WString("支付方式:" + payways.get(0).getPayname() + "\r\n"));
        }
        if (memberBean != null) {
            String vipNo = UIUtils.protectPrivacy(memberBean.getVipno());
            // Points are first forced non-negative, then negated for a refund. A refund line
            // summing to -12 or 12 points therefore always prints as -12.
            if (addPoint < 0) {
                addPoint = -addPoint;
            }
            if (saleFlag.equals("2")) {
                addPoint = -addPoint;
            }
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(printHandle, new WString("会员卡号:" + memberBean.getVipname() + "(" + vipNo + ")" + "\r\n"));
            if (saleFlag.equals("2")) {
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(printHandle, new WString("储卡余额:" + CalcUtils.add(memberBean.getNowmoney(), vipamount) + "\r\n"));
            } else {
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(printHandle, new WString("储卡余额:" + CalcUtils.sub(memberBean.getNowmoney(), vipamount) + "\r\n"));
            }
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(printHandle, new WString("累计积分:" + CalcUtils.add(memberBean.getNowpoint(), addPoint) + "\r\n"));
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(printHandle, new WString("本次消费:" + CalcUtils.sub(Double.parseDouble(getMoney), Double.parseDouble(returnMoney)) + "\r\n"));
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(printHandle, new WString("本次积分:" + CalcUtils.add(0, addPoint) + "\r\n"));
        }
        if (!TextUtils.isEmpty(memo)) {
            // The memo is enlarged and bold only in the smart-trade version on printers that
            // accept styling, and the style is reset straight after.
            if ((SpHelpUtils.isSmartTradeVersion())) {
                if (!"群索".equals(SpHelpUtils.getPrinterName())) {
                    printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextBold(printHandle, 1);
                    printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextScale(printHandle, 0, 1);
                }
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(printHandle, new WString("备注:" + memo + "\r\n"));
                if (!"群索".equals(SpHelpUtils.getPrinterName())) {
                    printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextScale(printHandle, 0, 0);
                    printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextBold(printHandle, 0);
                }
            } else {
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(printHandle, new WString("备注:" + memo + "\r\n"));
            }
        }
        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(printHandle, new WString("时间:" + TimeUtils.getTimeByFormat(System.currentTimeMillis(), TimeUtils.yyyy_MM_dd_HH_mm_ss) + "\r\n"));
        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(printHandle, new WString("\r\n"));
        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(printHandle, new WString("谢谢惠顾" + "\r\n"));
        printFootInfo(printHandle);
        String qrFlag = (String) SharedPreferencesUtils.get("qr_flag", "0");
        String storeVerId = (String) SharedPreferencesUtils.get("store_verid", "");
        //群索打印机不打印二维码
        if (!"群索".equals(SpHelpUtils.getPrinterName())) {
            // A QR code is printed when qr_flag is "1" or store_verid is "10". Its content ends
            // with the store sid, "_" and the bill id.
            if (qrFlag.equals("1") || "10".equals(storeVerId)) {
                //二维码内容：门店sid_流水号
                Bitmap qr = ZXingUtils.createQRImage("http://yun.receipt.example/index?saleid=" + SpHelpUtils.getCurrentStoreSid() + "_" + billid, 400, 400);
                // If QR creation returns null, the image, its caption and the extra blank lines
                // are all skipped.
                if (qr != null) {
                    int width = qr.getWidth();
                    int height = qr.getHeight();
                    // Bitmaps wider than 384 dots are scaled to 384 keeping the aspect ratio; the
                    // 400x400 QR code becomes 384x384, and 800x400 would become 384x192.
                    if (width > 384) {
                        height = (int) (384 * (((double) height) / ((double) width)));
                        width = 384;
                    }
                    printerlibs_caysnpos.INSTANCE.CaysnPos_SetAlignment(printHandle, 1);
                    printerlibs_caysnpos.CaysnPos_PrintRasterImage_Helper.CaysnPos_PrintRasterImageFromBitmap(printHandle, width, height, qr, 0);
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(printHandle, new WString("\r\n扫码溯源我先知，食品安全有保障"));
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(printHandle, new WString("\r\n"));
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(printHandle, new WString("\r\n"));
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(printHandle, new WString("\r\n"));
                }
            }
        }
        // The "群索" printer is fed with three text line breaks; the others get a three-line
        // FeedLine command.
        if ("群索".equals(SpHelpUtils.getPrinterName())) {
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(printHandle, new WString("\r\n"));
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(printHandle, new WString("\r\n"));
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(printHandle, new WString("\r\n"));
        } else {
            printerlibs_caysnpos.INSTANCE.CaysnPos_FeedLine(printHandle, 3);
        }
        // The beep and half cut come last, after the feed, so the cut falls below the printed
        // content.
        printerlibs_caysnpos.INSTANCE.CaysnPos_Beep(printHandle, 3, 300);
        printerlibs_caysnpos.INSTANCE.CaysnPos_FeedAndHalfCutPaper(printHandle);
        LogUtils.e("准备进入打印----》打印完成");
    }

}

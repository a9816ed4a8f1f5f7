package com.jalrevo.cloudsalebos.utils;
import android.text.TextUtils;
import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.bean.OrderDetail;
import com.jalrevo.cloudsalebos.bean.TackoutOrderBean;
import com.jalrevo.cloudsalebos.entity.ProductBean;
import com.jalrevo.cloudsalebos.rx.ByCloudObserver;
import com.caysn.printerlibs.printerlibs_caysnpos.printerlibs_caysnpos;
import com.sun.jna.Pointer;
import com.sun.jna.WString;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.Date;
import java.util.List;

public class PrintUtils_58 {

    /**
     * Static synchronized, so two take-out prints never interleave their command streams on the
     * shared handle.
     */
    private static synchronized void setPrintInfoForTakeOutOrder58(String takeoutName, TackoutOrderBean mTackoutOrderBean) {
        Pointer pHandle = null;
        switch (SpHelpUtils.getPrintType()) {
            case "1":
                pHandle = InitPrintUtil.getUSBInstance();
                break;
            case "2":
                pHandle = InitPrintUtil.getBTInstance();
                break;
        }

        // JNA's Pointer.NULL is null, so this also stops when the print type is neither "1" nor
        // "2" and no handle was fetched.
        if (pHandle == Pointer.NULL) {
            return;
        }

        // When the configured printer name equals this literal, every Caysn formatting command is
        // skipped and only text goes out. Each later formatting step repeats the same check.
        if (!"群索".equals(SpHelpUtils.getPrinterName())) {
            /* Reset printer */
            printerlibs_caysnpos.INSTANCE.CaysnPos_ResetPrinter(pHandle);
            /* Set MultiByte Mode */
            printerlibs_caysnpos.INSTANCE.CaysnPos_SetMultiByteMode(pHandle);
            /* Set MultiByte Encoding */
            printerlibs_caysnpos.INSTANCE.CaysnPos_SetMultiByteEncoding(pHandle, 0);
            /* Set Text Bold */
            printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextBold(pHandle, 1);
            /* Set Text W H scale */
            printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextScale(pHandle, 0, 1);
        }

        printHead(pHandle);

        String titleName = takeoutName + "订单#" + mTackoutOrderBean.getSort();
        String str = titleName.substring(0, titleName.length() / 2);
        getSpaceInfo(str,16);
        String title = titleName + "\r\n";
        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pHandle, new WString(title));

        // The title formatting from above stays active through printHead and the title; it has to
        // be cleared here before the body, or every following line would print bold and scaled.
        if (!"群索".equals(SpHelpUtils.getPrinterName())) {
            //reset font
            printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextScale(pHandle, 0, 0);
            /* Set Alignment */
            printerlibs_caysnpos.INSTANCE.CaysnPos_SetAlignment(pHandle, 0);
            /* Set Text Bold */
            printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextBold(pHandle, 0);
        }

        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pHandle, new WString("\r\n"));

        printTitleInfo(pHandle);
        String saler = "机号:" + SpHelpUtils.getCurrentMachNo() + "      收银员:" + SpHelpUtils.getCurrentUserName() + "\r\n";
        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pHandle, new WString(saler));

        String xiaDanTime = "下单时间:" + mTackoutOrderBean.getOrdercreatetime() + "\r\n";
        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pHandle, new WString(xiaDanTime));

        String orderNum = "订单流水号:" + mTackoutOrderBean.getOrderview() + "\r\n";
        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pHandle, new WString(orderNum));

        String spstring = "--------------------------------" + "\r\n";
        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pHandle, new WString(spstring));

        String list = "序号 名称/条码  数量  单价  小计" + "\r\n";
        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pHandle, new WString(list));

        String s3 = "--------------------------------" + "\r\n";
        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pHandle, new WString(s3));

        List<OrderDetail> detail = mTackoutOrderBean.getDetail();
        if (detail != null) {
            for (int i = 0; i < detail.size(); i++) {
                OrderDetail orderDetail = detail.get(i);
                // The pad widths 14, 6, 6 and 6 add up to 32, the width of the dash rules, so each
                // item's second line fills one full row under the column header.
                String barspace = getSpaceInfo(orderDetail.getCode(),14);
                String qtyspace = getSpaceInfo(orderDetail.getQty() + "",6);
                String priceSpace = getSpaceInfo(orderDetail.getPrice() + "",6);
                String finalpriceSpace = getSpaceInfo(orderDetail.getTotal() + "",6);
                String listInfo = (i + 1) + ". " + orderDetail.getName() + "\n"
                        + barspace + orderDetail.getCode() + qtyspace + orderDetail.getQty()
                        + priceSpace + orderDetail.getPrice() + finalpriceSpace + orderDetail.getTotal() + "\r\n";
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pHandle, new WString(listInfo));
            }
        }

        String t3 = "--------------------------------" + "\r\n";
        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pHandle, new WString(t3));


        String packagefstr = "餐盒费:" + mTackoutOrderBean.getPackageamt();
        // Two-column lines pad the left label against 18 and then append the right label, so the
        // right-hand labels start in the same column on every summary line.
        String packagefspace = getSpaceInfo(packagefstr,18);

        String deliverstr = "平台优惠:" + mTackoutOrderBean.getTakeoutfavour();
        String permissionspace = getSpaceInfo(deliverstr,18);

        String pa = "餐盒费:" + mTackoutOrderBean.getPackageamt()
                + packagefspace + "配送费:" + mTackoutOrderBean.getDeliverfee() + "\r\n";
        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pHandle, new WString(pa));

        String pb = "平台优惠:" + mTackoutOrderBean.getTakeoutfavour()
                + permissionspace + "店铺优惠:" + mTackoutOrderBean.getShopfavour() + "\r\n";
        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pHandle, new WString(pb));

        String t5 = "--------------------------------" + "\r\n";
        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pHandle, new WString(t5));

        String sumMoneystr = "合计金额:" + mTackoutOrderBean.getRramt();
        String sumMoneyspace = getSpaceInfo(sumMoneystr,18);
        String sumMoney = "合计金额:" + mTackoutOrderBean.getRramt()
                + sumMoneyspace + "实收金额:" + mTackoutOrderBean.getRealamt() + "\r\n";
        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pHandle, new WString(sumMoney));
        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pHandle, new WString(t5));

        String payType = "付款方式:" + takeoutName + "\r\n";
        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pHandle, new WString(payType));

        // An empty or null memo prints nothing. Only the smart-trade version prints the memo bold
        // and scaled, and it resets both straight after so the contact lines print plain.
        if (!TextUtils.isEmpty(mTackoutOrderBean.getMemo())) {
            if (SpHelpUtils.isSmartTradeVersion()) {
                //SetBlod
                if (!"群索".equals(SpHelpUtils.getPrinterName())) {
                    printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextBold(pHandle, 1);
                    /* Set Text W H scale */
                    printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextScale(pHandle, 0, 1);
                }

                String memo = "备注:" + mTackoutOrderBean.getMemo() + "\r\n";
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pHandle, new WString(memo));

                if (!"群索".equals(SpHelpUtils.getPrinterName())) {
                    //reset to no bold
                    printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextScale(pHandle, 0, 0);
                    printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextBold(pHandle, 0);
                }
            } else {
                String memo = "备注:" + mTackoutOrderBean.getMemo() + "\r\n";
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pHandle, new WString(memo));
            }
        }

        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pHandle, new WString(t5));

        String num = "联系人:" + mTackoutOrderBean.getCustomer() + "\r\n";
        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pHandle, new WString(num));

        String phone = "手机号码:" + mTackoutOrderBean.getPhonelist() + "\r\n";
        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pHandle, new WString(phone));

        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pHandle, new WString(t3));

        // The reset in beginBlodText clears every earlier text setting, so it re-applies
        // multi-byte mode and encoding 0 before turning bold on. The address is then printed bold
        // at normal scale, not at the title scale.
        pHandle = beginBlodText(pHandle);

        // Only the address sits inside this try. If it fails, the error is logged and the receipt
        // goes on without the address, and endBlodText still runs, so bold never carries into the
        // footer.
        try {
            String address = "配送地址:" + mTackoutOrderBean.getAddress();
            String addressStr = SubByteString.getLineStrings(address,30);
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pHandle, new WString(addressStr));
        } catch (Exception e) {
            WriteErrorLogUtils.writeErrorLog(e,"其他打印机-打印",e.getMessage(),"bug");
        }


        pHandle = endBlodText(pHandle);

        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pHandle, new WString(t3));
        String time = "时间:" + TimeUtils.getTimeByFormat(System.currentTimeMillis(), TimeUtils.yyyy_MM_dd_HH_mm_ss) + "\r\n";
        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pHandle, new WString(time));

        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pHandle, new WString("\r\n"));

        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pHandle, new WString("谢谢惠顾" + "\r\n"));

        printFootInfo(pHandle);

        /* Feed and cut paper */
        String qrFlag = (String) SharedPreferencesUtils.get("qr_flag","0");
        String shopUrl = (String) SharedPreferencesUtils.get("store_verid","");
        // For the printer named by this literal, three blank text lines stand in for the library's
        // FeedLine(3). The beep and the half cut below are still sent to every printer.
        if ("群索".equals(SpHelpUtils.getPrinterName())) {
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pHandle, new WString("\r\n"));
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pHandle, new WString("\r\n"));
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pHandle, new WString("\r\n"));
        } else {
            printerlibs_caysnpos.INSTANCE.CaysnPos_FeedLine(pHandle, 3);

        }

        printerlibs_caysnpos.INSTANCE.CaysnPos_Beep(pHandle, 3, 300);
        //Cut the paper directly
        printerlibs_caysnpos.INSTANCE.CaysnPos_FeedAndHalfCutPaper(pHandle);

    }

    /**
     * Every printer reset in this class is followed by multi-byte mode and encoding 0 before any
     * text is sent; keep that order if steps are added here. It returns the same handle it was
     * given, so callers can reassign it without changing it.
     */
    public static Pointer beginBlodText(Pointer pHandle) {
        if (!"群索".equals(SpHelpUtils.getPrinterName())) {
            //reset printer
            printerlibs_caysnpos.INSTANCE.CaysnPos_ResetPrinter(pHandle);
            printerlibs_caysnpos.INSTANCE.CaysnPos_SetMultiByteMode(pHandle);
            printerlibs_caysnpos.INSTANCE.CaysnPos_SetMultiByteEncoding(pHandle, 0);
            printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextBold(pHandle, 1);
        }
        return pHandle;
    }

    /**
     * Reverses beginBlodText and the title formatting: scale back to 0,0, alignment 0 and bold
     * off, so the lines after it print plain.
     */
    public static Pointer endBlodText(Pointer pHandle) {
        if (!"群索".equals(SpHelpUtils.getPrinterName())) {
            //reset font
            printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextScale(pHandle, 0, 0);
            /* Set Alignment */
            printerlibs_caysnpos.INSTANCE.CaysnPos_SetAlignment(pHandle, 0);
            /* Set Text Bold */
            printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextBold(pHandle, 0);
        }

        return pHandle;
    }

    /**
     * Printing runs on the io scheduler and the result comes back on the main thread. Binding to
     * DESTROY only stops the callbacks; the print started in the lambda still runs to the end.
     * Both outcomes are only logged.
     */
    public static void printSellFlow_Pre(BaseActivity basActivity, List<ProductBean> mListDetail,
                                        String totalPrice, boolean isRefundOrder, boolean isGd) {
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            setPrintInfoForSellFlow_Pre(mListDetail,totalPrice,isRefundOrder, isGd);
            // Emitted only after the whole receipt has been sent; an exception thrown while
            // printing goes to onFailure instead.
            emitter.onNext("1");
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(basActivity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ByCloudObserver<String>() {

                    @Override
                    public void onSuccess(String o) {
                        LogUtils.e("打印成功");
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        LogUtils.e("打印失败");
                    }
                });
    }

    private static void setPrintInfoForSellFlow_Pre(List<ProductBean> mListDetail, String totalPrice, boolean isRefundOrder, boolean isGd) {
        Pointer pHandle = null;
        switch (SpHelpUtils.getPrintType()) {
            case "1":
                pHandle = InitPrintUtil.getUSBInstance();
                break;
            case "2":
                pHandle = InitPrintUtil.getBTInstance();
                break;
            default:
                break;
        }

        // An unknown print type leaves the handle null and nothing is printed, with no error.
        if (pHandle != Pointer.NULL) {

            if (!"群索".equals(SpHelpUtils.getPrinterName())) {
                /* Reset printer */
                printerlibs_caysnpos.INSTANCE.CaysnPos_ResetPrinter(pHandle);
                /* Set MultiByte Mode */
                printerlibs_caysnpos.INSTANCE.CaysnPos_SetMultiByteMode(pHandle);
                /* Set MultiByte Encoding */
                printerlibs_caysnpos.INSTANCE.CaysnPos_SetMultiByteEncoding(pHandle, 0);
                /* Set Text Bold */
                printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextBold(pHandle, 1);
                /* Set Text W H scale */
                printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextScale(pHandle, 0, 1);
            }

            printHead(pHandle);

            String title;

            if (isRefundOrder) {
                title = "退货凭证" + (isGd ? "(挂单)" : "");
            } else {
                title = "收银小票" + (isGd ? "(挂单)" : "");
            }

            // The padding is computed from the first half of the title against 16, half of the
            // 32-column rule, and placed before the title. For example, a four-character title
            // gives a two-character half, and adding the four-character suffix makes the title
            // eight characters with a four-character half.
            String str = title.substring(0, title.length() / 2);
            String blankStr = getSpaceInfo(str,16);
            title = blankStr + title + "\r\n";
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pHandle, new WString(title));


            if (!"群索".equals(SpHelpUtils.getPrinterName())) {
                //reset font
                printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextScale(pHandle, 0, 0);
                /* Set Alignment */
                printerlibs_caysnpos.INSTANCE.CaysnPos_SetAlignment(pHandle, 0);
                /* Set Text Bold */
                printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextBold(pHandle, 0);
            }

            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pHandle, new WString("\r\n"));

            Date date = new Date();
            String currentTime = date.toLocaleString();
            printTitleInfo(pHandle);
            String saler = "机号:" + SpHelpUtils.getCurrentMachNo() + "      收银员:" + SpHelpUtils.getCurrentUserName() + "\r\n";
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pHandle, new WString(saler));
            String s3 = "--------------------------------\r\n";
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pHandle, new WString(s3));

            String list = "序号 名称/条码  数量  单价  小计\r\n";
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pHandle, new WString(list));
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pHandle, new WString(s3));

            // Running total of item quantities, cast back to int after each addition; printed
            // below as the total quantity.
            int charCount = 0;

            if (mListDetail != null) {
                for (int i = 0; i < mListDetail.size(); i++) {
                    ProductBean bean = mListDetail.get(i);
                    charCount = (int) (charCount + bean.getQty());
                    String barspace = getSpaceInfo(bean.getBarcode(),14);
                    String qtyspace = getSpaceInfo(bean.getQty() + "",6);
                    String priceSpace = getSpaceInfo(bean.getUnitPrice() + "",6);
                    String finalpriceSpace = getSpaceInfo(bean.getFinalPrice() + "",6);
                    // The four branches cover every null combination of colour and size. The item
                    // lines are the same in each; a colour or size line is added only for the
                    // values that are present.
                    if (bean.getColorname() == null && bean.getSizename() == null) {
                        String listInfo = (i + 1) + ". " + bean.getName() + "\n"
                                + barspace + bean.getBarcode() +qtyspace+bean.getQty()
                                + priceSpace + bean.getUnitPrice() + finalpriceSpace + bean.getFinalPrice() +"\r\n";
                        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pHandle, new WString(listInfo));
                    } else if (bean.getColorname() != null && bean.getSizename() != null) {
                        String listInfo = (i + 1) + ". " + bean.getName() + "\n"
                                + barspace + bean.getBarcode() +qtyspace+bean.getQty()
                                + priceSpace + bean.getUnitPrice() + finalpriceSpace + bean.getFinalPrice() +"\r\n"
                                + "颜色:" + bean.getColorname()+ "    尺码:" + bean.getSizename()  + "\r\n";
                        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pHandle, new WString(listInfo));
                    } else if (bean.getColorname() == null && bean.getSizename() != null) {
                        String listInfo = (i + 1) + ". " + bean.getName() + "\n"
                                + barspace + bean.getBarcode() +qtyspace+bean.getQty()
                                + priceSpace + bean.getUnitPrice() + finalpriceSpace + bean.getFinalPrice() +"\r\n"
                                +"尺码:" + bean.getSizename()  + "\r\n";
                        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pHandle, new WString(listInfo));
                    } else if (bean.getColorname() != null && bean.getSizename() == null) {
                        String listInfo = (i + 1) + ". " + bean.getName() + "\n"
                                + barspace + bean.getBarcode() +qtyspace+bean.getQty()
                                + priceSpace + bean.getUnitPrice() + finalpriceSpace + bean.getFinalPrice() +"\r\n"
                                + "颜色:" + bean.getColorname() + "\r\n";
                        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pHandle, new WString(listInfo));
                    }
                }
            }

            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pHandle, new WString(s3));

            // The first total line counts detail lines, not units; the summed quantity is printed
            // on the next line.
            String totalProduct = "总件数:" + mListDetail.size();
            String totalProductBlankStr = getSpaceInfo(totalProduct,18);
            String totalMoney = "总金额:" + totalPrice;
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pHandle, new WString(totalProduct + totalProductBlankStr + totalMoney + "\r\n"));

            String totalProductQty = "总数量:" + charCount;
            String totalProductQtyBlankStr = getSpaceInfo(totalProductQty,18);
            String sales = "优惠额:" + 0.0;
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pHandle, new WString(totalProductQty + totalProductQtyBlankStr + sales + "\r\n"));

            // The closing banner and time line tell a held receipt apart from a pre-print; both
            // use the current time, not the order time.
            if (isGd) {
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pHandle, new WString("------------挂单小票-----------\r\n"));
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pHandle, new WString("挂单时间:" + TimeUtils.getTimeByFormat(System.currentTimeMillis(), TimeUtils.yyyy_MM_dd_HH_mm_ss) + "\r\n"));
            } else {
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pHandle, new WString("------------预打小票-----------\r\n"));
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pHandle, new WString("预打时间:" + TimeUtils.getTimeByFormat(System.currentTimeMillis(), TimeUtils.yyyy_MM_dd_HH_mm_ss) + "\r\n"));
            }

            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pHandle, new WString("\r\n"));

            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pHandle, new WString("谢谢惠顾" + "\r\n"));

            printFootInfo(pHandle);

            /* Beep */
            printerlibs_caysnpos.INSTANCE.CaysnPos_Beep(pHandle, 3, 300);
            //Cut the paper directly
            printerlibs_caysnpos.INSTANCE.CaysnPos_FeedAndHalfCutPaper(pHandle);
        }


    }


}

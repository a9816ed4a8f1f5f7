package com.jalrevo.cloudsalebos.utils;

import android.graphics.Bitmap;
import android.text.TextUtils;
import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.bean.MemberBean;
import com.jalrevo.cloudsalebos.io.ThreadPool;
import com.jalrevo.cloudsalebos.rx.ByCloudObserver;
import com.caysn.printerlibs.printerlibs_caysnpos.printerlibs_caysnpos;
import com.sun.jna.Pointer;
import com.sun.jna.WString;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Description: 58热敏打印工具类
 */
public class PrintUtils_58 {
    private static String encoding = "gb2312";

    /**
     * Prints the optional head logo, then the store name. The logo is skipped for the 群索 printer
     * or when no path is set.
     */
    private static void printHead(Pointer usbInstance) {
        // 1 打印LOGO
        String logoPath = (String) SharedPreferencesUtils.get("head_logo", "");
        String printName = SpHelpUtils.getPrinterName();
        //如果是群索打印机则不打印图片
        if (!"群索".equals(printName) && !TextUtils.isEmpty(logoPath)) {
            Bitmap bitmap = TestUtils.getImageFromFile(logoPath);
            // If the logo file can't be decoded, the method returns before printing the store
            // name.
            if (null == bitmap) {
                return;
            }
            int height = bitmap.getHeight();
            int width = bitmap.getWidth();
            int maxWidth = 384;
            if (width > maxWidth) {
                // Scales an image wider than 384 dots down to 384 and keeps the aspect ratio. For
                // example, 576x200 becomes 384 x (int)(384 * 200/576.0) = 384x133. Narrower images
                // print at their own size.
                height = (int) (maxWidth * (height / (double) width));
                width = 384;
            }
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(usbInstance, new WString("\r\n"));
            // Sets alignment to centered, and it stays in effect after the image. The store name
            // and title lines that follow print under the same alignment until a caller resets it.
            printerlibs_caysnpos.INSTANCE.CaysnPos_SetAlignment(usbInstance, 1);
            printerlibs_caysnpos.CaysnPos_PrintRasterImage_Helper.CaysnPos_PrintRasterImageFromBitmap(usbInstance, width, height, bitmap, 0);
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(usbInstance, new WString("\r\n"));
        }
        // 2 打印门店信息
        String storeName = (String) SharedPreferencesUtils.get("store_name_set", "");
        // Store name lookup order: "store_name_set", then "storename_ser", then the current store
        // name from SpHelpUtils.
        if (TextUtils.isEmpty(storeName)) {
            storeName = (String) SharedPreferencesUtils.get("storename_ser", "");
        }
        if (TextUtils.isEmpty(storeName)) {
            storeName = SpHelpUtils.getCurrentStoreName();
        }
        // The store name's leading padding comes from getSpaceInfo, using the first half of the
        // name and a width of 16.
        String store_ser_name_space = getSpaceInfo(storeName.substring(0, storeName.length() / 2), 16);
        String format = store_ser_name_space + storeName + "\r\n";
        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(usbInstance, new WString(format));
    }

    /**
     * Prints the header line and up to three title lines, each read from settings with a fallback
     * key.
     */
    private static void printTitleInfo(Pointer usbInstance) {
        String title = (String) SharedPreferencesUtils.get("head", "");
        String title_1 = (String) SharedPreferencesUtils.get("title_1", "");
        String title_2 = (String) SharedPreferencesUtils.get("title_2", "");
        String title_3 = (String) SharedPreferencesUtils.get("title_3", "");
        // Each title line falls back to its own invoicememo key independently, so title_2 can come
        // from settings while title_1 comes from invoicememo1.
        if (TextUtils.isEmpty(title_1)) {
            title_1 = (String) SharedPreferencesUtils.get("invoicememo1", "");
        }
        if (TextUtils.isEmpty(title_2)) {
            title_2 = (String) SharedPreferencesUtils.get("invoicememo2", "");
        }
        if (TextUtils.isEmpty(title_3)) {
            title_3 = (String) SharedPreferencesUtils.get("invoicememo3", "");
        }
        if (TextUtils.isEmpty(title)) {
            title = (String) SharedPreferencesUtils.get("invoice", "");
        }
        // Empty lines are skipped entirely rather than printed as blank lines.
        if (!TextUtils.isEmpty(title)) {
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(usbInstance, new WString(title + "\r\n"));
        }
        if (!TextUtils.isEmpty(title_1)) {
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(usbInstance, new WString(title_1 + "\r\n"));
        }
        if (!TextUtils.isEmpty(title_2)) {
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(usbInstance, new WString(title_2 + "\r\n"));
        }
        if (!TextUtils.isEmpty(title_3)) {
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(usbInstance, new WString(title_3 + "\r\n"));
        }
    }

    /**
     * Prints up to three footer memo lines, then the optional footer logo.
     */
    private static void printFootInfo(Pointer usbInstance) {
        String foot_memo_1 = (String) SharedPreferencesUtils.get("foot_1", "");
        String foot_memo_2 = (String) SharedPreferencesUtils.get("foot_2", "");
        String foot_memo_3 = (String) SharedPreferencesUtils.get("foot_3", "");
        // Each footer line falls back to its ticketmemo key independently. Empty lines are not
        // printed.
        if (TextUtils.isEmpty(foot_memo_1)) {
            foot_memo_1 = (String) SharedPreferencesUtils.get("ticketmemo1", "");
        }
        if (TextUtils.isEmpty(foot_memo_2)) {
            foot_memo_2 = (String) SharedPreferencesUtils.get("ticketmemo2", "");
        }
        if (TextUtils.isEmpty(foot_memo_3)) {
            foot_memo_3 = (String) SharedPreferencesUtils.get("ticketmemo3", "");
        }
        if (!TextUtils.isEmpty(foot_memo_1)) {
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(usbInstance, new WString(foot_memo_1 + "\r\n"));
        }
        if (!TextUtils.isEmpty(foot_memo_2)) {
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(usbInstance, new WString(foot_memo_2 + "\r\n"));
        }
        if (!TextUtils.isEmpty(foot_memo_3)) {
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(usbInstance, new WString(foot_memo_3 + "\r\n"));
        }
        // 最后，打印脚部LOGO
        String logoPath = (String) SharedPreferencesUtils.get("foot_logo", "");
        //如果是群索打印机则不打印图片
        String printName = SpHelpUtils.getPrinterName();
        // The footer logo is printed after the memo lines and is skipped for the 群索 printer, the
        // same as the head logo.
        if (!"群索".equals(printName) && !TextUtils.isEmpty(logoPath)) {
            Bitmap bitmap = TestUtils.getImageFromFile(logoPath);
            if (null == bitmap) {
                return;
            }
            int height = bitmap.getHeight();
            int width = bitmap.getWidth();
            int maxWidth = 384;
            if (width > maxWidth) {
                height = (int) (maxWidth * (height / (double) width));
                width = 384;
            }
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(usbInstance, new WString("\r\n"));
            printerlibs_caysnpos.INSTANCE.CaysnPos_SetAlignment(usbInstance, 1);
            printerlibs_caysnpos.CaysnPos_PrintRasterImage_Helper.CaysnPos_PrintRasterImageFromBitmap(usbInstance, width, height, bitmap, 0);
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(usbInstance, new WString("\r\n"));
        }
    }

    /**
     * Opens the cash drawer on a pool thread, using the USB or Bluetooth instance selected by the
     * print type.
     */
    public static void kickOutDrawer() {
        ThreadPool.getInstantiation().addParallelTask(() -> {
            Pointer mInstance = null;
            String printType = SpHelpUtils.getPrintType();
            switch (printType) {
                case "1":
                    mInstance = InitPrintUtil.getUSBInstance();
                    break;
                case "2":
                    mInstance = InitPrintUtil.getBTInstance();
                    break;
            }
            // JNA's Pointer.NULL is null, so this skips the commands when the print type is
            // neither "1" nor "2" and no instance was obtained.
            if (mInstance != Pointer.NULL) {
                printerlibs_caysnpos.INSTANCE.CaysnPos_ResetPrinter(mInstance);
                // The kick is sent to drawer index 0 and to index 1, so a drawer on either
                // connector opens.
                printerlibs_caysnpos.INSTANCE.CaysnPos_KickOutDrawer(mInstance, 0, 100, 100);
                printerlibs_caysnpos.INSTANCE.CaysnPos_KickOutDrawer(mInstance, 1, 100, 100);
            }
        });
    }

    public static void kickOutDrawerV2(BaseActivity activity) {
        LogUtils.writeLog("kickOutDrawerV2", "+进入普通机型开钱箱 ");
        // Does the same as kickOutDrawer, but through Rx on the io scheduler. It is bound to the
        // activity's DESTROY event, so the subscription is dropped when the activity is destroyed.
        Observable.<String>create(e -> {
            Pointer mInstance = null;
            String printType = SpHelpUtils.getPrintType();
            switch (printType) {
                case "1":
                    mInstance = InitPrintUtil.getUSBInstance();
                    break;
                case "2":
                    mInstance = InitPrintUtil.getBTInstance();
                    break;
            }
            if (mInstance != Pointer.NULL) {
                printerlibs_caysnpos.INSTANCE.CaysnPos_ResetPrinter(mInstance);
                printerlibs_caysnpos.INSTANCE.CaysnPos_KickOutDrawer(mInstance, 0, 100, 100);
                printerlibs_caysnpos.INSTANCE.CaysnPos_KickOutDrawer(mInstance, 1, 100, 100);
            }
            // The empty string only signals completion; the observer ignores both success and
            // failure.
            e.onNext("");
            e.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ByCloudObserver<String>() {
                    @Override
                    public void onFailure(Throwable e) {
                    }

                    @Override
                    public void onSuccess(String response) {

                    }
                });
    }

    /**
     * Runs on the caller's thread with an instance the caller already opened; the instance is not
     * closed here.
     */
    public static void kickOutDrawerInner(Pointer mInstance) {
        if (mInstance != Pointer.NULL) {
            printerlibs_caysnpos.INSTANCE.CaysnPos_ResetPrinter(mInstance);
            printerlibs_caysnpos.INSTANCE.CaysnPos_KickOutDrawer(mInstance, 0, 100, 100);
            printerlibs_caysnpos.INSTANCE.CaysnPos_KickOutDrawer(mInstance, 1, 100, 100);
        }
    }

    public static void printTicket() {
        ThreadPool.getInstantiation().addParallelTask(() -> {
            // Always opens the USB instance, whatever the configured print type, and closes it
            // once the status handling finishes.
            Pointer usbInstance = InitPrintUtil.getUSBInstance();
            if (usbInstance != Pointer.NULL) {
                // Waits up to 3000 ms for the printer status. If the query fails, nothing is
                // printed and the instance goes straight to close.
                long query_status = printerlibs_caysnpos.INSTANCE.CaysnPos_QueryPrinterStatus(usbInstance, 3000);
                if (!printerlibs_caysnpos.PL_PRINTERSTATUS_Helper.PL_PRINTERSTATUS_QUERYFAILED(query_status)) {
                    if (printerlibs_caysnpos.PL_PRINTERSTATUS_Helper.PL_PRINTERSTATUS_OFFLINE(query_status)) {
                        StringBuilder builder = new StringBuilder();
                        builder.append("Printer offline\r\n");
                        if (printerlibs_caysnpos.PL_PRINTERSTATUS_Helper.PL_PRINTERSTATUS_COVERUP(query_status)) {
                            builder.append("Cover up\r\n");
                        }
                        if (printerlibs_caysnpos.PL_PRINTERSTATUS_Helper.PL_PRINTERSTATUS_NOPAPER(query_status)) {
                            builder.append("No paper\r\n");
                        }
                        if (printerlibs_caysnpos.PL_PRINTERSTATUS_Helper.PL_PRINTERSTATUS_ERROR_OCCURED(query_status)) {
                            builder.append("Error occured\r\n");
                        }
                        if (printerlibs_caysnpos.PL_PRINTERSTATUS_Helper.PL_PRINTERSTATUS_CUTTER_ERROR(query_status)) {
                            builder.append("Cutter error\r\n");
                        }
                        if (printerlibs_caysnpos.PL_PRINTERSTATUS_Helper.PL_PRINTERSTATUS_UNRECOVERABLE_ERROR(query_status)) {
                            builder.append("Unrecoverable error\r\n");
                        }
                        printerlibs_caysnpos.PL_PRINTERSTATUS_Helper.PL_PRINTERSTATUS_DEGREE_OR_VOLTAGE_OVERRANGE(query_status);
                    } else {
                        // Query print result
                        long result = printerlibs_caysnpos.INSTANCE.CaysnPos_FeedAndHalfCutPaper(usbInstance) & ~0;
                        if (result != 0) {
                            // After feeding and cutting, waits up to 30000 ms for the printer to
                            // report the result before closing.
                            printerlibs_caysnpos.INSTANCE.CaysnPos_QueryPrintResult(usbInstance, 30000);
                        }
                    }
                }
                printerlibs_caysnpos.INSTANCE.CaysnPos_Close(usbInstance);
            }
        });

    }

    /**
     * Prints the stored-value recharge voucher `copies` times on a pool thread. The drawer is
     * kicked once, after all copies have printed.
     */
    public static void printAddVipTicket(MemberBean mMemBean, String recharge, String presentation_amout, String payname, String time, int copies) {
        ThreadPool.getInstantiation().addParallelTask(() -> {
            Pointer usbInstance = null;
            String printType = SpHelpUtils.getPrintType();
            switch (printType) {
                case "1":
                    usbInstance = InitPrintUtil.getUSBInstance();
                    break;
                case "2":
                    usbInstance = InitPrintUtil.getBTInstance();
                    break;
            }
            if (usbInstance != Pointer.NULL) {
                // The 群索 printer gets no reset, encoding, scale or alignment commands, and its
                // text prints with the printer's own settings.
                if (!"群索".equals(SpHelpUtils.getPrinterName())) {
                    // Reset and multibyte encoding are sent once, before the copy loop. Each copy
                    // then sets its own text scale, because the previous copy ended at scale 0,0.
                    printerlibs_caysnpos.INSTANCE.CaysnPos_ResetPrinter(usbInstance);
                    printerlibs_caysnpos.INSTANCE.CaysnPos_SetMultiByteMode(usbInstance);
                    printerlibs_caysnpos.INSTANCE.CaysnPos_SetMultiByteEncoding(usbInstance, 0);
                }
                // With copies of 0 or less, nothing is printed, but the drawer below is still
                // kicked for non-群索 printers.
                for (int i = 0; i < copies; i++) {
                    if (!"群索".equals(SpHelpUtils.getPrinterName())) {
                        printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextScale(usbInstance, 0, 1);
                    }
                    printHead(usbInstance);
                    String vipstr = "储值卡充值凭证";
                    String vipstr_space = getSpaceInfo(vipstr.substring(0, vipstr.length() / 2), 16);
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(usbInstance, new WString(vipstr_space + vipstr + "\r\n"));
                    if (!"群索".equals(SpHelpUtils.getPrinterName())) {
                        // Alignment goes back to left after the title line, because printHead may
                        // have left it centered after a logo.
                        printerlibs_caysnpos.INSTANCE.CaysnPos_SetAlignment(usbInstance, 0);
                        printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextScale(usbInstance, 0, 0);
                    }
                    String isProtect = (String) SharedPreferencesUtils.get("VipPrivateProtect", "0");
                    String mVipNo = mMemBean.getVipno();//会员卡号
                    if ("1".equals(isProtect)) {//隐私条款开启
                        // Masks the card number when the privacy setting is "1". Under 4
                        // characters, every character becomes "*" ("123" -> "***"). From 4 to 6,
                        // the last 3 are replaced ("12345" -> "12***"). Over 6, the last 4 are
                        // replaced ("12345678" -> "1234****").
                        if (mVipNo.length() < 4) {//如果账户不足4位，则使用*隐藏
                            String starVipNo = "";
                            for (int j = 0; j < mVipNo.length(); j++) {
                                starVipNo = starVipNo + "*";
                            }
                            mVipNo = starVipNo;
                        } else if (mVipNo.length() >= 4 && mVipNo.length() <= 6) {//如果账号长度为4-6位，则使用***代替后3位
                            String starVipNo = mVipNo.substring(0, (mVipNo.length() - 3)) + "***";
                            mVipNo = starVipNo;
                        } else {//如果账号长度大于6位
                            String starVipNo = mVipNo.substring(0, (mVipNo.length() - 4)) + "****";
                            mVipNo = starVipNo;
                        }
                    }
                    printTitleInfo(usbInstance);
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(usbInstance, new WString("卡 号:" + mVipNo + "\r\n"));
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(usbInstance, new WString("持卡人:" + mMemBean.getVipname() + "\r\n"));
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(usbInstance, new WString("充值金额:" + recharge + "\r\n"));
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(usbInstance, new WString("赠送金额:" + presentation_amout + "\r\n"));
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(usbInstance, new WString("储值余额:" + mMemBean.getNowmoney() + "\r\n"));
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(usbInstance, new WString("付款方式:" + payname + "\r\n"));
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(usbInstance, new WString("操作日期:" + time + "\r\n"));
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(usbInstance, new WString("操作员:" + SpHelpUtils.getCurrentUserName() + "\r\n"));
                    printFootInfo(usbInstance);
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(usbInstance, new WString("\r\n"));
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(usbInstance, new WString("\r\n"));
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(usbInstance, new WString("\r\n"));
                    //发出蜂鸣器
                    printerlibs_caysnpos.INSTANCE.CaysnPos_Beep(usbInstance, 3, 300);
                    printerlibs_caysnpos.INSTANCE.CaysnPos_FeedAndHalfCutPaper(usbInstance);
                }
                //群索机型不执行开钱箱命令
                if (!"群索".equals(SpHelpUtils.getPrinterName())) {
                    //开钱箱
                    kickOutDrawerInner(usbInstance);
                }
            }
        });
    }

    /**
     * Prints one points-deduction voucher on a pool thread. Unlike the recharge voucher, it does
     * not kick the cash drawer.
     */
    public static void printOffsetPoint(MemberBean mMemBean, String jiFen, String nowStr) {
        ThreadPool.getInstantiation().addParallelTask(() -> {
            Pointer usbInstance = null;
            String printType = SpHelpUtils.getPrintType();
            switch (printType) {
                case "1":
                    usbInstance = InitPrintUtil.getUSBInstance();
                    break;
                case "2":
                    usbInstance = InitPrintUtil.getBTInstance();
                    break;
            }
            if (usbInstance != Pointer.NULL) {
                if (!"群索".equals(SpHelpUtils.getPrinterName())) {
                    //群索机型不执行初始化命令
                    printerlibs_caysnpos.INSTANCE.CaysnPos_ResetPrinter(usbInstance);
                    printerlibs_caysnpos.INSTANCE.CaysnPos_SetMultiByteMode(usbInstance);
                    printerlibs_caysnpos.INSTANCE.CaysnPos_SetMultiByteEncoding(usbInstance, 0);
                }
                if (!"群索".equals(SpHelpUtils.getPrinterName())) {
                    //群索机型不执行字号设置
                    printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextScale(usbInstance, 0, 1);//设置字号
                }
                printHead(usbInstance);
                String vipstr = "会员冲减积分凭证";
                String vipstr_space = getSpaceInfo(vipstr.substring(0, vipstr.length() / 2), 16);
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(usbInstance, new WString(vipstr_space + vipstr + "\r\n"));
                if (!"群索".equals(SpHelpUtils.getPrinterName())) {
                    printerlibs_caysnpos.INSTANCE.CaysnPos_SetAlignment(usbInstance, 0);//对齐模式-左对齐
                    printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextScale(usbInstance, 0, 0);//设置字号
                }
                String isProtect = (String) SharedPreferencesUtils.get("VipPrivateProtect", "0");
                String mVipNo = mMemBean.getVipno();//会员卡号
                if ("1".equals(isProtect)) {//隐私条款开启
                    // Same masking rule as the recharge voucher: "123" -> "***", "12345" ->
                    // "12***", "12345678" -> "1234****". Keep the two copies in step.
                    if (mVipNo.length() < 4) {//如果账户不足4位，则使用*隐藏
                        String starVipNo = "";
                        for (int i = 0; i < mVipNo.length(); i++) {
                            starVipNo = starVipNo + "*";
                        }
                        mVipNo = starVipNo;
                    } else if (mVipNo.length() >= 4 && mVipNo.length() <= 6) {//如果账号长度为4-6位，则使用***代替后3位
                        String starVipNo = mVipNo.substring(0, (mVipNo.length() - 3)) + "***";
                        mVipNo = starVipNo;
                    } else {//如果账号长度大于6位
                        String starVipNo = mVipNo.substring(0, (mVipNo.length() - 4)) + "****";
                        mVipNo = starVipNo;
                    }
                }
                printTitleInfo(usbInstance);
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(usbInstance, new WString("卡 号:" + mVipNo + "\r\n"));
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(usbInstance, new WString("持卡人:" + mMemBean.getVipname()  + "\r\n"));
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(usbInstance, new WString("冲减积分:" + jiFen + "\r\n"));
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(usbInstance, new WString("当前积分:" + mMemBean.getNowpoint()  + "\r\n"));
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(usbInstance, new WString("操作日期:" + nowStr + "\r\n"));
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(usbInstance, new WString("操作员:" + SpHelpUtils.getCurrentUserName() + "\r\n"));

                printFootInfo(usbInstance);
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(usbInstance, new WString("\r\n"));
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(usbInstance, new WString("\r\n"));
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(usbInstance, new WString("\r\n"));
                //发出蜂鸣器
                printerlibs_caysnpos.INSTANCE.CaysnPos_Beep(usbInstance, 3, 300);
                printerlibs_caysnpos.INSTANCE.CaysnPos_FeedAndHalfCutPaper(usbInstance);
            }

        });
    }
}

/*
 * Builds 58 mm thermal-printer slips (32-character text lines, images up to 384 pixels wide) and
 * sends them through the printerlibs_caysnpos JNA binding. Each print routine picks a handle from
 * the configured print type ("1" USB, "2" Bluetooth), does nothing when that yields null, then
 * runs one fixed sequence: reset and style the printer, printHead for logo and store name, a
 * centred title, printTitleInfo, the body fields and rows, printFootInfo, then feed, beep and cut.
 * Column alignment comes from getSpaceInfo, which pads by GB2312 byte width. Member, shift and
 * drawer jobs run on the ThreadPool, the sale-flow jobs on an RxJava io thread, and the stock
 * bills on the caller's thread. The voucher and bill routines skip reset, scaling and image
 * commands when the configured printer name equals one special name.
 */
package com.jalrevo.cloudsalebos.utils;

import static com.sun.jna.Pointer.NULL;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.bean.MemberBean;
import com.jalrevo.cloudsalebos.io.ThreadPool;
import com.jalrevo.cloudsalebos.rx.ByCloudObserver;
import com.caysn.printerlibs.printerlibs_caysnpos.printerlibs_caysnpos;
import com.sun.jna.Pointer;
import com.sun.jna.WString;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.jalrevo.cloudsalebos.bean.TimeCardBean;
import com.jalrevo.cloudsalebos.bean.TimeCardDetailBean;
import com.jalrevo.cloudsalebos.bean.VipDelayBTO;
import com.jalrevo.cloudsalebos.bean.VipStockBean;
import com.jalrevo.cloudsalebos.bean.ConvertProductBean;
import com.jalrevo.cloudsalebos.bean.VipDepositBean;
import com.jalrevo.cloudsalebos.RdScale.utils.ZXingUtils;
import com.jalrevo.cloudsalebos.bean.SaleDetailBean;
import com.jalrevo.cloudsalebos.bean.SaleMasterBean;
import com.jalrevo.cloudsalebos.bean.SalePayWayBean;
import com.jalrevo.cloudsalebos.bean.TSaleDetailAddCode;
import com.jalrevo.cloudsalebos.entity.CollectionStatisticsBean;
import com.jalrevo.cloudsalebos.entity.SubmitDataBean;
import com.jalrevo.cloudsalebos.bean.TackoutOrderBean;
import com.jalrevo.cloudsalebos.bean.OrderDetail;
import com.jalrevo.cloudsalebos.entity.ProductBean;
import com.jalrevo.cloudsalebos.bean.BreakageBillBean;
import com.jalrevo.cloudsalebos.bean.PurchaseBean;
import com.jalrevo.cloudsalebos.bean.PurchaseInfoBean;
import com.jalrevo.cloudsalebos.bean.AdjustmentBean;
import com.jalrevo.cloudsalebos.bean.AdjustmentInfoBeam;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;
import java.util.Date;
import java.io.UnsupportedEncodingException;

/**
 * Description: 58热敏打印工具类
 * <p>
 * Prints member and cash vouchers through the caysnpos library. Each public method only queues a
 * job on the thread pool and returns at once, so a caller never learns whether printing succeeded.
 * <p>
 * Static helpers that print member time-card and stock vouchers through the printerlibs_caysnpos
 * calls. All four follow the same order: pick a handle, reset and scale, head, title, masked
 * member lines, item rows, footer, cut.
 * <p>
 * Prints member pickup and point-redemption tickets through the caysn printer library.
 * <p>
 * Static helpers that each print one kind of bill through the caysnpos library. All three methods
 * follow the same order: open the connection, set the style, print the header and title, print the
 * fields, detail rows and totals, then feed and beep.
 */
public class PrintUtils_58 {
    /**
     * Charset getSpaceInfo uses to measure text width. In GB2312 a Chinese character encodes to 2
     * bytes and an ASCII character to 1, which matches the two-column and one-column widths that
     * all the padding arithmetic in this class assumes on the 32-column paper.
     */
    private static String encoding = "gb2312";

    /**
     * Prints the optional header logo and then the store name. Callers switch on enlarged text
     * before calling, so the store name prints at the same scale as the title that follows. The
     * handle is used as given; no null check happens here.
     */
    private static void printHead(Pointer usbInstance) {
        // 1 打印LOGO
        String logoPath = (String) SharedPreferencesUtils.get("head_logo", "");
        // The printer name is read on every call rather than cached, so a change in the settings
        // applies to the next slip.
        String printName = SpHelpUtils.getPrinterName();
        //如果是群索打印机则不打印图片
        Bitmap bitmap = null;
        // The logo is loaded only when a path is stored and the printer is not the special-named
        // one; otherwise bitmap stays null and the whole image block is skipped, leaving just the
        // store name.
        if (!"群索".equals(printName) && !TextUtils.isEmpty(logoPath)) {
            // A path that cannot be decoded gives a null bitmap, which the check below treats the
            // same as no logo.
            bitmap = TestUtils.getImageFromFile(logoPath);
        }
        // If the logo file can't be decoded, the logo is skipped and the store name still
        // prints.
        if (null != bitmap) {
            int height = bitmap.getHeight();
            int width = bitmap.getWidth();
            int maxWidth = 384;
            // Images wider than 384 pixels are shrunk to 384 keeping the aspect ratio, e.g.
            // 600x300 becomes 384 x (384 x 300/600) = 384x192; narrower images print at their own
            // size. The double division keeps the ratio from truncating to 0 before scaling.
            if (width > maxWidth) {
                height = (int) (maxWidth * (height / (double) width));
                width = 384;
            }
            // A blank line before the image separates it from anything already in the buffer.
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(usbInstance, new WString("\r\n"));
            // Alignment 1 centres the image. It stays in effect for the store name and title
            // printed afterwards, which is why callers send SetAlignment(handle, 0) after their
            // title.
            printerlibs_caysnpos.INSTANCE.CaysnPos_SetAlignment(usbInstance, 1);
            printerlibs_caysnpos.CaysnPos_PrintRasterImage_Helper.CaysnPos_PrintRasterImageFromBitmap(usbInstance, width, height, bitmap, 0);
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(usbInstance, new WString("\r\n"));
        }
        // 2 打印门店信息
        String storeName = (String) SharedPreferencesUtils.get("store_name_set", "");
        // The store name falls back through three sources in order: the store_name_set preference,
        // then storename_ser, then SpHelpUtils' current store name; the first non-empty one wins.
        if (TextUtils.isEmpty(storeName)) {
            storeName = (String) SharedPreferencesUtils.get("storename_ser", "");
        }
        if (TextUtils.isEmpty(storeName)) {
            storeName = SpHelpUtils.getCurrentStoreName();
        }
        // Pads with 16 minus the GB2312 width of the first half of the name, which puts the middle
        // of the name near column 16 of the 32-column line. E.g. a four-character Chinese name has
        // a 2-character half of 4 bytes, so 12 spaces precede the 8-byte name, which then spans
        // columns 13 to 20.
        String store_ser_name_space = getSpaceInfo(storeName.substring(0, storeName.length() / 2), 16);
        String format = store_ser_name_space + storeName + "\r\n";
        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(usbInstance, new WString(format));
    }

    /**
     * Prints up to four header lines: a title and three memo lines. Each is read from its primary
     * preference key and, when that is empty, from a fallback key; lines still empty after the
     * fallback are omitted, so nothing prints when none are configured.
     */
    private static void printTitleInfo(Pointer usbInstance) {
        String title = (String) SharedPreferencesUtils.get("head", "");
        String title_1 = (String) SharedPreferencesUtils.get("title_1", "");
        String title_2 = (String) SharedPreferencesUtils.get("title_2", "");
        String title_3 = (String) SharedPreferencesUtils.get("title_3", "");
        // The three memo lines fall back to invoicememo1..3 independently, so a slip can mix
        // primary and fallback values.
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
     * Footer counterpart of printTitleInfo: three memo lines from foot_1..3 or, when one is empty,
     * from ticketmemo1..3, each printed only if non-empty, followed by an optional footer logo.
     */
    private static void printFootInfo(Pointer usbInstance) {
        String foot_memo_1 = (String) SharedPreferencesUtils.get("foot_1", "");
        String foot_memo_2 = (String) SharedPreferencesUtils.get("foot_2", "");
        String foot_memo_3 = (String) SharedPreferencesUtils.get("foot_3", "");
        if (TextUtils.isEmpty(foot_memo_1)) {
            foot_memo_1 = (String) SharedPreferencesUtils.get("ticketmemo1", "");
        }
        if (TextUtils.isEmpty(foot_memo_2)) {
            foot_memo_2 = (String) SharedPreferencesUtils.get("ticketmemo2", "");
        }
        if (TextUtils.isEmpty(foot_memo_3)) {
            foot_memo_3 = (String) SharedPreferencesUtils.get("ticketmemo3", "");
        }
        // Empty memo lines are skipped rather than printed blank, so the footer shrinks when fewer
        // lines are configured.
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
        // Same logo rules as printHead: skipped for the special-named printer or when no foot_logo
        // path is stored.
        if (!"群索".equals(printName) && !TextUtils.isEmpty(logoPath)) {
            Bitmap bitmap = TestUtils.getImageFromFile(logoPath);
            // An undecodable file ends the method quietly; the memo lines above have already
            // printed, and callers continue with their own feed and cut.
            if (null == bitmap) {
                return;
            }
            int height = bitmap.getHeight();
            int width = bitmap.getWidth();
            int maxWidth = 384;
            // Same 384-pixel width limit and aspect-ratio scaling as the header logo.
            if (width > maxWidth) {
                height = (int) (maxWidth * (height / (double) width));
                width = 384;
            }
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(usbInstance, new WString("\r\n"));
            // Centred like the header logo; the alignment stays centred for the caller's trailing
            // blank lines, which carry no visible text.
            printerlibs_caysnpos.INSTANCE.CaysnPos_SetAlignment(usbInstance, 1);
            printerlibs_caysnpos.CaysnPos_PrintRasterImage_Helper.CaysnPos_PrintRasterImageFromBitmap(usbInstance, width, height, bitmap, 0);
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(usbInstance, new WString("\r\n"));
        }
    }

    /**
     * Opens the cash drawer on a pool thread and returns at once. Print type "1" uses the USB
     * handle and "2" the Bluetooth handle; any other value leaves the handle null and nothing is
     * sent. The printer name is not checked here, so the reset goes to every printer type.
     */
    public static void kickOutDrawer() {
        ThreadPool.getInstantiation().addParallelTask(() -> {
            Pointer mInstance = null;
            String printType = SpHelpUtils.getPrintType();
            // A null print type would throw from the switch on a String, inside the pool task
            // rather than in the caller.
            switch (printType) {
                case "1":
                    mInstance = InitPrintUtil.getUSBInstance();
                    break;
                case "2":
                    mInstance = InitPrintUtil.getBTInstance();
                    break;
            }
            // Pointer.NULL is JNA's constant for null, so this is a plain null test on the handle.
            if (mInstance != Pointer.NULL) {
                printerlibs_caysnpos.INSTANCE.CaysnPos_ResetPrinter(mInstance);
                // Drives both drawer outputs, index 0 and then 1, with the same pair of timing
                // arguments, so whichever connector the drawer is wired to receives a pulse.
                printerlibs_caysnpos.INSTANCE.CaysnPos_KickOutDrawer(mInstance, 0, 100, 100);
                printerlibs_caysnpos.INSTANCE.CaysnPos_KickOutDrawer(mInstance, 1, 100, 100);
            }
        });
    }

    /**
     * Same drawer command as kickOutDrawer but run through an RxJava Observable on the io
     * scheduler, with delivery on the main thread and the subscription dropped when the activity
     * reaches DESTROY. Both callbacks are empty, so the caller gets no signal either way; the log
     * line is written on the calling thread before the job starts.
     */
    public static void kickOutDrawerV2(BaseActivity activity) {
        LogUtils.writeLog("kickOutDrawerV2", "+进入普通机型开钱箱 ");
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
            // Emits one empty item so the chain completes normally once the command has been sent,
            // whether or not a handle was found.
            e.onNext("");
            e.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ByCloudObserver<String>() {
                    // An exception from the printer calls lands here and is ignored.
                    @Override
                    public void onFailure(Throwable e) {
                    }

                    @Override
                    public void onSuccess(String response) {

                    }
                });
    }

    /**
     * Drawer command for a handle the caller already holds, used at the end of voucher jobs so the
     * drawer opens on the same connection right after the cut. A null handle does nothing.
     */
    public static void kickOutDrawerInner(Pointer mInstance) {
        if (mInstance != Pointer.NULL) {
            // The reset before the pulses clears any text style left by the voucher that was just
            // printed.
            printerlibs_caysnpos.INSTANCE.CaysnPos_ResetPrinter(mInstance);
            printerlibs_caysnpos.INSTANCE.CaysnPos_KickOutDrawer(mInstance, 0, 100, 100);
            printerlibs_caysnpos.INSTANCE.CaysnPos_KickOutDrawer(mInstance, 1, 100, 100);
        }
    }

    /**
     * USB-only status check and cut, queued on the pool: queries the printer, logs the fault flags
     * when it reports offline, otherwise feeds and half-cuts and waits for the print result, then
     * closes the handle. If the status query itself fails it goes straight to closing.
     */
    public static void printTicket() {
        ThreadPool.getInstantiation().addParallelTask(() -> {
            Pointer usbInstance = InitPrintUtil.getUSBInstance();
            if (usbInstance != Pointer.NULL) {
                // 3000 is the timeout passed to the status query; the returned value is a bit set
                // read by the PL_PRINTERSTATUS_Helper tests below.
                long query_status = printerlibs_caysnpos.INSTANCE.CaysnPos_QueryPrinterStatus(usbInstance, 3000);
                // A failed query skips both branches, so nothing is cut or logged and only the
                // close below runs.
                if (!printerlibs_caysnpos.PL_PRINTERSTATUS_Helper.PL_PRINTERSTATUS_QUERYFAILED(query_status)) {
                    // Offline is the only case that inspects the detailed flags; each flag that is
                    // set adds one line to the message, so several faults produce a multi-line log
                    // entry.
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
                        if (printerlibs_caysnpos.PL_PRINTERSTATUS_Helper.PL_PRINTERSTATUS_DEGREE_OR_VOLTAGE_OVERRANGE(query_status)) {
                            builder.append("Degree or voltage overrange\r\n");
                        }
                        // The fault list goes only to the log; the caller is not told.
                        LogUtils.e(builder.toString());
                    } else {
                        // Query print result
                        long result = printerlibs_caysnpos.INSTANCE.CaysnPos_FeedAndHalfCutPaper(usbInstance) & ~0;
                        if (result != 0) {
                            printerlibs_caysnpos.INSTANCE.CaysnPos_QueryPrintResult(usbInstance, 30000);
                        }
                    }
                }
                // Closes the handle whether or not anything printed; the other routines in this
                // class leave their handle open.
                printerlibs_caysnpos.INSTANCE.CaysnPos_Close(usbInstance);
            }
        });

    }

    /**
     * Prints copies stored-value recharge vouchers on a pool thread, then opens the drawer once.
     * The printer is reset and set to multi-byte encoding 0 once before the loop; each copy
     * repeats the enlarged title, masked card number, amounts, footer, three blank lines, beep and
     * half cut. With copies of 0 or less no voucher prints, but the drawer is still opened for a
     * non-special printer.
     */
    public static void printAddVipTicket(MemberBean mMemBean, String recharge, String presentation_amout, String payname, String time, int copies) {
        ThreadPool.getInstantiation().addParallelTask(() -> {
            Pointer usbInstance = null;
            String printType = SpHelpUtils.getPrintType();
            // Handle selection: "1" USB, "2" Bluetooth, anything else leaves usbInstance null and
            // the whole job is skipped.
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
                    printerlibs_caysnpos.INSTANCE.CaysnPos_ResetPrinter(usbInstance);
                    // Multi-byte mode with encoding 0, the national-standard code page per the
                    // comments in printConvertPoint2Money, is what the GBK text sent by
                    // PrintTextInGBKW relies on; the special-named printer receives none of these
                    // calls.
                    printerlibs_caysnpos.INSTANCE.CaysnPos_SetMultiByteMode(usbInstance);
                    printerlibs_caysnpos.INSTANCE.CaysnPos_SetMultiByteEncoding(usbInstance, 0);
                }
                // The copies loop covers the whole slip from header to cut, so each copy is a
                // complete voucher with its own header and footer.
                for (int i = 0; i < copies; i++) {
                    if (!"群索".equals(SpHelpUtils.getPrinterName())) {
                        // Scale is set inside the loop because each previous copy ended at normal
                        // size after its title; (0, 1) is the enlarged title setting and (0, 0)
                        // the normal one.
                        printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextScale(usbInstance, 0, 1);
                    }
                    printHead(usbInstance);
                    String vipstr = "储值卡充值凭证";
                    // Centring pad for the 7-character title: its first half, 3 characters, is 6
                    // GB2312 bytes, so 10 spaces are prepended.
                    String vipstr_space = getSpaceInfo(vipstr.substring(0, vipstr.length() / 2), 16);
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(usbInstance, new WString(vipstr_space + vipstr + "\r\n"));
                    if (!"群索".equals(SpHelpUtils.getPrinterName())) {
                        // Left alignment undoes the centring printHead set for the logo, and
                        // normal scale applies to all the body lines that follow.
                        printerlibs_caysnpos.INSTANCE.CaysnPos_SetAlignment(usbInstance, 0);
                        printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextScale(usbInstance, 0, 0);
                    }
                    // VipPrivateProtect "1" turns on masking; any other value, including the
                    // default "0", prints the full card number.
                    String isProtect = (String) SharedPreferencesUtils.get("VipPrivateProtect", "0");
                    String mVipNo = mMemBean.getVipno();//会员卡号
                    if ("1".equals(isProtect)) {//隐私条款开启
                        // Masking rule shared by every member voucher here: under 4 characters
                        // every character becomes '*' (e.g. "12" -> "**"), 4 to 6 characters lose
                        // the last 3 (e.g. "123456" -> "123***"), longer numbers lose the last 4
                        // (e.g. "12345678" -> "1234****").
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
                    // The header memo lines sit between the voucher title and the card fields;
                    // they print at the normal size just set.
                    printTitleInfo(usbInstance);
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(usbInstance, new WString("卡 号:" + mVipNo + "\r\n"));
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(usbInstance, new WString("持卡人:" + mMemBean.getVipname() + "\r\n"));
                    // Recharge, bonus, pay name and time are printed exactly as the caller
                    // formatted them; no arithmetic happens on them here.
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(usbInstance, new WString("充值金额:" + recharge + "\r\n"));
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(usbInstance, new WString("赠送金额:" + presentation_amout + "\r\n"));
                    // The balance line prints getNowmoney() unchanged; the recharge and bonus are
                    // not added here.
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(usbInstance, new WString("储值余额:" + mMemBean.getNowmoney() + "\r\n"));
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(usbInstance, new WString("付款方式:" + payname + "\r\n"));
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(usbInstance, new WString("操作日期:" + time + "\r\n"));
                    // The operator is the currently logged-in user, read at print time.
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(usbInstance, new WString("操作员:" + SpHelpUtils.getCurrentUserName() + "\r\n"));
                    printFootInfo(usbInstance);
                    // Three blank lines leave space below the footer before the beep and cut.
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(usbInstance, new WString("\r\n"));
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(usbInstance, new WString("\r\n"));
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(usbInstance, new WString("\r\n"));
                    //发出蜂鸣器
                    printerlibs_caysnpos.INSTANCE.CaysnPos_Beep(usbInstance, 3, 300);
                    // The half cut ends each copy, so several copies come out as separate slips.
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
     * Prints one point-deduction voucher on a pool thread: the deducted points exactly as passed
     * in jiFen and the bean's current points as stored. There is no copies loop and the drawer is
     * not opened.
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
                // The initialisation block and the scale block below test the printer name
                // separately; for the special-named printer neither runs and the slip prints in
                // the printer's current style.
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
                // The title has 8 characters; its first half, 4 characters, is 8 bytes, so 8
                // spaces are prepended.
                String vipstr_space = getSpaceInfo(vipstr.substring(0, vipstr.length() / 2), 16);
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(usbInstance, new WString(vipstr_space + vipstr + "\r\n"));
                if (!"群索".equals(SpHelpUtils.getPrinterName())) {
                    printerlibs_caysnpos.INSTANCE.CaysnPos_SetAlignment(usbInstance, 0);//对齐模式-左对齐
                    printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextScale(usbInstance, 0, 0);//设置字号
                }
                String isProtect = (String) SharedPreferencesUtils.get("VipPrivateProtect", "0");
                String mVipNo = mMemBean.getVipno();//会员卡号
                // Same masking rule as the recharge voucher: all stars under 4 characters, last 3
                // hidden for 4 to 6, last 4 hidden beyond that.
                if ("1".equals(isProtect)) {//隐私条款开启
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
                // Deducted points are printed as the string the caller passed.
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(usbInstance, new WString("冲减积分:" + jiFen + "\r\n"));
                // Current points print as the bean holds them; jiFen is not subtracted here, so
                // the bean must already reflect the deduction for this line to show the new total.
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(usbInstance, new WString("当前积分:" + mMemBean.getNowpoint()  + "\r\n"));
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(usbInstance, new WString("操作日期:" + nowStr + "\r\n"));
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(usbInstance, new WString("操作员:" + SpHelpUtils.getCurrentUserName() + "\r\n"));

                printFootInfo(usbInstance);
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(usbInstance, new WString("\r\n"));
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(usbInstance, new WString("\r\n"));
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(usbInstance, new WString("\r\n"));
                //发出蜂鸣器
                printerlibs_caysnpos.INSTANCE.CaysnPos_Beep(usbInstance, 3, 300);
                // No drawer kick follows; point deductions involve no cash.
                printerlibs_caysnpos.INSTANCE.CaysnPos_FeedAndHalfCutPaper(usbInstance);
            }

        });
    }

    /**
     * 会员积分兑换储值凭证
     */
    public static void printConvertPoint2Money(final MemberBean memberBean, final String points, final String amount, final String time) {
        // Queues the points-to-stored-value voucher. Points, amount and time are printed exactly
        // as the caller formatted them, and no drawer opening follows.
        ThreadPool.getInstantiation().addParallelTask(new Runnable() {
            @Override
            public void run() {
                // NULL is the statically imported Pointer.NULL, i.e. null, so a print type other
                // than "1" or "2" leaves h null and the job does nothing.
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
                    // Reset, multi-byte mode and encoding 0 are sent together; skipping them for
                    // the special-named printer leaves that printer in its own default style.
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
                    // substring(0, 5) is the first half of the 10-character title, 10 bytes,
                    // giving 16 - 10 = 6 leading spaces.
                    String spaceInfo = getSpaceInfo(str.substring(0, 5), 16);
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString(spaceInfo + "会员积分兑换储值凭证" + "\r\n"));

                    if (!"群索".equals(SpHelpUtils.getPrinterName())) {
                        /**前部分恢复默认放大模式并左对齐 */
                        printerlibs_caysnpos.INSTANCE.CaysnPos_SetAlignment(h, 0);
                        // Normal scale for the body lines after the enlarged title.
                        printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextScale(h, 0, 0);
                    }

                    // Card masking follows the same three length bands as the other member
                    // vouchers.
                    String VipPrivateProtect = (String) SharedPreferencesUtils.get("VipPrivateProtect", "0");
                    String tempVipno = memberBean.getVipno();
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
                    // The balance comes straight from the bean; the converted amount has its own
                    // line and is not added here.
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString("储值余额:" + memberBean.getNowmoney() + "\r\n"));
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString("充值日期:" + time + "\r\n"));
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString("操作员:" + SpHelpUtils.getCurrentUserName() + "\r\n"));
                    printFootInfo(h);

                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString("\r\n"));
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString("\r\n"));
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString("\r\n"));
                    printerlibs_caysnpos.INSTANCE.CaysnPos_Beep(h, 3, 300);
                    // Half cut with no drawer kick.
                    printerlibs_caysnpos.INSTANCE.CaysnPos_FeedAndHalfCutPaper(h);
                }
            }
        });

    }

    /**
     * 会员发行凭证
     */
    public static void printAddvipcard(final MemberBean memberBean, final String payway, final String amount, final String time) {
        // Queues the member-card issue voucher. After the cut the drawer opens only when amount is
        // non-empty and the printer is not the special-named one, so an issue with a null or empty
        // amount leaves it shut.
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
                    // First 3 of 6 characters are 6 bytes, so 10 leading spaces.
                    String spaceInfo = getSpaceInfo(str.substring(0, 3), 16);
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString(spaceInfo + "会员发行凭证" + "\r\n"));
                    if (!"群索".equals(SpHelpUtils.getPrinterName())) {
                        /**前部分恢复默认放大模式并左对齐 */
                        printerlibs_caysnpos.INSTANCE.CaysnPos_SetAlignment(h, 0);
                        printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextScale(h, 0, 0);
                    }

                    // Same privacy switch and masking rule as the other member vouchers.
                    String VipPrivateProtect = (String) SharedPreferencesUtils.get("VipPrivateProtect", "0");
                    String tempVipno=memberBean.getVipno();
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
                    // Card number, name, mobile, issue date, pay way and amount print
                    // unconditionally, each on its own line.
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString("会员卡号:" + tempVipno + "\r\n"));
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString("会员姓名:" + memberBean.getVipname() + "\r\n"));
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString("联系电话:" + memberBean.getMobile() + "\r\n"));
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString("发行日期:" + time + "\r\n"));
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString("付款方式:" + payway + "\r\n"));
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString("收款金额:" + amount + "\r\n"));
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString("操作员:" + SpHelpUtils.getCurrentUserName() + "\r\n"));
                    // Footer memo lines and logo come after the operator line.
                    printFootInfo(h);

                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString("\r\n"));
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString("\r\n"));
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString("\r\n"));
                    printerlibs_caysnpos.INSTANCE.CaysnPos_Beep(h, 3, 300);
                    printerlibs_caysnpos.INSTANCE.CaysnPos_FeedAndHalfCutPaper(h);
                    // TextUtils.isEmpty treats null and "" alike; an amount given as "0" is not
                    // empty and still opens the drawer.
                    if(!TextUtils.isEmpty(amount)){
                        if(!"群索".equals(SpHelpUtils.getPrinterName())) {
                            // The drawer opens on the same handle after the cut, so it follows the
                            // printed slip.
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
        // Queues a cash withdrawal voucher with no member data: machine number, amount, time and
        // the current user, who appears as both operator and withdrawer.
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
                    // First 3 of 6 characters are 6 bytes, so 10 leading spaces.
                    String spaceInfo = getSpaceInfo(str.substring(0, 3), 16);
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString(spaceInfo + "中途提款凭证" + "\r\n"));

                    if(!"群索".equals(SpHelpUtils.getPrinterName())) {
                        /**前部分恢复默认放大模式并左对齐 */
                        printerlibs_caysnpos.INSTANCE.CaysnPos_SetAlignment(h, 0);
                        printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextScale(h, 0, 0);
                    }

                    printTitleInfo(h);
                    // The machine number is read from settings at print time.
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString("设备号:" + SpHelpUtils.getCurrentMachNo() + "\r\n"));
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString("提款金额:" + amount + "\r\n"));
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString("提款日期:" + time + "\r\n"));
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString("操作员:" + SpHelpUtils.getCurrentUserName() + "\r\n"));
                    // Both people lines use the current login, so the withdrawer is always the
                    // person operating the till.
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString("提款人:" + SpHelpUtils.getCurrentUserName() + "\r\n"));
                    printFootInfo(h);

                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString("\r\n"));
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString("\r\n"));
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString("\r\n"));
                    // For the special-named printer the job ends after the three blank lines with
                    // no beep, cut or drawer; otherwise it beeps, half-cuts and opens the drawer
                    // on the same handle.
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
        // Queues the time-card consumption voucher: member fields, optional mobile and address
        // lines, then one row per card item with consumed count, remaining count and salesperson.
        // No drawer opening follows.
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
                    // First 3 of 6 characters are 6 bytes, so 10 leading spaces.
                    String spaceInfo = getSpaceInfo(str.substring(0, 3), 16);
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString(spaceInfo + "次卡消费凭证" + "\r\n"));

                    if (!"群索".equals(SpHelpUtils.getPrinterName())) {
                    /**前部分恢复默认放大模式并左对齐 */
                        printerlibs_caysnpos.INSTANCE.CaysnPos_SetAlignment(h, 0);
                        printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextScale(h, 0, 0);
                    }
                    // Card masking uses the shared three-band rule.
                    String VipPrivateProtect = (String) SharedPreferencesUtils.get("VipPrivateProtect", "0");
                    String tempVipno=memberBean.getVipno();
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
                    // Mobile and address lines are left out entirely when StringUtils.isNotBlank
                    // rejects them, so the slip has no empty labels.
                    if(StringUtils.isNotBlank(memberBean.getMobile())){
                        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString("会员电话:" + memberBean.getMobile() + "\r\n"));
                    }
                    if(StringUtils.isNotBlank(memberBean.getAddress())){
                        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString("会员地址:" + memberBean.getAddress() + "\r\n"));
                    }
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString("消费时间:" + time + "\r\n"));
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString("操作员:" + SpHelpUtils.getCurrentUserName() + "\r\n"));
                    // The column heads line up with the row widths below: item padded to 14 bytes,
                    // consumed count to 10, remaining count to 10, then the salesperson.
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString("项目名称   消费次数  剩余次数  营业员" + "\r\n"));

                    // One row per TimeCardBean in list order; an empty list prints only the column
                    // heads.
                    for (TimeCardBean bean : list) {
                        String item = bean.getName();
                        // Names longer than 8 characters are cut to their first 6; names of up to
                        // 8 characters print whole. A null or empty name is left as it is.
                        if(!TextUtils.isEmpty(item) && item.length()>8){
                            item = item.substring(0,6);
                        }
                        // A missing salesperson prints as an empty column rather than the text
                        // null.
                        String salename = TextUtils.isEmpty(bean.getSalename()) ? "" : bean.getSalename();
                        // Example: a 2-character Chinese item name is 4 bytes, so 10 spaces follow
                        // it before the consumed count.
                        String spaceInfo1 = getSpaceInfo(item, 14);
                        String spaceInfo2 = getSpaceInfo(bean.getQty()+"", 10);
                        // Remaining count is havenum minus qty, e.g. havenum 10 and qty 2 print 8;
                        // the padding is measured on that same difference so the salesperson
                        // column starts at a fixed position.
                        String spaceInfo3 = getSpaceInfo(bean.getHavenum() - bean.getQty()+"", 10);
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

    /**
     * 购卡凭证
     */
    public static void printBuyTimecardTicket(MemberBean bean, String time, String amt, String payway, List<TimeCardDetailBean> list) {
        // Queues the time-card purchase voucher. Print type "0" sets the handle null explicitly,
        // and any value other than "1" or "2" ends the same way with nothing printed.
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
                    // A null handle skips the whole slip; no toast or log reports it.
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
                        String title = "会员次卡发行凭证";
                        // First 4 of 8 characters are 8 bytes, so 8 leading spaces.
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
                            // Under 4 characters the number is rebuilt as one '*' per character of
                            // bean.getVipno(); the other two branches hide the last 3 or last 4
                            // characters as on the other vouchers.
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
                        // The collected amount and pay way print as passed; no drawer opening
                        // follows on this voucher.
                        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("收款金额:" + amt + "\r\n"));
                        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("操作员:" + SpHelpUtils.getCurrentUserName() + "\r\n"));
                        // Each row prints the product name padded to 14 bytes, a fixed consumed
                        // value of 0.00 followed by 7 spaces, then the card count from getCardnum;
                        // names are not truncated here.
                        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("项目名称    消费次数   剩余次数" + "\r\n"));

                        for (TimeCardDetailBean bto : list) {
                            // A name already 14 bytes wide or wider gets no spaces, and the
                            // following columns shift right by the overflow.
                            String space = getSpaceInfo(bto.getProductname(), 14);
                            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString(bto.getProductname() + space + "0.00       " + bto.getCardnum() + "\r\n"));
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
     * 退卡凭证
     */
    public static void printRefundTimecardTicket(MemberBean bean, String time, String amt, String payway, List<TimeCardBean> list) {
        // Queues the time-card refund voucher: member fields including mobile, refund time, refund
        // way and amount, then one row per refunded item with refunded and remaining counts.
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
                        // First 4 of 8 characters are 8 bytes, so 8 leading spaces.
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
                        // The card number is masked with the shared three-band rule before
                        // printing.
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
                        // Mobile prints unconditionally here, unlike the consumption voucher,
                        // which skips a blank one.
                        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("联系电话:" + bean.getMobile() + "\r\n"));
                        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("退卡时间:" + time + "\r\n"));
                        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("退款方式:" + payway + "\r\n"));
                        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("退款金额:" + amt + "\r\n"));
                        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("操作员:" + SpHelpUtils.getCurrentUserName() + "\r\n"));
                        // Column heads for rows built below: name padded to 15 bytes, refund count
                        // padded to 11, then the remaining count.
                        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("项目名称    退卡次数   剩余次数" + "\r\n"));

                        for (TimeCardBean bto : list) {
                            String name = bto.getName();
                            // Names over 8 characters are cut to their first 8 before the 15-byte
                            // padding is measured.
                            if (bto.getName().length() > 8) {
                                name = name.substring(0, 8);
                            }
                            String space1 = getSpaceInfo(name, 15);
                            // The refund count is turned into text to measure its width, e.g. a
                            // count printing as "2" gets 10 spaces before the remaining count.
                            String end = "" + bto.getQty();
                            String space = getSpaceInfo(end, 11);
                            // Remaining count is havenum minus qty, computed at print time, e.g. 5
                            // held and 2 refunded print 3.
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
        // Queues the time-card extension voucher: member fields, operation date and one row per
        // extended item with its new valid date and number of days.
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
                        // First 4 of 8 characters are 8 bytes, so 8 leading spaces.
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
                        // Shared three-band masking of the card number.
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
                        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("操作日期:" + time + "\r\n"));
                        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("操作员:" + SpHelpUtils.getCurrentUserName() + "\r\n"));
                        // Column heads for rows of name (15 bytes), valid date (11 bytes) and day
                        // count.
                        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("项目名称    延期时间   延期天数" + "\r\n"));
                        for (VipDelayBTO bto : list) {
                            String name = bto.getProductname();
                            // Product names over 8 characters are cut to 8.
                            if (bto.getProductname().length() > 8) {
                                name = name.substring(0, 8);
                            }
                            String space1 = getSpaceInfo(name, 15);
                            // The valid date is padded to 11 bytes, so a 10-character ASCII date
                            // gets one space before the day count.
                            String end = "" + bto.getValiddate();
                            String space = getSpaceInfo(end, 11);
                            // getNum supplies the day count shown in the last column.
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
        // Queues the member stock-deposit voucher: member fields with optional mobile and address,
        // operation date, then one row per deposited product with the quantity stored this time.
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
                        // First 3 of 6 characters are 6 bytes, so 10 leading spaces.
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
                        // Card number masked by the shared rule when privacy protection is on.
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
                        // Mobile and address lines are omitted when StringUtils.isNotBlank rejects
                        // them.
                        if (StringUtils.isNotBlank(bean.getMobile())) {
                            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("会员电话:" + bean.getMobile() + "\r\n"));
                        }
                        if (StringUtils.isNotBlank(bean.getAddress())) {
                            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("会员地址:" + bean.getAddress() + "\r\n"));
                        }
                        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("操作日期:" + time + "\r\n"));
                        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("操作员:" + SpHelpUtils.getCurrentUserName() + "\r\n"));
                        // Two-column table: name or code, then this deposit's quantity.
                        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("品名/条码        本次存货" + "\r\n"));
                        for (VipStockBean bto : list) {
                            String name = bto.getProductname();
                            // Names over 8 characters are cut to 8, then padded to 20 bytes so the
                            // quantity starts near column 21.
                            if (name.length() > 8) {
                                name = name.substring(0, 8);
                            }
                            String space1 = getSpaceInfo(name, 20);
                            String end = "" + bto.getWaitSaveQty();
                            String space = getSpaceInfo(end, 11);
                            // Each row ends with getWaitSaveQty, the quantity being deposited now.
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

    /**
     * Queues the member pickup voucher: member fields, optional mobile and address, operation
     * date, then one row per product with the quantity taken now and the quantity still held.
     */
    public static void printPickupProductTicket(final MemberBean bean, final String dateTime, final List<VipDepositBean> productList) {
        ThreadPool.getInstantiation().addParallelTask(() -> {
            Pointer h = null;
            String printType = SpHelpUtils.getPrintType();
            switch (printType) {
                case "1":
                    h = InitPrintUtil.getUSBInstance();
                    break;
                case "2":
                    h = InitPrintUtil.getBTInstance();
                    break;
            }
            if (h != Pointer.NULL) {

                if(!"群索".equals(SpHelpUtils.getPrinterName())) {
                    printerlibs_caysnpos.INSTANCE.CaysnPos_ResetPrinter(h);
                    printerlibs_caysnpos.INSTANCE.CaysnPos_SetMultiByteMode(h);
                    printerlibs_caysnpos.INSTANCE.CaysnPos_SetMultiByteEncoding(h, 0);
                }
                if(!"群索".equals(SpHelpUtils.getPrinterName())) {
                    printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextScale(h, 0, 1);
                }
                printHead(h);

                String title = "会员取货凭证";
                // title is cut to its first 3 characters only to compute the pad; the full title
                // is written out literally below after 10 spaces.
                title=title.substring(0,3);
                String titleSpace = getSpaceInfo(title,16);
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h,new WString(titleSpace+"会员取货凭证"+"\r\n"));
                if(!"群索".equals(SpHelpUtils.getPrinterName())) {
                    printerlibs_caysnpos.INSTANCE.CaysnPos_SetAlignment(h, 0);
                    printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextScale(h, 0, 0);
                }
                // Privacy flag read with default "0", so masking is off unless explicitly enabled.
                String ss= (String) SharedPreferencesUtils.get("VipPrivateProtect","0");
                String vipno = bean.getVipno();
                // Mask the card number when member privacy protection is on
                if("1".equals(ss)){
                    // Under 4 characters every character becomes '*'; 4 to 6 hide the last 3 and
                    // longer numbers the last 4.
                    if(vipno.length()<4){
                        vipno="";
                        for(int y=0;y<bean.getVipno().length();y++){
                            vipno=vipno+"*";
                        }
                    }else if(vipno.length()>=4&&vipno.length()<=6){
                        vipno = vipno.substring(0, vipno.length() - 3)+"***";
                    }else{
                        vipno = vipno.substring(0, vipno.length() - 4)+"****";
                    }
                }
                printTitleInfo(h);
                String sVipNo= "会员卡号:"+vipno;
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h,new WString(sVipNo+"\r\n"));
                String sVipName="会员姓名:"+bean.getVipname();
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h,new WString(sVipName+"\r\n"));
                String sMobile=bean.getMobile();
                // Mobile and address print only when StringUtils.isNotBlank accepts them, each
                // with its label prepended.
                if (StringUtils.isNotBlank(sMobile)) {
                    sMobile="会员电话:"+sMobile;
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h,new WString(sMobile+"\r\n"));
                }
                String sAddress=bean.getAddress();
                if (StringUtils.isNotBlank(sAddress)) {
                    sAddress="会员地址:"+sAddress;
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h,new WString(sAddress+"\r\n"));
                }

                String sretainPic = "操作日期:" + dateTime;
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString(sretainPic + "\r\n"));
                String wokerId1 = SpHelpUtils.getCurrentUserName();
                String worker = "操作员:" + wokerId1;
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString(worker + "\r\n"));

                // Column heads for name (15 bytes), pickup quantity (11 bytes) and remaining
                // quantity.
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString("品名/条码   本次取货   剩余数量\r\n"));

                for (VipDepositBean dep : productList) {
                    String name = dep.getName();
                    // Names over 8 characters are cut to 8 before padding.
                    if(name.length()>8){
                        name=name.substring(0,8);
                    }
                    String nameSpace= getSpaceInfo(name,15);
                    String f=dep.getQty()+"";
                    String fb=getSpaceInfo(f,11);
                    // Remaining quantity = addnum - decnum - qty via CalcUtils.sub, e.g. 10
                    // deposited, 3 already taken and 2 taken now print 5.
                    String advnum= CalcUtils.sub(CalcUtils.sub(dep.getAddnum(),dep.getDecnum()),dep.getQty())+"";
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString(
                            name+nameSpace+dep.getQty()+fb+advnum+"\r\n"));
                }

                printFootInfo(h);
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString("\r\n"));
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString("\r\n"));
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString("\r\n"));
                printerlibs_caysnpos.INSTANCE.CaysnPos_Beep(h, 3, 300);
                printerlibs_caysnpos.INSTANCE.CaysnPos_FeedAndHalfCutPaper(h);
            }
        });
    }

    /**
     * Queues the points-for-goods voucher. Remaining points are computed here as nowpoint minus
     * usepoint, so the printed balance is correct only when the bean still holds the points from
     * before the exchange.
     */
    public static void printConvertPoint2Product(final MemberBean bean,final double usepoint, final String dateTime, final List<ConvertProductBean> productList) {
        ThreadPool.getInstantiation().addParallelTask(() -> {
            Pointer h = null;
            String printType = SpHelpUtils.getPrintType();
            switch (printType) {
                case "1":
                    h = InitPrintUtil.getUSBInstance();
                    break;
                case "2":
                    h = InitPrintUtil.getBTInstance();
                    break;
            }
            if (h != Pointer.NULL) {
                if(!"群索".equals(SpHelpUtils.getPrinterName())) {
                    printerlibs_caysnpos.INSTANCE.CaysnPos_ResetPrinter(h);
                    printerlibs_caysnpos.INSTANCE.CaysnPos_SetMultiByteMode(h);
                    printerlibs_caysnpos.INSTANCE.CaysnPos_SetMultiByteEncoding(h, 0);
                }
                if(!"群索".equals(SpHelpUtils.getPrinterName())) {
                    printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextScale(h, 0, 1);
                }
                printHead(h);
                String title ="会员积分兑换商品凭证";
                // First 5 of 10 characters are 10 bytes, so 6 leading spaces.
                title=title.substring(0,5);
                String titleSpace = getSpaceInfo(title,16);
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString(titleSpace+"会员积分兑换商品凭证"+"\r\n"));
                if(!"群索".equals(SpHelpUtils.getPrinterName())) {
                    printerlibs_caysnpos.INSTANCE.CaysnPos_SetAlignment(h, 0);
                    printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextScale(h, 0, 0);
                }
                // Privacy flag and masking follow the same rule as the pickup voucher.
                String ss= (String) SharedPreferencesUtils.get("VipPrivateProtect","0");
                String vipno =bean.getVipno();
                // Mask the card number when member privacy protection is on
                if("1".equals(ss)){
                    if(vipno.length()<4){
                        vipno="";
                        for(int y=0;y<bean.getVipno().length();y++){
                            vipno=vipno+"*";
                        }
                    }else if(vipno.length()>=4&&vipno.length()<=6){
                        vipno = vipno.substring(0, vipno.length() - 3)+"***";
                    }else{
                        vipno = vipno.substring(0, vipno.length() - 4)+"****";
                    }
                }
                printTitleInfo(h);
                String sName = "会员卡号:" + vipno;
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString(sName + "\r\n"));
                String sSaleMan = "会员姓名:" + bean.getVipname();
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString(sSaleMan + "\r\n"));
                // e.g. nowpoint 500 and usepoint 120 print a remaining balance of 380.0.
                double surplus=  CalcUtils.sub(bean.getNowpoint(), usepoint);
                String sUsePoint = "剩余积分:" + surplus;
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString(sUsePoint + "\r\n"));
                String sprintData = "操作日期:" + dateTime;
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString(sprintData + "\r\n"));
                String wokerId = SpHelpUtils.getCurrentUserName();
                String worker = "操作员:" + wokerId;
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString(worker + "\r\n"));
                // Table heads for the two-line product entries built below.
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString("兑换商品             消耗积分" + "\r\n"));

                for (ConvertProductBean dp : productList) {
                    // Pad the product code to a fixed column width
                    String space=" ";
                    // Code padding counts characters, not GB2312 bytes: the space starts as one
                    // and gains 13 - length more, so an 8-character code gets 6 spaces and codes
                    // of 13 or more keep just one; 8 more fixed spaces then precede the points.
                    if(dp.getProductcode().length()<13){
                        int re=13-dp.getProductcode().length();
                        for(int k=0;k<re;k++){
                            space=space+" ";
                        }
                    }

                    // Each product takes two lines: its name alone, then code, padding and points
                    // used.
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString(
                            dp.getProductname()+"\r\n"+dp.getProductcode()+space+"        "+dp.getPoint() + "\r\n"));
                }


                printFootInfo(h);
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString("\r\n"));
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString("\r\n"));
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(h, new WString("\r\n"));
                printerlibs_caysnpos.INSTANCE.CaysnPos_Beep(h, 3, 300);
                printerlibs_caysnpos.INSTANCE.CaysnPos_FeedAndHalfCutPaper(h);
            }
        });
    }

    /**
     * Queues a reprint of a finished sale or return: title chosen from the master's billflag, item
     * rows with optional colour and size lines, totals, the discount when enabled, payment
     * methods, member block, memo, time, footer and an optional trace QR code, then feed, beep and
     * half cut.
     */
    public static void printPayTicket(SaleMasterBean masterBean, String voucherNo, String billAmount, String receivedAmount,
                                      String changeAmount, String wipeAmount, String saleDate, String memo, String saleFlag,
                                      MemberBean currentMember, List<SaleDetailBean> saleDetailBeans, List<SalePayWayBean> payways) {
        ThreadPool.getInstantiation().addParallelTask(() -> {
            Pointer pointer = null;
            switch (SpHelpUtils.getPrintType()) {
                case "1":
                    pointer = InitPrintUtil.getUSBInstance();
                    break;
                case "2":
                    pointer = InitPrintUtil.getBTInstance();
                    break;
            }
            // Checks both null and Pointer.NULL; since JNA defines Pointer.NULL as null the two
            // tests are the same.
            if (pointer != null && pointer != Pointer.NULL) {
                if(!"群索".equals(SpHelpUtils.getPrinterName())){
                    printerlibs_caysnpos.INSTANCE.CaysnPos_ResetPrinter(pointer);
                    printerlibs_caysnpos.INSTANCE.CaysnPos_SetMultiByteMode(pointer);//添加中文字符模式
                    printerlibs_caysnpos.INSTANCE.CaysnPos_SetMultiByteEncoding(pointer, 0);
                    // Bold and enlarged text for the title; both are turned off again after it.
                    printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextBold(pointer, 1);//字体加粗
                    printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextScale(pointer, 0, 1);//放大字体
                }
                printHead(pointer);
                String title = "";
                // billflag 0 prints the sale reprint title; any other value prints the return
                // reprint title.
                if (masterBean.getBillflag() == 0) {
                    title = "收银小票（重打）";
                } else {
                    title = "退货小票（重打）";
                }
                // Both titles have 8 characters, so kk is 4 and the pad is 16 - 8 = 8 spaces.
                int kk = title.length() / 2;
                String billname = getSpaceInfo(title.substring(0, kk), 16);
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pointer, new WString(billname + title + "\r\n"));
                if(!"群索".equals(SpHelpUtils.getPrinterName())) {
                    // Normal size, left alignment and no bold for everything after the title.
                    printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextScale(pointer, 0, 0);//正常大小
                    printerlibs_caysnpos.INSTANCE.CaysnPos_SetAlignment(pointer, 0);
                    printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextBold(pointer, 0);//字体正常
                }
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pointer, new WString("\r\n"));
                //小票相关信息
                new Date().toLocaleString();
                // Header memo lines come after the blank line that follows the title.
                printTitleInfo(pointer);
                //机号，收银员
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pointer, new WString("机号:" + SpHelpUtils.getCurrentMachNo() + "      收银员:" + SpHelpUtils.getCurrentUserName() + "\r\n"));
                //单号
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pointer, new WString("单号:" + voucherNo + "\r\n"));
                // The 32-dash rule is one full line on this paper and frames the item table.
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pointer, new WString("--------------------------------\r\n"));
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pointer, new WString("序号 名称/条码  数量  单价  小计\r\n"));
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pointer, new WString("--------------------------------\r\n"));
                //总数量
                int totalQty = 0;
                double totalRealAmt = 0.0;
                // A null detail list prints no rows, and the totals stay 0.
                if (saleDetailBeans != null) {
                    for (int i = 0; i < saleDetailBeans.size(); i++) {
                        SaleDetailBean saleDetail = saleDetailBeans.get(i);
                        // The running total is cast to int on every step, so fractional quantities
                        // truncate as they accumulate, e.g. 1.5 + 1.5 gives 1 and then 2.
                        totalQty = (int) (totalQty + saleDetail.getQty());
                        // Points earned per line are summed from getAddpoint and printed later as
                        // this sale's points in the member block.
                        totalRealAmt += saleDetail.getAddpoint();
                        String productcode = saleDetail.getProductcode();
                        // The code is right-aligned in 14 bytes by placing the pad before it;
                        // quantity and price are right-aligned in 6, and the subtotal reuses the
                        // price pad a2.
                        String name = getSpaceInfo(productcode, 14);
                        String a1 = getSpaceInfo(saleDetail.getQty() + "", 6);
                        String a2 = getSpaceInfo(saleDetail.getRrprice() + "", 6);
                        // Colour and size lines print only in the colour-size edition and for
                        // items with colorsizeflag > 0; each combination of present names gets its
                        // own layout, and with both null the row looks like a plain item.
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
                            // Plain items: the name line, then code, quantity, price and amount on
                            // the second line.
                            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pointer, new WString((i + 1) + ". " + saleDetail.getProductname() + "\n" +
                                    name + saleDetail.getProductcode() + a1 + saleDetail.getQty() + a2 + saleDetail.getRrprice() + a2 + saleDetail.getRramt() + "\r\n"));
                        }

                    }
                }
                // itemCount counts detail lines, while totalQty sums their quantities.
                int itemCount = saleDetailBeans != null ? saleDetailBeans.size() : 0;
                //打印表尾
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pointer, new WString("--------------------------------\r\n"));
                // Pads the left half to 18 bytes so the right-hand figure starts at column 19,
                // e.g. the item-count label and "3" take 8 bytes and get 10 spaces.
                billname = getSpaceInfo("总件数:" + itemCount, 18);
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pointer, new WString("总件数:" + itemCount + billname + "总金额:" + billAmount + "\r\n"));
                //当前总抹零额
                CalcUtils.sub(Math.abs(CalcUtils.add(Double.valueOf(billAmount), Double.valueOf(changeAmount))),
                        Math.abs(CalcUtils.add(Double.valueOf(wipeAmount), Double.valueOf(receivedAmount)))
                );
                billname = getSpaceInfo("总数量:" + totalQty, 18);
                // With the discount setting on, the quantity line also carries the discount;
                // otherwise it shows the quantity alone.
                if (SpHelpUtils.getPrintDisPriceSetFlag()) {
                    // Discount = retailamt - (received - change), e.g. retail 100, received 100
                    // and change 5 print 5.0.
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pointer, new WString("总数量:" + totalQty + billname + "优惠额:" + CalcUtils.sub(masterBean.getRetailamt(), CalcUtils.sub(Double.parseDouble(receivedAmount), Double.parseDouble(changeAmount))) + "\r\n"));
                } else {
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pointer, new WString("总数量:" + totalQty + "\r\n"));
                }
                // The wipe-off amount prints as the caller passed it, on its own line.
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pointer, new WString("抹零:" + wipeAmount + "\r\n"));
                // Received and change share one line, split at byte 18.
                billname = getSpaceInfo("实收金额:" + receivedAmount, 18);
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pointer, new WString("实收金额:" + receivedAmount + billname + "找零金额:" + changeAmount + "\r\n"));
                String cashier="";
                // The salesperson comes from the first detail line only; an empty name or no lines
                // prints an empty value.
                if(itemCount > 0 && !TextUtils.isEmpty(saleDetailBeans.get(0).getSalesname())){
                    cashier = saleDetailBeans.get(0).getSalesname();
                }
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pointer, new WString("营业员:" + cashier + "\r\n"));
                // With several payment methods each is listed on its own indented line with its
                // amount; with one, only its name is printed.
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
                    // The single-method branch reads payways.get(0), so an empty list throws
                    // IndexOutOfBoundsException inside the pool task.
                    if (payways.get(0).getPayname().equals("会员卡")) {
                        payAmt = payways.get(0).getPayamt();
                    }
                    if (saleFlag.equals("2")) {
                        payAmt = -payAmt;
                    }
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pointer, new WString("支付方式:" + payways.get(0).getPayname() + "\r\n"));
                }
                if (currentMember != null) {
                    // The card number is masked by UIUtils.protectPrivacy here rather than by the
                    // inline rule the member vouchers use.
                    String cardNo = UIUtils.protectPrivacy(currentMember.getVipno());
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pointer, new WString("会员卡号:" + currentMember.getVipname() + "(" + cardNo + ")" + "\r\n"));
                    // Balance and points print as the member bean holds them at reprint time.
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pointer, new WString("储卡余额:" + currentMember.getNowmoney() + "  累计积分:" + currentMember.getNowpoint() + "\r\n"));
                    // Points are made positive, then negated when saleFlag is "2", so a return
                    // always prints negative points, e.g. 12.0 or -12.0 both become -12.0.
                    if (totalRealAmt < 0) {
                        totalRealAmt = -totalRealAmt;
                    }
                    if (saleFlag.equals("2")) {
                        totalRealAmt = -totalRealAmt;
                    }
                    // This spend = received - change, e.g. 100 - 5 = 95.0.
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pointer, new WString("本次消费:" + CalcUtils.sub(Double.parseDouble(receivedAmount), Double.parseDouble(changeAmount)) + "     本次积分:" + totalRealAmt + "\r\n"));
                }
                // The memo line always prints, even when memo is empty.
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pointer, new WString("备注:" + memo + "\r\n"));
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pointer, new WString("时间:" + saleDate + "\r\n"));

                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pointer, new WString("\r\n"));
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pointer, new WString("谢谢惠顾" + "\r\n"));
                printFootInfo(pointer);


                // store_verid defaults to "0" here, so only a stored "10" enables the QR code
                // through that route.
                String storeverid = (String) SharedPreferencesUtils.get("store_verid", "0");
                String qrFlag = (String) SharedPreferencesUtils.get("qr_flag", "0");
                if(!"群索".equals(SpHelpUtils.getPrinterName())) {
                    // The QR code prints when qr_flag is "1" or store_verid is "10"; it encodes
                    // the store sid and the sale id joined by an underscore.
                    if (qrFlag.equals("1") || "10".equals(storeverid)) {
                        String url = "http://cloud.receipts.example/index?saleid=" + SpHelpUtils.getCurrentStoreSid() + "_" + masterBean.getSaleid();
                        // Generated at 400x400, it is shrunk to 384x384 by the width rule below
                        // and printed centred; a null bitmap skips the code and its caption.
                        Bitmap bitmap = ZXingUtils.createQRImage(url, 400, 400);
                        if (bitmap != null) {
                            int w = bitmap.getWidth();
                            int h = bitmap.getHeight();
                            // scale down to the printable width, keeping the aspect ratio
                            if (w > 384) {
                                h = (int) (384 * (h / (double) w));
                                w = 384;
                            }
                            // Centred alignment for the QR code remains set for the caption and
                            // the feed that follow.
                            printerlibs_caysnpos.INSTANCE.CaysnPos_SetAlignment(pointer, 1);
                            int bNotGbk = 0;
                            printerlibs_caysnpos.CaysnPos_PrintRasterImage_Helper.CaysnPos_PrintRasterImageFromBitmap(pointer, w, h, bitmap, bNotGbk);
                            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pointer, new WString("\r\n" + "扫码溯源我先知，食品安全有保障"));
                        }
                    }
                }

                if(!"群索".equals(SpHelpUtils.getPrinterName())) {
                    // Non-special printers get a 3-line feed command; the special-named one gets
                    // three blank text lines instead.
                    printerlibs_caysnpos.INSTANCE.CaysnPos_FeedLine(pointer, 3);
                }else{
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pointer, new WString("\r\n"));
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pointer, new WString("\r\n"));
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pointer, new WString("\r\n"));
                }

                printerlibs_caysnpos.INSTANCE.CaysnPos_Beep(pointer, 3, 300);
                // Beep then half cut end the slip; no drawer kick follows a reprint.
                printerlibs_caysnpos.INSTANCE.CaysnPos_FeedAndHalfCutPaper(pointer);
            }
        });
    }

    /**
     * Queues the shift handover slip: header fields from SubmitDataBean, one section per non-empty
     * payment list (consumption, member recharge, card issue, card refund, time-card purchase),
     * optional item and category detail controlled by preferences, then the totals.
     */
    public static void printSubmitBill(String billno, SubmitDataBean sdb, List<CollectionStatisticsBean> xfList, List<CollectionStatisticsBean> hyczList, List<CollectionStatisticsBean> hykfList,
                                       List<CollectionStatisticsBean> hyktList, List<CollectionStatisticsBean> czkList, List<TSaleDetailAddCode> saleBeanList, List<TSaleDetailAddCode> saleTraceBeanList) {
        ThreadPool.getInstantiation().addParallelTask(() -> {          //调用线程池防止阻塞主线程
            Pointer handle = null;
            switch (SpHelpUtils.getPrintType()) {     //1 usb  2 bt
                case "1":
                    handle = InitPrintUtil.getUSBInstance();
                    break;
                case "2":
                    handle = InitPrintUtil.getBTInstance();
                    break;
            }
            if (handle != Pointer.NULL) {
                // Local alias for the library singleton; every call below goes through it.
                printerlibs_caysnpos INSTANCE = printerlibs_caysnpos.INSTANCE;
                if (!"群索".equals(SpHelpUtils.getPrinterName())) {
                    INSTANCE.CaysnPos_ResetPrinter(handle);
                    INSTANCE.CaysnPos_SetMultiByteMode(handle);
                    INSTANCE.CaysnPos_SetMultiByteEncoding(handle, 0);
                    INSTANCE.CaysnPos_SetTextBold(handle, 1);       //加粗标题
                    INSTANCE.CaysnPos_SetTextScale(handle, 0, 1);
                }
                // Header and enlarged title first; the title has 3 characters, its first one 2
                // bytes, so 14 spaces precede it.
                printHead(handle);
                String titleStr = "交班单";
                WString content = new WString(getSpaceInfo(titleStr.substring(0, 1), 16) + titleStr + "\r\n");
                INSTANCE.CaysnPos_PrintTextInGBKW(handle, content);
                if (!"群索".equals(SpHelpUtils.getPrinterName())) {
                    INSTANCE.CaysnPos_SetTextScale(handle, 0, 0);
                    INSTANCE.CaysnPos_SetAlignment(handle, 0);
                    INSTANCE.CaysnPos_SetTextBold(handle, 0);    //取消加粗
                }
                // Blank line between the title and the header memo lines.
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

                // Mid-shift withdrawals are read once, printed, and then subtracted from the cash
                // due in the consumption section only.
                double draw_money = sdb.getHalfdraw();
                INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("中途提款:" + draw_money + "\r\n"));
                INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("款项         收款金额   应交金额" + "\r\n"));
                INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("--------------------------------" + "\r\n"));
                // A null or empty list skips its whole section, heading included.
                if (xfList != null && xfList.size() > 0) {
                    INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("\r\n"));
                    INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("消费:" + "\r\n"));
                    for (CollectionStatisticsBean cs : xfList) {
                        // Each row: pay name padded to 16 bytes, collected amount padded to 10,
                        // then the amount due. For the cash row the due is collected minus
                        // withdrawals, e.g. 500 collected and 100 withdrawn give 400.0; every
                        // other method shows 0.0.
                        String payNameSpace = getSpaceInfo(cs.getPayName(), 16);
                        String collectionAmtSpace = getSpaceInfo(cs.getCollectionAmt() + "", 10);
                        // 现金应交金额扣除中途提款
                        INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString(cs.getPayName() + payNameSpace + cs.getCollectionAmt() + collectionAmtSpace + ("现金".equals(cs.getPayName()) ? CalcUtils.sub(Double.valueOf(cs.getCollectionAmt()), Double.valueOf(draw_money)).doubleValue() : 0.0) + "\r\n"));
                    }
                }
                if (hyczList != null && hyczList.size() > 0) {
                    INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("\r\n"));
                    INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("会员充值:" + "\r\n"));
                    for (CollectionStatisticsBean cs : hyczList) {
                        String payNameSpace = getSpaceInfo(cs.getPayName(), 16);
                        String collectionAmtSpace = getSpaceInfo(cs.getCollectionAmt() + "", 10);
                        // In the member sections the cash row's due equals the collected amount;
                        // the withdrawals were already taken off in the consumption section.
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
                // Item detail needs both the print_sale_submit_flag preference, default false, and
                // a non-empty list.
                boolean print_sale_detail = (Boolean) SharedPreferencesUtils.get("print_sale_submit_flag", Boolean.valueOf(false));
                if (print_sale_detail && saleBeanList != null && saleBeanList.size() > 0) {
                    INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("--------------------------------" + "\r\n"));
                    INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("品名      数量    单价    金额" + "\r\n"));
                    for (TSaleDetailAddCode item : saleBeanList) {
                        String proNameSapce = getSpaceInfo(item.getProductname(), 12);
                        String qtySpace = getSpaceInfo(item.getQty() + "", 10);
                        String rrpriceSpace = getSpaceInfo(item.getRrprice() + "", 10);
                        // Name left-aligned in 12 bytes, quantity and price in 10 each, then the
                        // amount.
                        INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString(item.getProductname() + proNameSapce + item.getQty() + qtySpace + item.getRrprice() + rrpriceSpace + item.getRramt() + "\r\n"));
                    }
                }
                // Category detail needs the print_category_submit_flag preference and a non-empty
                // list.
                boolean print_sale_type_detail = (Boolean) SharedPreferencesUtils.get("print_category_submit_flag", Boolean.valueOf(false));
                if (print_sale_type_detail && saleTraceBeanList != null && saleTraceBeanList.size() > 0) {
                    INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("--------------------------------" + "\r\n"));
                    INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("类名    数量    金额    原价合计" + "\r\n"));
                    for (TSaleDetailAddCode item : saleTraceBeanList) {
                        String proNameSapce = getSpaceInfo(item.getProductname(), 10);
                        String qtySpace = getSpaceInfo(item.getQty() + "", 8);
                        String rrpriceSpace = getSpaceInfo(item.getRrprice() + "", 8);
                        // Rows print the type name, quantity, amount and price; the padding widths
                        // are 10, 8 and 8 bytes, the first measured on getProductname.
                        INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString(item.getTypename() + proNameSapce + item.getQty() + qtySpace + item.getRramt() + rrpriceSpace + item.getRrprice() + "\r\n"));
                    }
                }
                INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("\r\n"));
                // The three totals come straight from SubmitDataBean; nothing is summed here.
                INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("收款合计: " + sdb.getSaleamt() + "\r\n"));
                INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("应交合计: " + sdb.getPayableamt() + "\r\n"));
                INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("交班金额: " + sdb.getPayamt() + "\r\n"));
                INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("--------------------------------" + "\r\n"));
                INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("结束" + "\r\n"));
                printFootInfo(handle);
                INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("\r\n"));
                INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("\r\n"));
                INSTANCE.CaysnPos_PrintTextInGBKW(handle, new WString("\r\n"));
                INSTANCE.CaysnPos_Beep(handle, 3, 300);
                // Beep and half cut; no drawer kick.
                INSTANCE.CaysnPos_FeedAndHalfCutPaper(handle);
            }
        });
    }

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
        // Queues a reprint of a past handover from SubmitDataBean rows. Unlike printSubmitBill it
        // has no detail sections, does not subtract withdrawals from any row, and prints no
        // payable total.
        ThreadPool.getInstantiation().addParallelTask(() -> {
            Pointer ptrPrinter = null;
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
            if (ptrPrinter != Pointer.NULL) {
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
                // Only the first character of the title is measured, 2 bytes, giving 14 leading
                // spaces.
                billStr = billStr.substring(0, 1);
                String billSpace = getSpaceInfo(billStr, 16);
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(ptrPrinter, new WString(billSpace + "交班单" + "\r\n"));
                if (!"群索".equals(SpHelpUtils.getPrinterName())) {
                    printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextScale(ptrPrinter, 0, 0);
                    printerlibs_caysnpos.INSTANCE.CaysnPos_SetAlignment(ptrPrinter, 0);
                    printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextBold(ptrPrinter, 0);
                }
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(ptrPrinter, new WString("\r\n"));

                String time = new Date().toLocaleString();
                printTitleInfo(ptrPrinter);
                // The flow number comes from the bean here, not from a separate argument.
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

                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(ptrPrinter, new WString("款项         收款金额   应交金额" + "\r\n"));
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(ptrPrinter, new WString("--------------------------------" + "\r\n"));
                // Each section prints only when its list is non-empty.
                if (list != null && list.size() > 0) {
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(ptrPrinter, new WString("\r\n"));
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(ptrPrinter, new WString("消费:" + "\r\n"));
                    for (SubmitDataBean pw : list) {
                        String payway = pw.getPayway();
                        String space = getSpaceInfo(payway, 16);
                        String payspace = getSpaceInfo(pw.getPayamt() + "", 10);
                        // Each row shows the pay way padded to 16 bytes, the amount padded to 10,
                        // and as amount due the same amount when paywayid is "01", else 0.0.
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
                // Collected total and handed-over amount print as stored on the bean.
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(ptrPrinter, new WString("收款合计: " + sdb.getSaleamt() + "\r\n"));
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(ptrPrinter, new WString("交班金额: " + sdb.getPayamt() + "\r\n"));

                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(ptrPrinter, new WString("--------------------------------" + "\r\n"));
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(ptrPrinter, new WString("结束" + "\r\n"));
                printFootInfo(ptrPrinter);
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(ptrPrinter, new WString("\r\n"));
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(ptrPrinter, new WString("\r\n"));
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(ptrPrinter, new WString("\r\n"));
                printerlibs_caysnpos.INSTANCE.CaysnPos_Beep(ptrPrinter, 3, 300);//响声
                // Half cut with no drawer kick.
                printerlibs_caysnpos.INSTANCE.CaysnPos_FeedAndHalfCutPaper(ptrPrinter);
            }
        });
    }

    /**
     * 获取空格信息
     *
     * @param paywayAndAmout::输出信息
     * @param mCharCount：长度
     */
    public static String getSpaceInfo(String paywayAndAmout, int mCharCount) {
        // Returns the spaces that widen text to mCharCount columns, measuring width as GB2312 byte
        // length so a Chinese character counts 2 and an ASCII character 1. Null text counts as
        // empty and gets mCharCount spaces; text as wide or wider gets "".
        String space = "";
        if (paywayAndAmout == null) {
            paywayAndAmout = "";
        }
        int totalSpace = 0;
        try {
            byte[] bytes = paywayAndAmout.getBytes(encoding);
            // e.g. a 3-character Chinese string is 6 bytes, so mCharCount 16 gives 10; a negative
            // result leaves the loop below unrun.
            totalSpace = bytes != null ? (mCharCount - bytes.length) : 0;
        } catch (UnsupportedEncodingException e) {
            // If the charset were unsupported, totalSpace stays 0 and an empty pad is returned
            // after logging.
            e.printStackTrace();
            LogUtils.i("报错: " + e.getMessage());
            Log.i("报错：", e.getMessage());
        }
        // One space per missing column.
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
        // Runs setPrintInfoForSellFlow on the RxJava io scheduler and reports on the main thread;
        // the subscription is dropped when the activity is destroyed. Only an exception thrown
        // while printing reaches onFailure; a missing handle returns quietly and still logs
        // success.
        Observable.<String>create(e -> {
            //58打印

            setPrintInfoForSellFlow(billno, billid, tableno, saleDetailBeans, billMoney, returnMoney, wipezeroMoney, getMoney, memberBean, saleFlag, payways, memo, disAmount, practiceSaleFlag);

            // One item then completion, so onSuccess fires once per finished job.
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
                        // Failures are logged only; the caller gets no callback.
                        LogUtils.e("打印失败");
                    }
                });
    }

    /**
     * 堂食外卖订单打印
     */
    public static void printTakeOutOrder58(BaseActivity activity, String takeoutName, TackoutOrderBean bean) {
        // Same Rx pipeline as printSellFlow, running setPrintInfoForTakeOutOrder58 on the io
        // scheduler with log-only callbacks.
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
        // Static synchronized, so this job and setPrintInfoForTakeOutOrder58 take the class lock
        // and never write to the printer at the same time; the pool-thread routines above do not
        // take this lock.
        Pointer printHandle = null;
        switch (SpHelpUtils.getPrintType()) {
            case "1":
                printHandle = InitPrintUtil.getUSBInstance();
                break;
            case "2":
                printHandle = InitPrintUtil.getBTInstance();
                break;
        }
        // A null handle ends the job before any command is sent, and printSellFlow still logs
        // success.
        if (printHandle == Pointer.NULL) {
            return;
        }
        if(!"群索".equals(SpHelpUtils.getPrinterName())){
            printerlibs_caysnpos.INSTANCE.CaysnPos_ResetPrinter(printHandle);
        }
        if(!"群索".equals(SpHelpUtils.getPrinterName())){
            printerlibs_caysnpos.INSTANCE.CaysnPos_ResetPrinter(printHandle);
            printerlibs_caysnpos.INSTANCE.CaysnPos_SetMultiByteMode(printHandle);
            printerlibs_caysnpos.INSTANCE.CaysnPos_SetMultiByteEncoding(printHandle, 0);
            printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextBold(printHandle, 1);
            printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextScale(printHandle, 0, 1);
        }
        printHead(printHandle);
        // saleFlag "2" picks the return title; otherwise practiceSaleFlag picks the practice
        // receipt title over the normal one.
        String saleOrRefound = "2".equals(saleFlag) ? "退货凭证" : (practiceSaleFlag ? "收银小票(练习收银)" : "收银小票");
        // Half the title's character count sets the pad, e.g. the 4-character normal title gives 2
        // characters, 4 bytes, and 12 spaces.
        String preSail = saleOrRefound.substring(0, saleOrRefound.length() / 2);
        String s = getSpaceInfo(preSail, 16);
        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(printHandle, new WString(s + saleOrRefound + "\r\n"));
        //奶茶版、烘焙版增加台号
        String current_version = (String) SharedPreferencesUtils.get("current_version", "");
        // The table number prints only for two edition names stored in current_version, and at
        // enlarged bold size because the style is reset just after it.
        if ("奶茶".equals(current_version) || "烘焙".equals(current_version)) {
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(printHandle, new WString("台号：" + tableno + "\r\n"));
        }
        if(!"群索".equals(SpHelpUtils.getPrinterName())){
            printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextScale(printHandle, 0, 0);
            printerlibs_caysnpos.INSTANCE.CaysnPos_SetAlignment(printHandle,0);
            printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextBold(printHandle, 0);
        }
        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(printHandle, new WString("\r\n"));
        // Header memo lines, then the machine and cashier line, then the bill number.
        printTitleInfo(printHandle);
        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(printHandle, new WString("机号:" + SpHelpUtils.getCurrentMachNo() + "      收银员:" + SpHelpUtils.getCurrentUserName() + "\r\n"));
        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(printHandle, new WString("单号:" + billno + "\r\n"));
        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(printHandle, new WString("--------------------------------\r\n"));
        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(printHandle, new WString("序号 名称/条码  数量  单价  小计\r\n"));
        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(printHandle, new WString("--------------------------------\r\n"));
        String productCode = "", quty = "", price = "", allPrice = "";
        // addPoint, totalAmount and qtysum accumulate over the detail lines for the totals and the
        // member block.
        double addPoint = 0, totalAmount = 0;
        int qtysum = 0;
        if (null != saleDetailBeans) {
            for (int i = 0; i < saleDetailBeans.size(); i++) {
                SaleDetailBean saleDetailBean = saleDetailBeans.get(i);
                // qtysum is an int, so the compound += narrows the running sum to int on every
                // step when quantities are fractional.
                qtysum += saleDetailBean.getQty();
                addPoint += saleDetailBean.getAddpoint();
                // totalAmount sums sellprice times qty and is later printed as the original price,
                // while each row shows rrprice and rramt.
                totalAmount += saleDetailBean.getQty() * saleDetailBean.getSellprice();
                // Code right-aligned in 14 bytes, quantity, price and amount each right-aligned in
                // 6 with their own pads.
                productCode = getSpaceInfo(saleDetailBean.getProductcode(), 14);
                quty = getSpaceInfo(saleDetailBean.getQty() + "", 6);
                price = getSpaceInfo(saleDetailBean.getRrprice() + "", 6);
                allPrice = getSpaceInfo(saleDetailBean.getRramt() + "", 6);
                // Colour and size lines need the colour-size edition and colorsizeflag > 0;
                // otherwise a plain two-line row prints.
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
        try {
            // The wipe-off shows "0.0" when the value is zero, negative or unparsable, e.g. "-0.3"
            // or "" both give "0.0", while "0.5" prints as passed.
            rubzero = Double.parseDouble(wipezeroMoney) <= 0.0 ? "0.0" : wipezeroMoney;
        } catch (Exception e1) {
            rubzero = "0.0";
        }
        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(printHandle, new WString("--------------------------------\r\n"));
        String sumNo = "总件数:" + saleDetailBeans.size();
        // The count line is split at byte 18 so the total amount starts at column 19.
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
            // When getRoundMoneyWay is false, the absolute amount of the first payway named as the
            // wipe-off is subtracted from the discount, e.g. 20.0 - 0.5 = 19.5; without such a
            // payway roundMoney stays 0.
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
            // Wipe-off and discount share one line split at byte 18.
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(printHandle, new WString("抹零:" + rubzero + rubZero3 + "优惠额:" + disAmtByForecast + "\r\n"));
            WriteErrorLogUtils.writeErrorLog(null, "小票打印抹零2 wipezeroMoney = " + rubzero,"","");
            LogUtils.e("小票打印抹零2 wipezeroMoney = " + rubzero);
        } else {
            WriteErrorLogUtils.writeErrorLog(null, "小票打印抹零3 wipezeroMoney = " + rubzero,"","");
            LogUtils.e("小票打印抹零3 wipezeroMoney = " + rubzero);
            // With the discount setting off, the wipe-off moves onto the quantity line and no
            // original price or discount prints.
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(printHandle, new WString("总数量:" + qtysum + quantitySum1 + "抹零:" + rubzero + "\r\n"));
        }
        String realMoney = "实收金额:" + getMoney;
        String realMoney1 = getSpaceInfo(realMoney, 18);
        // Return vouchers label the paid figure as refunded; the layout is otherwise the same.
        if ("2".equals(saleFlag)) {
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(printHandle, new WString("实退金额:" + getMoney + realMoney1 + "找零金额:" + returnMoney + "\r\n"));
        } else {
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(printHandle, new WString("实收金额:" + getMoney + realMoney1 + "找零金额:" + returnMoney + "\r\n"));
        }
        // The salesperson line prints only when there are detail lines and takes the first line's
        // name, empty if it has none.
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
        // vipamount holds the member-card payment: with several payways it is the absolute card
        // amount, negated for returns; with one payway it is the raw amount, negated for returns,
        // and 0 when that payway is not the card.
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
            // The single-payway branch reads payways.get(0), so an empty list throws and the job
            // ends in onFailure.
            if (payways.get(0).getPayname().equals("会员卡")) {
                vipamount = payways.get(0).getPayamt();
            }
            if (saleFlag.equals("2")) {
                vipamount = -vipamount;
            }
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(printHandle, new WString("支付方式:" + payways.get(0).getPayname() + "\r\n"));
        }
        if (memberBean != null) {
            // The card number is masked by UIUtils.protectPrivacy before printing.
            String vipNo = UIUtils.protectPrivacy(memberBean.getVipno());
            // Points are made positive, then negated for returns, so a return always lowers the
            // printed totals.
            if (addPoint < 0) {
                addPoint = -addPoint;
            }
            if (saleFlag.equals("2")) {
                addPoint = -addPoint;
            }
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(printHandle, new WString("会员卡号:" + memberBean.getVipname() + "(" + vipNo + ")" + "\r\n"));
            // Balance after this bill: returns add vipamount to nowmoney, sales subtract it, e.g.
            // 200 - 50 = 150.0 for a 50 card payment.
            if (saleFlag.equals("2")) {
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(printHandle, new WString("储卡余额:" + CalcUtils.add(memberBean.getNowmoney(), vipamount) + "\r\n"));
            } else {
                printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(printHandle, new WString("储卡余额:" + CalcUtils.sub(memberBean.getNowmoney(), vipamount) + "\r\n"));
            }
            // Accumulated points = nowpoint + addPoint, e.g. 300 + 12 = 312.0 for a sale.
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(printHandle, new WString("累计积分:" + CalcUtils.add(memberBean.getNowpoint(), addPoint) + "\r\n"));
            // This spend = received - change, e.g. 100 - 5 = 95.0.
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(printHandle, new WString("本次消费:" + CalcUtils.sub(Double.parseDouble(getMoney), Double.parseDouble(returnMoney)) + "\r\n"));
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(printHandle, new WString("本次积分:" + CalcUtils.add(0, addPoint) + "\r\n"));
        }
        if (!TextUtils.isEmpty(memo)) {
            // In the smart-trade version the memo prints bold and enlarged, then normal style is
            // restored; elsewhere it prints plainly.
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
        // The printed time is the moment of printing, not a sale time passed in.
        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(printHandle, new WString("时间:" + TimeUtils.getTimeByFormat(System.currentTimeMillis(), TimeUtils.yyyy_MM_dd_HH_mm_ss) + "\r\n"));
        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(printHandle, new WString("\r\n"));
        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(printHandle, new WString("谢谢惠顾" + "\r\n"));
        printFootInfo(printHandle);
        String qrFlag = (String) SharedPreferencesUtils.get("qr_flag", "0");
        String storeVerId = (String) SharedPreferencesUtils.get("store_verid", "");
        //群索打印机不打印二维码
        if (!"群索".equals(SpHelpUtils.getPrinterName())) {
            // The QR code prints when qr_flag is "1" or store_verid is "10", encoding the store
            // sid and billid joined by an underscore.
            if (qrFlag.equals("1") || "10".equals(storeVerId)) {
                //二维码内容：门店sid_流水号
                Bitmap qr = ZXingUtils.createQRImage("http://yun.receipt.example/index?saleid=" + SpHelpUtils.getCurrentStoreSid() + "_" + billid, 400, 400);
                if (qr != null) {
                    int width = qr.getWidth();
                    int height = qr.getHeight();
                    // A 400-wide code becomes 384 x (384 x 400/400) = 384x384.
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
        // The special-named printer gets three blank text lines; others get a 3-line feed command.
        if ("群索".equals(SpHelpUtils.getPrinterName())) {
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(printHandle, new WString("\r\n"));
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(printHandle, new WString("\r\n"));
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(printHandle, new WString("\r\n"));
        } else {
            printerlibs_caysnpos.INSTANCE.CaysnPos_FeedLine(printHandle, 3);
        }
        printerlibs_caysnpos.INSTANCE.CaysnPos_Beep(printHandle, 3, 300);
        // Beep then half cut; no drawer kick.
        printerlibs_caysnpos.INSTANCE.CaysnPos_FeedAndHalfCutPaper(printHandle);
        LogUtils.e("准备进入打印----》打印完成");
    }

    /**
     * Prints a dine-in or takeaway order from TackoutOrderBean under the same class lock as
     * setPrintInfoForSellFlow: title with the order sort number, order times, item rows, fees and
     * discounts, totals, memo, contact, a bold address, time and footer, then feed, beep and cut.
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

        // A null handle ends the job before any command is sent.
        if (pHandle == Pointer.NULL) {
            return;
        }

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

        // The title is the platform name plus the order sort number; half its character count sets
        // the pad, e.g. a 10-character title uses its first 5.
        String titleName = takeoutName + "订单#" + mTackoutOrderBean.getSort();
        String str = titleName.substring(0, titleName.length() / 2);
        String titleSpace = getSpaceInfo(str,16);
        String title = titleSpace + titleName + "\r\n";
        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pHandle, new WString(title));

        // Normal size, left alignment and no bold after the title.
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

        // Order creation time and order view number print as the bean holds them.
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
        // A null detail list prints no item rows.
        if (detail != null) {
            for (int i = 0; i < detail.size(); i++) {
                OrderDetail orderDetail = detail.get(i);
                // Code right-aligned in 14 bytes, quantity, price and total each right-aligned in
                // 6.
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
        // The packaging-fee half is padded to 18 bytes so the delivery fee starts at column 19;
        // the discount line below uses the same split.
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

        // Order total and actually received amount share one line split at byte 18.
        String sumMoneystr = "合计金额:" + mTackoutOrderBean.getRramt();
        String sumMoneyspace = getSpaceInfo(sumMoneystr,18);
        String sumMoney = "合计金额:" + mTackoutOrderBean.getRramt()
                + sumMoneyspace + "实收金额:" + mTackoutOrderBean.getRealamt() + "\r\n";
        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pHandle, new WString(sumMoney));
        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pHandle, new WString(t5));

        // The payment line shows the platform name passed in, not a payment method from the bean.
        String payType = "付款方式:" + takeoutName + "\r\n";
        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pHandle, new WString(payType));

        // The memo prints only when non-empty; in the smart-trade version it is bold and enlarged,
        // then normal style is restored.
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

        // beginBlodText resets the printer, so scale and alignment return to the printer defaults
        // and the address prints bold.
        pHandle = beginBlodText(pHandle);

        try {
            String address = "配送地址:" + mTackoutOrderBean.getAddress();
            // The address is split by SubByteString.getLineStrings with a limit of 30; any
            // exception is logged and the address is left out while printing continues.
            String addressStr = SubByteString.getLineStrings(address,30);
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pHandle, new WString(addressStr));
        } catch (Exception e) {
            WriteErrorLogUtils.writeErrorLog(e,"其他打印机-打印",e.getMessage(),"bug");
        }


        // endBlodText sets normal scale, left alignment and no bold for the rest of the slip.
        pHandle = endBlodText(pHandle);

        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pHandle, new WString(t3));
        // The printed time is the moment of printing.
        String time = "时间:" + TimeUtils.getTimeByFormat(System.currentTimeMillis(), TimeUtils.yyyy_MM_dd_HH_mm_ss) + "\r\n";
        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pHandle, new WString(time));

        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pHandle, new WString("\r\n"));

        printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pHandle, new WString("谢谢惠顾" + "\r\n"));

        printFootInfo(pHandle);

        /* Feed and cut paper */
        String qrFlag = (String) SharedPreferencesUtils.get("qr_flag","0");
        String shopUrl = (String) SharedPreferencesUtils.get("store_verid","");
        // The special-named printer gets three blank text lines; others get a 3-line feed command.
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
     * Resets the printer, re-applies multi-byte mode with encoding 0, and turns bold on; returns
     * the same handle so callers can write it as an assignment. For the special-named printer it
     * sends nothing.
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
     * Sets normal scale, left alignment and no bold; returns the handle unchanged and sends
     * nothing for the special-named printer.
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

    public static void printSellFlow_Pre(BaseActivity basActivity, List<ProductBean> mListDetail,
                                        String totalPrice, boolean isRefundOrder, boolean isGd) {
        // Runs setPrintInfoForSellFlow_Pre on the io scheduler with log-only callbacks, dropped
        // when the activity is destroyed.
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            setPrintInfoForSellFlow_Pre(mListDetail,totalPrice,isRefundOrder, isGd);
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

    /**
     * Prints a ticket for an unpaid cart: a pre-print slip or, with isGd, a suspended-order slip.
     * Unlike the two sale-flow printers above it is not synchronized.
     */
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

        // A null handle skips the slip, and the caller still logs success.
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
                // isGd appends the suspended-order mark to either title.
                title = "退货凭证" + (isGd ? "(挂单)" : "");
            } else {
                title = "收银小票" + (isGd ? "(挂单)" : "");
            }

            // Half the title's characters set the pad, e.g. the plain 4-character title gives 12
            // spaces and the 8-character marked title gives 8.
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
            // Header memo lines, then machine and cashier; no bill number exists yet for an unpaid
            // ticket.
            printTitleInfo(pHandle);
            String saler = "机号:" + SpHelpUtils.getCurrentMachNo() + "      收银员:" + SpHelpUtils.getCurrentUserName() + "\r\n";
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pHandle, new WString(saler));
            String s3 = "--------------------------------\r\n";
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pHandle, new WString(s3));

            String list = "序号 名称/条码  数量  单价  小计\r\n";
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pHandle, new WString(list));
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pHandle, new WString(s3));

            int charCount = 0;

            if (mListDetail != null) {
                for (int i = 0; i < mListDetail.size(); i++) {
                    ProductBean bean = mListDetail.get(i);
                    // The running quantity is cast to int on every step, so fractional quantities
                    // truncate.
                    charCount = (int) (charCount + bean.getQty());
                    String barspace = getSpaceInfo(bean.getBarcode(),14);
                    String qtyspace = getSpaceInfo(bean.getQty() + "",6);
                    String priceSpace = getSpaceInfo(bean.getUnitPrice() + "",6);
                    String finalpriceSpace = getSpaceInfo(bean.getFinalPrice() + "",6);
                    // Colour and size lines depend only on which names are non-null; there is no
                    // edition check here.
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

            // Item count and cart total share one line split at byte 18.
            String totalProduct = "总件数:" + mListDetail.size();
            String totalProductBlankStr = getSpaceInfo(totalProduct,18);
            String totalMoney = "总金额:" + totalPrice;
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pHandle, new WString(totalProduct + totalProductBlankStr + totalMoney + "\r\n"));

            String totalProductQty = "总数量:" + charCount;
            String totalProductQtyBlankStr = getSpaceInfo(totalProductQty,18);
            // The discount is always printed as 0.0 on these tickets.
            String sales = "优惠额:" + 0.0;
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(pHandle, new WString(totalProductQty + totalProductQtyBlankStr + sales + "\r\n"));

            // The closing rule and timestamp label say whether this is a suspended-order slip or a
            // pre-print.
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

    // ========================================报损========================================================

    public static void printBS(BreakageBillBean bean) {
        // Runs on the calling thread: a null bean shows a toast and returns, and a null handle
        // logs and shows a printer-initialisation error toast.
        if (bean == null) {
            ToastUtils.showMessage("打印数据为空");
            return;
        }
        Pointer mPoint = Pointer.NULL;
        switch (SpHelpUtils.getPrintType()) {
            case "1":
                mPoint = InitPrintUtil.getUSBInstance();
                break;
            case "2":
                mPoint = InitPrintUtil.getBTInstance();
                break;
        }
        if (mPoint != Pointer.NULL) {
            LogUtils.e("普通打印进入成功");
            if (!"群索".equals(SpHelpUtils.getPrinterName())) {
                printerlibs_caysnpos.INSTANCE.CaysnPos_ResetPrinter(mPoint);
                printerlibs_caysnpos.INSTANCE.CaysnPos_SetMultiByteMode(mPoint);
                printerlibs_caysnpos.INSTANCE.CaysnPos_SetMultiByteEncoding(mPoint, 0);
                printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextBold(mPoint, 1);
                printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextScale(mPoint, 0, 1);
            }
            printHead(mPoint);
            String s = "报损单";
            // One of the 3 title characters is 2 bytes, so 14 leading spaces.
            s = s.substring(0, 1);
            s = getSpaceInfo(s, 16);
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(mPoint, new WString(s + "报损单" + "\r\n"));
            if (!"群索".equals(SpHelpUtils.getPrinterName())) {
                printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextScale(mPoint, 0, 0);
                printerlibs_caysnpos.INSTANCE.CaysnPos_SetAlignment(mPoint, 0);
                printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextBold(mPoint, 0);
            }
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(mPoint, new WString("\r\n"));
            new Date().toLocaleString();

            printTitleInfo(mPoint);

            // Bill number, store, creation date and creator, each on its own line.
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(mPoint, new WString("业务单号:" + bean.getBillno() + "\r\n"));
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(mPoint, new WString("报损门店:" + SpHelpUtils.getCurrentStoreName() + "\r\n"));
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(mPoint, new WString("制单日期:" + bean.getCreatetime() + "\r\n"));
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(mPoint, new WString("制单人:" + bean.getCreatename() + "\r\n"));
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(mPoint, new WString("品名/条码  库存  报损数  报损金额" + "\r\n"));
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(mPoint, new WString("--------------------------------" + "\r\n"));


            List<BreakageBillBean.DetailListBean> detailList = bean.getDetailList();
            double QTY = 0;
            double AMT = 0;

            // Totals sum qty and amt over all lines; a null list prints no rows and zero totals.
            if (detailList != null)
                for (int i = 0; i < detailList.size(); i++) {
                    BreakageBillBean.DetailListBean d = detailList.get(i);
                    QTY = QTY + d.getQty();
                    AMT = AMT + d.getAmt();
                    // Here the code comes first and its pad after it, left-aligned in 14, then
                    // stock, quantity and amount each right-aligned in 6.
                    String preCode = getSpaceInfo(d.getProductcode(), 14);
                    String preNum0 = getSpaceInfo("" + d.getStockqty(), 6);
                    String preNum1 = getSpaceInfo("" + d.getQty(), 6);
                    String preNum2 = getSpaceInfo("" + d.getAmt(), 6);

                    // Each entry prints the product name with its unit in parentheses on the first
                    // line and the figures on the second.
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(mPoint, new WString((i + 1) + ". " + d.getProductname() + "(" + d.getProductunit() + ")" + "\n" + d.getProductcode() + preCode + preNum0 + d.getStockqty() + preNum1 + d.getQty() + preNum2 + d.getAmt() + "\r\n"));

                }
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(mPoint, new WString("--------------------------------" + "\r\n"));
            String preNum1 = getSpaceInfo("报损数量:" + QTY, 18);
            // Total quantity and amount share one line split at byte 18.
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(mPoint, new WString("报损数量:" + QTY + preNum1 + "报损金额:" + AMT + "\r\n"));
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(mPoint, new WString("打印日期:" + TimeUtils.getTimeByFormat(System.currentTimeMillis(), TimeUtils.yyyy_MM_dd_HH_mm_ss) + "\r\n"));
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(mPoint, new WString("\r\n"));

            printFootInfo(mPoint);
            //空3行用于撕纸
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(mPoint, new WString("\r\n"));
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(mPoint, new WString("\r\n"));
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(mPoint, new WString("\r\n"));
            // The slip ends with the beep; no cut command is sent.
            printerlibs_caysnpos.INSTANCE.CaysnPos_Beep(mPoint, 3, 300);
        } else {
            LogUtils.e("普通打印进入失败");
            ToastUtils.showMessage("打印机初始化错误！");
        }
    }

    // ========================================采购退货单打印========================================================
    public static void printCGReturn(PurchaseBean.ListBean mCGbean, PurchaseInfoBean mDetailBean) {
        // Runs on the calling thread: the header comes from mCGbean and the lines from
        // mDetailBean; a null mCGbean shows a toast and returns.
        if (mCGbean == null) {
            ToastUtils.showMessage("打印数据为空");
            return;
        }
        Pointer mPoint = Pointer.NULL;
        switch (SpHelpUtils.getPrintType()) {
            case "1":
                mPoint = InitPrintUtil.getUSBInstance();
                break;
            case "2":
                mPoint = InitPrintUtil.getBTInstance();
                break;
        }
        // Logs whether a handle was found before the null test below.
        LogUtils.e("普通打印是否连接成功" + (mPoint != Pointer.NULL));
        if (mPoint != Pointer.NULL) {
            LogUtils.e("普通打印进入成功");
            if (!"群索".equals(SpHelpUtils.getPrinterName())) {
                printerlibs_caysnpos.INSTANCE.CaysnPos_ResetPrinter(mPoint);
                printerlibs_caysnpos.INSTANCE.CaysnPos_SetMultiByteMode(mPoint);
                printerlibs_caysnpos.INSTANCE.CaysnPos_SetMultiByteEncoding(mPoint, 0);
                printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextBold(mPoint, 1);
                printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextScale(mPoint, 0, 1);
            }
            printHead(mPoint);
            String s = "采购退货单";
            // The first 2 of 5 title characters are 4 bytes, so 12 leading spaces.
            s = s.substring(0, 2);
            s = getSpaceInfo(s, 16);
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(mPoint, new WString(s + "采购退货单" + "\r\n"));
            if (!"群索".equals(SpHelpUtils.getPrinterName())) {
                printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextScale(mPoint, 0, 0);
                printerlibs_caysnpos.INSTANCE.CaysnPos_SetAlignment(mPoint, 0);
                printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextBold(mPoint, 0);
            }
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(mPoint, new WString("\r\n"));
            new Date().toLocaleString();

            printTitleInfo(mPoint);

            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(mPoint, new WString("业务单号:" + mCGbean.getBillno() + "\r\n"));
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(mPoint, new WString("退货门店:" + SpHelpUtils.getCurrentStoreName() + "\r\n"));
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(mPoint, new WString("制单日期:" + mCGbean.getCreatetime() + "\r\n"));
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(mPoint, new WString("制单人:" + mCGbean.getCreatename() + "\r\n"));
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(mPoint, new WString("名称/条码  数量  退货数  退货金额" + "\r\n"));
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(mPoint, new WString("--------------------------------" + "\r\n"));


            List<PurchaseInfoBean.DetailListBean> detailList = mDetailBean.getDetailList();
            double QTY = 0;
            double AMT = 0;

            if (detailList != null)
                for (int i = 0; i < detailList.size(); i++) {
                    PurchaseInfoBean.DetailListBean d = detailList.get(i);
                    // Totals sum orderedqty as the returned quantity and amt; each row shows qty
                    // then orderedqty.
                    QTY = QTY + d.getOrderedqty();
                    AMT = AMT + d.getAmt();
                    // Barcode left-aligned in 14 bytes, then quantity, returned quantity and
                    // amount each right-aligned in 6.
                    String preCode = getSpaceInfo(d.getBarcode(), 14);
                    String preNum0 = getSpaceInfo("" + d.getQty(), 6);
                    String preNum1 = getSpaceInfo("" + d.getOrderedqty(), 6);
                    String preNum2 = getSpaceInfo("" + d.getAmt(), 6);

                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(mPoint, new WString((i + 1) + ". " + d.getProductname() + "(" + d.getUnit() + ")" + "\n" + d.getBarcode() + preCode + preNum0 + d.getQty() + preNum1 + d.getOrderedqty() + preNum2 + d.getAmt() + "\r\n"));

                }
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(mPoint, new WString("--------------------------------" + "\r\n"));
            String preNum1 = getSpaceInfo("退货数量:" + QTY, 18);
            // Returned quantity and amount totals share one line split at byte 18.
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(mPoint, new WString("退货数量:" + QTY + preNum1 + "退货金额:" + AMT + "\r\n"));
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(mPoint, new WString("打印日期:" + TimeUtils.getTimeByFormat(System.currentTimeMillis(), TimeUtils.yyyy_MM_dd_HH_mm_ss) + "\r\n"));
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(mPoint, new WString("\r\n"));

            printFootInfo(mPoint);
            //空3行用于撕纸
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(mPoint, new WString("\r\n"));
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(mPoint, new WString("\r\n"));
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(mPoint, new WString("\r\n"));
            // Ends with the beep; no cut command is sent.
            printerlibs_caysnpos.INSTANCE.CaysnPos_Beep(mPoint, 3, 300);
        } else {
            LogUtils.e("普通打印进入失败");
            ToastUtils.showMessage("打印机初始化错误！");
        }
    }

    // ========================================采购入库单打印========================================================
    public static void printCGAdd(PurchaseBean.ListBean mCGbean, PurchaseInfoBean mDetailBean) {
        // Runs on the calling thread like printCGReturn, but rows show quantity, unit price and
        // amount, and the totals sum qty.
        if (mCGbean == null) {
            ToastUtils.showMessage("打印数据为空");
            return;
        }
        Pointer mPoint = Pointer.NULL;
        switch (SpHelpUtils.getPrintType()) {
            case "1":
                mPoint = InitPrintUtil.getUSBInstance();
                break;
            case "2":
                mPoint = InitPrintUtil.getBTInstance();
                break;
        }
        if (mPoint != Pointer.NULL) {
            LogUtils.e("普通打印进入成功");
            if (!"群索".equals(SpHelpUtils.getPrinterName())) {
                printerlibs_caysnpos.INSTANCE.CaysnPos_ResetPrinter(mPoint);
                printerlibs_caysnpos.INSTANCE.CaysnPos_SetMultiByteMode(mPoint);
                printerlibs_caysnpos.INSTANCE.CaysnPos_SetMultiByteEncoding(mPoint, 0);
                printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextBold(mPoint, 1);
                printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextScale(mPoint, 0, 1);
            }
            printHead(mPoint);
            String s = "采购入库单";
            // The first 2 of 5 title characters are 4 bytes, so 12 leading spaces.
            s = s.substring(0, 2);
            s = getSpaceInfo(s, 16);
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(mPoint, new WString(s + "采购入库单" + "\r\n"));
            if (!"群索".equals(SpHelpUtils.getPrinterName())) {
                printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextScale(mPoint, 0, 0);
                printerlibs_caysnpos.INSTANCE.CaysnPos_SetAlignment(mPoint, 0);
                printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextBold(mPoint, 0);
            }
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(mPoint, new WString("\r\n"));
            new Date().toLocaleString();

            printTitleInfo(mPoint);

            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(mPoint, new WString("业务单号:" + mCGbean.getBillno() + "\r\n"));
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(mPoint, new WString("入库门店:" + SpHelpUtils.getCurrentStoreName() + "\r\n"));
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(mPoint, new WString("制单日期:" + mCGbean.getCreatetime() + "\r\n"));
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(mPoint, new WString("制单人:" + mCGbean.getCreatename() + "\r\n"));
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(mPoint, new WString("--------------------------------" + "\r\n"));
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(mPoint, new WString("品名/条码         数量  单价  小计" + "\r\n"));
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(mPoint, new WString("--------------------------------" + "\r\n"));

            List<PurchaseInfoBean.DetailListBean> detailList = mDetailBean.getDetailList();
            double QTY = 0;
            double AMT = 0;

            if (detailList != null)
                for (int i = 0; i < detailList.size(); i++) {
                    PurchaseInfoBean.DetailListBean d = detailList.get(i);
                    // Totals sum qty and amt over the detail lines; a null list leaves both at 0.
                    QTY = QTY + d.getQty();
                    AMT = AMT + d.getAmt();
                    // Barcode left-aligned in 14 bytes, quantity, price and amount each
                    // right-aligned in 6.
                    String preCode = getSpaceInfo(d.getBarcode(), 14);
                    String preNum0 = getSpaceInfo("" + d.getQty(), 6);
                    String preNum1 = getSpaceInfo("" + d.getPrice(), 6);
                    String preNum2 = getSpaceInfo("" + d.getAmt(), 6);

                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(mPoint, new WString((i + 1) + ". " + d.getProductname() + "(" + d.getUnit() + ")" + "\n" + d.getBarcode() + preCode + preNum0 + d.getQty() + preNum1 + d.getPrice() + preNum2 + d.getAmt() + "\r\n"));

                }
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(mPoint, new WString("--------------------------------" + "\r\n"));
            String preNum1 = getSpaceInfo("总数量:" + QTY, 18);
            // Total quantity and amount share one line split at byte 18.
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(mPoint, new WString("总数量:" + QTY + preNum1 + "总金额:" + AMT + "\r\n"));
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(mPoint, new WString("打印日期:" + TimeUtils.getTimeByFormat(System.currentTimeMillis(), TimeUtils.yyyy_MM_dd_HH_mm_ss) + "\r\n"));
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(mPoint, new WString("\r\n"));

            printFootInfo(mPoint);
            //空3行用于撕纸
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(mPoint, new WString("\r\n"));
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(mPoint, new WString("\r\n"));
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(mPoint, new WString("\r\n"));
            // Ends with the beep; no cut command is sent.
            printerlibs_caysnpos.INSTANCE.CaysnPos_Beep(mPoint, 3, 300);
        } else {
            LogUtils.e("普通打印进入失败");
            ToastUtils.showMessage("打印机初始化错误！");
        }
    }

    /**
     * Prints a stock adjustment bill on the calling thread: bill number, type label, store,
     * creator and date, then one entry per item with current stock and adjusted quantity. A null
     * listBean shows a toast and returns.
     */
    public static void printTZ(AdjustmentBean.ListBean listBean, List<AdjustmentInfoBeam> itemBeans) {
        if (listBean == null) {
            ToastUtils.showMessage("打印数据为空");
            return;
        }
        String printtype = SpHelpUtils.getPrintType();
        Pointer hPrinter = Pointer.NULL;
        switch (printtype) {
            case "1":
                hPrinter = InitPrintUtil.getUSBInstance();
                break;
            case "2":
                hPrinter = InitPrintUtil.getBTInstance();
                break;
            default:
                break;
        }
        if (hPrinter != Pointer.NULL){
            LogUtils.e("普通打印进入成功");
            if (!"群索".equals(SpHelpUtils.getPrinterName())){
                printerlibs_caysnpos.INSTANCE.CaysnPos_ResetPrinter(hPrinter);
                printerlibs_caysnpos.INSTANCE.CaysnPos_SetMultiByteMode(hPrinter);//设置当前打印机编码为多字节编码
                printerlibs_caysnpos.INSTANCE.CaysnPos_SetMultiByteEncoding(hPrinter,0);
                printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextBold(hPrinter,1);//设置加重
                printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextScale(hPrinter,0,1);//设置为放大
            }
            printHead(hPrinter);
            String head = "调整单";
            // The first of 3 title characters is 2 bytes, so 14 leading spaces.
            head = head.substring(0,1);
            String tempStr = getSpaceInfo(head,16);
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(hPrinter, new WString(tempStr +"调整单"+"\r\n"));
            if (!"群索".equals(SpHelpUtils.getPrinterName())){
                printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextScale(hPrinter,0,0);//设置回正常
                printerlibs_caysnpos.INSTANCE.CaysnPos_SetAlignment(hPrinter,0);
                printerlibs_caysnpos.INSTANCE.CaysnPos_SetTextBold(hPrinter,0);//取消加重
            }
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(hPrinter, new WString("\r\n"));
            Date date = new Date();
            String datetime = date.toLocaleString();
            printTitleInfo(hPrinter);

            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(hPrinter, new WString("业务单号:"+listBean.getBillno()+"\r\n"));
            String billType = "";
            // Bill types 1 to 4 map to the loss, requisition, stock-adjustment and other in/out
            // labels; any other value prints an empty type. The label sw only names the switch for
            // its break statements.
            sw:switch (listBean.getBilltype()) {
                case 1:
                    billType = "报损";
                    break sw;
                case 2:
                    billType = "领用";
                    break sw;
                case 3:
                    billType = "库存调整";
                    break sw;
                case 4:
                    billType = "其它出入库";
                    break sw;
            }
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(hPrinter, new WString("单据类型:"+billType+"\r\n"));
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(hPrinter, new WString("门店:"+SpHelpUtils.getCurrentStoreName()+"\r\n"));
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(hPrinter, new WString("制单人:"+listBean.getCreatename()+"\r\n"));
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(hPrinter, new WString("制单日期:"+listBean.getCreatetime()+"\r\n"));
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(hPrinter, new WString("品名/条码        现库存  调整数量\r\n"));
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(hPrinter, new WString("--------------------------------"+"\r\n"));
            // A null item list prints no entries.
            if (itemBeans != null) {
                for (int i = 0; i < itemBeans.size(); i++) {
                    AdjustmentInfoBeam itemBean = itemBeans.get(i);
                    double stockqty = itemBean.getStockqty();
                    double modifyqty = itemBean.getModifyqty();
                    String barcode = itemBean.getBarcode();
                    // Barcode left-aligned in 17 bytes, current stock in 8, then the adjustment
                    // quantity.
                    String space1 = getSpaceInfo(barcode,17);
                    String space2 = getSpaceInfo(stockqty+"",8);
                    printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(hPrinter, new WString((i+1)+". "+itemBean.getName()+"("+itemBean.getUnit()+")\n"+itemBean.getBarcode()+space1+itemBean.getStockqty()+space2+itemBean.getModifyqty()+"\r\n"));
                }
            }
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(hPrinter, new WString("--------------------------------"+"\r\n"));
            // The printed-by name comes from the handler_name preference, default empty.
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(hPrinter, new WString("打印人:"+SharedPreferencesUtils.get("handler_name", "")+"\r\n"));
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(hPrinter, new WString("打印日期:"+ TimeUtils.getTimeByFormat(System.currentTimeMillis(),TimeUtils.yyyy_MM_dd_HH_mm_ss)+"\r\n"));
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(hPrinter, new WString("\r\n"));
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(hPrinter, new WString("--------------------------------"+"\r\n"));
            printFootInfo(hPrinter);
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(hPrinter, new WString("\r\n"));
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(hPrinter, new WString("\r\n"));
            printerlibs_caysnpos.INSTANCE.CaysnPos_PrintTextInGBKW(hPrinter, new WString("\r\n"));
            // Ends with the beep; no cut command is sent.
            printerlibs_caysnpos.INSTANCE.CaysnPos_Beep(hPrinter, 3, 300);
        }else {
            LogUtils.e("普通打印进入失败");
            ToastUtils.showMessage("打印机初始化错误！");
        }
    }

    /**
     * Instance method, unlike the rest: print_result 0 returns "Print failed" without querying;
     * otherwise it waits with a 30000 timeout for the print result and maps -1, -2, -3, -102, 0
     * and -103 to messages, any other code keeping "Print failed".
     */
    public String checkPrintStatus(Pointer hPrinter,int print_result) {
        String status = "Print failed";
        if (print_result != 0) {
            int query_flag = printerlibs_caysnpos.INSTANCE.CaysnPos_QueryPrintResult(hPrinter, 30000);
            switch (query_flag) {
                case -1: {
                    status = "Port closed";
                }
                break;
                case -2: {
                    status = "Write failed";
                }
                break;
                case -3: {
                    status = "Read failed";
                }
                break;
                case -102: {
                    status = "Printer offline";
                }
                break;
                case 0: {
                    status = "Print success";
                }
                break;
                case -103: {
                    status = "No paper";
                }
                break;
            }
        }
        return status;
    }

    /**
     * 打印销售单
     */
    public static void printXYSellFlow(BaseActivity activity, String billno, String billid, String tableno, String billMoney, String getMoney, String returnMoney, String wipezeroMoney, String saleFlag, MemberBean memberBean, List<SaleDetailBean> saleDetailBeans, List<SalePayWayBean> payways, String memo, String disAmount,boolean practiceSaleFlag) {
        // Same pipeline as printSellFlow: setPrintInfoForSellFlow on the io scheduler, main-thread
        // callbacks that only log, and disposal when the activity is destroyed.
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            setPrintInfoForSellFlow(billno, billid, tableno, saleDetailBeans, billMoney, returnMoney, wipezeroMoney, getMoney, memberBean, saleFlag, payways, memo, disAmount, practiceSaleFlag);
            emitter.onNext("1");
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ByCloudObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                        LogUtils.e("打印成功");
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        LogUtils.e("打印失败");
                    }
                });
    }
}

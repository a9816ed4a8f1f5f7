/*
 * Formats and prints counter tickets and vouchers through the shared ZQInitPrintUtil instance.
 * These cover member card recharge, point changes, timecard actions, stock deposit and pickup,
 * sales and reprints, shift handover, takeout orders, pre-printed orders, breakage, purchase
 * returns, purchase receipts and adjustment bills. Most ticket methods first open the USB or
 * Bluetooth connection chosen by SpHelpUtils.getPrintType. They then print printHead, a padded
 * title, printTitleInfo, body lines aligned with getSpaceInfo, printFootInfo, blank feed lines and
 * a paper cut. Work runs off the caller's thread, on a new Thread or on an RxJava io scheduler
 * whose outcome is only logged. Header and footer text and logo paths come from
 * SharedPreferencesUtils keys with fallbacks. One special-cased printer name skips the font,
 * alignment, logo, QR and several cut and drawer calls.
 */
package com.jalrevo.cloudsalebos.utils;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.jalrevo.cloudsalebos.RdScale.utils.ZXingUtils;
import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.bean.AdjustmentBean;
import com.jalrevo.cloudsalebos.bean.AdjustmentInfoBeam;
import com.jalrevo.cloudsalebos.bean.BreakageBillBean;
import com.jalrevo.cloudsalebos.bean.ConvertProductBean;
import com.jalrevo.cloudsalebos.bean.MemberBean;
import com.jalrevo.cloudsalebos.bean.OrderDetail;
import com.jalrevo.cloudsalebos.bean.PurchaseBean;
import com.jalrevo.cloudsalebos.bean.PurchaseInfoBean;
import com.jalrevo.cloudsalebos.bean.SaleDetailBean;
import com.jalrevo.cloudsalebos.bean.SaleMasterBean;
import com.jalrevo.cloudsalebos.bean.SalePayWayBean;
import com.jalrevo.cloudsalebos.bean.TSaleDetailAddCode;
import com.jalrevo.cloudsalebos.bean.TackoutOrderBean;
import com.jalrevo.cloudsalebos.bean.TimeCardBean;
import com.jalrevo.cloudsalebos.bean.TimeCardDetailBean;
import com.jalrevo.cloudsalebos.bean.VipDelayBTO;
import com.jalrevo.cloudsalebos.bean.VipDepositBean;
import com.jalrevo.cloudsalebos.bean.VipStockBean;
import com.jalrevo.cloudsalebos.entity.CollectionStatisticsBean;
import com.jalrevo.cloudsalebos.entity.ProductBean;
import com.jalrevo.cloudsalebos.entity.SubmitDataBean;
import com.jalrevo.cloudsalebos.print.CollectionUtils;
import com.jalrevo.cloudsalebos.rx.ByCloudObserver;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.List;

public class ZQPrintUtils_58 {
    /**
     * 编码
     */
    private static String encoding = "gb2312";

    /**
     * Prints the top of every ticket: an optional logo image read from the file path stored under
     * "head_logo", then the store name padded so its midpoint sits about 16 bytes in. Callers set
     * font size and style before calling and reset them after their title line. The logo is only
     * attempted when the printer name is not the special-cased one and a path is configured.
     */
    private static void printHead() {
        String head_logo = (String) SharedPreferencesUtils.get("head_logo", "");
        // Both conditions must hold: the special-cased printer never gets a logo, and an empty
        // "head_logo" value means no logo file is tried at all.
        if (!"群索".equals(SpHelpUtils.getPrinterName()) && !TextUtils.isEmpty(head_logo)) {
            Bitmap bmHeadLogo = TestUtils.getImageFromFile(head_logo);
            // A null image skips only the logo, and the store name line below is still printed.
            if (bmHeadLogo != null) {
                int w = bmHeadLogo.getWidth();
                int h = bmHeadLogo.getHeight();
                // The blank line before and after separates the image from the text. Alignment 1
                // set here is not reset inside this method, so it stays in effect for the store
                // name line and for the caller's title line until the caller changes it.
                ZQInitPrintUtil.getInstance().printText("\r\n");
                ZQInitPrintUtil.getInstance().setAlignment(1);
                ZQInitPrintUtil.getInstance().printBitmap(bmHeadLogo, 0);
                ZQInitPrintUtil.getInstance().printText("\r\n");
            }
        }

        // The store name falls back in three steps: "store_name_set", then "storename_ser", then
        // the current store name from SpHelpUtils. The first non-empty value wins.
        String store_name = (String) SharedPreferencesUtils.get("store_name_set", "");
        if (TextUtils.isEmpty(store_name)) {
            store_name = (String) SharedPreferencesUtils.get("storename_ser", "");
        }
        if (TextUtils.isEmpty(store_name)) {
            store_name = SpHelpUtils.getCurrentStoreName();
        }
        // Padding is computed from the first half of the name so the whole name is roughly centred
        // on a 32-byte line. For a 6-character Chinese name, the first 3 characters are 6 GB2312
        // bytes, so getSpaceInfo returns 16 − 6 = 10 spaces. An empty name yields substring(0, 0)
        // and 16 spaces.
        String powerqr = store_name.substring(0, (store_name.length() / 2));
        String space = getSpaceInfo(powerqr, 16);
        ZQInitPrintUtil.getInstance().printText(space + store_name + "\r\n");
    }

    /**
     * Prints up to four configured header lines below the title. Each line uses its own preference
     * key and falls back to a second key when empty. Any line that is still empty after the
     * fallback is skipped entirely, so no blank line is left in its place.
     */
    private static void printTitleInfo() {
        String head = (String) SharedPreferencesUtils.get("head", "");
        String title_1 = (String) SharedPreferencesUtils.get("title_1", "");
        String title_2 = (String) SharedPreferencesUtils.get("title_2", "");
        String title_3 = (String) SharedPreferencesUtils.get("title_3", "");

        // The three title lines fall back to "invoicememo1", "invoicememo2" and "invoicememo3"
        // respectively, in matching order.
        if (TextUtils.isEmpty(title_1)) {
            title_1 = (String) SharedPreferencesUtils.get("invoicememo1", "");
        }
        if (TextUtils.isEmpty(title_2)) {
            title_2 = (String) SharedPreferencesUtils.get("invoicememo2", "");
        }
        if (TextUtils.isEmpty(title_3)) {
            title_3 = (String) SharedPreferencesUtils.get("invoicememo3", "");
        }

        // The main header line falls back to the "invoice" key.
        if (TextUtils.isEmpty(head)) {
            head = (String) SharedPreferencesUtils.get("invoice", "");
        }

        if (!TextUtils.isEmpty(head)) {
            ZQInitPrintUtil.getInstance().printText(head + "\r\n");
        }
        if (!TextUtils.isEmpty(title_1)) {
            ZQInitPrintUtil.getInstance().printText(title_1 + "\r\n");
        }
        if (!TextUtils.isEmpty(title_2)) {
            ZQInitPrintUtil.getInstance().printText(title_2 + "\r\n");
        }
        if (!TextUtils.isEmpty(title_3)) {
            ZQInitPrintUtil.getInstance().printText(title_3 + "\r\n");
        }
    }

    /**
     * Prints up to three footer lines and then an optional footer logo. The text lines use
     * "foot_1" to "foot_3" with "ticketmemo1" to "ticketmemo3" as fallbacks; empty lines are
     * skipped. The logo follows the same printer-name and empty-path rule as the header logo.
     */
    private static void printFootInfo() {
        String foot_1 = (String) SharedPreferencesUtils.get("foot_1", "");
        String foot_2 = (String) SharedPreferencesUtils.get("foot_2", "");
        String foot_3 = (String) SharedPreferencesUtils.get("foot_3", "");
        if (TextUtils.isEmpty(foot_1)) {
            foot_1 = (String) SharedPreferencesUtils.get("ticketmemo1", "");
        }
        if (TextUtils.isEmpty(foot_2)) {
            foot_2 = (String) SharedPreferencesUtils.get("ticketmemo2", "");
        }
        if (TextUtils.isEmpty(foot_3)) {
            foot_3 = (String) SharedPreferencesUtils.get("ticketmemo3", "");
        }

        if (!TextUtils.isEmpty(foot_1)) {
            ZQInitPrintUtil.getInstance().printText(foot_1 + "\r\n");
        }

        if (!TextUtils.isEmpty(foot_2)) {
            ZQInitPrintUtil.getInstance().printText(foot_2 + "\r\n");
        }

        if (!TextUtils.isEmpty(foot_3)) {
            ZQInitPrintUtil.getInstance().printText(foot_3 + "\r\n");
        }

        String foot_logo = (String) SharedPreferencesUtils.get("foot_logo", "");
        // The special-cased printer never prints the footer image, and an empty "foot_logo" value
        // means no file is read.
        if (!"群索".equals(SpHelpUtils.getPrinterName()) && !TextUtils.isEmpty(foot_logo)) {
            Bitmap bmLogo = TestUtils.getImageFromFile(foot_logo);
            // Returning here only skips the image. The footer text lines have already been
            // printed, and the caller goes on to its own feed lines and cut.
            if (bmLogo == null) {
                return;
            }
            int w = bmLogo.getWidth();
            int h = bmLogo.getHeight();
            // Blank lines around the image separate it from the footer text and from the caller's
            // trailing feed lines. Alignment 1 remains set after this method returns.
            ZQInitPrintUtil.getInstance().printText("\r\n");
            ZQInitPrintUtil.getInstance().setAlignment(1);
            ZQInitPrintUtil.getInstance().printBitmap(bmLogo, 0);
            ZQInitPrintUtil.getInstance().printText("\r\n");
        }
    }

    /**
     * Opens the cash drawer from a new thread so the caller is not blocked by connection setup.
     * The connection type is resolved first, and then kickOutDrawerInner sends the open command on
     * the same thread.
     */
    public static void kickOutDrawer() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Print type "1" and "2" select the connection. Any other value, including an
                // empty one, skips connection setup and goes straight to the drawer command on
                // whatever ZQInitPrintUtil already holds.
                switch (SpHelpUtils.getPrintType()) {
                    case "1"://usb
                        InitPrintUtil.getUSBInstance();
                        break;
                    case "2"://bt
                        InitPrintUtil.getBTInstance();
                        break;
                }
                kickOutDrawerInner();
            }
        }).start();
    }

    /**
     * Sends the drawer-open command without choosing a connection. It is meant for threads that
     * have already run the print-type switch, such as the ticket printers below after their last
     * cut.
     */
    public static void kickOutDrawerInner() {
        ZQInitPrintUtil.getInstance().openCashBox();
    }

    /**
     * 储值卡充值凭证
     */
    public static void printAddVipTicket(final MemberBean bean, final String recharge, final String presentation_amout, final String payname, final String time, final int number) {
        // Prints the stored-value card recharge voucher. The whole job runs on a new thread, and
        // the method returns before printing starts. All parameters are final so the anonymous
        // Runnable can read them.
        new Thread(new Runnable() {
            @Override
            public void run() {
                switch (SpHelpUtils.getPrintType()) {
                    case "1"://usb
                        InitPrintUtil.getUSBInstance();
                        break;
                    case "2"://bt
                        InitPrintUtil.getBTInstance();
                        break;
                }
                // Prints number copies, each a complete ticket with its own header and cut. A
                // number of 0 or less prints nothing, but the drawer step after the loop still
                // runs.
                for (int i = 0; i < number; i++) {
                    // The header and title are printed at font size 16 except on the special-cased
                    // printer. Size 0 is restored after the title, so only those lines use the
                    // larger size.
                    if (!"群索".equals(SpHelpUtils.getPrinterName())) {
                        ZQInitPrintUtil.getInstance().setFontSize(16);
                    }
                    printHead();
                    // Padding uses the first 3 of the 7 title characters: 6 bytes, so 16 − 6 = 10
                    // spaces before the title.
                    String powerqr = "储值卡充值凭证".substring(0, 3);
                    String space = getSpaceInfo(powerqr, 16);
                    ZQInitPrintUtil.getInstance().printText(space + "储值卡充值凭证" + "\r\n");
                    // Resets alignment and font size for the body, because printHead may have left
                    // alignment 1 after printing a logo.
                    if (!"群索".equals(SpHelpUtils.getPrinterName())) {
                        ZQInitPrintUtil.getInstance().setAlignment(0);
                        ZQInitPrintUtil.getInstance().setFontSize(0);
                    }
                    // When "VipPrivateProtect" is "1", the card number is masked before printing;
                    // any other value prints it unchanged. The rule depends on length. Under 4
                    // characters, every character becomes "*", so "123" prints "***". With 4 to 6
                    // characters, the last 3 are replaced, so "12345" prints "12***". With more
                    // than 6 characters, the last 4 are replaced, so "1234567" prints "123****".
                    String flag = (String) SharedPreferencesUtils.get("VipPrivateProtect", "0");
                    String temp = bean.getVipno();
                    if ("1".equals(flag)) {
                        // The all-stars branch keeps the original length by looping over the
                        // unmasked card number, since temp is cleared first.
                        if (temp.length() < 4) {
                            temp = "";
                            for (int y = 0; y < bean.getVipno().length(); y++) {
                                temp += "*";
                            }
                        } else if (temp.length() >= 4 && temp.length() <= 6) {
                            // The lower bound is always true in this else branch. The 4-to-6 range
                            // always leaves at least one visible leading character.
                            temp = temp.substring(0, temp.length() - 3) + "***";
                        } else {
                            temp = temp.substring(0, temp.length() - 4) + "****";
                        }

                    }
                    // Title lines come after the voucher title and before the member fields, the
                    // same order every voucher in this file uses.
                    printTitleInfo();
                    ZQInitPrintUtil.getInstance().printText("卡 号:" + temp + "\r\n");
                    ZQInitPrintUtil.getInstance().printText("持卡人:" + bean.getVipname() + "\r\n");
                    ZQInitPrintUtil.getInstance().printText("充值金额:" + recharge + "\r\n");
                    ZQInitPrintUtil.getInstance().printText("赠送金额:" + presentation_amout + "\r\n");
                    // The balance printed is whatever the caller's MemberBean holds. This method
                    // does not add the recharge or gift amount itself.
                    ZQInitPrintUtil.getInstance().printText("储值余额:" + bean.getNowmoney() + "\r\n");
                    ZQInitPrintUtil.getInstance().printText("付款方式:" + payname + "\r\n");
                    ZQInitPrintUtil.getInstance().printText("操作日期:" + time + "\r\n");
                    ZQInitPrintUtil.getInstance().printText("操作员:" + SpHelpUtils.getCurrentUserName() + "\r\n");
                    // The footer is printed before the three blank feed lines, so the cut falls
                    // below the footer.
                    printFootInfo();
                    ZQInitPrintUtil.getInstance().printText("\r\n");
                    ZQInitPrintUtil.getInstance().printText("\r\n");
                    ZQInitPrintUtil.getInstance().printText("\r\n");
                    ZQInitPrintUtil.getInstance().cutPaper();
                }
                // The drawer opens once after all copies, not per copy, and never on the
                // special-cased printer.
                if (!"群索".equals(SpHelpUtils.getPrinterName())) {
                    kickOutDrawerInner();
                }
            }
        }).start();
    }

    /**
     * 会员冲减积分凭证
     */
    public static void printOffsetPoint(final MemberBean bean, final String offsetPoint, final String time) {
        // Prints the voucher for deducting member points. It uses the same connection, header,
        // masking and footer sequence as the recharge voucher, but prints a single copy and never
        // opens the drawer.
        new Thread(new Runnable() {
            @Override
            public void run() {
                switch (SpHelpUtils.getPrintType()) {
                    case "1"://usb
                        InitPrintUtil.getUSBInstance();
                        break;
                    case "2"://bt
                        InitPrintUtil.getBTInstance();
                        break;
                }
                if (!"群索".equals(SpHelpUtils.getPrinterName())) {
                    ZQInitPrintUtil.getInstance().setFontSize(16);
                }
                printHead();
                // Padding uses the first 4 of the 8 title characters: 8 bytes, so 8 spaces.
                String powerqr = "会员冲减积分凭证".substring(0, 4);
                String space = getSpaceInfo(powerqr, 16);
                ZQInitPrintUtil.getInstance().printText(space + "会员冲减积分凭证" + "\r\n");
                if (!"群索".equals(SpHelpUtils.getPrinterName())) {
                    ZQInitPrintUtil.getInstance().setAlignment(0);
                    ZQInitPrintUtil.getInstance().setFontSize(0);
                }
                String flag = (String) SharedPreferencesUtils.get("VipPrivateProtect", "0");
                String temp = bean.getVipno();
                // Same masking rule as the recharge voucher, so a 7-character card number keeps
                // its first 3 characters.
                if ("1".equals(flag)) {
                    if (temp.length() < 4) {
                        temp = "";
                        for (int y = 0; y < bean.getVipno().length(); y++) {
                            temp += "*";
                        }
                    } else if (temp.length() >= 4 && temp.length() <= 6) {
                        temp = temp.substring(0, temp.length() - 3) + "***";
                    } else {
                        temp = temp.substring(0, temp.length() - 4) + "****";
                    }
                }
                printTitleInfo();
                ZQInitPrintUtil.getInstance().printText("卡 号:" + temp + "\r\n");
                ZQInitPrintUtil.getInstance().printText("持卡人:" + bean.getVipname() + "\r\n");
                ZQInitPrintUtil.getInstance().printText("冲减积分:" + offsetPoint + "\r\n");
                // The current points line prints the bean's value as given. This method does not
                // subtract offsetPoint itself.
                ZQInitPrintUtil.getInstance().printText("当前积分:" + bean.getNowpoint() + "\r\n");
                ZQInitPrintUtil.getInstance().printText("操作日期:" + time + "\r\n");
                ZQInitPrintUtil.getInstance().printText("操作员:" + SpHelpUtils.getCurrentUserName() + "\r\n");
                printFootInfo();
                ZQInitPrintUtil.getInstance().printText("\r\n");
                ZQInitPrintUtil.getInstance().printText("\r\n");
                ZQInitPrintUtil.getInstance().printText("\r\n");
                ZQInitPrintUtil.getInstance().cutPaper();
            }
        }).start();
    }

    /**
     * 会员积分兑换储值凭证
     */
    public static void printConvertPoint2Money(final MemberBean bean, final String points, final String money, final String time) {
        // Prints the voucher for converting member points into stored value. There is one copy, no
        // drawer, and the date line is labelled as a recharge date.
        new Thread(new Runnable() {
            @Override
            public void run() {
                switch (SpHelpUtils.getPrintType()) {
                    case "1"://usb
                        InitPrintUtil.getUSBInstance();
                        break;
                    case "2"://bt
                        InitPrintUtil.getBTInstance();
                        break;
                }
                if (!"群索".equals(SpHelpUtils.getPrinterName())) {
                    ZQInitPrintUtil.getInstance().setFontSize(16);
                }
                printHead();
                // Padding uses the first 5 of the 10 title characters: 10 bytes, so 6 spaces.
                String powerqr = "会员积分兑换储值凭证".substring(0, 5);
                String space = getSpaceInfo(powerqr, 16);
                ZQInitPrintUtil.getInstance().printText(space + "会员积分兑换储值凭证" + "\r\n");
                if (!"群索".equals(SpHelpUtils.getPrinterName())) {
                    ZQInitPrintUtil.getInstance().setAlignment(0);
                    ZQInitPrintUtil.getInstance().setFontSize(0);
                }
                String flag = (String) SharedPreferencesUtils.get("VipPrivateProtect", "0");
                String temp = bean.getVipno();
                if ("1".equals(flag)) {
                    if (temp.length() < 4) {
                        temp = "";
                        for (int y = 0; y < bean.getVipno().length(); y++) {
                            temp += "*";
                        }
                    } else if (temp.length() >= 4 && temp.length() <= 6) {
                        temp = temp.substring(0, temp.length() - 3) + "***";
                    } else {
                        temp = temp.substring(0, temp.length() - 4) + "****";
                    }
                }
                printTitleInfo();
                ZQInitPrintUtil.getInstance().printText("卡 号:" + temp + "\r\n");
                ZQInitPrintUtil.getInstance().printText("持卡人:" + bean.getVipname() + "\r\n");
                ZQInitPrintUtil.getInstance().printText("使用积分:" + points + "\r\n");
                ZQInitPrintUtil.getInstance().printText("兑换储值:" + money + "\r\n");
                // The stored-value balance comes straight from the bean. The money parameter is
                // printed as the converted amount and is not added here.
                ZQInitPrintUtil.getInstance().printText("储值余额:" + bean.getNowmoney() + "\r\n");
                ZQInitPrintUtil.getInstance().printText("充值日期:" + time + "\r\n");
                ZQInitPrintUtil.getInstance().printText("操作员:" + SpHelpUtils.getCurrentUserName() + "\r\n");
                printFootInfo();
                ZQInitPrintUtil.getInstance().printText("\r\n");
                ZQInitPrintUtil.getInstance().printText("\r\n");
                ZQInitPrintUtil.getInstance().printText("\r\n");
                ZQInitPrintUtil.getInstance().cutPaper();
            }
        }).start();
    }

    /**
     * 会员发行凭证
     */
    public static void printAddvipcard(final MemberBean bean, final String payway, final String total, final String time) {
        // Prints the voucher for issuing a member card. Besides the usual member fields, it prints
        // the phone number unmasked, the pay method and the amount received.
        new Thread(new Runnable() {
            @Override
            public void run() {
                switch (SpHelpUtils.getPrintType()) {
                    case "1"://usb
                        InitPrintUtil.getUSBInstance();
                        break;
                    case "2"://bt
                        InitPrintUtil.getBTInstance();
                        break;
                }
                if (!"群索".equals(SpHelpUtils.getPrinterName())) {
                    ZQInitPrintUtil.getInstance().setFontSize(16);
                }
                printHead();
                // Padding uses the first 3 of the 6 title characters: 6 bytes, so 10 spaces.
                String powerqr = "会员发行凭证".substring(0, 3);
                String space = getSpaceInfo(powerqr, 16);
                ZQInitPrintUtil.getInstance().printText(space + "会员发行凭证" + "\r\n");
                if (!"群索".equals(SpHelpUtils.getPrinterName())) {
                    ZQInitPrintUtil.getInstance().setAlignment(0);
                    ZQInitPrintUtil.getInstance().setFontSize(0);
                }
                String flag = (String) SharedPreferencesUtils.get("VipPrivateProtect", "0");
                String temp = bean.getVipno();
                if ("1".equals(flag)) {
                    if (temp.length() < 4) {
                        temp = "";
                        for (int y = 0; y < bean.getVipno().length(); y++) {
                            temp += "*";
                        }
                    } else if (temp.length() >= 4 && temp.length() <= 6) {
                        temp = temp.substring(0, temp.length() - 3) + "***";
                    } else {
                        temp = temp.substring(0, temp.length() - 4) + "****";
                    }
                }
                printTitleInfo();
                ZQInitPrintUtil.getInstance().printText("会员卡号:" + temp + "\r\n");
                ZQInitPrintUtil.getInstance().printText("会员姓名:" + bean.getVipname() + "\r\n");
                // Unlike the timecard consumption and stock vouchers, this line prints the mobile
                // number as-is, not through StringUtils.getMobilePrivacy.
                ZQInitPrintUtil.getInstance().printText("联系电话:" + bean.getMobile() + "\r\n");
                ZQInitPrintUtil.getInstance().printText("发行日期:" + time + "\r\n");
                ZQInitPrintUtil.getInstance().printText("付款方式:" + payway + "\r\n");
                ZQInitPrintUtil.getInstance().printText("收款金额:" + total + "\r\n");
                ZQInitPrintUtil.getInstance().printText("操作员:" + SpHelpUtils.getCurrentUserName() + "\r\n");
                printFootInfo();
                ZQInitPrintUtil.getInstance().printText("\r\n");
                ZQInitPrintUtil.getInstance().printText("\r\n");
                ZQInitPrintUtil.getInstance().printText("\r\n");
                ZQInitPrintUtil.getInstance().cutPaper();
                // The drawer opens only when an amount was passed, meaning a card issued with an
                // empty total prints the voucher without opening the drawer. The special-cased
                // printer never opens it.
                if (!TextUtils.isEmpty(total) && !"群索".equals(SpHelpUtils.getPrinterName())) {
                    kickOutDrawerInner();
                }
            }
        }).start();
    }


    /**
     * 中途提款
     */
    public static void printMidwayDrawings(final String money, final String time) {
        // Prints the mid-shift cash withdrawal voucher. It has no member data, so there is no
        // masking step. It records the machine number, amount, time and operator.
        new Thread(new Runnable() {
            @Override
            public void run() {
                switch (SpHelpUtils.getPrintType()) {
                    case "1"://usb
                        InitPrintUtil.getUSBInstance();
                        break;
                    case "2"://bt
                        InitPrintUtil.getBTInstance();
                        break;
                }
                if (!"群索".equals(SpHelpUtils.getPrinterName())) {
                    ZQInitPrintUtil.getInstance().setFontSize(16);
                }
                printHead();
                // Padding uses the first 3 of the 6 title characters: 6 bytes, so 10 spaces.
                String powerqr = "中途提款凭证".substring(0, 3);
                String space = getSpaceInfo(powerqr, 16);
                ZQInitPrintUtil.getInstance().printText(space + "中途提款凭证" + "\r\n");
                if (!"群索".equals(SpHelpUtils.getPrinterName())) {
                    ZQInitPrintUtil.getInstance().setAlignment(0);
                    ZQInitPrintUtil.getInstance().setFontSize(0);
                }
                printTitleInfo();
                ZQInitPrintUtil.getInstance().printText("设备号:" + SpHelpUtils.getCurrentMachNo() + "\r\n");
                ZQInitPrintUtil.getInstance().printText("提款金额:" + money + "\r\n");
                ZQInitPrintUtil.getInstance().printText("提款日期:" + time + "\r\n");
                ZQInitPrintUtil.getInstance().printText("操作员:" + SpHelpUtils.getCurrentUserName() + "\r\n");
                // Both the operator and the withdrawer lines use the currently logged-in user
                // name.
                ZQInitPrintUtil.getInstance().printText("提款人:" + SpHelpUtils.getCurrentUserName() + "\r\n");
                printFootInfo();
                ZQInitPrintUtil.getInstance().printText("\r\n");
                ZQInitPrintUtil.getInstance().printText("\r\n");
                ZQInitPrintUtil.getInstance().printText("\r\n");
                // Cutting and opening the drawer both happen only when the printer is not the
                // special-cased one. On that printer the ticket ends after the three feed lines
                // with no cut.
                if (!"群索".equals(SpHelpUtils.getPrinterName())) {
                    ZQInitPrintUtil.getInstance().cutPaper();
                    kickOutDrawerInner();
                }
            }
        }).start();
    }

    /**
     * 次卡消费凭证
     */
    public static void printConsumeTimecard(final MemberBean bean, final String time, final List<TimeCardBean> times) {
        // Prints the timecard consumption voucher. There is one row per consumed item with its
        // name, times used, times remaining and salesperson. Phone and address lines appear only
        // when non-blank, and the phone goes through StringUtils.getMobilePrivacy.
        new Thread(new Runnable() {
            @Override
            public void run() {
                switch (SpHelpUtils.getPrintType()) {
                    case "1"://usb
                        InitPrintUtil.getUSBInstance();
                        break;
                    case "2"://bt
                        InitPrintUtil.getBTInstance();
                        break;
                }
                if (!"群索".equals(SpHelpUtils.getPrinterName())) {
                    ZQInitPrintUtil.getInstance().setFontSize(16);
                }
                printHead();
                // Padding uses the first 3 of the 6 title characters: 6 bytes, so 10 spaces.
                String powerqr = "次卡消费凭证".substring(0, 3);
                String space = getSpaceInfo(powerqr, 16);
                ZQInitPrintUtil.getInstance().printText(space + "次卡消费凭证" + "\r\n");
                if (!"群索".equals(SpHelpUtils.getPrinterName())) {
                    ZQInitPrintUtil.getInstance().setAlignment(0);
                    ZQInitPrintUtil.getInstance().setFontSize(0);
                }
                String flag = (String) SharedPreferencesUtils.get("VipPrivateProtect", "0");
                String temp = bean.getVipno();
                if ("1".equals(flag)) {
                    if (temp.length() < 4) {
                        temp = "";
                        for (int y = 0; y < bean.getVipno().length(); y++) {
                            temp += "*";
                        }
                    } else if (temp.length() >= 4 && temp.length() <= 6) {
                        temp = temp.substring(0, temp.length() - 3) + "***";
                    } else {
                        temp = temp.substring(0, temp.length() - 4) + "****";
                    }
                }
                printTitleInfo();
                ZQInitPrintUtil.getInstance().printText("会员卡号:" + temp + "\r\n");
                ZQInitPrintUtil.getInstance().printText("会员姓名:" + bean.getVipname() + "\r\n");
                if (StringUtils.isNotBlank(bean.getMobile())) {
                    ZQInitPrintUtil.getInstance().printText("会员电话:" + StringUtils.getMobilePrivacy(bean.getMobile()) + "\r\n");
                }
                if (StringUtils.isNotBlank(bean.getAddress())) {
                    ZQInitPrintUtil.getInstance().printText("会员地址:" + bean.getAddress() + "\r\n");
                }
                ZQInitPrintUtil.getInstance().printText("消费时间:" + time + "\r\n");
                ZQInitPrintUtil.getInstance().printText("操作员:" + SpHelpUtils.getCurrentUserName() + "\r\n");
                ZQInitPrintUtil.getInstance().printText("项目名称   消费次数  剩余次数  营业员\r\n");

                // Iterates over the caller's list directly, so an empty list prints only the
                // column header with no rows.
                for (TimeCardBean timeCardBean : times) {
                    String name = timeCardBean.getName();
                    // Names longer than 8 characters are cut to their first 6. A 10-character name
                    // prints 6 characters, while a name of exactly 7 or 8 characters prints whole.
                    if (!TextUtils.isEmpty(name) && name.length() > 8) {
                        name = name.substring(0, 6);
                    }
                    String salename = "";
                    if (!TextUtils.isEmpty(timeCardBean.getSalename())) {
                        salename = timeCardBean.getSalename();
                    }

                    // The name is followed by padding to 14 bytes. The used count and the
                    // remaining count are each followed by padding to 10 bytes, so the salesperson
                    // starts at a fixed offset when values fit. A 6-character Chinese name is 12
                    // bytes, leaving 2 spaces.
                    String temp1 = getSpaceInfo(name, 14);
                    String temp2 = getSpaceInfo(timeCardBean.getQty() + "", 10);
                    // Remaining times are computed as havenum minus qty. With havenum 10 and qty
                    // 3, the remaining column shows 7.
                    String temp3 = getSpaceInfo((timeCardBean.getHavenum() - timeCardBean.getQty()) + "", 10);
                    // The salesperson stays empty when the bean has none, so the line simply ends
                    // after the remaining count.
                    ZQInitPrintUtil.getInstance().printText(name + temp1 + timeCardBean.getQty() + temp2 + (timeCardBean.getHavenum() - timeCardBean.getQty()) + temp3 + salename + "\r\n");
                }
                printFootInfo();
                ZQInitPrintUtil.getInstance().printText("\r\n");
                ZQInitPrintUtil.getInstance().printText("\r\n");
                ZQInitPrintUtil.getInstance().printText("\r\n");
                ZQInitPrintUtil.getInstance().cutPaper();
            }
        }).start();
    }

    /**
     * 次卡购买凭证
     */
    public static void printBuyTimecardTicket(final MemberBean bean, final String time, final String amt, final String buyway, final List<TimeCardDetailBean> timeCardDetailBeans) {
        // Prints the voucher for buying a timecard. It lists each included item with the name, a
        // fixed consumed value and the card's count of uses.
        new Thread(new Runnable() {
            @Override
            public void run() {
                switch (SpHelpUtils.getPrintType()) {
                    case "1"://usb
                        InitPrintUtil.getUSBInstance();
                        break;
                    case "2"://bt
                        InitPrintUtil.getBTInstance();
                        break;
                }
                if (!"群索".equals(SpHelpUtils.getPrinterName())) {
                    ZQInitPrintUtil.getInstance().setFontSize(16);
                }
                printHead();
                // Padding uses the first 4 of the 8 title characters: 8 bytes, so 8 spaces.
                String powerqr = "会员次卡发行凭证".substring(0, 4);
                String space = getSpaceInfo(powerqr, 16);
                ZQInitPrintUtil.getInstance().printText(space + "会员次卡发行凭证" + "\r\n");
                if (!"群索".equals(SpHelpUtils.getPrinterName())) {
                    ZQInitPrintUtil.getInstance().setAlignment(0);
                    ZQInitPrintUtil.getInstance().setFontSize(0);
                }
                String flag = (String) SharedPreferencesUtils.get("VipPrivateProtect", "0");
                String temp = bean.getVipno();
                if ("1".equals(flag)) {
                    if (temp.length() < 4) {
                        temp = "";
                        for (int y = 0; y < bean.getVipno().length(); y++) {
                            temp += "*";
                        }
                    } else if (temp.length() >= 4 && temp.length() <= 6) {
                        temp = temp.substring(0, temp.length() - 3) + "***";
                    } else {
                        temp = temp.substring(0, temp.length() - 4) + "****";
                    }
                }
                printTitleInfo();
                ZQInitPrintUtil.getInstance().printText("会员卡号:" + temp + "\r\n");
                ZQInitPrintUtil.getInstance().printText("会员姓名:" + bean.getVipname() + "\r\n");
                ZQInitPrintUtil.getInstance().printText("发卡时间:" + time + "\r\n");
                ZQInitPrintUtil.getInstance().printText("付款方式:" + buyway + "\r\n");
                ZQInitPrintUtil.getInstance().printText("收款金额:" + amt + "\r\n");
                ZQInitPrintUtil.getInstance().printText("操作员:" + SpHelpUtils.getCurrentUserName() + "\r\n");
                ZQInitPrintUtil.getInstance().printText("项目名称    消费次数   剩余次数\r\n");
                // Product names are not truncated here, so a long name pushes the rest of its line
                // past the 14-byte column and getSpaceInfo returns no padding.
                for (TimeCardDetailBean timeCardDetailBean : timeCardDetailBeans) {
                    String temp1 = getSpaceInfo(timeCardDetailBean.getProductname(), 14);
                    // Every row prints "0.00" as the consumed amount followed by fixed spaces, and
                    // then the item's cardnum as the remaining count, since a newly bought card
                    // has used nothing yet.
                    ZQInitPrintUtil.getInstance().printText(timeCardDetailBean.getProductname() + temp1 + "0.00       " + timeCardDetailBean.getCardnum() + "\r\n");
                }

                printFootInfo();
                ZQInitPrintUtil.getInstance().printText("\r\n");
                ZQInitPrintUtil.getInstance().printText("\r\n");
                ZQInitPrintUtil.getInstance().printText("\r\n");
                ZQInitPrintUtil.getInstance().cutPaper();
            }
        }).start();
    }

    /**
     * 次卡退卡凭证
     */
    public static void printRefundTimecardTicket(final MemberBean bean, final String time, final String amt, final String buyway, final List<TimeCardBean> timeCardDetailBeans) {
        // Prints the timecard refund voucher. It shows the unmasked phone, the refund way and
        // amount, and one row per refunded item with refunded and remaining counts.
        new Thread(new Runnable() {
            @Override
            public void run() {
                switch (SpHelpUtils.getPrintType()) {
                    case "1"://usb
                        InitPrintUtil.getUSBInstance();
                        break;
                    case "2"://bt
                        InitPrintUtil.getBTInstance();
                        break;
                }
                if (!"群索".equals(SpHelpUtils.getPrinterName())) {
                    ZQInitPrintUtil.getInstance().setFontSize(16);
                }
                printHead();

                // Padding uses the first 4 of the 8 title characters: 8 bytes, so 8 spaces.
                String powerqr = "会员次卡退卡凭证".substring(0, 4);
                String space = getSpaceInfo(powerqr, 16);
                ZQInitPrintUtil.getInstance().printText(space + "会员次卡退卡凭证" + "\r\n");

                if (!"群索".equals(SpHelpUtils.getPrinterName())) {
                    ZQInitPrintUtil.getInstance().setAlignment(0);
                    ZQInitPrintUtil.getInstance().setFontSize(0);
                }

                String flag = (String) SharedPreferencesUtils.get("VipPrivateProtect", "0");
                String temp = bean.getVipno();
                if ("1".equals(flag)) {
                    if (temp.length() < 4) {
                        temp = "";
                        for (int y = 0; y < bean.getVipno().length(); y++) {
                            temp += "*";
                        }
                    } else if (temp.length() >= 4 && temp.length() <= 6) {
                        temp = temp.substring(0, temp.length() - 3) + "***";
                    } else {
                        temp = temp.substring(0, temp.length() - 4) + "****";
                    }
                }
                printTitleInfo();
                ZQInitPrintUtil.getInstance().printText("会员卡号:" + temp + "\r\n");
                ZQInitPrintUtil.getInstance().printText("会员姓名:" + bean.getVipname() + "\r\n");
                ZQInitPrintUtil.getInstance().printText("联系电话:" + bean.getMobile() + "\r\n");
                ZQInitPrintUtil.getInstance().printText("退卡时间:" + time + "\r\n");
                ZQInitPrintUtil.getInstance().printText("退款方式:" + buyway + "\r\n");
                ZQInitPrintUtil.getInstance().printText("退款金额:" + amt + "\r\n");
                ZQInitPrintUtil.getInstance().printText("操作员:" + SpHelpUtils.getCurrentUserName() + "\r\n");
                ZQInitPrintUtil.getInstance().printText("项目名称    退卡次数   剩余次数\r\n");
                for (TimeCardBean timeCardDetailBean : timeCardDetailBeans) {
                    String name = timeCardDetailBean.getName();
                    // Names longer than 8 characters are cut to 8. A Chinese name of 8 characters
                    // is 16 bytes, which already exceeds the 15-byte column below and gets no
                    // padding.
                    if (timeCardDetailBean.getName().length() > 8) {
                        name = name.substring(0, 8);
                    }
                    // Name column is padded to 15 bytes and the refunded count to 11, slightly
                    // wider than the consumption voucher's 14 and 10.
                    String temp1 = getSpaceInfo(name, 15);
                    String temp2 = getSpaceInfo(timeCardDetailBean.getQty() + "", 11);
                    // Remaining is havenum minus the refunded qty. With havenum 5 and qty 2, it
                    // prints 3.
                    ZQInitPrintUtil.getInstance().printText(name + temp1 + timeCardDetailBean.getQty() + temp2 + (timeCardDetailBean.getHavenum() - timeCardDetailBean.getQty()) + "\r\n");
                }

                printFootInfo();
                ZQInitPrintUtil.getInstance().printText("\r\n");
                ZQInitPrintUtil.getInstance().printText("\r\n");
                ZQInitPrintUtil.getInstance().printText("\r\n");
                ZQInitPrintUtil.getInstance().cutPaper();
            }
        }).start();
    }

    /**
     * 次卡延期凭证
     */
    public static void printPostponeTimecardTicket(final MemberBean bean, final String time, final List<VipDelayBTO> vipDelayBTOS) {
        // Prints the timecard extension voucher, listing each extended item with its new valid
        // date and the number of days extended.
        new Thread(new Runnable() {
            @Override
            public void run() {
                switch (SpHelpUtils.getPrintType()) {
                    case "1"://usb
                        InitPrintUtil.getUSBInstance();
                        break;
                    case "2"://bt
                        InitPrintUtil.getBTInstance();
                        break;
                }
                if (!"群索".equals(SpHelpUtils.getPrinterName())) {
                    ZQInitPrintUtil.getInstance().setFontSize(16);
                }
                printHead();
                // Padding uses the first 4 of the 8 title characters: 8 bytes, so 8 spaces.
                String powerqr = "会员次卡延期凭证".substring(0, 4);
                String space = getSpaceInfo(powerqr, 16);
                ZQInitPrintUtil.getInstance().printText(space + "会员次卡延期凭证" + "\r\n");
                if (!"群索".equals(SpHelpUtils.getPrinterName())) {
                    ZQInitPrintUtil.getInstance().setAlignment(0);
                    ZQInitPrintUtil.getInstance().setFontSize(0);
                }
                String flag = (String) SharedPreferencesUtils.get("VipPrivateProtect", "0");
                String temp = bean.getVipno();
                if ("1".equals(flag)) {
                    if (temp.length() < 4) {
                        temp = "";
                        for (int y = 0; y < bean.getVipno().length(); y++) {
                            temp += "*";
                        }
                    } else if (temp.length() >= 4 && temp.length() <= 6) {
                        temp = temp.substring(0, temp.length() - 3) + "***";
                    } else {
                        temp = temp.substring(0, temp.length() - 4) + "****";
                    }
                }
                printTitleInfo();
                ZQInitPrintUtil.getInstance().printText("会员卡号:" + temp + "\r\n");
                ZQInitPrintUtil.getInstance().printText("会员姓名:" + bean.getVipname() + "\r\n");
                ZQInitPrintUtil.getInstance().printText("联系电话:" + bean.getMobile() + "\r\n");
                ZQInitPrintUtil.getInstance().printText("操作日期:" + time + "\r\n");
                ZQInitPrintUtil.getInstance().printText("操作员:" + SpHelpUtils.getCurrentUserName() + "\r\n");
                ZQInitPrintUtil.getInstance().printText("项目名称    延期时间   延期天数\r\n");
                // Each VipDelayBTO supplies one row. Names are cut to 8 characters as on the
                // refund voucher, and the same 15- and 11-byte column widths are used.
                for (VipDelayBTO vipDelayBTO : vipDelayBTOS) {
                    String name = vipDelayBTO.getProductname();
                    if (vipDelayBTO.getProductname().length() > 8) {
                        name = name.substring(0, 8);
                    }
                    String temp1 = getSpaceInfo(name, 15);
                    // The valid date is converted to text with + "" so getSpaceInfo can measure
                    // it. A 10-character ASCII date such as 2-digit-month formats leaves 1 space
                    // before the day count.
                    String temp2 = getSpaceInfo(vipDelayBTO.getValiddate() + "", 11);
                    ZQInitPrintUtil.getInstance().printText(name + temp1 + vipDelayBTO.getValiddate() + temp2 + vipDelayBTO.getNum() + "\r\n");
                }

                printFootInfo();
                ZQInitPrintUtil.getInstance().printText("\r\n");
                ZQInitPrintUtil.getInstance().printText("\r\n");
                ZQInitPrintUtil.getInstance().printText("\r\n");
                ZQInitPrintUtil.getInstance().cutPaper();
            }
        }).start();
    }

    /**
     * 会员存货凭证
     */
    public static void printStockProductTicket(final MemberBean bean, final String time, final List<VipStockBean> vipStockBeans) {
        // Prints the member stock deposit voucher: one row per product with the quantity deposited
        // this time. Phone and address appear only when non-blank.
        new Thread(new Runnable() {
            @Override
            public void run() {
                switch (SpHelpUtils.getPrintType()) {
                    case "1"://usb
                        InitPrintUtil.getUSBInstance();
                        break;
                    case "2"://bt
                        InitPrintUtil.getBTInstance();
                        break;
                }
                if (!"群索".equals(SpHelpUtils.getPrinterName())) {
                    ZQInitPrintUtil.getInstance().setFontSize(16);
                }
                printHead();

                // Padding uses the first 3 of the 6 title characters: 6 bytes, so 10 spaces.
                String powerqr = "会员存货凭证".substring(0, 3);
                String space = getSpaceInfo(powerqr, 16);
                ZQInitPrintUtil.getInstance().printText(space + "会员存货凭证" + "\r\n");

                if (!"群索".equals(SpHelpUtils.getPrinterName())) {
                    ZQInitPrintUtil.getInstance().setAlignment(0);
                    ZQInitPrintUtil.getInstance().setFontSize(0);
                }

                String flag = (String) SharedPreferencesUtils.get("VipPrivateProtect", "0");
                String temp = bean.getVipno();
                if ("1".equals(flag)) {
                    if (temp.length() < 4) {
                        temp = "";
                        for (int y = 0; y < bean.getVipno().length(); y++) {
                            temp += "*";
                        }
                    } else if (temp.length() >= 4 && temp.length() <= 6) {
                        temp = temp.substring(0, temp.length() - 3) + "***";
                    } else {
                        temp = temp.substring(0, temp.length() - 4) + "****";
                    }
                }
                printTitleInfo();
                ZQInitPrintUtil.getInstance().printText("会员卡号:" + temp + "\r\n");
                ZQInitPrintUtil.getInstance().printText("会员姓名:" + bean.getVipname() + "\r\n");
                if (StringUtils.isNotBlank(bean.getMobile())) {
                    ZQInitPrintUtil.getInstance().printText("会员电话:" + StringUtils.getMobilePrivacy(bean.getMobile()) + "\r\n");
                }
                if (StringUtils.isNotBlank(bean.getAddress())) {
                    ZQInitPrintUtil.getInstance().printText("会员地址:" + bean.getAddress() + "\r\n");
                }
                ZQInitPrintUtil.getInstance().printText("操作日期:" + time + "\r\n");
                ZQInitPrintUtil.getInstance().printText("操作员:" + SpHelpUtils.getCurrentUserName() + "\r\n");
                ZQInitPrintUtil.getInstance().printText("品名/条码        本次存货\r\n");
                for (VipStockBean vipStockBean : vipStockBeans) {
                    String name = vipStockBean.getProductname();
                    // Product names over 8 characters are cut to 8 before padding.
                    if (name.length() > 8) {
                        name = name.substring(0, 8);
                    }
                    // The name column is 20 bytes wide, so the deposit quantity starts near the
                    // middle of the 32-byte line. An 8-character Chinese name takes 16 bytes and
                    // gets 4 spaces.
                    String temp1 = getSpaceInfo(name, 20);
                    String temp2 = getSpaceInfo(vipStockBean.getWaitSaveQty() + "", 11);
                    ZQInitPrintUtil.getInstance().printText(name + temp1 + vipStockBean.getWaitSaveQty() + "\r\n");
                }

                printFootInfo();
                ZQInitPrintUtil.getInstance().printText("\r\n");
                ZQInitPrintUtil.getInstance().printText("\r\n");
                ZQInitPrintUtil.getInstance().printText("\r\n");
                ZQInitPrintUtil.getInstance().cutPaper();
            }
        }).start();
    }

    /**
     * 会员取货凭证
     */
    public static void printPickupProductTicket(final MemberBean bean, final String time, final List<VipDepositBean> vipDepositBeans) {
        // Prints the member stock pickup voucher: one row per product with the quantity taken now
        // and the quantity still held.
        new Thread(new Runnable() {
            @Override
            public void run() {
                switch (SpHelpUtils.getPrintType()) {
                    case "1"://usb
                        InitPrintUtil.getUSBInstance();
                        break;
                    case "2"://bt
                        InitPrintUtil.getBTInstance();
                        break;
                }
                if (!"群索".equals(SpHelpUtils.getPrinterName())) {
                    ZQInitPrintUtil.getInstance().setFontSize(16);
                }
                printHead();
                // Padding uses the first 3 of the 6 title characters: 6 bytes, so 10 spaces.
                String powerqr = "会员取货凭证".substring(0, 3);
                String space = getSpaceInfo(powerqr, 16);
                ZQInitPrintUtil.getInstance().printText(space + "会员取货凭证" + "\r\n");
                if (!"群索".equals(SpHelpUtils.getPrinterName())) {
                    ZQInitPrintUtil.getInstance().setAlignment(0);
                    ZQInitPrintUtil.getInstance().setFontSize(0);
                }
                String flag = (String) SharedPreferencesUtils.get("VipPrivateProtect", "0");
                String temp = bean.getVipno();
                if ("1".equals(flag)) {
                    if (temp.length() < 4) {
                        temp = "";
                        for (int y = 0; y < bean.getVipno().length(); y++) {
                            temp += "*";
                        }
                    } else if (temp.length() >= 4 && temp.length() <= 6) {
                        temp = temp.substring(0, temp.length() - 3) + "***";
                    } else {
                        temp = temp.substring(0, temp.length() - 4) + "****";
                    }
                }
                printTitleInfo();
                ZQInitPrintUtil.getInstance().printText("会员卡号:" + temp + "\r\n");
                ZQInitPrintUtil.getInstance().printText("会员姓名:" + bean.getVipname() + "\r\n");
                if (StringUtils.isNotBlank(bean.getMobile())) {
                    ZQInitPrintUtil.getInstance().printText("会员电话:" + StringUtils.getMobilePrivacy(bean.getMobile()) + "\r\n");
                }
                if (StringUtils.isNotBlank(bean.getAddress())) {
                    ZQInitPrintUtil.getInstance().printText("会员地址:" + bean.getAddress() + "\r\n");
                }
                ZQInitPrintUtil.getInstance().printText("操作日期:" + time + "\r\n");
                ZQInitPrintUtil.getInstance().printText("操作员:" + SpHelpUtils.getCurrentUserName() + "\r\n");
                ZQInitPrintUtil.getInstance().printText("品名/条码   本次取货   剩余数量\r\n");
                for (VipDepositBean vipDepositBean : vipDepositBeans) {
                    String name = vipDepositBean.getName();
                    // Names over 8 characters are cut to 8, matching the stock deposit voucher.
                    if (name.length() > 8) {
                        name = name.substring(0, 8);
                    }
                    String temp1 = getSpaceInfo(name, 15);
                    String temp2 = getSpaceInfo(vipDepositBean.getQty() + "", 11);
                    // Remaining quantity is addnum − decnum − qty through CalcUtils.sub. With 10
                    // deposited, 3 already taken and 2 taken now, it prints 5.
                    ZQInitPrintUtil.getInstance().printText(name + temp1 + vipDepositBean.getQty() + temp2 + CalcUtils.sub(CalcUtils.sub(vipDepositBean.getAddnum(), vipDepositBean.getDecnum()), vipDepositBean.getQty()) + "\r\n");
                }
                printFootInfo();
                ZQInitPrintUtil.getInstance().printText("\r\n");
                ZQInitPrintUtil.getInstance().printText("\r\n");
                ZQInitPrintUtil.getInstance().printText("\r\n");
                ZQInitPrintUtil.getInstance().cutPaper();
            }
        }).start();
    }

    /**
     * 会员积分兑换商品凭证
     */
    public static void printConvertPoint2Product(final MemberBean bean, final double cost, final String time, final List<ConvertProductBean> convertProductBeans) {
        // Prints the voucher for exchanging points for products. Remaining points are computed
        // here as the member's current points minus cost. Each product takes two lines: its name,
        // then its code and point cost.
        new Thread(new Runnable() {
            @Override
            public void run() {
                switch (SpHelpUtils.getPrintType()) {
                    case "1"://usb
                        InitPrintUtil.getUSBInstance();
                        break;
                    case "2"://bt
                        InitPrintUtil.getBTInstance();
                        break;
                }
                if (!"群索".equals(SpHelpUtils.getPrinterName())) {
                    ZQInitPrintUtil.getInstance().setFontSize(16);
                }
                printHead();
                // Padding uses the first 5 of the 10 title characters: 10 bytes, so 6 spaces.
                String powerqr = "会员积分兑换商品凭证".substring(0, 5);
                String space = getSpaceInfo(powerqr, 16);
                ZQInitPrintUtil.getInstance().printText(space + "会员积分兑换商品凭证" + "\r\n");
                if (!"群索".equals(SpHelpUtils.getPrinterName())) {
                    ZQInitPrintUtil.getInstance().setAlignment(0);
                    ZQInitPrintUtil.getInstance().setFontSize(0);
                }
                String flag = (String) SharedPreferencesUtils.get("VipPrivateProtect", "0");
                String temp = bean.getVipno();
                if ("1".equals(flag)) {
                    if (temp.length() < 4) {
                        temp = "";
                        for (int y = 0; y < bean.getVipno().length(); y++) {
                            temp += "*";
                        }
                    } else if (temp.length() >= 4 && temp.length() <= 6) {
                        temp = temp.substring(0, temp.length() - 3) + "***";
                    } else {
                        temp = temp.substring(0, temp.length() - 4) + "****";
                    }
                }

                printTitleInfo();
                ZQInitPrintUtil.getInstance().printText("会员卡号:" + temp + "\r\n");
                ZQInitPrintUtil.getInstance().printText("会员姓名:" + bean.getVipname() + "\r\n");
                // Remaining points are derived here rather than read from the bean. With 500
                // current points and a cost of 120, it prints 380.
                ZQInitPrintUtil.getInstance().printText("剩余积分:" + CalcUtils.sub(bean.getNowpoint(), cost) + "\r\n");
                ZQInitPrintUtil.getInstance().printText("操作日期:" + time + "\r\n");
                ZQInitPrintUtil.getInstance().printText("操作员:" + SpHelpUtils.getCurrentUserName() + "\r\n");
                ZQInitPrintUtil.getInstance().printText("兑换商品             消耗积分\r\n");
                for (ConvertProductBean convertProductBean : convertProductBeans) {
                    String productBarcode = " ";
                    // Codes shorter than 13 characters are padded so code plus padding totals 14
                    // characters. An 8-character code gets 1 + 5 = 6 spaces. Codes of 13 or more
                    // characters get a single space.
                    if (convertProductBean.getProductcode().length() < 13) {
                        int length = 13 - convertProductBean.getProductcode().length();
                        productBarcode = " ";
                        for (int i = 0; i < length; i++) {
                            productBarcode += " ";
                        }
                    }
                    // The name is on its own line. The code, its padding and 8 more fixed spaces
                    // precede the point value, so points line up when codes are 13 characters or
                    // shorter.
                    ZQInitPrintUtil.getInstance().printText(convertProductBean.getProductname() + "\r\n" + convertProductBean.getProductcode() + productBarcode + "        " + convertProductBean.getPoint() + "\r\n");
                }
                printFootInfo();
                ZQInitPrintUtil.getInstance().printText("\r\n");
                ZQInitPrintUtil.getInstance().printText("\r\n");
                ZQInitPrintUtil.getInstance().printText("\r\n");
                ZQInitPrintUtil.getInstance().cutPaper();
            }
        }).start();
    }

    /**
     * 收款小票（重打）
     */
    public static void printPayTicket(SaleMasterBean master, String billno, String billMoney, String getMoney, String returnMoney, String wipezeroMoney, String createTime,
                                      String memo, String saleFlag, MemberBean memberBean, final List<SaleDetailBean> saleBeanList, List<SalePayWayBean> payWayList) {
        // Reprints a finished sale or return from stored data. The ticket shows header, line
        // items, totals, pay methods and member summary, then memo and time, and optionally a QR
        // code. Amount strings are parsed with Double.parseDouble, so each of getMoney,
        // returnMoney and billMoney must hold a number. The list parameters are read inside the
        // thread without a null check for payWayList.
        new Thread(new Runnable() {
            @Override
            public void run() {
                switch (SpHelpUtils.getPrintType()) {
                    case "1"://usb
                        InitPrintUtil.getUSBInstance();
                        break;
                    case "2"://bt
                        InitPrintUtil.getBTInstance();
                        break;
                }
                // Font style 2 is set before printHead so the store name and title share it;
                // endBlodText after the title restores style 0.
                beginBlodText();
                printHead();
                String powerqr = "";
                // Billflag 0 prints the sales reprint title; any other value prints the return
                // reprint title.
                if (master.getBillflag() == 0) {
                    powerqr = "收银小票（重打）";
                } else {
                    powerqr = "退货小票（重打）";
                }
                // Both titles are 8 characters, so the first 4 give 8 bytes and 8 spaces of
                // padding.
                String space = getSpaceInfo(powerqr.substring(0, (powerqr.length() / 2)), 16);
                ZQInitPrintUtil.getInstance().printText(space + powerqr + "\r\n");
                endBlodText();
                ZQInitPrintUtil.getInstance().printText("\r\n");
                String datetime = new Date().toLocaleString();
                printTitleInfo();
                ZQInitPrintUtil.getInstance().printText("机号:" + SpHelpUtils.getCurrentMachNo() + "      收银员:" + SpHelpUtils.getCurrentUserName() + "\r\n");
                ZQInitPrintUtil.getInstance().printText("单号:" + billno + "\r\n");
                ZQInitPrintUtil.getInstance().printText("--------------------------------\r\n");
                // Each item prints as two lines: the index and name, then the code, quantity, unit
                // price and subtotal. Padding comes before each value, so values end at fixed
                // columns rather than starting at them.
                String tag = "序号 名称/条码  数量  单价  小计";
                ZQInitPrintUtil.getInstance().printText(tag + "\r\n");
                ZQInitPrintUtil.getInstance().printText("--------------------------------\r\n");
                // Points earned are summed across all rows while the rows print. Later the member
                // block prints this sum as a positive value, negated for returns.
                double sum_add_pointused = 0;
                if (saleBeanList != null) {
                    for (int j = 0; j < saleBeanList.size(); j++) {
                        sum_add_pointused += saleBeanList.get(j).getAddpoint();

                        String book_name = saleBeanList.get(j).getProductname();
                        String product_no = saleBeanList.get(j).getProductcode();
                        // Padding for the code is computed from the code itself to 14 bytes and
                        // printed before it, which right-aligns a short code within the first 14
                        // bytes.
                        String space1 = getSpaceInfo(saleBeanList.get(j).getProductcode(), 14);
                        String proCount = saleBeanList.get(j).getQty() + "";
                        String space2 = getSpaceInfo(proCount, 6);
                        String unit_price = saleBeanList.get(j).getRrprice() + "";
                        String space3 = getSpaceInfo(unit_price, 6);
                        String totle = saleBeanList.get(j).getRramt() + "";

                        // Colour and size lines are added only in the colour-size edition and only
                        // for rows whose colorsizeflag is positive. Of the four null combinations,
                        // a row with neither colour nor size prints like a plain row.
                        if (ToolsUtils.isColorSizeVersion() && saleBeanList.get(j).getColorsizeflag() > 0) {
                            if (saleBeanList.get(j).getColorname() == null && saleBeanList.get(j).getSizename() == null) {
                                // The subtotal is preceded by the same padding as the unit price,
                                // so both use a width computed from the price text.
                                ZQInitPrintUtil.getInstance().printText(j + 1 + ". " + book_name + "\n" + space1 + product_no + space2 + proCount + space3 + unit_price + space3 + totle + "\r\n");
                            } else if (saleBeanList.get(j).getColorname() != null && saleBeanList.get(j).getSizename() != null) {
                                ZQInitPrintUtil.getInstance().printText(j + 1 + ". " + book_name + "\n" + space1 + product_no + space2 + proCount + space3 + unit_price + space3 + totle + "\r\n" + "颜色:" + saleBeanList.get(j).getColorname() + "    尺码:" + saleBeanList.get(j).getSizename() + "\r\n");
                            } else if (saleBeanList.get(j).getColorname() == null && saleBeanList.get(j).getSizename() != null) {
                                ZQInitPrintUtil.getInstance().printText(j + 1 + ". " + book_name + "\n" + space1 + product_no + space2 + proCount + space3 + unit_price + space3 + totle + "\r\n" + "尺码:" + saleBeanList.get(j).getSizename() + "\r\n");
                            } else if (saleBeanList.get(j).getColorname() != null && saleBeanList.get(j).getSizename() == null) {
                                ZQInitPrintUtil.getInstance().printText(j + 1 + ". " + book_name + "\n" + space1 + product_no + space2 + proCount + space3 + unit_price + space3 + totle + "\r\n" + "颜色:" + saleBeanList.get(j).getColorname() + "\r\n");
                            }
                        } else {
                            ZQInitPrintUtil.getInstance().printText(j + 1 + ". " + book_name + "\n" + space1 + product_no + space2 + proCount + space3 + unit_price + space3 + totle + "\r\n");
                        }
                    }
                }
                // Total quantity is summed separately from the row count, giving two different
                // totals below.
                int total = 0;
                if (saleBeanList != null) {
                    for (SaleDetailBean bt : saleBeanList) {
                        total += bt.getQty();
                    }
                }
                ZQInitPrintUtil.getInstance().printText("--------------------------------\r\n");
                // The item count is the number of detail rows, while the quantity line below uses
                // the summed qty. Three rows with quantities 2, 1 and 5 print 3 and 8.
                String str5 = "总件数:" + saleBeanList.size();
                String space5 = getSpaceInfo(str5, 18);
                ZQInitPrintUtil.getInstance().printText(str5 + space5 + "总金额:" + billMoney + "\r\n");

                double realamt = CalcUtils.sub(Math.abs(CalcUtils.add(Double.valueOf(Double.parseDouble(billMoney)), Double.valueOf(Double.parseDouble(returnMoney))).doubleValue()),
                        Math.abs(CalcUtils.add(Double.valueOf(Double.parseDouble(wipezeroMoney)), Double.valueOf(Double.parseDouble(getMoney))).doubleValue())).doubleValue();
                String str6 = "总数量:" + total;
                String space6 = getSpaceInfo(str6, 18);

                // When the discount-display setting is on, the discount is retailamt minus net
                // paid, where net paid is getMoney minus returnMoney. With retailamt 100, received
                // 100 and change 10, net paid is 90 and the discount prints as 10.
                if (SpHelpUtils.getPrintDisPriceSetFlag()) {
                    ZQInitPrintUtil.getInstance().printText(str6 + space6 + "优惠额:" + CalcUtils.sub(master.getRetailamt(), CalcUtils.sub(Double.parseDouble(getMoney), Double.parseDouble(returnMoney))) + "\r\n");
                } else {
                    ZQInitPrintUtil.getInstance().printText(str6 + "\r\n");
                }
                // The rounding-off amount is printed as the caller passed it, with no parsing.
                ZQInitPrintUtil.getInstance().printText("抹零:" + wipezeroMoney + "\r\n");
                String str7 = "实收金额:" + getMoney;
                String space7 = getSpaceInfo(str7, 18);
                ZQInitPrintUtil.getInstance().printText(str7 + space7 + "找零金额:" + returnMoney + "\r\n");
                // The salesperson is taken from the first detail row only and left empty when that
                // row has none.
                String sells = "";
                if (saleBeanList.size() > 0 && !TextUtils.isEmpty(saleBeanList.get(0).getSalesname())) {
                    sells = saleBeanList.get(0).getSalesname();
                }
                ZQInitPrintUtil.getInstance().printText("营业员:" + sells + "\r\n");
                // With more than one pay method, each is listed on its own indented line with its
                // amount. With exactly one, only its name is printed, without the amount.
                if (payWayList.size() > 1) {
                    ZQInitPrintUtil.getInstance().printText("支付方式:" + "\r\n");
                    for (SalePayWayBean salePayWayBean : payWayList) {
                        if (salePayWayBean.getPayname().equals("会员卡")) {
                            double currentMemberCardTotal = Math.abs(salePayWayBean.getPayamt());
                            if (saleFlag.equals("2")) {
                                currentMemberCardTotal = 0 - currentMemberCardTotal;
                            }
                        }
                        ZQInitPrintUtil.getInstance().printText("        " + salePayWayBean.getPayname() + "  " + salePayWayBean.getPayamt() + "\r\n");
                    }
                } else {
                    // The single-method branch reads payWayList.get(0), so the list must have at
                    // least one entry.
                    double current_vip_card_cost = 0;
                    if (payWayList.get(0).getPayname().equals("会员卡")) {
                        current_vip_card_cost = payWayList.get(0).getPayamt();
                    }
                    if (saleFlag.equals("2")) {
                        current_vip_card_cost = 0 - current_vip_card_cost;
                    }
                    ZQInitPrintUtil.getInstance().printText("支付方式:" + payWayList.get(0).getPayname() + "\r\n");
                }

                // The member block is printed only when a member is given. The card line shows the
                // member name with the card number passed through UIUtils.protectPrivacy in
                // parentheses.
                if (memberBean != null) {

                    String newPhone = UIUtils.protectPrivacy(memberBean.getVipno());
                    ZQInitPrintUtil.getInstance().printText("会员卡号:" + memberBean.getVipname() + "(" + newPhone + ")" + "\r\n");
                    ZQInitPrintUtil.getInstance().printText("储卡余额:" + memberBean.getNowmoney() + "  累计积分:" + memberBean.getNowpoint() + "\r\n");
                    // The points sum is forced positive first and then negated for saleFlag "2". A
                    // return therefore always prints negative points and a sale positive ones,
                    // whatever sign the rows carried.
                    if (sum_add_pointused < 0) {
                        sum_add_pointused = -sum_add_pointused;
                    }
                    if (saleFlag.equals("2")) {
                        sum_add_pointused = -sum_add_pointused;
                    }
                    // This spend is recomputed as getMoney minus returnMoney. Received 50 with
                    // change 8 prints 42.
                    ZQInitPrintUtil.getInstance().printText("本次消费:" + CalcUtils.sub(Double.parseDouble(getMoney), Double.parseDouble(returnMoney)) + "     本次积分:" + sum_add_pointused + "\r\n");

                }
                ZQInitPrintUtil.getInstance().printText("备注:" + memo + "\r\n");
                ZQInitPrintUtil.getInstance().printText("时间:" + createTime + "\r\n");
                ZQInitPrintUtil.getInstance().printText("\r\n");
                ZQInitPrintUtil.getInstance().printText("谢谢惠顾" + "\r\n");
                printFootInfo();

                // The QR block needs either "qr_flag" set to "1" or "store_verid" equal to "10",
                // and is never printed on the special-cased printer.
                String qr_flag = (String) SharedPreferencesUtils.get("qr_flag", "0");
                String store_version_code = (String) SharedPreferencesUtils.get("store_verid", "0");
                if (!"群索".equals(SpHelpUtils.getPrinterName())) {
                    if (qr_flag.equals("1") || "10".equals(store_version_code)) {
                        // The QR content combines the current store sid and the sale id with an
                        // underscore, so a reprint encodes the same value as the sale it reprints.
                        String content = "http://receipt.example/index?saleid=" + SpHelpUtils.getCurrentStoreSid() + "_" + master.getSaleid();
                        Bitmap bmQrCode = ZXingUtils.createQRImage(content, 400, 400);
                        // A null QR bitmap skips only the QR block, so the feed lines and cutPaper
                        // below are still reached for this ticket.
                        if (bmQrCode != null) {
                            int w = bmQrCode.getWidth();
                            int h = bmQrCode.getHeight();
                            ZQInitPrintUtil.getInstance().setAlignment(1);
                            ZQInitPrintUtil.getInstance().printBitmap(bmQrCode, 0);
                            ZQInitPrintUtil.getInstance().printText("\r\n扫码溯源我先知，食品安全有保障");
                        }
                    }
                }
                // The special-cased printer gets three blank text lines instead of printLine(3);
                // every printer then gets cutPaper.
                if (!"群索".equals(SpHelpUtils.getPrinterName())) {
                    ZQInitPrintUtil.getInstance().printLine(3);
                } else {
                    ZQInitPrintUtil.getInstance().printText("\r\n");
                    ZQInitPrintUtil.getInstance().printText("\r\n");
                    ZQInitPrintUtil.getInstance().printText("\r\n");
                }
                ZQInitPrintUtil.getInstance().cutPaper();
            }
        }).start();
    }



    /**
     * 交班单
     */
    public static void printSubmitBill(String flowno, SubmitDataBean sdb, List<CollectionStatisticsBean> xiaofeiBeanlst, List<CollectionStatisticsBean> chziBeanlst, List<CollectionStatisticsBean> hykBeanlst, List<CollectionStatisticsBean> hystBeanlst, List<CollectionStatisticsBean> hyglBeanlst, List<TSaleDetailAddCode> saleBeanList, List<TSaleDetailAddCode> categoryBeanList) {

        // Prints the end-of-shift handover bill. It shows shift totals from SubmitDataBean and up
        // to five pay-method sections, one each for sales, recharges, card issuing, card returns
        // and timecard purchases. Optional sale-detail and category sections follow, controlled by
        // preference flags.
        new Thread(new Runnable() {
            @Override
            public void run() {
                switch (SpHelpUtils.getPrintType()) {
                    case "1"://usb
                        InitPrintUtil.getUSBInstance();
                        break;
                    case "2"://bt
                        InitPrintUtil.getBTInstance();
                        break;
                }

                beginBlodText();
                printHead();
                String powerqr = "交班单";
                // Padding uses the first character of the 3-character title: 2 bytes, so 14
                // spaces.
                String space = getSpaceInfo(powerqr.substring(0, 1), 16);
                ZQInitPrintUtil.getInstance().printText(space + powerqr + "\r\n");
                endBlodText();
                ZQInitPrintUtil.getInstance().printText("\r\n");
                String datetime = new Date().toLocaleString();
                printTitleInfo();
                ZQInitPrintUtil.getInstance().printText("交班流水:" + flowno + "\r\n");
                ZQInitPrintUtil.getInstance().printText("收银员:" + sdb.getOpername() + "\r\n");
                ZQInitPrintUtil.getInstance().printText("收银机号:" + SpHelpUtils.getCurrentMachNo() + "\r\n");
                ZQInitPrintUtil.getInstance().printText("登录时间:" + sdb.getLogintime() + "\r\n");
                ZQInitPrintUtil.getInstance().printText("交班时间:" + sdb.getLogouttime() + "\r\n");
                ZQInitPrintUtil.getInstance().printText("当班金额:" + sdb.getDutyamt() + "\r\n");
                ZQInitPrintUtil.getInstance().printText("交易笔数:" + sdb.getSalecnt() + "\r\n");
                ZQInitPrintUtil.getInstance().printText("退货笔数:" + sdb.getReturncnt() + "\r\n");
                ZQInitPrintUtil.getInstance().printText("退货金额:" + sdb.getReturnamt() + "\r\n");
                // The mid-shift withdrawal is read once and reused both for its own line and to
                // reduce cash due in the sales section.
                double halfdraw = sdb.getHalfdraw();//中途提款
                ZQInitPrintUtil.getInstance().printText("中途提款:" + halfdraw + "\r\n");
                ZQInitPrintUtil.getInstance().printText("款项         收款金额   应交金额\r\n");
                ZQInitPrintUtil.getInstance().printText("--------------------------------\r\n");
                // Each section is skipped when its list is null or empty, so an empty section
                // prints neither its blank line nor its heading.
                if (xiaofeiBeanlst != null && xiaofeiBeanlst.size() > 0) {
                    ZQInitPrintUtil.getInstance().printText("\r\n");
                    ZQInitPrintUtil.getInstance().printText("消费:" + "\r\n");
                    for (CollectionStatisticsBean temp : xiaofeiBeanlst) {
                        // Rows are the pay name padded to 16 bytes, then the collected amount
                        // padded to 10, then the amount due.
                        String style = getSpaceInfo(temp.getPayName(), 16);
                        String value = getSpaceInfo(temp.getCollectionAmt() + "", 10);
                        double jiaokuang = 0;
                        // In the sales section, cash due is the cash collected minus the
                        // withdrawal. With 500 cash and 100 withdrawn, it prints 400. Non-cash
                        // rows print 0 as due.
                        if ("现金".equals(temp.getPayName())) {
                            jiaokuang = CalcUtils.sub(Double.valueOf(temp.getCollectionAmt()), Double.valueOf(halfdraw));
                        }
                        ZQInitPrintUtil.getInstance().printText(temp.getPayName() + style + temp.getCollectionAmt() + value + jiaokuang + "\r\n");
                    }
                }

                if (chziBeanlst != null && chziBeanlst.size() > 0) {
                    ZQInitPrintUtil.getInstance().printText("\r\n");
                    ZQInitPrintUtil.getInstance().printText("会员充值:" + "\r\n");
                    for (CollectionStatisticsBean temp : chziBeanlst) {
                        String style = getSpaceInfo(temp.getPayName(), 16);
                        String value = getSpaceInfo(temp.getCollectionAmt() + "", 10);
                        double yingkui = 0;
                        // In the recharge, card-issue, card-return and timecard sections, cash due
                        // equals cash collected and every other pay method prints 0.
                        if ("现金".equals(temp.getPayName())) {
                            yingkui = temp.getCollectionAmt();
                        }
                        ZQInitPrintUtil.getInstance().printText(temp.getPayName() + style + temp.getCollectionAmt() + value + yingkui + "\r\n");
                    }
                }

                if (hykBeanlst != null && hykBeanlst.size() > 0) {
                    ZQInitPrintUtil.getInstance().printText("\r\n");
                    ZQInitPrintUtil.getInstance().printText("会员发卡:" + "\r\n");
                    for (CollectionStatisticsBean temp : hykBeanlst) {
                        String style = getSpaceInfo(temp.getPayName(), 16);
                        String value = getSpaceInfo(temp.getCollectionAmt() + "", 10);
                        double yingkui = 0;
                        if ("现金".equals(temp.getPayName())) {
                            yingkui = temp.getCollectionAmt();
                        }
                        ZQInitPrintUtil.getInstance().printText(temp.getPayName() + style + temp.getCollectionAmt() + value + yingkui + "\r\n");
                    }
                }

                if (hystBeanlst != null && hystBeanlst.size() > 0) {
                    ZQInitPrintUtil.getInstance().printText("\r\n");
                    ZQInitPrintUtil.getInstance().printText("会员退卡:" + "\r\n");
                    for (CollectionStatisticsBean temp : hystBeanlst) {
                        String style = getSpaceInfo(temp.getPayName(), 16);
                        String value = getSpaceInfo(temp.getCollectionAmt() + "", 10);
                        double yingkui = 0;
                        if ("现金".equals(temp.getPayName())) {
                            yingkui = temp.getCollectionAmt();
                        }
                        ZQInitPrintUtil.getInstance().printText(temp.getPayName() + style + temp.getCollectionAmt() + value + yingkui + "\r\n");
                    }
                }
                if (hyglBeanlst != null && hyglBeanlst.size() > 0) {
                    ZQInitPrintUtil.getInstance().printText("\r\n");
                    ZQInitPrintUtil.getInstance().printText("会员购买次卡:" + "\r\n");
                    for (CollectionStatisticsBean temp : hyglBeanlst) {
                        String style = getSpaceInfo(temp.getPayName(), 16);
                        String value = getSpaceInfo(temp.getCollectionAmt() + "", 10);
                        double yingkui = 0;
                        if ("现金".equals(temp.getPayName())) {
                            yingkui = temp.getCollectionAmt();
                        }
                        ZQInitPrintUtil.getInstance().printText(temp.getPayName() + style + temp.getCollectionAmt() + value + yingkui + "\r\n");
                    }
                }

                // Sale details are printed only when "print_sale_submit_flag" is true and the list
                // has rows. Each row shows name, qty, rrprice and rramt.
                if ((boolean) SharedPreferencesUtils.get("print_sale_submit_flag", false)) {
                    if (saleBeanList != null && saleBeanList.size() > 0) {
                        ZQInitPrintUtil.getInstance().printText("--------------------------------\r\n");
                        ZQInitPrintUtil.getInstance().printText("品名      数量    单价    金额\r\n");
                        for (TSaleDetailAddCode temp : saleBeanList) {
                            // The name column here is 12 bytes and the two numeric columns 10
                            // each, so a 12-byte name plus two 10-byte fields uses 32 bytes before
                            // the amount.
                            String style = getSpaceInfo(temp.getProductname(), 12);
                            String style1 = getSpaceInfo(temp.getQty() + "", 10);
                            String style2 = getSpaceInfo(temp.getRrprice() + "", 10);
                            ZQInitPrintUtil.getInstance().printText(temp.getProductname() + style + temp.getQty() + style1 + temp.getRrprice() + style2 + temp.getRramt() + "\r\n");
                        }
                    }
                }

                // Category totals are printed only when "print_category_submit_flag" is true and
                // the list has rows.
                if ((boolean) SharedPreferencesUtils.get("print_category_submit_flag", false)) {
                    if (categoryBeanList != null && categoryBeanList.size() > 0) {
                        ZQInitPrintUtil.getInstance().printText("--------------------------------\r\n");
                        ZQInitPrintUtil.getInstance().printText("类名    数量    金额    原价合计\r\n");
                        for (TSaleDetailAddCode temp : categoryBeanList) {
                            String style = getSpaceInfo(temp.getTypename(), 12);
                            String style1 = getSpaceInfo(temp.getQty() + "", 10);
                            String style2 = getSpaceInfo(temp.getRramt() + "", 10);
                            // Category rows print typename, qty, rramt and then rrprice, matching
                            // the header order of name, quantity, amount and original total.
                            ZQInitPrintUtil.getInstance().printText(temp.getTypename() + style + temp.getQty() + style1 + temp.getRramt() + style2 + temp.getRrprice() + "\r\n");
                        }
                    }
                }

                ZQInitPrintUtil.getInstance().printText("\r\n");
                // The three closing totals are printed as SubmitDataBean supplies them. Nothing is
                // summed from the section lists.
                ZQInitPrintUtil.getInstance().printText("收款合计: " + sdb.getSaleamt() + "\r\n");
                ZQInitPrintUtil.getInstance().printText("应交合计: " + sdb.getPayableamt() + "\r\n");
                ZQInitPrintUtil.getInstance().printText("交班金额: " + sdb.getPayamt() + "\r\n");
                ZQInitPrintUtil.getInstance().printText("--------------------------------\r\n");
                ZQInitPrintUtil.getInstance().printText("结束" + "\r\n");
                printFootInfo();
                ZQInitPrintUtil.getInstance().printText("\r\n");
                ZQInitPrintUtil.getInstance().printText("\r\n");
                ZQInitPrintUtil.getInstance().printText("\r\n");
                ZQInitPrintUtil.getInstance().cutPaper();
            }

        }).start();
    }

    /**
     * 历史交班单
     */
    public static void printHistorySubmitBill(SubmitDataBean sdb, List<SubmitDataBean> list1, List<SubmitDataBean> list2, List<SubmitDataBean> list3, List<SubmitDataBean> list4, List<SubmitDataBean> list5) {
        // Reprints a past handover bill from stored SubmitDataBean rows, one list per section. It
        // uses the same layout as printSubmitBill but takes the flow number from the bean and has
        // no detail or category sections.
        new Thread(new Runnable() {
            @Override
            public void run() {
                switch (SpHelpUtils.getPrintType()) {
                    case "1"://usb
                        InitPrintUtil.getUSBInstance();
                        break;
                    case "2"://bt
                        InitPrintUtil.getBTInstance();
                        break;
                }

                beginBlodText();
                printHead();
                String powerqr = "交班单";
                // Same padding as the live handover title: 14 spaces before the 3-character title.
                String space = getSpaceInfo(powerqr.substring(0, 1), 16);
                ZQInitPrintUtil.getInstance().printText(space + powerqr + "\r\n");
                endBlodText();
                ZQInitPrintUtil.getInstance().printText("\r\n");
                String datetime = new Date().toLocaleString();
                printTitleInfo();
                ZQInitPrintUtil.getInstance().printText("交班流水:" + sdb.getFlowno() + "\r\n");
                ZQInitPrintUtil.getInstance().printText("收银员:" + sdb.getOpername() + "\r\n");
                ZQInitPrintUtil.getInstance().printText("收银机号:" + SpHelpUtils.getCurrentMachNo() + "\r\n");
                ZQInitPrintUtil.getInstance().printText("登录时间:" + sdb.getLogintime() + "\r\n");
                ZQInitPrintUtil.getInstance().printText("交班时间:" + sdb.getLogouttime() + "\r\n");
                ZQInitPrintUtil.getInstance().printText("当班金额:" + sdb.getDutyamt() + "\r\n");
                ZQInitPrintUtil.getInstance().printText("交易笔数:" + sdb.getSalecnt() + "\r\n");
                ZQInitPrintUtil.getInstance().printText("退货笔数:" + sdb.getReturncnt() + "\r\n");
                ZQInitPrintUtil.getInstance().printText("退货金额:" + sdb.getReturnamt() + "\r\n");
                ZQInitPrintUtil.getInstance().printText("中途提款:" + sdb.getHalfdraw() + "\r\n");
                ZQInitPrintUtil.getInstance().printText("款项         收款金额   应交金额\r\n");
                ZQInitPrintUtil.getInstance().printText("--------------------------------\r\n");
                // Sections are skipped when their list is null or empty, in the same order as the
                // live bill: sales, recharge, card issue, card return, timecard purchase.
                if (list1 != null && list1.size() > 0) {
                    ZQInitPrintUtil.getInstance().printText("\r\n");
                    ZQInitPrintUtil.getInstance().printText("消费:" + "\r\n");
                    for (SubmitDataBean temp : list1) {
                        String style = getSpaceInfo(temp.getPayway(), 16);
                        String value = getSpaceInfo(temp.getPayamt() + "", 10);
                        double yingkui = 0;
                        // Cash is recognised here by pay-way id "01" rather than by pay name. Its
                        // due amount equals its paid amount even in the sales section, so the
                        // withdrawal is not subtracted on the history bill.
                        if ("01".equals(temp.getPaywayid())) {
                            yingkui = temp.getPayamt();
                        }
                        ZQInitPrintUtil.getInstance().printText(temp.getPayway() + style + temp.getPayamt() + value + yingkui + "\r\n");
                    }
                }

                if (list2 != null && list2.size() > 0) {
                    ZQInitPrintUtil.getInstance().printText("\r\n");
                    ZQInitPrintUtil.getInstance().printText("会员充值:" + "\r\n");
                    for (SubmitDataBean temp : list2) {
                        String style = getSpaceInfo(temp.getPayway(), 16);
                        String value = getSpaceInfo(temp.getPayamt() + "", 10);
                        double yingkui = 0;
                        if ("01".equals(temp.getPaywayid())) {
                            yingkui = temp.getPayamt();
                        }
                        ZQInitPrintUtil.getInstance().printText(temp.getPayway() + style + temp.getPayamt() + value + yingkui + "\r\n");
                    }
                }


                if (list3 != null && list3.size() > 0) {
                    ZQInitPrintUtil.getInstance().printText("\r\n");
                    ZQInitPrintUtil.getInstance().printText("会员发卡:" + "\r\n");
                    for (SubmitDataBean temp : list3) {
                        String style = getSpaceInfo(temp.getPayway(), 16);
                        String value = getSpaceInfo(temp.getPayamt() + "", 10);
                        double yingkui = 0;
                        if ("01".equals(temp.getPaywayid())) {
                            yingkui = temp.getPayamt();
                        }
                        ZQInitPrintUtil.getInstance().printText(temp.getPayway() + style + temp.getPayamt() + value + yingkui + "\r\n");
                    }
                }


                if (list4 != null && list4.size() > 0) {
                    ZQInitPrintUtil.getInstance().printText("\r\n");
                    ZQInitPrintUtil.getInstance().printText("会员退卡:" + "\r\n");
                    for (SubmitDataBean temp : list4) {
                        String style = getSpaceInfo(temp.getPayway(), 16);
                        String value = getSpaceInfo(temp.getPayamt() + "", 10);
                        double yingkui = 0;
                        if ("01".equals(temp.getPaywayid())) {
                            yingkui = temp.getPayamt();
                        }
                        ZQInitPrintUtil.getInstance().printText(temp.getPayway() + style + temp.getPayamt() + value + yingkui + "\r\n");
                    }
                }

                if (list5 != null && list5.size() > 0) {
                    ZQInitPrintUtil.getInstance().printText("\r\n");
                    ZQInitPrintUtil.getInstance().printText("会员购买次卡:" + "\r\n");
                    for (SubmitDataBean temp : list5) {
                        String style = getSpaceInfo(temp.getPayway(), 16);
                        String value = getSpaceInfo(temp.getPayamt() + "", 10);
                        double yingkui = 0;
                        if ("01".equals(temp.getPaywayid())) {
                            yingkui = temp.getPayamt();
                        }
                        ZQInitPrintUtil.getInstance().printText(temp.getPayway() + style + temp.getPayamt() + value + yingkui + "\r\n");
                    }
                }

                // The history bill prints the collected total and the handover amount, but has no
                // payable total line.
                ZQInitPrintUtil.getInstance().printText("\r\n");
                ZQInitPrintUtil.getInstance().printText("收款合计: " + sdb.getSaleamt() + "\r\n");
                ZQInitPrintUtil.getInstance().printText("交班金额: " + sdb.getPayamt() + "\r\n");
                ZQInitPrintUtil.getInstance().printText("--------------------------------\r\n");
                ZQInitPrintUtil.getInstance().printText("结束" + "\r\n");
                printFootInfo();
                ZQInitPrintUtil.getInstance().printText("\r\n");
                ZQInitPrintUtil.getInstance().printText("\r\n");
                ZQInitPrintUtil.getInstance().printText("\r\n");
                ZQInitPrintUtil.getInstance().cutPaper();

            }
        }).start();
    }

    /**
     * Returns the spaces needed to pad text to a width measured in GB2312 bytes. For example,
     * "12.5" is 4 bytes, so width 6 gives 2 spaces and "会员" is 4 bytes, so width 16 gives 12. Text
     * wider than the width yields an empty string, since the loop never runs for a negative count.
     */
    public static String getSpaceInfo(String powerqr, int space) {
        String spaceInfo = "";
        // A null input is treated as an empty string, so a missing code or name gets the full
        // width of spaces.
        if (powerqr == null) {
            powerqr = "";
        }
        byte[] bytes = null;
        // If the encoding is not supported, the error is logged and bytes stays null, which makes
        // the result an empty string.
        try {
            bytes = powerqr.getBytes(encoding);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            LogUtils.i("报错: " + e.getMessage());
            Log.i("报错：", e.getMessage());
        }
        int kong = 0;
        if (bytes != null) {
            kong = space - bytes.length;
        }
        // Builds the result one space at a time. This is fine for the small widths used here, at
        // most 20.
        for (int e = 0; e < kong; e++) {
            spaceInfo += " ";
        }
        return spaceInfo;
    }

    /**
     * Prints the completed sale or return ticket without blocking the UI. The builder runs on the
     * RxJava io scheduler and the result is delivered to the main thread. The subscription is tied
     * to the activity's DESTROY event, so a destroyed screen no longer receives the result, and
     * success or failure is only logged. This path does not open the USB or Bluetooth connection
     * itself, so a connection must already be in place.
     */
    public static void printSellFlow(BaseActivity baseActivity, String billno, String billid, String tableno, String billMoney, String getMoney, String returnMoney, String wipezeroMoney, String saleFlag,
                                     MemberBean memberBean, List<SaleDetailBean> saleDetailBeans, List<SalePayWayBean> payWayList, String memo, String disAmount, boolean practiceSaleFlag) {
        Observable.create((ObservableEmitter<String> e) -> {
            // Any exception thrown by the builder ends the stream with an error, so onNext is
            // never reached and onFailure logs the failure.
            setPrintInfoForSellFlow(billno, billid, tableno, saleDetailBeans, billMoney, returnMoney, wipezeroMoney, getMoney, memberBean,
                    saleFlag, payWayList, memo, disAmount, practiceSaleFlag);
            e.onNext("1");
            e.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(baseActivity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ByCloudObserver<String>() {
                    // The emitted value is a fixed marker; only its arrival matters.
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


    /**
     * Prints a takeout order on the io scheduler, bound to the activity lifecycle like
     * printSellFlow. Its builder opens the configured connection itself.
     */
    public static void printTakeOutOrder58(BaseActivity baseActivity, String type, TackoutOrderBean bean) {
        Observable.create((ObservableEmitter<String> e) -> {
            setPrintInfoForTakeOutOrder58(type, bean);
            e.onNext("1");
            e.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(baseActivity.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new ByCloudObserver<String>() {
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

    /**
     * Builds the sale or return ticket line by line. Amount strings are parsed with
     * Double.parseDouble, so disamt, getMoney and returnMoney must be numeric. normalBeanList and
     * payWayList must not be null, since their sizes are read directly.
     */
    private static void setPrintInfoForSellFlow(String billno, String billid, String tableno,
                                                List<SaleDetailBean> normalBeanList, String billMoney, String returnMoney, String wipezeroMoney,
                                                String getMoney, MemberBean memberBean, String saleFlag,
                                                List<SalePayWayBean> payWayList, String memo, String disamt, boolean practiceSaleFlag) {
        // Holding the class monitor keeps two sale tickets from mixing their lines on the shared
        // printer. setPrintInfoForTakeOutOrder58 is a static synchronized method and takes the
        // same monitor, so takeout and sale tickets also wait for each other.
        synchronized (ZQPrintUtils_58.class) {
            beginBlodText();
            printHead();
            String powerqr = "";
            // SaleFlag "2" always prints the return title; otherwise the practice flag chooses
            // between the practice and normal sales titles.
            if ("2".equals(saleFlag)) {
                powerqr = "退货凭证";
            } else {
                if (practiceSaleFlag) {
                    powerqr = "收银小票(练习收银)";
                } else {
                    powerqr = "收银小票";
                }
            }

            // For the normal 4-character sales title, the first 2 characters give 4 bytes, so 12
            // spaces. The longer practice title is centred the same way from its first half.
            String space = getSpaceInfo(powerqr.substring(0, (powerqr.length() / 2)), 16);
            ZQInitPrintUtil.getInstance().printText(space + powerqr + "\r\n");

            // The table number line is added only for the two product editions stored under
            // "current_version", and it is printed while the title style is still active.
            String current_version = (String) SharedPreferencesUtils.get("current_version", "");
            if ("奶茶".equals(current_version) || "烘焙".equals(current_version)) {//奶茶、烘焙
                ZQInitPrintUtil.getInstance().printText("台号：" + tableno + "\r\n");
            }
            // Style, alignment and size are reset before the title lines so the body prints with
            // style 0.
            endBlodText();
            ZQInitPrintUtil.getInstance().printLine(1);
            printTitleInfo();
            ZQInitPrintUtil.getInstance().printText("机号:" + SpHelpUtils.getCurrentMachNo() + "      收银员:" + SpHelpUtils.getCurrentUserName() + "\r\n");
            ZQInitPrintUtil.getInstance().printText("单号:" + billno + "\r\n");
            ZQInitPrintUtil.getInstance().printText("--------------------------------\r\n");
            String tag = "序号 名称/条码  数量  单价  小计";
            ZQInitPrintUtil.getInstance().printText(tag + "\r\n");
            ZQInitPrintUtil.getInstance().printText("--------------------------------\r\n");
            double sum_add_pointused = 0;

            double sum_sell_price = 0;
            if (normalBeanList != null) {
                for (int j = 0; j < normalBeanList.size(); j++) {
                    sum_add_pointused += normalBeanList.get(j).getAddpoint();
                    // The original price total is qty times sellprice summed over rows. Two rows
                    // of 2 × 5.0 and 1 × 3.0 give 13.0, printed later as the original price.
                    sum_sell_price += normalBeanList.get(j).getQty() * normalBeanList.get(j).getSellprice();
                    String book_name = normalBeanList.get(j).getProductname();
                    String product_no = normalBeanList.get(j).getProductcode();
                    String space1 = getSpaceInfo(normalBeanList.get(j).getProductcode(), 14);
                    String proCount = normalBeanList.get(j).getQty() + "";
                    String space2 = getSpaceInfo(proCount, 6);
                    String unit_price = normalBeanList.get(j).getRrprice() + "";
                    String space3 = getSpaceInfo(unit_price, 6);
                    String totle = normalBeanList.get(j).getRramt() + "";
                    // Unlike the reprint, the subtotal gets its own padding computed from its own
                    // text.
                    String space4 = getSpaceInfo(totle, 6);
                    // Colour and size are printed only in the colour-size edition and only for
                    // rows with a positive colorsizeflag, using the same four null combinations as
                    // the reprint.
                    if (ToolsUtils.isColorSizeVersion() && normalBeanList.get(j).getColorsizeflag() > 0) {
                        if (normalBeanList.get(j).getColorname() == null && normalBeanList.get(j).getSizename() == null) {
                            ZQInitPrintUtil.getInstance().printText(j + 1 + ". " + book_name + "\n" + space1 + product_no + space2 + proCount + space3 + unit_price + space4 + totle + "\r\n");
                        } else if (normalBeanList.get(j).getColorname() != null && normalBeanList.get(j).getSizename() != null) {
                            ZQInitPrintUtil.getInstance().printText(j + 1 + ". " + book_name + "\n" + space1 + product_no + space2 + proCount + space3 + unit_price + space4 + totle + "\r\n" + "颜色:" + normalBeanList.get(j).getColorname() + "    尺码:" + normalBeanList.get(j).getSizename() + "\r\n");
                        } else if (normalBeanList.get(j).getColorname() == null && normalBeanList.get(j).getSizename() != null) {
                            ZQInitPrintUtil.getInstance().printText(j + 1 + ". " + book_name + "\n" + space1 + product_no + space2 + proCount + space3 + unit_price + space4 + totle + "\r\n" + "尺码:" + normalBeanList.get(j).getSizename() + "\r\n");
                        } else if (normalBeanList.get(j).getColorname() != null && normalBeanList.get(j).getSizename() == null) {
                            ZQInitPrintUtil.getInstance().printText(j + 1 + ". " + book_name + "\n" + space1 + product_no + space2 + proCount + space3 + unit_price + space4 + totle + "\r\n" + "颜色:" + normalBeanList.get(j).getColorname() + "\r\n");
                        }
                    } else {
                        ZQInitPrintUtil.getInstance().printText(j + 1 + ". " + book_name + "\n" + space1 + product_no + space2 + proCount + space3 + unit_price + space4 + totle + "\r\n");
                    }

                }
            }
            // Summed quantity for the 总数量 line; the row count is printed separately as 总件数.
            int total = 0;
            if (normalBeanList != null) {
                for (SaleDetailBean bt : normalBeanList) {
                    total += bt.getQty();
                }
            }
            ZQInitPrintUtil.getInstance().printText("--------------------------------\r\n");
            String str5 = "总件数:" + normalBeanList.size();
            String space5 = getSpaceInfo(str5, 18);
            ZQInitPrintUtil.getInstance().printText(str5 + space5 + "总金额:" + billMoney + "\r\n");

            String str6 = "总数量:" + total;
            String space6 = getSpaceInfo(str6, 18);
            // Padding after the rounding-off text is computed from that exact text, so the
            // discount that follows starts 18 bytes in when the text fits.
            String spaceWipe = getSpaceInfo("抹零:" + wipezeroMoney, 18);
            // The discount starts as disamt minus net paid, where net paid is getMoney minus
            // returnMoney. With disamt 100, received 100 and change 15, net paid is 85 and the
            // discount is 15.
            double disAmount = CalcUtils.sub(Double.parseDouble(disamt), CalcUtils.sub(Double.parseDouble(getMoney), Double.parseDouble(returnMoney)));
            if (SpHelpUtils.getPrintDisPriceSetFlag()) {
                ZQInitPrintUtil.getInstance().printText(str6 + space6 + "原价:" + CalcUtils.add(0.0, sum_sell_price) + "\r\n");
                // When rounding mode is off, the absolute amount of the first "抹零" pay entry is
                // also subtracted. A −0.5 entry turns a discount of 15 into 14.5. Only the first
                // matching entry counts because the loop breaks.
                if (!SpHelpUtils.getRoundMoneyWay()) {
                    double sell_amount = 0;
                    for (SalePayWayBean bt : payWayList) {
                        String title1 = bt.getPayname();
                        if ("抹零".equals(title1)) {
                            sell_amount = Math.abs(bt.getPayamt());
                            break;
                        }
                    }
                    disAmount = CalcUtils.sub(disAmount, sell_amount);
                }
                // With the discount-display setting on, the original price goes on the quantity
                // line and the rounding-off amount shares a line with the discount. With it off,
                // the rounding-off amount goes on the quantity line and no discount is shown.
                ZQInitPrintUtil.getInstance().printLineText("抹零:" + wipezeroMoney + spaceWipe + "优惠额:" + disAmount);
            } else {
                ZQInitPrintUtil.getInstance().printLineText(str6 + space6 + "抹零:" + wipezeroMoney);
            }
            String str7 = "实收金额:" + getMoney;
            String space7 = getSpaceInfo(str7, 18);
            // Returns use the refund label instead of the received label. Both labels are four
            // characters, so the padding computed from str7 fits either line.
            if ("2".equals(saleFlag)) {
                ZQInitPrintUtil.getInstance().printLineText("实退金额:" + getMoney + space7 + "找零金额:" + returnMoney);
            } else {
                ZQInitPrintUtil.getInstance().printLineText(str7 + space7 + "找零金额:" + returnMoney);
            }
            // The salesperson comes from the first row only and is printed only when non-empty. An
            // empty detail list skips the block.
            if (normalBeanList.size() > 0) {
                String sells = "";
                if (TextUtils.isEmpty(normalBeanList.get(0).getSalesname())) {
                    sells = "";
                } else {
                    sells = normalBeanList.get(0).getSalesname();
                }
                if (!TextUtils.isEmpty(sells)) {
                    ZQInitPrintUtil.getInstance().printLineText("营业员:" + sells);
                }
            }
            // The member-card amount is captured while listing pay methods and later adjusts the
            // printed card balance.
            double current_vip_card_cost = 0;
            if (payWayList.size() > 1) {
                ZQInitPrintUtil.getInstance().printLineText("支付方式:");
                for (SalePayWayBean salePayWayBean : payWayList) {
                    if (salePayWayBean.getPayname().equals("会员卡")) {
                        // With several methods, the card amount is taken as an absolute value and
                        // negated for returns. If several card entries exist, the last one wins.
                        current_vip_card_cost = Math.abs(salePayWayBean.getPayamt());
                        if (saleFlag.equals("2")) {
                            current_vip_card_cost = 0 - current_vip_card_cost;
                        }
                    }
                    ZQInitPrintUtil.getInstance().printLineText("        " + salePayWayBean.getPayname() + "  " + salePayWayBean.getPayamt());
                }
            } else {
                // With one method, its name and amount share a line. An empty list prints no pay
                // line, and the card amount stays 0.
                if (CollectionUtils.isNotEmpty(payWayList)) {
                    SalePayWayBean salePayWayBean = payWayList.get(0);
                    if ("会员卡".equals(salePayWayBean.getPayname())) {
                        current_vip_card_cost = salePayWayBean.getPayamt();
                    }
                    ZQInitPrintUtil.getInstance().printLineText("支付方式:" + salePayWayBean.getPayname() + "  " + salePayWayBean.getPayamt());
                }
                // In the single-method case the raw amount is used, without abs, before negating
                // for returns.
                if (saleFlag.equals("2")) {
                    current_vip_card_cost = 0 - current_vip_card_cost;
                }
            }
            // The member block derives balances from the bean plus this sale. Points are forced
            // positive, then negated for returns, as on the reprint.
            if (memberBean != null) {
                String newPhone = UIUtils.protectPrivacy(memberBean.getVipno());
                if (sum_add_pointused < 0) {
                    sum_add_pointused = -sum_add_pointused;
                }
                if (saleFlag.equals("2")) {
                    sum_add_pointused = -sum_add_pointused;
                }
                ZQInitPrintUtil.getInstance().printLineText("会员卡号:" + memberBean.getVipname() + "(" + newPhone + ")");
                // For a return, the card balance is nowmoney plus the negated card amount. For a
                // sale it is nowmoney minus the card amount, so with 100 on the card and 30 paid
                // by card, a sale prints 70.
                if (saleFlag.equals("2")) {
                    ZQInitPrintUtil.getInstance().printLineText("储卡余额:" + CalcUtils.add(memberBean.getNowmoney(), current_vip_card_cost));
                } else {
                    ZQInitPrintUtil.getInstance().printLineText("储卡余额:" + CalcUtils.sub(memberBean.getNowmoney(), current_vip_card_cost));
                }
                // Accumulated points are nowpoint plus this ticket's signed points sum. 200 points
                // plus 12 earned prints 212; a return of 12 prints 188.
                ZQInitPrintUtil.getInstance().printLineText("累计积分:" + CalcUtils.add(memberBean.getNowpoint(), sum_add_pointused));
                ZQInitPrintUtil.getInstance().printLineText("本次消费:" + CalcUtils.sub(Double.parseDouble(getMoney), Double.parseDouble(returnMoney)));
                ZQInitPrintUtil.getInstance().printLineText("本次积分:" + CalcUtils.add(0.0, sum_add_pointused));
            }
            // The memo is printed only when non-empty. In the smart-trade edition it is wrapped in
            // font style 2.
            if (!TextUtils.isEmpty(memo)) {
                if (SpHelpUtils.isSmartTradeVersion()) {
                    beginBlodText();
                    ZQInitPrintUtil.getInstance().printLineText("备注:" + memo + "\r\n");
                    endBlodText();
                } else {
                    ZQInitPrintUtil.getInstance().printLineText("备注:" + memo + "\r\n");
                }
            }
            // The printed time is the current time at printing, not the sale's stored creation
            // time.
            ZQInitPrintUtil.getInstance().printLineText("时间:" + TimeUtils.getTimeByFormat(System.currentTimeMillis(), TimeUtils.yyyy_MM_dd_HH_mm_ss) + "\r\n");

            ZQInitPrintUtil.getInstance().printLine(1);
            ZQInitPrintUtil.getInstance().printLineText("谢谢惠顾");
            // Three feed lines come before cutPaper. No QR block or footer text is printed on this
            // path.
            ZQInitPrintUtil.getInstance().printLine(3);
            ZQInitPrintUtil.getInstance().cutPaper();
        }
    }

    //外卖订单58
    private synchronized static void setPrintInfoForTakeOutOrder58(String
                                                                           printName, TackoutOrderBean bean) {
        // Builds a takeout order ticket. It opens the configured connection itself, then prints
        // the order number title, items, fees, discounts, totals, contact details and a wrapped
        // delivery address. The method is static synchronized, so it holds the class monitor and
        // cannot overlap setPrintInfoForSellFlow.
        String print_type = SpHelpUtils.getPrintType();
        switch (print_type) {
            case "1"://usb
                InitPrintUtil.getUSBInstance();
                break;
            case "2"://bt
                InitPrintUtil.getBTInstance();
                break;
        }

        beginBlodText();
        printHead();
        // The title joins the platform name passed as printName with the order's sort number. Half
        // the title's characters are used for padding, as with the other titles.
        String powerqr = printName + "订单#" + bean.getSort();
        String space = getSpaceInfo(powerqr.substring(0, (powerqr.length() / 2)), 16);
        ZQInitPrintUtil.getInstance().printText(space + powerqr + "\r\n");
        endBlodText();
        ZQInitPrintUtil.getInstance().printText("\r\n");
        printTitleInfo();
        ZQInitPrintUtil.getInstance().printText("机号:" + SpHelpUtils.getCurrentMachNo() + "      收银员:" + SpHelpUtils.getCurrentUserName() + "\r\n");
        ZQInitPrintUtil.getInstance().printText("下单时间:" + bean.getOrdercreatetime() + "\r\n");
        ZQInitPrintUtil.getInstance().printText("订单流水号:" + bean.getOrderview() + "\r\n");
        ZQInitPrintUtil.getInstance().printText("--------------------------------\r\n");
        String tag = "序号 名称/条码  数量  单价  小计";
        ZQInitPrintUtil.getInstance().printText(tag + "\r\n");
        ZQInitPrintUtil.getInstance().printText("--------------------------------\r\n");
        // Items print in the two-line layout used for sales. A null detail list prints the table
        // header with no rows.
        List<OrderDetail> detail = bean.getDetail();
        if (detail != null) {
            for (int j = 0; j < detail.size(); j++) {
                OrderDetail item = detail.get(j);
                String book_name = item.getName();
                String product_no = item.getCode();
                String space1 = getSpaceInfo(item.getCode(), 14);
                String proCount = item.getQty() + "";
                String space2 = getSpaceInfo(proCount, 6);
                String unit_price = item.getPrice() + "";
                String space3 = getSpaceInfo(unit_price, 6);
                String totle = item.getTotal() + "";
                String space4 = getSpaceInfo(totle, 6);
                ZQInitPrintUtil.getInstance().printText(j + 1 + ". " + book_name + "\n" + space1 + product_no + space2 + proCount + space3 + unit_price + space4 + totle + "\r\n");
            }
        }
        ZQInitPrintUtil.getInstance().printText("--------------------------------\r\n");
        // Fee and discount lines pair two values per line. The padding after each first value is
        // computed from the same label and value text, so the second value starts 18 bytes in.
        String str6 = "餐盒费:" + bean.getPackageamt();
        String space6 = getSpaceInfo(str6, 18);
        String strFavour = "平台优惠:" + bean.getTakeoutfavour();
        String spaceFavour = getSpaceInfo(strFavour, 18);
        ZQInitPrintUtil.getInstance().printText("餐盒费:" + bean.getPackageamt() + space6 + "配送费:" + bean.getDeliverfee() + "\r\n");
        ZQInitPrintUtil.getInstance().printText("平台优惠:" + bean.getTakeoutfavour() + spaceFavour + "店铺优惠:" + bean.getShopfavour() + "\r\n");
        ZQInitPrintUtil.getInstance().printText("--------------------------------\r\n");
        // The padding is computed from the 实收金额 label with rramt, while the printed label is 合计金额.
        // Both labels are four characters, so the width matches.
        String str7 = "实收金额:" + bean.getRramt();
        String space7 = getSpaceInfo(str7, 18);
        ZQInitPrintUtil.getInstance().printText("合计金额:" + bean.getRramt() + space7 + "实收金额:" + bean.getRealamt() + "\r\n");
        ZQInitPrintUtil.getInstance().printText("--------------------------------\r\n");
        // The payment line repeats printName, the same text used in the title.
        ZQInitPrintUtil.getInstance().printText("付款方式:" + printName + "\r\n");
        // The memo is printed only when non-empty and uses font style 2 in the smart-trade
        // edition.
        if (!TextUtils.isEmpty(bean.getMemo())) {
            if (SpHelpUtils.isSmartTradeVersion()) {
                beginBlodText();
                ZQInitPrintUtil.getInstance().printText("备注:" + bean.getMemo() + "\r\n");
                endBlodText();
            } else {
                ZQInitPrintUtil.getInstance().printText("备注:" + bean.getMemo() + "\r\n");
            }
        }
        ZQInitPrintUtil.getInstance().printText("--------------------------------\r\n");
        ZQInitPrintUtil.getInstance().printText("联系人:" + bean.getCustomer() + "\r\n");
        ZQInitPrintUtil.getInstance().printText("手机号码:" + bean.getPhonelist() + "\r\n");
        ZQInitPrintUtil.getInstance().printText("--------------------------------\r\n");
        // The address is printed in font style 2 and split by SubByteString.getLineStrings at a
        // width of 30.
        beginBlodText();
        try {
            String data2 = "配送地址:" + bean.getAddress();
            String str_2x = SubByteString.getLineStrings(data2, 30);
            ZQInitPrintUtil.getInstance().printText(str_2x);
        } catch (Exception e) {
            // Any exception while building or printing the address is written to the error log,
            // and printing continues. A failure here drops the address but still produces the rest
            // of the ticket.
            WriteErrorLogUtils.writeErrorLog(e, "其他打印机-打印", e.getMessage(), "bug");
        }
        endBlodText();
        ZQInitPrintUtil.getInstance().printText("--------------------------------\r\n");
        ZQInitPrintUtil.getInstance().printText("时间:" + TimeUtils.getTimeByFormat(System.currentTimeMillis(), TimeUtils.yyyy_MM_dd_HH_mm_ss) + "\r\n");
        ZQInitPrintUtil.getInstance().printText("\r\n");
        ZQInitPrintUtil.getInstance().printText("谢谢惠顾" + "\r\n");
        printFootInfo();
        String qr_flag = (String) SharedPreferencesUtils.get("qr_flag", "0");
        String store_version_code = (String) SharedPreferencesUtils.get("store_verid", "");
        // The special-cased printer gets three blank text lines instead of printLine(3) before the
        // cut.
        if (!"群索".equals(SpHelpUtils.getPrinterName())) {
            ZQInitPrintUtil.getInstance().printLine(3);
        } else {
            ZQInitPrintUtil.getInstance().printText("\r\n");
            ZQInitPrintUtil.getInstance().printText("\r\n");
            ZQInitPrintUtil.getInstance().printText("\r\n");
        }
        ZQInitPrintUtil.getInstance().cutPaper();
    }


    /**
     * Sets font style 2 together with alignment 0 and size 0, and does nothing on the
     * special-cased printer. Because alignment and size are reset too, callers that call this
     * before printHead print the store name at size 0.
     */
    public static void beginBlodText() {
        if (!"群索".equals(SpHelpUtils.getPrinterName())) {
            ZQInitPrintUtil.getInstance().setAlignment(0);
            ZQInitPrintUtil.getInstance().setFontSize(0);
            ZQInitPrintUtil.getInstance().setFontStyle(2);
        }
    }

    /**
     * Restores font style 0 and also resets alignment and size to 0. Calling it after a title
     * clears any alignment 1 left by printHead's logo.
     */
    public static void endBlodText() {
        if (!"群索".equals(SpHelpUtils.getPrinterName())) {
            ZQInitPrintUtil.getInstance().setAlignment(0);
            ZQInitPrintUtil.getInstance().setFontSize(0);
            ZQInitPrintUtil.getInstance().setFontStyle(0);
        }
    }


    //预打印
    public static void printSellFlow_Pre(BaseActivity baseActivity, List<ProductBean> beans, String allMoney, boolean returnFlag, boolean guadan) {
        // Prints an unpaid order, either as a pre-printed bill or as a held-order slip. It runs on
        // the io scheduler, is bound to the activity's DESTROY event, and only logs the outcome.
        Observable.create((ObservableEmitter<String> e) -> {
            setPrintInfoForSellFlow_Pre(beans, allMoney, returnFlag, guadan);
            e.onNext("1");
            e.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(baseActivity.bindUntilEvent(ActivityEvent.DESTROY))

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

    /**
     * Builds the pre-print or held-order ticket from cart ProductBean rows. There is no bill
     * number, payment or member data. The discount line is fixed at zero.
     */
    private static void setPrintInfoForSellFlow_Pre(List<ProductBean> beans, String allMoney, boolean returnFlag, boolean guadan) {
        String print_type = SpHelpUtils.getPrintType();
        switch (print_type) {
            case "1"://usb
                InitPrintUtil.getUSBInstance();
                break;
            case "2"://bt
                InitPrintUtil.getBTInstance();
                break;
        }
        beginBlodText();
        printHead();
        String powerqr = "";
        // ReturnFlag picks the return or sales title, and guadan appends the held-order suffix to
        // either one.
        if (returnFlag) {
            powerqr = "退货凭证" + (guadan ? "(挂单)" : "");
        } else {
            powerqr = "收银小票" + (guadan ? "(挂单)" : "");
        }
        // For "收银小票" without the suffix, the first 2 characters give 4 bytes and 12 spaces. With
        // the suffix the title is longer, so its first half is wider and gets fewer spaces.
        String space = getSpaceInfo(powerqr.substring(0, (powerqr.length() / 2)), 16);
        ZQInitPrintUtil.getInstance().printText(space + powerqr + "\r\n");
        // endBlodText already does nothing on the special-cased printer, so this check leaves that
        // behaviour unchanged.
        if (!"群索".equals(SpHelpUtils.getPrinterName())) {
            endBlodText();
        }
        ZQInitPrintUtil.getInstance().printText("\r\n");
        String datetime = new Date().toLocaleString();
        printTitleInfo();
        ZQInitPrintUtil.getInstance().printText("机号:" + SpHelpUtils.getCurrentMachNo() + "      收银员:" + SpHelpUtils.getCurrentUserName() + "\r\n");
        ZQInitPrintUtil.getInstance().printText("--------------------------------\r\n");
        String tag = "序号 名称/条码  数量  单价  小计";
        ZQInitPrintUtil.getInstance().printText(tag + "\r\n");
        ZQInitPrintUtil.getInstance().printText("--------------------------------\r\n");
        if (beans != null) {
            for (int j = 0; j < beans.size(); j++) {
                String book_name = beans.get(j).getName();
                String product_no = beans.get(j).getBarcode();
                String space1 = getSpaceInfo(beans.get(j).getBarcode(), 14);
                String proCount = beans.get(j).getQty() + "";
                String space2 = getSpaceInfo(proCount, 6);
                String unit_price = beans.get(j).getUnitPrice() + "";
                String space3 = getSpaceInfo(unit_price, 6);
                String totle = beans.get(j).getFinalPrice() + "";
                String space4 = getSpaceInfo(totle, 6);
                // Colour and size lines are chosen by null checks alone. Unlike the finished sale
                // ticket, the colour-size edition flag is not consulted.
                if (beans.get(j).getColorname() == null && beans.get(j).getSizename() == null) {
                    ZQInitPrintUtil.getInstance().printText(j + 1 + ". " + book_name + "\n" + space1 + product_no + space2 + proCount + space3 + unit_price + space4 + totle + "\r\n");
                } else if (beans.get(j).getColorname() != null && beans.get(j).getSizename() != null) {
                    ZQInitPrintUtil.getInstance().printText(j + 1 + ". " + book_name + "\n" + space1 + product_no + space2 + proCount + space3 + unit_price + space4 + totle + "\r\n" + "颜色:" + beans.get(j).getColorname() + "    尺码:" + beans.get(j).getSizename() + "\r\n");
                } else if (beans.get(j).getColorname() == null && beans.get(j).getSizename() != null) {
                    ZQInitPrintUtil.getInstance().printText(j + 1 + ". " + book_name + "\n" + space1 + product_no + space2 + proCount + space3 + unit_price + space4 + totle + "\r\n" + "尺码:" + beans.get(j).getSizename() + "\r\n");
                } else if (beans.get(j).getColorname() != null && beans.get(j).getSizename() == null) {
                    ZQInitPrintUtil.getInstance().printText(j + 1 + ". " + book_name + "\n" + space1 + product_no + space2 + proCount + space3 + unit_price + space4 + totle + "\r\n" + "颜色:" + beans.get(j).getColorname() + "\r\n");
                }
            }
        }
        int total = 0;
        if (beans != null) {
            for (ProductBean bt : beans) {
                total += bt.getQty();
            }
        }
        ZQInitPrintUtil.getInstance().printText("--------------------------------\r\n");
        // Beans is read without a null check here, so a null list would fail even though the loops
        // above allow it.
        String str5 = "总件数:" + beans.size();
        String space5 = getSpaceInfo(str5, 18);
        ZQInitPrintUtil.getInstance().printText(str5 + space5 + "总金额:" + allMoney + "\r\n");
        String str6 = "总数量:" + total;
        String space6 = getSpaceInfo(str6, 18);
        // The discount literal is a double, so string concatenation prints "0.0", not "0.00".
        ZQInitPrintUtil.getInstance().printText(str6 + space6 + "优惠额:" + 0.00 + "\r\n");
        // The closing marker and time label depend on guadan: held-order slips print the hold time
        // and pre-prints print the pre-print time, both using the current time.
        if (guadan) {
            ZQInitPrintUtil.getInstance().printText("------------挂单小票-----------\r\n");
            ZQInitPrintUtil.getInstance().printText("挂单时间:" + TimeUtils.getTimeByFormat(System.currentTimeMillis(), TimeUtils.yyyy_MM_dd_HH_mm_ss) + "\r\n");
        } else {
            ZQInitPrintUtil.getInstance().printText("------------预打小票-----------\r\n");
            ZQInitPrintUtil.getInstance().printText("预打时间:" + TimeUtils.getTimeByFormat(System.currentTimeMillis(), TimeUtils.yyyy_MM_dd_HH_mm_ss) + "\r\n");
        }

        ZQInitPrintUtil.getInstance().printText("\r\n");
        ZQInitPrintUtil.getInstance().printText("谢谢惠顾" + "\r\n");
        printFootInfo();
        ZQInitPrintUtil.getInstance().printText("\r\n");
        ZQInitPrintUtil.getInstance().printText("\r\n");
        ZQInitPrintUtil.getInstance().printText("\r\n");
        ZQInitPrintUtil.getInstance().cutPaper();
    }

    //报损预打印
    public static void printBsPre(BreakageBillBean bean) {
        // Prints a breakage bill on the io scheduler. With no activity to bind to, the
        // subscription is not tied to a lifecycle and runs to completion even if the screen
        // closes.
        Observable.create((ObservableEmitter<String> e) -> {
            printBS(bean);
            e.onNext("1");
            e.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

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

    /**
     * Builds the breakage bill. Each row shows the stock quantity, the broken quantity and its
     * amount, and the summary totals the broken quantities and amounts.
     */
    private static void printBS(BreakageBillBean bean) {
        String print_type = SpHelpUtils.getPrintType();
        switch (print_type) {
            case "1"://usb
                InitPrintUtil.getUSBInstance();
                break;
            case "2"://bt
                InitPrintUtil.getBTInstance();
                break;
        }
        beginBlodText();
        printHead();
        String powerqr = "报损单";
        // Padding uses the first character of the 3-character title: 2 bytes, so 14 spaces.
        String space = getSpaceInfo(powerqr.substring(0, 1), 16);
        ZQInitPrintUtil.getInstance().printText(space + powerqr + "\r\n");
        if (!"群索".equals(SpHelpUtils.getPrinterName())) {
            endBlodText();
        }
        ZQInitPrintUtil.getInstance().printText("\r\n");
        String datetime = new Date().toLocaleString();
        printTitleInfo();
        ZQInitPrintUtil.getInstance().printText("业务单号:" + bean.getBillno() + "\r\n");
        ZQInitPrintUtil.getInstance().printText("报损门店:" + SpHelpUtils.getCurrentStoreName() + "\r\n");
        ZQInitPrintUtil.getInstance().printText("制单日期:" + bean.getCreatetime() + "\r\n");
        ZQInitPrintUtil.getInstance().printText("制单人:" + bean.getCreatename() + "\r\n");
        ZQInitPrintUtil.getInstance().printText("--------------------------------\r\n");
        ZQInitPrintUtil.getInstance().printText("名称/条码  数量  报损数  报损金额\r\n");
        ZQInitPrintUtil.getInstance().printText("--------------------------------\r\n");
        // Running totals of broken quantity and amount, printed in the summary line after the
        // rows.
        double sum_connt = 0;
        double sum_amount = 0;
        if (bean.getDetailList() != null) {
            for (int j = 0; j < bean.getDetailList().size(); j++) {
                // Each detail entry is cast to DetailListBean, so the list must hold only that
                // type.
                BreakageBillBean.DetailListBean detailBean = (BreakageBillBean.DetailListBean) bean.getDetailList().get(j);
                sum_connt += detailBean.getQty();
                sum_amount += detailBean.getAmt();
                String book_name = detailBean.getProductname();
                String product_no = detailBean.getProductcode();
                String space1 = getSpaceInfo(detailBean.getProductcode(), 14);
                // The quantity column shows stockqty and the breakage column shows qty, matching
                // the header's order.
                String proCount = detailBean.getStockqty() + "";
                String space2 = getSpaceInfo(proCount, 6);
                String unit_price = detailBean.getQty() + "";
                String space3 = getSpaceInfo(unit_price, 6);
                String totle = detailBean.getAmt() + "";
                String space4 = getSpaceInfo(totle, 6);
                // The product code starts the second row line, padded to 14 bytes. Each
                // following value is preceded by padding from its own text, filling 6 bytes.
                ZQInitPrintUtil.getInstance().printText(j + 1 + ". " + book_name + "(" + detailBean.getProductunit() + ")\n" + product_no + space1 + space2 + proCount + space3 + unit_price + space4 + totle + "\r\n");
            }
        }
        ZQInitPrintUtil.getInstance().printText("--------------------------------\r\n");
        // The padding after the summed quantity is sized from the row-count string rather than
        // from the printed text. getDetailList() must be non-null at this point.
        String str5 = "报损数量:" + bean.getDetailList().size();
        String space5 = getSpaceInfo(str5, 18);
        ZQInitPrintUtil.getInstance().printText("报损数量:" + sum_connt + space5 + "报损金额:" + sum_amount + "\r\n");
        ZQInitPrintUtil.getInstance().printText("打印日期:"
                + TimeUtils.getTimeByFormat(System.currentTimeMillis(), TimeUtils.yyyy_MM_dd_HH_mm_ss) + "\r\n");
        ZQInitPrintUtil.getInstance().printText("\r\n");

        printFootInfo();
        ZQInitPrintUtil.getInstance().printText("\r\n");
        ZQInitPrintUtil.getInstance().printText("\r\n");
        ZQInitPrintUtil.getInstance().printText("\r\n");
        ZQInitPrintUtil.getInstance().cutPaper();
    }


    //采购退货预打印
    public static void printCgPre(PurchaseBean.ListBean bean, PurchaseInfoBean detalInfo) {
        // Prints a purchase return bill on the io scheduler, with no lifecycle binding, and only
        // logs the outcome.
        Observable.create((ObservableEmitter<String> e) -> {
            printCG(bean, detalInfo);
            e.onNext("1");
            e.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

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

    /**
     * Builds the purchase return bill from the list row for its header and from the detail bean
     * for its rows. Each row shows qty, then orderedqty as the return count, then the amount.
     */
    private static void printCG(PurchaseBean.ListBean bean, PurchaseInfoBean detalInfo) {
        String print_type = SpHelpUtils.getPrintType();
        switch (print_type) {
            case "1"://usb
                InitPrintUtil.getUSBInstance();
                break;
            case "2"://bt
                InitPrintUtil.getBTInstance();
                break;
        }
        beginBlodText();
        printHead();
        String powerqr = "采购退货单";
        // Padding uses the first 2 of the 5 title characters: 4 bytes, so 12 spaces.
        String space = getSpaceInfo(powerqr.substring(0, 2), 16);
        ZQInitPrintUtil.getInstance().printText(space + powerqr + "\r\n");
        if (!"群索".equals(SpHelpUtils.getPrinterName())) {
            endBlodText();
        }
        ZQInitPrintUtil.getInstance().printText("\r\n");
        String datetime = new Date().toLocaleString();
        printTitleInfo();
        ZQInitPrintUtil.getInstance().printText("业务单号:" + bean.getBillno() + "\r\n");
        ZQInitPrintUtil.getInstance().printText("退货门店:" + SpHelpUtils.getCurrentStoreName() + "\r\n");
        ZQInitPrintUtil.getInstance().printText("制单日期:" + bean.getCreatetime() + "\r\n");
        ZQInitPrintUtil.getInstance().printText("制单人:" + bean.getCreatename() + "\r\n");
        ZQInitPrintUtil.getInstance().printText("--------------------------------\r\n");
        ZQInitPrintUtil.getInstance().printText("名称/条码  数量  退货数  退货金额\r\n");
        ZQInitPrintUtil.getInstance().printText("--------------------------------\r\n");
        double sum_connt = 0;
        double sum_amount = 0;
        if (detalInfo.getDetailList() != null) {
            for (int j = 0; j < detalInfo.getDetailList().size(); j++) {
                PurchaseInfoBean.DetailListBean detailBean = detalInfo.getDetailList().get(j);
                // Sums orderedqty, not qty, so the summary returned quantity matches each row's
                // return column.
                sum_connt += detailBean.getOrderedqty();
                sum_amount += detailBean.getAmt();
                String book_name = detailBean.getProductname();
                String product_no = detailBean.getBarcode();
                String space1 = getSpaceInfo(detailBean.getBarcode(), 14);
                String proCount = detailBean.getQty() + "";
                String space2 = getSpaceInfo(proCount, 6);
                String unit_price = detailBean.getOrderedqty() + "";
                String space3 = getSpaceInfo(unit_price, 6);
                String totle = detailBean.getAmt() + "";
                String space4 = getSpaceInfo(totle, 6);
                ZQInitPrintUtil.getInstance().printText(j + 1 + ". " + book_name + "(" + detailBean.getUnit() + ")\n" + product_no + space1 + space2 + proCount + space3 + unit_price + space4 + totle + "\r\n");
            }
        }
        ZQInitPrintUtil.getInstance().printText("--------------------------------\r\n");
        // The summary quantity is the sum of orderedqty, the same field printed in each row's
        // return column.
        String str5 = "退货数量:" + sum_connt;
        String space5 = getSpaceInfo(str5, 18);
        ZQInitPrintUtil.getInstance().printText(str5 + space5 + "退货金额:" + sum_amount + "\r\n");
        ZQInitPrintUtil.getInstance().printText("打印日期:"
                + TimeUtils.getTimeByFormat(System.currentTimeMillis(), TimeUtils.yyyy_MM_dd_HH_mm_ss) + "\r\n");
        ZQInitPrintUtil.getInstance().printText("\r\n");

        printFootInfo();
        ZQInitPrintUtil.getInstance().printText("\r\n");
        ZQInitPrintUtil.getInstance().printText("\r\n");
        ZQInitPrintUtil.getInstance().printText("\r\n");
        ZQInitPrintUtil.getInstance().cutPaper();
    }

    /**
     * Prints a purchase receipt bill on a new thread instead of through RxJava. Rows show qty,
     * unit price and amount, and the summary totals qty and amount.
     */
    public static void printCGAdd(PurchaseBean.ListBean bean, PurchaseInfoBean detalInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String print_type = SpHelpUtils.getPrintType();
                switch (print_type) {
                    case "1"://usb
                        InitPrintUtil.getUSBInstance();
                        break;
                    case "2"://bt
                        InitPrintUtil.getBTInstance();
                        break;
                }

                beginBlodText();
                printHead();
                String powerqr = "采购入库单";
                // Padding uses the first 2 of the 5 title characters: 4 bytes, so 12 spaces.
                String space = getSpaceInfo(powerqr.substring(0, 2), 16);
                ZQInitPrintUtil.getInstance().printText(space + powerqr + "\r\n");
                if (!"群索".equals(SpHelpUtils.getPrinterName())) {
                    endBlodText();
                }
                ZQInitPrintUtil.getInstance().printText("\r\n");
                String datetime = new Date().toLocaleString();
                printTitleInfo();
                ZQInitPrintUtil.getInstance().printText("业务单号:" + bean.getBillno() + "\r\n");
                ZQInitPrintUtil.getInstance().printText("入库门店:" + SpHelpUtils.getCurrentStoreName() + "\r\n");
                ZQInitPrintUtil.getInstance().printText("制单日期:" + bean.getCreatetime() + "\r\n");
                ZQInitPrintUtil.getInstance().printText("制单人:" + bean.getCreatename() + "\r\n");
                ZQInitPrintUtil.getInstance().printText("--------------------------------\r\n");
                String tag = "品名/条码        数量  单价  小计";
                ZQInitPrintUtil.getInstance().printText(tag + "\r\n");
                ZQInitPrintUtil.getInstance().printText("--------------------------------\r\n");
                double sum_connt = 0;
                double sum_amount = 0;
                if (detalInfo.getDetailList() != null) {
                    for (int j = 0; j < detalInfo.getDetailList().size(); j++) {
                        PurchaseInfoBean.DetailListBean detailBean = detalInfo.getDetailList().get(j);
                        // The summary quantity and amount are summed from the rows while they
                        // print. Two rows of 3 × 2.0 and 1 × 5.0 give a quantity of 4 and an
                        // amount of 11.0.
                        sum_connt += detailBean.getQty();
                        sum_amount += detailBean.getAmt();
                        String book_name = detailBean.getProductname();
                        String product_no = detailBean.getBarcode();
                        String space1 = getSpaceInfo(detailBean.getBarcode(), 14);
                        String proCount = detailBean.getQty() + "";
                        String space2 = getSpaceInfo(proCount, 6);
                        String unit_price = detailBean.getPrice() + "";
                        String space3 = getSpaceInfo(unit_price, 6);
                        String totle = detailBean.getAmt() + "";
                        String space4 = getSpaceInfo(totle, 6);
                        // The unit is appended to the name in parentheses. The second line starts
                        // with the barcode, followed by padding sized from the barcode and from
                        // each value.
                        ZQInitPrintUtil.getInstance().printText(j + 1 + ". " + book_name + "(" + detailBean.getUnit() + ")\n" + product_no + space1 + space2 + proCount + space3 + unit_price + space4 + totle + "\r\n");
                    }
                }
                ZQInitPrintUtil.getInstance().printText("--------------------------------\r\n");
                String str6 = "总数量:" + sum_connt;
                String space6 = getSpaceInfo(str6, 18);
                ZQInitPrintUtil.getInstance().printText(str6 + space6 + "总金额:" + sum_amount + "\r\n");
                ZQInitPrintUtil.getInstance().printText("打印日期:"
                        + TimeUtils.getTimeByFormat(System.currentTimeMillis(), TimeUtils.yyyy_MM_dd_HH_mm_ss) + "\r\n");
                ZQInitPrintUtil.getInstance().printText("\r\n");

                printFootInfo();
                ZQInitPrintUtil.getInstance().printText("\r\n");
                ZQInitPrintUtil.getInstance().printText("\r\n");
                ZQInitPrintUtil.getInstance().printText("\r\n");
                ZQInitPrintUtil.getInstance().cutPaper();
            }
        }).start();
    }

    //调整单打印
    public static void printTZ(AdjustmentBean.ListBean bean, List<AdjustmentInfoBeam> detailLst) {
        // Prints a stock adjustment bill on a new thread. It shows the bill type, store, creator
        // and date, then one row per item with its stock and adjusted quantities, and ends with
        // the print operator's name from the "handler_name" preference.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String print_type = SpHelpUtils.getPrintType();
                switch (print_type) {
                    case "1"://usb
                        InitPrintUtil.getUSBInstance();
                        break;
                    case "2"://bt
                        InitPrintUtil.getBTInstance();
                        break;
                }
                beginBlodText();
                printHead();
                String powerqr = "调整单单";
                // Padding uses the first 2 of the 4 title characters: 4 bytes, so 12 spaces.
                String space = getSpaceInfo(powerqr.substring(0, 2), 16);
                ZQInitPrintUtil.getInstance().printText(space + powerqr + "\r\n");
                if (!"群索".equals(SpHelpUtils.getPrinterName())) {
                    endBlodText();
                }
                ZQInitPrintUtil.getInstance().printText("\r\n");
                String datetime = new Date().toLocaleString();
                printTitleInfo();
                int type = bean.getBilltype();
                String typeName = "";
                // Bill types 1 to 4 map to breakage, requisition, stock adjustment and other
                // in/out. Any other value leaves the type label empty.
                switch (type) {
                    case 1:
                        typeName = "报损";
                        break;
                    case 2:
                        typeName = "领用";
                        break;
                    case 3:
                        typeName = "库存调整";
                        break;
                    case 4:
                        typeName = "其它出入库";
                        break;
                    default:
                        break;
                }
                ZQInitPrintUtil.getInstance().printText("业务单号:" + bean.getBillno() + "\r\n");
                ZQInitPrintUtil.getInstance().printText("单据类型:" + typeName + "\r\n");
                ZQInitPrintUtil.getInstance().printText("门店:" + SpHelpUtils.getCurrentStoreName() + "\r\n");
                ZQInitPrintUtil.getInstance().printText("制单人:" + bean.getCreatename() + "\r\n");
                ZQInitPrintUtil.getInstance().printText("制单日期:" + bean.getCreatetime() + "\r\n");
                ZQInitPrintUtil.getInstance().printText("--------------------------------\r\n");
                ZQInitPrintUtil.getInstance().printText("品名/条码        库存数  调整数量\r\n");
                ZQInitPrintUtil.getInstance().printText("--------------------------------\r\n");
                double sum_connt = 0;
                double sum_amount = 0;
                if (detailLst != null) {
                    for (int j = 0; j < detailLst.size(); j++) {
                        AdjustmentInfoBeam detailBean = detailLst.get(j);
                        sum_connt += detailBean.getQty();
                        sum_amount += detailBean.getAmt();
                        String book_name = detailBean.getName();
                        String product_no = detailBean.getBarcode();
                        String space1 = getSpaceInfo(detailBean.getBarcode(), 14);
                        // Both the quantity and price slots hold stockqty, and the last slot holds
                        // modifyqty, matching the header's stock and adjusted columns.
                        String proCount = detailBean.getStockqty() + "";
                        String space2 = getSpaceInfo(proCount, 6);
                        String unit_price = detailBean.getStockqty() + "";
                        String space3 = getSpaceInfo(unit_price, 6);
                        String totle = detailBean.getModifyqty() + "";
                        String space4 = getSpaceInfo(totle, 6);
                        ZQInitPrintUtil.getInstance().printText(j + 1 + ". " + book_name + "(" + detailBean.getUnit() + ")\n" + product_no + space2 + space2 + space3 + unit_price + space4 + totle + "\r\n");
                    }
                }
                ZQInitPrintUtil.getInstance().printText("--------------------------------\r\n");
                // The print operator is read from preferences at print time, not from the bill.
                ZQInitPrintUtil.getInstance().printText("打印人:" + SharedPreferencesUtils.get("handler_name", "") + "\r\n");
                ZQInitPrintUtil.getInstance().printText("打印日期:"
                        + TimeUtils.getTimeByFormat(System.currentTimeMillis(), TimeUtils.yyyy_MM_dd_HH_mm_ss) + "\r\n");
                ZQInitPrintUtil.getInstance().printText("\r\n");
                printFootInfo();
                ZQInitPrintUtil.getInstance().printText("\r\n");
                ZQInitPrintUtil.getInstance().printText("\r\n");
                ZQInitPrintUtil.getInstance().printText("\r\n");
                ZQInitPrintUtil.getInstance().cutPaper();
            }
        }).start();
    }
}

/*
 * Builds receipt text for several ticket kinds as lists of lines without line breaks, measured in
 * gb2312 bytes so a Chinese character takes two columns. Each builder starts with head (store
 * name, title, configured header memos) and adds its body with rule, row and twoCols. The sale,
 * pre-print and takeout tickets end with a time line and foot, while the recharge and card-issue
 * vouchers end with a blank line. toEsc turns any such list into ESC/POS bytes, adding the line
 * breaks itself. The width comes from the caller, usually from width() or wideWidth(), which read
 * the paper type from settings.
 */
package com.jalrevo.cloudsalebos.utils;

import android.text.TextUtils;

import com.jalrevo.cloudsalebos.bean.MemberBean;
import com.jalrevo.cloudsalebos.bean.OrderDetail;
import com.jalrevo.cloudsalebos.bean.SaleDetailBean;
import com.jalrevo.cloudsalebos.bean.SalePayWayBean;
import com.jalrevo.cloudsalebos.bean.TackoutOrderBean;
import com.jalrevo.cloudsalebos.entity.ProductBean;
import com.example.gbprinter.command.EscCommand;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * 各品牌打印机共用的小票文字：内容与 PrintUtils_58 的 58 小票一致，按行宽（字节，汉字算 2）排版，
 * 返回不带换行符的行。58 纸 32，76 纸 42，80 纸 48。
 */
public class TicketTextUtils {

    /**
     * Line width in bytes for 58 mm paper.
     */
    public static final int W58 = 32;

    /**
     * 76/80 宽纸的行宽，按设置的纸宽（printer_type 2 为 76，其它为 80）
     */
    public static int wideWidth() {
        // Any printer type other than "2", including an empty one, gives 48.
        return "2".equals(SpHelpUtils.getPrinterType()) ? 42 : 48;
    }

    /**
     * 按设置的纸宽（printer_type 1 为 58）
     */
    public static int width() {
        // Type "1" gives 32 and type "2" gives 42; anything else gives 48.
        return "1".equals(SpHelpUtils.getPrinterType()) ? W58 : wideWidth();
    }

    private static String space(Object text, int width) {
        // Every caller here uses the result as padding beside text within the given number of
        // bytes.
        return PrintUtils_58.getSpaceInfo(String.valueOf(text), width);
    }

    private static String center(String text, int width) {
        // Pads with half the spare bytes. On width 32, a 10-byte title gets space("", 11), and
        // integer division drops an odd remaining byte.
        return space("", (width - bytes(text)) / 2) + text;
    }

    private static int bytes(String text) {
        try {
            // gb2312 counts each Chinese character as 2 bytes and ASCII as 1, so "谢谢惠顾" measures
            // 8. If the charset is unavailable, the char count is used instead.
            return text.getBytes("gb2312").length;
        } catch (UnsupportedEncodingException e) {
            return text.length();
        }
    }

    private static String rule(int width) {
        StringBuilder sb = new StringBuilder();
        // Uses only ASCII dashes, so the byte count equals width.
        for (int i = 0; i < width; i++) {
            sb.append('-');
        }
        return sb.toString();
    }

    /** 左右两栏：左栏补足到行宽一半再加 2 */
    private static String twoCols(String left, String right, int width) {
        // The left part is padded toward width / 2 + 2: 18 bytes on width 32 and 26 on width 48.
        return left + space(left, width / 2 + 2) + right;
    }

    /** 明细第二行：条码、数量、单价、小计各自右对齐 */
    private static String row(String code, Object qty, Object price, Object amount, int width) {
        // The code column gets width - 18 bytes and quantity, price and amount get 6 each, so the
        // parts add up to the full width. On width 32, the code column gets 14.
        return space(code, width - 18) + code + space(qty, 6) + qty + space(price, 6) + price + space(amount, 6) + amount;
    }

    private static String setting(String key, String fallbackKey) {
        // Uses fallbackKey whenever key yields an empty value.
        String value = (String) SharedPreferencesUtils.get(key, "");
        return TextUtils.isEmpty(value) ? (String) SharedPreferencesUtils.get(fallbackKey, "") : value;
    }

    /** 门店名、标题、小票抬头 */
    private static List<String> head(String title, int width) {
        List<String> lines = new ArrayList<>();
        // The store name falls back in three steps: store_name_set, then storename_ser, then the
        // current store from SpHelpUtils.
        String storeName = setting("store_name_set", "storename_ser");
        if (TextUtils.isEmpty(storeName)) {
            storeName = SpHelpUtils.getCurrentStoreName();
        }
        lines.add(center(storeName, width));
        lines.add(center(title, width));
        lines.add("");
        // There are four header memo lines, each with a primary and a fallback key. Empty ones are
        // skipped, so no blank lines appear.
        for (String line : new String[]{setting("head", "invoice"), setting("title_1", "invoicememo1"),
                setting("title_2", "invoicememo2"), setting("title_3", "invoicememo3")}) {
            if (!TextUtils.isEmpty(line)) {
                lines.add(line);
            }
        }
        return lines;
    }

    private static String now() {
        return TimeUtils.getTimeByFormat(System.currentTimeMillis(), TimeUtils.yyyy_MM_dd_HH_mm_ss);
    }

    /** 谢谢惠顾、小票脚注 */
    private static void foot(List<String> lines) {
        lines.add("");
        lines.add("谢谢惠顾");
        // The footer memos use the same primary/fallback lookup as the header, and empty ones are
        // skipped.
        for (String line : new String[]{setting("foot_1", "ticketmemo1"), setting("foot_2", "ticketmemo2"), setting("foot_3", "ticketmemo3")}) {
            if (!TextUtils.isEmpty(line)) {
                lines.add(line);
            }
        }
    }

    private static String colorSize(String colorname, String sizename) {
        // Both callers add this line only when at least one of the two values is non-null. A null
        // color falls to the size-only branch.
        if (colorname != null && sizename != null) {
            return "颜色:" + colorname + "    尺码:" + sizename;
        }
        return colorname != null ? "颜色:" + colorname : "尺码:" + sizename;
    }

    /**
     * 收银小票 / 退货凭证(saleFlag 为 "2")
     */
    public static List<String> sellFlow(int width, String billno, String tableno, String billMoney, String getMoney,
                                        String returnMoney, String wipezeroMoney, String saleFlag, MemberBean memberBean,
                                        List<SaleDetailBean> saleDetailBeans, List<SalePayWayBean> payways, String memo,
                                        String disAmount, boolean practiceSaleFlag) {
        // saleFlag "2" also changes the paid label, the sign of the printed points, and the
        // direction of the card balance change below.
        boolean refund = "2".equals(saleFlag);
        // The refund title takes precedence over the practice title.
        List<String> lines = head(refund ? "退货凭证" : (practiceSaleFlag ? "收银小票(练习收银)" : "收银小票"), width);
        if (ToolsUtils.isMilkyTeaVersion()) {
            lines.add("台号：" + tableno);
        }
        lines.add("机号:" + SpHelpUtils.getCurrentMachNo() + "      收银员:" + SpHelpUtils.getCurrentUserName());
        lines.add("单号:" + billno);
        lines.add(rule(width));
        lines.add("序号 名称/条码  数量  单价  小计");
        lines.add(rule(width));
        // Running totals: summed quantity, summed points, and an undiscounted total of qty ×
        // sellprice that is printed as the original price.
        double qtySum = 0, addPoint = 0, totalAmount = 0;
        for (int i = 0; i < saleDetailBeans.size(); i++) {
            SaleDetailBean bean = saleDetailBeans.get(i);
            qtySum += bean.getQty();
            addPoint += bean.getAddpoint();
            totalAmount += bean.getQty() * bean.getSellprice();
            lines.add((i + 1) + ". " + bean.getProductname());
            // The second row shows rrprice and rramt, not sellprice.
            lines.add(row(bean.getProductcode(), bean.getQty(), bean.getRrprice(), bean.getRramt(), width));
            // The color/size line appears only in the color-size version, for items with
            // colorsizeflag > 0 and a color or size name.
            if (ToolsUtils.isColorSizeVersion() && bean.getColorsizeflag() > 0 && (bean.getColorname() != null || bean.getSizename() != null)) {
                lines.add(colorSize(bean.getColorname(), bean.getSizename()));
            }
        }
        String rubzero;
        try {
            // A zero, negative or unparsable wipe-zero value prints as "0.0"; a positive value
            // such as "0.35" prints as given.
            rubzero = Double.parseDouble(wipezeroMoney) <= 0.0 ? "0.0" : wipezeroMoney;
        } catch (Exception e) {
            rubzero = "0.0";
        }
        lines.add(rule(width));
        // The piece count is the number of detail lines; summed units are printed separately as
        // total quantity.
        lines.add(twoCols("总件数:" + saleDetailBeans.size(), "总金额:" + billMoney, width));
        if (SpHelpUtils.getPrintDisPriceSetFlag()) {
            //优惠额 = 优惠金额 - (实收金额 - 找零金额)，抹零不算优惠时再扣除抹零
            double disAmt = CalcUtils.sub(Double.parseDouble(disAmount), CalcUtils.sub(Double.parseDouble(getMoney), Double.parseDouble(returnMoney)));
            // Example: disAmount 10, paid 100 and change 95 give 10 - 5 = 5. When getRoundMoneyWay
            // is false, a 抹零 payment of -0.5 brings this to 4.5. Only the first 抹零 entry is used.
            if (!SpHelpUtils.getRoundMoneyWay()) {
                for (SalePayWayBean payWay : payways) {
                    if ("抹零".equals(payWay.getPayname())) {
                        disAmt = CalcUtils.sub(disAmt, Math.abs(payWay.getPayamt()));
                        break;
                    }
                }
            }
            lines.add(twoCols("总数量:" + UIUtils.getNumShow(qtySum), "原价:" + CalcUtils.add(0, totalAmount), width));
            lines.add(twoCols("抹零:" + rubzero, "优惠额:" + disAmt, width));
        } else {
            lines.add(twoCols("总数量:" + UIUtils.getNumShow(qtySum), "抹零:" + rubzero, width));
        }
        // On a refund the paid amount is labelled as refunded.
        lines.add(twoCols((refund ? "实退金额:" : "实收金额:") + getMoney, "找零金额:" + returnMoney, width));
        if (saleDetailBeans.size() > 0) {
            // The salesperson comes from the first detail line only, and the line is left out when
            // there are no details.
            String salesName = saleDetailBeans.get(0).getSalesname();
            lines.add("营业员:" + (TextUtils.isEmpty(salesName) ? "" : salesName));
        }
        // Holds the absolute member-card payment, which is used below to work out the card balance
        // after this bill.
        double vipAmount = 0;
        // Several payments are listed one per indented line with their amounts. A single payment
        // shows only its name, and none prints no payment line. With several 会员卡 entries, the last
        // one sets vipAmount.
        if (payways.size() > 1) {
            lines.add("支付方式:");
            for (SalePayWayBean payWay : payways) {
                if ("会员卡".equals(payWay.getPayname())) {
                    vipAmount = Math.abs(payWay.getPayamt());
                }
                lines.add("        " + payWay.getPayname() + "  " + payWay.getPayamt());
            }
        } else if (payways.size() == 1) {
            if ("会员卡".equals(payways.get(0).getPayname())) {
                vipAmount = Math.abs(payways.get(0).getPayamt());
            }
            lines.add("支付方式:" + payways.get(0).getPayname());
        }
        if (memberBean != null) {
            // Points print negative on a refund and positive on a sale, whatever their stored
            // sign.
            addPoint = refund ? -Math.abs(addPoint) : Math.abs(addPoint);
            lines.add("会员卡号:" + memberBean.getVipname() + "(" + UIUtils.protectPrivacy(memberBean.getVipno()) + ")");
            // Refunds add the card payment back to nowmoney and sales subtract it. For example,
            // 100 with 30 paid by card prints 70 on a sale and 130 on a refund.
            lines.add("储卡余额:" + (refund ? CalcUtils.add(memberBean.getNowmoney(), vipAmount) : CalcUtils.sub(memberBean.getNowmoney(), vipAmount)));
            lines.add("累计积分:" + CalcUtils.add(memberBean.getNowpoint(), addPoint));
            // This visit's spending is the paid amount minus the change.
            lines.add("本次消费:" + CalcUtils.sub(Double.parseDouble(getMoney), Double.parseDouble(returnMoney)));
            lines.add("本次积分:" + CalcUtils.add(0, addPoint));
        }
        if (!TextUtils.isEmpty(memo)) {
            lines.add("备注:" + memo);
        }
        lines.add("时间:" + now());
        foot(lines);
        return lines;
    }

    /**
     * 预打 / 挂单小票
     */
    public static List<String> sellFlowPre(int width, List<ProductBean> products, String totalPrice, boolean isRefundOrder, boolean isGd) {
        // Unlike sellFlow, this ticket has no bill number, table number, payment or member lines.
        List<String> lines = head((isRefundOrder ? "退货凭证" : "收银小票") + (isGd ? "(挂单)" : ""), width);
        lines.add("机号:" + SpHelpUtils.getCurrentMachNo() + "      收银员:" + SpHelpUtils.getCurrentUserName());
        lines.add(rule(width));
        lines.add("序号 名称/条码  数量  单价  小计");
        lines.add(rule(width));
        double qtySum = 0;
        for (int i = 0; i < products.size(); i++) {
            ProductBean bean = products.get(i);
            qtySum += bean.getQty();
            lines.add((i + 1) + ". " + bean.getName());
            // The second row uses barcode, unit price and final price.
            lines.add(row(bean.getBarcode(), bean.getQty(), bean.getUnitPrice(), bean.getFinalPrice(), width));
            // Unlike sellFlow, there is no version check: the color/size line appears whenever
            // either value is set.
            if (bean.getColorname() != null || bean.getSizename() != null) {
                lines.add(colorSize(bean.getColorname(), bean.getSizename()));
            }
        }
        lines.add(rule(width));
        lines.add(twoCols("总件数:" + products.size(), "总金额:" + totalPrice, width));
        // The discount always prints as 0.0 on these tickets.
        lines.add(twoCols("总数量:" + UIUtils.getNumShow(qtySum), "优惠额:" + 0.0, width));
        lines.add(center(isGd ? "挂单小票" : "预打小票", width));
        lines.add((isGd ? "挂单时间:" : "预打时间:") + now());
        foot(lines);
        return lines;
    }

    /**
     * 储值卡充值凭证（一份）
     */
    public static List<String> addVipTicket(int width, MemberBean memberBean, String recharge, String presentation,
                                            String payname, String time) {
        // The card number is masked by protectPrivacy. The balance is printed straight from
        // memberBean, and the time line uses the caller's time rather than now(), with no foot.
        List<String> lines = head("储值卡充值凭证", width);
        lines.add("卡 号:" + UIUtils.protectPrivacy(memberBean.getVipno()));
        lines.add("持卡人:" + memberBean.getVipname());
        lines.add("充值金额:" + recharge);
        lines.add("赠送金额:" + presentation);
        lines.add("储值余额:" + memberBean.getNowmoney());
        lines.add("付款方式:" + payname);
        lines.add("操作日期:" + time);
        lines.add("操作员:" + SpHelpUtils.getCurrentUserName());
        lines.add("");
        return lines;
    }

    /**
     * 会员发行凭证
     */
    public static List<String> addVipCard(int width, MemberBean memberBean, String payway, String amount, String time) {
        // Like the recharge voucher, this uses the caller's time and ends with a blank line
        // instead of foot.
        List<String> lines = head("会员发行凭证", width);
        lines.add("会员卡号:" + UIUtils.protectPrivacy(memberBean.getVipno()));
        lines.add("会员姓名:" + memberBean.getVipname());
        lines.add("联系电话:" + memberBean.getMobile());
        lines.add("发行日期:" + time);
        lines.add("付款方式:" + payway);
        lines.add("收款金额:" + amount);
        lines.add("操作员:" + SpHelpUtils.getCurrentUserName());
        lines.add("");
        return lines;
    }

    /**
     * 外卖订单
     */
    public static List<String> takeOutOrder(int width, String takeoutName, TackoutOrderBean bean) {
        // The title is the platform name plus "订单#" and the order's sort number.
        List<String> lines = head(takeoutName + "订单#" + bean.getSort(), width);
        lines.add("机号:" + SpHelpUtils.getCurrentMachNo() + "      收银员:" + SpHelpUtils.getCurrentUserName());
        lines.add("下单时间:" + bean.getOrdercreatetime());
        lines.add("订单流水号:" + bean.getOrderview());
        lines.add(rule(width));
        lines.add("序号 名称/条码  数量  单价  小计");
        lines.add(rule(width));
        List<OrderDetail> detail = bean.getDetail();
        // A null detail list prints the column header with no item rows.
        if (detail != null) {
            for (int i = 0; i < detail.size(); i++) {
                OrderDetail orderDetail = detail.get(i);
                lines.add((i + 1) + ". " + orderDetail.getName());
                lines.add(row(orderDetail.getCode(), orderDetail.getQty(), orderDetail.getPrice(), orderDetail.getTotal(), width));
            }
        }
        lines.add(rule(width));
        lines.add(twoCols("餐盒费:" + bean.getPackageamt(), "配送费:" + bean.getDeliverfee(), width));
        lines.add(twoCols("平台优惠:" + bean.getTakeoutfavour(), "店铺优惠:" + bean.getShopfavour(), width));
        lines.add(rule(width));
        lines.add(twoCols("合计金额:" + bean.getRramt(), "实收金额:" + bean.getRealamt(), width));
        lines.add(rule(width));
        lines.add("付款方式:" + takeoutName);
        if (!TextUtils.isEmpty(bean.getMemo())) {
            lines.add("备注:" + bean.getMemo());
        }
        lines.add(rule(width));
        lines.add("联系人:" + bean.getCustomer());
        lines.add("手机号码:" + bean.getPhonelist());
        lines.add(rule(width));
        try {
            // The address is wrapped by SubByteString.getLineStrings at width - 2 and split on
            // "\r\n", so no list entry contains a line break. If the encoding fails, the whole
            // address goes on one line.
            for (String line : SubByteString.getLineStrings("配送地址:" + bean.getAddress(), width - 2).split("\r\n")) {
                lines.add(line);
            }
        } catch (UnsupportedEncodingException e) {
            lines.add("配送地址:" + bean.getAddress());
        }
        lines.add(rule(width));
        lines.add("时间:" + now());
        foot(lines);
        return lines;
    }

    /**
     * 行转成 ESC/POS 指令：初始化、逐行文字、走纸、切纸
     */
    public static Vector<Byte> toEsc(List<String> lines) {
        EscCommand esc = new EscCommand();
        // Initializes the printer first so settings left from an earlier job don't carry over.
        // Then each line gets its "\n", 4 lines are fed and the paper is cut.
        esc.addInitializePrinter();
        for (String line : lines) {
            esc.addText(line + "\n");
        }
        esc.addPrintAndFeedLines((byte) 4);
        esc.addCutPaper();
        return esc.getCommand();
    }
}

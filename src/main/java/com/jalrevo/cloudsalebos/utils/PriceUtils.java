/*
 * Computes the unit price of one cart line by starting from the retail price and combining member
 * pricing with promotion pricing. Member pricing covers a type discount or tier price, a birthday
 * discount and a member-day discount. Promotion pricing covers the product's own timed price,
 * master bills matched by category, brand or vendor (or covering any product), and detail rows
 * matched by product id. getUnitPrice drives the flow, and the member helpers report what they
 * found through three static flags that it resets first. Most helpers also write promotion marks,
 * promotionPrice, memberPrice, the point multiplier and specpriceflag onto the product. The
 * quantity-based bill types can reprice other lines or rebuild the cart list itself.
 */
package com.jalrevo.cloudsalebos.utils;

import android.text.TextUtils;

import com.jalrevo.cloudsalebos.bean.MemberBean;
import com.jalrevo.cloudsalebos.entity.MemberTypeBean;
import com.jalrevo.cloudsalebos.entity.ProductBean;
import com.jalrevo.cloudsalebos.entity.PromotionBean;
import com.jalrevo.cloudsalebos.entity.PromotionDetailBean;
import com.jalrevo.cloudsalebos.entity.PromotionStoreBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 商品单价、会员价和促销价计算工具
 */
public class PriceUtils {
    /**
     * Prefixed to the debug log messages written by getUnitPrice and the quantity-price helpers.
     */
    public static final String TAG = "PriceUtils";
    //计算会员价时今天是否是会员生日
    public static boolean isMemberBirthday;
    //计算会员价时今天是否是会员日
    public static boolean isMemberDay;
    //计算会员价时是否找到了会员类型的优惠
    public static boolean isMemberReducePrice;

    /**
     * 获取单品单价
     *
     * @param checkProduct               待结算的商品
     * @param promotionDetailBeen        促销明细列表
     * @param promotionBeen              促销主表列表
     * @param member                     会员
     * @param selectedProductBeans       购物车里的商品列表
     * @param isTolerateInventoryMinus   是否计算会员价
     * @param memberTypeBeenList         会员类型等级表
     * @param finalSaveUnitPriceDeleteBe 上次保存的单品单价
     * @param promotionStoreBeen         促销主表适用门店列表
     * @param ifDelect                   是否删除商品
     * @return 单品单价
     */
    public static double getUnitPrice(ProductBean checkProduct, List<PromotionDetailBean> promotionDetailBeen, List<PromotionBean> promotionBeen, MemberBean member, List<ProductBean> selectedProductBeans, boolean isTolerateInventoryMinus, List<MemberTypeBean> memberTypeBeenList, double finalSaveUnitPriceDeleteBe, List<PromotionStoreBean> promotionStoreBeen, boolean ifDelect) {
        LogUtils.d(TAG + "此时的单价--->>>" + finalSaveUnitPriceDeleteBe);
        // The three static flags are cleared before any member helper runs, because getMemberPrice
        // uses a helper's price only when that helper raised its flag. Without this reset, a
        // birthday or member-day match found for an earlier product would steer the decision for
        // this one. The flags are shared by every caller of this class, so each pricing call
        // depends on this reset coming first.
        isMemberReducePrice = isMemberDay = isMemberBirthday = false;
        // The running price starts at retail. Later steps replace it with the member price, lower
        // it with Math.min, add the flavour surcharge, or cap it with the saved price for flag 7
        // lines.
        double finalUnitPrice = CalcUtils.add(0.0, checkProduct.getSellprice());
        LogUtils.d(TAG + "商品的零售价--->>>" + finalUnitPrice);
        //赠送商品
        if (checkProduct.getPresented()) {
            // Gift lines return the plain retail price before any member or promotion step, so
            // none of the product's promotion or member fields are touched for them.
            return finalUnitPrice;
        }
        //如果有会员则优先考虑会员优惠
        if (isTolerateInventoryMinus && member != null) {
            // Member pricing runs only when isTolerateInventoryMinus is true and a member is
            // present. Its result replaces the retail price outright rather than being compared
            // with it, and getMemberPrice falls back to retail when nothing applies or the card
            // has expired. With the beyond-member setting on, the percentage, birthday and
            // member-day discounts are left out here and applied at the end instead.
            finalUnitPrice = getMemberPrice(checkProduct, member, memberTypeBeenList);
            LogUtils.d(TAG + "会员的优惠价--->>>" + finalUnitPrice);
        }
        //查询促销价格，并取最低价格
        if (checkProduct.getPromotionflag() == 1 && promotionBeen != null && promotionBeen.size() > 0) {
            //获取促销价
            double promotionPrice = getPromotionPrice(checkProduct, promotionDetailBeen, promotionBeen, member, selectedProductBeans, promotionStoreBeen);
            // The whole promotion step, including the product's own timed promotion price, is
            // skipped unless promotionflag is 1 and the promotion list is non-empty.
            LogUtils.d(TAG + "获取商品的促销价--->>>" + promotionPrice);
            // The promotion price counts only when the product is marked as in promotion. The
            // check runs after getPromotionPrice because that call's helpers set the mark as a
            // side effect. Example: retail 20, member 18 and promotion 15 with the mark set give
            // 15; without the mark the price stays 18.
            if (checkProduct.isInPromotion() || checkProduct.getPromotion()) {
                finalUnitPrice = Math.min(promotionPrice, finalUnitPrice);
            }
        }
        // The flavour surcharge is added after the member and promotion minimum, so those steps
        // never discount it, but the beyond-member step below does discount the sum. It applies
        // only in the milk tea build and only for a positive surcharge. Example: retail 12,
        // promotion 9 and surcharge 2 give 11.
        if (ToolsUtils.isMilkyTeaVersion() && checkProduct.getMemoaddpric() != null && checkProduct.getMemoaddpric() > 0) {
            finalUnitPrice = CalcUtils.add(finalUnitPrice, checkProduct.getMemoaddpric());
            LogUtils.d(TAG + "获取商品添加口味后的价格--->>>" + "+:" + checkProduct.getMemoaddpric() + "==" + finalUnitPrice);
        }
        // For lines with specpriceflag 7, the computed price is capped by
        // finalSaveUnitPriceDeleteBe, the unit price the caller saved for that line.
        if (checkProduct.getSpecpriceflag() == 7) {
            //删除商品时沿用商品当前的单价
            if (ifDelect) {
                // Deleting returns the product's current unitPrice unchanged and skips both the
                // cap and the beyond-member step, so the line keeps exactly the price it already
                // had.
                return checkProduct.getUnitPrice();
            }
            //手动改过价的商品取较低的单价
            finalUnitPrice = Math.min(finalUnitPrice, finalSaveUnitPriceDeleteBe);
        }
        //超过会员价仍享受会员优惠时，在当前单价上再计算会员折扣
        if (isTolerateInventoryMinus && member != null && SpHelpUtils.getDiscountBeyondMemberFlag()) {
            // Stacks the member discounts on the price reached so far, including any promotion and
            // surcharge. Example: retail 100, promotion 80 and a member type discount of 90 give
            // 72. Without the setting, the member price 90 and promotion 80 would only yield min
            // 80.
            finalUnitPrice = getDiscountBeyondMember(finalUnitPrice, checkProduct, member, memberTypeBeenList);
        }
        return finalUnitPrice;
    }

    /**
     * Wraps getBeyondMemberPrice so the result can never rise above beyondMemberPrice.
     */
    private static double getDiscountBeyondMember(double beyondMemberPrice, ProductBean checkProduct, MemberBean mMember, List<MemberTypeBean> memberTypeBeenList) {
        return Math.min(beyondMemberPrice, getBeyondMemberPrice(beyondMemberPrice, checkProduct, mMember, memberTypeBeenList));
    }

    /**
     * Only products with dscflag 1 are discounted; others return the input unchanged. All three
     * helpers receive the same input price, so the type, birthday and member-day discounts do not
     * compound with one another and the lowest single result wins. Example: input 80 with
     * discounts 90, 85 and 95 gives 72, 68 and 76, so 68 is returned.
     */
    private static double getBeyondMemberPrice(double finalUnitPrice, ProductBean checkProduct, MemberBean member, List<MemberTypeBean> memberTypeBeenList) {
        if (checkProduct.getDscflag() == 1) {
            double memberReducePrice = getBeyondMemberReducePrice(finalUnitPrice, member, memberTypeBeenList, checkProduct);
            double birthdayMemberPrice = getBeyondMemberBirthdayPrice(finalUnitPrice, member, memberTypeBeenList, checkProduct);
            // Each helper writes promotionPrice when it applies, so the value left on the product
            // comes from the last applying helper in this order. Reordering these calls changes
            // that field even though the returned minimum stays the same.
            double dayMemberPrice = getBeyondMemberDayPrice(finalUnitPrice, checkProduct, member, memberTypeBeenList);
            //取最小值
            finalUnitPrice = Math.min(finalUnitPrice, memberReducePrice);
            finalUnitPrice = Math.min(finalUnitPrice, birthdayMemberPrice);
            finalUnitPrice = Math.min(finalUnitPrice, dayMemberPrice);
            return finalUnitPrice;
        }
        return finalUnitPrice;
    }

    /**
     * Applies the member-day percentage to the incoming price rather than to retail, so it can
     * stack on a promotion price. The day settings are read from preferences on every call. With
     * no member types, an unknown day type or no matching day, the input comes back unchanged.
     */
    private static double getBeyondMemberDayPrice(double finalUnitPrice, ProductBean checkProduct, MemberBean member, List<MemberTypeBean> memberTypeBeenList) {
        if (memberTypeBeenList != null && memberTypeBeenList.size() > 0) {
            String vipdaytype = (String) SharedPreferencesUtils.get("VipDayType", "");//  会员日，1按星期 2按每月几号
            if ("1".equals(vipdaytype)) {// 1按星期
                String VipdayWeek = (String) SharedPreferencesUtils.get("VipDaySet", "");//  星期几是会员日
                List<String> weeks = new ArrayList<>();
                // VipDaySet is read as a flag string in which a '1' at index i marks day i + 1.
                // Example for the weekly type: "0100001" yields the labels 星期2 and 星期7.
                char[] chars = VipdayWeek.toCharArray();
                for (int i = 0; i < chars.length; i++) {
                    String w = String.valueOf(chars[i]);
                    if (w.equals("1")) {
                        weeks.add("星期" + (i + 1));
                    }
                }
                if (weeks.size() > 0) {
                    // A configured day matches when its label contains the label TimeUtils returns
                    // for now. The outer break ends the search at the first match.
                    String currentWeek = TimeUtils.getWeekByTimeStampV2(System.currentTimeMillis());
                    for (String s : weeks) {
                        if (s.contains(currentWeek)) {//今天是会员日
                            // Only the first member type whose typeid equals the member's is used;
                            // the inner break stops the loop even when that type's discount is 0.
                            for (MemberTypeBean memberTypeBean : memberTypeBeenList) {
                                if (memberTypeBean.getTypeid().equals(member.getTypeid())) {
                                    int vipdaydiscount = memberTypeBean.getVipdaydiscount();
                                    // A discount of 0 means none is configured. A discount of 100
                                    // is still applied and leaves the price unchanged.
                                    if (vipdaydiscount != 0) {
                                        //会员日当天，按会员日折扣计算
                                        Double sellprice = finalUnitPrice;
                                        // The discount is a percentage: 85 turns 40 into 40 × 0.85
                                        // = 34.
                                        finalUnitPrice = CalcUtils.multiply(sellprice, vipdaydiscount / 100.0);
                                        checkProduct.setPromotionPrice(finalUnitPrice);
                                        // memberPrice on the product is always based on the retail
                                        // sellprice, not on the incoming price. It keeps the lower
                                        // of any earlier member price and this one, with 0 treated
                                        // as not yet set. Example: sellprice 50, discount 80 and
                                        // an earlier memberPrice of 42 give min(42, 40) = 40.
                                        if (checkProduct.getMemberPrice() == 0) {
                                            checkProduct.setMemberPrice(CalcUtils.multiply(checkProduct.getSellprice(), vipdaydiscount / 100.0));
                                        } else {
                                            checkProduct.setMemberPrice(Math.min(checkProduct.getMemberPrice(),
                                                    CalcUtils.multiply(checkProduct.getSellprice(), vipdaydiscount / 100.0)));
                                        }
                                    }
                                    break;
                                }
                            }
                            break;
                        }
                    }
                }
            } else if ("2".equals(vipdaytype)) { //  按每月号
                // For the monthly type the same flag string marks days of the month, so a '1' at
                // index 14 means the 15th.
                String VipdayWeek = (String) SharedPreferencesUtils.get("VipDaySet", "");//  每月几号是会员日
                List<Integer> months = new ArrayList<>();
                char[] chars = VipdayWeek.toCharArray();
                for (int i = 0; i < chars.length; i++) {
                    String w = String.valueOf(chars[i]);
                    if (w.equals("1")) {
                        months.add((i + 1));
                    }
                }
                if (months.size() > 0) {
                    int currentday = TimeUtils.getDayByTimeStamp(System.currentTimeMillis());
                    for (Integer day : months) {
                        // day is an Integer and currentday an int, so this compares by value after
                        // unboxing.
                        if (day == currentday) {
                            for (MemberTypeBean memberTypeBean : memberTypeBeenList) {
                                if (memberTypeBean.getTypeid().equals(member.getTypeid())) {
                                    int vipdaydiscount = memberTypeBean.getVipdaydiscount();
                                    if (vipdaydiscount != 0) {
                                        //会员日当天，按会员日折扣计算
                                        Double sellprice = finalUnitPrice;
                                        finalUnitPrice = CalcUtils.multiply(sellprice, vipdaydiscount / 100.0);
                                        checkProduct.setPromotionPrice(finalUnitPrice);
                                        if (checkProduct.getMemberPrice() == 0) {
                                            checkProduct.setMemberPrice(CalcUtils.multiply(checkProduct.getSellprice(), vipdaydiscount / 100.0));
                                        } else {
                                            checkProduct.setMemberPrice(Math.min(checkProduct.getMemberPrice(),
                                                    CalcUtils.multiply(checkProduct.getSellprice(), vipdaydiscount / 100.0)));
                                        }
                                    }
                                    break;
                                }
                            }
                            break;
                        }
                    }
                }
            }
        }
        return finalUnitPrice;
    }

    /**
     * Applies the member type's birthday percentage to the incoming price when today's month and
     * day match the member's birthday; otherwise the input is returned unchanged.
     */
    private static double getBeyondMemberBirthdayPrice(double finalUnitPrice, MemberBean member, List<MemberTypeBean> memberTypeBeenList, ProductBean checkProduct) {
        if (memberTypeBeenList != null && memberTypeBeenList.size() > 0) {
            String birthday = member.getBirthday();
            if (!TextUtils.isEmpty(birthday)) {
                try {
                    // Characters 5 to 9 of the birthday are compared with today's date formatted
                    // by TimeUtils.MM_dd; for "1990-06-15" the compared part is "06-15". A
                    // birthday shorter than ten characters throws inside the try, the catch prints
                    // it, and the price stays unchanged.
                    if (birthday.substring(5, 10).equals(TimeUtils.getTimeByFormat(System.currentTimeMillis(), TimeUtils.MM_dd))) {
                        for (MemberTypeBean memberTypeBean : memberTypeBeenList) {
                            if (memberTypeBean.getTypeid().equals(member.getTypeid())) {
                                int birthdayDiscount = memberTypeBean.getBirthdiscount();
                                // Only a non-zero birthday discount changes the price. As in the
                                // member-day helper, memberPrice keeps the lower of its earlier
                                // value and the retail-based birthday price.
                                if (birthdayDiscount != 0) {
                                    //会员生日当天，按生日折扣计算
                                    Double sellprice = finalUnitPrice;
                                    finalUnitPrice = CalcUtils.multiply(sellprice, birthdayDiscount / 100.0);
                                    checkProduct.setPromotionPrice(finalUnitPrice);
                                    if (checkProduct.getMemberPrice() == 0) {
                                        checkProduct.setMemberPrice(CalcUtils.multiply(checkProduct.getSellprice(), birthdayDiscount / 100.0));
                                    } else {
                                        checkProduct.setMemberPrice(Math.min(checkProduct.getMemberPrice(),
                                                CalcUtils.multiply(checkProduct.getSellprice(), birthdayDiscount / 100.0)));
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return finalUnitPrice;
    }

    /**
     * Only a percentage member discount (prefetype 1) is applied here. Types priced by fixed tier
     * prices return the input unchanged, and so does a member whose type is not in the list.
     */
    private static double getBeyondMemberReducePrice(double finalUnitPrice, MemberBean member, List<MemberTypeBean> memberTypeBeenList, ProductBean checkProduct) {
        if (memberTypeBeenList != null && memberTypeBeenList.size() > 0) {
            for (MemberTypeBean memberTypeBean : memberTypeBeenList) {
                if (member.getTypeid().equals(memberTypeBean.getTypeid())) {
                    if (memberTypeBean.getPrefetype() == 1) {// 1 = 按会员类型打会员折扣
                        int discount = memberTypeBean.getDiscount();
                        LogUtils.e("当前折扣" + discount);
                        // A discount of 0 or 100 is skipped. Unlike the birthday and member-day
                        // helpers, memberPrice is overwritten with retail × discount rather than
                        // lowered. Example: input 80, retail 100 and discount 90 return 72 and
                        // store memberPrice 90.
                        if (discount > 0 && discount != 100) {
                            //按会员折扣计算
                            Double sellprice = finalUnitPrice;
                            finalUnitPrice = CalcUtils.multiply(sellprice, discount / 100.0);
                            checkProduct.setPromotionPrice(finalUnitPrice);
                            checkProduct.setMemberPrice(CalcUtils.multiply(checkProduct.getSellprice(), discount / 100.0));
                        }
                    }
                    // The search stops at the first member type whose typeid matches, whether or
                    // not that type had a usable discount.
                    return finalUnitPrice;
                }
            }
        }
        return finalUnitPrice;
    }

    /**
     * 获取会员优惠单价
     *
     * @param checkProduct  商品
     * @param member        会员信息
     * @param memberTypeBen 会员类型等级
     */
    public static double getMemberPrice(ProductBean checkProduct, MemberBean member, List<MemberTypeBean> memberTypeBen) {
        double memberPrice = CalcUtils.add(0.0, checkProduct.getSellprice());
        // A null member returns the retail price without touching the product.
        if (member == null) return memberPrice;
        if (checkProduct.getDscflag() == 1) { //商品参与会员打折
            // Prices apply only when both status and cardstatus are 1. Otherwise retail is
            // returned and the product's memberPrice is left as it was.
            if (member.getStatus() == 1 && member.getCardstatus() == 1) {
                // validflag 0 means the card is used without an expiry check. Any other value
                // requires the current time to be on or before validdate.
                if (member.getValidflag() == 0) {
                    //取会员折扣、生日、会员日中的最低价
                    double priceReduce = getMemberReducePrice(checkProduct, member, memberTypeBen);
                    if (isMemberReducePrice)
                        memberPrice = priceReduce;
                    double priceBirthday = getMemberBirthdayPrice(checkProduct, member, memberTypeBen);
                    if (isMemberBirthday)
                        memberPrice = isMemberReducePrice ? Math.min(memberPrice, priceBirthday) : priceBirthday;
                    double priceDay = getMemberDayPrice(checkProduct, member, memberTypeBen);
                    if (isMemberDay)
                        memberPrice = (isMemberReducePrice || isMemberBirthday) ? Math.min(memberPrice, priceDay) : priceDay;
                    // memberPrice is written back even when it equals retail.
                    checkProduct.setMemberPrice(memberPrice);
                } else {
                    // validdate is parsed with the full date-time pattern. On an expired card
                    // nothing is applied, and retail comes back without memberPrice or the point
                    // multiplier being changed.
                    long endTimeStamp = ToolsUtils.date2TimeStamp(member.getValiddate(), "yyyy-MM-dd HH:mm:ss");
                    if (System.currentTimeMillis() <= endTimeStamp) {
                        // The point multiplier is reset to 1 before the birthday and member-day
                        // helpers raise it with Math.max, so a larger value left on this product
                        // object from an earlier call does not carry over on this path.
                        checkProduct.setPointDouble(1);
                        //取会员折扣、生日、会员日中的最低价
                        double priceReduce = getMemberReducePrice(checkProduct, member, memberTypeBen);
                        if (isMemberReducePrice)
                            memberPrice = priceReduce;
                        double priceBirthday = getMemberBirthdayPrice(checkProduct, member, memberTypeBen);
                        if (isMemberBirthday)
                            memberPrice = isMemberReducePrice ? Math.min(memberPrice, priceBirthday) : priceBirthday;
                        double priceDay = getMemberDayPrice(checkProduct, member, memberTypeBen);
                        if (isMemberDay)
                            memberPrice = (isMemberReducePrice || isMemberBirthday) ? Math.min(memberPrice, priceDay) : priceDay;
                        checkProduct.setMemberPrice(memberPrice);
                    }
                }
            }
        } else {//当商品不参与会员打折的时候，只判断积分倍数
            // Products outside member discount still earn birthday and member-day point
            // multipliers. Here only cardstatus is checked, not status. The V2 helpers' return
            // values are ignored; only their effect on pointDouble is used.
            if (member.getCardstatus() == 1) {
                if (member.getValidflag() == 0) {
                    //生日积分
                    getMemberBirthdayPriceV2(checkProduct, member, memberTypeBen);
                    //会员日积分
                    getMemberDayPriceV2(checkProduct, member, memberTypeBen);
                } else {
                    long endTimeStamp = ToolsUtils.date2TimeStamp(member.getValiddate(), "yyyy-MM-dd HH:mm:ss");
                    if (System.currentTimeMillis() <= endTimeStamp) {
                        // This is the same reset to 1 as in the discount branch, applied only once
                        // validdate has been checked.
                        checkProduct.setPointDouble(1);
                        //生日积分
                        getMemberBirthdayPriceV2(checkProduct, member, memberTypeBen);
                        //会员日积分
                        getMemberDayPriceV2(checkProduct, member, memberTypeBen);
                    }
                }
            }
        }
        return memberPrice;
    }

    /**
     * Returns the member-day price based on the retail sellprice. It raises isMemberDay as soon as
     * today is a member day and the member's type is found, even if that type has no day discount.
     * It also marks the product discounted and raises the point multiplier to at least the type's
     * member-day ratio.
     */
    private static double getMemberDayPrice(ProductBean checkProduct, MemberBean member, List<MemberTypeBean> memberTypeBen) {
        double priceDay = CalcUtils.add(0.0, checkProduct.getSellprice());
        if (memberTypeBen != null && memberTypeBen.size() > 0) {
            String vipdaytype = (String) SharedPreferencesUtils.get("VipDayType", "");//  会员日，1按星期 2按每月几号
            if ("1".equals(vipdaytype)) {// 1按星期
                String VipdayWeek = (String) SharedPreferencesUtils.get("VipDaySet", "");//  星期几是会员日
                List<String> weeks = new ArrayList<>();
                char[] chars = VipdayWeek.toCharArray();
                for (int i = 0; i < chars.length; i++) {
                    String w = String.valueOf(chars[i]);
                    if (w.equals("1")) {
                        weeks.add("星期" + (i + 1));
                    }
                }
                if (weeks.size() > 0) {
                    String currentWeek = TimeUtils.getWeekByTimeStampV2(System.currentTimeMillis());
                    for (String s : weeks) {
                        if (s.contains(currentWeek)) {//今天是会员日
                            for (MemberTypeBean memberTypeBean : memberTypeBen) {
                                if (memberTypeBean.getTypeid().equals(member.getTypeid())) {
                                    isMemberDay = true;
                                    int vipdaydiscount = memberTypeBean.getVipdaydiscount();
                                    // Unlike the beyond variant, a discount of 100 is skipped
                                    // along with 0, so the product is not marked discounted for a
                                    // discount that changes nothing. Example: retail 30 with
                                    // discount 90 gives 27.
                                    if (vipdaydiscount > 0 && vipdaydiscount != 100) {
                                        //按会员日折扣计算
                                        priceDay = CalcUtils.multiply(checkProduct.getSellprice(), vipdaydiscount / 100.0);
                                        checkProduct.setDiscounted(true);
                                        checkProduct.setPromotionPrice(priceDay);
                                    }
                                    // The multiplier only ever goes up: Math.max keeps an earlier
                                    // larger ratio, such as the birthday ratio set just before
                                    // this helper in getMemberPrice.
                                    checkProduct.setPointDouble(Math.max(checkProduct.getPointDouble(), memberTypeBean.getVipdaypointratio()));
                                    break;
                                }
                            }
                            break;
                        }
                    }
                }
            } else if ("2".equals(vipdaytype)) { //  按每月号
                String VipdayWeek = (String) SharedPreferencesUtils.get("VipDaySet", "");//  每月几号是会员日
                List<Integer> months = new ArrayList<>();
                char[] chars = VipdayWeek.toCharArray();
                for (int i = 0; i < chars.length; i++) {
                    String w = String.valueOf(chars[i]);
                    if (w.equals("1")) {
                        months.add(i + 1);
                    }
                }
                if (months.size() > 0) {
                    int currentday = TimeUtils.getDayByTimeStamp(System.currentTimeMillis());
                    for (Integer day : months) {
                        if (day == currentday) {
                            for (MemberTypeBean memberTypeBean : memberTypeBen) {
                                if (memberTypeBean.getTypeid().equals(member.getTypeid())) {
                                    isMemberDay = true;
                                    int vipdaydiscount = memberTypeBean.getVipdaydiscount();
                                    if (vipdaydiscount > 0 && vipdaydiscount != 100) {
                                        //按会员日折扣计算
                                        priceDay = CalcUtils.multiply(checkProduct.getSellprice(), vipdaydiscount / 100.0);
                                        checkProduct.setDiscounted(true);
                                        checkProduct.setPromotionPrice(priceDay);
                                    }
                                    checkProduct.setPointDouble(Math.max(checkProduct.getPointDouble(), memberTypeBean.getVipdaypointratio()));
                                    break;
                                }
                            }
                            break;
                        }
                    }
                }
            }
            //超过会员价仍享受会员优惠时，这里按零售价返回
            if (SpHelpUtils.getDiscountBeyondMemberFlag()) {
                // With the beyond-member setting on, retail is returned even on a member day.
                // isMemberDay, the discounted mark, promotionPrice and the point multiplier stay
                // as set above. In getUnitPrice the day discount then comes from
                // getBeyondMemberDayPrice. This return is reached only when the type list is
                // non-empty.
                return CalcUtils.add(0.0, checkProduct.getSellprice());
            }
        }
        return priceDay;
    }

    /**
     * Uses the same day detection as getMemberDayPrice but only raises the point multiplier. No
     * flag, price or discounted mark changes, and retail is always returned.
     */
    private static double getMemberDayPriceV2(ProductBean checkProduct, MemberBean member, List<MemberTypeBean> memberTypeBen) {
        double priceDay = CalcUtils.add(0.0, checkProduct.getSellprice());
        if (memberTypeBen != null && memberTypeBen.size() > 0) {
            String vipdaytype = (String) SharedPreferencesUtils.get("VipDayType", "");//  会员日，1按星期 2按每月几号
            if ("1".equals(vipdaytype)) {// 1按星期
                String VipdayWeek = (String) SharedPreferencesUtils.get("VipDaySet", "");//  星期几是会员日
                List<String> weeks = new ArrayList<>();
                char[] chars = VipdayWeek.toCharArray();
                for (int i = 0; i < chars.length; i++) {
                    String w = String.valueOf(chars[i]);
                    if (w.equals("1")) {
                        weeks.add("星期" + (i + 1));
                    }
                }
                if (weeks.size() > 0) {
                    String currentWeek = TimeUtils.getWeekByTimeStampV2(System.currentTimeMillis());
                    for (String s : weeks) {
                        if (s.contains(currentWeek)) {//今天是会员日
                            for (MemberTypeBean memberTypeBean : memberTypeBen) {
                                if (memberTypeBean.getTypeid().equals(member.getTypeid())) {
                                    checkProduct.setPointDouble(Math.max(checkProduct.getPointDouble(), memberTypeBean.getVipdaypointratio()));
                                    break;
                                }
                            }
                            break;
                        }
                    }
                }
            } else if ("2".equals(vipdaytype)) { //  按每月号
                String VipdayWeek = (String) SharedPreferencesUtils.get("VipDaySet", "");//  每月几号是会员日
                List<Integer> months = new ArrayList<>();
                char[] chars = VipdayWeek.toCharArray();
                for (int i = 0; i < chars.length; i++) {
                    String w = String.valueOf(chars[i]);
                    if (w.equals("1")) {
                        months.add(i + 1);
                    }
                }
                if (months.size() > 0) {
                    int currentday = TimeUtils.getDayByTimeStamp(System.currentTimeMillis());
                    for (Integer day : months) {
                        if (day == currentday) {
                            for (MemberTypeBean memberTypeBean : memberTypeBen) {
                                if (memberTypeBean.getTypeid().equals(member.getTypeid())) {
                                    checkProduct.setPointDouble(Math.max(checkProduct.getPointDouble(), memberTypeBean.getVipdaypointratio()));
                                    break;
                                }
                            }
                            break;
                        }
                    }
                }
            }
        }
        return priceDay;
    }

    /**
     * isMemberBirthday is raised when the date matches, before the member type is looked up. A
     * birthday with no matching type therefore still counts as found, and getMemberPrice then
     * takes the retail price this method returns.
     */
    private static double getMemberBirthdayPrice(ProductBean checkProduct, MemberBean member, List<MemberTypeBean> memberTypeBen) {
        double priceBirthday = CalcUtils.add(0.0, checkProduct.getSellprice());
        if (memberTypeBen != null && memberTypeBen.size() > 0) {
            String birthday = member.getBirthday();
            if (!TextUtils.isEmpty(birthday)) {
                try {
                    if (birthday.substring(5, 10).equals(TimeUtils.getTimeByFormat(System.currentTimeMillis(), TimeUtils.MM_dd))) {
                        isMemberBirthday = true;
                        for (MemberTypeBean memberTypeBean : memberTypeBen) {
                            if (memberTypeBean.getTypeid().equals(member.getTypeid())) {
                                int birthdayDiscount = memberTypeBean.getBirthdiscount();
                                // A birthday discount of 0 or 100 leaves the price at retail, but
                                // the point ratio below is still applied for the matching type.
                                if (birthdayDiscount > 0 && birthdayDiscount != 100) {
                                    priceBirthday = CalcUtils.multiply(checkProduct.getSellprice(), birthdayDiscount / 100.0);
                                    checkProduct.setDiscounted(true);
                                    checkProduct.setPromotionPrice(priceBirthday);
                                }
                                double pointRatio = memberTypeBean.getBirthpointratio(); //会员生日积分倍数
                                LogUtils.e("会员倍数" + pointRatio);
                                checkProduct.setPointDouble(Math.max(checkProduct.getPointDouble(), pointRatio));
                            }
                        }
                    }
                } catch (Exception e) {
                    // A birthday shorter than ten characters makes substring throw before the flag
                    // is set. The catch prints the exception, and the method carries on with
                    // retail and the flag left unset.
                    e.printStackTrace();
                }
                //超过会员价仍享受会员优惠时，这里按零售价返回
                if (SpHelpUtils.getDiscountBeyondMemberFlag()) {
                    // This check is reached for any non-empty birthday, matched or not. With the
                    // beyond-member setting on, the method returns retail here and leaves the
                    // birthday discount to getBeyondMemberBirthdayPrice.
                    return CalcUtils.add(0.0, checkProduct.getSellprice());
                }
            }
        }
        return priceBirthday;
    }

    /**
     * Birthday check for products outside member discount. It only raises the point multiplier to
     * the matching type's birthday ratio and always returns retail.
     */
    private static double getMemberBirthdayPriceV2(ProductBean checkProduct, MemberBean member, List<MemberTypeBean> memberTypeBen) {
        double priceBirthday = CalcUtils.add(0.0, checkProduct.getSellprice());
        if (memberTypeBen != null && memberTypeBen.size() > 0) {
            String birthday = member.getBirthday();
            if (!TextUtils.isEmpty(birthday)) {
                try {
                    if (birthday.substring(5, 10).equals(TimeUtils.getTimeByFormat(System.currentTimeMillis(), TimeUtils.MM_dd))) {
                        for (MemberTypeBean memberTypeBean : memberTypeBen) {
                            if (memberTypeBean.getTypeid().equals(member.getTypeid())) {
                                double pointRatio = memberTypeBean.getBirthpointratio(); //会员生日积分倍数
                                LogUtils.e("会员倍数" + pointRatio);
                                checkProduct.setPointDouble(Math.max(checkProduct.getPointDouble(), pointRatio));
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return priceBirthday;
    }

    /**
     * Finds the member's type and prices by its prefetype. isMemberReducePrice is raised on a type
     * match alone, so a type whose price turns out to be 0 still makes getMemberPrice take the
     * retail value returned here.
     */
    private static double getMemberReducePrice(ProductBean checkProduct, MemberBean member, List<MemberTypeBean> memberTypeBen) {
        double memberPrice = CalcUtils.add(0.0, checkProduct.getSellprice());

        if (memberTypeBen != null && memberTypeBen.size() > 0) {
            for (MemberTypeBean memberTypeBean : memberTypeBen) {
                if (member.getTypeid().equals(memberTypeBean.getTypeid())) {
                    isMemberReducePrice = true;
                    double typePrice;
                    switch (memberTypeBean.getPrefetype()) { //会员类型的优惠方式
                        case 1:
                            // For the percentage type, the product is marked discounted even when
                            // the beyond-member setting suppresses the discount, so the mark alone
                            // does not mean the price changed.
                            checkProduct.setDiscounted(true);
                            //超过会员价仍享受会员优惠时按零售价计算
                            if (!SpHelpUtils.getDiscountBeyondMemberFlag()) {
                                int discount = memberTypeBean.getDiscount();
                                LogUtils.e("当前折扣" + discount);
                                // Example: retail 40 with discount 85 gives 34, while a discount
                                // of 0 or 100 keeps 40.
                                if (discount > 0 && discount != 100) {
                                    //按会员折扣计算
                                    memberPrice = CalcUtils.multiply(checkProduct.getSellprice(), discount / 100.0);
                                    checkProduct.setPromotionPrice(memberPrice);
                                }
                            }
                            break;
                        // Cases 2 to 7 take one of the product's fixed tier prices: mprice1 to
                        // mprice3, then pfprice1 to pfprice3. A value of 0 means no price is set
                        // for that tier, so retail is kept. A non-zero tier price replaces retail
                        // even if it is higher, and these cases ignore the beyond-member setting.
                        case 2:
                            typePrice = CalcUtils.add(0.0, checkProduct.getMprice1());
                            if (typePrice != 0) {
                                checkProduct.setDiscounted(true);
                                checkProduct.setPromotionPrice(typePrice);
                                memberPrice = typePrice;
                            }
                            break;
                        case 3:
                            typePrice = CalcUtils.add(0.0, checkProduct.getMprice2());
                            if (typePrice != 0) {
                                checkProduct.setDiscounted(true);
                                checkProduct.setPromotionPrice(typePrice);
                                memberPrice = typePrice;
                            }
                            break;
                        case 4:
                            typePrice = CalcUtils.add(0.0, checkProduct.getMprice3());
                            if (typePrice != 0) {
                                checkProduct.setDiscounted(true);
                                checkProduct.setPromotionPrice(typePrice);
                                memberPrice = typePrice;
                            }
                            break;
                        case 5:
                            typePrice = CalcUtils.add(0.0, checkProduct.getPfprice1());
                            if (typePrice != 0) {
                                checkProduct.setDiscounted(true);
                                checkProduct.setPromotionPrice(typePrice);
                                memberPrice = typePrice;
                            }
                            break;
                        case 6:
                            typePrice = CalcUtils.add(0.0, checkProduct.getPfprice2());
                            if (typePrice != 0) {
                                checkProduct.setDiscounted(true);
                                checkProduct.setPromotionPrice(typePrice);
                                memberPrice = typePrice;
                            }
                            break;
                        case 7:
                            typePrice = CalcUtils.add(0.0, checkProduct.getPfprice3());
                            if (typePrice != 0) {
                                checkProduct.setDiscounted(true);
                                checkProduct.setPromotionPrice(typePrice);
                                memberPrice = typePrice;
                            }
                            break;
                        // Any other prefetype still counts as a type match but leaves the price at
                        // retail.
                        default:
                            break;
                    }
                    // Returning inside the loop means only the first matching type entry is used.
                    return memberPrice;
                }
            }
        }

        return memberPrice;
    }

    /**
     * 获取商品的最低促销价
     *
     * @param checkProduct               商品
     * @param promotionDetailBeen        促销明细表
     * @param promotionBeen              促销主表
     * @param member                     会员
     * @param selectedProductBeans       待结算里的商品列表
     * @param promotionStoreBeen         主表的门店表
     * @return 促销价
     */
    private static double getPromotionPrice(ProductBean checkProduct, List<PromotionDetailBean> promotionDetailBeen, List<PromotionBean> promotionBeen, MemberBean member, List<ProductBean> selectedProductBeans, List<PromotionStoreBean> promotionStoreBeen) {
        //1从商品表获取的
        double endPrice = CalcUtils.add(0.0, checkProduct.getSellprice());
        // Step 1 takes the product's own timed promotion price, which replaces the retail price
        // when active instead of being compared with it.
        endPrice = getPromotionFromProductDb(checkProduct, endPrice);
        // If the product is marked as in promotion, the master and detail bills are not consulted
        // at all. The mark is set by step 1, but it may also remain from earlier pricing of this
        // same product object, since getUnitPrice does not clear it.
        if (checkProduct.getPromotion()) {
            return endPrice;
        }

        //2从主表获取的
        double promotionPrice = getPriceFromPromotionMasterList(checkProduct, promotionDetailBeen, promotionBeen, member, selectedProductBeans, promotionStoreBeen);
        // Step 2 looks at master bills matched by category, brand, vendor or all products, and the
        // minimum keeps the cheaper of steps 1 and 2.
        double masterPrice = Math.min(promotionPrice, endPrice);
        LogUtils.d(TAG + "主表促销价--->>>" + promotionPrice);
        //从明细获取促销信息，并计算促销价
        double promotionDetailPrice = getPriceFromPromotionDetailList(checkProduct, promotionDetailBeen, promotionBeen, member, selectedProductBeans, promotionStoreBeen);
        endPrice = Math.min(promotionDetailPrice, masterPrice);
        LogUtils.d(TAG + "明细表促销价--->>>" + promotionDetailPrice);

        LogUtils.d(TAG + "最后的促销价--->>>" + endPrice);
        return endPrice;
    }

    /**
     * 从促销明细表获取单品的促销价
     *
     * @param checkProduct               商品
     * @param promotionDetailBeen        促销明细表
     * @param promotionBeen              主表
     * @param member                     会员
     * @param selectedProductBeans       待结算商品列表
     * @param promotionStoreBeen         主表的门店
     * @return 促销价
     */
    private static double getPriceFromPromotionDetailList(ProductBean checkProduct, List<PromotionDetailBean> promotionDetailBeen, List<PromotionBean> promotionBeen, MemberBean member, List<ProductBean> selectedProductBeans, List<PromotionStoreBean> promotionStoreBeen) {
        // Scans every detail row for this product and keeps the lowest price any qualifying row
        // yields. A row qualifies when its stopflag is "1" and its master bill with the same
        // billid has status 1. The current date, time and weekday or month must also fit the bill,
        // the store scope must match, and the sale bound must allow the current customer.
        double endPrice = CalcUtils.add(0.0, checkProduct.getSellprice());
        LogUtils.e(CalcUtils.add(0.0, checkProduct.getSellprice()) + "<<<<----" + "1111");
        LogUtils.e(endPrice + "<<<<----" + "1111");
        if (promotionDetailBeen != null && promotionDetailBeen.size() > 0) {
            for (PromotionDetailBean promotionDetailBean : promotionDetailBeen) {
                if ("1".equals(promotionDetailBean.getStopflag())) {
                    if (promotionDetailBean.getProductid().equals(checkProduct.getProductid())) {
                        // Every master bill whose billid matches is checked, because the loop does
                        // not stop at the first match.
                        for (PromotionBean promotionBean : promotionBeen) {
                            if (promotionDetailBean.getMbillid().equals(promotionBean.getBillid())) {
                                if (promotionBean.getStatus() == 1) {
                                    long currentTimeMillis = System.currentTimeMillis();
                                    // isMeetData checks the date range and the daily time window;
                                    // the weekday or month list is checked next.
                                    if (isMeetData(promotionBean)) {
                                        int week = TimeUtils.getWeekByTime(currentTimeMillis);
                                        int month = TimeUtils.getmonthByTime(currentTimeMillis);
                                        // The bill is checked against its weekday or month list
                                        // only when TimeUtils returned something other than -1 for
                                        // at least one of them.
                                        if (week != -1 || month != -1) {
                                            if (isMeetDatatoWeek(promotionBean, week, month)) {
                                                // A store scope of "全部门店", with or without a
                                                // trailing "|", applies the bill in every store. Any
                                                // other value is checked by StringUtils.storeIsOk
                                                // against the bill id and promotionStoreBeen.
                                                if ("全部门店|".equals(promotionBean.getMdstore())
                                                        || "全部门店".equals(promotionBean.getMdstore())) {
                                                    // Sale bound 1 applies to everyone and 2 only to
                                                    // sales without a member. Any other value applies
                                                    // only to members, either with viptypeid "0" or with
                                                    // a viptypeid equal to the member's type.
                                                    if (promotionBean.getSalebound() == 1) {
                                                        // Each qualifying row is priced from retail, so
                                                        // prices from several rows are compared, not
                                                        // stacked: rows yielding 8 and 9 on retail 10 give
                                                        // 8.
                                                        endPrice = Math.min(getPromotionPriceByBillType(CalcUtils.add(0.0, checkProduct.getSellprice()), selectedProductBeans, promotionBean.getBilltype(), promotionDetailBean.getLimitnum(), promotionDetailBean.getBeginnum(), promotionDetailBean.getDiscount(), promotionDetailBean.getDcprice(), checkProduct, promotionBean.getItemtype(), promotionDetailBean, promotionBean), endPrice);
                                                    } else if (promotionBean.getSalebound() == 2) {
                                                        if (member == null) {
                                                            endPrice = Math.min(getPromotionPriceByBillType(CalcUtils.add(0.0, checkProduct.getSellprice()), selectedProductBeans, promotionBean.getBilltype(), promotionDetailBean.getLimitnum(), promotionDetailBean.getBeginnum(), promotionDetailBean.getDiscount(), promotionDetailBean.getDcprice(), checkProduct, promotionBean.getItemtype(), promotionDetailBean, promotionBean), endPrice);
                                                        }
                                                    } else {
                                                        if (member != null) {
                                                            if (promotionBean.getViptypeid().equals("0")) {
                                                                endPrice = Math.min(getPromotionPriceByBillType(CalcUtils.add(0.0, checkProduct.getSellprice()), selectedProductBeans, promotionBean.getBilltype(), promotionDetailBean.getLimitnum(), promotionDetailBean.getBeginnum(), promotionDetailBean.getDiscount(), promotionDetailBean.getDcprice(), checkProduct, promotionBean.getItemtype(), promotionDetailBean, promotionBean), endPrice);
                                                            } else if (promotionBean.getViptypeid().equals(member.getTypeid())) {
                                                                endPrice = Math.min(getPromotionPriceByBillType(CalcUtils.add(0.0, checkProduct.getSellprice()), selectedProductBeans, promotionBean.getBilltype(), promotionDetailBean.getLimitnum(), promotionDetailBean.getBeginnum(), promotionDetailBean.getDiscount(), promotionDetailBean.getDcprice(), checkProduct, promotionBean.getItemtype(), promotionDetailBean, promotionBean), endPrice);
                                                            }
                                                        }
                                                    }
                                                } else {
                                                    //指定门店
                                                    boolean isOk = StringUtils.storeIsOk(promotionBean.getBillid(), promotionStoreBeen);
                                                    // Store-specific bills follow the same sale-bound
                                                    // rules as the all-store branch above.
                                                    if (isOk) {
                                                        if (promotionBean.getSalebound() == 1) {
                                                            endPrice = Math.min(getPromotionPriceByBillType(CalcUtils.add(0.0, checkProduct.getSellprice()), selectedProductBeans, promotionBean.getBilltype(), promotionDetailBean.getLimitnum(), promotionDetailBean.getBeginnum(), promotionDetailBean.getDiscount(), promotionDetailBean.getDcprice(), checkProduct, promotionBean.getItemtype(), promotionDetailBean, promotionBean), endPrice);
                                                        } else if (promotionBean.getSalebound() == 2) {
                                                            if (member == null) {
                                                                endPrice = Math.min(getPromotionPriceByBillType(CalcUtils.add(0.0, checkProduct.getSellprice()), selectedProductBeans, promotionBean.getBilltype(), promotionDetailBean.getLimitnum(), promotionDetailBean.getBeginnum(), promotionDetailBean.getDiscount(), promotionDetailBean.getDcprice(), checkProduct, promotionBean.getItemtype(), promotionDetailBean, promotionBean), endPrice);
                                                            }
                                                        } else {
                                                            if (member != null) {
                                                                if (promotionBean.getViptypeid().equals("0")) {
                                                                    endPrice = Math.min(getPromotionPriceByBillType(CalcUtils.add(0.0, checkProduct.getSellprice()), selectedProductBeans, promotionBean.getBilltype(), promotionDetailBean.getLimitnum(), promotionDetailBean.getBeginnum(), promotionDetailBean.getDiscount(), promotionDetailBean.getDcprice(), checkProduct, promotionBean.getItemtype(), promotionDetailBean, promotionBean), endPrice);
                                                                } else if (promotionBean.getViptypeid().equals(member.getTypeid())) {
                                                                    endPrice = Math.min(getPromotionPriceByBillType(CalcUtils.add(0.0, checkProduct.getSellprice()), selectedProductBeans, promotionBean.getBilltype(), promotionDetailBean.getLimitnum(), promotionDetailBean.getBeginnum(), promotionDetailBean.getDiscount(), promotionDetailBean.getDcprice(), checkProduct, promotionBean.getItemtype(), promotionDetailBean, promotionBean), endPrice);
                                                                }
                                                            }
                                                        }
                                                    }

                                                }
                                            }
                                        }
                                    }
                                }
                            }

                        }
                    }
                }
            }
        }
        return endPrice;
    }

    /**
     * @param sellprice
     * @param selectedProductBeans  已结算的商品列表
     * @param billType              促销单类型:1 = 限量特价和限量折扣，2 = 折扣，3 = 上量特价，4 = 第N件特价，9 = 按量计价
     * @param limitnum              上限数
     * @param beginnum              起始数量
     * @param discount              折扣
     * @param dcprice               特价
     * @param checkProduct          当前选择的商品
     * @param itemtype              0按品种;1按分类;2按品牌;4按供应商
     * @param promotionDetailBean
     * @param promotionBeen
     * @return 促销价
     */
    private static double getPromotionPriceByBillType(double sellprice, List<ProductBean> selectedProductBeans, int billType, String limitnum, String beginnum, double discount, String dcprice, ProductBean checkProduct, int itemtype, PromotionDetailBean promotionDetailBean, PromotionBean promotionBeen) {
        double endPrice = CalcUtils.add(0.0, sellprice);
        LogUtils.e(CalcUtils.add(0.0, sellprice) + "<<<<----" + "2222");
        LogUtils.e(endPrice + "<<<<----" + "2222");
        switch (billType) {
            // Type 1 tries both the limited special price and the limited percentage discount and
            // keeps the lower. Both helpers write to the product, so when both apply,
            // promotionPrice holds the discount helper's value while the returned price is the
            // lower of the two.
            case 1://限量特价和限量折扣取低
                endPrice = Math.min(getLimitCountTypePrice(sellprice, selectedProductBeans, limitnum, dcprice, checkProduct, itemtype, promotionDetailBean), endPrice);
                endPrice = Math.min(getLimitDisCountTypePrice(sellprice, selectedProductBeans, limitnum, discount, checkProduct, itemtype, promotionDetailBean), endPrice);
                break;
            case 2://折扣
                endPrice = Math.min(getDisCountTypePrice(sellprice, discount, checkProduct), endPrice);
                break;
            // When its quantity threshold is not met, type 3 returns the product's own sellprice
            // rather than the value passed in. The outer Math.min keeps the result at or below
            // sellprice either way.
            case 3: //上量特价
                endPrice = Math.min(getBeyondCountTypePrice(sellprice, beginnum, dcprice, selectedProductBeans, checkProduct, discount, itemtype, promotionDetailBean), endPrice);
                break;
            case 4: //第N件特价
                endPrice = Math.min(getThisCountTypePrice(sellprice, beginnum, dcprice, selectedProductBeans, checkProduct, discount, itemtype, promotionDetailBean), endPrice);
                break;
            // Type 9 can rewrite other cart lines and replace the contents of
            // selectedProductBeans, so any later bill in the same scan sees the reshaped list.
            case 9: //按量计价
                endPrice = Math.min(endPrice, getBigCountPreferentialTreatmentPrice(sellprice, beginnum, dcprice, selectedProductBeans, checkProduct, discount, itemtype, promotionDetailBean));
                break;
            default:
                break;
        }
        return endPrice;
    }

    //9按量计价促销单
    private static double getBigCountPreferentialTreatmentPrice(double sellprice, String beginnum, String dcprice, List<ProductBean> selectedProductBeans, ProductBean checkProduct, double discount, int itemtype, PromotionDetailBean promotionDetailBean) {
        double endPrice = sellprice;
        double beginNum = 0;
        try {
            // specpriceflag 11 is written as soon as beginnum parses, before the cart is looked
            // at. If beginnum does not parse, beginNum stays 0 and the no-threshold branch at the
            // end applies.
            beginNum = Double.parseDouble(beginnum);
            checkProduct.setSpecpriceflag(11);
        } catch (Exception e) {
            LogUtils.d(TAG + "获取通过量大从优特价计算的价格beginNum" + e.toString());
            e.printStackTrace();
        }
        double existNum = 0;
        if (beginNum > 0) {//有起始数量
            if (selectedProductBeans != null && selectedProductBeans.size() > 0) {
                // Counts the quantity of every in-scope promotion line because isNth is true. The
                // 11 passed as nthMod is read only when isNth is false.
                existNum = getExistNum(selectedProductBeans, checkProduct, itemtype, promotionDetailBean, existNum, 11, true);
            }
            if (existNum > 0) {
                // Once the counted quantity reaches beginNum, the special price is dcprice, or
                // retail when dcprice is empty. upNum and upPrice take the threshold and this
                // price when it is lower, when none was recorded yet, or when the count is below
                // the recorded upNum.
                if (existNum >= beginNum) {
                    new Double(0).doubleValue();
                    Double price = 0D;
                    if (StringUtils.isNotEmpty(dcprice)) {
                        price = Double.parseDouble(dcprice);
                    } else {
                        price = sellprice;
                    }
                    // 记录上量数量和上量价格
                    if (price < checkProduct.getUpPrice() || checkProduct.getUpPrice() == 0 || existNum < checkProduct.getUpNum()) {
                        checkProduct.setUpNum(beginNum);
                        checkProduct.setUpPrice(price);
                    }
                    if (existNum >= beginNum) {
                        endPrice = Math.min(CalcUtils.add(0.0, price), endPrice);
                    }
                }

                // The cart is rebuilt before the per-line pass. By product (itemtype 0), cloned
                // lines of the same product are merged; otherwise flag 11 lines are split into
                // single units. Either way the caller's list is cleared and refilled, so the
                // caller sees the merged or split lines afterwards.
                List<ProductBean> productBeen = new ArrayList<>();
                if (itemtype == 0) {
                    //按品种：同一商品的数量合并
                    for (ProductBean productBean : selectedProductBeans) {
                        productBeen.add((ProductBean) productBean.clone());
                    }
                    productBeen = dealDate(productBeen);
                    selectedProductBeans.clear();
                    selectedProductBeans.addAll(productBeen);
                } else {
                    //其他方式：拆分为单件
                    productBeen.addAll(dealDate2(selectedProductBeans));
                    selectedProductBeans.clear();
                    selectedProductBeans.addAll(productBeen);
                }


                // exceedNumber is the number of units left after the last full group. Example: 7
                // units with beginNum 3 give 1. Walking single-unit lines, existNum drops 7, 6, …
                // 2 as lines are discounted, and the line met when it reaches 1 stays at retail,
                // so 6 units are discounted and 1 is not.
                double exceedNumber = existNum % beginNum;
                if (productBeen != null && productBeen.size() > 0) {
                    for (ProductBean product : productBeen) {
                        // Lines not in promotion are skipped entirely and keep their price.
                        if (product.getPromotionflag() != 1) {
                            continue;
                        }
                        // By product, the merged line's whole quantity goes to dcprice once it
                        // reaches beginNum. Example: beginNum 3, merged qty 4 and dcprice 8 give
                        // unit price 8 and final price 32, while qty 2 sets endPrice back to
                        // retail.
                        if (itemtype == 0) {//按品种计算
                            if (checkProduct.getProductid().equals(product.getProductid())) {
                                if (product.getQty() >= beginNum) { //数量达到起始数量按特价计算
                                    product.setUnitPrice(CalcUtils.add(0.0, Double.parseDouble(dcprice)));
                                    product.setFinalPrice(CalcUtils.multiply(product.getUnitPrice(), product.getQty()));
                                    product.setSpecpriceflag(11);
                                    product.setSpecpriceflagItemType(itemtype);
                                    product.setPromotion(true);
                                    product.setPromotionPrice(product.getUnitPrice());
                                    endPrice = product.getUnitPrice();

                                    checkProduct.setPromotion(true);
                                } else {
                                    endPrice = sellprice;
                                }
                                checkProduct.setUpNum(beginNum);
                                checkProduct.setSpecpriceflagItemType(itemtype);
                            }
                        } else if (itemtype == 1) { //按分类
                            if (!TextUtils.isEmpty(promotionDetailBean.getProductcode())
                                    && product.getSpecpriceflag() == 11
                                    && (promotionDetailBean.getProductcode().equals(product.getTypeid())
                                    || promotionDetailBean.getProductcode().startsWith(product.getTypeid())
                                    || product.getTypeid().startsWith(promotionDetailBean.getProductcode()))) {
                                // By category, only lines already flagged 11 are walked, and only
                                // when their typeid equals the detail code or either code is a
                                // prefix of the other. Lines are discounted while the remaining
                                // count exceeds exceedNumber, at the discount percent of retail:
                                // sellprice 20 with discount 90 gives 18.
                                if (existNum > exceedNumber) {
                                    existNum -= product.getQty();
                                    product.setUnitPrice(CalcUtils.add(0.0, CalcUtils.multiply(product.getSellprice(), discount / 100)));
                                    product.setFinalPrice(CalcUtils.multiply(product.getUnitPrice(), product.getQty()));
                                    product.setSpecpriceflag(11);
                                    product.setSpecpriceflagItemType(itemtype);
                                    product.setPromotion(true);
                                    product.setPromotionPrice(product.getUnitPrice());
                                    if (checkProduct.getProductid().equals(product.getProductid())) {
                                        checkProduct.setPromotion(true);
                                    }
                                } else {
                                    product.setUnitPrice(product.getSellprice());
                                    product.setFinalPrice(CalcUtils.multiply(product.getUnitPrice(), product.getQty()));
                                    product.setSpecpriceflag(11);
                                    product.setSpecpriceflagItemType(itemtype);
                                    product.setPromotion(false);
                                    product.setPromotionPrice(product.getUnitPrice());
                                    if (checkProduct.getProductid().equals(product.getProductid())) {
                                        checkProduct.setPromotion(false);
                                    }
                                }
                                // endPrice follows the last line of this product met in the walk,
                                // so with split units the checked product's price is that of its
                                // last unit.
                                if (checkProduct.getProductid().equals(product.getProductid())) {
                                    endPrice = product.getUnitPrice();
                                }
                                checkProduct.setSpecpriceflagItemType(itemtype);
                            }
                        } else if (itemtype == 2) { //品牌
                            // Brand and vendor scopes use the same walk, matching the line's brand
                            // or vendor name against the detail's productname.
                            if (StringUtils.isNotBlank(product.getBrandname()) && product.getBrandname().equals(promotionDetailBean.getProductname())) {
                                if (product.getSpecpriceflag() == 11) {
                                    if (existNum > exceedNumber) {
                                        existNum -= product.getQty();
                                        product.setUnitPrice(CalcUtils.add(0.0, CalcUtils.multiply(product.getSellprice(), discount / 100)));
                                        product.setFinalPrice(CalcUtils.multiply(product.getUnitPrice(), product.getQty()));
                                        product.setSpecpriceflag(11);
                                        product.setSpecpriceflagItemType(itemtype);
                                        product.setPromotion(true);
                                        product.setPromotionPrice(product.getUnitPrice());
                                        if (checkProduct.getProductid().equals(product.getProductid())) {
                                            checkProduct.setPromotion(true);
                                        }
                                    } else {
                                        product.setUnitPrice(product.getSellprice());
                                        product.setFinalPrice(CalcUtils.multiply(product.getUnitPrice(), product.getQty()));
                                        product.setSpecpriceflag(11);
                                        product.setSpecpriceflagItemType(itemtype);
                                        product.setPromotion(false);
                                        product.setPromotionPrice(product.getUnitPrice());
                                        if (checkProduct.getProductid().equals(product.getProductid())) {
                                            checkProduct.setPromotion(false);
                                        }
                                    }
                                    if (checkProduct.getProductid().equals(product.getProductid())) {
                                        endPrice = product.getUnitPrice();
                                    }
                                    checkProduct.setSpecpriceflagItemType(itemtype);
                                }
                            }
                        } else if (itemtype == 4) { //供应商
                            if (StringUtils.isNotBlank(product.getVendorname()) && product.getVendorname().equals(promotionDetailBean.getProductname())) {
                                if (product.getSpecpriceflag() == 11) {
                                    if (existNum > exceedNumber) {
                                        existNum -= product.getQty();
                                        product.setUnitPrice(CalcUtils.add(0.0, CalcUtils.multiply(product.getSellprice(), discount / 100)));
                                        product.setFinalPrice(CalcUtils.multiply(product.getUnitPrice(), product.getQty()));
                                        product.setSpecpriceflag(11);
                                        product.setSpecpriceflagItemType(itemtype);
                                        product.setPromotion(true);
                                        product.setPromotionPrice(product.getUnitPrice());
                                        if (checkProduct.getProductid().equals(product.getProductid())) {
                                            checkProduct.setPromotion(true);
                                        }
                                    } else {
                                        product.setUnitPrice(product.getSellprice());
                                        product.setFinalPrice(CalcUtils.multiply(product.getUnitPrice(), product.getQty()));
                                        product.setSpecpriceflag(11);
                                        product.setSpecpriceflagItemType(itemtype);
                                        product.setPromotion(false);
                                        product.setPromotionPrice(product.getUnitPrice());
                                        if (checkProduct.getProductid().equals(product.getProductid())) {
                                            checkProduct.setPromotion(false);
                                        }
                                    }
                                    if (checkProduct.getProductid().equals(product.getProductid())) {
                                        endPrice = product.getUnitPrice();
                                    }
                                    checkProduct.setSpecpriceflagItemType(itemtype);
                                }
                            }
                        } else {
                            // Any other item type walks every promotion line, with no scope or
                            // flag filter.
                            if (existNum > exceedNumber) {
                                existNum -= product.getQty();
                                product.setUnitPrice(CalcUtils.add(0.0, CalcUtils.multiply(product.getSellprice(), discount / 100)));
                                product.setFinalPrice(CalcUtils.multiply(product.getUnitPrice(), product.getQty()));
                                product.setSpecpriceflag(11);
                                product.setSpecpriceflagItemType(itemtype);
                                product.setPromotion(true);
                                product.setPromotionPrice(product.getUnitPrice());
                                if (checkProduct.getProductid().equals(product.getProductid())) {
                                    checkProduct.setPromotion(true);
                                }
                            } else {
                                product.setUnitPrice(product.getSellprice());
                                product.setFinalPrice(CalcUtils.multiply(product.getUnitPrice(), product.getQty()));
                                product.setSpecpriceflag(11);
                                product.setSpecpriceflagItemType(itemtype);
                                product.setPromotion(false);
                                product.setPromotionPrice(product.getUnitPrice());
                                if (checkProduct.getProductid().equals(product.getProductid())) {
                                    checkProduct.setPromotion(false);
                                }
                            }
                            if (checkProduct.getProductid().equals(product.getProductid())) {
                                endPrice = product.getUnitPrice();
                            }
                            checkProduct.setSpecpriceflagItemType(itemtype);
                        }
                    }
                }
                // The checked product keeps flag 11 whatever the walk decided for its lines.
                checkProduct.setSpecpriceflag(11);
            }
        } else {
            // Without a positive beginNum, the product is marked as in promotion at its retail
            // price with flag 11, so this bill type does not lower the price on this path.
            checkProduct.setPromotion(true);
            checkProduct.setSpecpriceflag(11);
            checkProduct.setUpNum(beginNum);
            checkProduct.setPromotionPrice(sellprice);
            return endPrice;
        }
        return endPrice;
    }

    /**
     * 按商品id合并按量计价商品的数量
     *
     * @param selectedProductBeans
     * @return 合并后的列表
     */
    private static List<ProductBean> dealDate(List<ProductBean> selectedProductBeans) {
        // Merges lines per product id in first-seen order. A product gets a map entry only if its
        // first line carries flag 11; later lines of that product are then merged into it whatever
        // their flag. All other lines are kept separately and placed after the merged ones.
        // Example: A (flag 11, qty 2), B (qty 1), A (qty 3) give [A qty 5, B].
        Map<String, ProductBean> map = new LinkedHashMap<>();
        List<ProductBean> productBeen2 = new ArrayList<>();
        for (ProductBean pb : selectedProductBeans) {
            String productid = pb.getProductid();
            if (map.containsKey(productid)) { //已经在购物车里了，数量累加
                ProductBean p = map.get(productid);
                // The quantity is accumulated on the object of the product's first line in the
                // list passed in.
                p.setQty(p.getQty() + pb.getQty());
                map.put(productid, p);
            } else {
                if (pb.getSpecpriceflag() == 11) {
                    map.put(productid, pb);
                } else {
                    productBeen2.add(pb);
                }
            }
        }
        List<ProductBean> productBeens = new ArrayList<>();
        // Both branches append the separate lines, so an empty map simply returns them in their
        // original order.
        if (!map.isEmpty()) {
            Set<String> keySet = map.keySet();
            Iterator<String> it = keySet.iterator();
            while (it.hasNext()) {
                String key = it.next();
                ProductBean p = map.get(key);
                productBeens.add(p);
            }
            productBeens.addAll(productBeen2);
        } else {
            productBeens.addAll(productBeen2);
        }
        return productBeens;
    }

    /**
     * 把按量计价的商品拆分为单件
     *
     * @param selectedProductBeans
     * @return 拆分后的列表
     */
    private static List<ProductBean> dealDate2(List<ProductBean> selectedProductBeans) {
        // Each flag 11 line with quantity above 1 is replaced by that many clone() copies of
        // quantity 1, each unchecked and with finalPrice reset to unitPrice × 1. Other lines are
        // added as they are. Example: one flag 11 line of qty 3 becomes three qty 1 lines.
        List<ProductBean> productBeen2 = new ArrayList<>();
        for (ProductBean pb : selectedProductBeans) {
            if (pb.getSpecpriceflag() != 11) {
                productBeen2.add(pb);
            } else {
                if (pb.getQty() > 1) {
                    for (int i = 0; i < pb.getQty(); i++) {
                        ProductBean p = pb.clone();
                        p.setQty(1);
                        p.setCheck(false);
                        p.setFinalPrice(CalcUtils.multiply(p.getUnitPrice(), p.getQty()));
                        productBeen2.add(p);
                    }
                } else {
                    productBeen2.add(pb);
                }
            }
        }
        // The whole rebuilt list is serialised with Gson only for this log line.
        LogUtils.e("重新整理上量优惠的数据拆分" + new Gson().toJson(productBeen2));
        return productBeen2;
    }

    /**
     * 限量折扣
     *
     * @param sellprice
     * @param selectedProductBeans 购物车的商品
     * @param limitnum             单量上限
     * @param discount             折扣
     * @param checkProduct         当前选中的商品
     * @param itemtype             0按品种;1按分类;2按品牌;4按供应商
     * @param promotionDetailBean
     * @return 折扣价
     */
    private static double getLimitDisCountTypePrice(double sellprice, List<ProductBean> selectedProductBeans, String limitnum, double discount, ProductBean checkProduct, int itemtype, PromotionDetailBean promotionDetailBean) {
        // Limited percentage discount. If limitnum parses to a positive limit and the quantity
        // already counted reaches it, retail comes back with no marks written. An empty or
        // unparsable limit means there is no limit.
        double endPrice = sellprice;
        double deal = 0;
        try {
            deal = Double.parseDouble(limitnum);
        } catch (Exception e) {
            LogUtils.d(TAG + "这个错误是上限数据格式不对或为空，不用管就好" + e.toString());
            e.printStackTrace();
        }
        if (deal > 0) {
            double existNum = 0;
            if (selectedProductBeans != null && selectedProductBeans.size() > 0) {
                // Counting with isNth false includes only lines already priced under a promotion:
                // by product, those whose promotion mark is set; otherwise, those carrying
                // specpriceflag 1.
                existNum = getExistNum(selectedProductBeans, checkProduct, itemtype, promotionDetailBean, existNum, 1, false);
            }
            // 达到上限不再优惠
            if (existNum >= deal) {
                return endPrice;
            }
        }
        // Example: sellprice 30 with discount 80 gives 24, while 0 and 100 leave retail. The bill
        // id and detail id stored on the product record which bill and row produced this price.
        if (discount > 0 && discount != 100) {
            endPrice = Math.min(endPrice, CalcUtils.multiply(sellprice, discount / 100));
            checkProduct.setPromotion(true);
            checkProduct.setPromotionPrice(endPrice);
            // 在这里设置主表的id
            checkProduct.setLimitCountFlag(true);
            checkProduct.setBillid(promotionDetailBean.getMbillid());
            checkProduct.setPromotionId(promotionDetailBean.getId());
            checkProduct.setSpecpriceflag(1);
        }
        return endPrice;
    }


    /**
     * @param sellprice
     * @param beginnum             第多少件
     * @param dcprice              第多少件的特价
     * @param selectedProductBeans 购物车的商品
     * @param checkProduct         当前选中的商品
     * @param discount             折扣
     * @param itemtype             0按品种;1按分类;2按品牌;4按供应商
     * @return 第n件的价格
     */
    private static double getThisCountTypePrice(double sellprice, String beginnum, String dcprice, List<ProductBean> selectedProductBeans, ProductBean checkProduct, double discount, int itemtype, PromotionDetailBean promotionDetailBean) {
        // Nth-item special. The count includes every in-scope promotion line, and the special
        // applies when the count is an exact multiple of beginNum. Example: beginNum 2 with 4
        // counted gives the special, while 3 counted gives retail. A missing or unparsable
        // beginNum applies the special unconditionally.
        double endPrice = sellprice;
        double beginNum = 0;
        try {
            beginNum = Double.parseDouble(beginnum);
        } catch (Exception e) {
            LogUtils.d(TAG + "获取通过第N件特价方式计算的价格beginNum" + e.toString());
            e.printStackTrace();
        }
        if (beginNum > 0) {//有起始件数
            double existNum = 0;
            if (selectedProductBeans != null && selectedProductBeans.size() > 0) {
                existNum = getExistNum(selectedProductBeans, checkProduct, itemtype, promotionDetailBean, existNum, 5, true);
            }
            //存在的数量大于0
            if (existNum > 0) {
                if ((existNum % beginNum) == 0) { //正好是第N件
                    endPrice = setTheNPrice(dcprice, checkProduct, discount, sellprice);
                }
            }
        } else {
            endPrice = setTheNPrice(dcprice, checkProduct, discount, sellprice);
        }
        // The nth-offer mark is set whether or not the special applied this time.
        checkProduct.setNthSpecialOffer(true);
        return endPrice;
    }

    /**
     * A positive dcprice wins, capped at sellprice. An empty or unparsable dcprice falls back to
     * the discount percent, so dcprice "" with discount 50 on 12 gives 6. With neither, sellprice
     * is returned.
     */
    private static double setTheNPrice(String dcprice, ProductBean checkProduct, double discount, double sellprice) {
        double endPrice;
        double realDcPrice = 0;
        try {
            realDcPrice = CalcUtils.add(0.0, Double.parseDouble(dcprice));
            // Flag 5 and the promotion mark are written whenever dcprice parses, even to 0,
            // including when the discount path then applies or nothing changes.
            checkProduct.setSpecpriceflag(5);
            checkProduct.setPromotion(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (realDcPrice > 0) { //存在第N件的特价，取特价和原价中最小的
            endPrice = Math.min(realDcPrice, sellprice);
        } else { //不存在第N件的特价，用第N件的折扣计算
            if (discount != 0) {
                endPrice = CalcUtils.multiply(sellprice, CalcUtils.divideV2(discount, 100.00));
                endPrice = Math.min(endPrice, sellprice);
                checkProduct.setPromotion(true);
                checkProduct.setSpecpriceflag(5);
            } else {
                endPrice = sellprice;
            }
        }
        // promotionPrice is written even when the result equals sellprice.
        checkProduct.setPromotionPrice(endPrice);
        return endPrice;
    }

    /**
     * @param sellprice
     * @param beginnum             上量数
     * @param dcprice              上量价
     * @param selectedProductBeans 购物车商品
     * @param checkProduct         当前选择的商品
     * @param discount             折扣
     * @param itemtype             0按品种;1按分类;2按品牌;4按供应商
     * @param promotionDetailBean
     * @return 上量价
     */
    private static double getBeyondCountTypePrice(double sellprice, String beginnum, String dcprice, List<ProductBean> selectedProductBeans, ProductBean checkProduct, double discount, int itemtype, PromotionDetailBean promotionDetailBean) {
        // Quantity special. The threshold count includes every in-scope promotion line; below
        // beginNum the product's own retail price comes back and nothing is marked.
        double endPrice = CalcUtils.add(0.0, checkProduct.getSellprice());
        double deal = 0;
        try {
            deal = Double.parseDouble(beginnum);
        } catch (Exception e) {
            LogUtils.d(TAG + "获取通过上量整单特价方式计算的价格beginNum" + e.toString());
            e.printStackTrace();
        }
        if (deal > 0) {
            double existNum = 0;
            if (selectedProductBeans != null && selectedProductBeans.size() > 0) {
                existNum = getExistNum(selectedProductBeans, checkProduct, itemtype, promotionDetailBean, existNum, 1, true);
            }
            if (existNum >= deal) {
                // Once the threshold is reached, every in-scope line in the cart, including the
                // checked product's own lines, gets the lower of its current unitPrice and the
                // special. A cheaper price already on a line is therefore kept.
                endPrice = getListBeyondPrice(sellprice, dcprice, checkProduct, discount);

                //达到上量后，购物车里同一促销的其他商品也按上量价计算
                if (selectedProductBeans != null && selectedProductBeans.size() > 0) {
                    for (ProductBean p : selectedProductBeans) {
                        if (itemtype == 0) {//按品种计算
                            if (checkProduct.getProductid().equals(p.getProductid())) {
                                // By product there is no promotionflag check; in the other scopes
                                // only promotion lines are repriced.
                                p.setUnitPrice(Math.min(getListBeyondPrice(p.getSellprice(), dcprice, p, discount), p.getUnitPrice()));
                                setBeyondOtherPrice(p);
                            }
                        } else if (itemtype == 1) { //按分类
                            if (p.getPromotionflag() == 1) {
                                if (!TextUtils.isEmpty(promotionDetailBean.getProductcode())) {//正常促销单
                                    //按大类计算
                                    if (promotionDetailBean.getProductcode().equals(p.getTypeid())
                                            || promotionDetailBean.getProductcode().startsWith(p.getTypeid())
                                            || p.getTypeid().startsWith(promotionDetailBean.getProductcode())) {
                                        p.setUnitPrice(Math.min(getListBeyondPrice(p.getSellprice(), dcprice, p, discount), p.getUnitPrice()));
                                        setBeyondOtherPrice(p);
                                    }
                                } else if (promotionDetailBean.getProductname().equals("全部分类")) {//全部分类

                                    // When the detail has no product code, a productname of "全部分类"
                                    // puts every promotion line in scope.
                                    p.setUnitPrice(Math.min(getListBeyondPrice(p.getSellprice(), dcprice, p, discount), p.getUnitPrice()));
                                    setBeyondOtherPrice(p);
                                }
                            }


                        } else if (itemtype == 2) { //品牌
                            if (p.getPromotionflag() == 1) {
                                if (StringUtils.isNotBlank(p.getBrandname()) && p.getBrandname().equals(promotionDetailBean.getProductname())) {
                                    p.setUnitPrice(Math.min(getListBeyondPrice(p.getSellprice(), dcprice, p, discount), p.getUnitPrice()));
                                    setBeyondOtherPrice(p);
                                }
                            }
                        } else if (itemtype == 4) { //供应商
                            if (p.getPromotionflag() == 1) {
                                if (StringUtils.isNotBlank(p.getVendorname()) && p.getVendorname().equals(promotionDetailBean.getProductname())) {
                                    p.setUnitPrice(Math.min(getListBeyondPrice(p.getSellprice(), dcprice, p, discount), p.getUnitPrice()));
                                    setBeyondOtherPrice(p);
                                }
                            }
                        } else {
                            if (p.getPromotionflag() == 1) {
                                // Here getListBeyondPrice receives checkProduct instead of p, so
                                // its marks land on the checked product, and setBeyondOtherPrice
                                // then marks p.
                                p.setUnitPrice(Math.min(getListBeyondPrice(p.getSellprice(), dcprice, checkProduct, discount), p.getUnitPrice()));
                                setBeyondOtherPrice(p);
                            }
                        }


                    }
                }
            }
        } else {//没有上量数时直接取上量价
            // With no positive threshold the special applies at once, without repricing other
            // lines.
            endPrice = getListBeyondPrice(sellprice, dcprice, checkProduct, discount);
        }
        return endPrice;
    }

    /**
     * Marks a repriced cart line and recomputes its total. With money rounding on, finalPrice is
     * qty × the rounded unit price, and roundPrice records unitPrice minus finalPrice / qty when
     * the two differ. Otherwise roundPrice is cleared and finalPrice is unitPrice × qty. The
     * result is always true and is not used by the callers here.
     */
    private static boolean setBeyondOtherPrice(ProductBean p) {
        if (SpHelpUtils.getRoundMoneyWay()) {
            p.setFinalPrice(CalcUtils.multiply(BillUtils.getRoundMoney(p.getUnitPrice()), p.getQty()));
            double finalPrice = CalcUtils.divide(p.getFinalPrice(), p.getQty());
            if (p.getUnitPrice() != finalPrice)
                p.setRoundPrice(CalcUtils.sub(p.getUnitPrice(), finalPrice));
        } else {
            p.setRoundPrice(0);
            p.setFinalPrice(CalcUtils.multiply(p.getUnitPrice(), p.getQty()));
        }
        p.setPromotion(true);
        p.setPromotionPrice(p.getUnitPrice());
        p.setBeyondSpePrice(true);
        p.setSpecpriceflag(3);
        return true;
    }

    /**
     * Computes the special for the quantity path. A positive dcprice below sellprice is used;
     * otherwise the discount percent of sellprice, if that is positive and below sellprice;
     * otherwise sellprice. Example: dcprice empty, discount 75 and sellprice 40 give 30, while
     * dcprice 45 on 40 gives 40. The product is marked in promotion with flag 1 even when the
     * price does not change.
     */
    private static double getListBeyondPrice(double sellprice, String dcprice, ProductBean checkProduct, double discount) {
        double endPrice;
        double realDcPrice = 0;
        try {
            realDcPrice = CalcUtils.add(0.0, Double.parseDouble(dcprice));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (realDcPrice == 0 && discount != 0) {
            realDcPrice = CalcUtils.multiplyV2(sellprice, CalcUtils.divideV2(discount, 100.00));
        }
        checkProduct.setPromotion(true);
        checkProduct.setBeyondSpePrice(true);
        checkProduct.setSpecpriceflag(1);
        if (realDcPrice > 0 && realDcPrice < sellprice)
            endPrice = realDcPrice;
        else
            endPrice = sellprice;
        checkProduct.setPromotionPrice(endPrice);
        return endPrice;
    }

    /**
     * Plain percentage discount with flag 2. A discount of 0 or 100 leaves sellprice and writes no
     * marks. Example: 200 with discount 88 gives 176.
     */
    private static double getDisCountTypePrice(double sellprice, double discount, ProductBean checkProduct) {
        double endPrice;
        endPrice = sellprice;
        LogUtils.e(sellprice + "<<<<----" + "3333");
        LogUtils.e(endPrice + "<<<<----" + "4444");
        if (discount > 0 && discount != 100) {
            endPrice = CalcUtils.multiply(sellprice, CalcUtils.divideV2(discount, 100.00));
            checkProduct.setPromotion(true);
            checkProduct.setPromotionPrice(endPrice);
            checkProduct.setSpecpriceflag(2);
        }
        return endPrice;
    }

    /**
     * 限量特价
     *
     * @param sellprice
     * @param selectedProductBeans 购物车商品列表
     * @param limitnum             上限数量
     * @param dcprice              上限数量特价
     * @param checkProduct         当前选择的商品
     * @param itemtype             0按品种;1按分类;2按品牌;4按供应商
     * @param promotionDetailBean
     * @return 当前商品的特价
     */
    private static double getLimitCountTypePrice(double sellprice, List<ProductBean> selectedProductBeans, String limitnum, String dcprice, ProductBean checkProduct, int itemtype, PromotionDetailBean promotionDetailBean) {
        // Limited special price. With a positive limit, dcprice applies only while the counted
        // quantity is below the limit and the checked line's own qty does not exceed it. Example:
        // limit 5 with 3 already counted and line qty 2 gives the special, while 5 counted gives
        // retail.
        double endPrice = sellprice;
        double deal = 0;
        try {
            deal = Double.parseDouble(limitnum);
        } catch (Exception e) {
            LogUtils.d(TAG + "这个错误是上限数据格式不对或为空，不用管就好" + e.toString());
            e.printStackTrace();
        }

        if (deal > 0) {  //有购买数量上限
            double existNum = 0;
            if (selectedProductBeans != null && selectedProductBeans.size() > 0) {
                existNum = getExistNum(selectedProductBeans, checkProduct, itemtype, promotionDetailBean, existNum, 1, false);
            }
            // 未超过上限时按特价计算
            if (existNum < deal && checkProduct.getQty() <= deal) {
                try {
                    // If dcprice does not parse, the exception is caught before any mark is
                    // written, so the price stays at sellprice and the product is left untouched.
                    endPrice = Math.min(CalcUtils.add(0.0, Double.parseDouble(dcprice)), endPrice);
                    checkProduct.setPromotion(true);
                    checkProduct.setPromotionPrice(endPrice);
                    // 在这里设置主表的id
                    checkProduct.setLimitCountFlag(true);
                    checkProduct.setBillid(promotionDetailBean.getMbillid());
                    checkProduct.setPromotionId(promotionDetailBean.getId());
                    checkProduct.setSpecpriceflag(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            try {
                endPrice = Math.min(CalcUtils.add(0.0, Double.parseDouble(dcprice)), endPrice);
                checkProduct.setPromotion(true);
                checkProduct.setPromotionPrice(endPrice);
                // 在这里设置主表的id
                checkProduct.setLimitCountFlag(true);
                checkProduct.setBillid(promotionDetailBean.getMbillid());
                checkProduct.setPromotionId(promotionDetailBean.getId());
                checkProduct.setSpecpriceflag(1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return endPrice;
    }

    /**
     * 当前日期和时间是否在促销有效期内
     *
     * @param promotionBeen 促销主表
     * @return 是否在有效期内
     */
    private static boolean isMeetData(PromotionBean promotionBeen) {
        // Dates and daily times are compared separately. The first ten characters of startdate and
        // enddate give the day range, and starttime and endtime give a window applied on each day;
        // both checks are inclusive. Example: the 1st to the 5th with 09:00:00 to 18:00:00 matches
        // 10:00 on the 3rd but not 20:00 on the 3rd.
        long startDate = ToolsUtils.date2TimeStamp(promotionBeen.getStartdate().substring(0, 10), "yyyy-MM-dd");
        long startTime = ToolsUtils.date2TimeStamp(promotionBeen.getStarttime(), "HH:mm:ss");
        long endDate = ToolsUtils.date2TimeStamp(promotionBeen.getEnddate().substring(0, 10), "yyyy-MM-dd");
        long endTime = ToolsUtils.date2TimeStamp(promotionBeen.getEndtime(), "HH:mm:ss");

        // The current time and date are parsed with the same patterns as the bill's values, so
        // both sides are compared on one basis.
        long currentTime = ToolsUtils.date2TimeStamp(TimeUtils.getCurrentDay(), "HH:mm:ss");
        long currentData = ToolsUtils.date2TimeStamp(TimeUtils.getCurrentDay2(), "yyyy-MM-dd");
        //在有效期内
        LogUtils.e("当前的时间端currentdata：" + TimeUtils.getCurrentDay2() + " currentTime: " + TimeUtils.getCurrentDay());
        return currentData >= startDate && currentData <= endDate
                && currentTime >= startTime && currentTime <= endTime;
    }

    /**
     * 判断是否适用星期或者月份
     *
     * @param promotionBeen 主表
     * @param week          星期值
     * @param month         月值
     * @return 是否适用
     */
    private static boolean isMeetDatatoWeek(PromotionBean promotionBeen, int week, int month) {
        // effectday is a comma list whose entries are compared as exact strings with the week or
        // month number. effecttype "1" uses the week value and anything else the month value.
        // Example: "1,3,5" with week 3 matches, but "1, 3" does not, because " 3" keeps its space.
        String[] dateindex = promotionBeen.getEffectday().split(",");
        List<String> dateindexList = Arrays.asList(dateindex);
        LogUtils.e("dateindex===" + new Gson().toJson(dateindexList) + "===weekIndex==" + week + "===month==" + month);
        if (promotionBeen.getEffecttype().equals("1")) { //按星期
            for (String weekday : dateindexList) {
                if (weekday.equals(week + "")) {
                    return true;
                }
            }
        } else {//按月
            for (String monthday : dateindexList) {
                if (monthday.equals(month + "")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 获取主表促销单特价
     *
     * @param checkProduct
     * @param promotionDetailBeen
     * @param promotionBeen
     * @param member
     * @param selectedProductBeans
     * @param promotionStoreBeen
     * @return 促销价
     */
    private static double getPriceFromPromotionMasterList(ProductBean checkProduct, List<PromotionDetailBean> promotionDetailBeen, List<PromotionBean> promotionBeen, MemberBean member, List<ProductBean> selectedProductBeans, List<PromotionStoreBean> promotionStoreBeen) {
        // Only bills with status 1 and an itemtype other than 0 (by product) are used here;
        // by-product rows are handled by getPriceFromPromotionDetailList. Each qualifying bill is
        // priced from retail and the lowest result is kept. The date, store and sale-bound rules
        // are the same as in the detail path.
        double endPrice = CalcUtils.add(0.0, checkProduct.getSellprice());
        if (promotionBeen != null && promotionBeen.size() > 0) {
            for (PromotionBean promotionBean : promotionBeen) {
                if (promotionBean.getStatus() == 1 && promotionBean.getItemtype() != 0) {
                    long currentTimeMillis = System.currentTimeMillis();
                    if (isMeetData(promotionBean)) {
                        int week = TimeUtils.getWeekByTime(currentTimeMillis);
                        int month = TimeUtils.getmonthByTime(currentTimeMillis);
                        if (week != -1 || month != -1) {
                            if (isMeetDatatoWeek(promotionBean, week, month)) {
                                if ("全部门店|".equals(promotionBean.getMdstore())
                                        || "全部门店".equals(promotionBean.getMdstore())) {
                                    if (promotionBean.getSalebound() == 1) {//不限会员
                                        // getEndPrice is given checkProduct.getSellprice() rather
                                        // than the running endPrice, so bills are compared rather
                                        // than stacked.
                                        endPrice = Math.min(endPrice, getEndPrice(checkProduct, promotionDetailBeen, selectedProductBeans, checkProduct.getSellprice(), promotionBean));
                                    } else if (promotionBean.getSalebound() == 2) {
                                        if (member == null) { //散客
                                            endPrice = Math.min(endPrice, getEndPrice(checkProduct, promotionDetailBeen, selectedProductBeans, checkProduct.getSellprice(), promotionBean));
                                        }
                                    } else { //仅会员起效
                                        if (member != null) {
                                            if (promotionBean.getViptypeid().equals("0")) { //所有会员类型
                                                endPrice = Math.min(endPrice, getEndPrice(checkProduct, promotionDetailBeen, selectedProductBeans, checkProduct.getSellprice(), promotionBean));
                                            } else if (promotionBean.getViptypeid().equals(member.getTypeid())) { //指定的会员类型
                                                endPrice = Math.min(endPrice, getEndPrice(checkProduct, promotionDetailBeen, selectedProductBeans, checkProduct.getSellprice(), promotionBean));
                                            }
                                        }
                                    }
                                } else {
                                    //指定门店
                                    boolean isOk = StringUtils.storeIsOk(promotionBean.getBillid(), promotionStoreBeen);
                                    if (isOk) {
                                        if (promotionBean.getSalebound() == 1) {
                                            endPrice = Math.min(endPrice, getEndPrice(checkProduct, promotionDetailBeen, selectedProductBeans, checkProduct.getSellprice(), promotionBean));
                                        } else if (promotionBean.getSalebound() == 2) {
                                            if (member == null) {//散客
                                                endPrice = Math.min(endPrice, getEndPrice(checkProduct, promotionDetailBeen, selectedProductBeans, checkProduct.getSellprice(), promotionBean));
                                            }
                                        } else {
                                            if (member != null) {
                                                if (promotionBean.getViptypeid().equals("0")) {
                                                    endPrice = Math.min(endPrice, getEndPrice(checkProduct, promotionDetailBeen, selectedProductBeans, checkProduct.getSellprice(), promotionBean));
                                                } else if (promotionBean.getViptypeid().equals(member.getTypeid())) {
                                                    endPrice = Math.min(endPrice, getEndPrice(checkProduct, promotionDetailBeen, selectedProductBeans, checkProduct.getSellprice(), promotionBean));
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return endPrice;
    }

    /**
     * Finds the first detail row of this bill that covers the product and prices it with
     * getPromotionPriceByBillType. The loop breaks after that row, so later rows of the same bill
     * are not considered. Without a matching row, the incoming price is returned.
     */
    private static double getEndPrice(ProductBean checkProduct, List<PromotionDetailBean> promotionDetailBeen, List<ProductBean> selectedProductBeans, double endPrice, PromotionBean promotionBean) {
        if (promotionDetailBeen != null && promotionDetailBeen.size() > 0) {
            for (PromotionDetailBean detailBean : promotionDetailBeen) {
                boolean isMe = false;
                if (detailBean.getMbillid().equals(promotionBean.getBillid())) { //属于当前主单

                    switch (promotionBean.getItemtype()) {
                        case 1://分类
                            // A category match needs the detail name, the detail code and the
                            // product's typeid to be non-blank. It then matches on an equal type
                            // name or on either code being a prefix of the other, so detail code
                            // "01" covers typeid "0102", and detail code "0102" also matches
                            // typeid "01". When the non-blank check fails, only a detail named
                            // "全部分类" matches.
                            if (StringUtils.isNotBlank(detailBean.getProductname()) && StringUtils.isNotBlank(detailBean.getProductcode())
                                    && StringUtils.isNotBlank(checkProduct.getTypeid())) {
                                //正常促销单
                                if (detailBean.getProductname().equals(checkProduct.getTypename())
                                        || detailBean.getProductcode().startsWith(checkProduct.getTypeid()) //当前分类是促销单分类的上级分类
                                        || checkProduct.getTypeid().startsWith(detailBean.getProductcode())) { //当前分类是促销单分类的子分类
                                    isMe = true;
                                    endPrice = getPromotionPriceByBillType(endPrice, selectedProductBeans, promotionBean.getBilltype(), detailBean.getLimitnum(), detailBean.getBeginnum(), detailBean.getDiscount(), detailBean.getDcprice(), checkProduct, promotionBean.getItemtype(), detailBean, promotionBean);
                                }
                            } else if (StringUtils.isEquals(detailBean.getProductname(), "全部分类")) {
                                isMe = true;
                                endPrice = getPromotionPriceByBillType(endPrice, selectedProductBeans, promotionBean.getBilltype(), detailBean.getLimitnum(), detailBean.getBeginnum(), detailBean.getDiscount(), detailBean.getDcprice(), checkProduct, promotionBean.getItemtype(), detailBean, promotionBean);
                            }
                            break;
                        case 2://品牌
                            // Brand and vendor rows match on exact equality with the product's
                            // brand or vendor name.
                            if (detailBean.getProductname().equals(checkProduct.getBrandname())) {
                                isMe = true;
                                endPrice = getPromotionPriceByBillType(endPrice, selectedProductBeans, promotionBean.getBilltype(), detailBean.getLimitnum(), detailBean.getBeginnum(), detailBean.getDiscount(), detailBean.getDcprice(), checkProduct, promotionBean.getItemtype(), detailBean, promotionBean);
                            }
                            break;
                        // Item type 3 rows match any product.
                        case 3:
                            isMe = true;
                            endPrice = getPromotionPriceByBillType(endPrice, selectedProductBeans, promotionBean.getBilltype(), detailBean.getLimitnum(), detailBean.getBeginnum(), detailBean.getDiscount(), detailBean.getDcprice(), checkProduct, promotionBean.getItemtype(), detailBean, promotionBean);
                            break;
                        case 4://供应商
                            if (detailBean.getProductname().equals(checkProduct.getVendorname())) {
                                isMe = true;
                                endPrice = getPromotionPriceByBillType(endPrice, selectedProductBeans, promotionBean.getBilltype(), detailBean.getLimitnum(), detailBean.getBeginnum(), detailBean.getDiscount(), detailBean.getDcprice(), checkProduct, promotionBean.getItemtype(), detailBean, promotionBean);
                            }
                            break;
                        default:
                            break;
                    }
                    if (isMe) {
                        break;
                    }
                }
            }
        }
        return endPrice;
    }

    /**
     * Adds to existNum the quantities of in-scope promotion lines, with scope following itemtype
     * as in the pricing methods. With isNth true, every in-scope line counts. With isNth false,
     * only lines already priced under the promotion count: by product, those whose promotion mark
     * is set; otherwise, those whose specpriceflag equals nthMod. Example by brand with isNth
     * false and nthMod 1: lines of qty 2 at flag 1 and qty 3 at flag 0 give 2.
     */
    private static double getExistNum(List<ProductBean> selectedProductBeans, ProductBean checkProduct, int itemtype, PromotionDetailBean promotionDetailBean, double existNum, int nthMod, boolean isNth) {
        for (ProductBean p : selectedProductBeans) {
            // Lines outside promotion never count, whatever their scope.
            if (p.getPromotionflag() != 1) {
                continue;
            }
            if (itemtype == 0) {//按品种计算
                if (isNth) {
                    if (checkProduct.getProductid().equals(p.getProductid())) {
                        existNum += p.getQty();
                    }
                } else {
                    if (checkProduct.getProductid().equals(p.getProductid())) {
                        if (p.getPromotion()) {
                            existNum += p.getQty();
                        }
                    }
                }
            } else if (itemtype == 1) { //按分类
                if (isNth) {
                    if (!TextUtils.isEmpty(promotionDetailBean.getProductcode())) {  //判断当前商品是否属于优惠分类
                        if (promotionDetailBean.getProductcode().equals(p.getTypeid())
                                || promotionDetailBean.getProductcode().startsWith(p.getTypeid())
                                || p.getTypeid().startsWith(promotionDetailBean.getProductcode())) {
                            existNum += p.getQty();
                        }
                    } else if (promotionDetailBean.getProductname().equals("全部分类")) {
                        // With no product code, a detail named "全部分类" brings every promotion line
                        // into scope.
                        existNum += p.getQty();
                    }
                } else {
                    if (!TextUtils.isEmpty(promotionDetailBean.getProductcode()) && p.getSpecpriceflag() == nthMod) {  //判断当前商品是否属于优惠分类
                        if (promotionDetailBean.getProductcode().equals(p.getTypeid())
                                || promotionDetailBean.getProductcode().startsWith(p.getTypeid())
                                || p.getTypeid().startsWith(promotionDetailBean.getProductcode())) {
                            existNum += p.getQty();
                        }
                    } else if (promotionDetailBean.getProductname().equals("全部分类") && p.getSpecpriceflag() == nthMod) {
                        existNum += p.getQty();
                    }
                }
            } else if (itemtype == 2) { //按品牌
                if (isNth) {
                    if (StringUtils.isNotBlank(p.getBrandname()) && p.getBrandname().equals(promotionDetailBean.getProductname())) {
                        existNum += p.getQty();
                    }
                } else {
                    if (StringUtils.isNotBlank(p.getBrandname()) && p.getBrandname().equals(promotionDetailBean.getProductname())) {
                        if (p.getSpecpriceflag() == nthMod) {
                            existNum += p.getQty();
                        }
                    }
                }
            } else if (itemtype == 4) { //按供应商
                if (isNth) {
                    if (StringUtils.isNotBlank(p.getVendorname()) && p.getVendorname().equals(promotionDetailBean.getProductname())) {
                        existNum += p.getQty();
                    }
                } else {
                    if (StringUtils.isNotBlank(p.getVendorname()) && p.getVendorname().equals(promotionDetailBean.getProductname())) {
                        if (p.getSpecpriceflag() == nthMod) {
                            existNum += p.getQty();
                        }
                    }
                }
            } else {
                // This branch covers item type 3 and any other item type. Like the other branches,
                // it adds each line's qty, so lines with qty 3 and 2 give 5.
                if (isNth || p.getSpecpriceflag() == nthMod) {
                    existNum += p.getQty();
                }
            }
        }
        return existNum;
    }

    /**
     * 从商品自带的促销价和促销时间获取促销价
     *
     * @param checkProduct
     * @param endPrice
     * @return 促销价
     */
    private static double getPromotionFromProductDb(ProductBean checkProduct, double endPrice) {
        // The product's own promotion price applies when it is non-zero and UIUtils.timeIsOk
        // accepts the current moment for its begin and end times. It replaces the incoming price
        // instead of taking the lower of the two, and marks the product with flag 6.
        double promotionprice = checkProduct.getPromotionprice(); //商品促销价
        // Each time string is cut at fixed positions: characters 0 to 9 become the date and
        // everything from index 11 the time. A shorter or null value throws here, outside any try,
        // so the exception reaches the caller of getUnitPrice. This check runs only when
        // promotionprice is non-zero, because the && short-circuits.
        if (promotionprice != 0 && UIUtils.timeIsOk(checkProduct.getPromotionbegintime().substring(0, 10),
                checkProduct.getPromotionendtime().substring(0, 10),
                checkProduct.getPromotionbegintime().substring(11),
                checkProduct.getPromotionendtime().substring(11),
                "yyyy-MM-dd HH:mm:ss",
                System.currentTimeMillis())) {
            checkProduct.setPromotion(true);
            checkProduct.setPromotionPrice(promotionprice);
            checkProduct.setSpecpriceflag(6);
            endPrice = promotionprice;
        }
        return endPrice;
    }
}

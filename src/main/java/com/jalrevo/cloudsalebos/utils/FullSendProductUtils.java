/*
 * Works out which threshold promotions a cart qualifies for (gift on reaching an amount or
 * quantity, money off, discount, and spend-X-choose-X) and returns one summary ProductBean per
 * qualifying promotion. getFullSendProductPromotion keeps only promotion-flagged cart lines, runs
 * detail-level rules in five passes (product, category, brand, vendor, then choose-X), and then
 * runs the store-wide master rules, which act only on result lists the detail passes left empty.
 * Lines claimed by a qualifying rule are removed from working copies of the cart, so later rules
 * count only what is left. Two static maps carry per-bill running totals and matched keys through
 * one run and are cleared at its start. Matching products in the full product list are also marked
 * through setPromotion or setInPromotion and setBxxpxxflag.
 */
package com.jalrevo.cloudsalebos.utils;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.jalrevo.cloudsalebos.bean.MemberBean;
import com.jalrevo.cloudsalebos.db.MpPtItemHelper;
import com.jalrevo.cloudsalebos.db.PromotionSendDaoHelper;
import com.jalrevo.cloudsalebos.entity.MpPtItem;
import com.jalrevo.cloudsalebos.entity.ProductBean;
import com.jalrevo.cloudsalebos.entity.PromotionBean;
import com.jalrevo.cloudsalebos.entity.PromotionDetailBean;
import com.jalrevo.cloudsalebos.entity.PromotionSendBean;
import com.jalrevo.cloudsalebos.entity.PromotionStoreBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Every member is static, and the two maps below are the only state; they are shared by all calls
 * and reset by getFullSendProductPromotion, so the private helpers assume they run inside one such
 * call.
 */
public class FullSendProductUtils {
    /**
     * Running total per promotion bill id, holding either money or item quantity depending on the
     * branch that wrote it. Each detail-row handler adds the stored value to its own sum and
     * writes the result back with saveMap, so rows of one bill pool their amounts: rows matching
     * 60 and 50 leave 110. The set* builders read it and overwrite currentMoney or currentCount
     * with it whenever it is not 0.
     */
    private static Map<String, Double> mapList = new HashMap<>();
    /**
     * Maps a bill id to a comma-joined list of the match keys (product ids, category codes, brand
     * names or vendor ids) evaluated for that bill. saveProductIdList appends to it, and each
     * summary bean copies it into promotionTypeName.
     */
    private static Map<String, String> productIdList = new ArrayMap<>();

    /**
     * 获取由满x送商品 满x减钱 满x折 满x选x 的规则得出的促销集合
     *
     * @return 没有参加促销的商品时返回null
     */
    public static List<ProductBean> getFullSendProductPromotion(List<ProductBean> selectedProductList,
                                                                List<PromotionBean> promotionMasterList,
                                                                List<PromotionDetailBean> promotionDetails,
                                                                MemberBean member,
                                                                List<ProductBean> allProductList,
                                                                List<PromotionStoreBean> promotionStoreBeans) {
        LogUtils.e("开始获取满x送商品促销计划--->>>" + System.currentTimeMillis());
        // Both maps are static, so without clearing them the totals and keys of the previous cart
        // would be added to this one and could push a bill over its threshold or list keys that
        // are not in this cart.
        mapList.clear();
        productIdList.clear();
        //过滤促销得商品
        filterNotPromotionProduct(selectedProductList);
        // filterNotPromotionProduct has already removed every line whose promotionflag is not 1
        // from the caller's own list. A cart with no such lines returns null, while a cart with
        // promotion lines but no qualifying rule returns an empty list, so callers must handle
        // both.
        if (selectedProductList.size() <= 0) {
            return null;//过滤后，没有商品参加促销了
        }
        //获取满  x 赠送 商品促销 赠送的商品集合
        List<ProductBean> sendList = new ArrayList<>();
        //满减钱
        List<ProductBean> reduceList = new ArrayList<>();
        //满x选X
        List<ProductBean> chooseXList = new ArrayList<>();

        // Two separate working copies are made. selectedListV2 feeds the gift and choose-X rules,
        // and selectedList feeds the reduce and discount rules, so removing lines claimed by one
        // kind of rule does not hide them from the other. Only the lists are copied; the
        // ProductBean objects are still the caller's.
        List<ProductBean> selectedList = new ArrayList<>(selectedProductList);
        List<ProductBean> selectedListV2 = new ArrayList<>(selectedProductList);

        //先按促销明细判断，再判断全场的促销
        getPromotionDetail(selectedListV2, selectedList, promotionMasterList, promotionDetails, member, sendList, reduceList, chooseXList, allProductList, promotionStoreBeans);
        // Runs after the detail passes so store-wide totals cover only the lines that no detail
        // rule claimed. It reads promotionMasterList after the first detail pass may already have
        // removed entries from it.
        getPromotionMaster(selectedListV2, selectedList, promotionMasterList, member, sendList, reduceList, allProductList, promotionStoreBeans);
        LogUtils.e("结束获取满x送商品促销计划--->>>" + System.currentTimeMillis());

        // Result order is gift entries first, then reduce and discount entries, then choose-X
        // entries.
        List<ProductBean> resultList = new ArrayList<>();
        if (sendList.size() > 0) {
            resultList.addAll(sendList);
        }
        if (reduceList.size() > 0) {
            resultList.addAll(reduceList);
        }
        if (chooseXList.size() > 0) {
            resultList.addAll(chooseXList);
        }
        return resultList;
    }

    /**
     * 按促销明细的各种条件 获取满送 满减 满折 满x选x的集合
     *
     * @param selectedListV2   购物车商品 (满送 满x选x用)
     * @param selectedList     购物车商品 (满减 满折用)
     * @param promotionMasters 全局促销活动
     * @param promotionDetails 促销活动明细
     * @param member           当前的会员
     */
    private static void getPromotionDetail(List<ProductBean> selectedListV2, List<ProductBean> selectedList,
                                           List<PromotionBean> promotionMasters,
                                           List<PromotionDetailBean> promotionDetails,
                                           MemberBean member,
                                           List<ProductBean> sendList,
                                           List<ProductBean> reduceList, List<ProductBean> chooseXList, List<ProductBean> productList, List<PromotionStoreBean> promotionStoreBeans) {

        //按商品
        getPromotionSendListFromDetail(selectedListV2, selectedList,
                promotionDetails, promotionMasters, member, 0, sendList, reduceList, chooseXList, true, productList, promotionStoreBeans);

        //按商品分类
        getPromotionSendListFromDetail(selectedListV2, selectedList, promotionDetails,
                promotionMasters, member, 1,
                sendList, reduceList, chooseXList, false, productList, promotionStoreBeans);

        //按商品品牌
        getPromotionSendListFromDetail(selectedListV2, selectedList, promotionDetails,
                promotionMasters, member, 2,
                sendList, reduceList, chooseXList, false, productList, promotionStoreBeans);

        //按供应商
        getPromotionSendListFromDetail(selectedListV2, selectedList, promotionDetails,
                promotionMasters, member, 4,
                sendList, reduceList, chooseXList, false, productList, promotionStoreBeans);

        //满x选x
        getPromotionSendListFromDetail(selectedListV2, selectedList, promotionDetails,
                promotionMasters, member, 3,
                sendList, reduceList, chooseXList, false, productList, promotionStoreBeans);
    }

    /**
     * 根据购物车商品 判断全场的满送 满减 满折
     */
    private static void getPromotionMaster(List<ProductBean> selectedListV2, List<ProductBean> selectedList3,
                                           List<PromotionBean> promotionMasters,
                                           MemberBean member,
                                           List<ProductBean> sendList,
                                           List<ProductBean> reduceList,
                                           List<ProductBean> productList, List<PromotionStoreBean> promotionStoreBeans) {
        // Store-wide gift masters (billtype 6, itemtype 3) are considered only when no detail rule
        // produced a gift. The emptiness check runs once before the loop, so every eligible
        // store-wide gift master in the list can then add or update an entry.
        if (sendList.size() <= 0 && promotionMasters != null && promotionMasters.size() > 0 && selectedListV2.size() > 0) {
            for (PromotionBean promotionMaster : promotionMasters) {
                if (promotionMaster.getBilltype() == 6 && promotionMaster.getItemtype() == 3) {
                    // Eligibility is checked here because a master is checked in the first detail
                    // pass only when one of its detail rows is reached, and a store-wide master
                    // with no detail rows never is.
                    if (judgeCanPromotion(member, promotionMaster, promotionStoreBeans)) {
                        //根据由满x赠送 满xx钱的全场结果 获取赠送商品的集合
                        getPromotionSendListFromMaster(selectedListV2, sendList, promotionMaster, productList);
                    }
                }
            }
        }
        // The same rule applies to money-off (7) and discount (11) masters. Any detail-level
        // reduce or discount entry suppresses all of them; otherwise each eligible one is
        // evaluated against what remains of selectedList, and several of them can add entries.
        if (reduceList.size() <= 0 && promotionMasters != null && promotionMasters.size() > 0 && selectedList3.size() > 0) {
            for (PromotionBean promotionMaster : promotionMasters) {
                if (promotionMaster.getBilltype() == 7 && promotionMaster.getItemtype() == 3) {
                    if (judgeCanPromotion(member, promotionMaster, promotionStoreBeans)) {
                        //根据由满减钱的全场结果
                        getPromotionReduceListFromMaster(selectedList3, reduceList, promotionMaster, productList);
                    }
                } else if (promotionMaster.getBilltype() == 11 && promotionMaster.getItemtype() == 3) {
                    if (judgeCanPromotion(member, promotionMaster, promotionStoreBeans)) {
                        //根据由满x折 满x__元折扣的全场结果
                        getPromotionReduceListFromMasterV2(selectedList3, reduceList, promotionMaster, productList);
                    }
                }
            }
        }
    }

    /**
     * 由满减钱的全场结果
     */
    private static void getPromotionReduceListFromMaster(List<ProductBean> selectedList, List<ProductBean> reduceList, PromotionBean promotionMaster, List<ProductBean> productList) {
        // Store-wide money-off: sums finalPrice over the cart lines not excluded by MpPtItem. When
        // the sum reaches upmoney, it flags all promotion products and adds one reduce entry.
        double price = 0;
        int count = 0;
        List<ProductBean> cycleList = selectedList;
        // The only caller passes billtype 7, so lines whose product id appears in
        // MpPtItemHelper.queryAll() are always left out of the sum.
        if (promotionMaster.getBilltype() == 7) {
            cycleList = FullSendProductUtils.filterProducts(selectedList, MpPtItemHelper.queryAll());
        }
        for (ProductBean productBean : cycleList) {
            // count here counts cart lines, not units. For example, lines of qty 3 and 1 give 2,
            // whereas the discount variant below would give 4.
            price += productBean.getFinalPrice();
            count++;
        }
        // upmoney is stored as a string; Double.parseDouble throws NumberFormatException when it
        // does not hold a number.
        double upMoney = Double.parseDouble(promotionMaster.getUpmoney());
        double priceValue = price / upMoney;
        LogUtils.e("price-->>>" + price + "--upMoney-->>" + upMoney + "--value-->>>" + priceValue);
        // priceValue >= 1 means the sum reached upMoney. For example, 120 against 100 gives 1.2
        // and qualifies, while 80 gives 0.8 and does not.
        if (priceValue >= 1) {
            // Flags every promotion-flagged product in the full product list, not only the cart
            // lines. A bxxpxxflag already equal to 1 is left as it is; any other value becomes 3.
            for (ProductBean productBean : productList) {
                if (productBean.getPromotionflag() == 1) {
                    //全场的 促销的 商品标上底色 选中红框
                    productBean.setPromotion(true);
                    if (productBean.getBxxpxxflag() != 1) {
                        productBean.setBxxpxxflag(3);//满减钱
                    }
                }
            }
            // Type 3 marks the entry as store-wide. setPromotionReduceList may replace
            // currentMoney with a mapList total for the same bill id if a detail row saved one.
            setPromotionReduceList(promotionMaster, reduceList, "&￥全场￥&", 3, count, price);
        }
    }

    /**
     * 由满减钱的全场结果v2 区分满钱和满件
     */
    private static void getPromotionReduceListFromMasterV2(List<ProductBean> selectedList, List<ProductBean> reduceList, PromotionBean promotionMaster, List<ProductBean> productList) {
        // Store-wide discount. The threshold is read as money when fulltype is 3 and as a unit
        // count when fulltype is 4; any other fulltype yields no entry.
        double price = 0;
        int count = 0;
        List<ProductBean> cycleList = selectedList;
        // The only caller passes billtype 11, so the MpPtItem exclusion always applies here too.
        if (promotionMaster.getBilltype() == 11) {
            cycleList = FullSendProductUtils.filterProducts(selectedList, MpPtItemHelper.queryAll());
        }
        for (ProductBean productBean : cycleList) {
            price += productBean.getFinalPrice();
            // The cast truncates the running total at every step, so fractional quantities lose
            // their fraction. For example, lines of 1.5 and 1.5 give (int)1.5 = 1, then (int)2.5 =
            // 2, not 3.
            count = (int) (count + productBean.getQty());
        }
        // For fulltype 3 the test matches the money-off variant: the summed price divided by
        // upmoney must reach 1.
        if (promotionMaster.getFulltype() == 3) {
            //满X元 折
            double upMoney = Double.parseDouble(promotionMaster.getUpmoney());
            double priceValue = price / upMoney;
            LogUtils.e("price-->>>" + price + "--upMoney-->>" + upMoney + "--value-->>>" + priceValue);
            if (priceValue >= 1) {
                for (ProductBean productBean : productList) {
                    if (productBean.getPromotionflag() == 1) {
                        //全场的 促销的 商品标上底色 选中红框
                        productBean.setPromotion(true);
                        if (productBean.getBxxpxxflag() != 1) {
                            productBean.setBxxpxxflag(3);//满折
                        }
                    }
                }
                // setPromotionDiscountList adds nothing new if reduceList already holds an entry
                // for this bill id.
                setPromotionDiscountList(promotionMaster, reduceList, "&￥全场￥&", 3, count, price);
            }
        } else if (promotionMaster.getFulltype() == 4) {
            //满X件	折
            double upMoney = Double.parseDouble(promotionMaster.getUpmoney());
            // For fulltype 4, upmoney holds a unit count: a value of "5" qualifies once the
            // truncated count reaches 5.
            if (count >= upMoney) {
                for (ProductBean productBean : productList) {
                    if (productBean.getPromotionflag() == 1) {
                        //全场的 促销的 商品标上底色 选中红框
                        productBean.setPromotion(true);
                        if (productBean.getBxxpxxflag() != 1) {
                            productBean.setBxxpxxflag(3);//满折
                        }
                    }
                }
                // The count passed here is the truncated unit total, unlike the line count that
                // the money-off variant passes.
                setPromotionDiscountList(promotionMaster, reduceList, "&￥全场￥&", 3, count, price);
            }
        }
    }

    /**
     * 由满x送商品得结果
     */
    private static void getPromotionSendListFromMaster(List<ProductBean> selectedList, List<ProductBean> sendList, PromotionBean promotionMaster, List<ProductBean> productList) {
        // Store-wide gift. Unlike the discount variant, count is a double here, so fractional
        // quantities add up in full.
        double price = 0;
        double count = 0;
        List<ProductBean> cycleList = selectedList;
        // The only caller passes billtype 6, so the MpPtItem exclusion always applies.
        if (promotionMaster.getBilltype() == 6) {
            cycleList = FullSendProductUtils.filterProducts(selectedList, MpPtItemHelper.queryAll());
        }
        for (ProductBean productBean : cycleList) {
            count += productBean.getQty();
            price += productBean.getFinalPrice();
        }
        // fulltype 1 compares money; every other fulltype reads upmoney as a quantity and compares
        // the unit count against it.
        if (promotionMaster.getFulltype() == 1) {
            //按金额
            double upMoney = Double.parseDouble(promotionMaster.getUpmoney());
            double value = price / upMoney;
            if (value >= 1) {
                for (ProductBean productBean : productList) {
                    if (productBean.getPromotionflag() == 1) {
                        //全场的 促销的 商品标上底色 选中红框
                        productBean.setPromotion(true);
                        if (productBean.getBxxpxxflag() != 1) {
                            productBean.setBxxpxxflag(2);//满送
                        }
                    }
                }
                // fullType 1 with isCountFlag false makes setPromotionSendList treat the threshold
                // as money and overwrite currentMoney with any pooled total.
                setPromotionSendList(promotionMaster, sendList, upMoney, price, count, 1, false, "&￥全场￥&");
            }
        } else {
            double upCount = Double.parseDouble(promotionMaster.getUpmoney());
            double value = count / upCount;
            if (value >= 1) {
                for (ProductBean productBean : productList) {
                    if (productBean.getPromotionflag() == 1) {
                        //全场的 促销的 商品标上底色 选中红框
                        productBean.setPromotion(true);
                        if (productBean.getBxxpxxflag() != 1) {
                            productBean.setBxxpxxflag(2);//满送
                        }
                    }
                }
                // fullType 2 with isCountFlag true makes the entry quantity-based, so a pooled
                // total overwrites currentCount instead.
                setPromotionSendList(promotionMaster, sendList, upCount, price, count, 2, true, "&￥全场￥&");
            }
        }
    }

    /**
     * 过滤掉mpPtItems中的商品
     */
    public static List<ProductBean> filterProducts(List<ProductBean> selectedList, List<MpPtItem> mpPtItems) {
        // Returns a new list, in the original order, without the lines whose product id matches
        // any MpPtItem. The input list is not changed, and an empty item list yields a copy of
        // every line. Each line is checked with List.contains, so cost grows with lines times
        // items.
        List<ProductBean> productBeans = new ArrayList<>();
        List<String> productIds = new ArrayList<>();
        for (MpPtItem mpPtItem : mpPtItems) {
            productIds.add(mpPtItem.getProductid());
        }
        for (ProductBean productBean : selectedList) {
            if (!productIds.contains(productBean.getProductid())) {
                productBeans.add(productBean);
            }
        }
        return productBeans;
    }


    /**
     * Unlike filterProducts, this keeps every line and instead sets canFlag to false on the
     * matching ones. The beans are the caller's objects, so the flag changes on them everywhere
     * they are referenced.
     */
    public static List<ProductBean> filterProductsByReduce(List<ProductBean> selectedList, List<MpPtItem> mpPtItems) {
        List<ProductBean> productBeans = new ArrayList<>();
        List<String> productIds = new ArrayList<>();
        for (MpPtItem mpPtItem : mpPtItems) {
            productIds.add(mpPtItem.getProductid());
        }
        for (ProductBean productBean : selectedList) {
            if (productIds.contains(productBean.getProductid())) {
                productBean.setCanFlag(false);
            }
            productBeans.add(productBean);
        }
        return productBeans;
    }


    /**
     * 根据促销明细 按条件类型获取满送 满减 满折 满x选x的集合
     *
     * @param selectedListV2      购物车商品 (满送 满x选x用)
     * @param selectedList        购物车商品 (满减 满折用)
     * @param promotionDetails    促销明细
     * @param promotionMasterList 全局促销
     * @param member              会员
     * @param sendList            赠送商品集合
     * @param reduceList          满减 满折集合
     * @param conditionFlag       是否需要判断活动能否参加
     */
    private static void getPromotionSendListFromDetail(List<ProductBean> selectedListV2,
                                                       List<ProductBean> selectedList,
                                                       List<PromotionDetailBean> promotionDetails,
                                                       List<PromotionBean> promotionMasterList,
                                                       MemberBean member,
                                                       int conditionType,
                                                       List<ProductBean> sendList,
                                                       List<ProductBean> reduceList,
                                                       List<ProductBean> chooseXList,
                                                       boolean conditionFlag,
                                                       List<ProductBean> productList,
                                                       List<PromotionStoreBean> promotionStoreBeans) {
        // Runs one detail pass. It matches every detail row to its master by bill id and, per
        // master type, hands the row to getPromotionListByConditions with the working list for
        // that type. Each handler acts only on masters of its own itemtype, so each of the five
        // passes acts only on its own kind of rule. The reordering and removals below change the
        // caller's promotionDetails and promotionMasterList.
        if (promotionDetails != null && promotionDetails.size() > 0) {
            List<PromotionDetailBean> removeBeanTemp = new ArrayList<>();
            // Explicit iterators are used because rows are removed while the lists are being
            // walked.
            for (Iterator<PromotionDetailBean> iterator = promotionDetails.iterator(); iterator.hasNext(); ) {
                PromotionDetailBean promotionDetailBean = iterator.next();
                if (!TextUtils.isEmpty(promotionDetailBean.getProductcode())) {
                    removeBeanTemp.add(promotionDetailBean);
                    iterator.remove();
                }
            }
            // Every row with a non-empty productcode moves to the front, ordered by code length
            // descending. A longer category code such as "0101" is therefore evaluated before a
            // shorter code such as "01" that is its prefix. Because the category handler removes a
            // qualifying code's lines at once, the parent code then sums only the rest. Rows
            // without a code keep their relative order behind them.
            if (removeBeanTemp.size() > 0) {
                //编码长的明细排在前面
                Collections.sort(removeBeanTemp, (o1, o2) -> o2.getProductcode().length() - o1.getProductcode().length());
                promotionDetails.addAll(0, removeBeanTemp);
            }

            // These are per-pass key caches. billIdsMap collects the keys claimed by gift rules,
            // and productIdsMap collects those from reduce, discount and choose-X rules. They are
            // applied to the working lists only after every row has been seen.
            Map<String, String> billIdsMap = new HashMap<>();
            Map<String, String> productIdsMap = new HashMap<>();
            for (Iterator<PromotionDetailBean> iterator = promotionDetails.iterator(); iterator.hasNext(); ) {
                PromotionDetailBean promotionDetail = iterator.next();
                // promotionMasterList must not be null here, because it is iterated as soon as
                // there are detail rows.
                for (Iterator<PromotionBean> promotionBeanIterator = promotionMasterList.iterator(); promotionBeanIterator.hasNext(); ) {
                    PromotionBean promotionMaster = promotionBeanIterator.next();
                    // A row whose bill id matches no master is skipped. This is also how the
                    // remaining rows of a master removed earlier in the run are passed over.
                    if (promotionDetail.getMbillid().equals(promotionMaster.getBillid())) {
                        if (promotionMaster.getBilltype() == 6) {
                            //满x送商品
                            if (conditionFlag) {
                                if (judgeCanPromotion(member, promotionMaster, promotionStoreBeans)) {
                                    // Gift rules count against selectedListV2 and record their
                                    // keys in billIdsMap.
                                    getPromotionListByConditions(selectedListV2, conditionType, sendList, billIdsMap, promotionDetail, promotionMaster, reduceList, chooseXList, 6, productList);
                                } else {
                                    // Removes the row through the detail iterator and the master
                                    // through its own iterator, so neither list is modified behind
                                    // an active iterator.
                                    iterator.remove();
                                    promotionBeanIterator.remove();
                                }
                            } else {
                                getPromotionListByConditions(selectedListV2, conditionType, sendList, billIdsMap, promotionDetail, promotionMaster, reduceList, chooseXList, 6, productList);
                            }
                        } else if (promotionMaster.getBilltype() == 7) {
                            //满减钱
                            if (conditionFlag) {
                                if (judgeCanPromotion(member, promotionMaster, promotionStoreBeans)) {
                                    // Money-off rules count against selectedList and record their
                                    // keys in productIdsMap.
                                    getPromotionListByConditions(selectedList, conditionType, sendList, productIdsMap, promotionDetail, promotionMaster, reduceList, chooseXList, 7, productList);
                                } else {
                                    iterator.remove();
                                    promotionBeanIterator.remove();
                                }
                            } else {
                                getPromotionListByConditions(selectedList, conditionType, sendList, productIdsMap, promotionDetail, promotionMaster, reduceList, chooseXList, 7, productList);
                            }
                        } else if (promotionMaster.getBilltype() == 10) {
                            //满X选X
                            if (conditionFlag) {
                                if (judgeCanPromotion(member, promotionMaster, promotionStoreBeans)) {
                                    // Choose-X counts against selectedListV2 but records its key
                                    // in productIdsMap, which is applied to selectedList at the
                                    // end of the pass.
                                    getPromotionListByConditions(selectedListV2, conditionType, sendList, productIdsMap, promotionDetail, promotionMaster, reduceList, chooseXList, 10, productList);
                                } else {
                                    iterator.remove();
                                    promotionBeanIterator.remove();
                                }
                            } else {
                                getPromotionListByConditions(selectedListV2, conditionType, sendList, productIdsMap, promotionDetail, promotionMaster, reduceList, chooseXList, 10, productList);
                            }
                        } else if (promotionMaster.getBilltype() == 11) {
                            //满x折 满x__元折扣
                            if (conditionFlag) {
                                if (judgeCanPromotion(member, promotionMaster, promotionStoreBeans)) {
                                    // Discount rules share selectedList and productIdsMap with the
                                    // money-off rules.
                                    getPromotionListByConditions(selectedList, conditionType, sendList, productIdsMap, promotionDetail, promotionMaster, reduceList, chooseXList, 11, productList);
                                } else {
                                    iterator.remove();
                                    promotionBeanIterator.remove();
                                }
                            } else {
                                getPromotionListByConditions(selectedList, conditionType, sendList, productIdsMap, promotionDetail, promotionMaster, reduceList, chooseXList, 11, productList);
                            }
                        } else {
                            // Any other bill type is removed from both caller lists in every pass,
                            // whatever the value of conditionFlag.
                            iterator.remove();
                            promotionBeanIterator.remove();
                        }
                        // A row belongs to one master. The break also keeps a second match from
                        // calling iterator.remove() twice on the same row, which Iterator rejects
                        // with IllegalStateException.
                        break;
                    }
                }
            }
            // Removal waits until all rows have been seen, so within one pass several rows can
            // count the same cart line. The condition type selects how each cached key is matched
            // against lines.
            removeProductFromSelectedList(billIdsMap, selectedListV2, conditionType);
            removeProductFromSelectedList(productIdsMap, selectedList, conditionType);

        }
    }

    /**
     * 根据条件过滤数据
     *
     * @param conditionType   条件类型
     * @param sendList        赠送商品集合
     * @param productIdsMap   触发明细编码
     * @param promotionDetail 促销明细
     * @param promotionMaster 促销头
     * @param reduceList      满减 满折集合
     */
    private static void getPromotionListByConditions(List<ProductBean> selectedList,
                                                     int conditionType,
                                                     List<ProductBean> sendList,
                                                     Map<String, String> productIdsMap,
                                                     PromotionDetailBean promotionDetail,
                                                     PromotionBean promotionMaster,
                                                     List<ProductBean> reduceList,
                                                     List<ProductBean> chooseXList,
                                                     int promotionTypeMaster,
                                                     List<ProductBean> productList) {
        // Routes by pass. Passes 0, 1, 2 and 4 ignore choose-X (billtype 10), and pass 3 acts only
        // on choose-X. In pass 3, a master with itemtype 3 goes to the store-wide handler and any
        // other itemtype goes to the list-based handler.
        switch (conditionType) {
            case 0:
                //按商品
                if (promotionTypeMaster == 10) {
                    return;
                }
                getPromotionSendListByProduct(selectedList, sendList, productIdsMap, promotionDetail, promotionMaster, reduceList, promotionTypeMaster, productList);
                break;
            case 1:
                //按商品分类
                if (promotionTypeMaster == 10) {
                    return;
                }
                getPromotionSendListByProductType(selectedList, sendList, productIdsMap, promotionDetail, promotionMaster, reduceList, promotionTypeMaster, productList);
                break;
            case 2:
                //按商品品牌
                if (promotionTypeMaster == 10) {
                    return;
                }
                getPromotionSendListByProductBrand(selectedList, sendList, productIdsMap, promotionDetail, promotionMaster, reduceList, promotionTypeMaster, productList);
                break;
            case 3:
                //满x选x
                if (promotionTypeMaster == 10) {
                    if (promotionMaster.getItemtype() == 3) {
                        //全场按钱
                        getPromotionChooseXListFromMaster(selectedList, chooseXList, promotionMaster, promotionDetail, productList);
                    } else {
                        //按商品
                        getPromotionChooseXByProduct(selectedList, sendList, productIdsMap, promotionDetail, promotionMaster, reduceList, chooseXList, promotionTypeMaster, productList);
                    }
                }
                break;
            case 4:
                //按供应商
                if (promotionTypeMaster == 10) {
                    return;
                }
                getPromotionSendListByProductGrocers(selectedList, sendList, productIdsMap, promotionDetail, promotionMaster, reduceList, promotionTypeMaster, productList);
                break;
        }
    }

    /**
     * 全场按满x选X
     */
    private static void getPromotionChooseXListFromMaster(List<ProductBean> selectedList, List<ProductBean> chooseXList, PromotionBean promotionMaster, PromotionDetailBean promotionDetail, List<ProductBean> productList) {
        // Store-wide choose-X: sums every line of the working list. It qualifies only when both
        // the money threshold dcprice and the unit threshold limitnum from the detail row are
        // reached.
        double price = 0;
        int count = 0;
        for (ProductBean productBean : selectedList) {
            // CalcUtils.add accumulates the money, while the count below is truncated to int at
            // every step as in the store-wide discount.
            price = CalcUtils.add(price, productBean.getFinalPrice());
            count = (int) (count + productBean.getQty());
        }
        double upMoney = Double.parseDouble(promotionDetail.getDcprice());
        double upNum = Double.parseDouble(promotionDetail.getLimitnum());
        double priceValue = price / upMoney;
        double countValue = count / upNum;
        LogUtils.e("price-->>>" + price + "--upMoney--->>>" + upMoney + "---priceValue-->>" + priceValue + "---countValue-->>" + countValue + "----decMoney-->>>" + promotionMaster.getDecmoney());
        // For example, with dcprice "100" and limitnum "3", lines of qty 2 and 1 totalling 120
        // give ratios of 1.2 and 1.0, so both pass. With the qty 2 line alone, the count ratio is
        // about 0.67 and nothing is added.
        if (priceValue >= 1 && countValue >= 1) {
            for (ProductBean productBean : productList) {
                if (productBean.getPromotionflag() == 1) {
                    //促销的 商品标上底色 选中红框
                    productBean.setInPromotion(true);
                    if (productBean.getBxxpxxflag() != 1) {
                        productBean.setBxxpxxflag(4);//满x选x
                    }
                }
            }
            // Store-wide entries carry type 3 and an empty key list.
            setPromotionChooseXList(promotionMaster, promotionDetail, chooseXList, "&￥全场￥&", 3, count, price, false, "");
        }
    }


    /**
     * 设置 满x选x 的集合
     */
    private static void setPromotionChooseXList(PromotionBean promotionMaster, PromotionDetailBean promotionDetail, List<ProductBean> chooseXList, String storeName, int type, int count, double price, boolean isCountFlag, String typeid) {
        // Builds the choose-X summary bean with promotionType 4. Each call appends a new entry;
        // there is no merge by bill id as in the gift and discount builders.
        ProductBean productBean = new ProductBean();
        productBean.setPromotionType(4);
        productBean.setBxxpxxflag(4);//满x选x
        productBean.setFbillid(promotionMaster.getBillid());
        productBean.setPromotionName(promotionMaster.getBillname());
        productBean.setDcprice(Double.parseDouble(promotionDetail.getDcprice()));
        productBean.setLimitnum(Double.parseDouble(promotionDetail.getLimitnum()));
        // The values are doubles, so dcprice "100" and limitnum "3" read "满100.0选3.0".
        productBean.setPromotionDes("满" + productBean.getDcprice() + "选" + productBean.getLimitnum());
        productBean.setBuySendAddCountFlag(promotionMaster.getRepeatpresent() == 1);
        productBean.setCurrentCount(count);
        productBean.setCurrentMoney(price);
        // typeid is the comma-joined key list the entry was matched on, or empty for the
        // store-wide case.
        productBean.setPromotionTypeName(typeid);//供应商 商品分类 品牌 或 商品id
        productBean.setType(type);
        chooseXList.add(productBean);
    }


    /**
     * 按明细条件的满x选X
     */
    private static void getPromotionChooseXByProduct(List<ProductBean> selectedList, List<ProductBean> sendList, Map<String, String> productIdsMap, PromotionDetailBean promotionDetail, PromotionBean promotionMaster, List<ProductBean> reduceList, List<ProductBean> chooseXList, int promotionTypeMaster, List<ProductBean> productList) {
        // Builds the rule's match list from the bill's promotion-send rows. It uses product ids
        // for itemtype 0 and 4, product codes for 1, and product names for 2, joined with commas,
        // so rows "A" and "B" give "A,B". Any other itemtype leaves the list empty.
        List<PromotionSendBean> listPromotionSend = PromotionSendDaoHelper.queryByBillIdtoId(promotionMaster.getBillid());
        String finalTypeId = "";
        if (listPromotionSend.size() > 0) {
            for (int i = 0; i < listPromotionSend.size(); i++) {
                switch (promotionMaster.getItemtype()) {
                    case 0:
                    case 4:
                        if (i == 0) {
                            finalTypeId += listPromotionSend.get(i).getProductid();
                        } else {
                            finalTypeId += "," + listPromotionSend.get(i).getProductid();
                        }
                        break;
                    case 1:
                        if (i == 0) {
                            finalTypeId += listPromotionSend.get(i).getProductcode();
                        } else {
                            finalTypeId += "," + listPromotionSend.get(i).getProductcode();
                        }
                        break;
                    case 2:
                        if (i == 0) {
                            finalTypeId += listPromotionSend.get(i).getProductname();
                        } else {
                            finalTypeId += "," + listPromotionSend.get(i).getProductname();
                        }
                        break;
                }
            }
        }
        LogUtils.e("getPromotionChooseXByProduct>>>" + finalTypeId);
        //过滤商品的集合
        List<ProductBean> tempList = new ArrayList<>();
        // count keeps fractional quantities, j counts the matched lines, and price sums their
        // finalPrice through CalcUtils.add.
        double count = 0;
        double price = 0;
        if (selectedList != null && selectedList.size() > 0) {
            int j = 0;
            for (ProductBean productBean : selectedList) {
                //根据明细筛选条件进行商品的筛选  0,1,2,4
                switch (promotionMaster.getItemtype()) {
                    case 0:
                        if (productIsOk(finalTypeId, productBean)) {
                            count += productBean.getQty();
                            price = CalcUtils.add(price, productBean.getFinalPrice());
                            j++;
                            tempList.add(productBean);
                        }
                        break;
                    case 1:
                        if (typeIdIsOk(finalTypeId, productBean)) {
                            count += productBean.getQty();
                            price = CalcUtils.add(price, productBean.getFinalPrice());
                            j++;
                            tempList.add(productBean);
                        }
                        break;
                    case 2:
                        if (brandIsOk(finalTypeId, productBean)) {
                            count += productBean.getQty();
                            price = CalcUtils.add(price, productBean.getFinalPrice());
                            j++;
                            tempList.add(productBean);
                        }
                        break;
                    case 4:
                        if (grocersIsOk(finalTypeId, productBean)) {
                            count += productBean.getQty();
                            price = CalcUtils.add(price, productBean.getFinalPrice());
                            j++;
                            tempList.add(productBean);
                        }
                        break;
                }
            }
            LogUtils.e("根据分类筛选得商品>>>tempList" + tempList.size());
            //按单价降序排列
            Collections.sort(tempList, (o1, o2) -> Double.compare(o2.getFinalPrice() / o2.getQty(), o1.getFinalPrice() / o1.getQty()));
            double upMoney = Double.parseDouble(promotionDetail.getDcprice());
            // countValue uses every matched unit, not only those that fill limitnum.
            double countValue = count / Double.parseDouble(promotionDetail.getLimitnum());
            //已经计算得价格
            double hasCalMoney = 0;
            // Walks the sorted lines, taking units until limitnum is reached, and sums their value
            // in hasCalMoney. For example, with limitnum 3, line A has qty 2 for 100 and line B
            // has qty 4 for 120. A adds 100 and 2 units; B has more units than the 1 still needed,
            // so it adds 1 × 30 = 30, for a total of 130.
            if (countValue >= 1) {
                double tempCount = 0;
                for (ProductBean productBean : tempList) {
                    // When a line exceeds the need by less than one unit (1 still needed, qty
                    // 1.5), the whole line is taken and tempCount passes limitnum, which still
                    // stops further intake.
                    if (tempCount < Double.parseDouble(promotionDetail.getLimitnum())) {
                        //这个要拆分商品
                        if (productBean.getQty() - (Double.parseDouble(promotionDetail.getLimitnum()) - tempCount) >= 1) {
                            //这一条只用能够满足的数量去顶 所以要计算金额
                            double unitPrice = CalcUtils.divideV2(productBean.getFinalPrice(), productBean.getQty());
                            // Only the units still needed are charged, at the line's unit price,
                            // and the product is rounded to two decimals before being added.
                            hasCalMoney += Double.parseDouble(String.format("%.2f",
                                    CalcUtils.multiply(Double.valueOf(Double.parseDouble(promotionDetail.getLimitnum()) - tempCount),
                                            Double.valueOf(unitPrice))));
                            // Setting tempCount to limitnum and continuing makes every later line
                            // fail the guard, so nothing more is added.
                            tempCount = Double.parseDouble(promotionDetail.getLimitnum());
                            continue;
                        }
                        tempCount += productBean.getQty();
                        hasCalMoney += productBean.getFinalPrice();
                    }
                }
            }
            LogUtils.e("getPromotionChooseXByProduct 已经计算得金额 hasCalMoney>>>" + hasCalMoney);
            // Money is judged on the top limitnum units only, while count is judged on all matched
            // units. With dcprice 120, the example's 130 qualifies, even though all matched lines
            // total 220.
            if (hasCalMoney / upMoney >= 1 && countValue >= 1) {
                // The whole joined list is the key. The end-of-pass removal for condition 3 splits
                // it and removes lines that match it under any of the four matchers.
                productIdsMap.put(finalTypeId, "1");
                setSpecialFlagByProduct(productList, finalTypeId, 4);
                // Passes the matched line count j and the full price of all matched lines, not
                // hasCalMoney. The entry type is the master's itemtype.
                setPromotionChooseXList(promotionMaster, promotionDetail, chooseXList, finalTypeId, promotionMaster.getItemtype(), j, price, false, finalTypeId);
            }
        }
    }

    /**
     * Returns true when the product id equals one of the comma-separated entries. For example,
     * "A,B" matches "B" but not "AB".
     */
    private static boolean productIsOk(String productIds, ProductBean productBean) {
        boolean flag = false;
        String[] s = productIds.split(",");
        for (String s2 : s) {
            if (s2.equals(productBean.getProductid())) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    /**
     * Uses prefix matching: the entry "01" accepts type ids "01" and "0102". The equals test is
     * already covered by startsWith.
     */
    private static boolean typeIdIsOk(String typeId, ProductBean productBean) {
        boolean flag = false;
        String[] s = typeId.split(",");
        for (String s2 : s) {
            if (productBean.getTypeid().equals(s2) || productBean.getTypeid().startsWith(s2)) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    /**
     * Requires an exact, case-sensitive match of the product's brand name against any entry.
     */
    private static boolean brandIsOk(String brandName, ProductBean productBean) {
        boolean flag = false;
        String[] s = brandName.split(",");
        for (String s2 : s) {
            if (productBean.getBrandname().equals(s2)) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    /**
     * Requires an exact vendor-id match against any entry. s2.equals returns false rather than
     * failing when the product's vendor id is null.
     */
    private static boolean grocersIsOk(String vendorIds, ProductBean productBean) {
        boolean flag = false;
        String[] s = vendorIds.split(",");
        for (String s2 : s) {
            if (s2.equals(productBean.getVendorid())) {
                flag = true;
                break;
            }
        }
        return flag;
    }


    /**
     * 根据商品 是否满足满送 满减 满折的促销规则
     * 满足条件的商品 缓存起来 需要除去 下一次的判断
     *
     * @param productsList    购物车商品
     * @param proMasters      促销头
     * @param promotionDetail 促销明细
     */
    private static void getPromotionSendListByProduct(List<ProductBean> productsList,
                                                      List<ProductBean> products,
                                                      Map<String, String> cacheHasPromotionProducts,
                                                      PromotionDetailBean promotionDetail,
                                                      PromotionBean proMasters,
                                                      List<ProductBean> reduceList,
                                                      int promotionTypeMaster,
                                                      List<ProductBean> productList) {
        // Handles only masters with itemtype 0; in the other passes it does nothing. It sums the
        // lines whose product id equals the detail row's product id, then picks the rule by bill
        // type. Money-off and discount return early, and everything else falls through to the gift
        // branches.
        if (proMasters.getItemtype() == 0) {
            //根据商品id进行匹配
            String filterRule = promotionDetail.getProductid();
            if (productsList != null && productsList.size() > 0) {
                double price = 0;
                double count = 0;
                int j = 0;
                for (ProductBean productBean : productsList) {
                    if (productBean.getProductid().equals(filterRule)) {
                        count += productBean.getQty();
                        price += productBean.getFinalPrice();
                        j++;
                    }
                }
                // Adds the bill's stored total before comparing, then stores the new total, so
                // detail rows of one bill pool their sums. For example, rows for P1 (60) and P2
                // (50) with upmoney 100 give 0.6 and then 1.1. Only the row that reaches the
                // threshold, and any later row of the same bill, caches its key and adds an entry.
                if (promotionTypeMaster == 7) {
                    //满减钱
                    price += getValueFromMap(promotionDetail.getMbillid());
                    double upMoney = Double.parseDouble(proMasters.getUpmoney());
                    double priceValue = price / upMoney;
                    LogUtils.e("price-->>>" + price + "--upMoney--->>>" + upMoney + "---value-->>" + priceValue + "----decMoney-->>>" + proMasters.getDecmoney());
                    saveMap(promotionDetail.getMbillid(), price);
                    // Records the key whether or not the threshold is met, so promotionTypeName
                    // lists every product this bill has evaluated, including those below the
                    // threshold.
                    saveProductIdList(promotionDetail.getMbillid(), filterRule);//按商品购买 产品id
                    if (priceValue >= 1) {
                        cacheHasPromotionProducts.put(filterRule, "1");
                        setSpecialFlagByProduct(productList, filterRule, 3);
                        setPromotionReduceList(proMasters, reduceList, filterRule, 0, j, price);
                    }
                    // The return keeps money-off rows out of the gift branches below.
                    return;
                } else if (promotionTypeMaster == 11) {
                    //满x折 满xx元折扣
                    if (proMasters.getFulltype() == 3) {
                        //满X元折
                        double upMoney = Double.parseDouble(proMasters.getUpmoney());
                        // For fulltype 3, money is pooled; for fulltype 4 below, units are pooled
                        // in the same mapList slot for the bill.
                        price += getValueFromMap(promotionDetail.getMbillid());
                        double priceValue = price / upMoney;
                        LogUtils.e("price-->>>" + price + "--upMoney--->>>" + upMoney + "---value-->>" + priceValue + "----decMoney-->>>" + proMasters.getDecmoney());
                        saveMap(promotionDetail.getMbillid(), price);
                        saveProductIdList(promotionDetail.getMbillid(), filterRule);
                        if (priceValue >= 1) {
                            cacheHasPromotionProducts.put(filterRule, "1");
                            setSpecialFlagByProduct(productList, filterRule, 3);
                            setPromotionDiscountList(proMasters, reduceList, filterRule, 0, j, price);
                        }
                        return;
                    } else if (proMasters.getFulltype() == 4) {
                        //满x件 折
                        double upCount = Double.parseDouble(proMasters.getUpmoney());
                        // Here count, not price, is pooled and stored, and it is compared directly
                        // with upmoney read as a unit count.
                        count += getValueFromMap(promotionDetail.getMbillid());
                        LogUtils.e("price-->>>" + price + "--count--->>>" + count + "--upCount---->>>" + upCount + "----decMoney-->>>" + proMasters.getDecmoney());
                        saveMap(promotionDetail.getMbillid(), count);
                        saveProductIdList(promotionDetail.getMbillid(), filterRule);
                        if (count >= upCount) {
                            cacheHasPromotionProducts.put(filterRule, "1");
                            setSpecialFlagByProduct(productList, filterRule, 3);
                            setPromotionDiscountList(proMasters, reduceList, filterRule, 0, j, price);
                        }
                        return;
                    }
                }
                // fulltype 1 is a gift by amount; any other fulltype is a gift by quantity.
                // Entries go into products, which is the gift list passed down by the caller.
                if (proMasters.getFulltype() == 1) {
                    double upMoney = Double.parseDouble(proMasters.getUpmoney());
                    price += getValueFromMap(promotionDetail.getMbillid());
                    saveMap(promotionDetail.getMbillid(), price);
                    saveProductIdList(promotionDetail.getMbillid(), filterRule);//按商品购买 产品id
                    if (price / upMoney >= 1) {
                        cacheHasPromotionProducts.put(filterRule, "1");
                        setSpecialFlagByProduct(productList, filterRule, 2);
                        // setPromotionSendList merges into any existing entry of the same bill, so
                        // pooled rows yield one gift entry carrying the latest pooled total.
                        setPromotionSendList(proMasters, products, upMoney, price, count, 1, false, filterRule);
                    }
                } else {
                    double upCount = Double.parseDouble(proMasters.getUpmoney());
                    count += getValueFromMap(promotionDetail.getMbillid());
                    saveMap(promotionDetail.getMbillid(), count);
                    saveProductIdList(promotionDetail.getMbillid(), filterRule);//按商品购买 产品id
                    if (count / upCount >= 1) {
                        cacheHasPromotionProducts.put(filterRule, "1");
                        setSpecialFlagByProduct(productList, filterRule, 2);
                        setPromotionSendList(proMasters, products, upCount, price, count, 2, true, filterRule);
                    }
                }
            }
        }
    }


    /**
     * 根据商品分类 是否满足满送 满减 满折的促销规则
     *
     * @param productsList    购物车商品
     * @param proMasters      促销头
     * @param promotionDetail 促销明细
     */
    private static void getPromotionSendListByProductType(List<ProductBean> productsList,
                                                          List<ProductBean> products,
                                                          Map<String, String> cacheHasPromotionProducts,
                                                          PromotionDetailBean promotionDetail,
                                                          PromotionBean proMasters,
                                                          List<ProductBean> reduceList,
                                                          int promotionTypeMaster,
                                                          List<ProductBean> productList) {
        // Category variant: handles itemtype 1 and matches the detail productcode as a prefix of
        // each line's type id. It differs from the product variant in one way: a qualifying
        // money-off or discount row immediately removes every line under the cached codes from
        // productsList. A shorter parent code evaluated later in this pass therefore cannot count
        // those lines again.
        if (proMasters.getItemtype() == 1) {
            //根据商品分类进行匹配
            String filterRule = promotionDetail.getProductcode();
            if (productsList != null && productsList.size() > 0) {
                double price = 0;
                double count = 0;
                int j = 0;
                for (ProductBean productBean : productsList) {
                    // Prefix matching means a row for "01" also sums lines typed "0102", unless
                    // those lines were already removed by a longer code.
                    if (productBean.getTypeid().equals(filterRule) || productBean.getTypeid().startsWith(filterRule)) {
                        count += productBean.getQty();
                        price += productBean.getFinalPrice();
                        j++;
                    }
                }
                if (promotionTypeMaster == 7) {
                    //满减钱
                    double upMoney = Double.parseDouble(proMasters.getUpmoney());
                    price += getValueFromMap(promotionDetail.getMbillid());
                    double value = price / upMoney;
                    saveMap(promotionDetail.getMbillid(), price);
                    saveProductIdList(promotionDetail.getMbillid(), filterRule);//按分类 购买商品分类 商品分类id
                    if (value >= 1) {
                        cacheHasPromotionProducts.put(filterRule, "1");
                        setSpecialFlagByType(productList, filterRule, 3);
                        setPromotionReduceList(proMasters, reduceList, filterRule, 1, j, price);
                        // This runs before the end-of-pass removal; the gift branches below rely
                        // on the end-of-pass removal instead.
                        removeProductFromSelectedList(cacheHasPromotionProducts, productsList, 1);
                    }
                    return;
                } else if (promotionTypeMaster == 11) {
                    //满x折 满xx元折扣
                    if (proMasters.getFulltype() == 3) {
                        //满X元折
                        double upMoney = Double.parseDouble(proMasters.getUpmoney());
                        price += getValueFromMap(promotionDetail.getMbillid());
                        double priceValue = price / upMoney;
                        saveMap(promotionDetail.getMbillid(), price);
                        saveProductIdList(promotionDetail.getMbillid(), filterRule);//按分类 购买商品分类 商品分类id
                        if (priceValue >= 1) {
                            cacheHasPromotionProducts.put(filterRule, "1");
                            setSpecialFlagByType(productList, filterRule, 3);
                            setPromotionDiscountList(proMasters, reduceList, filterRule, 1, j, price);
                            removeProductFromSelectedList(cacheHasPromotionProducts, productsList, 1);
                        }
                        return;
                    } else if (proMasters.getFulltype() == 4) {
                        //满x件 折
                        double upCount = Double.parseDouble(proMasters.getUpmoney());
                        count += getValueFromMap(promotionDetail.getMbillid());
                        LogUtils.e("price-->>>" + price + "--count--->>>" + count + "--upCount---->>>" + upCount + "----decMoney-->>>" + proMasters.getDecmoney());
                        saveMap(promotionDetail.getMbillid(), count);
                        saveProductIdList(promotionDetail.getMbillid(), filterRule);
                        if (count >= upCount) {
                            cacheHasPromotionProducts.put(filterRule, "1");
                            setSpecialFlagByType(productList, filterRule, 3);
                            setPromotionDiscountList(proMasters, reduceList, filterRule, 1, j, price);
                            removeProductFromSelectedList(cacheHasPromotionProducts, productsList, 1);
                        }
                        return;
                    }
                }
                // These gift branches work as in the product variant, pooling money for fulltype 1
                // and units otherwise.
                if (proMasters.getFulltype() == 1) {
                    double upMoney = Double.parseDouble(proMasters.getUpmoney());
                    price += getValueFromMap(promotionDetail.getMbillid());
                    saveMap(promotionDetail.getMbillid(), price);
                    saveProductIdList(promotionDetail.getMbillid(), filterRule);//按商品分类 购买商品分类 商品分类id
                    if (price / upMoney >= 1) {
                        cacheHasPromotionProducts.put(filterRule, "1");
                        setSpecialFlagByType(productList, filterRule, 2);
                        setPromotionSendList(proMasters, products, upMoney, price, count, 1, false, filterRule);
                    }
                } else {
                    double upCount = Double.parseDouble(proMasters.getUpmoney());
                    count += getValueFromMap(promotionDetail.getMbillid());
                    saveMap(promotionDetail.getMbillid(), count);
                    saveProductIdList(promotionDetail.getMbillid(), filterRule);//按商品分类 购买商品分类 商品分类id
                    if (count / upCount >= 1) {
                        cacheHasPromotionProducts.put(filterRule, "1");
                        setSpecialFlagByType(productList, filterRule, 2);
                        setPromotionSendList(proMasters, products, upCount, price, count, 2, true, filterRule);
                    }
                }
            }
        }
    }


    /**
     * 根据商品品牌 是否满足满送 满减 满折的促销规则
     *
     * @param productsList    购物车商品
     * @param proMasters      促销头
     * @param promotionDetail 促销明细
     */
    private static void getPromotionSendListByProductBrand(List<ProductBean> productsList,
                                                           List<ProductBean> products,
                                                           Map<String, String> cacheHasPromotionProducts,
                                                           PromotionDetailBean promotionDetail,
                                                           PromotionBean proMasters,
                                                           List<ProductBean> reduceList,
                                                           int promotionTypeMaster,
                                                           List<ProductBean> productList) {
        // Brand variant: handles itemtype 2 and compares the detail productname exactly with each
        // line's brandname. Otherwise it follows the product variant, with removal deferred to the
        // end of the pass.
        if (proMasters.getItemtype() == 2) {
            //根据品牌名称进行匹配
            String filterRule = promotionDetail.getProductname();
            if (productsList != null && productsList.size() > 0) {
                double price = 0;
                double count = 0;
                int j = 0;
                for (ProductBean productBean : productsList) {
                    // getBrandname() is called on the line, so each line in the list is expected
                    // to carry a brand name.
                    if (productBean.getBrandname().equals(filterRule)) {
                        count += productBean.getQty();
                        price += productBean.getFinalPrice();
                        j++;
                    }
                }
                if (promotionTypeMaster == 7) {
                    //商品品牌 满减钱
                    double upMoney = Double.parseDouble(proMasters.getUpmoney());
                    price += getValueFromMap(promotionDetail.getMbillid());
                    double value = price / upMoney;
                    saveMap(promotionDetail.getMbillid(), price);
                    saveProductIdList(promotionDetail.getMbillid(), filterRule);//按品牌 品牌名称
                    if (value >= 1) {
                        cacheHasPromotionProducts.put(filterRule, "1");
                        setSpecialFlagByBrand(productList, filterRule, 3);
                        setPromotionReduceList(proMasters, reduceList, filterRule, 2, j, price);
                    }
                    return;
                } else if (promotionTypeMaster == 11) {
                    //满x折 满xx元折扣
                    if (proMasters.getFulltype() == 3) {
                        //满X元折
                        double upMoney = Double.parseDouble(proMasters.getUpmoney());
                        price += getValueFromMap(promotionDetail.getMbillid());
                        double priceValue = price / upMoney;
                        saveMap(promotionDetail.getMbillid(), price);
                        saveProductIdList(promotionDetail.getMbillid(), filterRule);//按品牌 品牌名称
                        if (priceValue >= 1) {
                            cacheHasPromotionProducts.put(filterRule, "1");
                            setSpecialFlagByBrand(productList, filterRule, 3);
                            setPromotionDiscountList(proMasters, reduceList, filterRule, 2, j, price);
                        }
                        return;
                    } else if (proMasters.getFulltype() == 4) {
                        //满x件 折
                        double upCount = Double.parseDouble(proMasters.getUpmoney());
                        count += getValueFromMap(promotionDetail.getMbillid());
                        saveMap(promotionDetail.getMbillid(), count);
                        saveProductIdList(promotionDetail.getMbillid(), filterRule);
                        if (count >= upCount) {
                            cacheHasPromotionProducts.put(filterRule, "1");
                            setSpecialFlagByBrand(productList, filterRule, 3);
                            setPromotionDiscountList(proMasters, reduceList, filterRule, 2, j, price);
                        }
                        return;
                    }
                }
                if (proMasters.getFulltype() == 1) {
                    double upMoney = Double.parseDouble(proMasters.getUpmoney());
                    price += getValueFromMap(promotionDetail.getMbillid());
                    saveMap(promotionDetail.getMbillid(), price);
                    saveProductIdList(promotionDetail.getMbillid(), filterRule);//按品牌 品牌名称
                    if (price / upMoney >= 1) {
                        cacheHasPromotionProducts.put(filterRule, "1");
                        setSpecialFlagByBrand(productList, filterRule, 2);
                        setPromotionSendList(proMasters, products, upMoney, price, count, 1, false, filterRule);
                    }
                } else {
                    double upCount = Double.parseDouble(proMasters.getUpmoney());
                    count += getValueFromMap(promotionDetail.getMbillid());
                    saveMap(promotionDetail.getMbillid(), count);
                    saveProductIdList(promotionDetail.getMbillid(), filterRule);
                    if (count / upCount >= 1) {
                        cacheHasPromotionProducts.put(filterRule, "1");
                        setSpecialFlagByBrand(productList, filterRule, 2);
                        setPromotionSendList(proMasters, products, upCount, price, count, 2, true, filterRule);
                    }
                }
            }
        }
    }

    /**
     * 根据供应商 是否满足满送 满减的促销规则
     *
     * @param productsList    购物车商品
     * @param proMasters      促销头
     * @param promotionDetail 促销明细
     */
    private static void getPromotionSendListByProductGrocers(List<ProductBean> productsList,
                                                             List<ProductBean> products,
                                                             Map<String, String> cacheHasPromotionProducts,
                                                             PromotionDetailBean promotionDetail,
                                                             PromotionBean proMasters,
                                                             List<ProductBean> reduceList,
                                                             int promotionTypeMaster,
                                                             List<ProductBean> productList) {
        // Vendor variant: handles itemtype 4 and compares the detail productid with each line's
        // vendorid. filterRule.equals lets a null vendor id simply not match.
        if (proMasters.getItemtype() == 4) {
            //根据供应商id进行匹配
            String filterRule = promotionDetail.getProductid();
            if (productsList != null && productsList.size() > 0) {
                double price = 0;
                double count = 0;
                int j = 0;
                for (ProductBean productBean : productsList) {
                    if (filterRule.equals(productBean.getVendorid())) {
                        price += productBean.getFinalPrice();
                        count += productBean.getQty();
                        j++;
                    }
                }
                // Only money-off returns early here; the remaining cases reach the fulltype
                // branches below.
                if (promotionTypeMaster == 7) {
                    //供应商 满减钱
                    double upMoney = Double.parseDouble(proMasters.getUpmoney());
                    price += getValueFromMap(promotionDetail.getMbillid());
                    double value = price / upMoney;
                    saveMap(promotionDetail.getMbillid(), price);
                    saveProductIdList(promotionDetail.getMbillid(), filterRule);//按供应商 供应商id
                    if (value >= 1) {
                        cacheHasPromotionProducts.put(filterRule, "1");
                        setSpecialFlagByGrocers(productList, filterRule, 3);
                        setPromotionReduceList(proMasters, reduceList, filterRule, 4, j, price);
                    }
                    return;
                }
                // The gift branches pool money for fulltype 1 and units otherwise, exactly as in
                // the other variants.
                if (proMasters.getFulltype() == 1) {
                    double upMoney = Double.parseDouble(proMasters.getUpmoney());
                    price += getValueFromMap(promotionDetail.getMbillid());
                    saveMap(promotionDetail.getMbillid(), price);
                    saveProductIdList(promotionDetail.getMbillid(), filterRule);//按供应商 供应商id
                    if (price / upMoney >= 1) {
                        cacheHasPromotionProducts.put(filterRule, "1");
                        setSpecialFlagByGrocers(productList, filterRule, 2);
                        setPromotionSendList(proMasters, products, upMoney, price, count, 1, false, filterRule);
                    }
                } else {
                    double upCount = Double.parseDouble(proMasters.getUpmoney());
                    count += getValueFromMap(promotionDetail.getMbillid());
                    saveMap(promotionDetail.getMbillid(), count);
                    saveProductIdList(promotionDetail.getMbillid(), filterRule);//按供应商 供应商id
                    if (count / upCount >= 1) {
                        cacheHasPromotionProducts.put(filterRule, "1");
                        setSpecialFlagByGrocers(productList, filterRule, 2);
                        setPromotionSendList(proMasters, products, upCount, price, count, 2, true, filterRule);
                    }
                }
            }
        }
    }


    /**
     * 如果在购物车集合中 移除
     */
    private static void removeProductFromSelectedList(Map<String, String> cacheHasPromotionProducts, List<ProductBean> productList, int conditionType) {
        // Does nothing when no key was cached or the list is empty; otherwise each key strips its
        // matching lines.
        if (cacheHasPromotionProducts.size() > 0 && productList != null && productList.size() > 0) {
            for (String key : cacheHasPromotionProducts.keySet()) {
                toRemoveProduct(key, productList, conditionType);
            }
        }
    }

    /**
     * 需要去除的商品
     */
    private static void toRemoveProduct(String key, List<ProductBean> productList, int conditionType) {
        // Iterator.remove is needed here; removing through the list during a for-each loop would
        // throw ConcurrentModificationException.
        for (Iterator<ProductBean> iterator = productList.iterator(); iterator.hasNext(); ) {
            ProductBean productBean = iterator.next();
            if (getRemoveConditions(productBean, key, conditionType)) {
                iterator.remove();
            }
        }
    }

    /**
     * 是否去除
     */
    private static boolean getRemoveConditions(ProductBean productBean, String key, int conditionType) {
        // Mirrors the matching each handler used when counting, so a key removes exactly the kind
        // of lines that made it qualify. That means exact product id, category prefix, exact
        // brand, the choose-X list under any matcher, or exact vendor id. Unknown condition types
        // remove nothing.
        switch (conditionType) {
            case 0:
                //按商品
                if (productBean.getProductid().equals(key)) {
                    return true;
                } else {
                    return false;
                }
            case 1:
                //按商品分类
                if (productBean.getTypeid().equals(key) || productBean.getTypeid().startsWith(key)) {
                    return true;
                } else {
                    return false;
                }
            case 2:
                //按商品品牌
                if (productBean.getBrandname().equals(key)) {
                    return true;
                } else {
                    return false;
                }
            // Choose-X keys may be ids, codes or names, so a line is removed if any of the four
            // interpretations matches it.
            case 3:
                //满x选x 明细条件是商品 分类 品牌或供应商的列表
                return productIsOk(key, productBean) || typeIdIsOk(key, productBean)
                        || brandIsOk(key, productBean) || grocersIsOk(key, productBean);
            case 4:
                //按供应商
                return key.equals(productBean.getVendorid());
        }
        return false;
    }


    /**
     * 过滤出只参加促销的商品
     */
    private static void filterNotPromotionProduct(List<ProductBean> selectedProductList) {
        // Mutates the list it is given, which is the caller's cart list; only lines with
        // promotionflag exactly 1 remain.
        Iterator<ProductBean> iterator = selectedProductList.iterator();
        while (iterator.hasNext()) {
            ProductBean productBean = iterator.next();
            if (productBean.getPromotionflag() != 1) {
                iterator.remove();
            }
        }
    }


    /**
     * 判断当前日期和时间是否在活动范围内
     *
     * @return true 代表完全满足
     */
    private static boolean isMeetData(PromotionBean promotionBean) {
        //判断日期
        long stretchBeginTime = ToolsUtils.date2TimeStamp(promotionBean.getStartdate().substring(0, 10),
                "yyyy-MM-dd");
        // Date and time of day are parsed separately. substring(0, 10) keeps the yyyy-MM-dd part
        // of the start and end dates, and the times use HH:mm:ss.
        long stretchBeginTimeTime = ToolsUtils.date2TimeStamp(promotionBean.getStarttime(),
                "HH:mm:ss");
        long stretchBeginEndTime = ToolsUtils.date2TimeStamp(
                promotionBean.getEnddate().substring(0, 10), "yyyy-MM-dd");
        long stretchBeginEndTimeTime = ToolsUtils.date2TimeStamp(
                promotionBean.getEndtime(), "HH:mm:ss");
        // The current time and date are parsed with the same two patterns, so each comparison is
        // on the same scale.
        long cTime = ToolsUtils.date2TimeStamp(TimeUtils.getCurrentDay(),
                "HH:mm:ss");
        long cDate = ToolsUtils.date2TimeStamp(TimeUtils.getCurrentDay2(),
                "yyyy-MM-dd");
        // The date range and the daily time window are tested independently, with inclusive
        // bounds. A 09:00:00–21:00:00 window therefore applies on every day in range, and 22:00
        // fails even on a valid date. A window whose end time is before its start time matches no
        // moment.
        LogUtils.e("当前的时间端currentdata："
                + TimeUtils.getCurrentDay2() + " currentTime: " + TimeUtils.getCurrentDay());
        //日期和时间都要满足
        return ((cDate >= stretchBeginTime) && (cDate <= stretchBeginEndTime)
                && (cTime >= stretchBeginTimeTime) && (cTime <= stretchBeginEndTimeTime));
    }


    /**
     * 判断是否能够参加此次优惠
     *
     * @param member              会员
     * @param proMaster           促销活动
     * @param promotionStoreBeans 获取全局促销门店的集合
     * @return true 代表该用户能够参加优惠活动 false不能
     */
    private static boolean judgeCanPromotion(MemberBean member, PromotionBean proMaster, List<PromotionStoreBean> promotionStoreBeans) {
        //首先判断 -- 此活动有效
        if (proMaster.getStatus() == 1) {
            // currentTime is used only for the weekday lookup; isMeetData reads the clock on its
            // own.
            long currentTime = System.currentTimeMillis();//获取当前时间
            // The promotion passes only when status is 1, the date and time window holds, today's
            // weekday is listed, and the store rule passes. Then salebound 1 admits any sale, 2
            // admits only sales without a member, and any other value needs a member whose typeid
            // equals viptypeid, unless viptypeid is "0".
            if (isMeetData(proMaster)) {
                //判断今天是否是活动生效的星期
                int week = TimeUtils.getWeekByTime(currentTime);
                // A weekday of -1 from getWeekByTime rejects the promotion.
                if (week != -1) {
                    // effectday is searched as text, so weekday 3 passes for "1,3,5" and fails for
                    // "1,5".
                    if (proMaster.getEffectday().contains(week + "")) {
                        //判断此活动是否全部门店通用
                        if (!"全部门店|".equals(proMaster.getMdstore()) && !"全部门店".equals(proMaster.getMdstore())) {
                            //判断是否在此门店有效
                            if (StringUtils.storeIsOk(proMaster.getBillid(), promotionStoreBeans)) {
                                //判断促销方式
                                return proMaster.getSalebound() == 1 ||
                                        ((proMaster.getSalebound() == 2) ? member == null : member != null && (proMaster.getViptypeid().equals("0") || proMaster.getViptypeid().equals(member.getTypeid())));
                            }
                            // Reached when StringUtils.storeIsOk rejects this bill id for the
                            // given store rows, so a store-specific promotion does not apply.
                            return false;
                        } else {
                            //全部门店通用 则只判断促销方式
                            return proMaster.getSalebound() == 1 ||
                                    ((proMaster.getSalebound() == 2) ? member == null : member != null && (proMaster.getViptypeid().equals("0") || proMaster.getViptypeid().equals(member.getTypeid())));
                        }
                    }
                    return false;
                }
                return false;
            }
            return false;
        }
        return false;
    }

    /**
     * 设置减钱的集合
     */
    private static void setPromotionReduceList(PromotionBean proMaster, List<ProductBean> reduceList, String storeName, int type, int count, double price) {
        // Builds the money-off summary bean with promotionType 3. Every call appends a new entry;
        // there is no merge by bill id here.
        ProductBean productBean = new ProductBean();
        productBean.setPromotionType(3);
        productBean.setFbillid(proMaster.getBillid());
        productBean.setPromotionName(proMaster.getBillname());
        productBean.setUpMoney(Double.parseDouble(proMaster.getUpmoney()));
        productBean.setDecMoney(Double.parseDouble(proMaster.getDecmoney()));
        // For example, upmoney "100" and decmoney "10" produce the label "满100.0减10.0".
        productBean.setPromotionDes("满" + productBean.getUpMoney() + "减" + productBean.getDecMoney());
        productBean.setBuySendAddCountFlag(proMaster.getRepeatpresent() == 1);
        productBean.setCurrentCount(count);
        productBean.setCurrentMoney(price);
        // Takes the key list saved for the bill, or "" for store-wide callers, which never save
        // one.
        productBean.setPromotionTypeName(getProductIdList(proMaster.getBillid()));
        productBean.setType(type);
        // The pooled total for the bill replaces the passed price when it is not 0. Store-wide
        // callers never save a total, so they keep their own price.
        double mapValue = getValueFromMap(proMaster.getBillid());
        if (mapValue != 0) {
            productBean.setCurrentMoney(mapValue);
        }
        reduceList.add(productBean);
    }

    /**
     * 设置打折的集合
     */
    private static void setPromotionDiscountList(PromotionBean proMaster, List<ProductBean> reduceList, String storeName, int type, int count, double price) {
        ProductBean productBean = new ProductBean();
        productBean.setPromotionType(5);
        productBean.setFbillid(proMaster.getBillid());
        productBean.setPromotionName(proMaster.getBillname());
        productBean.setUpMoney(Double.parseDouble(proMaster.getUpmoney()));
        productBean.setDecMoney(Double.parseDouble(proMaster.getDecmoney()));
        // decmoney is divided by 10 for the label, so "85" gives 8.5 and "满100.0打8.5折".
        Double discount = CalcUtils.divide(new Double(proMaster.getDecmoney()),Double.valueOf(10) );
        productBean.setPromotionDes("满" + productBean.getUpMoney() + "打" + discount+ "折");
        productBean.setBuySendAddCountFlag(proMaster.getRepeatpresent() == 1);
        productBean.setCurrentCount(count);
        productBean.setCurrentMoney(price);
        productBean.setPromotionTypeName(getProductIdList(proMaster.getBillid()));
        productBean.setType(type);
        double mapValue = getValueFromMap(proMaster.getBillid());
        if (mapValue != 0) {
            productBean.setCurrentMoney(mapValue);
        }
        // If any reduceList entry already has this bill id, only its key list is refreshed and the
        // new bean is dropped. That entry's currentMoney and currentCount stay as first set.
        boolean isExist =false;
        if (reduceList.size() > 0) {
            for (int i = 0; i < reduceList.size(); i++) {
                ProductBean productBeanTemp = reduceList.get(i);
                // The bill-id match covers every entry in reduceList, including money-off entries.
                if (proMaster.getBillid().equals(productBeanTemp.getFbillid())) {
                    productBeanTemp.setPromotionTypeName(getProductIdList(proMaster.getBillid()));
                    isExist =true;
                }
            }
        }
        if(!isExist){
            reduceList.add(productBean);
        }

    }

    /**
     * 设置赠送的集合
     */
    private static void setPromotionSendList(PromotionBean proMaster, List<ProductBean> sendList, double upMoney, double price,
                                             double count, int fullType, boolean isCountFlag, String typeid) {
        // Builds the gift summary bean with promotionType 2. fullType and isCountFlag tell whether
        // the threshold and the pooled mapList value are a quantity or an amount.
        ProductBean sendProduct = new ProductBean();
        sendProduct.setFbillid(proMaster.getBillid());
        sendProduct.setPromotionType(2);
        sendProduct.setPromotionName(proMaster.getBillname());
        sendProduct.setPromotionDes("满x送商品");
        sendProduct.setPrivilege(proMaster.getPrivilege());
        sendProduct.setBuySendAddCountFlag(proMaster.getRepeatpresent() == 1);
        sendProduct.setFullType(fullType);
        sendProduct.setPromotionTypeName(getProductIdList(proMaster.getBillid()));
        sendProduct.setCurrentCount(count);
        sendProduct.setCurrentMoney(price);
        //满多少金额(或数量)送商品
        sendProduct.setUpMoney(upMoney);
        // isCountFlag decides which field the pooled total overwrites; a total of 0 leaves the
        // passed values in place.
        double mapValue = getValueFromMap(proMaster.getBillid());
        if (mapValue != 0) {
            if (isCountFlag) {
                sendProduct.setCurrentCount(mapValue);
            } else {
                sendProduct.setCurrentMoney(mapValue);
            }
        }
        // An existing entry of the same bill is updated in place with the new key list and pooled
        // total, and the new bean is dropped, so one bill keeps one gift entry.
        boolean isExist = false;
        if (sendList.size() > 0) {
            for (Iterator<ProductBean> iterator = sendList.iterator(); iterator.hasNext(); ) {
                ProductBean productBean = iterator.next();
                if (proMaster.getBillid().equals(productBean.getFbillid())) {
                    productBean.setPromotionTypeName(sendProduct.getPromotionTypeName());
                    double mapValueSend = getValueFromMap(proMaster.getBillid());
                    if (mapValueSend != 0) {
                        if (isCountFlag) {
                            productBean.setCurrentCount(mapValueSend);
                        } else {
                            productBean.setCurrentMoney(mapValueSend);
                        }
                    }
                    isExist = true;
                }
            }
        }
        if (!isExist) {
            sendList.add(sendProduct);
        }
    }

    /**
     * Overwrites and never adds; callers add the previous value themselves before saving.
     */
    private static void saveMap(String billId, double price) {
        mapList.put(billId, price);
    }

    /**
     * Returns 0 for an unknown bill id or an empty map. A stored 0 looks the same, which is why
     * the builders treat 0 as "no pooled total".
     */
    private static double getValueFromMap(String billId) {
        if (mapList.size() > 0) {
            Set<String> keySet = mapList.keySet();
            boolean flag = false;
            for (String string : keySet) {
                if (string.equals(billId)) {
                    flag = true;
                    break;
                }
            }
            if (flag) {
                return mapList.get(billId);
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }


    /**
     * Returns "" when the bill has no saved keys.
     */
    private static String getProductIdList(String billId) {
        if (productIdList.size() > 0) {
            for (String string : productIdList.keySet()) {
                if (billId.equals(string)) {
                    return productIdList.get(string);
                }
            }
        }
        return "";
    }

    private static String getProductIdListV2(String billId) {
        String result = "";
        if (productIdList.size() > 0) {
            for (String string : productIdList.keySet()) {
                if (billId.equals(string)) {
                    result = productIdList.get(string);
                }
            }
        }
        return result;
    }


    /**
     * Appends with a comma and does not check for repeats. For example, "P1" then "P2" gives
     * "P1,P2", and a key evaluated twice appears twice.
     */
    private static void saveProductIdList(String billId, String productId) {
        if (productIdList.size() > 0) {
            String tempStr = productIdList.get(billId);
            if (StringUtils.isNotEmpty(tempStr)) {
                productIdList.put(billId, tempStr + "," + productId);
            } else {
                productIdList.put(billId, productId);
            }
        } else {
            productIdList.put(billId, productId);
        }
    }


    /**
     * Marks promotion-flagged products of the full list whose product id equals id. A bxxpxxflag
     * of 1 is kept; otherwise flag is written (2 for gift, 3 for money-off or discount, 4 for
     * choose-X).
     */
    private static void setSpecialFlagByProduct(List<ProductBean> productList, String id, int flag) {
        for (ProductBean productBean : productList) {
            if (productBean.getPromotionflag() == 1) {
                //促销的 商品标上底色 选中红框
                if (id.equals(productBean.getProductid())) {
                    productBean.setPromotion(true);
                    if (productBean.getBxxpxxflag() != 1) {
                        productBean.setBxxpxxflag(flag);
                    }
                }
            }
        }
    }


    /**
     * Same as the product marker, but accepts any product whose type id starts with id, matching
     * the category handler.
     */
    private static void setSpecialFlagByType(List<ProductBean> productList, String id, int flag) {
        for (ProductBean productBean : productList) {
            if (productBean.getPromotionflag() == 1) {
                //促销的 商品标上底色 选中红框
                if (productBean.getTypeid().equals(id) || productBean.getTypeid().startsWith(id)) {
                    productBean.setPromotion(true);
                    if (productBean.getBxxpxxflag() != 1) {
                        productBean.setBxxpxxflag(flag);
                    }
                }
            }
        }
    }


    /**
     * Same marking, but only for products whose brand name equals id exactly.
     */
    private static void setSpecialFlagByBrand(List<ProductBean> productList, String id, int flag) {
        for (ProductBean productBean : productList) {
            if (productBean.getPromotionflag() == 1) {
                //促销的 商品标上底色 选中红框
                if (id.equals(productBean.getBrandname())) {
                    productBean.setPromotion(true);
                    if (productBean.getBxxpxxflag() != 1) {
                        productBean.setBxxpxxflag(flag);
                    }
                }
            }
        }
    }


    /**
     * Same marking, but only for products whose vendor id equals id; a null vendor id does not
     * match.
     */
    private static void setSpecialFlagByGrocers(List<ProductBean> productList, String id, int flag) {
        for (ProductBean productBean : productList) {
            if (productBean.getPromotionflag() == 1) {
                //促销的 商品标上底色 选中红框
                if (id.equals(productBean.getVendorid())) {
                    productBean.setPromotion(true);
                    if (productBean.getBxxpxxflag() != 1) {
                        productBean.setBxxpxxflag(flag);
                    }
                }
            }
        }
    }


}

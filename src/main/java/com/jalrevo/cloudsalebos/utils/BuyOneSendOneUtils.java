/*
 * Works out buy-X-get-Y gift promotions for a shopping cart held as a list of ProductBean lines.
 * getFilterList reads promotions for all stores or for the current store from local tables and
 * attaches their rule rows. getPDetailList runs that query on an io thread and hands the parsed
 * PromotionBean list to a listener on the main thread. filterPromotion narrows promotions by bill
 * type, date and time window, weekday or day list, member type and product match.
 * isFullSendProduct uses it to decide whether gifts are still due, and updateProductList rebuilds
 * the cart with gift lines. Cart lines are matched by unique key, and several methods change the
 * passed list and its beans in place.
 */
package com.jalrevo.cloudsalebos.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.CollectionUtils;
import com.jalrevo.cloudsalebos.bean.MemberBean;
import com.jalrevo.cloudsalebos.db.ProductDaoHelper;
import com.jalrevo.cloudsalebos.entity.ProductBean;
import com.jalrevo.cloudsalebos.entity.PromotionBean;
import com.jalrevo.cloudsalebos.entity.PromotionDetailBean;
import com.jalrevo.cloudsalebos.rx.ByCloudObserver;
import com.hjq.toast.Toaster;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Has no fields; every method is static, so all state lives in the lists and beans the caller
 * passes in.
 */
public class BuyOneSendOneUtils {

    /**
     * 查询促销活动
     */
    public static List<Map<String, Object>> getFilterList(Map<String, Object> mapParam) {
        List<Map<String, Object>> list;
        StringBuilder sb = new StringBuilder();
        // Joins each promotion bill with its store links of flag 'CX' and uses GROUP_CONCAT to
        // gather that bill's store ids into one comma-separated SIDLIST column per bill.
        sb.append(" SELECT a.*,GROUP_CONCAT(t.SID, ',') AS SIDLIST FROM PROMOTION_BEAN a");
        sb.append(" INNER JOIN PROMOTION_STORE_BEAN t ON t.SBILLID = a.BILLID ");
        sb.append(" WHERE t.BILLFLAG = 'CX' ");
        sb.append(" GROUP BY a.BILLID ");

        // The resulting rows are read below through lowercase keys (sidlist, billid, mbillid).
        list = SqlActuatorUtils.getInstance().queryListBysql(sb.toString(), null);
        if (CollectionUtils.isNotEmpty(list)){
            List<String > billIds = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                Map<String, Object> map = list.get(i);
                // A bill is kept when its store list holds "0" (all stores) or this store id; e.g.
                // SIDLIST "3,7" with current store 7 keeps the bill.
                String currentStoreSid = SpHelpUtils.getCurrentStoreSid();
                String sidList = MapUtils.getMapStr(map, "sidlist", "");
                String[] split = sidList.split(",");
                if (split.length >0){
                    if (containsParam(split,"0")){ //全部门店
                        billIds.add(MapUtils.getMapStr(map, "billid", ""));
                    }else if (containsParam(split, currentStoreSid)){//指定门店
                        billIds.add(MapUtils.getMapStr(map, "billid", ""));
                    }
                }
            }
            // The second query loads the rule rows only for the kept bill ids.
            StringBuilder  sb2 = new StringBuilder();
            sb2.append(" SELECT * FROM PROMOTION_DETAIL_BEAN ");
            if (CollectionUtils.isNotEmpty(billIds)){
                // Builds a quoted IN list with a comma after every id but the last, e.g. ids A and
                // B give IN ('A','B').
                sb2.append(" WHERE MBILLID in (");
                for (int i = 0; i <billIds.size() ; i++) {
                    String billid = billIds.get(i);
                    if (i == billIds.size()-1){
                        sb2.append(String.format("'%s'", billid));
                    }else{
                        sb2.append(String.format("'%s',", billid));
                    }
                }
                sb2.append(") ");
                List<Map<String, Object>> l = SqlActuatorUtils.getInstance().queryListBysql(sb2.toString(), null);
                if (CollectionUtils.isNotEmpty(l)){
                    // Walks every bill row of the first query, not only the kept ids, and gives
                    // each a detailList of the rule rows whose mbillid equals its billid.
                    for (Map<String, Object> map : list) {
                        String mapStr = MapUtils.getMapStr(map, "billid", "");
                        List<Map<String, Object>> lList = new ArrayList<>();
                        for (Map<String, Object> lMap : l) {
                            String mbillId = MapUtils.getMapStr(lMap, "mbillid", "");
                            if (mapStr.equals(mbillId)){
                                lList.add(lMap);
                            }
                        }
                        map.put("detailList",lList);
                    }
                }else{
                    // With no rule rows found, every bill still gets an empty detailList so later
                    // code can iterate it.
                    for (Map<String, Object> map : list) {
                        map.put("detailList",new ArrayList<>());
                    }
                }
            }else{
                // When no bill applies to this store, an empty list is returned instead of the
                // unfiltered bills.
                list = new ArrayList<>();
            }
        }
        // If the first query gave nothing, its result is returned as it came, with no filtering
        // and no detailList.
        return list;
    }


    /**
     * 获取所有的搭赠促销活动
     */
    public static void getPDetailList(Map<String, Object> mapParam, BuyListener listener) {
        // The query runs on Schedulers.io and the result is handled on the Android main thread, so
        // the listener is always called on the main thread.
        Observable.create((ObservableOnSubscribe<List<Map<String, Object>>>) emitter-> {
            emitter.onNext(getFilterList(mapParam));
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ByCloudObserver<List<Map<String, Object>>>() {
                    @Override
                    public void onSuccess(List<Map<String, Object>> response) {
                        // The listener is called only for a non-empty result that parses; a null
                        // or empty result produces no callback.
                        if (response!=null && response.size()!=0){
                            String jsonString = JSON.toJSONString(response);
                            try {
                                // Serialises the row maps to JSON and parses them back as
                                // PromotionBean, so each column and the detailList entry fill bean
                                // fields by name; a parse error is shown as a toast and the
                                // listener is not called.
                                List<PromotionBean> mItemclasses = JSON.parseObject(JSON.toJSONString(response), new TypeReference<List<PromotionBean>>() {
                                });
                                listener.returnBack(mItemclasses);
                            } catch (Exception e) {
                                Toaster.show(e.getMessage());
                            }
                        }
                    }

                    // A failure of the query ends here without calling the listener.
                    @Override
                    public void onFailure(Throwable e) {

                    }
                });
    }

    /**
     * Callback of getPDetailList; it is used raw there and receives PromotionBean items.
     */
    public interface BuyListener<T>{
        void returnBack(List<T> list);
    }

    /**
     * Receives the current cart list and the gift lines created for one promotion;
     * updateProductList calls it once per matching promotion.
     */
    public interface PromotionSendListener{
        void returnBack(List<ProductBean> productBeanL, List<ProductBean> sendfulllist);
    }


    /**
     * Returns the input list unchanged when pBean's barcode is on no non-gift line or no promotion
     * matches pBean. Otherwise, for each matching promotion and rule, it sums the quantity of
     * matching paid lines. fulltype 2 hands the list to getLowestList2, which may return it
     * re-sorted with converted lines. fulltype 1 creates a separate gift product and links it to
     * the paid line. The list returned is the last one worked on.
     */
    public static List<ProductBean> updateProductList(ProductBean pBean,
                                                      List<ProductBean> productBeanList,
                                                      List<PromotionBean> masterList,
                                                      MemberBean member,
                                                      PromotionSendListener listener) {
        //一个pbean对应一个促销活动 页面判断是否是促销活动，是否全送商品 循环所有
        List<ProductBean> productBeanL = productBeanList;
        //筛选促销活动
        //已经有送的商品
        LinkedHashMap<String, ProductBean> hasfriuitmap = new LinkedHashMap();
        LinkedHashMap<String, ProductBean> nosendfriuitmap = new LinkedHashMap();
        //购物车中与当前商品条码相同的非赠品
        ProductBean selectBean = null;
        //是否满足条件
        if (CollectionUtils.isNotEmpty(productBeanList)) {
            for (int m = 0; m < productBeanList.size(); m++) {
                // Lines with the show flag set are gifts, keyed by unique key; every other line is
                // a paid line.
                if (productBeanList.get(m).getBuySendShowFlag()) {
                    hasfriuitmap.put(productBeanList.get(m).getUniqueKey(), productBeanList.get(m));
                } else {
                    nosendfriuitmap.put(productBeanList.get(m).getUniqueKey(), productBeanList.get(m));
                    //是否包含改Pbean
                    if (StringUtils.isEquals(productBeanList.get(m).getBarcode(), pBean.getBarcode())) {
                        // A later paid line with the same barcode replaces an earlier one, so the
                        // last match becomes the line that gifts are linked to.
                        selectBean = productBeanList.get(m);
                    }
                }
            }
        }
        // Without a paid line for pBean there is nothing to link gifts to, so the cart is returned
        // untouched.
        if (selectBean == null) {
            return productBeanList;
        }
        //是否有第一次赠送的商品
        LinkedHashMap<String, ProductBean> friutlist = new LinkedHashMap<>();
        // freeProducts holds the unique keys of gift lines linked earlier by setProByUniqueKey;
        // those still in the cart are collected so a new gift can reuse their key.
        List<String> freeProducts = selectBean.getFreeProducts();
        if (CollectionUtils.isNotEmpty(freeProducts)) {
            for (int t = 0; t < freeProducts.size(); t++) {
                String uniquekey = freeProducts.get(t);
                ProductBean productBean = hasfriuitmap.get(uniquekey);
                if (productBean != null) {
                    friutlist.put(freeProducts.get(t), productBean);
                }
            }
        }
        //是否有符合规则的活动
        List<PromotionBean> filter = filterPromotion(pBean,masterList, member);
        if (CollectionUtils.isEmpty(filter)) {
            return productBeanList;
        }
        //循环活动
        for (int m = 0; m < filter.size(); m++) {
            // upmoney and decmoney are strings and are parsed below only for fulltype 2;
            // Double.parseDouble throws on null or non-numeric text, and the exception leaves this
            // method.
            PromotionBean promotionBean = filter.get(m);
            int itemtype = promotionBean.getItemtype();
            int repeatpresent = promotionBean.getRepeatpresent();
            int fulltype = promotionBean.getFulltype();
            String upmoney = promotionBean.getUpmoney();
            String decmoney = promotionBean.getDecmoney();
            int repeatpresent1 = promotionBean.getRepeatpresent();
            //活动送规则集合
            List<PromotionDetailBean> detailList = promotionBean.getDetailList();
            //活动本次赠送的商品
            List<ProductBean> presentList = new ArrayList<>();
            //循环活动规则
            for (int n = 0; n < detailList.size(); n++) {
                // productBeanL can be replaced by getLowestList2 during an earlier rule, so later
                // rules count quantities on that newer list.
                PromotionDetailBean pdetail = detailList.get(n);
                //活动条件满足
                boolean flag = false;
                double promotionQty = 0;
                double promotionQty1 = 0;
                // Paid lines are matched against the rule's productcode, and gift lines against
                // its presentspcode, giving two separate quantity sums.
                for (int o = 0; o < productBeanL.size(); o++) {
                    ProductBean productBean = productBeanL.get(o);
                    if (!productBean.getBuySendShowFlag()) {
                        flag = isPromotionDetailBean(itemtype, productBean, pdetail.getProductcode());
                        if (flag) {
                            promotionQty = promotionQty + productBean.getQty();
                        }
                    }
                    if (productBean.getBuySendShowFlag()) {
                        flag = isPromotionDetailBean(itemtype, productBean, pdetail.getPresentspcode());
                        if (flag) {
                            promotionQty1 = promotionQty1 + productBean.getQty();
                        }
                    }
                }
                int buyNum = 0;
                // Buy-N-get-M where N and M come from the promotion header; e.g. repeat mode, 6
                // matched units, upmoney 2 and decmoney 1 give getSendQty 6/2 = 3 times 1 = 3
                // gifts.
                if (fulltype == 2) {
                    buyNum = getSendQty(repeatpresent1, promotionQty, Double.parseDouble(upmoney), Double.parseDouble(decmoney));
                    // The returned count only gates the conversion; getLowestList2 works out on
                    // its own how many units become free.
                    if (buyNum >= 1) {
                        //最低价筛选
                        productBeanL = getLowestList2(itemtype, productBeanL, promotionBean, pdetail);
                    }
                } else if (fulltype == 1) {
                    //买满赠
                    buyNum = getSendQty(repeatpresent1, promotionQty, Double.parseDouble(pdetail.getBeginnum()), Double.parseDouble(pdetail.getPresentnum()));
                    // Buy-full-give where the thresholds come from the rule's beginnum and
                    // presentnum; e.g. non-repeat, beginnum 3, presentnum 1 and 7 units give 1.
                    if (buyNum >= 1) {
                        String billname = promotionBean.getBillname();
                        //创建搭赠商品
                        ProductBean productrBean = createBuyOneSendOne(pdetail, billname, buyNum, repeatpresent == 1);
                        // With no earlier gift, the new gift gets a fresh key and is appended;
                        // otherwise it takes the key of the earlier gift with the same barcode, so
                        // setProByUniqueKey overwrites that line instead of adding a second one.
                        if (friutlist.size() == 0) {
                            productrBean.setUniqueKey(UniqueKeyUtils.generateKey());
                            setProByUniqueKey(productBeanL, selectBean, productrBean);
                        } else {
                            Set<Map.Entry<String, ProductBean>> entries = friutlist.entrySet();
                            for (Map.Entry<String, ProductBean> entry : entries) {
                                if (entry.getValue().getBarcode().equals(productrBean.getBarcode())) {
                                    //如果之前有赠送过，关联之前的uniquekey
                                    productrBean.setUniqueKey(entry.getValue().getUniqueKey());
                                }
                            }
                            if (productrBean == null) {
                                setProByUniqueKey(productBeanL, selectBean, productrBean);
                            } else {
                                setProByUniqueKey(productBeanL, selectBean, productrBean);
                            }
                        }
                        // presentList is rebuilt for each promotion and goes to the listener
                        // together with the cart.
                        presentList.add(productrBean);
                    }
                }

            }
            //更新数据
            listener.returnBack(productBeanL, presentList);
        }
        // Returns the cart as last updated, which may be a different list from productBeanList
        // after getLowestList2.
        return productBeanL;
    }
     /**
     * @param repeatpresent 1、循环赠送
     * @param count         商品数量
     * @param qty           已赠送数量
     * @param upMoney       买多少
     * @param decMoney      送多少
     * @return 剩余可赠送数量
     */
    public static int calculateRemainingQty(int repeatpresent, double count, double qty, double upMoney, double decMoney) {
        // A zero buy or gift amount means the rule cannot give anything; the guard also avoids a
        // division by zero below.
        if (upMoney == 0 || decMoney == 0) {
            return 0;
        }
        // Repeat mode: times earned = count/upMoney, times already given = qty/decMoney; if the
        // difference is at least 1, the result is difference times decMoney. E.g. count 6, upMoney
        // 2, qty 1, decMoney 1 give 3 - 1 = 2 times, so 2 more units.
        double num = 0;
        //循环赠送
        if (repeatpresent == 1) {
            //是赠送的次数
            double buyNum = CalcUtils.divideV2(count, upMoney);
            //已经赠送了几次
            double presentNum = CalcUtils.divideV2(qty, decMoney);
            //剩余赠送几次
            double sendNun = CalcUtils.sub2(buyNum, presentNum);
            //当前商品是否符合赠送几次
            if (sendNun >= 1) {
                //生成赠送数量
                num = CalcUtils.multiplyV2(sendNun, decMoney);
            } else {
                return 0;
            }
        } else {
            //不循环赠送
            if (count < upMoney) {
                // Non-repeat mode gives nothing until the paid count reaches upMoney.
                return 0;
            } else {
                // Below the gift amount the result is decMoney/qty, e.g. decMoney 2 and qty 1 give
                // 2. At or above it, decMoney itself is returned.
                if (qty < decMoney) {
                    num = CalcUtils.divideV2(decMoney, qty);
                } else {
                    return (int) decMoney;
                }

            }
        }
        // The int cast drops any fractional part toward zero.
        return (int) num;
    }

    /**
     * @param repeatpresent 1、循环赠送
     * @param count         商品数量
     * @param upMoney       买多少
     * @param decMoney      送多少
     * @return 赠送数量
     */
    public static int getSendQty(int repeatpresent, double count, double upMoney, double decMoney) {
        // Gives 0 for a zero buy or gift amount, which also keeps the division below safe.
        if (upMoney == 0 || decMoney == 0) {
            return 0;
        }
        // Repeat mode: times = count/upMoney, and if at least one, gifts = times times decMoney;
        // e.g. count 4, upMoney 2, decMoney 1 give 2.
        int num = 0;
        //循环赠送
        if (repeatpresent == 1) {
            //是赠送的次数
            double buyNum = CalcUtils.divideV2(count, upMoney);
            //当前商品是否符合赠送几次
            if (buyNum >= 1) {
                // The cast truncates any fractional product toward zero.
                num = (int) CalcUtils.multiplyV2(buyNum, decMoney).doubleValue();
            } else {
                return 0;
            }
        } else {
            //不循环赠送
            if (count < upMoney) {
                return 0;
            } else {
                // Non-repeat mode returns the whole gift amount once count reaches upMoney, e.g.
                // upMoney 3 and count 3 give decMoney.
                return (int) decMoney;
            }
        }
        return num;
    }



    /**
     * 根据唯一编号更新列表
     */
    public static void setProByUniqueKey(List<ProductBean> productBeanL, ProductBean pBean, ProductBean productrBean) {
        // flag records whether the gift's key was already in the list, so the gift is added at
        // most once per call.
        int flag = 0;
        String uniqueKey = pBean.getUniqueKey();
        String uniqueKey1 = productrBean.getUniqueKey();
        for (int i = 0; i < productBeanL.size(); i++) {
            ProductBean productBean = productBeanL.get(i);
            // The parent line's links are replaced by a single-element list holding only this
            // gift's key; Arrays.asList gives a fixed-size list.
            if (productBean.getUniqueKey().equals(uniqueKey)) {
                productBean.setFreeProducts(Arrays.asList(uniqueKey1));
            }
            // An existing line with the gift's key is overwritten in place, which keeps its
            // position in the cart.
            if (productBean.getUniqueKey().equals(uniqueKey1)) {
                productBeanL.set(i, productrBean);
                flag = 1;
            }
        }
        // A gift whose key is not yet in the list is appended at the end.
        if (flag == 0) {
            productBeanL.add(productrBean);
        }
    }


    /**
     * 校验是否全送搭赠品
     *
     * @param pBean        当前商品
     * @param masterList   所有活动
     * @param productBeanL 购物车商品信息
     */
    public static boolean isFullSendProduct(ProductBean pBean, List<ProductBean> productBeanL, List<PromotionBean> masterList, MemberBean member) {
        // Any exception, such as a null cart or a null field, is logged and turns into false.
        try {
            // An empty cart can never earn a gift.
            if (productBeanL.size() <= 0) {
                return false;
            }
            //筛选促销活动
            List<PromotionBean> filter = filterPromotion(pBean, masterList, member);
            // No matching promotion is logged with the product and promotions, then gives false.
            if (CollectionUtils.isEmpty(filter)) {
                WriteErrorLogUtils.writeErrorLog(null, "productBean:" + JSON.toJSONString(pBean),
                        "masterList:" + JSON.toJSONString(masterList),
                        "isFullSendProduct");
                return false;
            }
            // isCheckPromotion makes the decision from the copies with narrowed rules that
            // filterPromotion returns.
            boolean flag = isCheckPromotion(filter, productBeanL);
            return flag;
        }catch (Exception e){
            // Logs the exception with the product and promotions as context.
            WriteErrorLogUtils.writeErrorLog(e, "productBean:" + JSON.toJSONString(pBean),
                    "masterList:" + JSON.toJSONString(masterList),
                    "isFullSendProduct-e");
        }
        return false;
    }

    /**
     * 过滤活动
     */
    private static List<PromotionBean> filterPromotion(ProductBean pBean, List<PromotionBean> masterList, MemberBean member) {
        //筛选促销活动
        //先判断是否满足会员规则
        if (CollectionUtils.isEmpty(masterList)) {
            // A null or empty promotion list gives a new empty list, so callers can test the
            // result with isEmpty.
            return new ArrayList<>();
        }
        // Keeps promotions of bill type 5 or 12 that pass judgeCanPromotion and have at least one
        // rule whose productcode matches pBean.
        List<PromotionBean> filter = new ArrayList<>();
        for (int i = 0; i < masterList.size(); i++) {
            PromotionBean promotionBean = masterList.get(i);
            if (promotionBean.getBilltype() == 5 || promotionBean.getBilltype() == 12) {
                boolean flag = judgeCanPromotion(member, promotionBean);
                if (flag) {
                    int itemtype = promotionBean.getItemtype();
                    List<PromotionDetailBean> detailList = promotionBean.getDetailList();
                    List<PromotionDetailBean> detailFilterList =new ArrayList<>();
                    if (CollectionUtils.isNotEmpty(detailList)) {
                        for (int j = 0; j < detailList.size(); j++) {
                            //规则
                            PromotionDetailBean promotionDetailBean = detailList.get(j);
                            // Each rule is tested by the promotion's itemtype, so the same code
                            // can mean a barcode, a category prefix or a brand.
                            boolean b = isPromotionDetailBean(itemtype, pBean, promotionDetailBean.getProductcode());
                            if (b){
                                detailFilterList.add(promotionDetailBean);
                            }
                        }
                    }
                    if (CollectionUtils.isNotEmpty(detailFilterList)){
                        // The narrowed rule list is set on objectClone's result and not on the
                        // bean taken from masterList.
                        PromotionBean promotionBean1 = promotionBean.objectClone();
                        promotionBean1.setDetailList(detailFilterList);
                        filter.add(promotionBean1);
                    }
                }
            }
        }
        return filter;
    }

    private static boolean isPromotionDetailBean(int itemtype , ProductBean pBean, String code) {
        // 0 compares barcodes, 1 tests the category id for a prefix (e.g. code "01" matches typeid
        // "0102"), 2 compares the brand name, and 3 matches every product; any other itemtype
        // matches nothing.
        switch (itemtype) {
            case 0: //商品
                if (StringUtils.isEquals(pBean.getBarcode(), code)) {
                    return true;
                }
                break;
            case 1://分类
                // Both values are null-checked before startsWith, so a missing category id simply
                // does not match.
                if (code != null && pBean.getTypeid() != null && pBean.getTypeid().startsWith(code)) {
                    return true;
                }
                break;
            case 2://品牌
                if (code.equals(pBean.getBrandname())) {
                    return true;
                }
                break;
            // Whole-store promotions match without looking at the code.
            case 3://全店
                return true;

        }
        return false;
    }

    /**
     * 校验活动是否还有可赠送的数量
     * @param filter  符合条件的活动
     * @param productBeans 购物车商品信息
     */
    private static boolean isCheckPromotion(List<PromotionBean> filter, List<ProductBean> productBeans) {
        // Within a promotion whose fulltype is 1 or 2, the first rule decides the result: true if
        // calculateRemainingQty is at least 1, otherwise false after logging. Promotions of any
        // other fulltype are logged once per rule and the loop goes on.
        if (CollectionUtils.isEmpty(filter)) {
            return false;
        }
        //循环活动
        for (int m = 0; m < filter.size(); m++) {
            //一个活动
            PromotionBean promotionBean = filter.get(m);
            int repeatpresent = promotionBean.getRepeatpresent();
            int fulltype = promotionBean.getFulltype();
            int itemtype = promotionBean.getItemtype();
            String upmoney = promotionBean.getUpmoney();
            String decmoney = promotionBean.getDecmoney();
            // A promotion with an empty rule list adds nothing and the next one is checked.
            List<PromotionDetailBean> detailList = promotionBean.getDetailList();
            //循环赠送的商品
            for (int n = 0; n < detailList.size(); n++) {
                //规则
                PromotionDetailBean promotionDetailBean = detailList.get(n);
                String productid = promotionDetailBean.getProductid();
                String productcode = promotionDetailBean.getProductcode();
                String presentspcode = promotionDetailBean.getPresentspcode();
                //一个规则
                boolean flag = false;

                // promotionQty sums paid lines matching the rule's productcode; promotionQty1 sums
                // gift lines matching its presentspcode, i.e. units already given.
                double promotionQty = 0;
                double promotionQty1 = 0;
                //判断商品匹配规则的数量
                for (int i = 0; i < productBeans.size(); i++) {
                    // A line is either a gift or paid, so each line adds to at most one of the two
                    // sums.
                    ProductBean productBean = productBeans.get(i);
                    if (!productBean.getBuySendShowFlag()) {
                        flag = isPromotionDetailBean(itemtype, productBean, promotionDetailBean.getProductcode());
                        if (flag) {
                            promotionQty += productBean.getQty();
                        }
                    }
                    if (productBean.getBuySendShowFlag()) {
                        flag = isPromotionDetailBean(itemtype, productBean, promotionDetailBean.getPresentspcode());
                        if (flag) {
                            promotionQty1 += productBean.getQty();
                        }
                    }
                }
                //判断是否构成满送的商品

                //买满减
                if (fulltype == 2) {
                    // fulltype 2 takes buy and gift amounts from the promotion header.
                    try {
                        double upMoney = 0;
                        // A null or empty amount stays 0, which makes calculateRemainingQty return
                        // 0 and leads to false.
                        if (upmoney != null && !upmoney.isEmpty()) {
                            upMoney = Double.parseDouble(upmoney);
                        }
                        double decMoney = 0;
                        if (decmoney != null && !decmoney.isEmpty()) {
                            decMoney = Double.parseDouble(decmoney);
                        }
                        // E.g. repeat mode with 6 paid units, 1 gift unit, upmoney 2 and decmoney
                        // 1 leaves 2 more gifts, so the result is true.
                        int num = calculateRemainingQty(repeatpresent, promotionQty,promotionQty1, upMoney, decMoney);
                        if (num >= 1) {
                            return true;
                        }else{
                            WriteErrorLogUtils.writeErrorLog(null, "filter:" + JSON.toJSONString(filter),
                                    "productBeans:" + JSON.toJSONString(productBeans),
                                    "BuyOneSendOneUtils-isCheckPromotion1");
                        }
                    } catch (NumberFormatException e) {
                        WriteErrorLogUtils.writeErrorLog(e, "filter:" + JSON.toJSONString(filter),
                                "productBeans:" + JSON.toJSONString(productBeans),
                                "BuyOneSendOneUtils-isCheckPromotion4");
                    }
                    // Reached after a failed check or a parse error, so only the first rule of
                    // this promotion is examined.
                    return false;
                } else if (fulltype == 1) {  //买满赠
                    // fulltype 1 reads thresholds from the rule's beginnum and presentnum;
                    // non-numeric text is caught here, while null throws NullPointerException,
                    // which reaches isFullSendProduct's catch.
                    try {
                        //买送数量
                        double upMoney = Double.parseDouble(promotionDetailBean.getBeginnum());

                        double decMoney = Double.parseDouble(promotionDetailBean.getPresentnum());

                        int num = calculateRemainingQty(repeatpresent, promotionQty,promotionQty1, upMoney, decMoney);
                        if (num >= 1) {
                            return true;
                        }else{
                            WriteErrorLogUtils.writeErrorLog(null, "filter:" + JSON.toJSONString(filter),
                                    "productBeans:" + JSON.toJSONString(productBeans),
                                    "BuyOneSendOneUtils-isCheckPromotion2");
                        }
                    } catch (NumberFormatException e) {
                        WriteErrorLogUtils.writeErrorLog(e, "filter:" + JSON.toJSONString(filter),
                                "productBeans:" + JSON.toJSONString(productBeans),
                                "BuyOneSendOneUtils-isCheckPromotion4");
                    }
                    return false;
                }else{
                    // Other fulltype values are logged and do not end the loop.
                    WriteErrorLogUtils.writeErrorLog(null, "filter:" + JSON.toJSONString(filter),
                            "productBeans:" + JSON.toJSONString(productBeans),
                            "BuyOneSendOneUtils-isCheckPromotion3");
                }
            }
        }
        return false;
    }
    /**
     * 创建搭赠商品，找不到赠品时返回null
     */
    private static ProductBean createBuyOneSendOne(PromotionDetailBean promotionDetailBean, String binllname, int buynum, boolean repeatpresent) {
        // Looks up the gift by the rule's presentspcode and clones the first match; with no match
        // the method returns null.
        List<ProductBean> productBeans = ProductDaoHelper.queryByCode(promotionDetailBean.getPresentspcode());
        ProductBean productrBean = null;
        // The clone is marked as a gift so other methods treat it as a free line.
        if (productBeans != null && productBeans.size() > 0) {
            //克隆对象
            productrBean = productBeans.get(0).objectClone();
            productrBean.setPromotionType(1);
            productrBean.setBuySendShowFlag(true);
            double aDouble = new Double(0);
            // Only a non-empty addmoney replaces the unit price; otherwise the clone keeps the
            // looked-up product's price while its added price stays 0.
            if (!StringUtils.isEmpty(promotionDetailBean.getAddmoney())) {
                aDouble = Double.parseDouble(promotionDetailBean.getAddmoney());
                productrBean.setUnitPrice(aDouble);
            }
            productrBean.setPromotionName(binllname);
            productrBean.setPromotionDes("买x送x");
            productrBean.setPresented(true);
            productrBean.setPromotionAddPrice(aDouble);
            //计算赠送商品
            if (repeatpresent) {
                // Repeat mode uses the computed gift count; otherwise the quantity is the rule's
                // fixed presentnum.
                productrBean.setQty(buynum);
            } else {
                // presentnum is parsed again here, so non-numeric text throws
                // NumberFormatException out of this method.
                double presentnum = Double.parseDouble(promotionDetailBean.getPresentnum());
                productrBean.setQty(presentnum);
            }
            //赠送总数量
            productrBean.setPromotionSendCount(productrBean.getQty());
            // The final price is CalcUtils.multiply of quantity and unit price, and the promotion
            // price then keeps the unit price.
            productrBean.setFinalPrice(CalcUtils.multiply(productrBean.getQty(), productrBean.getUnitPrice()));
            productrBean.setBxxpxxflag(1);
            productrBean.setPromotionPrice(productrBean.getUnitPrice());
        }
        return productrBean;
    }


    /**
     * 判断当前时间是否在促销活动的日期和时间段内
     */
    private static boolean isMeetData(PromotionBean promotionBean) {
        // The first 10 characters of each date are parsed as yyyy-MM-dd, so a date shorter than 10
        // characters throws; times are parsed as HH:mm:ss.
        long startDate = ToolsUtils.date2TimeStamp(promotionBean.getStartdate().substring(0, 10), "yyyy-MM-dd");
        long startTime = ToolsUtils.date2TimeStamp(promotionBean.getStarttime(), "HH:mm:ss");
        long endDate = ToolsUtils.date2TimeStamp(promotionBean.getEnddate().substring(0, 10), "yyyy-MM-dd");
        long endTime = ToolsUtils.date2TimeStamp(promotionBean.getEndtime(), "HH:mm:ss");
        // The current date and time are parsed with the same two patterns so they compare with the
        // bounds on the same scale.
        long currentTime = ToolsUtils.date2TimeStamp(TimeUtils.getCurrentDay(), "HH:mm:ss");
        long currentData = ToolsUtils.date2TimeStamp(TimeUtils.getCurrentDay2(), "yyyy-MM-dd");

        LogUtils.e("当前的时间端currentdata：" + TimeUtils.getCurrentDay2() + " currentTime: " + TimeUtils.getCurrentDay());
        // The date range and the daily time range are checked separately and inclusively, so the
        // time window applies on each day of the range; a window whose end time is before its
        // start time matches no moment.
        if (currentData >= startDate && currentData <= endDate) {
            if (currentTime >= startTime && currentTime <= endTime) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否能够使用这个促销活动
     */
    private static boolean judgeCanPromotion(MemberBean member, PromotionBean promotionBean) {
        // Checks run in order and the first failure returns false: date and time window, then
        // weekday or day list, then member type.
        long timeStamp = System.currentTimeMillis();
        //日期
        if (!isMeetData(promotionBean)) return false;

        //获取周的类型及活动的日期
        String effecttype = promotionBean.getEffecttype();
        // effecttype "1" tests the weekday number and "2" tests the current day value; any other
        // type adds no day restriction.
        String effectday = promotionBean.getEffectday();

        //周
        if (StringUtils.isEquals(effecttype, "1")) {
            // The match is a substring test on effectday, e.g. "1,3,5" admits weekday 3.
            int wwWeekByTime = TimeUtils.getWeekByTime(timeStamp);
            if (!effectday.contains("" + wwWeekByTime)) {
                return false;
            }
        } else if (StringUtils.isEquals(effecttype, "2")) {
            // The same substring test is applied to the value of TimeUtils.getCurrentToDay.
            if (!effectday.contains("" + TimeUtils.getCurrentToDay())) {
                return false;
            }
        }

        //获取会员匹配类型
        int salebound = promotionBean.getSalebound();
        // Without a member, typeid stays empty, so a salebound 0 promotion matches only when
        // viptypeid equals that empty value.
        String viptypeid = promotionBean.getViptypeid();
        String typeid = "";
        if (member != null) {
            typeid = member.getTypeid();
        }
        //会员类型匹配
        if (salebound == 0) {
            // salebound 0 requires the member type to equal viptypeid; salebound 1 admits every
            // customer.
            if (!StringUtils.isEquals(viptypeid, typeid)) {
                return false;
            }
        } else if (salebound == 1) {
            //默认所有的会员

        } else if (salebound == 2) {
            // salebound 2 admits only customers without a member type; other salebound values
            // pass.
            if (!StringUtils.isEmpty(typeid)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 获取最低价的商品
     */
    public static List<ProductBean> getLowestList2(int itemtype,List<ProductBean> productBeanList, PromotionBean promotionBean, PromotionDetailBean pdetail) {
        // upmoney is the number to buy and decmoney the number free; both are parsed here and
        // throw on non-numeric text.
        double upMoney = Double.parseDouble(promotionBean.getUpmoney());
        double decMoney = Double.parseDouble(promotionBean.getDecmoney());

        // The list passed in is changed in place (reset, sort, set, add) and is also the value
        // returned.
        int repeatpresent = promotionBean.getRepeatpresent();
        String billname = promotionBean.getBillname();
        //将所有的搭赠重置为正常的状态
        for (int i = 0; i < productBeanList.size(); i++) {
            // First resets every line: links, description and name are cleared, and earlier free
            // lines matching this rule become paid again.
            ProductBean productBean = productBeanList.get(i);
            productBean.setFreeProducts(new ArrayList<>());
            productBean.setPromotionDes("");
            productBean.setPromotionName("");
            // Only lines already flagged as free and matching the rule's productcode are restored;
            // other free lines keep their zero price.
            if (productBean.getBuyOneSendOneFlag()) {
                boolean flag = isPromotionDetailBean(itemtype, productBean, pdetail.getProductcode());
                if (flag) {
                    if (productBean.getPromotionPrice() != 0) {//还原商品
                        productBean.setUnitPrice(productBean.getPromotionPrice());
                    } else {
                        productBean.setUnitPrice(productBean.getSellprice());
                    }
                    productBean.setFinalPrice(CalcUtils.multiplyV2(productBean.getUnitPrice(), productBean.getQty()));
                    productBean.setBuyOneSendOneFlag(false);
                    productBean.setPromotionName(billname);
                    productBean.setPromotionType(0);
                    productBean.setPresented(false);
                    productBean.setBxxpxxflag(0);
                }
            }

        }
        //按价格降序
        Collections.sort(productBeanList, new Comparator<ProductBean>() {
            @Override
            public int compare(ProductBean o1, ProductBean o2) {
                // Sorts by unit price, highest first; Collections.sort is stable, so equal prices
                // keep their order.
                return Double.compare(o2.getUnitPrice(), o1.getUnitPrice());
            }
        });
        LinkedHashMap<String, ProductBean> productBeanLinkedHashMap = new LinkedHashMap<>();
        //普通的价格
        double promotionQty = new Double(0);
        // Walking from the end visits the cheapest lines first, so the map holds clones of
        // matching paid lines in cheapest-first order with their quantity total.
        for (int i = productBeanList.size() - 1; i >= 0; i--) {
            ProductBean productBean1 = productBeanList.get(i).objectClone();
            if (!productBean1.getBuyOneSendOneFlag()) {
                boolean b = isPromotionDetailBean(itemtype, productBean1, pdetail.getProductcode());
                if (b) {
                    productBeanLinkedHashMap.put(productBean1.getUniqueKey(), productBean1);
                    promotionQty = CalcUtils.add(promotionQty, productBean1.getQty());
                }

            }
        }
        // Without repeat mode the gift is given once.
        int sendCount=1;
        if (repeatpresent == 1) {
            //计算可赠送次数
            double val2 = CalcUtils.add(upMoney, decMoney);
            double val1 = CalcUtils.divideV2(promotionQty, val2);
            sendCount = (int) val1;
        }
        //需要搭赠的商品
        int friutmaxcount = (int) decMoney * sendCount;
        // reset holds replacements for existing lines by key, and presentMap holds split-off free
        // lines to append.
        LinkedHashMap<String, ProductBean> reset = new LinkedHashMap<>();
        LinkedHashMap<String, ProductBean> presentMap2 = new LinkedHashMap<>();
        LinkedHashMap<String, ProductBean> presentMap = new LinkedHashMap<>();
        // friutmaxcount is decmoney (cast to int) times sendCount, the number of units that become
        // free; e.g. 1 times 2 = 2.
        if (friutmaxcount > 0) {
            Set<String> deletekey = new HashSet<>();
            Set<String> productKeySet = productBeanLinkedHashMap.keySet();
            for (String uniquekey : productKeySet) {
                //赠送商品的时候
                ProductBean productBean = productBeanLinkedHashMap.get(uniquekey).objectClone();
                // Quantities are truncated to int for the comparison and the split.
                int productBeanQty = (int) productBean.getQty();
                if (friutmaxcount > 0) {
                    if (productBeanQty > friutmaxcount) { //数量太大，需要插入一条商品的数据,将本次商品都是赠送的，更新之前的商品，映射之前的数量
                        //将一部分商品赠送一部分商品是普通状态，更新之前的数量为多余数量
                        ProductBean productBean2 = preSendProduct(productBean, billname);
                        // A line larger than what is left is split: a free copy with the remaining
                        // count and a fresh key is appended, and the original stays in place with
                        // the rest, e.g. 5 units with 2 left give a free line of 2 and a paid line
                        // of 3.
                        productBean2.setQty(friutmaxcount);
                        String s = UniqueKeyUtils.generateKey();
                        deletekey.add(s);
                        productBean2.setUniqueKey(s);
                        presentMap.put(uniquekey, productBean2);
                        //更新剩余商品信息
                        ProductBean productBean1 = productBeanLinkedHashMap.get(uniquekey).objectClone();
                        productBean1.setQty(productBeanQty - friutmaxcount);
                        reset.put(uniquekey, productBean1);
                    } else {
                        //第一次赠送开始处理数据
                        ProductBean productBean2 = preSendProduct(productBean, billname);
                        // A line that fits completely becomes free under its own key, keeping its
                        // position, and the count left drops by its quantity, e.g. 1 unit with 2
                        // left leaves 1.
                        deletekey.add(productBean2.getUniqueKey());
                        reset.put(uniquekey, productBean2);
                        presentMap2.put(uniquekey, productBean2);
                        friutmaxcount -= productBeanQty;
                    }
                }
            }
        }
        //先将原来位置的
        for (int k = 0; k < productBeanList.size(); k++) {
            //判断是否是赠送的商品，判断是否将改位置上的商品重置
            ProductBean productBean = productBeanList.get(k);
            // Lines are swapped by unique key, so the sorted order stays and only the matched
            // positions change.
            ProductBean resetPbean = reset.get(productBean.getUniqueKey());
            if (reset.get(productBean.getUniqueKey()) != null) {
                productBeanList.set(k, resetPbean);
            }
        }

        //将之前位置的商品给插回来，赠送的商品给插到最后
        Set<Map.Entry<String, ProductBean>> entries1 = presentMap.entrySet();
        for (Map.Entry<String, ProductBean> stringProductBeanEntry : entries1) {
            String key = stringProductBeanEntry.getKey();
            ProductBean priductBean = stringProductBeanEntry.getValue();
            // Split-off free lines go at the end of the cart in the order they were created.
            productBeanList.add(priductBean);
        }
        return productBeanList;
    }

    /**
     * 获取最低价的商品
     */
    public static List<ProductBean> getLowestList(int itemtype,List<ProductBean> productBeanList, PromotionBean promotionBean, PromotionDetailBean pdetail) {

        // Same cheapest-first conversion as getLowestList2, but it keeps free lines already in the
        // cart and counts their entries against the total.
        double upMoney = Double.parseDouble(promotionBean.getUpmoney());
        double decMoney = Double.parseDouble(promotionBean.getDecmoney());
        int repeatpresent = promotionBean.getRepeatpresent();
        String billname = promotionBean.getBillname();

        LinkedHashMap<String, ProductBean> productBeanLinkedHashMap = new LinkedHashMap<>();
        LinkedHashMap<String, ProductBean> presentMap2 = new LinkedHashMap<>();
        // An empty or null list is returned as is, before any parsing of the list.
        if (CollectionUtils.isEmpty(productBeanList)) {
            return productBeanList;
        }

        //按价格降序
        Collections.sort(productBeanList, new Comparator<ProductBean>() {
            @Override
            public int compare(ProductBean o1, ProductBean o2) {
                // Sorts highest price first, so walking backwards visits cheaper lines first.
                return Double.compare(o2.getUnitPrice(), o1.getUnitPrice());
            }
        });

        //普通的价格
        int friutmaxcount = 0;
        double promotionQty = new Double(0);
        double promotionQty1 = new Double(0);
        // The loop stops before index 0, so the highest-priced line after sorting is never
        // collected; only paid lines with no linked free items qualify.
        for (int i = productBeanList.size() - 1; i > 0; i--) {
            ProductBean productBean1 = productBeanList.get(i).objectClone();
            if (!productBean1.getBuyOneSendOneFlag() && CollectionUtils.isEmpty(productBean1.getFreeProducts())) {
                boolean b = isPromotionDetailBean(itemtype, productBean1, pdetail.getProductcode());
                if (b) {
                    productBeanLinkedHashMap.put(productBean1.getUniqueKey(), productBean1);
                    promotionQty = CalcUtils.add(promotionQty, productBean1.getQty());
                }
            }
            // Lines already flagged free that match the rule are kept apart, and both their
            // entries and their units are counted.
            if (productBean1.getBuyOneSendOneFlag()) {
                boolean b = isPromotionDetailBean(itemtype, productBean1, pdetail.getProductcode());
                if (b) {
                    presentMap2.put(productBean1.getUniqueKey(), productBean1);
                    promotionQty1 = CalcUtils.add(promotionQty1, productBean1.getQty());
                }
            }
        }
        // Repeat mode counts rounds over paid plus free units, e.g. 4 paid and 2 free with upmoney
        // 2 and decmoney 1 give 6/3 = 2 rounds.
        if (repeatpresent == 1) {
            //计算可赠送次数
            double val1 = CalcUtils.add(promotionQty, promotionQty1);
            double val2 = CalcUtils.add(upMoney, decMoney);
            friutmaxcount = (int) CalcUtils.divideV2(val1, val2).doubleValue();
        } else {
            //普通标识只能赠送一次
            friutmaxcount = 1;
        }
        //需要赠送的数量，扣除已赠送的条目数
        int val = friutmaxcount * (int) decMoney - presentMap2.size();
        //普通价格改为搭赠商品
        LinkedHashMap<String, ProductBean> presentMap = new LinkedHashMap<>();
        LinkedHashMap<String, ProductBean> reset = new LinkedHashMap<>();
        // val is rounds times decmoney minus the number of existing free entries (entries, not
        // units), e.g. 2 rounds, decmoney 1 and one free entry leave 1 unit to convert.
        if (val > 0) {
            Set<String> deletekey = new HashSet<>();
            Set<String> productKeySet = productBeanLinkedHashMap.keySet();
            for (String uniquekey : productKeySet) {
                //赠送商品的时候
                ProductBean productBean = productBeanLinkedHashMap.get(uniquekey).objectClone();
                // Quantities are truncated to int; once val reaches 0, the remaining lines are
                // skipped.
                int productBeanQty = (int) productBean.getQty();
                if (val == 0) {
                    continue;
                }
                // A line larger than val is split into a free copy of val units under a fresh key
                // and a paid copy with the rest.
                if (productBeanQty > val) { //数量太大，需要插入一条商品的数据,将本次商品都是赠送的，更新之前的商品，映射之前的数量
                    //将一部分商品赠送一部分商品是普通状态，更新之前的数量为多余数量
                    ProductBean productBean2 = preSendProduct(productBean, billname);
                    productBean2.setQty(val);
                    String s = UniqueKeyUtils.generateKey();
                    deletekey.add(s);
                    productBean2.setUniqueKey(s);
                    presentMap.put(uniquekey, productBean2);
                    //更新剩余商品信息
                    ProductBean productBean1 = productBeanLinkedHashMap.get(uniquekey).objectClone();
                    productBean1.setQty(productBeanQty - val);
                    reset.put(uniquekey, productBean1);
                } else {
                    //第一次赠送开始处理数据
                    ProductBean productBean2 = preSendProduct(productBean, billname);
                    deletekey.add(productBean2.getUniqueKey());
                    reset.put(uniquekey, productBean2);
                    val = productBeanQty - val;
                }
            }
            // Replaces lines by unique key in place so the sorted positions stay.
            if (reset.size() > 0) {
                for (int k = 0; k < productBeanList.size(); k++) {
                    //判断是否是赠送的商品，判断是否将改位置上的商品重置
                    ProductBean productBean = productBeanList.get(k);
                    ProductBean resetPbean = reset.get(productBean.getUniqueKey());
                    if (reset.get(productBean.getUniqueKey()) != null) {
                        productBeanList.set(k, resetPbean);
                    }
                }
            }
            for (int i = 0; i < productBeanList.size(); i++) {
                String uniqueKey = productBeanList.get(i).getUniqueKey();
                if (reset.size() > 0) {
                    ProductBean productBean = reset.get(uniqueKey);
                    if (productBean != null) {
                        productBeanList.set(i, productBean);
                    }
                }
            }
        }

        // Returns the same list that was passed in, now re-sorted and with converted lines.
        return productBeanList;
    }

    /**
     * 将商品转换为价格为0的搭赠商品
     */
    public static ProductBean preSendProduct(ProductBean pBean, String billname) {
        // The clone keeps the source's quantity and unique key, so the caller decides whether the
        // free line replaces the source line or gets a new key.
        ProductBean productBean2 = pBean.objectClone();
        productBean2.setUnitPrice(0);
        productBean2.setFinalPrice(0);
        productBean2.setPromotionType(1);
        productBean2.setBuySendShowFlag(true);
        productBean2.setBuyOneSendOneFlag(true);
        productBean2.setPromotionName(billname);
        productBean2.setPromotionDes("买x送x");
        productBean2.setPresented(true);
        productBean2.setBxxpxxflag(1);
        productBean2.setPromotionPrice(0);
        productBean2.setFreeProducts(new ArrayList<>());
        return productBean2;
    }

    /**
     * 判断数组中是否包含指定值
     */
    public static boolean containsParam(String[] params, String param) {
        // Tests exact element equality, e.g. ["0","12"] contains "12" but not "1".
        List<String> paramList = Arrays.asList(params);
        return paramList.contains(param);
    }
}

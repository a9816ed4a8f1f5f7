package com.jalrevo.cloudsalebos.fragment;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.activity.PromotionPlanActivity;
import com.jalrevo.cloudsalebos.adapter.MainProductListAdapter;
import com.jalrevo.cloudsalebos.base.BaseFragment;
import com.jalrevo.cloudsalebos.bean.MemberBean;
import com.jalrevo.cloudsalebos.bean.RepertoryLeakProductBean;
import com.jalrevo.cloudsalebos.bean.RootDataListBean;
import com.jalrevo.cloudsalebos.bean.SaleDetailBean;
import com.jalrevo.cloudsalebos.bean.SaleLocalBean;
import com.jalrevo.cloudsalebos.bean.SaleMasterBean;
import com.jalrevo.cloudsalebos.bean.SalePayWayBean;
import com.jalrevo.cloudsalebos.dialog.LimitSaleDialog;
import com.jalrevo.cloudsalebos.dialog.TableNoDialog;
import com.jalrevo.cloudsalebos.entity.LimitSaleBean;
import com.jalrevo.cloudsalebos.entity.MemberTypeBean;
import com.jalrevo.cloudsalebos.entity.ProductBean;
import com.jalrevo.cloudsalebos.entity.ProductTypeBean;
import com.jalrevo.cloudsalebos.entity.PromotionBean;
import com.jalrevo.cloudsalebos.entity.PromotionDetailBean;
import com.jalrevo.cloudsalebos.entity.PromotionStoreBean;
import com.jalrevo.cloudsalebos.listener.TableNoListener;
import com.jalrevo.cloudsalebos.rx.ByCloudObserver;
import com.jalrevo.cloudsalebos.rx.RetrofitApi;
import com.jalrevo.cloudsalebos.utils.BillUtils;
import com.jalrevo.cloudsalebos.utils.CalcUtils;
import com.jalrevo.cloudsalebos.utils.CreateSaleFolwUtils;
import com.jalrevo.cloudsalebos.utils.FullSendProductUtils;
import com.jalrevo.cloudsalebos.utils.GetProductPointUtils;
import com.jalrevo.cloudsalebos.utils.GuestShowUtils;
import com.jalrevo.cloudsalebos.utils.LogUtils;
import com.jalrevo.cloudsalebos.utils.PriceUtils;
import com.jalrevo.cloudsalebos.utils.SharedPreferencesUtils;
import com.jalrevo.cloudsalebos.utils.SpHelpUtils;
import com.jalrevo.cloudsalebos.utils.StringUtils;
import com.jalrevo.cloudsalebos.utils.TableNoUtils;
import com.jalrevo.cloudsalebos.utils.TimeUtils;
import com.jalrevo.cloudsalebos.utils.ToastUtils;
import com.jalrevo.cloudsalebos.utils.ToolsUtils;
import com.jalrevo.cloudsalebos.utils.WriteErrorLogUtils;
import com.google.gson.Gson;
import com.trello.rxlifecycle2.android.ActivityEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ReceiveMoneyFragment extends BaseFragment {

    private String tableno;
    private Map<String, List<ProductBean>> snflagListMap;

    private List<PromotionDetailBean> promotionDetailList = new ArrayList<>();
    private List<PromotionBean> promotionMasterList = new ArrayList<>();
    private MainProductListAdapter productListAdapter;
    private List<ProductTypeBean> productTypeList;
    private List<MemberTypeBean> memberTypeList;
    private List<PromotionStoreBean> promotionStoreList;

    /**
     *  true 有退货信息  false 无退货信息
     */
    private boolean isReturnFlag = false;

    /**
     * true 整单折扣之后 不处理商品信息
     */
    private boolean wholeDiscountFlag = false;

    private boolean showVipPay;

    EditText etSearch;
    TextView tvClerk;

    private List<LimitSaleBean> limitSaleList;

    private MemberBean memberBean;

    GuestShowUtils guestShowUtils;

    private void settle(String serialNo, String couponNum, double amt, List<SalePayWayBean> payWayBeansList, List<ProductBean> list, MemberBean memberBean) {
        long time = System.currentTimeMillis();
        String createTime = TimeUtils.getTimeByFormat(time, TimeUtils.yyyy_MM_dd_HH_mm_ss);
        //封装数据
        SaleLocalBean saleLocalBean = togetherParams(getMasterBeanList(serialNo, couponNum, getAllAmt(list), amt, memberBean, createTime, payWayBeansList),
                getDetailBeanList(serialNo, couponNum, payWayBeansList, createTime, list, memberBean), payWayBeansList, couponNum);

        String jsonData = new Gson().toJson(saleLocalBean);
        //保存数据库
        saveFlowInDb(jsonData, amt, couponNum, time, createTime, payWayBeansList);
    }

    /**
     * This sums finalPrice of the settled items, which already includes per-item rounding.
     * getListMoney instead totals list price times quantity from the adapter, e.g. sellprice 10
     * and qty 3 add 30.
     */
    private double getAllAmt(List<ProductBean> list) {
        double amt = 0;
        for (ProductBean item : list) {
            amt = CalcUtils.add(amt, item.getFinalPrice());
        }
        return amt;
    }

    private List<SaleMasterBean> getMasterBeanList(String serialNo, String couponNum, double amt, double payamt,
                                            MemberBean memberBean, String createtime, List<SalePayWayBean> payWayBeansList) {
        //金额  支付金额  找零金额
        SaleMasterBean masterBean = CreateSaleFolwUtils.getSaleMasterBean(0, 0, 0, serialNo, couponNum, memberBean, getListMoney(), 0, payamt, payamt, 0,
                getRoundMoney(amt, payWayBeansList, serialNo), "", 0, "", createtime);
        List<SaleMasterBean> mSaleMasterList = new ArrayList<>();
        mSaleMasterList.add(masterBean);
        return mSaleMasterList;
    }

    private List<SaleDetailBean> getDetailBeanList(String serialNo, String couponNum, List<SalePayWayBean> payWayBeansList, String createTime, List<ProductBean> list, MemberBean memberBean) {
        List<SaleDetailBean> mSaleDetailList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            ProductBean mainProductBean = list.get(i);
            //获取商品会员积分
            double point = getAddPoint(mainProductBean, memberBean);
            //更新获取部分支付积分
            if (point > 0) {
                // Points are scaled by the rate GetProductPointUtils derives from the pay ways,
                // which already include any 抹零 row added earlier.
                point = CalcUtils.multiply(point, GetProductPointUtils.getPartInPointRate(payWayBeansList));
            }
            // Detail line numbers start at 1.
            mSaleDetailList.add(CreateSaleFolwUtils.getProductDetailBean(mainProductBean, 0, 0, 0, serialNo, point, true, couponNum, createTime, memberBean, i + 1));
        }
        return mSaleDetailList;
    }

    private SaleLocalBean togetherParams(List<SaleMasterBean> saleMasterBeanList, List<SaleDetailBean> saleDetailBeanList, List<SalePayWayBean> salePayWayBeanList, String couponNum) {
        SaleLocalBean saleLocalBean = new SaleLocalBean(saleMasterBeanList, saleDetailBeanList, salePayWayBeanList, couponNum);
        return saleLocalBean;
    }

    private double getAddPoint(ProductBean product, MemberBean memberBean) {

        //手动折扣过的商品按后台设置判断是否给积分
        if (product.getDiscounted() && !ToolsUtils.isSysMan() && "1".equals((String) SharedPreferencesUtils.get("ManualDiscountNotPoint", "0"))) {
            String discountRate = (String) SharedPreferencesUtils.get("ManualDiscountPointPercent", "0");
            //根据商品毛利率积分还是根据折扣率积分
            String pointType = ((String) SharedPreferencesUtils.get("SetPoint_Rule", "0"));
            if (StringUtils.isNotBlank(discountRate)) {
                try {
                    //根据商品毛利率积分
                    if (pointType.equals("2")) {
                        //计算商品毛利率
                        double rate = CalcUtils.divideV2(CalcUtils.sub2(product.getInprice(), product.getUnitPrice()), product.getUnitPrice());
                        LogUtils.e("商品积分当前毛利率：" + rate + " ==================== " + " 后台设置的毛利率：" + discountRate);
                        double baseProductProfit = Double.parseDouble(discountRate);
                        if (baseProductProfit > 0) {//大于0 小于就不积分
                            // Margin is compared as a percentage, e.g. rate 0.12 against a setting
                            // of "15" gives 12 < 15, so no points. A setting of 0 or less turns
                            // the check off.
                            if (rate * 100 < baseProductProfit) {
                                return 0;
                            }
                        }
                    } else {
                        //按折扣率积分
                        double baseDiscountRate = Double.parseDouble(discountRate);
                        if (baseDiscountRate > 0) {
                            // The item rate is compared as a percentage, e.g. rate "0.85" gives
                            // 85. With a setting of 90, the item earns no points.
                            double vipDisCount = Double.parseDouble(product.getRate()) * 100;
                            //低于设置的折扣率不给积分
                            if (vipDisCount < baseDiscountRate) {
                                return 0;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return GetProductPointUtils.getPoint(memberBean, memberTypeList, product, productTypeList);
    }

    private double getRoundMoney(double amt, List<SalePayWayBean> payWayBeansList, String couponNum) {

        boolean isOnlinePay = false;
        for (SalePayWayBean payWayBean : payWayBeansList) {
            // A pay name matches when it appears anywhere inside this combined string, so a name
            // that is only part of one of these methods also counts as online pay.
            if ("支付宝微信会员卡银联卡云闪付".contains(payWayBean.getPayname())) {
                isOnlinePay = true;
            }
        }

        //是否进行抹零  如果是抹零 那么需要加入支付方式： 抹零金额
        double round = 0;
        // With the "1" setting and any online pay way, no rounding is applied and no 抹零 row is
        // added.
        if ("1".equals(SpHelpUtils.getONLINE_PAY_NOT_REMOVE_ZERO()) && isOnlinePay) {
            //反回0  不抹零
        } else {
            boolean roundMoneyWay = SpHelpUtils.getRoundMoneyWay();
            // In per-item rounding, the rounding amounts already stored on each item are summed
            // and returned early. They come from the adapter list, not the list being settled, and
            // no pay way row is added on this path.
            if (roundMoneyWay) {
                double rountPrice = 0;
                //按商品累计抹零金额
                for (ProductBean item : productListAdapter.getList()) {
                    rountPrice = CalcUtils.add(rountPrice, item.getRoundPrice());
                }
                return rountPrice;
            } else {
                //抹零前的金额和抹零后金额的差值
                round = CalcUtils.sub2(amt, BillUtils.getRoundMoney(amt));
                // In whole-bill rounding, the difference is recorded as an extra pay way with code
                // "05" and name 抹零, added to the caller's list. The store ids are read with
                // Integer.parseInt, so a missing or non-numeric stored value throws here.
                payWayBeansList.add(CreateSaleFolwUtils.getPayWayBean(0, Integer.parseInt((String) SharedPreferencesUtils.get("PARENTSTOREID", "")),
                        Integer.parseInt((String) SharedPreferencesUtils.get("STOREID", "")), couponNum, "05", "抹零", round, 1, round, 0, memberBean, "", round, "", "", "", "",
                        "", "", ""));
            }
        }
        return round;
    }


    private double getListMoney() {
        double money = 0.00;
        for (ProductBean item : productListAdapter.getList()) {
            money = CalcUtils.add(money, item.getSellprice() * item.getQty());
        }
        return money;
    }

    /**
     * 获取正常的后的商品信息
     */
    private void resetProductListPrice() {
        //如果是整单折扣， 点击选择商品之后 不能把商品改成原价
        if (wholeDiscountFlag)
            return;
        List<ProductBean> productBeanList = productListAdapter.getList();
        if (productListAdapter != null && productBeanList != null && productBeanList.size() > 0) {
            List<ProductBean> needProducts = new ArrayList<>();
            for (ProductBean productBean : productBeanList) {
                // Gift items keep their current price and flags and are not passed to the pricing
                // call.
                if (!productBean.getPresented()) {
                    needProducts.add(productBean);
                    productBean.setPromotion(false);
                    productBean.setPromotionPrice(0.0);
                    productBean.setDiscounted(false);//是否被折扣过
                    // Each non-gift item first drops its promotion and manual discount state and
                    // goes back to its list price before promotions are recalculated.
                    productBean.setUnitPrice(CalcUtils.add(0, productBean.getSellprice()));
                    double oldPrice = productBean.getUnitPrice();
                    // needProducts grows during the loop, so each item is priced against itself
                    // and the earlier non-gift items only. The promotion lists are passed as new
                    // ArrayList copies.
                    double newPrice = PriceUtils.getUnitPrice(productBean, new ArrayList<>(promotionDetailList), new ArrayList<>(promotionMasterList), memberBean
                            , needProducts, false, memberTypeList, oldPrice, promotionStoreList, true);
                    //取最小值
                    newPrice = Math.min(newPrice, oldPrice);
                    productBean.setUnitPrice(newPrice);
                    //直接使用抹零后的。
                    if (SpHelpUtils.getRoundMoneyWay()) {
                        double finalPrice = BillUtils.getRoundMoney(CalcUtils.multiplyV2(productBean.getUnitPrice(), productBean.getQty()));
                        productBean.setFinalPrice(finalPrice);
                        if (productBean.getUnitPrice() != finalPrice) {
                            productBean.setRoundPrice(CalcUtils.sub(productBean.getUnitPrice(), finalPrice));
                        }
                    } else {
                        productBean.setRoundPrice(0.0);
                        //如果处理过 金额需要重新计算
                        productBean.setFinalPrice(CalcUtils.multiply(productBean.getUnitPrice(), productBean.getQty()));
                    }
                }
            }
            productListAdapter.setData(productBeanList);
            productListAdapter.setSnflagListMap(snflagListMap);
            checkBottomPriceCount();
        }
    }

    private void clickSettlement(int type) {
        getPayWayList();
        etSearch.setText("");
        //如果商品列表不为空
        if (productListAdapter == null || productListAdapter.getList() == null || productListAdapter.getList().size() <= 0) {
            showAlertDialog(R.mipmap.icon_close_red, "消息提示", "请先选择商品");
            return;
        }

        //销售员是否必输
        String muststaff = (String) SharedPreferencesUtils.get("MustInputSalerName", "");
        // A clerk label of four characters or fewer is treated as no clerk chosen.
        if (muststaff.equals("1") && tvClerk.getText().toString().trim().length() <= 4) {
            clickSelectClerk();
            return;
        }

        // 开通会员需要验证会员信息才能结算
        if (showVipPay) {
            if (memberBean == null) {
                clickMember();
                return;
            }
            // Opening a membership needs a member first and always settles with type 3.
            type = 3;
        }

        guestShowUtils.printSettleAccounts("" + getTotalPrice().toString());

        String currentVersion = ((String) SharedPreferencesUtils.get("current_version", ""));

        // Table numbers apply only to these two versions. Setting "0" asks for a number whenever
        // none is set yet; setting "1" takes one from TableNoUtils on every settlement.
        if ("奶茶".equals(currentVersion) || "烘焙".equals(currentVersion)) {
            //1 固定 0不固定
            String kitch_table = (String) SharedPreferencesUtils.get("KITCH_TABLE", "0");
            if (StringUtils.isEquals(kitch_table, "0")) {
                if (StringUtils.isBlank(tableno)) {
                    int finalType = type;
                    // type may be reassigned above, so a final copy is needed for the anonymous
                    // listener.
                    new TableNoDialog(mContext, new TableNoListener() {
                        @Override
                        public void returnBack(Object... objects) {
                            // Once a table number is entered, settlement resumes directly at
                            // filterPromotion, so the limit-sale query is not run on this path.
                            tableno = (String) objects[0];
                            filterPromotion(finalType);
                        }

                        @Override
                        public void cancel() {
                            tableno = "";
                            ToastUtils.showMessage("未输入桌台号");
                        }
                    }).show();
                    return;
                }
            } else if (StringUtils.isEquals(kitch_table, "1")) {
                tableno = TableNoUtils.getTableNo();
            }
        }

        List<LimitSaleBean> saleBeans = ToolsUtils.getLimitSaleBeans(productListAdapter.getList());

        if (saleBeans.size() > 0) {
            searchLimitSale(saleBeans, 0, type);
        } else {
            filterPromotion(type);
        }
    }

    //结算前筛选出满赠商品，有满赠商品时弹窗选择
    private void filterPromotion(int type) {
        List<ProductBean> productBeans = productListAdapter.getList();
        for (ProductBean productBean : productBeans) {
            // Every item is marked with canFlag true before being copied, so the copies carry that
            // flag.
            productBean.setCanFlag(true);
        }
        // The JSON round trip gives the full-send check its own copies, so it cannot change the
        // items shown in the adapter.
        List<ProductBean> list = JSON.parseArray(JSON.toJSONString(productBeans), ProductBean.class);
        List<ProductBean> fullSendProductPromotion = FullSendProductUtils.getFullSendProductPromotion(list, new ArrayList<>(promotionMasterList), new ArrayList<>(promotionDetailList), memberBean, list, promotionStoreList);

        if (fullSendProductPromotion != null && fullSendProductPromotion.size() > 0) {
            PromotionPlanActivity.startActivity(mContext, fullSendProductPromotion, type, 0, "", "", 1212);
        } else {
            //继续结算
            handSettlement(productListAdapter.getList(), null, null, null, type);
        }
    }

    private void searchLimitSale(List<LimitSaleBean> mLimitSaleList, int payType, int saleType) {
        LogUtils.e("sale --->>>" + new Gson().toJson(mLimitSaleList));
        RetrofitApi.getApi().getPromotionLimitSale(memberBean != null ? memberBean.getVipid() : "", new Gson().toJson(mLimitSaleList))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mContext.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ByCloudObserver<RootDataListBean<LimitSaleBean>>() {

                    @Override
                    public void onSuccess(RootDataListBean<LimitSaleBean> limitSaleBeanRootDataListBean) {
                        if (limitSaleBeanRootDataListBean != null) {
                            // Retcode 0 means no limit was hit, and settlement continues only when
                            // payType is 0. Any other code carries the limited items in data, and
                            // they are shown in a dialog instead.
                            if (limitSaleBeanRootDataListBean.getRetcode() == 0) {
                                if (payType == 0) {
                                    filterPromotion(saleType);
                                }
                            } else {
                                limitSaleList = limitSaleBeanRootDataListBean.getData();
                                continueSaleByOldPrice(limitSaleList, saleType);
                            }
                        } else {
                            ToastUtils.showMessage("查询促销限量商品失败");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showMessage("查询促销限量商品失败");
                    }
                });
    }

    private void continueSaleByOldPrice(List<LimitSaleBean> limitSaleList, int type) {
        new LimitSaleDialog(mContext, type, limitSaleList).show();
    }

    private void handSettlement(List<ProductBean> list, List<ProductBean> sendList, List<ProductBean> reduceList, List<ProductBean> choosexlist, int type) {
        //如果有退货商品
        if (isReturnFlag) {
            disposeSettlement(list, sendList, reduceList, choosexlist, type);
        } else {
            // "1" settles without a stock check. "2" and every other value query stock and pass
            // "2" or "3" on to the shortage dialog. The final "1" marks this as the settlement
            // path.
            String connectFlag = SpHelpUtils.getProductRepertoryTipsType();//1： 允许销售不提示
            if ("1".equals(connectFlag)) {
                LogUtils.e("首页允许销售不提示");
                disposeSettlement(list, sendList, reduceList, choosexlist, type);
            } else if ("2".equals(connectFlag)) { // 查询库存提示
                mContext.showCustomDialog("查询库存中...");
                searchRepertoryLeak(getNeedSearchRepertoryList(sendList), "2", sendList, reduceList, choosexlist, type, null, 0, null, null, "1");
            } else {
                mContext.showCustomDialog("查询库存中...");
                searchRepertoryLeak(getNeedSearchRepertoryList(sendList), "3", sendList, reduceList, choosexlist, type, null, 0, null, null, "1");
            }
        }
    }


    private void searchRepertoryLeak(List<ProductBean> needSearchProductList, String stockNoMuchFlag, List<ProductBean> sendList, List<ProductBean> reduceList, List<ProductBean> choosexlist, int type, List<ProductBean> saleProducts, double unfinishedAmt, String serialNo, String payWay, String payType) {
        String shopId = SpHelpUtils.getCurrentStoreSid();
        String buycodes = getProList(needSearchProductList);
        String langType = ToolsUtils.isColorSizeVersion() ? "2" : "1";
        RetrofitApi.getApi().searchRepertoryLeak(langType, shopId, buycodes).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mContext.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ByCloudObserver<RootDataListBean<RepertoryLeakProductBean>>() {
                    @Override
                    public void onSuccess(RootDataListBean<RepertoryLeakProductBean> response) {
                        handlerResponse(response, needSearchProductList, stockNoMuchFlag, sendList, reduceList, choosexlist, type, saleProducts, unfinishedAmt, serialNo, payWay, payType);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        mContext.dismissCustomDialog();
                        ToastUtils.showMessage("库存查询异常，请稍后重试");

                    }
                });

    }

    private void handlerResponse(RootDataListBean<RepertoryLeakProductBean> response, List<ProductBean> needProducts, String stockNoMuchFlag, List<ProductBean> sendList, List<ProductBean> reduceList, List<ProductBean> choosexlist, int type, List<ProductBean> saleProducts, double unfinishedAmt, String serialNo, String payWay, String payType) {
        try {
            // The progress dialog was shown before the query, so every exit path below dismisses
            // it.
            if (response == null || response.getRetcode() != 0) {
                mContext.dismissCustomDialog();
                ToastUtils.showMessage("库存查询异常，请稍后重试");
                return;
            }
            List<RepertoryLeakProductBean> productList = response.getData();
            if (productList == null || productList.size() <= 0) {
                mContext.dismissCustomDialog();
                ToastUtils.showMessage("库存查询异常，请稍后重试");
                return;
            }
            List<ProductBean> hasQtyList = new ArrayList<>();
            for (int i = 0; i < productList.size(); i++) {
                RepertoryLeakProductBean bean = productList.get(i);
                // Response rows are paired with queried products by position, so the server must
                // return them in the same order. If it returns more rows than were queried, get(i)
                // throws and the catch below reports a stock query error. If it returns fewer, the
                // remaining products are never checked.
                ProductBean productBean = needProducts.get(i);
                //判断包装商品
                double qty;
                //包装商品按包装数量换算库存
                if (productBean.getItemtype() == 6) {
                    // A package item (itemtype 6) has its stock converted into packages, e.g. 24
                    // units in stock with packagenum 6 gives 4 packages available.
                    qty = CalcUtils.
                            addV4(bean.getQty() / productBean.getPackagenum(), 0.0);
                } else {
                    qty = bean.getQty();
                }
                // A negative remainder means the sale quantity exceeds the stock. For example, 4
                // available and 5 sold gives -1, and the item is flagged with hasQty 4.
                double remainQty = qty - productBean.getQty();

                //qty 当前可用库存数量 ； productBean.getQty() 当前销售数量
                if (remainQty < 0) {
                    productBean.setHasQty(qty);
                    hasQtyList.add(productBean);
                }
            }
            if (hasQtyList.size() > 0) {
                mContext.dismissCustomDialog();
                showRepertoryLeakDialog(hasQtyList, sendList, reduceList, choosexlist, stockNoMuchFlag, type, saleProducts, unfinishedAmt, serialNo, payWay, payType);
            } else {
                mContext.dismissCustomDialog();
                // On the settlement path, the live adapter list is settled. Otherwise the pay step
                // continues with the values carried through the query.
                if (payType.equals("1")) {
                    disposeSettlement(productListAdapter.getList(), sendList, reduceList, choosexlist, type);
                } else {
                    WriteErrorLogUtils.writeErrorLog(null, "", "", "ReceiveMoneyFragment-2");
                    disposePay(type, payWay, saleProducts, unfinishedAmt, serialNo);
                }
            }
        } catch (Exception e) {
            mContext.dismissCustomDialog();
            ToastUtils.showMessage("库存查询异常，请稍后重试");
        }
    }
}

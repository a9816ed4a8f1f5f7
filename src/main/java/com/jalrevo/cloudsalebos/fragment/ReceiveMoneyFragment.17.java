package com.jalrevo.cloudsalebos.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.adapter.MainBottomCategoryAdapter;
import com.jalrevo.cloudsalebos.adapter.MainHangBillsAdapter;
import com.jalrevo.cloudsalebos.adapter.MainProductAdapter;
import com.jalrevo.cloudsalebos.adapter.MainProductListAdapter;
import com.jalrevo.cloudsalebos.base.BaseFragment;
import com.jalrevo.cloudsalebos.db.HangBillsDaoHelper;
import com.jalrevo.cloudsalebos.db.MemberTypeDaoHelper;
import com.jalrevo.cloudsalebos.db.PayWayDaoHelper;
import com.jalrevo.cloudsalebos.db.ProductDaoHelper;
import com.jalrevo.cloudsalebos.db.ProductHotSaleDaoHelper;
import com.jalrevo.cloudsalebos.db.ProductTypeDaoHelper;
import com.jalrevo.cloudsalebos.db.PromotionStoreDaoHelper;
import com.jalrevo.cloudsalebos.db.StoreDaoHelper;
import com.jalrevo.cloudsalebos.entity.HangBillsBean;
import com.jalrevo.cloudsalebos.entity.MemberTypeBean;
import com.jalrevo.cloudsalebos.entity.PayWayBean;
import com.jalrevo.cloudsalebos.entity.ProductBean;
import com.jalrevo.cloudsalebos.entity.ProductHotsaleBean;
import com.jalrevo.cloudsalebos.entity.ProductTypeBean;
import com.jalrevo.cloudsalebos.entity.PromotionBean;
import com.jalrevo.cloudsalebos.entity.PromotionDetailBean;
import com.jalrevo.cloudsalebos.entity.PromotionStoreBean;
import com.jalrevo.cloudsalebos.entity.StoreBean;
import com.jalrevo.cloudsalebos.rx.ByCloudObserver;
import com.jalrevo.cloudsalebos.utils.BuyOneSendOneUtils;
import com.jalrevo.cloudsalebos.utils.CalcUtils;
import com.jalrevo.cloudsalebos.utils.LogUtils;
import com.jalrevo.cloudsalebos.utils.SpHelpUtils;
import com.jalrevo.cloudsalebos.utils.StringUtils;
import com.jalrevo.cloudsalebos.utils.UIUtils;
import com.jalrevo.cloudsalebos.utils.WriteErrorLogUtils;
import com.jalrevo.cloudsalebos.view.RBCallbkRecyclerView;
import com.jalrevo.cloudsalebos.view.ReceiveMoneyBtnRecycleView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Cashier screen fragment. It loads products by category or keyword, shows cart totals, and caches
 * member types, stores, pay ways and promotions from the local database.
 */
public class ReceiveMoneyFragment extends BaseFragment {
    RBCallbkRecyclerView rvProduct;
    LinearLayout llNoData;
    EditText etSearch;
    RecyclerView rvBottomCategory;
    ImageView ivShoppingCar;
    TextView tvProductCount;
    TextView tvProductPrice;
    TextView tvAllCount;
    TextView tvHang;
    TextView tvSettle;

    ReceiveMoneyBtnRecycleView functionRecyclerView;

    private MainProductAdapter productAdapter;
    private MainProductListAdapter productListAdapter;
    private MainBottomCategoryAdapter bottomCategoryAdapter;
    private MainHangBillsAdapter hangBillsAdapter;

    private List<MemberTypeBean> memberTypeList;
    private List<StoreBean> storeList;//门店
    private List<PayWayBean> payWayList;

    private List<PromotionBean> promotionMasterList = new ArrayList<>();

    private List<PromotionStoreBean> promotionStoreList;//促销门店
    private int hangBillsCount = 0;
    private boolean isReturnFlag = false;

    private boolean showVipPay;

    private boolean autoSearchFlag = false;

    private boolean isSmartTradeVersion;//是否是极简收银

    /**
     * offset and limit are passed to the product queries. limit is the page size of 50 rows. page
     * is only logged here.
     */
    private int offset = 0;
    private int limit = 50;
    private int page = 1;

    private String typeId;

    /**
     * topCategoryId is the fallback type id for product queries when no sub-category id is given.
     */
    private boolean topCategortyClickFlag = true;//点击顶部分类
    private String topCategoryId;


    /**
     * Refreshes the cart summary labels from productListAdapter. isReturnFlag selects between the
     * return-mode and sale-mode layouts.
     */
    private void checkBottomPriceCount() {
        List<ProductBean> list = productListAdapter.getList();
        if (list != null && list.size() > 0) {
            if (isReturnFlag) {
                tvProductCount.setText("\u603b\u4ef6\u6570\uff1a" + UIUtils.getNumShow(list.size()));
                tvAllCount.setText("\u603b\u6570\u91cf\uff1a" + UIUtils.getNumShow(getAllProductNum(list)
                        .doubleValue()));
                tvProductPrice.setText("\uffe5 " + UIUtils.getPriceShow(getProductListPrice()));
            } else {
                boolean hasLossFlag = false;
                // When getRoundMoneyWay() is false, the raw double sum is shown. Return mode
                // always uses the formatted price.
                if (!SpHelpUtils.getRoundMoneyWay()) {
                    tvProductPrice.setText("\uffe5 " + getProductListPrice());
                } else {
                    tvProductPrice.setText("\uffe5 " + UIUtils.getPriceShow(getProductListPrice()));
                }
                // The item count is the number of cart lines, not the summed quantity. That sum is
                // shown in tvAllCount.
                tvProductCount.setText("\u603b\u4ef6\u6570\uff1a" + UIUtils.getNumShow(list.size()));
                for (ProductBean productBean : list) {
                    if (productBean.getPricetype() == 2 || productBean.getPricetype() == 4 || productBean.getPricetype() == 6) {
                        hasLossFlag = true;
                    }
                }
                if (hasLossFlag) {
                    // With price types 2, 4 or 6 in the cart, the quantity is shown with three
                    // decimals. For example, quantities 1.5 and 2 sum to 3.5 and display as 3.500.
                    BigDecimal bigDecimal = new BigDecimal(String.valueOf(getAllProductNum(list)));
                    BigDecimal b = new BigDecimal(String.valueOf(1.000));
                    bigDecimal = bigDecimal.multiply(b).setScale(3);
                    tvAllCount.setText("\u5408\u8ba1\uff1a" + bigDecimal);
                } else {
                    tvAllCount.setText("\u603b\u6570\u91cf\uff1a" + UIUtils.getNumShow(getAllProductNum(list).doubleValue()));
                }
                ivShoppingCar.setImageResource(R.mipmap.have_product);
            }
        } else {
            tvProductPrice.setText("\uffe5 0");
            tvProductCount.setText("\u603b\u4ef6\u6570\uff1a0");
            tvAllCount.setText("\u603b\u6570\u91cf\uff1a0");
            ivShoppingCar.setImageResource(R.mipmap.have_product);
        }
    }

    /**
     * Returns 0 for a null or empty list.
     */
    private Double getAllProductNum(List<ProductBean> list) {
        Double allNum = new Double(0);
        if (list != null && list.size() >= 1) {
            for (ProductBean productBean : list) {
                allNum = CalcUtils.add(allNum, productBean.getQty());
            }
        }
        return allNum;
    }


    /**
     * Sums each line's finalPrice and returns 0 when the cart is empty.
     */
    private double getProductListPrice() {
        double totalPrice = 0;
        List<ProductBean> list = productListAdapter.getList();
        if (list != null && list.size() > 0) {
            for (ProductBean productBean : list) {
                totalPrice = CalcUtils.add(totalPrice, productBean.getFinalPrice());
            }
        }
        return totalPrice;
    }

    /**
     * This parses the label written by checkBottomPriceCount rather than recomputing the total.
     * Its format therefore follows the rounding setting, for example "12.5" from a displayed label
     * with the currency prefix.
     */
    public String getTotalPrice() {
        String price = tvProductPrice.getText().toString();
        return price.replace("\uffe5", "").trim();
    }

    /**
     * This sums qty × sellprice per line, ignoring finalPrice. For example, qty 2 at sellprice 3.5
     * adds 7.0.
     */
    public Double getOldTotalPrice() {
        Double oldFee = 0.00d;
        if (productListAdapter.getList().size() > 0) {
            for (ProductBean productBean : productListAdapter.getList()) {
                oldFee = CalcUtils.addV4(oldFee, CalcUtils.multiply(Double.valueOf(productBean.getQty()), Double.valueOf(productBean.getSellprice())));
            }
        }
        return oldFee;
    }

    /**
     * Returns isReturnFlag, the same flag that selects the return-mode summary in
     * checkBottomPriceCount.
     */
    public boolean getSaleFlag() {
        return isReturnFlag;
    }


    /**
     * 获取会员类型
     */
    private void getMemberTypeList() {
        // Each loader queries on the io thread, delivers on the main thread and is disposed on
        // DESTROY. Failures are ignored, so the field keeps its previous value.
        Observable.create((ObservableOnSubscribe<List<MemberTypeBean>>) e -> {
            List<MemberTypeBean> list = MemberTypeDaoHelper.queryAll();
            e.onNext(list);
            e.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<List<MemberTypeBean>>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ByCloudObserver<List<MemberTypeBean>>() {
                    @Override
                    public void onSuccess(@NonNull List<MemberTypeBean> response) {
                        memberTypeList = response;
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                });
    }


    /**
     * 请求门店列表
     */
    private void getAllStoreList() {
        Observable.create((ObservableOnSubscribe<List<StoreBean>>) e -> {
            List<StoreBean> lineList = StoreDaoHelper.queryAll();
            e.onNext(lineList);
            e.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<List<StoreBean>>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ByCloudObserver<List<StoreBean>>() {
                    @Override
                    public void onSuccess(@NonNull List<StoreBean> response) {
                        storeList = response;
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                });
    }


    /**
     * 获取支付方式
     */
    private void getPayWayList() {
        // Unlike the other loaders this query runs on the calling thread, so it must be called on
        // the main thread because it writes tvSettle.
        payWayList = PayWayDaoHelper.queryAll();
        if (payWayList != null && payWayList.size() > 0) {
            for (PayWayBean payWayBean : payWayList) {
                // If several pay ways have code "01", the last one decides showVipPay. The settle
                // label is changed only when stopflag is 1 and is never reset here.
                if (StringUtils.isEquals(payWayBean.getCode(), "01")) {
                    showVipPay = payWayBean.getStopflag() == 1;
                    if (showVipPay) {
                        tvSettle.setText("\u4f1a\u5458\u5361");
                    }
                }
                LogUtils.e("\u300b\u300b\u300b\u300b\u300b\u300bgetPayWayList>" + payWayBean.toString());

            }
            WriteErrorLogUtils.writeErrorLog(null, "\u300b\u300b\u300b\u300b\u300b\u300b\u70b9\u51fb\u6536\u94f6\u7ed3\u7b97", "\u652f\u4ed8\u65b9\u5f0f", payWayList + "");
        }

    }

    /**
     * 查询暂存的账单
     */
    private void getHangBillsCount() {
        Observable.create((ObservableOnSubscribe<List<HangBillsBean>>) e -> {
            List<HangBillsBean> list = HangBillsDaoHelper.queryAll();
            e.onNext(list);
            e.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<List<HangBillsBean>>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ByCloudObserver<List<HangBillsBean>>() {
                    @Override
                    public void onSuccess(@NonNull List<HangBillsBean> response) {
                        // An empty result leaves hangBillsCount at its previous value.
                        // hangBillsAdapter is filled only in the smart trade version.
                        if (response != null && response.size() > 0) {
                            if (isSmartTradeVersion) {
                                hangBillsAdapter.setData(response);
                            }
                            hangBillsCount = response.size();
                        }
                        // The hang button label and the display-mode "2" view are updated only
                        // while the cart is empty.
                        if (productListAdapter == null || productListAdapter
                                .getList().size() <= 0) {
                            tvHang.setText(hangBillsCount == 0 ? "\u6302\u5355" : "\u53d6\u5355(" + hangBillsCount + ")");
                            if (SpHelpUtils.getDisplayMode().equals("2")) {
                                functionRecyclerView.setPendingOrderUI(hangBillsCount);
                            }
                        }

                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                });
    }

    /**
     * 查询商品
     *
     * @param typeId 分类id，为空时使用顶部分类id
     */
    private void getProductList(final String typeId, final boolean isFirst, final int offset, final int limit, final boolean addFlag) {
        Log.d("\u67e5\u8be2\u7684\u9875\u6570\uff1a", page + "");
        Log.d("\u67e5\u8be2\u7684offset\uff1a", offset + "");
        Log.d("\u67e5\u8be2\u7684limit\uff1a", limit + "");
        // An empty typeId falls back to topCategoryId. A non-empty typeId is used as given. The
        // keyword is applied only while autoSearchFlag is set, so text left in etSearch is
        // otherwise ignored.
        final String finalTypeId = TextUtils.isEmpty(typeId) && !TextUtils.isEmpty(topCategoryId) ? topCategoryId : typeId;
        final String finalKeyWord = autoSearchFlag ? etSearch.getText().toString().trim() : null;
        SpHelpUtils.isShowProduct();
        LogUtils.e("----autoSearchFlag" + autoSearchFlag + "----keyWord" + finalKeyWord + "---typeId" + finalTypeId);
        // The type id "-888" switches to ProductHotSaleDaoHelper. That query pages by offset and
        // limit but ignores isFirst. Every other id goes through ProductDaoHelper.
        if (StringUtils.isNotEmpty(finalTypeId) && StringUtils.isEquals(finalTypeId, "-888")) {
            Observable.create((ObservableOnSubscribe<List<ProductHotsaleBean>>) e -> {
                List<ProductHotsaleBean> list = ProductHotSaleDaoHelper.queryByTypeId(offset, limit, finalKeyWord);
                e.onNext(list);
                e.onComplete();
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(this.<List<ProductHotsaleBean>>bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(new ByCloudObserver<List<ProductHotsaleBean>>() {
                        @Override
                        public void onSuccess(@NonNull List<ProductHotsaleBean> response) {
                            List<ProductBean> productList = new ArrayList<>();
                            if (response != null) {
                                for (ProductHotsaleBean productHotsaleBean : response) {
                                    // Hot-sale rows with no linked product are skipped. Otherwise
                                    // only the first linked product is shown, stamped with the
                                    // hot-sale row id.
                                    if (productHotsaleBean.getProductBean().size() > 0) {
                                        ProductBean productBean = productHotsaleBean.getProductBean().get(0);
                                        productBean.setProductHotsaleId(productHotsaleBean.getId());
                                        productList.add(productBean);
                                    }

                                }
                            }
                            if (StringUtils.isNotEmpty(topCategoryId) && StringUtils.isEquals(topCategoryId, "-888")) {
                                // The extra entry with barcode "-888" is appended only on a first
                                // page (addFlag false). Appended pages therefore never repeat it.
                                // It is added only when the top category itself is "-888".
                                if (!addFlag) {
                                    ProductBean productBean = new ProductBean();
                                    productBean.setName("\u8bbe\u7f6e\u5546\u54c1");
                                    productBean.setBarcode("-888");
                                    productList.add(productBean);
                                }

                            }
                            setProductList(addFlag, productList);
                        }

                        @Override
                        public void onFailure(Throwable e) {
                        }
                    });
        } else {
            Observable.create((ObservableOnSubscribe<List<ProductBean>>) e -> {
                List<ProductBean> list = ProductDaoHelper.queryByTypeId(finalTypeId, isFirst, offset, limit, finalKeyWord);
                e.onNext(list);
                e.onComplete();
            }).map((Function<List<ProductBean>, List<ProductBean>>) list ->
                    getOneProductMoreCodeList(finalKeyWord, list))
                    .map((Function<List<ProductBean>, List<ProductBean>>) list ->
                            getSelfCodeList(finalKeyWord, list))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(this.<List<ProductBean>>bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(new ByCloudObserver<List<ProductBean>>() {
                        @Override
                        public void onSuccess(@NonNull List<ProductBean> response) {
                            WriteErrorLogUtils.writeErrorLog(null, "response-size\uff1a" + response.size(), "ReceiveMoneyFragment-\u666e\u901a\u8bb0\u5f55\u4e00\u4e0b", "finalTypeId:" + finalTypeId + ",isFirst:" + isFirst + ",offset:" + offset + ",limit:" + limit + ",finalKeyWord:" + finalKeyWord);
                            setProductList(addFlag, response);
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            WriteErrorLogUtils.writeErrorLog(e, "", "ReceiveMoneyFragment-\u62a5\u9519", "finalTypeId:" + finalTypeId + "," + "isFirst:" + isFirst + "," + "offset:" + offset + "," + "limit:" + limit + "," + "finalKeyWord:" + finalKeyWord);
                        }
                    });

        }
    }

    private void setProductList(boolean addFlag, List<ProductBean> response) {
        if (response != null && response.size() > 0) {
            if (rvProduct != null) {
                rvProduct.setVisibility(View.VISIBLE);
                if (llNoData.getVisibility() == View.VISIBLE) {
                    llNoData.setVisibility(View.GONE);
                }
                if (addFlag) {
                    productAdapter.setMoreData(response);
                } else {
                    productAdapter.setData(response);
                }
            }

        } else {
            // An empty page with addFlag set leaves the current list and views unchanged. Only an
            // empty first page switches to the no-data view.
            if (!addFlag) {
                if (rvProduct.getVisibility() == View.VISIBLE) {
                    rvProduct.setVisibility(View.GONE);
                }
                if (llNoData.getVisibility() == View.GONE) {
                    llNoData.setVisibility(View.VISIBLE);
                }
            }

        }
    }

    /**
     * 查询子分类
     */
    private void getBottomCategory(final ProductTypeBean productTypeBean) {
        // typeId and topCategoryId are set before the query runs. getProductList reads
        // topCategoryId as its fallback, including from the callbacks below.
        typeId = productTypeBean.getTypeid();
        topCategoryId = productTypeBean.getTypeid();
        topCategortyClickFlag = true;
        Observable.create((ObservableOnSubscribe<List<ProductTypeBean>>) e -> {
            List<ProductTypeBean> typeBeanList = ProductTypeDaoHelper.querySonCageGoryByLevel(productTypeBean.getTypeid(), productTypeBean.getName());
            e.onNext(typeBeanList);
            e.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<List<ProductTypeBean>>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ByCloudObserver<List<ProductTypeBean>>() {
                    @Override
                    public void onSuccess(@NonNull List<ProductTypeBean> response) {
                        if (response != null && response.size() > 0) {
                            if (rvBottomCategory.getVisibility() == View.GONE && !isSmartTradeVersion) {
                                rvBottomCategory.setVisibility(View.VISIBLE);
                            }
                            // The prepended entry is preselected and gets no type id here. Loading
                            // it relies on getProductList falling back to topCategoryId.
                            ProductTypeBean bean = new ProductTypeBean();
                            bean.setName("\u5168\u90e8\u5c0f\u7c7b");
                            bean.setSelected(true);
                            response.add(0, bean);
                            if (bottomCategoryAdapter != null) {
                                bottomCategoryAdapter.setData(response);
                            }
                            // offset and page reset, so the first page of the new category
                            // replaces the list instead of appending to it.
                            offset = 0;
                            page = 1;
                            getProductList(bean.getTypeid(), true, offset, limit, false);
                        } else {
                            if (rvBottomCategory.getVisibility() == View.VISIBLE && !isSmartTradeVersion) {
                                rvBottomCategory.setVisibility(View.GONE);
                            }
                            offset = 0;
                            page = 1;
                            if (bottomCategoryAdapter != null) {
                                bottomCategoryAdapter.clearData();
                            }
                            getProductList(topCategoryId, true, offset, limit, false);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                });
    }

    /**
     * 获取促销门店
     */
    private void getPromotionStoreList() {
        Observable.create((ObservableOnSubscribe<List<PromotionStoreBean>>) e -> {
            List<PromotionStoreBean> lineList = PromotionStoreDaoHelper.queryAll();
            e.onNext(lineList);
            e.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<List<PromotionStoreBean>>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ByCloudObserver<List<PromotionStoreBean>>() {
                    @Override
                    public void onSuccess(@NonNull List<PromotionStoreBean> response) {
                        promotionStoreList = response;
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                });
    }

    /**
     * Flattened detail lines of every entry in promotionMasterList, rebuilt by
     * getPromotionMasterList.
     */
    private List<PromotionDetailBean> promotionDetailList = new ArrayList<>();//促销详情
    //获取促销主表
    private void getPromotionMasterList() {
        BuyOneSendOneUtils.getPDetailList(new HashMap<String, String>(), new BuyOneSendOneUtils
                .BuyListener<PromotionBean>() {
            @Override
            public void returnBack(List<PromotionBean> list) {
                promotionMasterList = list;
                promotionDetailList = new ArrayList<>();
                if (promotionMasterList != null && promotionMasterList.size() > 0) {
                    for (int i = 0; i < promotionMasterList.size(); i++) {
                        List<PromotionDetailBean> detailList = promotionMasterList.get(i).getDetailList();
                        promotionDetailList.addAll(detailList);
                    }
                }
            }
        });
    }

}

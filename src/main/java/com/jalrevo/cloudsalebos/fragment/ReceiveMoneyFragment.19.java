package com.jalrevo.cloudsalebos.fragment;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.adapter.MainProductListAdapter;
import com.jalrevo.cloudsalebos.base.BaseFragment;
import com.jalrevo.cloudsalebos.bean.MemberBean;
import com.jalrevo.cloudsalebos.bean.NotCareResultBean;
import com.jalrevo.cloudsalebos.bean.RootDataListBean;
import com.jalrevo.cloudsalebos.db.ProductDaoHelper;
import com.jalrevo.cloudsalebos.dialog.ManualPeelDialog;
import com.jalrevo.cloudsalebos.entity.MemberTypeBean;
import com.jalrevo.cloudsalebos.entity.ProductBean;
import com.jalrevo.cloudsalebos.entity.PromotionBean;
import com.jalrevo.cloudsalebos.entity.PromotionDetailBean;
import com.jalrevo.cloudsalebos.entity.PromotionStoreBean;
import com.jalrevo.cloudsalebos.event.ShowProductListEvent;
import com.jalrevo.cloudsalebos.rx.ByCloudObserver;
import com.jalrevo.cloudsalebos.rx.RetrofitApi;
import com.jalrevo.cloudsalebos.rx.RetrofitFactory;
import com.jalrevo.cloudsalebos.utils.BarcodeScaleUtils;
import com.jalrevo.cloudsalebos.utils.BillUtils;
import com.jalrevo.cloudsalebos.utils.CalcUtils;
import com.jalrevo.cloudsalebos.utils.CreateSaleFolwUtils;
import com.jalrevo.cloudsalebos.utils.LogUtils;
import com.jalrevo.cloudsalebos.utils.PayCodeUtils;
import com.jalrevo.cloudsalebos.utils.PriceUtils;
import com.jalrevo.cloudsalebos.utils.SharedPreferencesUtils;
import com.jalrevo.cloudsalebos.utils.SpHelpUtils;
import com.jalrevo.cloudsalebos.utils.TimeUtils;
import com.jalrevo.cloudsalebos.utils.ToolsUtils;
import com.jalrevo.cloudsalebos.utils.WriteErrorLogUtils;
import com.google.gson.Gson;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ReceiveMoneyFragment extends BaseFragment {
    RecyclerView rvProductList;
    EditText etSearch;   // 条码输入框
    LinearLayout llSaleFlowUpload; // 等待上传中......
    private List<PromotionDetailBean> promotionDetailList = new ArrayList<>();//单品切换信息
    private List<PromotionBean> promotionMasterList = new ArrayList<>();//活动列表积分换购信息
    private List<MemberTypeBean> memberTypeList;
    private List<PromotionStoreBean> promotionStoreList;
    private MemberBean memberBean;
    private boolean isReturnFlag = false;//是否为退货状态
    private boolean autoSearchFlag = false; // 是否自动搜索数据

    private boolean againFlag;
    private MainProductListAdapter productListAdapter; // 商品列表 adapter
    private int offset = 0;
    private int limit = 50;     // 每页显示数量
    private int page = 1; // 当前页号
    private String typeId; // 栏目id
    private TextWatcher textWatcher;

    /**
     * Routes a scanned or typed entry in this order: payment code, WeChat member code, scale
     * barcode, then text search. Empty input, or a box that cannot take focus, goes straight to
     * settlement type 1 instead.
     */
    public void setEnterKey() {
        WriteErrorLogUtils.writeErrorLog(null, "6943466900412", "setEnterKey"+ etSearch.getText().toString().trim(), "");
        // The text is read before the optional auto-clear below, so clearing the box does not lose
        // the scanned value.
        String s = etSearch.getText().toString().trim();
        if (SpHelpUtils.autoClearScanBarcode()) {
            etSearch.setText("");

        }
        Log.e("key--:", "key:" + s);
        if (etSearch.isFocusable() && !TextUtils.isEmpty(s)) {
            if (!isReturnFlag) {
                if (!TextUtils.isEmpty(PayCodeUtils.isPayCode(s))) {
                    String barCodeId = (String) SharedPreferencesUtils.get("DigitalScaleBarCodeId", "");
                    boolean isScanCodePay = (boolean) SharedPreferencesUtils.get("ScanCodePay", true);
                    // 判断是否打秤码，如果不打秤码的话走支付逻辑
                    if (!s.substring(0, 2).equals(barCodeId) && isScanCodePay) {
                        if (SpHelpUtils.autoClearScanBarcode()) {
                            etSearch.setText("");

                        }
                        WriteErrorLogUtils.writeErrorLog(null, "", "key:" + s, "扫码自动支付(收银界面商品检索框扫码)");
                        clickWeChatPay(getPayType(s), s, "");
                        return; // 支付逻辑处理完直接return
                    }
                }
                // 微信的会员码
                if (PayCodeUtils.isWxMemberCode(s)) {
                    if (SpHelpUtils.autoClearScanBarcode()) {
                        etSearch.setText("");
                    }
                    getWxMemberInfo(s);
                    return;
                }
            }
            // The colour-size version always searches by text. Otherwise a scale barcode is parsed
            // first, and a null result falls back to text search.
            if (!ToolsUtils.isColorSizeVersion()) {
                ProductBean bean = BarcodeScaleUtils.handler2(s);
                if (bean != null) {
                    ProductBean beanNew = new ProductBean();
                    // Later edits go to the clone. The return branch still reads the quantity from
                    // the parsed bean.
                    beanNew = bean.clone();
                    // With both quantity and sell price at zero, the quantity cannot be derived
                    // from the barcode amount, so the item is refused.
                    if (beanNew.getQty() == 0 && beanNew.getSellprice() == 0) {
                        showAlertDialog(R.mipmap.icon_close_red, "消息提示", "该商品单价为0，无法反算数量请确认！");
                        return;
                    }
                    // The pricing call sees the current cart plus the new item, and gets copies of
                    // the promotion lists.
                    List<ProductBean> productLis = new ArrayList<>();
                    if (productListAdapter != null) {
                        productLis.addAll(productListAdapter.getList());
                    }
                    productLis.add(beanNew);
                    double unit = PriceUtils.getUnitPrice(beanNew, new ArrayList<>(promotionDetailList), new ArrayList<>(promotionMasterList), memberBean, productLis, true, memberTypeList, beanNew.getUnitPrice(), promotionStoreList, false);
                    beanNew.setUnitPrice(unit);
                    LogUtils.d("设置的单价--->>>" + beanNew.getUnitPrice());
                    LogUtils.d("抹零模式--->>>" + SpHelpUtils.getRoundMoneyWay());
                    // In rounding mode the final price is quantity times unit price, then rounded.
                    // Any difference is kept in roundPrice. For example, 1.234 × 10 = 12.34; if
                    // getRoundMoney returns 12.3, roundPrice is 0.04 and the final price is 12.3.
                    if (SpHelpUtils.getRoundMoneyWay()) {
                        beanNew.setFinalPrice(CalcUtils.multiply(beanNew.getQty(), beanNew.getUnitPrice()));
                        //					抹尾数
                        double finalPriceAfterRound = BillUtils.getRoundMoney(beanNew.getFinalPrice());
                        //					抹尾数的钱不一样，这个商品做特殊标识
                        if (finalPriceAfterRound != beanNew.getFinalPrice()) {
                            beanNew.setRoundPrice(CalcUtils.sub(beanNew.getFinalPrice(), finalPriceAfterRound));
                            beanNew.setFinalPrice(finalPriceAfterRound);
                        }
                    } else {
                        // Outside rounding mode only promotion items get a recomputed final price.
                        // Other items keep the final price the parser set. roundPrice is always
                        // reset to 0.
                        if (beanNew.getPromotion()) { // 促销活动商品走最终价逻辑,其他按照原来逻辑走
                            beanNew.setFinalPrice(CalcUtils.multiply(beanNew.getQty(), beanNew.getUnitPrice()));
                        }
                        beanNew.setRoundPrice(0.0);
                    }
                    LogUtils.d("设置的最终价--->>>" + beanNew.getFinalPrice());
                    if (rvProductList.getVisibility() == View.GONE) { // 页面切换避免的跳转过早，处理视图隐藏在此处处理。
                        rvProductList.setVisibility(View.VISIBLE);
                        llSaleFlowUpload.setVisibility(View.GONE);
                        EventBus.getDefault().post(new ShowProductListEvent()); // 商品列表显示，在一级页面显示screen视图
                    }
                    // In return mode quantity and final price are negated, and the unit price is
                    // reset to the sell price. This overrides the promotion price computed above.
                    if (isReturnFlag) {
                        beanNew.setQty(-bean.getQty());
                        beanNew.setUnitPrice(CalcUtils.add(0.0, beanNew.getSellprice()));
                        beanNew.setFinalPrice(CalcUtils.add(0.0, -beanNew.getFinalPrice()));
                    }
                    setProductList(beanNew);
                } else {
                    getProductListByText(s, limit);
                }
            } else {
                getProductListByText(s, limit); // 这里是走服装版
            }
        } else {
            clickSettlement(1);
        }
    }

    // 根据付款码获取支付方式
    private int getPayType(String type) {
        if (type.startsWith("1")) {
            return 2;
        } else if (type.startsWith("62")) {
            return 5;
        } else {
            return 1;
        }
    }

    // 查询微信会员的信息
    private void getWxMemberInfo(String key) {
        RetrofitApi.getApi().getAllMemberList(key).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mContext.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ByCloudObserver<RootDataListBean<MemberBean>>(){

                    @Override
                    public void onSuccess(RootDataListBean<MemberBean> response) {
                        mContext.dismissCustomDialog();
                        if (response != null) {
                            if (response.getRetcode() == 0) {
                                List<MemberBean> members = response.getData();
                                if (members != null && members.size() > 0) {
                                    MemberBean member = members.get(0);
                                    if (member.getStatus() == 1 && member.getCardstatus() == 1) {
                                        String json = new Gson().toJson(response);
                                        WriteErrorLogUtils.writeErrorLog(mContext, null, "YzmSvr/vip/query", "会员卡号:"+ member.getVipno()+ "会员姓名:" + member.getVipname(), TimeUtils.getCurrentDay()+ "获取微商城会员码信息" + json);
                                        setMember(member, false);
                                        clickSettlement(3);
                                    } else {
                                        queryWxMemberCodePayResult("支付失败，会员状态异常");
                                    }
                                } else {
                                    queryWxMemberCodePayResult("支付失败，不存在该微会员");
                                }
                            } else {
                                queryWxMemberCodePayResult("支付失败，" + response.getRetmsg());
                            }
                        } else {
                            queryWxMemberCodePayResult("支付失败，请稍后重试");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        mContext.dismissCustomDialog();
                        queryWxMemberCodePayResult("支付失败，请稍后重试");
                    }

                });

    }
    /**
     * 微信扫会员 逻辑
     *
     * @param memberBean
     * @param amt
     * @param currentProductList
     * @param billNo
     */
    private void wxMemberPay(MemberBean memberBean, double amt, List<ProductBean> currentProductList, String billNo) {
        // The balance must cover the amount. Only the first member type with a matching type id is
        // checked. Limit type 0 pays. Type 1 pays only when the limit is strictly greater than the
        // amount, so a limit of 100 refuses a payment of 100. Any other type refuses. When no type
        // id matches, nothing is shown.
        if (memberBean.getNowmoney() >= amt) {//余额度不足无法结账
            for (MemberTypeBean memberTypeBean : memberTypeList) {
                if (memberTypeBean.getTypeid().equals(memberBean.getTypeid())) {
                    if (memberTypeBean.getSalelimittype() == 0) {//0 无限制 1 限消费，优惠除外 2 不可消费
                        wxMemberPay(amt, currentProductList, memberBean, billNo);
                    } else if (memberTypeBean.getSalelimittype() == 1) {
                        if (memberTypeBean.getSalelimitset() > amt) {//本次消费金额
                            wxMemberPay(amt, currentProductList, memberBean, billNo);
                        } else {
                            queryWxMemberCodePayResult("支付失败,因限制了消费，请在后台会员分类中设置");
                        }
                    } else {
                        queryWxMemberCodePayResult("支付失败,因限制了消费，请在后台会员分类中设置");
                    }
                    return;
                }
            }
        } else {
            queryWxMemberCodePayResult("支付失败,余额不足");
        }

    }

    //sp_k_vipsale（会员消费）
    private void wxMemberPay(double amt, final List<ProductBean> currentProductList, MemberBean memberBean, String billNo) {
        // Amounts go to the server as strings. The balance sent is the value before this payment,
        // and the points sent are the cart total from getTotalPoint.
        RetrofitFactory.getInstance().API().payMember(memberBean.getVipid(), memberBean.getVipno(), "02", "会员卡", amt + "", memberBean.getNowmoney() + "", billNo, getTotalPoint() + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mContext.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ByCloudObserver<NotCareResultBean>(){

                    @Override
                    public void onSuccess(NotCareResultBean response) {
                        if (response != null && response.getRetcode() == 0) {
                            List salePayWayList = new ArrayList<>();
                            String saleId = BillUtils.getSaleId();
                            // On success the whole amount becomes one member-card pay line,
                            // settled with a fresh sale id.
                            salePayWayList.add(CreateSaleFolwUtils.getPayWayBean(0, 0, 0, saleId, "02", "会员卡", amt
                                    , 1.0, amt, 0.0, memberBean, "", amt, "", "", "", "",
                                    "", "", ""));
                            settle(saleId, billNo, amt, salePayWayList, currentProductList, memberBean); // 此处的金额还需要改造qty字段
                            mContext.dismissCustomDialog();
                        } else {
                            queryWxMemberCodePayResult("支付失败，请稍后重试");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        queryWxMemberCodePayResult("支付失败，请稍后重试");
                    }

                });

    }
    private double getTotalPoint() {
        // Sums point over every cart line; an empty cart gives 0. The adapter must already exist.
        List<ProductBean> allProductsList = productListAdapter.getList();
        double totalPoint = 0;
        for (ProductBean allProduct : allProductsList) {
            totalPoint = CalcUtils.add(totalPoint, allProduct.getPoint());
        }
        return totalPoint;
    }

    private void queryWxMemberCodePayResult(String msg) {
        mContext.dismissCustomDialog();
        showAlertDialog(R.mipmap.icon_close_red, "消息提示", msg);
    }
    /**
     * 商品列表
     */
    // 已存在的商品按唯一键替换，新商品加在列表前面
    public void setProductList(List<ProductBean> sendList) {
        // dataList is changed in place: matching keys are replaced. New items keep their incoming
        // order, ahead of the existing ones. Every incoming item is deselected. Two new items with
        // the same key are both added.
        List<ProductBean> dataList = productListAdapter.getList();
        List<ProductBean> resultDataList = new ArrayList<>();
        for (int i = 0; i < sendList.size(); i++) {
            boolean isHaveFlag = false;
            ProductBean productBean = sendList.get(i);
            productBean.setSelected(false);
            for (int j = 0; j < dataList.size(); j++) {
                if (dataList.get(j).getUniqueKey().equals(productBean.getUniqueKey())) {
                    dataList.set(j, productBean);
                    isHaveFlag = true;
                    break;
                }
            }
            if (!isHaveFlag) {
                resultDataList.add(productBean);
            }
        }
        resultDataList.addAll(dataList);
        productListAdapter.setData(resultDataList);
        productListAdapter.setSnflagListMap(snflagListMap);
        checkBottomPriceCount();
    }

    public void setPromotion(List<ProductBean> sendList, List<ProductBean> reduceList, List<ProductBean> choosexlist, int type, int payType, String settleFlag, String payCode) {
        // Type 2 goes to the Alipay/WeChat path with the pay type, flag and code. Every other type
        // settles against the current cart.
        if (type != 2) {
            handSettlement(productListAdapter.getList(), sendList, reduceList, choosexlist, type);
        } else {
            handlerAliWxPay(sendList, reduceList, choosexlist, payType, settleFlag, payCode);
        }
    }

    /**
     * 获取商品列表adapter
     */
    public MainProductListAdapter getProductListAdapter() {
        return productListAdapter;
    }

    private void setTextWatcher() {
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // While auto search is on, each keystroke resets paging to the first page and
                // reloads the list.
                if (autoSearchFlag) {
                    offset = 0;
                    page = 1;
                    getProductList(typeId, true, offset, limit, false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        etSearch.addTextChangedListener(textWatcher);
    }

    public void setNewProduct(ProductBean productBean) {
        clickItem(productBean);
        saveProduct(productBean);
    }

    /**
     * The last accepted tare weight. It pre-fills the next peel dialog and is only stored when the
     * tare is accepted.
     */
    private double preTakePeelWeight; // 上一次输入的去皮重量

    /**
     * 调用方法（手动去皮）
     */
    public void showManualPeelDialog() {
        List<ProductBean> dataList = productListAdapter.getList();

        // An empty cart does nothing and shows no message.
        if (dataList != null && dataList.size() > 0) {
            ProductBean currentProductBean = null;
            for (ProductBean productBean : dataList) {
                if (productBean.getSelected()) {
                    currentProductBean = productBean;
                    break;
                }
            }
            // 没有选择商品
            if (currentProductBean == null) {
                showAlertDialog(R.mipmap.icon_close_red, "消息提示", "请选择商品！");
                return;
            }
            // 不是称重商品
            if (!currentProductBean.getScaleProduct()) {
                showAlertDialog(R.mipmap.icon_close_red, "消息提示", "暂不支持，当前商品不是称重商品！");
                return;
            }
            ProductBean finalCurrentProductBean = currentProductBean;
            new ManualPeelDialog(mContext, CalcUtils.addV3(0.0, preTakePeelWeight), preTakePeelWeight -> {
                // The remaining weight must stay above zero. For example, 1.5 − 0.2 = 1.3, and the
                // final price becomes 1.3 × unit price. A rejected tare leaves the remembered
                // value unchanged. The lambda parameter hides the field, so the outer instance is
                // named explicitly.
                double peelQty = CalcUtils.subV3(finalCurrentProductBean.getQty(), preTakePeelWeight);
                if (peelQty <= 0) {
                    showAlertDialog(R.mipmap.icon_close_red, "消息提示", "手动去皮数量大于当前商品重量！");
                    return;
                }
                ReceiveMoneyFragment.this.preTakePeelWeight = preTakePeelWeight;
                finalCurrentProductBean.setQty(peelQty);
                //修改商品的qty和finalPriceT特殊处理
                finalCurrentProductBean.setFinalPrice(CalcUtils.multiply(peelQty, finalCurrentProductBean.getUnitPrice()));
                productListAdapter.notifyDataSetChanged();
                checkBottomPriceCount();
            }).show();
        }
    }

    private void obtainWeightAgain() {
        List<ProductBean> dataList = productListAdapter.getList();
        ProductBean currentProductBean = null;
        if (dataList != null && dataList.size() > 0) {
            for (ProductBean productBean : dataList) {
                if (productBean.getSelected()) {
                    currentProductBean = productBean;
                    break;
                }
            }
            // 没有选择商品
            if (currentProductBean == null) {
                showAlertDialog(R.mipmap.icon_close_red, "消息提示", "请选择商品！");
                return;
            }
            // 不是称重商品
            if (!currentProductBean.getScaleProduct()) {
                showAlertDialog(R.mipmap.icon_close_red, "消息提示", "暂不支持，当前商品不是称重商品！");
                return;
            }
            // The flag is set before handScaleProduct runs. An empty cart returns without any
            // message.
            againFlag = true;
            ProductBean finalCurrentProductBean = currentProductBean;
            handScaleProduct(finalCurrentProductBean);
        }
    }

    private void updateSellPrice(double memberSellPrice, String productId) {
        // The database update runs on the io thread. The list reloads from the first page only
        // when the update returns true.
        Observable.create((ObservableEmitter<Boolean> e) -> {
            e.onNext(ProductDaoHelper.updateOneByProductId(productId, memberSellPrice));
            e.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ByCloudObserver<Boolean>(){

                    @Override
                    public void onSuccess(Boolean response) {
                        if (response) {
                            offset = 0;
                            page = 1;
                            getProductList(typeId, true, offset, limit, false);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }

                });
    }

    private boolean canSettle() {
        // Settlement is blocked only when the "member required" setting is on and no member is
        // attached.
        if (SpHelpUtils.getOpenMustInputMemberFlag() && memberBean == null) {
            return false;
        }
        return true;
    }

    private Map<String, List<ProductBean>> snflagListMap;
}

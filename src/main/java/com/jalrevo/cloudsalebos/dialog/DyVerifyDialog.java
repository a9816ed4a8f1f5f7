/*
 * Lets the cashier verify a platform coupon against the current sale: it reads a typed code, asks
 * the server for the coupon's details, works out how much of the sale the coupon covers, and then
 * asks the server to prepare the verification. The constructor supplies the shared state: the
 * sale's line items, the amount cap dsAmt, whether a member card pays, the business type and the
 * sale id. The query runs on the sure button or the Enter key. Coupons whose dytype is "1" are
 * priced by matching bundle details against the cart, and all others by the usage-scope rules.
 * Only after the prepare call succeeds does the listener get the filled bean and the dialog close.
 */
package com.jalrevo.cloudsalebos.dialog;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.base.BaseDialog;
import com.jalrevo.cloudsalebos.bean.DyVerifyBean;
import com.jalrevo.cloudsalebos.bean.GouCouponInfoBean;
import com.jalrevo.cloudsalebos.bean.PrepareBeanV2;
import com.jalrevo.cloudsalebos.bean.RootDataBean;
import com.jalrevo.cloudsalebos.entity.PayWayBean;
import com.jalrevo.cloudsalebos.entity.ProductBean;
import com.jalrevo.cloudsalebos.event.RefreshChangeEvent;
import com.jalrevo.cloudsalebos.rx.ByCloudObserver;
import com.jalrevo.cloudsalebos.rx.RetrofitApi;
import com.jalrevo.cloudsalebos.utils.BillUtils;
import com.jalrevo.cloudsalebos.utils.CalcUtils;
import com.jalrevo.cloudsalebos.utils.LogUtils;
import com.jalrevo.cloudsalebos.utils.StringUtils;
import com.jalrevo.cloudsalebos.utils.ToastUtils;
import com.google.gson.Gson;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Dialog that turns a typed coupon code into a DyVerifyBean for the caller; it keeps no result of
 * its own and reports only through the listener.
 */
public class DyVerifyDialog extends BaseDialog {
    private BaseActivity activity;
    Button sureButton;
    Button cancelButton;
    TextView titleTextView;
    EditText inputEditText;
    View view2;
    LinearLayout linearLayout2;

    private DyListener listener;
    private boolean vipPayYetFlag;
    private boolean overMoneyFlag;
    private String businesstype = "";
    private String name;
    private String saleid = "";
    private String billNo = "";
    private PayWayBean bean = null;
    private double amt;
    private double payMoney;
    /**
     * Upper limit for the amount a coupon may cover; both pricing paths clamp their result to it.
     */
    private Double dsAmt = 0.0;
    /**
     * When true, a coupon whose usage scope has '1' at position 5 is refused.
     */
    private Boolean isMemeberPay = false;
    /**
     * Line items of the sale being paid; the constructor replaces this default list, so the list
     * passed in must not be null or the pricing loops throw.
     */
    private List<ProductBean> shopDetailsBean = new ArrayList<>();

    public void setOverMoneyFlag() {
        overMoneyFlag = true;
    }

    /**
     * Only stores the arguments; nothing is queried until the user confirms a code. businesstype
     * must be numeric text because dealFinallyDate parses it with Integer.parseInt.
     */
    public DyVerifyDialog(BaseActivity activity, PayWayBean bean, List<ProductBean> shopDetails, Double dsAmt, Boolean isMemeberPay, String businesstype, String saleid, String billNo, DyListener listener) {
        super(activity);
        this.activity = activity;
        this.bean = bean;
        this.shopDetailsBean = shopDetails;
        this.dsAmt = dsAmt;
        this.isMemeberPay = isMemeberPay;
        this.businesstype = businesstype;
        this.saleid = saleid;
        this.billNo = billNo;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before ButterKnife.bind, because binding looks up the clicked
        // views inside that content.
        setContentView(R.layout.dialog_dy_verify);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {

        // Focus goes to the input at once, so keyboard entry and Enter land in the field without a
        // tap.
        inputEditText.requestFocus();
        inputEditText.setFocusable(true);
        inputEditText.setFocusableInTouchMode(true);
    }

    @OnClick({R.id.cancelButton, R.id.sureButton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Cancel posts a RefreshChangeEvent for any EventBus subscriber and closes without
            // calling the listener, so the caller gets no bean.
            case R.id.cancelButton:
                RefreshChangeEvent event = new RefreshChangeEvent();
                EventBus.getDefault().post(event);
                dismiss();
                break;
            case R.id.sureButton:
                clickQuery();
                break;
        }
    }

    /**
     * Shared entry point for the sure button and the Enter key: it trims the text, stops with a
     * prompt toast when the text is blank, and otherwise starts the coupon lookup.
     */
    private void clickQuery() {
        String cardNo = inputEditText.getText().toString().trim();
        if (StringUtils.isBlank(cardNo)) {
            ToastUtils.showMessage("请输入会员卡号/手机号");
            return;
        }
        getDyCoupunInfo(cardNo);
    }

    /**
     * Shows a progress dialog, runs the request on the io scheduler and delivers the result on the
     * main thread. Binding to the activity's DESTROY event stops callbacks from reaching a
     * destroyed activity.
     */
    private void getDyCoupunInfo(String search) {
        activity.showCustomDialog("查询中...");
        RetrofitApi.getApi().getDyCoupunInfo(search, businesstype)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ByCloudObserver<RootDataBean<GouCouponInfoBean>>() {
                    @Override
                    public void onSuccess(RootDataBean<GouCouponInfoBean> response) {
                        // The progress dialog is dismissed first on both success and failure, so
                        // it never stays up after a response.
                        activity.dismissCustomDialog();
                        if (response != null) {
                            // A retcode of 0 means the lookup succeeded; any other code shows the
                            // server's retmsg and leaves the dialog open for another try.
                            if (response.getRetcode() == 0) {
                                GouCouponInfoBean tgCouponInfo = response.getData();
                                LogUtils.e("获取优惠券信息：tgCouponInfo==>" + new Gson().toJson(tgCouponInfo));
                                // Exactly "1" selects bundle matching; any other dytype goes
                                // through the usage-scope rules. getDytype must not return null
                                // here.
                                if (tgCouponInfo.getDytype().equals("1")){
                                    dealGroupBuyDate(tgCouponInfo);
                                } else {
                                    isCouponUser(tgCouponInfo);
                                }

                            } else {
                                ToastUtils.showMessage(response.getRetmsg());
                            }
                        } else {
                            ToastUtils.showMessage("查询失败啦");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        activity.dismissCustomDialog();
                        ToastUtils.showMessage("查询失败");
                    }
                });
    }

    /**
     * 是否属于使用范围
     */
    public void isCouponUser(GouCouponInfoBean tgCouponInfo) {
        // Items with specpriceflag 0 are eligible whatever the scope string says.
        List<ProductBean> filtershopDetailsBean = new ArrayList<>();
        if (shopDetailsBean.size() > 0) {
            for (ProductBean shopDetails : shopDetailsBean) {
                if (shopDetails.getSpecpriceflag() == 0) {
                    filtershopDetailsBean.add(shopDetails);
                }
            }
        }

        if (StringUtils.isNotBlank(tgCouponInfo.getUsescope()) && tgCouponInfo.getUsescope().length() >= 6) {
            char[] chars = tgCouponInfo.getUsescope().toCharArray();
            // Each '1' in the scope opens one more kind of item: position 0 adds flag 1, 1 adds
            // flag 2, 2 adds promotion type "3", 3 adds flag 4 and 4 adds flag 3. Characters after
            // position 5 are ignored. For example, with "010010" the flag 2 and flag 3 items join
            // the flag 0 ones.
            for (int i = 0; i < chars.length; i++) {
                if (chars[i] == '1') {
                    if (i == 0) {
                        //会员价
                        for (ProductBean shopDetails : shopDetailsBean) {
                            if (shopDetails.getSpecpriceflag() == 1) {
                                filtershopDetailsBean.add(shopDetails);
                            }
                        }
                    } else if (i == 1) {
                        //打折
                        for (ProductBean shopDetails : shopDetailsBean) {
                            if (shopDetails.getSpecpriceflag() == 2) {
                                filtershopDetailsBean.add(shopDetails);
                            }
                        }
                    } else if (i == 2) {
                        //允许特价  自由价
                        for (ProductBean shopDetails : shopDetailsBean) {
                            if ("3".equals(shopDetails.getPromotionType())) {
                                filtershopDetailsBean.add(shopDetails);
                            }
                        }
                    } else if (i == 3) {
                        //折扣
                        for (ProductBean shopDetails : shopDetailsBean) {
                            if (shopDetails.getSpecpriceflag() == 4) {
                                filtershopDetailsBean.add(shopDetails);
                            }
                        }
                    } else if (i == 4) {
                        //减价
                        for (ProductBean shopDetails : shopDetailsBean) {
                            if (shopDetails.getSpecpriceflag() == 3) {
                                filtershopDetailsBean.add(shopDetails);
                            }
                        }
                    } else if (i == 5) {
                        //会员价格
                        if (isMemeberPay) {
                            //是会员并且这个单有使用会员卡付款
                            ToastUtils.showMessage("该券不能和会员卡同时使用");
                            return;
                        }
                    }

                }
            }
            if (!filtershopDetailsBean.isEmpty()) {
                double oldAmt = 0;
                String ids = "";
                // Item limit 0 covers every eligible item, 1 matches an item's typeid against the
                // detail itemids, and 2 matches its productid. Any other value leaves oldAmt at 0,
                // which ends in the "no verifiable goods" toast.
                switch (tgCouponInfo.getItemlimit()) {
                    case 0:
                        //全场
                        oldAmt = dsAmt >= tgCouponInfo.getProductprice()
                                ? tgCouponInfo.getProductprice()
                                : dsAmt;
                        for (ProductBean shopDetails : filtershopDetailsBean) {
                            if (StringUtils.isNotBlank(ids)) {
                                ids += "," + shopDetails.getProductid();
                            } else {
                                ids = shopDetails.getProductid();
                            }
                        }
                        break;
                    case 1:
                        // 按商品类别匹配
                        for (ProductBean shopDetails : filtershopDetailsBean) {
                            boolean isAdd = false;
                            // The inner loop breaks at the first matching detail, so each item
                            // adds its id and its unit price at most once. Quantity is not
                            // multiplied in.
                            for (GouCouponInfoBean.DetailInfo filterTypeInfo : tgCouponInfo.getDetailInfos()) {
                                if (shopDetails.getTypeid().equals(filterTypeInfo.getItemid())) {
                                    if (StringUtils.isNotBlank(ids)) {
                                        ids = ids + "," + shopDetails.getProductid();
                                    } else {
                                        ids = shopDetails.getProductid();
                                    }
                                    isAdd = true;
                                    break;
                                }
                            }
                            if (isAdd) {
                                // Example: eligible items A at 12.5 and B at 8, with a detail list
                                // naming only A, give ids "A" and oldAmt 12.5.
                                oldAmt = CalcUtils.add2(oldAmt, shopDetails.getUnitPrice());
                            }
                        }
                        break;
                    case 2:
                        // 按商品id匹配
                        for (ProductBean shopDetails : filtershopDetailsBean) {
                            boolean isAdd = false;
                            for (GouCouponInfoBean.DetailInfo filterSeriesInfo : tgCouponInfo.getDetailInfos()) {
                                if (shopDetails.getProductid().equals(filterSeriesInfo.getItemid())) {
                                    if (StringUtils.isNotBlank(ids)) {
                                        ids = ids + "," + shopDetails.getProductid();
                                    } else {
                                        ids = shopDetails.getProductid();
                                    }
                                    isAdd = true;
                                    break;
                                }
                            }
                            if (isAdd) {
                                oldAmt = CalcUtils.add2(oldAmt, shopDetails.getUnitPrice());
                            }
                        }
                        break;
                }
                // Clamp to the coupon's face value and then to dsAmt. Example: productprice 10,
                // dsAmt 30 and a matched 12.5 give 10.
                if (oldAmt >= tgCouponInfo.getProductprice()) {
                    oldAmt = tgCouponInfo.getProductprice();
                }

                if (oldAmt >= dsAmt) {
                    oldAmt = dsAmt;
                }

                if (oldAmt == 0) {
                    ToastUtils.showMessage("该券没有可以核销的商品");
                } else {
                    // The same clamped amount goes in as both the verified amount and the original
                    // amount.
                    dealFinallyDate(tgCouponInfo, oldAmt, ids, oldAmt);
                }
            } else {
                ToastUtils.showMessage("未找到可核销的商品");
            }
        }
    }

    /**
     * 计算总客户所应付金额
     *
     * @param tgCouponInfo
     */
    public void dealGroupBuyDate(GouCouponInfoBean tgCouponInfo) {

        double oldAmt = 0;
        double unitPrice = 0;
        double afterTotal = 0;
        double otherAfterTotal = 0;
        String ids = "";
        boolean isAdd;
        // An empty detail list skips all matching, so oldAmt stays 0 and the toast below is shown.
        if (tgCouponInfo.getDetailInfos().size() > 0) {
            for (GouCouponInfoBean.DetailInfo detailInfos : tgCouponInfo.getDetailInfos()) {
                if (detailInfos.getSigntype().equals("0")) {
                    if (!detailInfos.getDetailList().isEmpty()) {
                        isAdd = false;
                        double otherUnitPrice = 0;
                        for (GouCouponInfoBean.DetailInfo.Detail detailList : detailInfos.getDetailList()) {
                            for (ProductBean purchaseProduct : shopDetailsBean) {
                                // When the size or spec is blank, the key is just the product id,
                                // so an item with no size matches a detail with no spec.
                                String shopKey = purchaseProduct.getProductid() + (StringUtils.isNotBlank(purchaseProduct.getSize()) ? purchaseProduct.getSize() : "");
                                String key = detailList.getProductid() + (StringUtils.isNotBlank(detailList.getSpecid()) ? detailList.getSpecid() : "");
                                if (shopKey.equals(key)) {
                                    if (StringUtils.isNotBlank(ids)) {
                                        // 避免重复添加同一商品id
                                        if (!ids.contains(purchaseProduct.getProductid())) {
                                            ids = ids + "," + purchaseProduct.getProductid();
                                        }
                                    } else {
                                        ids = purchaseProduct.getProductid();
                                    }
                                    isAdd = true;
                                    //需要核销的数量
                                    double reality_qty = detailList.getQty();
                                    if (detailList.getQty() > purchaseProduct.getQty()) {
                                        reality_qty = purchaseProduct.getQty();
                                    }
                                    double unitTotal = CalcUtils.multiplyV2(reality_qty, purchaseProduct.getUnitPrice());
                                    otherUnitPrice = CalcUtils.add2(otherUnitPrice, unitTotal);
                                    afterTotal = CalcUtils.add2(CalcUtils.multiply(purchaseProduct.getQty(), purchaseProduct.getSellprice()), afterTotal);
                                    // Each match appends the item's unit price in brackets after
                                    // the id, so ids carries entries such as "P[" + unit price +
                                    // "]".
                                    ids += "[" + purchaseProduct.getUnitPrice() + "]";
                                }
                            }
                        }
                        // A group's subtotal joins oldAmt only when at least one of its details
                        // matched a cart line.
                        if (isAdd) {
                            oldAmt = CalcUtils.add2(oldAmt, otherUnitPrice);
                        }
                    }
                } else {
                    //换购
                    if (!detailInfos.getDetailList().isEmpty()) {
                        // For exchange entries the outer loop runs over the cart, and the first
                        // matching detail ends the inner search, so each cart line counts at most
                        // once per entry.
                        for (ProductBean purchaseProduct : shopDetailsBean) {
                            isAdd = false;
                            for (GouCouponInfoBean.DetailInfo.Detail detailList : detailInfos.getDetailList()) {
                                String shopKey = purchaseProduct.getProductid() + (StringUtils.isNotBlank(purchaseProduct.getSize()) ? purchaseProduct.getSize() : "");
                                String key = detailList.getProductid() + (StringUtils.isNotBlank(detailList.getSpecid()) ? detailList.getSpecid() : "");
                                if (shopKey.equals(key)) {
                                    if (StringUtils.isNotBlank(ids)) {
                                        ids = ids + "," + purchaseProduct.getProductid();
                                    } else {
                                        ids = purchaseProduct.getProductid();
                                    }
                                    isAdd = true;
                                    break;
                                }
                            }
                            if (isAdd) {
                                // unitPrice keeps the smaller of its current value and this line's
                                // unit price. It is added to oldAmt once, after all entries have
                                // been processed.
                                unitPrice = Math.min(unitPrice, purchaseProduct.getUnitPrice());
                                // The full line value, quantity times sell price, builds up
                                // separately as part of the original amount.
                                otherAfterTotal = CalcUtils.add2(CalcUtils.multiply(purchaseProduct.getQty(), purchaseProduct.getSellprice()), otherAfterTotal);
                                ids += "[" + purchaseProduct.getUnitPrice() + "]";
                            }
                        }
                    }
                }
            }
            oldAmt = CalcUtils.add2(oldAmt, unitPrice);
        }

        // A bundle amount is capped only by dsAmt; unlike the scope path, productprice is not
        // applied here.
        if (oldAmt >= dsAmt) {
            oldAmt = dsAmt;
        }
        if (oldAmt == 0) {
            ToastUtils.showMessage("该券没有可以核销的商品");
        } else {
            // The original amount sent is the sell-price total of every matched line from both
            // kinds of entry.
            dealFinallyDate(tgCouponInfo, oldAmt, ids, CalcUtils.add2(afterTotal, otherAfterTotal));
        }
    }

    /**
     * Builds the verification bean from the coupon and the computed amounts, then calls the
     * prepare endpoint. dealprice must parse as a double, certificates must have at least one
     * element, and businesstype must be an integer string, or this throws before any request.
     */
    public void dealFinallyDate(GouCouponInfoBean tgCouponInfo, double oldAmt, String ids, double noDealAmt) {

        DyVerifyBean dyverify = new DyVerifyBean();
        dyverify.setVerify_token(tgCouponInfo.getVerify_token());
        dyverify.setOrder_id(tgCouponInfo.getOrder_id());
        dyverify.setDealprice(Double.parseDouble(tgCouponInfo.getDealprice()));
        // The voucher field is filled from the order id, the same value as order_id.
        dyverify.setVoucher(tgCouponInfo.getOrder_id());
        dyverify.setCertificates((String) tgCouponInfo.getCertificates().get(0));
        dyverify.setDytype(tgCouponInfo.getDytype());
        dyverify.setMarketcode(tgCouponInfo.getCode());
        dyverify.setMarketname(tgCouponInfo.getName());
        dyverify.setProductprice(oldAmt);
        dyverify.setOldproductprice(noDealAmt);
        dyverify.setBusinesstype(Integer.parseInt(businesstype));
        dyverify.setName(tgCouponInfo.getName());
        dyverify.setIds(ids);
        dyverify.setSaleid(saleid);
        // The flag stays false until the server confirms the prepare call.
        dyverify.setDyVerify(false);
        // onlyid gets a 20-character string from BillUtils.getRandomString.
        dyverify.setOnlyid(BillUtils.getRandomString(20));
        LogUtils.e("核销券后的数据" + new Gson().toJson(dyverify));

        activity.showCustomDialog("核销中...");
        // The amount goes as text built from productprice, next to a fixed "1" and the sale id.
        // The request is threaded and lifecycle-bound the same way as the lookup.
        RetrofitApi.getApi().prepare(tgCouponInfo.getVerify_token(), tgCouponInfo.getOrder_id(), dyverify.getCertificates(), dyverify.getMarketcode(), dyverify.getMarketname(), dyverify.getDytype(), "" + dyverify.getProductprice(), businesstype, "1", saleid).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ByCloudObserver<RootDataBean<PrepareBeanV2>>() {
                    @Override
                    public void onSuccess(RootDataBean<PrepareBeanV2> response) {
                        activity.dismissCustomDialog();
                        if (response != null) {
                            if (response.getRetcode() == 0) {
                                // The response data is only logged; the bean handed on is the one
                                // built above, now marked as verified.
                                PrepareBeanV2 tgCouponInfo = response.getData();
                                LogUtils.e("获取优惠券信息：tgCouponInfo==>" + new Gson().toJson(tgCouponInfo));
                                dyverify.setDyVerify(true);
                                // With no listener the bean goes nowhere and the dialog stays
                                // open, because dismiss is called only after the listener has run.
                                if (listener != null) {
                                    listener.onclick(dyverify);
                                    dismiss();
                                }
                            } else {
                                // A nonzero retcode or a failed call only shows a toast and leaves
                                // the dialog open, so the same code can be tried again.
                                ToastUtils.showMessage(response.getRetmsg());
                            }
                        } else {
                            ToastUtils.showMessage("核销失败啦");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        activity.dismissCustomDialog();
                        ToastUtils.showMessage("核销失败");
                    }
                });

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Enter runs the query only on ACTION_DOWN and consumes that event, so one press sends one
        // request. The matching ACTION_UP and all other keys reach the default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                clickQuery();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    private void showAlertDialog(int resId, String title, String msg) {
        new TipsDialogV3(activity, resId, title, msg, 0, null).show();
    }

    /**
     * Callback that receives the bean only after a successful prepare call, with dyVerify already
     * true.
     */
    public interface DyListener {
        void onclick( DyVerifyBean dyverify);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}

package com.jalrevo.cloudsalebos.fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.adapter.MainHangBillsAdapter;
import com.jalrevo.cloudsalebos.adapter.MainProductListAdapter;
import com.jalrevo.cloudsalebos.base.BaseFragment;
import com.jalrevo.cloudsalebos.bean.MemberBean;
import com.jalrevo.cloudsalebos.db.HangBillsDaoHelper;
import com.jalrevo.cloudsalebos.dialog.HangBillsDialog;
import com.jalrevo.cloudsalebos.entity.HangBillsBean;
import com.jalrevo.cloudsalebos.entity.MemberTypeBean;
import com.jalrevo.cloudsalebos.entity.ProductBean;
import com.jalrevo.cloudsalebos.entity.PromotionBean;
import com.jalrevo.cloudsalebos.entity.PromotionDetailBean;
import com.jalrevo.cloudsalebos.entity.PromotionStoreBean;
import com.jalrevo.cloudsalebos.event.MemberBeanEvent;
import com.jalrevo.cloudsalebos.rx.ByCloudObserver;
import com.jalrevo.cloudsalebos.utils.BillUtils;
import com.jalrevo.cloudsalebos.utils.CalcUtils;
import com.jalrevo.cloudsalebos.utils.LogUtils;
import com.jalrevo.cloudsalebos.utils.PriceUtils;
import com.jalrevo.cloudsalebos.utils.SpHelpUtils;
import com.jalrevo.cloudsalebos.utils.TimeUtils;
import com.jalrevo.cloudsalebos.utils.UIUtils;
import com.jalrevo.cloudsalebos.utils.WriteErrorLogUtils;
import com.jalrevo.cloudsalebos.view.ReceiveMoneyBtnRecycleView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ReceiveMoneyFragment extends BaseFragment {
    ReceiveMoneyBtnRecycleView functionRecyclerView;
    LinearLayout ivWeChatPay;
    LinearLayout ivAliPay;
    TextView tvHang;
    TextView tvMember;
    TextView tvBack;
    LinearLayout llSaleFlowUpload;
    RecyclerView rvProductList;
    private MainProductListAdapter productListAdapter;
    private List<PromotionDetailBean> promotionDetailList = new ArrayList<>();
    private List<PromotionBean> promotionMasterList = new ArrayList<>();

    private int hangBillsCount = 0;
    private LinearLayoutManager manager3;
    private boolean isReturnFlag = false;
    private boolean wholeDiscountFlag = false;  // 是否整单折扣
    private boolean isSmartTradeVersion;
    private List<PromotionStoreBean> promotionStoreList;
    private List<MemberTypeBean> memberTypeList;//会员类型等级列表
    private MainHangBillsAdapter hangBillsAdapter;
    private HangBillsBean hangBillsBean;
    private MemberBean memberBean;

    private Map<String, List<ProductBean>> snflagListMap;

    /**
     * 设置会员
     * @param newMemberBean
     * @param isPreOrderPay 首页会员支付
     */
    private void setMember(MemberBean newMemberBean, boolean isPreOrderPay) {
        LogUtils.e("首页会员支付 = " + isPreOrderPay);
        memberBean = newMemberBean;
        tvMember.setText("会员:" + memberBean.getVipno() + "  " + memberBean.getVipname());
        MemberBeanEvent event = new MemberBeanEvent();
        event.setVipno(memberBean.getVipno());
        event.setVipname(memberBean.getVipname());
        event.setNowMoney(memberBean.getNowmoney() + "");
        event.setNowPoint(memberBean.getNowpoint() + "");
        productListAdapter.setMemberBean(memberBean);
        EventBus.getDefault().post(event);
        // In whole-bill discount mode the member is still shown, posted and handed to the adapter,
        // but item prices are left as they are.
        if (wholeDiscountFlag) {return;}  // 整单折扣模式下不做会员价的计算
        List<ProductBean> list = productListAdapter.getList();
        if (productListAdapter == null || list == null || list.size() <= 0) return;
        List<ProductBean> productBeans = new ArrayList<>();
        for (ProductBean bean : list) {
            // Gift items keep their price and are not added to productBeans, so member pricing
            // never sees them.
            if (bean.getPresented()) continue;
            // productBeans grows as the loop runs, so each item is priced against the non-gift
            // items up to and including itself, not the whole cart.
            productBeans.add(bean);
            // Captured before the reset below, so PriceUtils receives the unit price that was in
            // effect before this member was applied.
            double newOldPrice = bean.getUnitPrice();
            // Clear promotion and discount state and go back to the sell price, so repeated member
            // changes always start from the same base (sell price 12.5, qty 2 gives a final price
            // of 25).
            bean.setPromotion(false);
            bean.setPromotionPrice(0.00);
            bean.setDiscounted(false);
            bean.setUnitPrice(CalcUtils.add(0.0, bean.getSellprice()));
            bean.setFinalPrice(CalcUtils.multiply(bean.getSellprice(), bean.getQty()));

            double sellPrice = bean.getUnitPrice();
            // 计算会员价
            double newPrice = PriceUtils.getUnitPrice(bean, new ArrayList<>(promotionDetailList), new ArrayList<>(promotionMasterList), memberBean, productBeans, true, memberTypeList, newOldPrice, promotionStoreList, false);
            // 参加促销的商品取较低的价格
            if (bean.isInPromotion()) {
                // Items in a promotion never end up above their sell price: with a member price of
                // 9 and a sell price of 8, the item stays at 8.
                newPrice = Math.min(newPrice, sellPrice);
            }
            bean.setUnitPrice(newPrice);
            //四舍五入
            if (SpHelpUtils.getRoundMoneyWay()) {
                double tempSum = BillUtils.getRoundMoney(CalcUtils.multiplyV2(bean.getUnitPrice(), bean.getQty()));
                bean.setFinalPrice(tempSum);
                if (bean.getUnitPrice() != tempSum) {
                    bean.setRoundPrice(CalcUtils.sub(bean.getUnitPrice(), tempSum));
                }
            } else if (!SpHelpUtils.getRoundMoneyWay()) {
                // "1" keeps the exact line total with no rounding difference; any other value
                // rounds it the same way as the branch above.
                if ("1".equals(SpHelpUtils.getONLINE_PAY_NOT_REMOVE_ZERO())) {  // 1 不抹零 ， 0 抹零
                    bean.setRoundPrice(0.0);
                    LogUtils.e("首页会员价格 = " + CalcUtils.multiply(bean.getUnitPrice(), bean.getQty()));
                    bean.setFinalPrice(CalcUtils.multiply(bean.getUnitPrice(), bean.getQty()));
                    LogUtils.e("首页会员价格 = " + bean.getFinalPrice());
                } else {
                    double tempSum = BillUtils.getRoundMoney(CalcUtils.multiplyV2(bean.getUnitPrice(), bean.getQty()));
                    bean.setFinalPrice(tempSum);
                    LogUtils.e("首页会员价格抹零 = " + CalcUtils.multiply(tempSum, bean.getQty()));
                    if (bean.getUnitPrice() != tempSum) {
                        bean.setRoundPrice(CalcUtils.sub(bean.getUnitPrice(), tempSum));
                    }
                }
            } else {
                bean.setRoundPrice(0.0);
                bean.setFinalPrice(CalcUtils.multiply(bean.getUnitPrice(), bean.getQty()));
            }
        }
        // The same list is set back so the adapter redraws the recalculated prices.
        productListAdapter.setData(list);
        productListAdapter.setSnflagListMap(snflagListMap);
        // 实收 应收 找零
        checkBottomPriceCount();
        // Settlement starts only after prices and the bottom totals have been refreshed.
        if (isPreOrderPay) {  // 直接进入结算
            clickSettlement(3);
        }
    }

    /**
     * 挂单
     */
    private void clickHangBill() {
        // With an empty cart the button retrieves a hung bill; otherwise it hangs the current
        // cart.
        if (productListAdapter == null || productListAdapter.getList() == null || productListAdapter.getList().size() <= 0) {
            // The label reads "挂单" on an empty cart only when no bills are hung (see the dismiss
            // listener), so it is checked before the count.
            if ("挂单".equals(tvHang.getText().toString().trim())) {
                showAlertDialog(R.mipmap.icon_close_red, "消息提示", "请先选择商品");
                return;
            }
            if (isReturnFlag) {
                showAlertDialog(R.mipmap.icon_close_red, "消息提示", "当前为退款模式，不允许此操作");
                return;
            }
            if (hangBillsCount == 0) {
                showAlertDialog(R.mipmap.icon_close_red, "消息提示", "没有单可以取");
                return;
            }
            HangBillsDialog dialog = new HangBillsDialog(mContext, selectedBean -> {
                String json = selectedBean.getJson();
                this.hangBillsBean = selectedBean;
                String memberJson = selectedBean.getMemberJson();
                // A bill hung without a member gives a null memberBean, and the label then shows
                // only "会员:".
                memberBean = new Gson().fromJson(memberJson, MemberBean.class);
                if (memberBean != null) {
                    tvMember.setText("会员:" + memberBean.getVipno() + "  " + memberBean.getVipname());
                } else {
                    tvMember.setText("会员:");
                }
                // Sale flag "2" restores return mode, and the pay buttons are greyed out to match.
                isReturnFlag = selectedBean.getSaleFlag().equals("2");  // 是否退货模式取决于挂单的退货模式
                if (isReturnFlag) {
                    productListAdapter.setReturnFlag(true);
                    ivWeChatPay.setBackground(UIUtils.getDrawable(R.drawable.shape_b0b0b0_4r_bg));
                    ivAliPay.setBackground(UIUtils.getDrawable(R.drawable.shape_b0b0b0_4r_bg));
                    tvBack.setText("取消退货");
                } else {
                    productListAdapter.setReturnFlag(false);
                    ivWeChatPay.setBackground(UIUtils.getDrawable(R.drawable.shape_41af35_4r_bg));
                    ivAliPay.setBackground(UIUtils.getDrawable(R.drawable.shape_00a0e8_4r_bg));
                    tvBack.setText("退货");
                }
                List<ProductBean> list = new Gson().fromJson(json, new TypeToken<List<ProductBean>>() {}.getType());
                if (productListAdapter != null) {
                    if (llSaleFlowUpload.getVisibility() == View.VISIBLE) {
                        //功能和商品列表的切换
                        llSaleFlowUpload.setVisibility(View.GONE);
                    }
                    if (rvProductList.getVisibility() == View.GONE) {
                        rvProductList.setVisibility(View.VISIBLE);
                        WriteErrorLogUtils.writeErrorLog(getActivity(), null, "rvProductList显示3", "", "");
                    }
                    productListAdapter.setData(list);
                    productListAdapter.setSnflagListMap(snflagListMap);
                    // 滑动到最后一条
                    if (manager3 != null) {
                        // Scrolls to the newest item; an empty restored list gives position -1.
                        manager3.scrollToPosition(list.size() - 1);
                    }
                    // 实收 应收 找零
                    checkBottomPriceCount();
                }
            });
            // Delayed by 100 ms so the label is worked out after the selection callback has filled
            // the cart.
            dialog.setOnDismissListener(dialogInterface -> UIUtils.postDelayed(() -> {
                List<ProductBean> list = productListAdapter.getList();
                if (list == null || list.size() <= 0) {
                    tvHang.setText(hangBillsCount == 0 ? "挂单" : "取单(" + hangBillsCount + ")");
                } else {
                    tvHang.setText("挂单");
                }
            }, 100));
            dialog.show();
        } else {  // 挂单
            // 判断当前挂单是否超过限额
            int count = hangBillsCount;
            // On the smart trade version a bill that was retrieved and is still loaded is not
            // counted against the limit when it is hung again.
            if (isSmartTradeVersion && hangBillsBean != null) {
                count = hangBillsCount - 1;
            }
            // A maximum of 0 means no limit; with a maximum of 5, a count of 5 is refused.
            if (count >= SpHelpUtils.getCashManMaxHangCount() && SpHelpUtils.getCashManMaxHangCount() != 0) {
                String cashManMaxCount = SpHelpUtils.getCashManMaxHangCount() + "";
                String msg = "最大可挂单数量为[" + cashManMaxCount + "]\n挂单总数已满，不允许再挂单";
                showAlertDialog(R.mipmap.icon_close_red, "消息提示", msg);
                return;

            }
            hangBills();
        }
    }

    private void deleteHangBill(HangBillsBean bean, String type) {
        WriteErrorLogUtils.writeErrorLog(null, "删除挂单记录" + new Gson().toJson(bean),
                "操作：" + type + TimeUtils.getCurrentDay(), "");
        // The database delete runs on the IO thread and the result is handled on the main thread;
        // bindUntilEvent drops the result once the fragment is destroyed.
        Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            emitter.onNext(HangBillsDaoHelper.deleteById(bean));
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())//切换到IO线程
                .observeOn(AndroidSchedulers.mainThread())//切换到主线程处理结果
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ByCloudObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean response) {
                        // The count is lowered whenever the call succeeds, whatever boolean the
                        // delete returned.
                        hangBillsCount = hangBillsCount - 1;
                        deleteTopHangs(bean);
                        tvHang.setText(hangBillsCount == 0 ? "挂单" : "取单(" + hangBillsCount + ")");
                        // Only display mode "2" shows the pending-order count in the function bar.
                        if (SpHelpUtils.getDisplayMode().equals("2")) {
                            functionRecyclerView.setPendingOrderUI(hangBillsCount);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                });
    }

    /**
     * Removes every hung record that carries this pay number, one background delete per record;
     * the results are not used.
     */
    private void deleteHangBillV2(String paynoStr) {
        if (HangBillsDaoHelper.queryByPayNo(paynoStr) != null && HangBillsDaoHelper.queryByPayNo(paynoStr).size() > 0) {
            List<HangBillsBean> list1 = HangBillsDaoHelper.queryByPayNo(paynoStr);   // 来删除挂单数据
            WriteErrorLogUtils.writeErrorLog(null, "循环删除挂单数据" + new Gson().toJson(list1), "", "");
            for (HangBillsBean bean : list1) {
                Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
                    emitter.onNext(HangBillsDaoHelper.deleteOne(bean));
                    emitter.onComplete();
                }).subscribeOn(Schedulers.io())//切换到IO线程
                        .observeOn(AndroidSchedulers.mainThread())//切换到主线程处理结果
                        .compose(bindUntilEvent(FragmentEvent.DESTROY))
                        .subscribe(new ByCloudObserver<Boolean>() {
                            @Override
                            public void onFailure(Throwable e) {
                            }

                            @Override
                            public void onSuccess(Boolean response) {
                            }
                        });
            }
        }
    }

    /**
     * 从挂单列表删除
     * @param hangBillsBean
     */
    private void deleteTopHangs(HangBillsBean hangBillsBean) {
        if (isSmartTradeVersion) {
            List<HangBillsBean> list = hangBillsAdapter.getList();
            if (list != null && list.size() > 0) {
                for (HangBillsBean bean : list) {
                    // Only the first entry with a matching bill id is removed; the break ends the
                    // loop before the list is walked again after the removal.
                    if (bean.getBillId().equals(hangBillsBean.getBillId())) {
                        list.remove(bean);
                        break;
                    }
                }
                hangBillsAdapter.notifyDataSetChanged();
            }
        }
        // Cleared on every version, so a later hang counts the full hangBillsCount against the
        // limit.
        this.hangBillsBean = null;
    }
}

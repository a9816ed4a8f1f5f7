package com.jalrevo.cloudsalebos.fragment;

import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.activity.PromotionPlanActivity;
import com.jalrevo.cloudsalebos.adapter.MainProductListAdapter;
import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.base.BaseFragment;
import com.jalrevo.cloudsalebos.bean.MemberBean;
import com.jalrevo.cloudsalebos.dialog.AppendNoteDialog;
import com.jalrevo.cloudsalebos.dialog.UserEmpowerDialog;
import com.jalrevo.cloudsalebos.entity.ProductBean;
import com.jalrevo.cloudsalebos.entity.PromotionBean;
import com.jalrevo.cloudsalebos.entity.PromotionDetailBean;
import com.jalrevo.cloudsalebos.entity.PromotionStoreBean;
import com.jalrevo.cloudsalebos.utils.CashFlagUtils;
import com.jalrevo.cloudsalebos.utils.FullReduceMoneyUtils;
import com.jalrevo.cloudsalebos.utils.FullSendProductUtils;
import com.jalrevo.cloudsalebos.utils.FullXChooseXUtils;
import com.jalrevo.cloudsalebos.utils.LogUtils;
import com.jalrevo.cloudsalebos.utils.SharedPreferencesUtils;
import com.jalrevo.cloudsalebos.utils.SpHelpUtils;
import com.jalrevo.cloudsalebos.utils.ToolsUtils;
import com.jalrevo.cloudsalebos.utils.UIUtils;
import com.jalrevo.cloudsalebos.utils.WriteErrorLogUtils;
import java.util.ArrayList;
import java.util.List;

public class ReceiveMoneyFragment extends BaseFragment {

    TextView tvBack;

    LinearLayout ivWeChatPay;

    LinearLayout ivAliPay;

    TextView tvClerk;

    TextView tvWholeDiscount;

        private PopupWindow returnPop;

        private PopupWindow discountPop;

        private View discountView;

    private View view;

       private PopupWindow popupWindow_more;

    private View moreView;

    private MemberBean memberBean;

    private MainProductListAdapter productListAdapter;

    private List<PromotionDetailBean> promotionDetailList =new ArrayList<>();
    private List<PromotionBean> promotionMasterList =new ArrayList<>();
    private List<PromotionStoreBean> promotionStoreList;

    private boolean isReturnFlag = false;


    /**
     * Return mode is blocked offline. Entering it greys out both quick-pay buttons and relabels
     * the back button so the next press cancels.
     */
    private void setReturnProductSetting() {
        if (!SpHelpUtils.getNetWorkStatus()) {
            showAlertDialog(R.mipmap.icon_close_red,"消息提示","断网模式下不允许操作");
            return;
        }

        isReturnFlag = true;
        productListAdapter.setReturnFlag(true);
        if (returnPop != null) {
            returnPop.dismiss();
        }

        ivWeChatPay.setBackground(UIUtils.getDrawable(R.drawable.shape_b0b0b0_4r_bg));
        ivAliPay.setBackground(UIUtils.getDrawable(R.drawable.shape_b0b0b0_4r_bg));
        tvBack.setText("取消退货");
    }


    /**
     * The popup and its view are created once and reused. The listeners are set again on every
     * call so they act on the current productBean.
     */
    private void clickMoreOper(final TextView textView, final ProductBean productBean) {
        int pop_width = textView.getWidth();
        int pop_height = textView.getHeight() * 2;
        LogUtils.e("宽度是--->>>" + pop_width);
        int[] location = new int[2];
        textView.getLocationOnScreen(location);
        if (popupWindow_more == null) {
            moreView = View.inflate(mContext, R.layout.pop_more_product, null);

            // The doubled view height is converted with dp2px before it is used as the popup
            // height.
            popupWindow_more = new PopupWindow(moreView, pop_width, ToolsUtils.dp2px(mContext, pop_height));
            popupWindow_more.setBackgroundDrawable(new ColorDrawable(0x00ffffff));
            popupWindow_more.setOutsideTouchable(true);
            popupWindow_more.setFocusable(true);
        }else {
            moreView= popupWindow_more.getContentView();
        }

        moreView.findViewById(R.id.tv_memo).setOnClickListener(v -> {
            AppendNoteDialog appendNoteDialog = new AppendNoteDialog(mContext, productBean.getRemark(), content -> {
                int pos =productListAdapter.getList().indexOf(productBean);
                productListAdapter.getList().get(pos).setRemark(content);
            });
            appendNoteDialog.show();
            popupWindow_more.dismiss();
        });

        moreView.findViewById(R.id.tv_taste).setOnClickListener(v -> {
            changeTasteByMemoFlag(productBean);
            popupWindow_more.dismiss();
        });
        int p=UIUtils.getDimens(R.dimen.y66);

        // With NO_GRAVITY the x/y values are screen coordinates. The popup is raised by the y66
        // dimension above the anchor's top.
        popupWindow_more.showAtLocation(textView, Gravity.NO_GRAVITY, location[0], location[1] - p);
    }


    /**
     * This button toggles. "折扣" opens the discount popup; any other label leaves return mode and
     * restores the pay button colors. The empty-cart check only applies when the list is non-null.
     */
    private void clickWholeDiscountBack() {
        List<ProductBean> productBeanList = productListAdapter.getList();
        String text = tvWholeDiscount.getText().toString().trim();
        if (productBeanList != null && productBeanList.size()<=0) {
            showAlertDialog(R.mipmap.icon_close_red,"消息提示","购物车没有商品不允许"+text);
            return;
        }
        if ("折扣".equals(text)) {
            int pop_width = tvWholeDiscount.getWidth();
            int pop_height = tvWholeDiscount.getHeight() * 2;
            LogUtils.e("宽度是--->>>" + pop_width);
            int[] location = new int[2];
            tvWholeDiscount.getLocationOnScreen(location);
            if (discountPop == null) {
                discountView = View.inflate(mContext, R.layout.pop_whole_discount, null);

                discountPop = new PopupWindow(discountView, pop_width, ToolsUtils.dp2px(mContext, pop_height));
                discountPop.setBackgroundDrawable(new ColorDrawable(0x00ffffff));
                discountPop.setOutsideTouchable(true);
                discountPop.setFocusable(true);
            }else {
                discountView= discountPop.getContentView();
            }

            discountView.findViewById(R.id.tv_return_discount_price).setOnClickListener(v -> {
                if (!CashFlagUtils.getAllZk()) {
                    // Without the price-discount right, a user authorization (code 131) is
                    // required first, and the discount only runs if it is confirmed.
                    UserEmpowerDialog userEmpowerDialog = new UserEmpowerDialog((BaseActivity) getActivity(), 131, isSure -> {
                        if (isSure) {
                            clickWholeDiscountPrice();
                        }
                    });
                    userEmpowerDialog.show();
                } else {
                    clickWholeDiscountPrice();
                }

            });
            discountView.findViewById(R.id.tv_whole_discount).setOnClickListener(v -> {
                if (!CashFlagUtils.getCashWholeDiscountFlag()) {

                    UserEmpowerDialog userEmpowerDialog = new UserEmpowerDialog(mContext, 2, isSure -> {
                        if (isSure) {
                            clickWholeDiscount();
                        }
                    });
                    // The popup is dismissed before the authorization dialog (code 2) is shown.
                    discountPop.dismiss();

                    userEmpowerDialog.show();
                } else {
                    discountPop.dismiss();
                    clickWholeDiscount();
                }

            });
            int p=UIUtils.getDimens(R.dimen.y66);

            // tvBack is only the anchor here; the position comes from tvWholeDiscount's screen
            // location.
            discountPop.showAtLocation(tvBack, Gravity.NO_GRAVITY, location[0], location[1] - p);
        } else {
            productListAdapter.setReturnFlag(false);
            ivWeChatPay.setBackground(UIUtils.getDrawable(R.drawable.shape_41af35_4r_bg));
            ivAliPay.setBackground(UIUtils.getDrawable(R.drawable.shape_00a0e8_4r_bg));
            tvBack.setText("退货");
            isReturnFlag = false;
        }
    }


    private void setWholeDiscountSetting() {
        if (!SpHelpUtils.getNetWorkStatus()) {
            showAlertDialog(R.mipmap.icon_close_red,"消息提示","断网模式下不允许操作");
            return;
        }

        isReturnFlag = true;
        productListAdapter.setReturnFlag(true);
        returnPop.dismiss();
        ivWeChatPay.setBackground(UIUtils.getDrawable(R.drawable.shape_b0b0b0_4r_bg));
        ivAliPay.setBackground(UIUtils.getDrawable(R.drawable.shape_b0b0b0_4r_bg));
        tvBack.setText("取消退货");
    }





    /**
     * Checks run in order: empty cart, member required, clerk required, practice mode. The first
     * failure stops the payment.
     */
    private void clickWeChatPay(int type,String settleFlag,String paycode) {

        if (productListAdapter.getList() == null || productListAdapter.getList().size() == 0) {
            showAlertDialog(R.mipmap.icon_close_red,"消息提示","请选择商品");
            return;
        }
        if (!canSettle()) {
            showAlertDialog(R.mipmap.icon_close_red,"消息提示","请输入会员");
            return;
        }

        String mustInputClerk = (String) SharedPreferencesUtils.get("MustInputSalerName", "");
        // When a clerk is mandatory, a label of 4 or fewer characters counts as no clerk chosen
        // and opens clerk selection instead of paying.
        if (mustInputClerk.equals("1") && tvClerk.getText().toString().trim().length() <= 4) {
            clickSelectClerk();
            return;
        }

        //微信支付时，练习收银模式不支持
        if (SpHelpUtils.getPracticeFlag()) {
            showAlertDialog(R.mipmap.icon_close_red,"消息提示","练习收银模式，只能用现金支付");
            return;
        }
        showPayDialog(type,settleFlag,paycode);
    }

    private void showPayDialog(int type,String settleFlag,String paycode) {
        if (productListAdapter.getList() == null || productListAdapter.getList().size() == 0) {
            showAlertDialog(R.mipmap.icon_close_red,"消息提示","请选择商品");
            return;
        }

        Log.e("快捷支付","showPayDialog");
        List<ProductBean> currentProductBeanList = productListAdapter.getList();
        for (ProductBean productBean : currentProductBeanList) {
            productBean.setCanFlag(true);
        }

        // Works on a fastjson round-trip copy so the promotion calculation builds its result from
        // new objects rather than the adapter's items. canFlag is set just above so the copies
        // carry it.
        List<ProductBean> currentProductList = JSON.parseArray(JSON.toJSONString(currentProductBeanList),ProductBean.class);
        // The promotion lists are passed as fresh ArrayLists, so the utility cannot add to or
        // remove from this fragment's lists.
        List<ProductBean> fullSendProductList = FullSendProductUtils.getFullSendProductPromotion(currentProductList, new ArrayList<>(promotionMasterList),new ArrayList<>(promotionDetailList), memberBean, currentProductList, promotionStoreList);
        // With full-send gifts the user picks them in PromotionPlanActivity (request code 1212).
        // Otherwise payment goes on directly with no promotion lists.
        if (fullSendProductList!=null && fullSendProductList.size()>0) {
            PromotionPlanActivity.startActivity(mContext, fullSendProductList, 2, type,settleFlag,paycode,1212);
        } else {
            Log.e("快捷支付","没有促销计划");
            handlerAliWxPay(null, null, null, type,settleFlag,paycode);
        }

    }

    private void handlerAliWxPay(List<ProductBean> fullSendProductList, List<ProductBean> fullReduceMoneyList, List<ProductBean> fullXChooseXList, int aliOrWxPay,String settleFlag,String payCode) {
        LogUtils.e("当前选择的支付类型是 = " + aliOrWxPay);

        // amount is taken before the full-send items are appended below, so those items are not
        // counted twice in the price.
        List<ProductBean> reducePromotionList = FullReduceMoneyUtils.getReducePromotionListV2(fullReduceMoneyList, new ArrayList<>(productListAdapter.getList()));
        double amount = FullReduceMoneyUtils.getProductListPrice(fullSendProductList, reducePromotionList,fullXChooseXList);

        if (fullSendProductList != null && fullSendProductList.size() > 0) {
            reducePromotionList.addAll(fullSendProductList);
        }
        List<ProductBean> reducePromotionList2;
        if (fullXChooseXList != null && fullXChooseXList.size() > 0) {
            reducePromotionList2 = FullXChooseXUtils.getReducePromotionList(fullXChooseXList,reducePromotionList);
        } else {
            reducePromotionList2 = reducePromotionList;
        }

        // 商品库存不足时的提示方式
        String productRepertoryTipsType = SpHelpUtils.getProductRepertoryTipsType();
        // Tip type "1" pays without a stock check. "2" and every other value query stock first,
        // passing "2" or "3" as the mode.
        if ("1".equals(productRepertoryTipsType)) {
            Log.e("快捷支付","ReceiveMoneyFragment-允许销售，不提示");
            WriteErrorLogUtils.writeErrorLog(null,"","","ReceiveMoneyFragment-1:"+amount);
            disposePay(aliOrWxPay, settleFlag,reducePromotionList2, amount,payCode);
        } else if ("2".equals(productRepertoryTipsType)) {
            mContext.showCustomDialog("查询库存中...");
            searchRepertoryLeak(getNeedSearchRepertoryList(fullSendProductList), "2",
                    fullSendProductList, fullReduceMoneyList, fullXChooseXList, aliOrWxPay, reducePromotionList2, amount,payCode,settleFlag,"2");
        } else {
            mContext.showCustomDialog("查询库存中...");
            searchRepertoryLeak(getNeedSearchRepertoryList(fullSendProductList), "3",
                    fullSendProductList, fullReduceMoneyList, fullXChooseXList, aliOrWxPay, reducePromotionList2, amount,payCode,settleFlag,"2");
        }
    }






    /**
     * Merges cart lines into one entry per product for the stock query. It works on the clone()
     * results, so the hasDispose marks and summed quantities are written to those entries. Empty
     * input gives an empty list. Result order follows each product's first appearance.
     */
    private List<ProductBean> getRepertoryList(List<ProductBean> productListList) {
        List<ProductBean> resultList = new ArrayList<>();
        List<ProductBean> list2 = new ArrayList<>();
        for (ProductBean productBean : productListList) {
            new ProductBean();
            list2.add((ProductBean) productBean.clone());
        }
        ProductBean productBean;
        ProductBean productBean2;
        double num;
        // 按条码（无条码时按商品id）合并数量
        for (int i = 0; i < list2.size(); i++) {
            productBean = list2.get(i);
            if (!productBean.getHasDispose()) {
                num = productBean.getQty();
                for (int j = i + 1; j < list2.size(); j++) {
                    productBean2 = list2.get(j);
                    // The key is chosen from the outer entry: its cscode when non-empty, otherwise
                    // productid. An entry with a cscode is never merged by productid.
                    if (!TextUtils.isEmpty(productBean.getCscode())) {
                        if (productBean.getCscode().equals(productBean2.getCscode())) {
                            num = num + productBean2.getQty();
                            productBean2.setHasDispose(true);
                        }
                    } else {
                        if (productBean.getProductid().equals(productBean2.getProductid())) {
                            num = num + productBean2.getQty();
                            productBean2.setHasDispose(true);
                        }
                    }

                }
                productBean.setQty(num);
                resultList.add(productBean);
            }
        }
        return resultList;
    }


}

package com.jalrevo.cloudsalebos.fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.adapter.MainProductListAdapter;
import com.jalrevo.cloudsalebos.adapter.ReceiveBtnAdapter;
import com.jalrevo.cloudsalebos.adapter.ReceiveBtnAdapter2;
import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.base.BaseFragment;
import com.jalrevo.cloudsalebos.dialog.ReturnByWholeBillDialog;
import com.jalrevo.cloudsalebos.dialog.UserEmpowerDialog;
import com.jalrevo.cloudsalebos.entity.ProductBean;
import com.jalrevo.cloudsalebos.utils.CashFlagUtils;
import com.jalrevo.cloudsalebos.utils.FaceSwipingUtil;
import com.jalrevo.cloudsalebos.utils.LogUtils;
import com.jalrevo.cloudsalebos.utils.SpHelpUtils;
import com.jalrevo.cloudsalebos.utils.TimeUtils;
import com.jalrevo.cloudsalebos.utils.ToolsUtils;
import com.jalrevo.cloudsalebos.utils.UIUtils;
import com.jalrevo.cloudsalebos.utils.WriteErrorLogUtils;
import com.jalrevo.cloudsalebos.view.MoreCommonWindow;
import com.jalrevo.cloudsalebos.view.ReceiveMoneyBtnRecycleView;
import java.util.List;

public class ReceiveMoneyFragment extends BaseFragment {

    ReceiveMoneyBtnRecycleView functionRecyclerView;//功能按钮列表
    LinearLayout ll_rightFeature;

    TextView tvBack;
    View view_line;
    RelativeLayout llRootCheckBottom;//根布局
    LinearLayout ivWeChatPay;
    LinearLayout ivAliPay;

    private MainProductListAdapter productListAdapter;

    /**
     * Builds the function button list; every button click comes back as its display name and is
     * routed on that text.
     */
    private void initFunctionRecyclerView() {
        LogUtils.d("ll_rightFeature.getHeight()"+ll_rightFeature.getHeight());
        functionRecyclerView.initView(mContext, new ReceiveBtnAdapter.Onclick() {
            @Override
            public void onClickitem(String btnName) {

                // Matched with contains() and before the switch, so any button name holding this
                // text lands here; the switch then finds no case for it and falls to default.
                if (btnName.contains("挂单取单")) {
                    if (SpHelpUtils.getPracticeFlag()) {
                        ReceiveMoneyFragment.this.showAlertDialog(R.mipmap.icon_close_red, "消息提示", "练习模式下不允许操作");
                        return;
                    }

                    // System managers and cashiers holding the hang-bill right skip the grant
                    // dialog; the hang-bill count refreshes only after the action runs.
                    if (!ToolsUtils.isSysMan() && !CashFlagUtils.getCashGdOrder()) {
                        new UserEmpowerDialog(mContext, 89, isok -> {
                            if (isok) {
                                ReceiveMoneyFragment.this.clickHangBill();
                                getHangBillsCount();
                            }
                        }).show();
                    } else {
                        clickHangBill();
                        getHangBillsCount();
                    }
                }

                switch (btnName) {

                    // Clearing the cart uses the same right as deleting a scanned row; without it
                    // a grant dialog decides.
                    case "清空":
                        if (!CashFlagUtils.getCashDeleteScanProductFlag()) {
                            new UserEmpowerDialog(mContext, 18, isok -> {
                                if (isok) {
                                    clearProduct();
                                }
                            }).show();
                        } else {
                            clearProduct();
                        }
                        break;
                    case "营业员":
                        clickSelectClerk();
                        break;

                    case "整单打折":
                        if (!isexistPro()) {
                            return;
                        }
                        // While in return-by-product mode, whole-bill discount is refused even
                        // with rows in the cart.
                        if (isReturnFlag) {
                            ReceiveMoneyFragment.this.showAlertDialog(R.mipmap.icon_close_red, "消息提示", "退货不允许操作");
                            return;
                        }

                        // Only a non-null empty list stops here; a null list passes on to the
                        // discount step.
                        List<ProductBean> list = productListAdapter.getList();
                        if (list == null || list.size() > 0) {
                        } else {
                            ReceiveMoneyFragment.this.showAlertDialog(R.mipmap.icon_close_red, "消息提示", "购物车没有商品不允许折扣");
                            return;
                        }
                        if (!CashFlagUtils.getCashWholeDiscountFlag()) {
                            new UserEmpowerDialog(mContext, 2, isok -> {
                                if (isok) {
                                    clickWholeDiscount();
                                }
                            }).show();
                        } else {
                            clickWholeDiscount();
                        }
                        break;
                    case "改价打折":
                        if (!isexistPro()) {
                            return;
                        }
                        // Captured before the grant dialog opens, so the callback changes this row
                        // even if the selection moves meanwhile.
                        ProductBean bean = getSelectPro();
                        // Gift rows are rejected first, then rows with changepriceflag 0, then
                        // promotion rows; each shows its own message and stops.
                        if (bean.getPresented() == true) {
                            ReceiveMoneyFragment.this.showAlertDialog(R.mipmap.icon_close_red, "消息提示", "赠送商品不允许改价/打折");
                            return;
                        }

                        if (bean.getChangepriceflag() == 0) {
                            ReceiveMoneyFragment.this.showAlertDialog(R.mipmap.icon_close_red, "消息提示", "该商品不支持改价/打折");
                            return;
                        }
                        if (bean.getPromotion() == true) {
                            ReceiveMoneyFragment.this.showAlertDialog(R.mipmap.icon_close_red, "消息提示", "促销商品不支持改价/打折");
                            return;
                        }

                        if (!CashFlagUtils.getCashUpdateChangePriceFlag()) {
                            new UserEmpowerDialog(mContext, 1, isok -> {
                                if (isok) {
                                    productListAdapter.setDiscountUpdatePrice(bean, productListAdapter.getHolder());
                                }
                            }).show();
                        } else {
                            productListAdapter.setDiscountUpdatePrice(bean, productListAdapter.getHolder());
                        }
                        break;
                    case "修改数量":
                        if (!isexistPro()) {
                            return;
                        }
                        if (!SpHelpUtils.scaleProductCanUpdateCount(getSelectPro())) {
                            new UserEmpowerDialog(mContext, 106, isok -> {
                                if (isok) {
                                    // getSelectPro() is read again when the grant comes back, so
                                    // the row selected at that moment is the one changed.
                                    productListAdapter.setModifyCount(getSelectPro(), productListAdapter.getHolder());
                                }
                            }).show();
                        } else {
                            productListAdapter.setModifyCount(getSelectPro(), productListAdapter.getHolder());
                        }
                        break;
                    case "删除行":
                        if (!isexistPro()) {
                            return;
                        }
                        if (!CashFlagUtils.getCashDeleteScanProductFlag()) {
                            new UserEmpowerDialog(mContext, 18, isok -> {
                                if (isok) {
                                    // Position and product are both read when the grant comes
                                    // back, not when the button was pressed.
                                    productListAdapter.setDeleteProduct(getSelectPosition(), getSelectPro());
                                }
                            }).show();
                        } else {
                            productListAdapter.setDeleteProduct(getSelectPosition(), getSelectPro());
                        }
                        break;
                    case "会员消费":
                        if (SpHelpUtils.getPracticeFlag()) {
                            ReceiveMoneyFragment.this.showAlertDialog(R.mipmap.icon_close_red, "消息提示", "练习收银模式，只能用现金支付");
                            return;
                        }

                        // Member checkout is refused offline and in practice mode, where only cash
                        // is allowed.
                        if (!SpHelpUtils.getNetWorkStatus()) {
                            ReceiveMoneyFragment.this.showAlertDialog(R.mipmap.icon_close_red, "消息提示", "断网模式下不允许操作");
                            return;
                        }
                        // A log line is written before the member screen opens.
                        WriteErrorLogUtils.writeErrorLog(mContext, null, "点击了首页的会员按钮", ":", TimeUtils.getCurrentDay());
                        clickMember();
                        break;
                    case "赠送":
                        if (!isexistPro()) {
                            return;
                        }
                        productListAdapter.clickSend(getSelectPro(), productListAdapter.getHolder());
                        break;
                    case "退货":
                        if (SpHelpUtils.getPracticeFlag()) {
                            ReceiveMoneyFragment.this.showAlertDialog(R.mipmap.icon_close_red, "消息提示", "练习模式下不允许操作");
                            return;
                        }
                        // Return by product may only start on an empty cart; a null list counts as
                        // empty.
                        if (productListAdapter.getList() != null && productListAdapter.getList().size() > 0) {
                            ReceiveMoneyFragment.this.showAlertDialog(R.mipmap.icon_close_red, "消息提示", "购物车有商品不允许退货");
                            return;
                        }

                        if (!CashFlagUtils.getCashReturnByProductFlag()) {
                            new UserEmpowerDialog(mContext, 8, isok -> {
                                if (isok) {
                                    setReturnProductSetting();
                                }
                            }).show();
                        } else {
                            setReturnProductSetting();
                        }
                        // Runs right after the dialog is created, not inside its callback, so the
                        // UI takes whatever isReturnFlag holds at this moment.
                        functionRecyclerView.setReturnUI(isReturnFlag);
                        break;
                    case "取消退货":
                        // Leaving return mode also needs an empty cart, so no row priced as a
                        // return stays behind.
                        if (productListAdapter.getList() != null && productListAdapter.getList().size() > 0) {
                            ReceiveMoneyFragment.this.showAlertDialog(R.mipmap.icon_close_red, "消息提示", "购物车有商品不允许取消退货");
                            return;
                        }
                        // The adapter flag, the WeChat and Alipay button backgrounds, the back
                        // label and isReturnFlag are all reset together so the list and the
                        // buttons agree.
                        productListAdapter.setReturnFlag(false);
                        ivWeChatPay.setBackground(UIUtils.getDrawable(R.drawable.shape_41af35_4r_bg));
                        ivAliPay.setBackground(UIUtils.getDrawable(R.drawable.shape_00a0e8_4r_bg));
                        tvBack.setText("退货");
                        isReturnFlag = false;
                        functionRecyclerView.setReturnUI(isReturnFlag);
                        break;

                    case "更多":
                        MoreCommon();
                        break;
                    default:
                        break;
                }
            }

        });
        functionRecyclerView.setData();
    }

    private void MoreCommon() {
        // The popup is four times as wide as the function button list.
        int moreWidth =  functionRecyclerView.getWidth() * 4;

        int moreHeight = llRootCheckBottom.getHeight();
        MoreCommonWindow moreCommonWindow = new MoreCommonWindow(mContext, moreWidth, functionRecyclerView, new ReceiveBtnAdapter2.Onclick() {
            @Override
            public void onClickitem(String btnName) {

                switch (btnName) {
                    case "按单退货":
                        if (SpHelpUtils.getPracticeFlag()) {
                            ReceiveMoneyFragment.this.showAlertDialog(R.mipmap.icon_close_red, "消息提示", "练习模式下不允许操作");
                            return;
                        }
                        if (productListAdapter.getList() != null && productListAdapter.getList().size() > 0) {
                            ReceiveMoneyFragment.this.showAlertDialog(R.mipmap.icon_close_red, "消息提示", "购物车有商品不允许退货");
                            return;
                        }
                        // Return by whole bill follows the same rules as return by product: not in
                        // practice mode and only on an empty cart.
                        if (!CashFlagUtils.getCashReturnByWholeFlag()) {
                            new UserEmpowerDialog(mContext, 7, isok -> {
                                if (isok) {
                                    ReturnByWholeBillDialog returnByWholeBillDialog = new ReturnByWholeBillDialog(mContext);
                                    returnByWholeBillDialog.show();
                                }
                            }).show();
                        } else {
                            ReturnByWholeBillDialog returnByWholeBillDialog = new ReturnByWholeBillDialog(mContext);
                            returnByWholeBillDialog.show();
                        }
                        break;
                    case "整单折让":
                        if (!isexistPro()) {
                            return;
                        }
                        if (isReturnFlag) {
                            ReceiveMoneyFragment.this.showAlertDialog(R.mipmap.icon_close_red, "消息提示", "退货不允许操作");
                            return;
                        }

                        // Same rule as whole-bill discount: only a non-null empty list is
                        // rejected.
                        List<ProductBean> list = productListAdapter.getList();
                        if (list == null || list.size() > 0) {
                        } else {
                            ReceiveMoneyFragment.this.showAlertDialog(R.mipmap.icon_close_red, "消息提示", "购物车没有商品不允许整单折让");
                            return;
                        }
                        // Without the whole-bill allowance right, a grant dialog is shown and the
                        // allowance runs only if it returns true.
                        if (!CashFlagUtils.getAllZk()) {
                            new UserEmpowerDialog((BaseActivity) getActivity(), 131, isok -> {
                                if (isok) {
                                    clickWholeDiscountPrice();
                                }
                            }).show();
                        } else {
                            clickWholeDiscountPrice();
                        }
                        break;

                }
            }

        });
        // The popup is shown against view_line, the button list and the root layout.
        moreCommonWindow.show(view_line, functionRecyclerView, llRootCheckBottom);
        moreCommonWindow.setOnFinishListener((finish, str) -> {

        });
    }

    /**
     * 获取选择的商品
     */
    private ProductBean getSelectPro() {
        // Returns the last selected row in the list, or null when the list is null, empty or has
        // no selected row.
        ProductBean producgBean = null;
        List<ProductBean> list = productListAdapter.getList();
        if (list != null && list.size() > 0) {
            for (ProductBean bean : list) {
                if (bean.getSelected()) {
                    producgBean = bean;
                }
            }
        }
        return producgBean;
    }

    /**
     * 判断是否存在商品
     */
    private boolean isexistPro() {
        // Shows the prompt itself, so callers only need to return on false.
        if (productListAdapter == null || productListAdapter.getList() == null || productListAdapter.getList().size() <= 0) {
            showAlertDialog(R.mipmap.icon_close_red, "消息提示", "请先选择商品");
            return false;
        } else {
            return true;
        }
    }

    /**
     * 获取选择的商品位置
     */
    private int getSelectPosition() {
        // Returns the index of the last selected row; 0 when nothing is selected or the list is
        // empty, which is the same value as a selected first row.
        int position = 0;
        List<ProductBean> list = productListAdapter.getList();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getSelected()) {
                    position = i;
                }
            }
        }
        return position;
    }

    private boolean isDqFragment;

    public void onisDqFragment(boolean isDqFragment) {
        this.isDqFragment = isDqFragment;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only a visible, attached fragment counts as the current one and takes the focus back;
        // every other case clears the flag.
        if (hidden == false && isAdded()) {
            isDqFragment = true;
            setFocus();
        } else {
            isDqFragment = false;
        }
    }

    private void resetExecutePromotion() {
    }

    private void resetPeel() {
    }

    public void attachFaceSwiping(FaceSwipingUtil faceSwipingUtil) {
    }

    /**
     * True while in return-by-product mode; read by the discount buttons and passed to
     * setReturnUI.
     */
    private boolean isReturnFlag = false;//按商品退货标记

}

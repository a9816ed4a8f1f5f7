package com.jalrevo.cloudsalebos.fragment;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import cn.smart.yoyolib.libs.bean.response.GetVersionReply;
import com.jalrevo.cloudsalebos.activity.SettlementActivity;
import com.jalrevo.cloudsalebos.adapter.MainProductListAdapter;
import com.jalrevo.cloudsalebos.aiyoyo.AIProductAdapter;
import com.jalrevo.cloudsalebos.application.BYCMApplication;
import com.jalrevo.cloudsalebos.base.BaseFragment;
import com.jalrevo.cloudsalebos.bean.LesPayGoodsDetailBean;
import com.jalrevo.cloudsalebos.bean.MemberBean;
import com.jalrevo.cloudsalebos.bean.NotCareResultBean;
import com.jalrevo.cloudsalebos.bean.SettleBtoBean;
import com.jalrevo.cloudsalebos.db.ProductDaoHelper;
import com.jalrevo.cloudsalebos.dialog.LesPayDialog;
import com.jalrevo.cloudsalebos.dialog.MemberSelectMoreDialog;
import com.jalrevo.cloudsalebos.dialog.SelectMemberDialog;
import com.jalrevo.cloudsalebos.dialog.UserEmpowerDialog;
import com.jalrevo.cloudsalebos.entity.HangBillsBean;
import com.jalrevo.cloudsalebos.entity.MemberTypeBean;
import com.jalrevo.cloudsalebos.entity.ProductBean;
import com.jalrevo.cloudsalebos.entity.PromotionBean;
import com.jalrevo.cloudsalebos.entity.PromotionDetailBean;
import com.jalrevo.cloudsalebos.entity.PromotionStoreBean;
import com.jalrevo.cloudsalebos.entity.StoreBean;
import com.jalrevo.cloudsalebos.entity.SysUserBean;
import com.jalrevo.cloudsalebos.rx.ByCloudObserver;
import com.jalrevo.cloudsalebos.rx.RetrofitFactory;
import com.jalrevo.cloudsalebos.utils.BillUtils;
import com.jalrevo.cloudsalebos.utils.CashFlagUtils;
import com.jalrevo.cloudsalebos.utils.CreateSaleFolwUtils;
import com.jalrevo.cloudsalebos.utils.LogUtils;
import com.jalrevo.cloudsalebos.utils.SharedPreferencesUtils;
import com.jalrevo.cloudsalebos.utils.StringUtils;
import com.jalrevo.cloudsalebos.utils.ToastUtils;
import com.jalrevo.cloudsalebos.utils.ToolsUtils;
import com.jalrevo.cloudsalebos.utils.WriteErrorLogUtils;
import com.jalrevo.cloudsalebos.utils.WriteLogUtils;
import com.jalrevo.cloudsalebos.view.RBCallbkRecyclerView;
import com.jalrevo.cloudsalebos.zxing.MipcaActivityCapture;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.List;

public class ReceiveMoneyFragment extends BaseFragment {

    RecyclerView rvHangBills;
    RBCallbkRecyclerView rvProduct;

    RecyclerView rvTopCategory;
    RecyclerView rvBottomCategory;

    LinearLayout ll_AILayout;
    Button bt_aijz_mode;
    TextView tv_aijz_mode;

    RBCallbkRecyclerView rv_AiProduct;
    TextView tv_aiInfo;
    TextView tv_tipText;

    private SysUserBean clerkBean;// 营业员
    private MemberBean memberBean;// 会员
    private AIProductAdapter aiProductAdapter;// 产品列表
    private MainProductListAdapter productListAdapter;// 产品列表
    private List<StoreBean> storeList;
    private HangBillsBean hangBillsBean;
    private String tableno;
    private List<MemberTypeBean> memberTypeList;

    private List<PromotionStoreBean> promotionStoreList;
    private List<PromotionDetailBean> promotionDetailList = new ArrayList<>();
    private List<PromotionBean> promotionMasterList = new ArrayList<>();
    private boolean isReturnFlag=false;

    private MemberSelectMoreDialog memberSelectMoreDialog;

    private SelectMemberDialog selectMemberDialog;
    private boolean isStartAi;// 是否启动ai
    private boolean isStartAiJz;

    /**
     * Keys not listed below are ignored.
     */
    public void executeKeyCode(int keyCode) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_F4:
                clickSelectClerk();
                break;

            case KeyEvent.KEYCODE_F9:
                clickBack();
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT://挂单
                // Hanging a bill needs system-manager rights or the cash permission. Otherwise an
                // authorization dialog (89) must return true before the bill is hung.
                if (ToolsUtils.isSysMan() || CashFlagUtils.getCashGdOrder()) {
                    clickHangBill();
                } else {
                    new UserEmpowerDialog(mContext, 89, isOK -> {
                        if (isOK) {
                            clickHangBill();
                        }
                    }).show();
                }
                break;
            case KeyEvent.KEYCODE_NUMPAD_ENTER:
            case KeyEvent.KEYCODE_ENTER:
                setEnterKey();
                break;

            case KeyEvent.KEYCODE_F12:
                clickMember();
                break;
        }
    }


    private boolean aLiPay;
    private double cAmt;
    private List<ProductBean> cProductList;
    private int suMiScanPayType;

    private List<LesPayGoodsDetailBean> lesPayGoodsDetailList;

    // 隐藏键盘
    protected void hideInput() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = mContext.getWindow().peekDecorView();// 一个Window的顶级布局view
        // peekDecorView returns null before the window's decor exists, and then there is no token
        // to hide the keyboard with.
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);// 隐藏输入法
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setFocus();
    }

    public void setFocus() {
        if (etSearch != null) {
            // requestFocus does nothing while the view is not focusable. The second call after
            // enabling focus in touch mode makes sure the search box gets focus.
            etSearch.requestFocus();
            etSearch.setFocusable(true);
            etSearch.setFocusableInTouchMode(true);
            etSearch.requestFocus();
        }
    }

    EditText etSearch;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void showScanResult(String scanResult) {
        // The scanned code is passed on with the pay type stored in suMiScanPayType.
        showPayDialog(suMiScanPayType, "", scanResult);
        WriteLogUtils.getInstance().get().append("suMiScanPayType:" + scanResult).append("\n");
    }


    /**
     * RFID复合引索接收卡号
     *
     * @param nfcReadCardId
     */
    public void setNfcReadCardId(String nfcReadCardId) {
        // The single-member dialog takes the card id first. If neither dialog is showing, the id
        // is dropped.
        if (selectMemberDialog != null && selectMemberDialog.isShowing()) {
            selectMemberDialog.setNfcReadCardId(nfcReadCardId);
        } else if (memberSelectMoreDialog != null && memberSelectMoreDialog.isShowing()) {
            memberSelectMoreDialog.setNfcReadCardId(nfcReadCardId);
        }
    }

    /**
     * 顺米扫码支付
     *
     * @param isAliPay
     */
    private void scanPayCode(boolean isAliPay) {
        this.aLiPay = isAliPay;
        Intent intent = new Intent(getActivity(), MipcaActivityCapture.class);
        // Started on the activity with request code 0, so the scan result goes to the activity's
        // onActivityResult, not to this fragment.
        getActivity().startActivityForResult(intent, 0);
    }


    /**
     * 顺米支付
     *
     * @param code
     */
    public void showScanPayDialog(String code) {
        String payBillno = BYCMApplication.getInstance().getPayBillno();// 支付订单号
        // aLiPay is set by scanPayCode before the scanner starts, so it maps to pay type 2 when
        // true and 1 when false.
        int payType = aLiPay ? 2 : 1;
        LogUtils.e("扫条码支付");
        // Relies on lesPayGoodsDetailList, cAmt and cProductList being set before the code
        // arrives. The same payBillno is passed to the dialog and to yeahKaPayResult.
        new LesPayDialog(mContext, lesPayGoodsDetailList, cAmt, payBillno, getPayId(payType), true, code, (trade, success, flag, error, returnPayParamVOBean) -> {
            WriteErrorLogUtils.writeErrorLog(null, "","","yeahKaPayResult2");
            yeahKaPayResult(flag, payBillno, cProductList, cAmt, trade, success, returnPayParamVOBean);
        }).show();
    }


    /**
     * 会员支付方式
     *
     * @param amt                     会员卡可用金额可用金额
     * @param money                   金额
     * @param extraGiveProductList    单品满赠送
     * @param reduceCreditProductList 需返还的积分商品
     * @param rechargeList            充值返现金额明细
     */
    private void memberPayWay(double amt, double money, List<ProductBean> extraGiveProductList, List<ProductBean> reduceCreditProductList, List<ProductBean> rechargeList) {
        // Only the card's current balance decides the quick path here; amt is not compared, unlike
        // memberReceivePayWay, which checks amt. A payment up to nowmoney goes straight to the
        // member card.
        if (money <= memberBean.getNowmoney()) {
            vipCardPay(money);
        } else {
            WriteErrorLogUtils.writeErrorLog(null, "","支付金额:" + money + ",大于会员卡可用金额【￥" + amt + "】"+"会员当前余额为:"+memberBean.getNowmoney(),"快捷支付-余额不足跳入支付页面");
            // Caps the shown and passed amount at the real balance. For example, with amt 150,
            // nowmoney 100 and money 120, the toast shows 100 and SettlementActivity receives 100.
            if(amt>memberBean.getNowmoney()){
                amt=memberBean.getNowmoney();
            }
            ToastUtils.showMessage("支付金额:" + money + ",大于会员卡可用金额【￥" + amt + "】，不可以快捷支付！");

            // The settlement screen gets nowmoney as the member's upper limit, so it must be set
            // before the activity starts.
            memberBean.setMaxMoney(memberBean.getNowmoney());
            // Promotion lists are passed as new ArrayList copies, so the settlement screen does
            // not share these list objects with this fragment.
            SettlementActivity.startActivity(mContext, productListAdapter.getList(), memberTypeList, memberBean, clerkBean, new ArrayList<>(promotionMasterList),new ArrayList<>(promotionDetailList), amt, isReturnFlag,
                    extraGiveProductList, reduceCreditProductList, rechargeList, storeList, hangBillsBean, promotionStoreList, new SettleBtoBean(tableno));
        }
    }

    /**
     * 会员收款方式
     *
     * @param amt                     会员卡可用金额
     * @param money                   金额
     * @param extraGiveProductList    单品满赠送
     * @param reduceCreditProductList 需返还的积分商品
     * @param rechargeList            充值返现金额明细
     */
    private void memberReceivePayWay(double amt, double money, List<ProductBean> extraGiveProductList, List<ProductBean> reduceCreditProductList, List<ProductBean> rechargeList) {
        // Here the available amount amt decides the quick path, not nowmoney. The balance only
        // caps amt in the fallback below.
        if (amt >= money) {
            goTocEleritySettle(money, extraGiveProductList, reduceCreditProductList, rechargeList);
        } else {
            WriteErrorLogUtils.writeErrorLog(null, "","支付金额:" + money + ",大于会员卡可用金额【￥" + amt + "】"+"会员当前余额为:"+memberBean.getNowmoney(),"快捷支付-余额不足跳入支付页面");

            if(amt>memberBean.getNowmoney()){
                amt=memberBean.getNowmoney();
            }
            ToastUtils.showMessage("支付金额:" + money + ",大于会员卡可用金额【￥" + amt + "】，不可以快捷支付！");

            memberBean.setMaxMoney(memberBean.getNowmoney());
            SettlementActivity.startActivity(mContext, productListAdapter.getList(), memberTypeList, memberBean, clerkBean, new ArrayList<>(promotionMasterList),new ArrayList<>(promotionDetailList), amt, isReturnFlag,
                    extraGiveProductList, reduceCreditProductList, rechargeList, storeList, hangBillsBean, promotionStoreList, new SettleBtoBean(tableno));
        }
    }

    /**
     * 会员卡支付
     *
     * @param money
     */
    private void vipCardPay(double money) {
        mContext.showCustomDialog("结算中...");
        String billNo = BillUtils.getNextBillNo();// 订单号

        RetrofitFactory.getInstance().API()
                .payMember(memberBean.getVipid(), memberBean.getVipno(), "02", "会员卡", money + "", memberBean.getNowmoney() + "", billNo, getTotalPoint() + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ByCloudObserver<NotCareResultBean>() {
                    @Override
                    public void onSuccess(NotCareResultBean resultBean) {
                        if (resultBean != null) {
                            // A retcode of 0 is the only success. Any other code shows the
                            // server's retmsg, and no sale is recorded.
                            if (resultBean.getRetcode() == 0) {
                                List salePayWayList = new ArrayList<>();
                                String saleId = BillUtils.getSaleId();
                                // Pay code "02" and name "会员卡" match the values sent to payMember,
                                // so the recorded pay way agrees with the charge. Rate 1.00
                                // records the full money as paid by card.
                                salePayWayList.add(CreateSaleFolwUtils.getPayWayBean(0,0,0,saleId,"02","会员卡", money, 1.00, money, 0.0, memberBean, "", money, "", "", "", "", "", "", ""));
                                // The sale is settled before the progress dialog closes. Every
                                // branch, including onFailure, dismisses the dialog, so the
                                // "结算中..." dialog never stays open.
                                settle(saleId, billNo, money, salePayWayList, productListAdapter.getData(true), memberBean);
                                mContext.dismissCustomDialog();
                            } else {
                                ToastUtils.showMessage(resultBean.getRetmsg());
                                mContext.dismissCustomDialog();
                            }
                        } else {
                            ToastUtils.showMessage("支付失败");
                            mContext.dismissCustomDialog();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showMessage("支付失败");
                        mContext.dismissCustomDialog();
                    }
                });
    }

    public void showAiLayout(){
        // Both flags are read again from preferences on every call and default to false. The null
        // checks allow calling this before the views are bound.
        isStartAi = (boolean) SharedPreferencesUtils.get("START_AI",false);
        isStartAiJz = (boolean) SharedPreferencesUtils.get("START_AI_JZ",false);
        if(ll_AILayout!=null){
            ll_AILayout.setVisibility(isStartAi?View.VISIBLE:View.GONE);
        }

        if(bt_aijz_mode!=null){
            bt_aijz_mode.setVisibility(isStartAiJz?View.VISIBLE:View.GONE);
        }

        if(tv_aijz_mode!=null){
            tv_aijz_mode.setVisibility(isStartAiJz?View.VISIBLE:View.GONE);
        }
    }

    /**
     * 设置ai信息
     */
    public void setSdkInfo(GetVersionReply reply){
        // Keeps only the text before the first '-'. For example, "2.1.0-x" shows as "[2.1.0]", and
        // a blank version shows "[]".
        tv_aiInfo.setText("AI识别结果"+" ["+ (StringUtils.isNotBlank(reply.getMachineVersion())?reply.getMachineVersion().split("-")[0]:"")+"]");
    }


    /**
     * ai 识别
     */
    public void onEventAIMatching(List<String> list){
        List<ProductBean> AiproductBeanList = new ArrayList<>();
        if (list.size()>0){
            // One product id can match several products, and all of them are added. An empty list
            // leads to the tip text instead of the product list.
            for (String productId: list) {
                AiproductBeanList.addAll(ProductDaoHelper.queryByProductId(productId));
            }
        }
        // The database lookups run on the calling thread; only the view updates are posted to the
        // UI thread.
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (AiproductBeanList.size()>0){
                    rv_AiProduct.setVisibility(View.VISIBLE);
                    tv_tipText.setVisibility(View.GONE);
                }else {
                    tv_tipText.setVisibility(View.VISIBLE);
                    rv_AiProduct.setVisibility(View.GONE);
                }
                // The adapter also receives whether the AI mode button is selected.
                aiProductAdapter.setData(AiproductBeanList,bt_aijz_mode.isSelected());
            }
        });

    }

    /**
     * Shows either the AI product list or the normal category, hang-bill and product lists, never
     * both.
     */
    private void isAiLayout(boolean isAiLayout){
        if (isAiLayout){
            rv_AiProduct.setVisibility(View.VISIBLE);
            rvTopCategory.setVisibility(View.GONE);
            rvBottomCategory.setVisibility(View.GONE);
            rvHangBills.setVisibility(View.GONE);
            rvTopCategory.setVisibility(View.GONE);
            rvProduct.setVisibility(View.GONE);
        }else {
            rv_AiProduct.setVisibility(View.GONE);
            rvTopCategory.setVisibility(View.VISIBLE);
            rvBottomCategory.setVisibility(View.VISIBLE);
            rvHangBills.setVisibility(View.VISIBLE);
            rvTopCategory.setVisibility(View.VISIBLE);
            rvProduct.setVisibility(View.VISIBLE);
        }
    }

}

package com.jalrevo.cloudsalebos.fragment;

import OnePlusOneAndroidSDK.Printer.PosPrinter;
import android.content.Intent;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.adapter.MainProductListAdapter;
import com.jalrevo.cloudsalebos.aiyoyo.AiProductLearnActivity;
import com.jalrevo.cloudsalebos.aiyoyo.YoYoAIUtil;
import com.jalrevo.cloudsalebos.base.BaseFragment;
import com.jalrevo.cloudsalebos.bean.GoodsListBean;
import com.jalrevo.cloudsalebos.bean.MemberBean;
import com.jalrevo.cloudsalebos.bean.OrderXfBean;
import com.jalrevo.cloudsalebos.bean.SalePayWayBean;
import com.jalrevo.cloudsalebos.dialog.ConsumerPayDialog;
import com.jalrevo.cloudsalebos.dialog.TipsDialogV3;
import com.jalrevo.cloudsalebos.dialog.UserEmpowerDialog;
import com.jalrevo.cloudsalebos.entity.HangBillsBean;
import com.jalrevo.cloudsalebos.entity.ProductBean;
import com.jalrevo.cloudsalebos.entity.SysUserBean;
import com.jalrevo.cloudsalebos.event.ClearMemberBeanEvent;
import com.jalrevo.cloudsalebos.event.WholeBillDiscountEvent;
import com.jalrevo.cloudsalebos.listener.SureCancelCallBack;
import com.jalrevo.cloudsalebos.nksreadcard.tools.DataUtils;
import com.jalrevo.cloudsalebos.other.OneBodyScaleHelper;
import com.jalrevo.cloudsalebos.utils.BillUtils;
import com.jalrevo.cloudsalebos.utils.CashFlagUtils;
import com.jalrevo.cloudsalebos.utils.CreateSaleFolwUtils;
import com.jalrevo.cloudsalebos.utils.DeviceUtils;
import com.jalrevo.cloudsalebos.utils.GuestShowUtils;
import com.jalrevo.cloudsalebos.utils.LogUtils;
import com.jalrevo.cloudsalebos.utils.SharedPreferencesUtils;
import com.jalrevo.cloudsalebos.utils.SpHelpUtils;
import com.jalrevo.cloudsalebos.utils.TimeUtils;
import com.jalrevo.cloudsalebos.utils.ToastUtils;
import com.jalrevo.cloudsalebos.utils.ToolsUtils;
import com.jalrevo.cloudsalebos.utils.ToolsUtilsV4;
import com.jalrevo.cloudsalebos.utils.WriteErrorLogUtils;
import com.google.gson.Gson;
import com.sunmi.peripheral.printer.InnerPrinterCallback;
import com.sunmi.peripheral.printer.InnerPrinterException;
import com.sunmi.peripheral.printer.InnerPrinterManager;
import com.yoyo.yoyodata.enums.RecognitionModelEnum;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ReceiveMoneyFragment extends BaseFragment {
    TextView tvHang;
    Button bt_aijz_mode;
    TextView tv_AItip;
    TextView tv_aijz_mode;
    LinearLayout iv_consumption_pay;
    GuestShowUtils guestShowUtils;
    Button btn_ai_shopStudy;
    EditText etSearch;
    TextView tvMember;
    TextView tvClerk;
    TextView tvWeight;
    ImageView ivSearch;
    ImageView ivUp;
    LinearLayout llBts;
    Button btManualPeel;
    Button btObtainAgain;
    Button btTare;
    Button btZero;
    Button bt_face_swiping;
    Button btn_ai_againSb;
    /**
     * 挂单的bean，用于判断当前是否选择的挂单
     */
    private HangBillsBean hangBillsBean;
    /**
     * 会员信息
     */
    private MemberBean memberBean;
    /**
     * 营业员
     */
    private SysUserBean clerkBean;
    /**
     * 100 is the value restored together with wholeDiscountFlag = false, so it stands for the
     * undiscounted rate.
     */
    private double wholeDiscount = 100;
    /**
     * 挂单数量
     */
    private int hangBillsCount = 0;
    private String typeId;
    private boolean isReturnFlag = false;
    /**
     * 是否自动检索
     */
    private boolean autoSearchFlag = false;

    /**
     * 是否整单折扣
     */
    private boolean wholeDiscountFlag = false;

    /**
     * 当前搜索偏移量
     */
    private int offset = 0;
    /**
     * 每页搜索的数量
     */
    private int limit = 50;
    /**
     * 当前搜索页数
     */
    private int page = 1;
    /**
     * 上一个稳定的数值
     */
    private int stablePreWeight;
    /**
     * 搜索框的输入监听
     */
    private TextWatcher textWatcher;
    /**
     * 商米扫码的支付类型
     */
    private int suMiScanPayType;
    private boolean isSmartTradeVersion = false;
    private MainProductListAdapter productListAdapter;

    private boolean showZeroLayout;
    private Map<String, List<ProductBean>> snflagListMap;

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_aijz_mode://AI识别
            case R.id.tv_aijz_mode:
                // The mode button acts as a toggle. The AI tip is visible only while the button is
                // selected.
                bt_aijz_mode.setSelected(!bt_aijz_mode.isSelected());
                if (bt_aijz_mode.isSelected()){
                    tv_AItip.setVisibility(View.VISIBLE);
                }else {
                    tv_AItip.setVisibility(View.GONE);
                }
                break;
            case R.id.bt_face_swiping://刷脸支付
                clickWeChatPay(4, "", "");
                break;


            case R.id.bt_tare://皮重
                OneBodyScaleHelper.tare();

                break;
            case R.id.bt_manual_peel://手动剥皮
                showManualPeelDialog();
                break;
            case R.id.bt_obtain_again://重新获取
                obtainWeightAgain();
                break;
            case R.id.bt_zero://置零
                OneBodyScaleHelper.zero();
                WriteErrorLogUtils.writeErrorLog(mContext, null, "称重--置零-", "ReceiveMoneyFragment-1371", "OneBodyScaleHelper.zero();");

                // The label is set directly to 0.00. The unit is kg when the serial scale unit is
                // 千克 and 斤 for any other value.
                tvWeight.setText("" + "0.00" + (SpHelpUtils.getSerialScaleUnit().equals("千克") ? "kg" : "斤"));
                break;

            case R.id.iv_consumption_pay:
                // 消费支付
                clickWeChatPay(11,"","");
                break;
            case R.id.btn_ai_againSb:
                //AI识别--重新识别
                YoYoAIUtil.getInstance(mContext);
                // Recognition is forced again with the last stable weight.
                YoYoAIUtil.aiMatching(stablePreWeight, true, RecognitionModelEnum.Forcibly);
                break;
            case R.id.btn_ai_shopStudy:
                //AI识别--商品学习
                AiProductLearnActivity.startAiProductLearnActivity(mContext);
                break;

            case R.id.iv_ali_pay://支付宝支付
                // Administrators and users with the cash-author flag proceed at once. Everyone
                // else must pass UserEmpowerDialog, and the payment starts only when it is
                // confirmed.
                if (ToolsUtils.isSysMan() || CashFlagUtils.getCashAuthorFlag()) {
                    filterSuMiT2(1);
                } else {
                    UserEmpowerDialog empowerDialog = new UserEmpowerDialog(mContext, 99,
                            isClickSure -> {
                                if (isClickSure) {
                                    filterSuMiT2(1);
                                }
                            });
                    empowerDialog.show();
                }
                break;
            case R.id.iv_we_chat_pay://微信支付
                if (ToolsUtils.isSysMan() || CashFlagUtils.getCashAuthorFlag()) {
                    filterSuMiT2(2);
                } else {
                    UserEmpowerDialog empowerDialog = new UserEmpowerDialog(mContext, 99,
                            isClickSure -> {
                                if (isClickSure) {
                                    filterSuMiT2(2);
                                }
                            });
                    empowerDialog.show();
                }
                break;

            case R.id.tv_back://返回键
                // Practice mode blocks the back action before any other check.
                if (SpHelpUtils.getPracticeFlag()) {//练习模式
                    showAlertDialog(R.mipmap.icon_close_red, "消息提示", "练习模式下不允许操作");
                    return;
                }
                clickBack();
                break;
            case R.id.iv_settle:
                // 结账
                if (ToolsUtilsV4.isFastClick(200)) {
                    // 点击过快
                    ToastUtils.showMessage("点击过快，请稍等重试~");
                    return;
                }
                WriteErrorLogUtils.writeErrorLog(mContext, null, "点击了结账按钮", "R.id.iv_settle", "R.id.iv_settle");
                // The alert asks for a member whenever canSettle() refuses.
                if (!canSettle()) {
                    //结账保护
                    showAlertDialog(R.mipmap.icon_close_red, "消息提示", "请输入会员");
                    return;
                } else {
                    // 现金授权
                    if (ToolsUtils.isSysMan() || CashFlagUtils.getCashAuthorFlag()) {
                        // 是超级管理员或者有权限
                        clickSettlement(1);
                    } else {
                        UserEmpowerDialog empowerDialog = new UserEmpowerDialog(mContext, 99,
                                isClickSure -> {
                                    if (isClickSure) {
                                        clickSettlement(1);
                                    }
                                });
                        empowerDialog.show();
                    }
                }

                break;
            case R.id.ll_member:
                // The member lookup is refused in practice mode and while offline, in that order.
                if (SpHelpUtils.getPracticeFlag()) {//练习模式
                    showAlertDialog(R.mipmap.icon_close_red, "消息提示", "练习收银模式，只能用现金支付");
                    return;
                }
                if (!SpHelpUtils.getNetWorkStatus()) {//断网
                    showAlertDialog(R.mipmap.icon_close_red, "消息提示", "断网模式下不允许操作");
                    return;
                }
                WriteErrorLogUtils.writeErrorLog(mContext, null, "点击了首页的会员按钮", ":", TimeUtils.getCurrentDay());
                clickMember();
                break;
            case R.id.iv_up://展开收起
                clickHideZeroTare();
                break;
            // Clearing the member resets the field, the label and the adapter, and posts
            // ClearMemberBeanEvent. It then reprices the cart, because member prices may be
            // applied to its lines.
            case R.id.iv_clear_member:
                memberBean = null;
                tvMember.setText("会员:");
                productListAdapter.setMemberBean(null);
                EventBus.getDefault().post(new ClearMemberBeanEvent());
                resetProductListPrice();
                break;
            case R.id.tv_clear:
                // Clearing the cart needs the delete-scan-product permission. Without it,
                // authorization code 18 is requested.
                if (CashFlagUtils.getCashDeleteScanProductFlag()) {
                    // 有权限直接清空
                    clearProduct();
                } else {
                    // 弹出密码弹窗
                    UserEmpowerDialog empowerDialog = new UserEmpowerDialog(mContext, 18,
                            isClickSure -> {
                                if (isClickSure) {
                                    clearProduct();
                                }
                            });
                    empowerDialog.show();
                }
                break;
            case R.id.tv_hang:
                if (SpHelpUtils.getPracticeFlag()) {//练习模式
                    showAlertDialog(R.mipmap.icon_close_red, "消息提示", "练习模式下不允许操作");
                    return;
                }
                // Hanging or recalling a bill needs administrator rights or the hang-order flag.
                // Otherwise authorization code 89 is requested.
                if (ToolsUtils.isSysMan() || CashFlagUtils.getCashGdOrder()) {
                    // 是超级管理员或者有权限
                    clickHangBill();
                } else {
                    UserEmpowerDialog empowerDialog = new UserEmpowerDialog(mContext, 89,
                            isClickSure -> {
                                if (isClickSure) {
                                    clickHangBill();
                                }
                            });
                    empowerDialog.show();
                }
                break;
            case R.id.iv_search:
                TipsDialogV3 v = new TipsDialogV3(mContext,
                        R.mipmap.icon_wen, "消息提示",
                        "当前为【" + (autoSearchFlag ? "自动检索" : "手动检索") + "】模式，是否切换成【" + (autoSearchFlag ? "手动检索" : "自动检索") + "】模式?",
                        "tip：启用自动检索可能会造成收银卡顿，请谨慎启用！",
                        0,
                        new SureCancelCallBack<String>() {
                            @Override
                            public void sure(String data) {
                                // Switching search mode restarts paging at offset 0, page 1 and
                                // reloads the list for the current type.
                                autoSearchFlag = !autoSearchFlag;
                                setSearchIcon();
                                offset = 0;
                                page = 1;
                                getProductList(typeId, true, offset, limit, false);
                            }

                            @Override
                            public void cancel() {
                            }
                        });
                v.show();
                break;
            case R.id.iv_clear_clerk:
                //清除营业员
                clerkBean = null;
                tvClerk.setText("营业员：");
                List<ProductBean> list = productListAdapter.getList();
                // Clerk fields are cleared on the adapter's own product objects. setData and the
                // snflag map are then applied again so the list redraws.
                for (ProductBean productBean : list) {
                    productBean.setClerkName("");
                    productBean.setClerkCode("");
                }
                productListAdapter.setData(list);
                productListAdapter.setSnflagListMap(snflagListMap);
                break;
            case R.id.ll_clerk:
                //营业员
                clickSelectClerk();
                break;
            case R.id.tv_whole_discount:
                // A whole-bill discount cannot be applied while in return mode.
                if (isReturnFlag) {
                    showAlertDialog(R.mipmap.icon_close_red, "消息提示", "退货不允许操作");
                    return;
                }
                clickWholeDiscountBack();
                break;
            case R.id.iv_key_bord:
                //小键盘
                clickKeyboard();
                break;
        }
    }

    private void selectXfPay(List<ProductBean> currentProductList, double allamt) {
        WriteErrorLogUtils.writeErrorLog(mContext, null, "selectXfPay（）消费机支付" + new Gson().toJson(currentProductList) + "金额+" + allamt, "", "");

        List<GoodsListBean> goods = new ArrayList<>();
        // An empty cart still produces an order, with an empty goods list and the given amount.
        if (currentProductList.size() > 0) {
            for (int i = 0; i < currentProductList.size(); i++) {
                ProductBean p = currentProductList.get(i);
                // Price and quantity are sent as strings built from the final price and quantity
                // of each cart line.
                goods.add(new GoodsListBean(p.getName(), p.getFinalPrice() + "", p.getQty() + ""));
            }
        }
        // The sale id and bill number are taken once, before the dialog opens. The same saleId
        // then goes into the hex payload, the pay-way record and settle(), so the consumer-machine
        // order and the recorded sale share one id.
        String saleId = BillUtils.getSaleId();
        String nextBillNo = BillUtils.getNextBillNo();
        OrderXfBean orderXfBean = new OrderXfBean(saleId, allamt + "", goods);
        LogUtils.d("orderXfBean>>>>>" + new Gson().toJson(orderXfBean));
        LogUtils.d("orderXfBean2>>>>>" + DataUtils.str2HexStr(new Gson().toJson(orderXfBean)));
        // The payload is the order JSON converted by DataUtils.str2HexStr. The same conversion is
        // logged on the line above, so the log matches what the dialog receives.
        String hexStr = DataUtils.str2HexStr(new Gson().toJson(orderXfBean));
        ConsumerPayDialog dialog = new ConsumerPayDialog(mContext, allamt, hexStr, status -> {
            // Settlement runs only for a non-zero status. A zero status leaves the cart untouched
            // and records no payment.
            if (status != 0.0) {
                List<SalePayWayBean> payWays = new ArrayList<>();
                // Both store id preferences must hold numeric strings, or Integer.parseInt throws
                // a NumberFormatException inside this callback and the sale is not settled.
                payWays.add(CreateSaleFolwUtils.getPayWayBean(0, Integer.parseInt((String) SharedPreferencesUtils.get("PARENTSTOREID", "")),
                        Integer.parseInt((String) SharedPreferencesUtils.get("STOREID", "")), saleId, "czqwpay", "消费机",
                        allamt, 1.0, allamt, 0, memberBean, "",
                        allamt, "", "", "", "", "", "", ""));
                settle(saleId, nextBillNo, allamt, payWays, currentProductList, memberBean);
            }
        });
        dialog.show();
        dialog.setOnDismissListener(dialog1 -> {

        });

    }

    public boolean checkedZero(ProductBean pb) {
        String SellProductPriceZeroUsed = (String) SharedPreferencesUtils.get("SellProductPriceZeroUsed", "1");
        // isFlag is true only when the setting is non-empty and the sell price is exactly 0. Mode
        // "1", the default, and any unknown value always allow the sale. Mode "2" only shows a
        // toast. Only mode "3" returns false, and only for a zero-priced product.
        boolean isFlag = (SellProductPriceZeroUsed.isEmpty() || pb.getSellprice() != 0) ? false : true;
        if (SellProductPriceZeroUsed.equals("1")) {//可销售
            return true;
        } else if (SellProductPriceZeroUsed.equals("2")) {//提示可销售
            if (isFlag) {
                ToastUtils.showMessage("该商品价格为0");
                return true;
            } else {
                return true;
            }
        } else if (SellProductPriceZeroUsed.equals("3")) {//不可销售
            if (isFlag) {
                ToastUtils.showMessage("该商品价格为0的商品,禁止销售");
                return false;
            } else {
                return true;
            }
        }
        return true;
    }

    /**
     * 商米设备先调起扫码服务，否则直接发起支付
     */
    private void filterSuMiT2(int payType) {
        // The pay type is kept in suMiScanPayType because the scan result comes back later through
        // the activity result with request code 1. It does not arrive in this method.
        if (DeviceUtils.canOpenSunmiScanService()) {
            // 在要进行扫描的地方调用
            suMiScanPayType = payType;
            Intent intent1 = new Intent();
            intent1.setAction("com.sunmi.scan");
            intent1.setPackage("com.sunmi.codescanner");
            mContext.startActivityForResult(intent1, 1);
        } else {
            clickWeChatPay(payType, "", "");
        }
        /*
         * 顾显
         * */
        guestShowUtils.printSettleAccounts("" + getTotalPrice().toString());


    }

    /**
     * 连接打印机
     */
    private void connectPrintService() {
        // A bind failure is only printed. The printer then stays unbound and no error reaches the
        // caller.
        try {
            InnerPrinterManager.getInstance().bindService(mContext,
                    innerPrinterCallback);
        } catch (InnerPrinterException e) {
            e.printStackTrace();
        }
    }

    private InnerPrinterCallback innerPrinterCallback;


    private void initPrintService() {
        mposprinter = PosPrinter.getInstance(getActivity());
        // mposprinter is kept even when Open() fails. The result is only logged.
        boolean openOK = mposprinter.Open();

        if (openOK) {
            // pos printer open ok
            LogUtils.e("Pos Printer Open OK");
            WriteErrorLogUtils.writeErrorLog(mContext, null, "嘉一  Pos Printer Open OK", "", "");
        } else {
            // pos printer open fail
            LogUtils.e("Pos Printer Fail");
            WriteErrorLogUtils.writeErrorLog(mContext, null, "嘉一  Pos Printer Fail", "", "");
        }
    }

    private PosPrinter mposprinter;


    private void clickHideZeroTare() {

        // showZeroLayout still holds the old state here. It is flipped and persisted only after
        // the views are updated, so the next tap reverses this one.
        if (!showZeroLayout) {
            llBts.setVisibility(View.VISIBLE);
            ivUp.setImageResource(R.mipmap.icon_scale_down);
            boolean isShowManual = (Boolean) SharedPreferencesUtils.get("serial_manual_peel", Boolean.valueOf(false));
            btManualPeel.setVisibility(isShowManual ? View.VISIBLE : View.GONE);
            btObtainAgain.setVisibility(View.VISIBLE);
            // Tare and zero are offered only on a one-body scale. Manual peel appears only when
            // serial_manual_peel is set.
            if (!ToolsUtils.isOneBodyScale()) {
                btTare.setVisibility(View.GONE);
                btZero.setVisibility(View.GONE);
            } else {
                btTare.setVisibility(View.VISIBLE);
                btZero.setVisibility(View.VISIBLE);
            }

        } else {
            llBts.setVisibility(View.GONE);
            ivUp.setImageResource(R.mipmap.icon_scale_up);
        }
        showZeroLayout = !showZeroLayout;
        SharedPreferencesUtils.put("serial_show_bts", Boolean.valueOf(showZeroLayout));
    }

    private void setSearchIcon() {
        SharedPreferencesUtils.put("auto_search_flag", Boolean.valueOf(autoSearchFlag));
        ivSearch.setImageResource(autoSearchFlag ? R.mipmap.icon_search_open : R.mipmap.icon_search_close);
        // Turning auto search off removes the watcher and nulls it. Turning it on delegates to
        // setTextWatcher.
        if (!autoSearchFlag) {
            if (textWatcher != null) {
                etSearch.removeTextChangedListener(textWatcher);
                textWatcher = null;
            }
        } else {
            setTextWatcher();
        }
    }

    private void clearProduct() {
        // An empty or missing cart returns without showing the confirmation dialog.
        if (productListAdapter == null || productListAdapter.getList() == null || productListAdapter.getList().size() <= 0) {
            return;
        }
        TipsDialogV3 v = new TipsDialogV3(mContext,
                R.mipmap.icon_wen,
                "消息提示",
                "是否清空购物车",
                0,
                new SureCancelCallBack<String>() {
                    @Override
                    public void sure(String data) {
                        productListAdapter.clearProduct();
                        checkBottomPriceCount();
                        // Clearing the cart also ends a whole-bill discount. The rate goes back to
                        // 100 and the event tells listeners to drop it.
                        if (wholeDiscountFlag) {
                            wholeDiscountFlag = false;
                            wholeDiscount = 100;
                            EventBus.getDefault().post(new WholeBillDiscountEvent(100));
                        }
                        // In the smart-trade version with a selected hang bill, clearing the cart
                        // deletes that hang bill and drops the member. The early return skips the
                        // hang-button label update below.
                        if (isSmartTradeVersion && hangBillsBean != null) {
                            deleteHangBill(hangBillsBean, "农贸，并且选择了导航挂单，那么清空商品要删除该挂单");
                            //农贸版本选择了挂单时，同时清除会员
                            memberBean = null;
                            tvMember.setText("会员：");
                            return;
                        }
                        if (hangBillsCount != 0) {
                            tvHang.setText("取单(" + hangBillsCount + ")");
                        } else {
                            tvHang.setText("挂单");
                        }
                    }

                    @Override
                    public void cancel() {
                    }
                });
        v.show();
    }

}

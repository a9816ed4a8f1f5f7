package com.jalrevo.cloudsalebos.fragment;

import android.text.TextUtils;
import android.widget.TextView;
import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.activity.SettlementActivity;
import com.jalrevo.cloudsalebos.adapter.MainProductListAdapter;
import com.jalrevo.cloudsalebos.base.BaseFragment;
import com.jalrevo.cloudsalebos.bean.MemberBean;
import com.jalrevo.cloudsalebos.bean.SalePayWayBean;
import com.jalrevo.cloudsalebos.bean.SettleBtoBean;
import com.jalrevo.cloudsalebos.dialog.InputPasswordDialog;
import com.jalrevo.cloudsalebos.dialog.MemberPayTipsDialog;
import com.jalrevo.cloudsalebos.dialog.ProductRepertoryDialog;
import com.jalrevo.cloudsalebos.dialog.TipsDialogV3;
import com.jalrevo.cloudsalebos.entity.HangBillsBean;
import com.jalrevo.cloudsalebos.entity.MemberTypeBean;
import com.jalrevo.cloudsalebos.entity.ProductBean;
import com.jalrevo.cloudsalebos.entity.PromotionBean;
import com.jalrevo.cloudsalebos.entity.PromotionDetailBean;
import com.jalrevo.cloudsalebos.entity.PromotionStoreBean;
import com.jalrevo.cloudsalebos.entity.StoreBean;
import com.jalrevo.cloudsalebos.entity.SysUserBean;
import com.jalrevo.cloudsalebos.listener.SureCancelCallBack;
import com.jalrevo.cloudsalebos.utils.BillUtils;
import com.jalrevo.cloudsalebos.utils.ConversionBeanUtils;
import com.jalrevo.cloudsalebos.utils.CreateSaleFolwUtils;
import com.jalrevo.cloudsalebos.utils.FullReduceMoneyUtils;
import com.jalrevo.cloudsalebos.utils.LogUtils;
import com.jalrevo.cloudsalebos.utils.MemberLimitUtils;
import com.jalrevo.cloudsalebos.utils.SharedPreferencesUtils;
import com.jalrevo.cloudsalebos.utils.SpHelpUtils;
import com.jalrevo.cloudsalebos.utils.TimeUtils;
import com.jalrevo.cloudsalebos.utils.ToolsUtilsV5;
import com.jalrevo.cloudsalebos.utils.WriteErrorLogUtils;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.List;

public class ReceiveMoneyFragment extends BaseFragment {

    //展示商品集合
    private MainProductListAdapter productListAdapter;

    TextView tvProductPrice;

    private List<MemberTypeBean> memberTypeList;

    private List<PromotionDetailBean> promotionDetailList = new ArrayList<>();

    private List<PromotionBean> promotionMasterList = new ArrayList<>();

    private List<StoreBean> storeList;

    private MemberBean memberBean;

    private HangBillsBean hangBillsBean;

    private SysUserBean clerkBean;//营业员

    private boolean isReturnFlag = false;//是否是退货

    private List<PromotionStoreBean> promotionStoreList;

    private String VipPassword;

    private boolean flag;

    private String tableno;
    private boolean IsVerify;

    /**
     * Shows the stock-shortage dialog, then carries on with the same sale. A confirm with "是" and
     * a cancel both continue. A confirm with any other result does nothing. A payType of "1" goes
     * to the settlement flow; any other value goes to disposePay.
     */
    private void showRepertoryLeakDialog(List<ProductBean> tempList, List<ProductBean> sendList, List<ProductBean> reduceList,
                                         List<ProductBean> choosexlist, String stockNoMuchFlag, int type, List<ProductBean> currentProductList,
                                         double amt, String payCode, String settleFlag, String payType) {
        ProductRepertoryDialog productRepertoryDialog = new ProductRepertoryDialog(mContext, tempList, stockNoMuchFlag,
                new SureCancelCallBack<String>() {
                    @Override
                    public void sure(String result) {
                        if ("是".equals(result)) {
                            if (payType.equals("1")) {
                                // The settlement path takes the adapter's list again rather than
                                // tempList, so gift items stay in sendList and are not passed
                                // twice.
                                disposeSettlement(productListAdapter.getList(), sendList, reduceList, choosexlist, type);
                            } else {
                                WriteErrorLogUtils.writeErrorLog(null, "", "",
                                        "ReceiveMoneyFragment-3");
                                disposePay(type, settleFlag, currentProductList, amt, payCode);
                            }
                        }
                    }

                    @Override
                    public void cancel() {
                        if (payType.equals("1")) {
                            disposeSettlement(productListAdapter.getList(), sendList, reduceList, choosexlist, type);
                        } else {
                            WriteErrorLogUtils.writeErrorLog(null, "", "",
                                    "ReceiveMoneyFragment-4");
                            disposePay(type, settleFlag, currentProductList, amt, payCode);
                        }
                    }
                });
        productRepertoryDialog.show();
    }

    //得到需要查询庫存的集合
    private List<ProductBean> getNeedSearchRepertoryList(List<ProductBean> sendList) {
        List<ProductBean> tempList = productListAdapter.getList();
        if (sendList != null && sendList.size() > 0) {
            tempList.addAll(sendList);
        }
        return tempList;
    }


    /**
     * Serialises one stock-shortage entry per product as a JSON array. An empty list gives "[]".
     */
    private String getProList(List<ProductBean> list) {
        List<Object> repertoryLeakList = new ArrayList<>();
        for (ProductBean productBean : list) {
            repertoryLeakList.add(ConversionBeanUtils.getRepertoryLeakList(productBean));
        }
        return new Gson().toJson(repertoryLeakList);
    }

    //统一处理收钱数据
    private void disposeSettlement(List<ProductBean> list, List<ProductBean> sendList, List<ProductBean> reduceList, List<ProductBean> choosexlist,
                                   final int type) {
        //退货或没有会员时，直接跳转结算界面
        if (isReturnFlag || memberBean == null) {
            goToSettle(0, list, sendList, reduceList, choosexlist);
            WriteErrorLogUtils.writeErrorLog(null, "》》》》这里不用判断type是否等于3，不可达", "", "");
            return;
        }
        WriteErrorLogUtils.writeErrorLog(null, "》》》》退货方法disposeSettlement", "memberBean != null = " + (memberBean != null), "!isReturnFlag = " + !isReturnFlag);
        // Card payment is offered only with device stored-value permission or for a direct settle
        // (type 3). Otherwise the sale settles normally.
        if (SpHelpUtils.getDeviceSale() || type == 3) {
            if (memberBean.getNowmoney() > 0) {
                LogUtils.e("首页memberBean.getNowmoney() > 0");
                List<ProductBean> tempList;
                double roundMoney;
                // With no gift, reduction or choice lists, the full cart price is used. Otherwise
                // the reduce promotions are applied first and the price is taken from the reduced
                // list.
                if (sendList == null && reduceList == null && choosexlist == null) {
                    tempList = new ArrayList<>(productListAdapter.getList());
                    tvProductPrice.getText().toString().replace("￥", "").trim();
                    // The amount is rounded by the "会员卡" rule, so it can differ from the screen
                    // total.
                    roundMoney = BillUtils.getRoundMoneyByPayName(getProductListPrice(), "会员卡");
                    LogUtils.e("首页 sendList == null || reduceList == null = money = " + roundMoney);
                } else {
                    tempList = FullReduceMoneyUtils.getReducePromotionListV2(reduceList, new ArrayList<>(productListAdapter.getList()));
                    roundMoney = BillUtils.getRoundMoneyByPayName(FullReduceMoneyUtils.getProductListPrice(sendList, tempList, choosexlist), "会员卡");

                    // Gifts are appended only after the price is taken. tempList then holds every
                    // item, while money stays the value computed above.
                    if (sendList != null && sendList.size() > 0) {
                        tempList.addAll(sendList);//所有商品
                    }
                    LogUtils.e("首页sendList != null || reduceList != null = money = " + roundMoney);
                }
                List<ProductBean> currentProductList = tempList;
                double money = roundMoney;
                LogUtils.e("收银--" + money);
                // A direct settle skips the confirmation prompt and pays at once (celerity true).
                if (type == 3) {//直接结算
                    LogUtils.e("首页 直接结算");
                    filterInputVipPwd(money, sendList, reduceList, choosexlist, type, list, currentProductList, true);
                } else {
                    // When the "AskMemberPayTips" preference is true, the prompt is skipped and
                    // card payment goes ahead.
                    boolean AskMemberPayTips = (boolean) SharedPreferencesUtils.get("AskMemberPayTips", false);
                    if (!AskMemberPayTips) {
                        MemberPayTipsDialog tipsDialog = new MemberPayTipsDialog(mContext, R.mipmap.icon_wen, "提示",
                                "是否立即使用储值卡付款？", 0, new SureCancelCallBack<String>() {
                            @Override
                            public void sure(String result) {
                                LogUtils.e("收银--是否立即使用储值卡付款--确定" + money);
                                filterInputVipPwd(money, sendList, reduceList, choosexlist, type, list, currentProductList, false);
                            }

                            @Override
                            public void cancel() {
                                // Declining card payment falls back to normal settlement only for
                                // type 1. Other types just close the prompt.
                                if (type == 1) {
                                    goToSettle(0, list, sendList, reduceList, choosexlist);
                                }
                            }
                        });
                        tipsDialog.show();
                    } else {
                        filterInputVipPwd(money, sendList, reduceList, choosexlist, type, list, currentProductList, false);
                    }
                }
            } else {
                // For type 1, a member whose type has isvipmoney "0" settles normally without the
                // low-balance message.
                if (type == 1) {
                    for (MemberTypeBean memberTypeBean : memberTypeList) {
                        if (memberTypeBean.getTypeid().equals(memberBean.getTypeid())) {
                            if ("0".equals(memberTypeBean.getIsvipmoney())) {
                                goToSettle(0, list, sendList, reduceList, choosexlist);
                                return;
                            }
                        }
                    }
                }
                TipsDialogV3 tipsDialog = new TipsDialogV3(mContext, R.mipmap.icon_close_red, "消息提示",
                        "会员余额不足", 0, null);

                // The fallback to settlement runs when the message is dismissed, and only for type
                // 1.
                tipsDialog.setOnDismissListener(dialogInterface -> {
                    if (type == 1) {
                        goToSettle(0, list, sendList, reduceList, choosexlist);
                    }
                });

                tipsDialog.show();
            }
        } else {
            LogUtils.e("首页是否有储卡消费权限");
            goToSettle(0, productListAdapter.getList(), sendList, reduceList, choosexlist);
        }
    }


    /**
     * currentProductList is the list used if verification fails. currentProductList1 is the list
     * passed on to payment.
     */
    private void filterInputVipPwd(double money, List<ProductBean> sendList, List<ProductBean> reduceList,
                                   List<ProductBean> choosexlist, int type, List<ProductBean> currentProductList,
                                   List<ProductBean> currentProductList1, boolean celerity) {

        // When IsVerify is set, both the password and the SMS check are skipped.
        if (!IsVerify) {
            // The password is asked only when the setting is on and the member has a non-empty
            // password.
            if (SpHelpUtils.getVipPasswordFlag() && !TextUtils.isEmpty(memberBean.getPassword())) {
                InputPasswordDialog dialog = new InputPasswordDialog(mContext, memberBean.getPassword(), "1", new SureCancelCallBack<Boolean>() {
                    @Override
                    public void sure(Boolean result) {
                        if (result) {
                            LogUtils.e("会员快速结账selectTypeBean:result:" + result + "|celerity:" + celerity);
                            // With VipPassword "2", the SMS check follows a correct password. It
                            // is not asked instead of the password.
                            if (VipPassword.equals("2")) {//是否勾选了：会员支付时需要短信验证
                                showSmsVerifyDialog(money, sendList, reduceList, choosexlist, type, currentProductList, currentProductList1, celerity);
                            } else if (celerity) {
                                setMemberPay(money, sendList, reduceList, choosexlist, type, currentProductList1);
                            } else {
                                setMemberPay2(money, sendList, reduceList, choosexlist, type, currentProductList1);
                            }
                        } else {
                            // A wrong password falls back to normal settlement only for type 1.
                            // Cancel does nothing.
                            if (type == 1) {
                                goToSettle(0, currentProductList, sendList, reduceList, choosexlist);
                            }
                        }
                    }
                    @Override
                    public void cancel() {
                    }
                });
                // The dialog cannot be dismissed with back or an outside tap, so the flow ends
                // only through sure or cancel.
                dialog.setCancelable(false);
                dialog.show();
            } else if (VipPassword.equals("2")) {//是否勾选了：会员支付时需要短信验证
                showSmsVerifyDialog(money, sendList, reduceList, choosexlist, type, currentProductList, currentProductList1, celerity);
            } else {
                if (celerity) {//极速结算
                    setMemberPay(money, sendList, reduceList, choosexlist, type, currentProductList1);
                } else {
                    setMemberPay2(money, sendList, reduceList, choosexlist, type, currentProductList1);
                }
            }
        } else {
            if (celerity) {//极速结算
                LogUtils.e("收银 = setMemberPay");
                setMemberPay(money, sendList, reduceList, choosexlist, type, currentProductList1);
            } else {
                LogUtils.e("收银 = setMemberPay2");
                setMemberPay2(money, sendList, reduceList, choosexlist, type, currentProductList1);
            }
        }
    }

    private void showSmsVerifyDialog(double money, List<ProductBean> sendList, List<ProductBean> reduceList,
                                     List<ProductBean> choosexlist, int type, List<ProductBean> currentProductList,
                                     List<ProductBean> currentProductList1, boolean celerity) {
        // The code is checked against the member's mobile number (mode "2", where the password
        // dialog uses mode "1").
        InputPasswordDialog dialog = new InputPasswordDialog(mContext, memberBean.getMobile(), "2", new SureCancelCallBack<Boolean>() {
            @Override
            public void sure(Boolean result) {
                if (result) {
                    if (celerity) {//极速结算
                        setMemberPay(money, sendList, reduceList, choosexlist, type, currentProductList1);
                    } else {
                        setMemberPay2(money, sendList, reduceList, choosexlist, type, currentProductList1);
                    }
                } else {
                    if (type == 1) {
                        goToSettle(0, currentProductList, sendList, reduceList, choosexlist);
                    }
                }
            }
            @Override
            public void cancel() {
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }



    private void goToSettle(double money, List<ProductBean> currentProductList, List<ProductBean> sendList, List<ProductBean> reduceList, List<ProductBean> choosexlist) {
        // The card cap is cleared first, so a cap set by an earlier low-balance prompt does not
        // carry into this sale.
        setMaxMoney();
        LogUtils.e("=======SettlementActivity=======4======");
        // The promotion lists are passed as new shallow ArrayList copies. Changes the settlement
        // screen makes to the list itself do not reach these fields.
        SettlementActivity.startActivity(mContext, productListAdapter.getList(), memberTypeList,
                memberBean, clerkBean, new ArrayList(promotionMasterList),
                new ArrayList(promotionDetailList), money, isReturnFlag, sendList, reduceList, choosexlist, storeList, hangBillsBean, promotionStoreList, new SettleBtoBean(tableno));
        // The member's card number and name are written to the error log each time settlement is
        // opened with a member.
        if (memberBean != null) //写日志
            WriteErrorLogUtils.writeErrorLog(mContext, null, "ReceiveMoneyFragment-goToSettle1", "会员卡号:" + memberBean.getVipno() + "会员姓名:" + memberBean.getVipname(), TimeUtils.getCurrentDay() + "跳往结算页面时的会员信息");
    }


    private void goTocEleritySettle(double money, List<ProductBean> sendList, List<ProductBean> reduceList, List<ProductBean> choosexlist) {
        setMaxMoney();
        memberPayWay(money, money, sendList, reduceList, choosexlist);
        if (memberBean != null)    //写日志
            WriteErrorLogUtils.writeErrorLog(mContext, null, "ReceiveMoneyFragment-goToSettle2", "会员卡号:" + memberBean.getVipno() + "会员姓名:" + memberBean.getVipname(), TimeUtils.getCurrentDay() + "跳往结算页面时的会员信息");
    }

    /**
     * 0 means no cap. setMemberPay2 sets the cap to the balance when the member chooses to pay
     * only part of the sale by card.
     */
    private void setMaxMoney() {
        if (memberBean != null) {
            memberBean.setMaxMoney(0D);
        }
    }

    /**
     * Synchronized, and it returns early when ToolsUtilsV5.isFastClick(300) reports a repeat. This
     * stops a double tap from starting two card payments.
     */
    private synchronized void setMemberPay(double money, List<ProductBean> sendList, List<ProductBean> reduceList, List<ProductBean> choosexlist, int type, List<ProductBean> currentProductList1) {
        //写日志
        WriteErrorLogUtils.writeErrorLog(mContext, null, "", "", "收银 = setMemberPay" + System.currentTimeMillis());
        if (ToolsUtilsV5.isFastClick(300)) {
            return;
        }

        MemberTypeBean selectTypeBean = null;
        // The first member type with a matching typeid is used. With no match, nothing happens and
        // no payment starts.
        for (MemberTypeBean memberTypeBean : memberTypeList) {
            if (memberTypeBean.getTypeid().equals(memberBean.getTypeid())) {
                selectTypeBean = memberTypeBean;
                break;
            }
        }
        if (selectTypeBean != null)
            MemberLimitUtils.getLimitMoney(memberBean, selectTypeBean, money, (flag, money2) -> {
                if (flag) {
                    // money2 is the amount allowed by the member limit. It is passed first, with
                    // the original amount second.
                    memberReceivePayWay(money2, money, sendList, reduceList, choosexlist);
                }
            });
    }

    private void setMemberPay2(double money, List<ProductBean> sendList, List<ProductBean> reduceList, List<ProductBean> choosexlist, int type, List<ProductBean> currentProductList1) {

        MemberTypeBean selectTypeBean = null;
        // Unlike setMemberPay, this tolerates a null type list, and the last matching type wins.
        // With no match, the sale settles with 0.
        if (memberTypeList != null)
            for (MemberTypeBean memberTypeBean : memberTypeList) {
                if (memberTypeBean.getTypeid().equals(memberBean.getTypeid())) {
                    selectTypeBean = memberTypeBean;
                }
            }
        if (selectTypeBean != null)
            MemberLimitUtils.getLimitMoney(memberBean, selectTypeBean, money, (flag, money2) -> {
                if (flag) {
                    // The check uses the original amount, but settlement gets money2, the amount
                    // allowed by the limit.
                    if (memberBean.getNowmoney() >= money) {
                        LogUtils.e("=======SettlementActivity=======1======");
                        SettlementActivity.startActivity(mContext, productListAdapter.getList(), memberTypeList,
                                memberBean, clerkBean, new ArrayList(promotionMasterList),
                                new ArrayList(promotionDetailList), money2, isReturnFlag, sendList, reduceList, choosexlist, storeList, hangBillsBean, promotionStoreList, new SettleBtoBean(tableno));
                    } else {
                        // Example: a balance of 30 and a sale of 50 shows this prompt. Continuing
                        // caps the card at 30 and presets 30. Declining settles with 0.
                        TipsDialogV3 tipsDialog = new TipsDialogV3(mContext, R.mipmap.icon_wen, "消息提示",
                                "储卡余额: " + memberBean.getNowmoney() + "，不足本次消费!\n是否继续使用储值卡付款?", 0,
                                new SureCancelCallBack<String>() {
                                    @Override
                                    public void sure(String result) {
                                        memberBean.setMaxMoney(memberBean.getNowmoney());
                                        LogUtils.e("=======SettlementActivity=======3======");
                                        SettlementActivity.startActivity(mContext, productListAdapter.getList(), memberTypeList,
                                                memberBean, clerkBean, new ArrayList(promotionMasterList),
                                                new ArrayList(promotionDetailList), memberBean.getNowmoney(), isReturnFlag, sendList, reduceList, choosexlist, storeList, hangBillsBean, promotionStoreList, new SettleBtoBean(tableno));
                                    }

                                    @Override
                                    public void cancel() {
                                        goToSettle(0, productListAdapter.getList(), sendList, reduceList, choosexlist);
                                    }
                                });
                        tipsDialog.show();
                    }
                }
            });
        else {
            goToSettle(0, productListAdapter.getList(), sendList, reduceList, choosexlist);
        }

    }

    /**
     * Builds a single payment line of type "02" ("会员卡") for the full amount. The sale id and bill
     * number are fetched before the request is sent.
     */
    private void handlerMemberPay(double money, List<ProductBean> currentProductList) {
        mContext.showCustomDialog("会员支付中...请稍后");
        List<SalePayWayBean> salePayWayList = new ArrayList<>();
        String saleId = BillUtils.getSaleId();//获取一个流水号
        String billNo = BillUtils.getNextBillNo();//获取下一个单号

        SalePayWayBean salePayWayBean = CreateSaleFolwUtils.getPayWayBean(0, 0, 0, saleId, "02", "会员卡",
                money, 1, money, 0, memberBean, "", money, "", "", "", "", "", "", "");
        salePayWayList.add(salePayWayBean);//添加付款方式
        vipPayRequest(ConversionBeanUtils.getVipCardPaySeverBean(salePayWayList.get(0), false), salePayWayList, billNo, saleId, money, currentProductList);
    }


}

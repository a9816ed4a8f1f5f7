package com.jalrevo.cloudsalebos.fragment;

import OnePlusOneAndroidSDK.Printer.PosPrinter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.jalrevo.cloudsalebos.adapter.MainProductListAdapter;
import com.jalrevo.cloudsalebos.base.BaseFragment;
import com.jalrevo.cloudsalebos.bean.MemberBean;
import com.jalrevo.cloudsalebos.bean.RootDataListBean;
import com.jalrevo.cloudsalebos.bean.SaleLocalBean;
import com.jalrevo.cloudsalebos.bean.SaleMasterBean;
import com.jalrevo.cloudsalebos.bean.SalePayWayBean;
import com.jalrevo.cloudsalebos.bean.SaleUploadBean;
import com.jalrevo.cloudsalebos.db.CollectionStatisticsBeanDaoHelper;
import com.jalrevo.cloudsalebos.db.SaleFlowDaoHelper;
import com.jalrevo.cloudsalebos.dialog.TipsDialogV3;
import com.jalrevo.cloudsalebos.entity.CollectionStatisticsBean;
import com.jalrevo.cloudsalebos.entity.HangBillsBean;
import com.jalrevo.cloudsalebos.entity.SaleFlowBean;
import com.jalrevo.cloudsalebos.entity.SysUserBean;
import com.jalrevo.cloudsalebos.event.ClearMemberBeanEvent;
import com.jalrevo.cloudsalebos.event.UploadFlowFailureEvent;
import com.jalrevo.cloudsalebos.rx.ByCloudObserver;
import com.jalrevo.cloudsalebos.rx.RetrofitApi;
import com.jalrevo.cloudsalebos.utils.CreateSaleFolwUtils;
import com.jalrevo.cloudsalebos.utils.ExecutePrintSaleFlowUtils;
import com.jalrevo.cloudsalebos.utils.JiaYiPrintUtils;
import com.jalrevo.cloudsalebos.utils.LianDiPrintUtil;
import com.jalrevo.cloudsalebos.utils.LogUtils;
import com.jalrevo.cloudsalebos.utils.ResponseBodyUtils;
import com.jalrevo.cloudsalebos.utils.SharedPreferencesUtils;
import com.jalrevo.cloudsalebos.utils.SpHelpUtils;
import com.jalrevo.cloudsalebos.utils.SunMiS2PrintUtils;
import com.jalrevo.cloudsalebos.utils.ToastUtils;
import com.jalrevo.cloudsalebos.utils.WriteErrorLogUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.lang.reflect.Type;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

public class ReceiveMoneyFragment extends BaseFragment {

    TextView tvHang;
    RecyclerView rvProductList;
    LinearLayout llSaleFlowUpload;
    TextView tvOne;
    TextView tvTwo;
    TextView tvThree;
    TextView tvMember;
    TextView tvClerk;


    private int hangBillsCount = 0;


    private MainProductListAdapter productListAdapter;
    //记录当前是否为退货
    private boolean isReturnFlag = false;

    private boolean movePaySuccessFlag = false;

    //是否正在上传收银流水
    private boolean isLoadSaleFlow = false;

    /**
     * 记录当前会员
     */
    private MemberBean memberBean;

    /**
     * 当前导购员
     */
    private SysUserBean clerkBean;

    /**
     * 该变量用来标识是否存在挂单
     */
    private HangBillsBean hangBillsBean;

    private JiaYiPrintUtils printUtils;


    private PosPrinter mposprinter;

    private LianDiPrintUtil printUtil;

    /**
     * 商米打印
     */
    private SunMiS2PrintUtils utils;

    /**
     * Uploads one locally saved sale. isLoadSaleFlow lets only one upload run at a time; every
     * exit path below clears it again, so a second call while one is running only shows a toast.
     */
    private void uploadSaleFlow(final SaleFlowBean bean) {
        if (isLoadSaleFlow) {
            ToastUtils.showMessage("正在上传收银流水");
            return;
        }
        isLoadSaleFlow = true;
        //如果当前是离线状态，则不予上传
        if (!SpHelpUtils.getNetWorkStatus()) {
            isLoadSaleFlow = false;
            EventBus.getDefault().post(new UploadFlowFailureEvent());
            return;
        }

        // The stored data is a single SaleLocalBean in JSON; it is wrapped in a one-element list
        // because the request body is a list.
        final String data = bean.getData();
        List<SaleLocalBean> list = new ArrayList<>();
        list.add(new Gson().fromJson(data, SaleLocalBean.class));

        String json = new Gson().toJson(list);
        LogUtils.e("YzmSvr/sale/androidSaleFlow :json" + json);
        WriteErrorLogUtils.writeErrorLog(mContext, null, "开始上传收银流水uploadSaleFlow" + isLoadSaleFlow, json, "");
        // The request runs on the io thread and reports on the main thread; it is disposed when
        // the fragment is destroyed, so the callbacks never touch its views after that.
        RetrofitApi.getApi()
                .uploadSaleFlow(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ByCloudObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody bodyResponse) {
                        Type type = new TypeToken<RootDataListBean<SaleUploadBean>>() {

                        }.getType();
                        RootDataListBean<SaleUploadBean> rootBean = (RootDataListBean<SaleUploadBean>) ResponseBodyUtils.disposeResponseBody(bodyResponse, type, "上传收银流水失败", false);
                        // The flag is cleared only after the response has been handled, so no new
                        // upload can start while handling runs.
                        handlerResponse(rootBean, bean, data);

                        WriteErrorLogUtils.writeErrorLog(null, "上传流水处清空商品list2", "", "");
                        isLoadSaleFlow = false;
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        try {
                            // Listeners hear of the failure before the toast, whatever the cause;
                            // a timeout only gets a different message.
                            EventBus.getDefault().post(new UploadFlowFailureEvent());

                            if (e instanceof SocketTimeoutException) {
                                ToastUtils.showMessage("网络连接超时，请稍后重试");

                            } else {
                                ToastUtils.showMessage("上传收银流水失败");
                            }

                            WriteErrorLogUtils.writeErrorLog(mContext, e, "YzmSvr/sale/saleflow", json, "上传收银流水失败");
                            isLoadSaleFlow = false;
                        } catch (Exception e1) {

                        }

                    }
                });
    }

    /**
     * An upload counts as done only when rootBean is not null, retcode is 0, data is not empty and
     * its first item has status "1"; only then is the local row updated. Every other path shows a
     * toast and posts UploadFlowFailureEvent. The log tags saleflow1 to saleflow4 tell these paths
     * apart.
     */
    private void handlerResponse(RootDataListBean<SaleUploadBean> rootBean, SaleFlowBean bean, String json) {

        if (rootBean != null) {

            if (rootBean.getRetcode() == 0) {
                List<SaleUploadBean> data = rootBean.getData();
                if (data != null && data.size() > 0) {
                    SaleUploadBean saleUploadBean = data.get(0);
                    if ("1".equals(saleUploadBean.getStatus())) {

                        WriteErrorLogUtils.writeErrorLog(null, "上传收银流水成功", "", "");
                        LogUtils.d("上传收银流水成功");
                        updateSaleFlowInDb(bean);
                    } else {
                        WriteErrorLogUtils.writeErrorLog(null, "上传收银流水失败", "", "");
                        ToastUtils.showMessage("上传收银流水失败");
                        EventBus.getDefault().post(new UploadFlowFailureEvent());
                        WriteErrorLogUtils.writeErrorLog(mContext, null, "YzmSvr/sale/saleflow1", json, rootBean.getRetmsg());
                    }
                } else {
                    WriteErrorLogUtils.writeErrorLog(null, "上传收银流水失败2", "", "");
                    ToastUtils.showMessage("上传收银流水失败");
                    EventBus.getDefault().post(new UploadFlowFailureEvent());
                    WriteErrorLogUtils.writeErrorLog(mContext, null, "YzmSvr/sale/saleflow2", json, rootBean.getRetmsg());
                }

            } else {
                WriteErrorLogUtils.writeErrorLog(null, "上传收银流水失败3", "", "");
                ToastUtils.showMessage("上传收银流水失败");
                //上传失败
                EventBus.getDefault().post(new UploadFlowFailureEvent());
                WriteErrorLogUtils.writeErrorLog(mContext, null, "YzmSvr/sale/saleflow3", json, rootBean.getRetmsg());
            }
        } else {
            ToastUtils.showMessage("上传收银流水失败");
            WriteErrorLogUtils.writeErrorLog(null, "上传收银流水失败4", "", "");
            EventBus.getDefault().post(new UploadFlowFailureEvent());
            WriteErrorLogUtils.writeErrorLog(mContext, null, "YzmSvr/sale/saleflow4", json, "上传收银流水失败-->>>rootBean==null");
        }

        WriteErrorLogUtils.writeErrorLog(mContext, null, "商品列表是否显示" + (rvProductList.getVisibility() == View.VISIBLE), json, "");
        LogUtils.e("商品列表是否显示" + (rvProductList.getVisibility() == View.VISIBLE));
        // After a sale is saved the list is hidden before the upload starts, so this refresh only
        // runs if a new sale has made the list visible again before the response arrives.
        if (rvProductList.getVisibility() == View.VISIBLE) {
            // This callback already runs on the main thread, so runOnUiThread runs updateUI at
            // once.
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LogUtils.e("刷新");
                    updateUI();
                }
            });
        }
    }

    /**
     * Saves a finished sale; sid is the sale's JSON and becomes its data. The row starts as not
     * uploaded and not returnable. With no member, the member fields hold empty strings rather
     * than null.
     */
    private void saveFlowInDb(final String sid, final double sumAmt, final String billNo, long currentTime, final String currentTimeStr, final List<SalePayWayBean> multiBeanList) {
        final SaleFlowBean bean = new SaleFlowBean();
        bean.setCreateTime(currentTime);
        bean.setCreateTimeStr(currentTimeStr);
        bean.setData(sid);
        bean.setCashMan(SpHelpUtils.getCurrentUserName());
        bean.setCashId(SpHelpUtils.getCurrentUserId());
        bean.setSaleId(billNo);
        bean.setSaleFlag("1");
        bean.setAmt(sumAmt);
        bean.setClerkName(clerkBean != null ? clerkBean.getName() : "");
        bean.setMemberName(memberBean == null ? "" : memberBean.getVipname());
        bean.setMemberCardNum(memberBean == null ? "" : memberBean.getVipno());
        bean.setMemberId(memberBean == null ? "" : memberBean.getVipid());//会员id
        bean.setPhone(memberBean == null ? "" : memberBean.getMobile());//会员手机号
        bean.setCanReturnFlag("0");
        bean.setHasUploadFlag("0");
        bean.setStoreName(SpHelpUtils.getCurrentStoreName());
        bean.setStoreId(SpHelpUtils.getCurrentStoreSid());
        //构建支付方式名称
        StringBuilder payWayName = new StringBuilder();
        int size = multiBeanList.size();
        // For payments A and B the name becomes "A,B". An empty list leaves the name empty.
        if (size == 1) {
            //单一支付
            payWayName.append(multiBeanList.get(0).getPayname());
        } else {
            //多种支付，以逗号分隔
            for (int i = 0; i < size; i++) {
                SalePayWayBean salePayWayBean = multiBeanList.get(i);
                if (i != multiBeanList.size() - 1) {
                    payWayName.append(salePayWayBean.getPayname());
                    payWayName.append(",");
                } else {
                    payWayName.append(salePayWayBean.getPayname());
                }

            }

        }
        bean.setPayName(payWayName.toString());


        // The insert runs on the io thread. Everything below about the UI runs on the main thread
        // only after the insert has finished.
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                WriteErrorLogUtils.writeErrorLog(mContext, null, "Fragment 调用乐刷支付返回2", "单号--->>>" + billNo, "乐刷支付成功");
                e.onNext(SaleFlowDaoHelper.insertOne(bean));
                e.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ByCloudObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean bodyResponse) {
                        if (bodyResponse) {
                            // movePaySuccessFlag is cleared whether the insert succeeds, returns
                            // false or fails.
                            movePaySuccessFlag = false;
                            //判断该订单是否为取单处结算的

                            if (hangBillsBean != null) {
                                deleteHangBill(hangBillsBean, "快速结账删除挂单");
                            }

                            // Keeps the number of the last bill saved locally.
                            SharedPreferencesUtils.put("BILLNOMAX", bean.getSaleId());

                            WriteErrorLogUtils.writeErrorLog(mContext, null, "本地交易成功，保存当前最大单号" + bean.getSaleId(), "", "");
                            openCashBox(multiBeanList);
                            LogUtils.d("保存收银流水到本地成功");
                            productListAdapter.clearProduct();
                            if (hangBillsCount != 0) {
                                tvHang.setText("取单(" + hangBillsCount + ")");
                            } else {
                                tvHang.setText("挂单");
                            }
                            // The product list is hidden before uploadSaleFlow is called;
                            // handlerResponse checks this visibility to decide whether to refresh.
                            rvProductList.setVisibility(View.GONE);
                            llSaleFlowUpload.setVisibility(View.VISIBLE);
                            checkBottomPriceCount();

                            SaleLocalBean saleLocalBean = new Gson().fromJson(bean.getData(), SaleLocalBean.class);
                            List<SaleMasterBean> masterList = saleLocalBean.getMasterList();
                            if (masterList != null && masterList.size() > 0) {
                                SaleMasterBean saleMasterBean = masterList.get(0);

                                // Only the first master record is posted and shown. Received is
                                // shown with the same payment value as the amount due.
                                EventBus.getDefault().post(saleMasterBean);
                                LogUtils.e("点击结算3 = 非练习收银模式");
                                tvOne.setText("应收：" + saleMasterBean.getPayment());
                                tvTwo.setText("收款：" + saleMasterBean.getPayment());
                                tvThree.setText("找零：" + saleMasterBean.getChange());

                            }

                            // Statistics and the upload use the same payment list that was used to
                            // build the stored row.
                            saveCollectionStatistics(multiBeanList);
                            uploadSaleFlow(bean);

                            WriteErrorLogUtils.writeErrorLog(mContext, null, "从保存流水进来的打印", null, "");
                            // Printing comes after the upload has been started, so it does not
                            // wait for the server.
                            ExecutePrintSaleFlowUtils.printSaleFlow(mContext, bean, saleLocalBean, masterList, printUtils, mposprinter, printUtil, utils, false);

                            // Clerk and member are cleared only after bean has already copied
                            // their fields, so the next sale starts without them.
                            clerkBean = null;
                            memberBean = null;
                            tvClerk.setText("营业员：");
                            tvMember.setText("会员：");

                            EventBus.getDefault().post(new ClearMemberBeanEvent());
                        } else {
                            movePaySuccessFlag = false;
                            LogUtils.d("保存收银流水到本地失败");
                            WriteErrorLogUtils.writeErrorLog(mContext, null, "保存收银流水到本地失败", "", "");
                        }

                        setFocus();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        movePaySuccessFlag = false;
                        WriteErrorLogUtils.writeErrorLog(mContext, null, "saveFlowInDb--onFailure" + e.toString(), "", "");
                    }
                });


    }


    /**
     * Adds one statistics row per payment way. A return is tagged "2" and a sale "1". submitAmt is
     * the collected amount as text when getSubmitFlag is true for that payment name, otherwise
     * "0".
     */
    private void saveCollectionStatistics(final List<SalePayWayBean> multiBeanList) {
        List<CollectionStatisticsBean> list = new ArrayList<>();


        for (SalePayWayBean salePayWayBean : multiBeanList) {
            CollectionStatisticsBean collectionStatisticsBean = new CollectionStatisticsBean();
            collectionStatisticsBean.setCashMan(SpHelpUtils.getCurrentUserName());
            collectionStatisticsBean.setCashNum(SpHelpUtils.getCurrentUserCode());
            collectionStatisticsBean.setCollectionAmt(salePayWayBean.getRramt());
            collectionStatisticsBean.setCreateTime(System.currentTimeMillis());
            collectionStatisticsBean.setPayName(salePayWayBean.getPayname());
            collectionStatisticsBean.setPayId(salePayWayBean.getPayid());
            collectionStatisticsBean.setSaleFlag(isReturnFlag ? "2" : "1");
            collectionStatisticsBean.setCashId(SpHelpUtils.getCurrentUserId());
            boolean submitFlag = CreateSaleFolwUtils.getSubmitFlag(salePayWayBean.getPayname());
            collectionStatisticsBean.setSubmitAmt(submitFlag ? collectionStatisticsBean.getCollectionAmt() + "" : "0");
            list.add(collectionStatisticsBean);

        }
        CollectionStatisticsBeanDaoHelper.insertMore(list);

    }

    private void showAlertDialog(int type, String title, String content) {
        TipsDialogV3 tipsDialogV3 = new TipsDialogV3(mContext, type, title, content, 1, null);
        tipsDialogV3.show();
        // Focus is set again when the dialog closes, whichever way it is dismissed.
        tipsDialogV3.setOnDismissListener(dialog -> {
            setFocus();
        });
    }

}

package com.jalrevo.cloudsalebos.fragment;

import OnePlusOneAndroidSDK.Printer.PosPrinter;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.adapter.MainHangBillsAdapter;
import com.jalrevo.cloudsalebos.adapter.MainProductListAdapter;
import com.jalrevo.cloudsalebos.aiyoyo.YoYoAIUtil;
import com.jalrevo.cloudsalebos.base.BaseEvent;
import com.jalrevo.cloudsalebos.base.BaseFragment;
import com.jalrevo.cloudsalebos.bean.MemberBean;
import com.jalrevo.cloudsalebos.bean.SaleLocalBean;
import com.jalrevo.cloudsalebos.bean.SaleMasterBean;
import com.jalrevo.cloudsalebos.bean.SalePayWayBean;
import com.jalrevo.cloudsalebos.dialog.BatchNoDialog;
import com.jalrevo.cloudsalebos.dialog.TipsDialogV3;
import com.jalrevo.cloudsalebos.entity.HangBillsBean;
import com.jalrevo.cloudsalebos.entity.PayWayBean;
import com.jalrevo.cloudsalebos.entity.ProductBean;
import com.jalrevo.cloudsalebos.entity.PromotionBean;
import com.jalrevo.cloudsalebos.entity.SaleFlowBean;
import com.jalrevo.cloudsalebos.entity.SysUserBean;
import com.jalrevo.cloudsalebos.event.AutoAddCountEvent;
import com.jalrevo.cloudsalebos.event.AutoScaleEvent;
import com.jalrevo.cloudsalebos.event.BeyondCountPromotionEvent;
import com.jalrevo.cloudsalebos.event.BuildBatchEvent;
import com.jalrevo.cloudsalebos.event.ClearEvent;
import com.jalrevo.cloudsalebos.event.DeleteHangBillEvent;
import com.jalrevo.cloudsalebos.event.DeleteProductEvent;
import com.jalrevo.cloudsalebos.event.FaceDetectCompleteEvent;
import com.jalrevo.cloudsalebos.event.GDOrdertEvent;
import com.jalrevo.cloudsalebos.event.LimitSaleEvent;
import com.jalrevo.cloudsalebos.event.ManualpeelEvent;
import com.jalrevo.cloudsalebos.event.PracticeEvent;
import com.jalrevo.cloudsalebos.event.ProductCountChangeEvent;
import com.jalrevo.cloudsalebos.event.ProductListCountPriceChangeEvent;
import com.jalrevo.cloudsalebos.event.ProductRowChangeEvent;
import com.jalrevo.cloudsalebos.event.ReturnFlowEvent;
import com.jalrevo.cloudsalebos.event.SaleFlowEvent;
import com.jalrevo.cloudsalebos.event.ScaleWeightEvent;
import com.jalrevo.cloudsalebos.event.SerialScaleEvent;
import com.jalrevo.cloudsalebos.event.ShowPracticeFlagBean;
import com.jalrevo.cloudsalebos.event.ShowProductModelEvent;
import com.jalrevo.cloudsalebos.event.UpdateDataEvent;
import com.jalrevo.cloudsalebos.event.UpdateProductPriceEvent;
import com.jalrevo.cloudsalebos.event.UpdateSellPriceEvent;
import com.jalrevo.cloudsalebos.event.WholeBillDiscountEvent;
import com.jalrevo.cloudsalebos.listener.SureCancelCallBack;
import com.jalrevo.cloudsalebos.utils.BuyOneSendOneUtils;
import com.jalrevo.cloudsalebos.utils.CalcUtils;
import com.jalrevo.cloudsalebos.utils.ExecutePrintSaleFlowUtils;
import com.jalrevo.cloudsalebos.utils.JiaYiPrintUtils;
import com.jalrevo.cloudsalebos.utils.LianDiPrintUtil;
import com.jalrevo.cloudsalebos.utils.LogUtils;
import com.jalrevo.cloudsalebos.utils.SaleMonitorUtils;
import com.jalrevo.cloudsalebos.utils.SharedPreferencesUtils;
import com.jalrevo.cloudsalebos.utils.SpHelpUtils;
import com.jalrevo.cloudsalebos.utils.StringUtils;
import com.jalrevo.cloudsalebos.utils.SunMiS2PrintUtils;
import com.jalrevo.cloudsalebos.utils.TableNoUtils;
import com.jalrevo.cloudsalebos.utils.TimeUtils;
import com.jalrevo.cloudsalebos.utils.ToolsUtilsV3;
import com.jalrevo.cloudsalebos.utils.UniqueKeyUtils;
import com.jalrevo.cloudsalebos.utils.WriteErrorLogUtils;
import com.jalrevo.cloudsalebos.utils.WriteLogUtils;
import com.jalrevo.cloudsalebos.view.ReceiveMoneyBtnRecycleView;
import com.google.gson.Gson;
import com.yoyo.yoyodata.enums.RecognitionModelEnum;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receive-money screen. Reacts to the app's event bus messages (sales, returns,
 * scale readings, product list changes, hang-bill counts and similar) and
 * updates the screen.
 */
public class ReceiveMoneyFragment extends BaseFragment {
    TextView tvOne;
    TextView tvTwo;
    TextView tvThree;
    TextView tvHang;
    TextView tvPractice;
    TextView tvClerk;
    TextView tvWeight;
    ReceiveMoneyBtnRecycleView functionRecyclerView;
    RadioButton rbStable;
    RadioButton rbNotStable;
    LinearLayout llSaleFlowUpload;
    LinearLayout llSerialScale;
    public boolean autoAddProductCountFlag;
    private MainHangBillsAdapter hangBillsAdapter;
    private MemberBean memberBean;
    private List<PromotionBean> promotionMasterList = new ArrayList<>();
    /**
     * 100 means no whole-bill discount, which is the value restored when the bill empties.
     */
    private double wholeDiscount = 100;
    private int hangBillsCount = 0;
    private boolean wholeDiscountFlag = false;
    private MainProductListAdapter productListAdapter;
    private HangBillsBean hangBillsBean;
    private List<PayWayBean> payWayList;
    private LianDiPrintUtil printUtil;
    private JiaYiPrintUtils printUtils;
    private PosPrinter mposprinter;
    private Map<String, List<ProductBean>> snflagListMap;
    private boolean isLessZeroWeight;
    private TipsDialogV3 lessZeroWeightDialog;
    private SysUserBean clerkBean;
    /**
     * Sale id of the last printed sale, used to avoid printing the same sale twice.
     */
    private String OrderSaleID;
    private SunMiS2PrintUtils utils;
    private boolean isSmartTradeVersion;
    private String typeId;
    private int offset = 0;
    private int limit = 50;
    private int page = 1;
    private boolean isStartAi;
    boolean scaleStable;
    private int stablePreWeight;
    /**
     * Gates AI matching on stable readings. It is set by an unstable reading.
     */
    private boolean isAllowMatching;
    private boolean isDqFragment;

    /**
     * This is the single entry point for all BaseEvent messages, run on the main thread. Priority
     * 100 makes it receive events before lower-priority subscribers on the same thread mode.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(BaseEvent event) {
        // An empty or missing update list leaves the product list unchanged. The serial-number map
        // is re-applied after the rows are replaced.
        if (event instanceof BeyondCountPromotionEvent) {
            List<ProductBean> updateList = ((BeyondCountPromotionEvent) event).getUpdateList();
            if (updateList != null && updateList.size() > 0) {
                if (productListAdapter != null) {
                    productListAdapter.setData(updateList);
                    productListAdapter.setSnflagListMap(snflagListMap);
                }
            }
        } else {
            if (event instanceof GDOrdertEvent) {
                getHangBillsCount();
            } else if (event instanceof ProductListCountPriceChangeEvent) {
                checkBottomPriceCount();
            } else if (event instanceof UpdateSellPriceEvent) {
                UpdateSellPriceEvent updateSellPriceEvent = (UpdateSellPriceEvent) event;
                updateSellPrice(updateSellPriceEvent.getPrice(), updateSellPriceEvent.getProductId());
            } else if (event instanceof DeleteHangBillEvent) {
                // The counter never goes below zero. The label reads "挂单" at zero and "取单(n)"
                // otherwise.
                if (hangBillsCount != 0) {
                    hangBillsCount--;
                    tvHang.setText(hangBillsCount == 0 ? "挂单" : "取单(" + hangBillsCount + ")");
                    // In display mode "2" the function button list keeps its own pending-order
                    // count, which must be refreshed too.
                    if (SpHelpUtils.getDisplayMode().equals("2")) {
                        functionRecyclerView.setPendingOrderUI(hangBillsCount);
                    }
                } else {
                    tvHang.setText("挂单");
                }
                // In the smart-trade version the hang-bill list is replaced with the list carried
                // by the event.
                if (isSmartTradeVersion) {
                    hangBillsAdapter.setData(((DeleteHangBillEvent) event).getList());
                }
            } else if (event instanceof ProductCountChangeEvent) {
                ProductCountChangeEvent productCountChangeEvent = (ProductCountChangeEvent) event;
                ProductBean bean = productCountChangeEvent.getBean();
                // A unique key is assigned before any branch below uses the bean.
                if (StringUtils.isEmpty(bean.getUniqueKey())) {
                    bean.setUniqueKey(UniqueKeyUtils.generateKey());
                }
                double num = productCountChangeEvent.getNum();
                // Each unit becomes its own row with qty 1, so the offer can count rows. The loop
                // runs for i < num, so a fractional count rounds up: 2.5 gives 3 rows. A count of
                // zero or less adds nothing.
                if (bean.getNthSpecialOffer()) {
                    if (num > 0) {
                        for (int i = 0; i < num; i++) {
                            List<ProductBean> productBeanList = new ArrayList<>();
                            ProductBean productBean = new ProductBean();
                            productBean = bean.clone();
                            productBean.setQty(1.0);
                            productBeanList.addAll(productListAdapter.getList());
                            productBeanList.add(productBean);
                            setProduct(productBean);
                        }
                    }
                } else if (bean.getSpecpriceflag() == 11) {
                    resetProductListPriceByMember(false);
                } else {
                    // A copy of the promotion list is passed, so the check works on its own list
                    // rather than the field.
                    if (BuyOneSendOneUtils.isFullSendProduct(bean, productListAdapter.getList(), new ArrayList<>(promotionMasterList), memberBean)) {
                        checkSendList(bean);
                    } else {
                        resetProductListPriceByMember(false);
                    }
                }
            } else if (event instanceof ClearEvent) {
                // nothing to do
            } else if (event instanceof SaleFlowEvent) {
                // Within 1000 ms of the previous call this returns from the whole handler before
                // anything else runs. A repeated settlement event is then dropped entirely: no
                // hang-bill deletion, no cash box, no upload and no print.
                boolean fastClick = ToolsUtilsV3.isFastClick(1000);
                WriteErrorLogUtils.writeErrorLog(null, "", "SaleFlowEvent标题",
                        "ToolsUtils.isFastClick:" + fastClick);
                if (fastClick) {
                    return;
                }
                SaleFlowEvent saleFlowEvent = (SaleFlowEvent) event;
                //取单结算后清除挂单数据
                HangBillsBean hangBillsBean = saleFlowEvent.getHangBillsBean();
                // A bill taken from hang and then settled is deleted here, so it is not offered
                // again.
                if (hangBillsBean != null) {
                    WriteErrorLogUtils.writeErrorLog(getActivity(), null, "SaleFlowEvent", "", "deleteHangBill())");
                    deleteHangBill(hangBillsBean, "结算页面清除挂单数据");
                }
                SaleMonitorUtils.getInstance().updateSaleMonitor(mContext);
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateUI();
                    }
                });
                SaleFlowBean saleFlowBean = saleFlowEvent.getData();
                SaleMasterBean masterBean = saleFlowEvent.getBean();
                // This local payWayList comes from the parsed sale JSON and shadows the field of
                // the same name. openCashBox below receives this list, not the field.
                SaleLocalBean saleLocalBean = new Gson().fromJson(saleFlowBean.getData(), SaleLocalBean.class);
                List<SaleMasterBean> masterList = saleLocalBean.getMasterList();
                List<SalePayWayBean> payWayList = saleLocalBean.getPayWayList();
                WriteErrorLogUtils.writeErrorLog(null, "", "saleFlowBean", "saleFlowBean=====" + new Gson().toJson(saleFlowBean));
                // With no master bean on the event, the amounts come from the parsed sale data.
                // Only this branch uploads the sale flow and posts the first master bean.
                // printSaleFlow is told which branch ran through its last argument.
                if (masterBean == null) {
                    WriteErrorLogUtils.writeErrorLog(mContext, null, "masterBean==null   1点击结算 = 非练习收银模式", null, "");
                    openCashBox(payWayList);
                    if (null != masterList && masterList.size() > 0) {
                        SaleMasterBean firstMasterBean = masterList.get(0);
                        EventBus.getDefault().post(firstMasterBean);
                        // The due amount shown is the amount minus the rounding. For example, amt
                        // 10.05 with round money 0.05 shows 应收：10.0.
                        tvOne.setText("应收：" + CalcUtils.sub(Double.valueOf(firstMasterBean.getAmt()),
                                Double.valueOf(saleFlowEvent.getRoundMoney())));
                        tvTwo.setText("收款：" + firstMasterBean.getPayment());
                        tvThree.setText("找零：" + firstMasterBean.getChange());
                    }
                    uploadSaleFlow(saleFlowBean);
                } else {
                    WriteErrorLogUtils.writeErrorLog(mContext, null, "点击结算2" + " " + "=" + " " + "非练习收银模式", null, "");
                    openCashBox(payWayList);
                    tvOne.setText("应收：" + masterBean.getRetailamt());
                    tvTwo.setText("收款：" + masterBean.getPayment());
                    tvThree.setText("找零：" + masterBean.getChange());
                }
                WriteErrorLogUtils.writeErrorLog(mContext, null, "进来的次数", null, "");
                WriteErrorLogUtils.writeErrorLog(null, null, "!saleFlowBean.getSaleId().equals(OrderSaleID)" + !saleFlowBean.getSaleId().equals(OrderSaleID), "OrderSaleID:" + OrderSaleID + "||saleFlowBean.getSaleId()" + saleFlowBean.getSaleId());
                // Printing is keyed on the sale id. The first sale prints because OrderSaleID
                // starts blank. The same sale id arriving again does not reprint and does not
                // update the table number, even though the labels and the cash box above already
                // ran.
                if (StringUtils.isBlank(OrderSaleID) || !saleFlowBean.getSaleId().equals(OrderSaleID)) {
                    OrderSaleID = saleFlowBean.getSaleId();
                    WriteErrorLogUtils.writeErrorLog(mContext, null, "从结算页面进来的打印", null, "" + TimeUtils.getCurrentDay());
                    ExecutePrintSaleFlowUtils.printSaleFlow(mContext, saleFlowBean, saleLocalBean, masterList, printUtils, mposprinter, printUtil, utils, (boolean) (masterBean != null));
                    if (masterList != null && masterList.size() > 0) {
                        TableNoUtils.updateTableno(masterList.get(0).getTableno());
                    }
                }
            } else if (event instanceof ReturnFlowEvent) {
                SaleFlowBean saleFlowBean = ((ReturnFlowEvent) event).getBean();
                WriteErrorLogUtils.writeErrorLog(null, "按单退货中退货事件", "", "");
                productListAdapter.clearProduct();
                uploadSaleFlow(saleFlowBean);
            } else if (event instanceof DeleteProductEvent) {
                // Prices are recalculated for the remaining rows before the empty check.
                resetProductListPriceByMember(true);
                // Once the last row is gone, the whole-bill discount goes back to 100 and is
                // broadcast, so the next bill starts undiscounted. The hang label is also
                // restored.
                if (productListAdapter.getList() == null || productListAdapter.getList().size() <= 0) {
                    //商品清空后取消整单打折
                    if (wholeDiscountFlag) {
                        wholeDiscountFlag = false;
                        wholeDiscount = 100;
                        EventBus.getDefault().post(new WholeBillDiscountEvent(100.0));
                    }
                    if (hangBillsCount > 0) {
                        tvHang.setText("取单(" + hangBillsCount + ")");
                    }
                    checkBottomPriceCount();
                }
            } else if (event instanceof UpdateDataEvent) {
                LogUtils.e("数据更新--UpdateDataEvent");
                WriteErrorLogUtils.writeErrorLog(getActivity(), null, "数据更新--UpdateDataEvent", "", "");
                updateData();
            } else if (event instanceof PracticeEvent) {
                // Switching practice mode empties the current bill and the clerk, hides the upload
                // bar and refreshes the totals, so no rows carry across modes.
                final boolean practiceFlag = ((PracticeEvent) event).isPracticeFlag();
                tvPractice.setVisibility(practiceFlag ? View.VISIBLE : View.GONE);
                ShowPracticeFlagBean showPracticeFlagBean = new ShowPracticeFlagBean();
                showPracticeFlagBean.setShow(practiceFlag);
                EventBus.getDefault().post(showPracticeFlagBean);
                productListAdapter.clearProduct();
                clerkBean = null;
                llSaleFlowUpload.setVisibility(View.GONE);
                tvClerk.setText("营业员:");
                checkBottomPriceCount();
            } else if (event instanceof BuildBatchEvent) {
                // A batch number can only be built onto an existing product list, so an empty or
                // missing list stops here with a prompt.
                if (productListAdapter == null || productListAdapter.getList() == null || productListAdapter.getList().size() <= 0) {
                    showAlertDialog(R.mipmap.icon_close_red, "消息提示", "请先选择商品");
                    return;
                }
                new BatchNoDialog(mContext, new SureCancelCallBack<String>() {
                    @Override
                    public void cancel() {

                    }

                    @Override
                    public void sure(String s) {
                        setBuildBatch(s);
                    }
                }).show();
            } else if (event instanceof ShowProductModelEvent) {
                setProductShowRecycler();
                // Paging restarts at offset 0, page 1 before reloading, so the new layout begins
                // from the first page.
                offset = 0;
                page = 1;
                getProductList(typeId, true, offset, limit, false);
            } else if (event instanceof AutoAddCountEvent) {
                autoAddProductCountFlag = SpHelpUtils.getOpenAutoAddFlag();
            } else if (event instanceof SerialScaleEvent) {
                LogUtils.d("中科：打开电子秤2");
                SerialScaleEvent serialScaleEvent = (SerialScaleEvent) event;
                ProductBean scaleBean = serialScaleEvent.getBean();
                scaleBean.setQty(CalcUtils.addV4(serialScaleEvent.getWeight(), 0d));
                // The tare is reset before the weighed product is added.
                resetPeel();
                productUp(scaleBean);
            } else if (event instanceof AutoScaleEvent) {
                AutoScaleEvent autoScaleEvent = (AutoScaleEvent) event;
                // Type 1 shows the serial-scale panel and any other type hides it. The visibility
                // checks skip redundant updates.
                if (autoScaleEvent.getType() == 1) {
                    if (llSerialScale.getVisibility() != View.VISIBLE) {
                        llSerialScale.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (llSerialScale.getVisibility() == View.VISIBLE) {
                        llSerialScale.setVisibility(View.GONE);
                    }
                }
            } else if (event instanceof ScaleWeightEvent) {
                ScaleWeightEvent scaleWeightEvent = (ScaleWeightEvent) event;
                double getpNet = scaleWeightEvent.getpNet();
                WriteErrorLogUtils.writeErrorLog(mContext, null, "称重---", "ReceiveMoneyFragment" + "-" + "ScaleWeightEvent", "重量" + getpNet);
                // Any unit setting other than "千克" is shown and converted as 斤.
                tvWeight.setText(getpNet + (SpHelpUtils.getSerialScaleUnit().equals("千克") ? "kg" : "斤"));
                scaleStable = scaleWeightEvent.getStable();
                LogUtils.d("中科：打开电子秤" + getpNet + " stable - " + scaleStable);
                // 换算为克
                if (SpHelpUtils.getSerialScaleUnit().equals("千克")) {
                    // Net weight is converted to whole grams for AI matching, with kilograms ×1000
                    // and 斤 ×500. For example, 1.5 kg gives 1500 and 0.8 斤 gives 400. The int cast
                    // drops any fraction of a gram.
                    stablePreWeight = (int) (getpNet * 1000);
                } else {
                    stablePreWeight = (int) (getpNet * 500);
                }
                WriteErrorLogUtils.writeErrorLog(mContext, null, "是否稳定" + "+" + scaleWeightEvent.getStable(), "", "");
                // A stable reading runs matching only when isAllowMatching is set. This handler
                // sets it only on unstable readings and never clears it, so the first reading
                // after start must be unstable before a stable one can match.
                if (scaleWeightEvent.getStable()) {
                    rbStable.setChecked(true);
                    rbNotStable.setChecked(false);
                    if (getpNet > 0 && isAllowMatching && isDqFragment && isStartAi) {
                        WriteErrorLogUtils.writeErrorLog(mContext, null, "进入识别---进行ai", "进入识别", "重量" + stablePreWeight + "是否稳定" + scaleWeightEvent.getStable());
                        YoYoAIUtil.getInstance(mContext);
                        YoYoAIUtil.aiMatching(stablePreWeight, true, RecognitionModelEnum.Auto);
                    }
                } else {
                    rbStable.setChecked(false);
                    rbNotStable.setChecked(true);
                    isAllowMatching = true;
                    if (getpNet > 0 && isDqFragment && isStartAi) {
                        WriteErrorLogUtils.writeErrorLog(mContext, null, "进入识别---进行ai", "进入识别", "重量" + stablePreWeight + "是否稳定" + scaleWeightEvent.getStable());
                        YoYoAIUtil.getInstance(mContext);
                        YoYoAIUtil.aiMatching(stablePreWeight, false, RecognitionModelEnum.Auto);
                    }
                    // A zero or negative weight clears the matching results by feeding an empty
                    // list.
                    if (getpNet <= 0) {
                        onEventAIMatching(new ArrayList<>());
                    }
                }
                // The negative-weight prompt appears only while the "serial_weight_tips" setting
                // is on (default true) and the net weight is below zero. Any other reading
                // dismisses an open prompt.
                if ((boolean) SharedPreferencesUtils.get("serial_weight_tips", true) && getpNet < 0) {
                    // Without this check a second prompt could be stacked over one already
                    // showing.
                    if (lessZeroWeightDialog == null || !lessZeroWeightDialog.isShowing()) {
                        if (isLessZeroWeight) {
                            //负重提示只弹一次，直到标记被重新打开
                            isLessZeroWeight = false;
                            lessZeroWeightDialog = new TipsDialogV3(mContext, R.mipmap.icon_wen, "消息提示", "重量为负，请归零！", 0, null);
                            lessZeroWeightDialog.show();
                        }
                    }
                } else {
                    if (lessZeroWeightDialog != null && lessZeroWeightDialog.isShowing()) {
                        lessZeroWeightDialog.dismiss();
                    }
                }
            } else if (event instanceof ManualpeelEvent) {
                if (null != productListAdapter) {
                    productListAdapter.notifyDataSetChanged();
                }
            } else if (event instanceof UpdateProductPriceEvent) {
                // Paging restarts at the first page so the reloaded list shows the adjusted prices
                // from the top.
                offset = 0;
                page = 1;
                getProductList(typeId, true, offset, limit, false);
                WriteLogUtils.getInstance().get().append("快速调价事件").append("\n");
            } else if (event instanceof FaceDetectCompleteEvent) {
                FaceDetectCompleteEvent completeEvent = (FaceDetectCompleteEvent) event;
                // Only a detection completed from source 0 triggers the face flow here.
                if (completeEvent.getSource() == 0) {
                    executeFaceDetect();
                }
            } else if (event instanceof ProductRowChangeEvent) {
                int row = ((ProductRowChangeEvent) event).getRow();
                setProductRow(row);
                WriteLogUtils.getInstance().get().append("商品列数更新").append("\n");
            } else if (event instanceof LimitSaleEvent) {
                // Limit-sale prices are reset before promotions are filtered, so the filter works
                // from base prices.
                resetLimitSalePrice();
                filterPromotion(((LimitSaleEvent) event).getType());
            }
        }
    }

}

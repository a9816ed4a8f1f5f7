package com.jalrevo.cloudsalebos.fragment;

import OnePlusOneAndroidSDK.Printer.PosPrinter;
import android.widget.TextView;
import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.adapter.MainHangBillsAdapter;
import com.jalrevo.cloudsalebos.adapter.MainProductListAdapter;
import com.jalrevo.cloudsalebos.base.BaseFragment;
import com.jalrevo.cloudsalebos.bean.MemberBean;
import com.jalrevo.cloudsalebos.db.HangBillsDaoHelper;
import com.jalrevo.cloudsalebos.db.ProductTypeDaoHelper;
import com.jalrevo.cloudsalebos.dialog.SelectClerkDialog;
import com.jalrevo.cloudsalebos.dialog.WholeBillDiscountDialog;
import com.jalrevo.cloudsalebos.dialog.WholeDiscountPriceDialog;
import com.jalrevo.cloudsalebos.entity.HangBillsBean;
import com.jalrevo.cloudsalebos.entity.ProductBean;
import com.jalrevo.cloudsalebos.entity.ProductTypeBean;
import com.jalrevo.cloudsalebos.entity.SysUserBean;
import com.jalrevo.cloudsalebos.event.WholeBillDiscountEvent;
import com.jalrevo.cloudsalebos.meituan.MTPrintUtils_58;
import com.jalrevo.cloudsalebos.meituan.MTPrintUtils_76;
import com.jalrevo.cloudsalebos.meituan.MeiTuanPrintUtil;
import com.jalrevo.cloudsalebos.print.BadEscPrintContent;
import com.jalrevo.cloudsalebos.rx.ByCloudObserver;
import com.jalrevo.cloudsalebos.utils.BillUtils;
import com.jalrevo.cloudsalebos.utils.BlsPrintUtils;
import com.jalrevo.cloudsalebos.utils.CalcUtils;
import com.jalrevo.cloudsalebos.utils.Fk_PrintUtils_58;
import com.jalrevo.cloudsalebos.utils.Fk_PrintUtils_80;
import com.jalrevo.cloudsalebos.utils.InitLianDiUtil;
import com.jalrevo.cloudsalebos.utils.JiaYiPrintUtils;
import com.jalrevo.cloudsalebos.utils.LianDiPrintUtil;
import com.jalrevo.cloudsalebos.utils.PrintUtils_58;
import com.jalrevo.cloudsalebos.utils.PrintUtils_76;
import com.jalrevo.cloudsalebos.utils.SaleMonitorUtils;
import com.jalrevo.cloudsalebos.utils.SharedPreferencesUtils;
import com.jalrevo.cloudsalebos.utils.SpHelpUtils;
import com.jalrevo.cloudsalebos.utils.SunMiS2PrintUtils;
import com.jalrevo.cloudsalebos.utils.TimeUtils;
import com.jalrevo.cloudsalebos.utils.ToastUtils;
import com.jalrevo.cloudsalebos.utils.ToolsUtils;
import com.jalrevo.cloudsalebos.utils.UIUtils;
import com.jalrevo.cloudsalebos.utils.WriteErrorLogUtils;
import com.jalrevo.cloudsalebos.utils.ZQPrintUtils_58;
import com.jalrevo.cloudsalebos.utils.ZQPrintUtils_76;
import com.google.gson.Gson;
import com.sankuai.hardware.mthwsrvmgrsdk.MTHardwareCenter;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ReceiveMoneyFragment extends BaseFragment {

    /**
     * Stored as a percentage, where 100.0 means full price.
     */
    private double wholeDiscount = 100.0;//整单折让
    private SunMiS2PrintUtils utils;
    /*挂单*/
    private HangBillsBean hangBillsBean;
    /*挂单条目*/
    private int hangBillsCount = 0;
    private boolean isReturnFlag = false;
    /*判断是否是否是整单折让*/
    private boolean wholeDiscountFlag = false;
    private boolean isSmartTradeVersion;
    private MainHangBillsAdapter hangBillsAdapter;
    private JiaYiPrintUtils printUtils;//嘉一
    private LianDiPrintUtil printUtil;//联迪
    private PosPrinter mposprinter;
    private List<ProductTypeBean> productTypeList;//类别列表
    private SysUserBean clerkBean;//营业员
    private Map<String, List<ProductBean>> snflagListMap;
    private MainProductListAdapter productListAdapter;
    private MemberBean memberBean;
    TextView tvHang;
    TextView tvMember;
    TextView tvClerk;

    /**
     * 挂单信息
     */
    private void hangBills() {
        String hangBillId = TimeUtils.getHangBills();
        // Hanging a bill that was itself taken from the hang list first deletes the old record, so
        // the same sale is not stored twice.
        if (hangBillsBean != null) {
            deleteHangBill(hangBillsBean, "挂单逻辑删除");
        }
        String createTime = TimeUtils.getTimeByFormat(System.currentTimeMillis(), TimeUtils.yyyy_MM_dd_HH_mm_ss);
        String json = getProductListJson();
        HangBillsBean hangBills = new HangBillsBean();
        hangBills.setBillId(hangBillId);
        hangBills.setCashId(SpHelpUtils.getCurrentUserId());
        hangBills.setCreateTime(createTime);
        hangBills.setJson(json);
        if (memberBean != null) {
            hangBills.setMemberName(memberBean.getVipname());
            hangBills.setMemberNum(memberBean.getVipno());
            hangBills.setMemberPhone(memberBean.getMobile());
            hangBills.setMemberId(memberBean.getVipid());
            hangBills.setMemberJson(new Gson().toJson(memberBean));
        }
        // "2" marks a return bill and "1" a normal sale.
        hangBills.setSaleFlag(isReturnFlag ? "2" : "1");
        // The amount and the JSON above are captured now, while the cart still holds the items.
        // The cart is cleared only after the insert succeeds.
        hangBills.setAmt(UIUtils.getPriceShow(getProductListPrice()));
        WriteErrorLogUtils.writeErrorLog(null, "挂单记录" + new Gson().toJson(hangBills), "操作：手动挂单" + TimeUtils.getCurrentDay(), "");
        // The database insert runs on the io thread, and the result is handled on the main thread.
        // The result is dropped if the fragment is destroyed first.
        Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            emitter.onNext(HangBillsDaoHelper.insertOne(hangBills));
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new ByCloudObserver<Boolean>() {
            @Override
            public void onSuccess(Boolean response) {
                // When the insert reports false, or fails, the cart, the member and the counter
                // stay unchanged, so the sale is not lost.
                if (response) {
                    WriteErrorLogUtils.writeErrorLog(null, "挂单成功" + TimeUtils.getCurrentDay(), "", "");
                    if (SharedPreferencesUtils.get("Gd_Print", "0").equals("1")) {//挂单打印
                        WriteErrorLogUtils.writeErrorLog(null, "进入挂单打印" + TimeUtils.getCurrentDay(), "", "");
                        MainProductListAdapter productAdapter = getProductListAdapter();
                        String total = getTotalPrice();
                        boolean saleFlag = getSaleFlag();
                        // Printing must happen before clearProduct below, because it reads the
                        // items from the same adapter.
                        if (productAdapter != null && productAdapter.getItemCount() > 0) {
                            List<ProductBean> productData = productAdapter.getList();
                            // The printer is chosen in this order: a Sunmi device with a built-in
                            // printer, then by the configured printer name, then a connected
                            // Meituan printer, and finally by paper type.
                            if (ToolsUtils.isSunmiwithPrinter()) {
                                if (utils != null) {
                                    // Printer type "1" selects the 58 layout, and any other value
                                    // selects the wider layout.
                                    if (SpHelpUtils.getPrinterType().equals("1")) {
                                        utils.printSellFlow_pre58(mContext, productData, total, saleFlag, true);
                                    } else {
                                        utils.printSellFlow_pre(mContext, productData, total, saleFlag, true);
                                    }
                                }
                            } else if ("嘉一".equals(SpHelpUtils.getPrinterName())) {
                                if (printUtils == null) {
                                    printUtils = new JiaYiPrintUtils(getActivity(), mposprinter);
                                }
                                if (SpHelpUtils.getPrinterType().equals("1")) {
                                    printUtils.printSellFlow_preV58(mContext, productData, total, saleFlag, true);
                                } else {
                                    printUtils.printSellFlow_pre(mContext, productData, total, saleFlag, true);
                                }
                            } else if ("联迪".equals(SpHelpUtils.getPrinterName())) {
                                if (printUtil == null) {
                                    printUtil = new LianDiPrintUtil(mContext, InitLianDiUtil.printer);
                                }
                                printUtil.printSellFlow_pre(mContext, productData, total, saleFlag, true);
                            } else if (MeiTuanPrintUtil.getInstance().getManager() != null || MTHardwareCenter.get().isPrinterConnected()) {//美团
                                if (SpHelpUtils.getPrinterType().equals("1")) {
                                    List printFormatText = MTPrintUtils_58.printSellFlow_Pre(mContext, productData, total, saleFlag, true);
                                    MeiTuanPrintUtil.getInstance().printSpecFormatText(printFormatText);
                                } else {
                                    List printFormatText = MTPrintUtils_76.printSellFlow_Pre(mContext, productData, total, saleFlag, true);
                                    MeiTuanPrintUtil.getInstance().printSpecFormatText(printFormatText);
                                }
                            } else if ("佰伦斯".equals(SpHelpUtils.getPrinterName())) {
                                BlsPrintUtils.init();
                                BlsPrintUtils.printSellFlow_Pre(mContext, productData, total, saleFlag, true);
                            } else if ("复坤".equals(SpHelpUtils.getPrinterName()) || "青松柏".equals(SpHelpUtils.getPrinterName())) {
                                if (SpHelpUtils.getPrinterType().equals("1")) {
                                    Fk_PrintUtils_58.printSellFlow_Pre(mContext, productData, total, saleFlag, true);
                                } else {
                                    Fk_PrintUtils_80.printSellFlow_Pre(mContext, productData, total, saleFlag, true);
                                }
                            } else if ("智崎".equals(SpHelpUtils.getPrinterName())) {
                                if (SpHelpUtils.getPrinterType().equals("1")) {
                                    ZQPrintUtils_58.printSellFlow_Pre(mContext, productData, total, saleFlag, true);
                                } else {
                                    ZQPrintUtils_76.printSellFlow_pre(mContext, productData, total, saleFlag, true);
                                }
                            } else if ("通用".equals(SpHelpUtils.getPrinterName())) {
                                BadEscPrintContent.printSellFlow_Pre(mContext, productData, total, saleFlag, true);
                            } else {
                                // Types "2" and "3" share the 76 layout. Any other type prints
                                // nothing.
                                switch (SpHelpUtils.getPrinterType()) {
                                    case "1":
                                        PrintUtils_58.printSellFlow_Pre(mContext, productData, total, saleFlag, true);
                                        break;
                                    case "2":
                                    case "3":
                                        PrintUtils_76.printSellFlow_pre(mContext, productData, total, saleFlag, true);
                                        break;
                                }
                            }
                        } else {
                            ToastUtils.showMessage("当前并无单据可以预打!");
                        }
                    }
                    SaleMonitorUtils.getInstance().inseartData(mContext, hangBills, 7);
                    // hangBillsCount is kept only in this fragment and drives the label on the
                    // pick-up button.
                    hangBillsCount++;
                    // The cart, counter, member and totals are reset only after a successful
                    // insert.
                    productListAdapter.clearProduct();
                    tvHang.setText("取单(" + hangBillsCount + ")");
                    if (isSmartTradeVersion) {
                        // Only the smart-trade layout keeps a visible list of hung bills that
                        // needs the new entry.
                        hangBillsAdapter.insertData(hangBills);
                    }
                    memberBean = null;
                    tvMember.setText("会员：");
                    checkBottomPriceCount();
                }
            }

            @Override
            public void onFailure(Throwable e) {
            }
        });
    }

    /**
     * 商品清单转为JSON
     */
    private String getProductListJson() {
        List<ProductBean> list = productListAdapter.getList();
        return new Gson().toJson(list);
    }

    /**
     * 点击整单折让
     */
    private void clickWholeDiscount() {
        WholeBillDiscountDialog wholeBillDiscountDialog = new WholeBillDiscountDialog(mContext, 100, discount -> {
            // wholeDiscount is a percentage, and 100 means no discount. The flag is only ever set
            // to true here, never reset when 100 is chosen again.
            wholeDiscount = discount;
            if (wholeDiscount != 100) {
                wholeDiscountFlag = true;
            }
            getProductListPriceDiscount();
            // Other listeners get the new percentage after the cart prices have been recomputed.
            EventBus.getDefault().post(new WholeBillDiscountEvent(wholeDiscount));
            checkBottomPriceCount();
        });
        wholeBillDiscountDialog.show();
    }

    /**
     * 获取当前最新的价格，并进行整单折让
     */
    private void getProductListPriceDiscount() {
        // Prices are rebuilt from sellprice each time, so applying the percentage again replaces
        // the earlier whole-bill discount instead of stacking on it. Example: sellprice 20 at 85
        // gives 20 × 0.85 = 17.
        List<ProductBean> list = productListAdapter.getList();
        for (ProductBean productBean : list) {
            // Promotion state is cleared first, so a whole-bill discount replaces any promotion
            // price on every line.
            productBean.setPromotion(false);
            productBean.setPromotionPrice(0);
            productBean.setBeyondSpePrice(false);
            productBean.setLimitCountFlag(false);
            if (productBean.getDscflag() == 1) {
                double currentDiscount = CalcUtils.divide(Double.valueOf(wholeDiscount), 100d);
                // If the discounted price falls below minsellprice, the item keeps its existing
                // unit price. Its final price is still recomputed below from that unchanged price.
                if (CalcUtils.multiply(productBean.getSellprice(), currentDiscount) < productBean.getMinsellprice()) {
                    showAlertDialog(R.mipmap.icon_close_red, "消息提示", "【" + productBean.getName() + "】单价不能低于最低售价(" + productBean.getMinsellprice() + ")");
                } else {
                    productBean.setDiscounted((wholeDiscount == 100) ? false : true);
                    productBean.setUnitPrice(CalcUtils.multiply(productBean.getSellprice(), currentDiscount));
                    // Flag 7 marks a unit price below sellprice, and 0 marks sellprice or higher.
                    if (productBean.getUnitPrice() < productBean.getSellprice()) {
                        productBean.setSpecpriceflag(7);
                    } else {
                        productBean.setSpecpriceflag(0);
                    }
                }
            } else {
                productBean.setSpecpriceflag(0);
                productBean.setUnitPrice(CalcUtils.add(0, productBean.getSellprice()));
            }
            productBean.setFinalPrice(CalcUtils.multiply(productBean.getUnitPrice(), productBean.getQty()));
            WriteErrorLogUtils.writeErrorLog(mContext, null, "打折汇率", "单价：" + productBean.getUnitPrice() + " 数量：" + productBean.getQty(), productBean.toString());
            // With rounding on, the final price is rounded, and any gap between unit price and
            // final price is kept in roundPrice.
            if (SpHelpUtils.getRoundMoneyWay()) {
                productBean.setFinalPrice(BillUtils.getRoundMoney(productBean.getFinalPrice()));
                if (productBean.getUnitPrice() != productBean.getFinalPrice()) {
                    productBean.setRoundPrice(CalcUtils.sub(productBean.getUnitPrice(), productBean.getFinalPrice()));
                }
            }
        }
        productListAdapter.setData(list);
        productListAdapter.setSnflagListMap(snflagListMap);
    }

    /**
     * 点击整单折扣价
     */
    private void clickWholeDiscountPrice() {
        List<ProductBean> productBeans = productListAdapter.getList();
        // An empty cart cannot take a whole-bill discount price.
        if (productBeans != null && productBeans.size() <= 0) {
            showAlertDialog(R.mipmap.icon_close_red, "消息提示", "购物车没有商品不允许整单折让");
            return;
        }
        Double priceShow = Double.parseDouble(getTotalPrice());
        //获取总价
        Double total = getOldTotalPrice();
        WholeDiscountPriceDialog wholeDiscountPriceDialog = new WholeDiscountPriceDialog(mContext, priceShow, total,
                discountPrice -> {
                    // A zero current total would make the ratio a division by zero, so nothing is
                    // applied.
                    if (priceShow == 0){
                        return;
                    }
                    double currentDiscount = CalcUtils.divideV3(discountPrice, priceShow);
                    WriteErrorLogUtils.writeErrorLog(null, "", "total:" + priceShow + "  discountPrice:" + discountPrice + "   currentDiscount:" + currentDiscount, "整单折让");
                    // A ratio of exactly 1 means the target equals the current total, so the cart
                    // is left as is.
                    if (currentDiscount == 1) {
                        return;
                    }
                    getProductListDiscountPrice(currentDiscount, discountPrice);
                    checkBottomPriceCount();
                }
        );
        wholeDiscountPriceDialog.show();
    }

    /**
     * Spreads a target bill total over the cart by one ratio (target / current total). Per-item
     * minimum sell prices are not checked on this path.
     */
    private void getProductListDiscountPrice(double currentDiscount, double discountPrice) {
        List<ProductBean> list = productListAdapter.getList();
        double accumulationPrice = new Double(0);
        for (int i =0;i<list.size();i++) {
            ProductBean productBean = list.get(i);
            productBean.setPromotion(false);
            productBean.setPromotionPrice(0);
            productBean.setBeyondSpePrice(false);
            productBean.setLimitCountFlag(false);
            productBean.setDiscounted((currentDiscount == 1) ? false : true);
            // This scales the current unit price, not sellprice, so it stacks on any discount
            // already applied to the item.
            productBean.setUnitPrice(CalcUtils.multiply(productBean.getUnitPrice(), currentDiscount));
            if (productBean.getUnitPrice() == productBean.getSellprice()) {
                productBean.setSpecpriceflag(0);
            } else {
                productBean.setSpecpriceflag(7);
            }
            // The last item takes whatever is left of the target, not its own share times the
            // ratio, so the line totals add up to exactly discountPrice. Example: lines of 4.00
            // and 6.00 with a target of 9.00 give a ratio of 0.9. The first line becomes 3.60, and
            // the last gets 9.00 - 3.60 = 5.40.
            if (i == list.size() - 1){//只在最后一份商品有优化
                double discountLastBillPrice = CalcUtils.sub(discountPrice,accumulationPrice);
                productBean.setFinalPrice(discountLastBillPrice);
                // The last item's unit price is worked back from its remainder, so unit × qty can
                // differ slightly from the ratio-scaled unit price set above.
                productBean.setUnitPrice(CalcUtils.divideV2(discountLastBillPrice,productBean.getQty()));
            }else{
                productBean.setFinalPrice(CalcUtils.multiply(productBean.getFinalPrice(), currentDiscount));
                accumulationPrice = CalcUtils.add(accumulationPrice,productBean.getFinalPrice());
            }
            WriteErrorLogUtils.writeErrorLog(mContext,null,"打折汇率","单价："+productBean.getUnitPrice()+" 数量："+productBean.getQty(),productBean.toString());
            if (SpHelpUtils.getRoundMoneyWay()){
                WriteErrorLogUtils.writeErrorLog(null,"","bean.setFinalPrice:"+BillUtils.getRoundMoney(productBean.getFinalPrice())+"  bean.getUnitPrice() != bean.getFinalPrice():"+(productBean.getUnitPrice() != productBean.getFinalPrice()),"整单折让后进入抹零金额");
                productBean.setFinalPrice(BillUtils.getRoundMoney(productBean.getFinalPrice()));
                if (productBean.getUnitPrice() != productBean.getFinalPrice()) {
                    productBean.setRoundPrice(CalcUtils.sub(productBean.getUnitPrice(),productBean.getFinalPrice()));
                }
            }
        }
        productListAdapter.setData(list);
        productListAdapter.setSnflagListMap(snflagListMap);
    }

    private void clickSelectClerk() {
        // When isAll is true, every item in the cart and the header label get the clerk, and the
        // fragment remembers the clerk. When it is false, only the first selected item gets the
        // clerk, and the remembered clerk is not changed.
        SelectClerkDialog selectClerkDialog = new SelectClerkDialog(mContext, (clerkBean, isAll) -> {
            if (isAll) {
                tvClerk.setText("营业员:" + clerkBean.getName());
                this.clerkBean = clerkBean;
            }
            if (productListAdapter != null) {
                List<ProductBean> list = productListAdapter.getList();
                if (list != null && list.size() > 0) {
                    for (ProductBean productBean : list) {
                        if (isAll) {
                            productBean.setClerkName(clerkBean.getName());
                            productBean.setClerkCode(clerkBean.getUserid());
                        } else {
                            if (productBean.getSelected()) {
                                productBean.setClerkName(clerkBean.getName());
                                productBean.setClerkCode(clerkBean.getUserid());
                                // The loop stops at the first selected item, so a later selected
                                // item keeps its old clerk.
                                break;
                            }
                        }
                    }
                    productListAdapter.setData(list);
                    productListAdapter.setSnflagListMap(snflagListMap);
                }
            }
        });
        selectClerkDialog.show();
    }

    private void initData() {
        getCategory();
        getPromotionMasterList();
        getPromotionStoreList();
        getProductTypeList();
    }


    private void getProductTypeList() {
        // Categories load on the io thread. productTypeList stays null until the query finishes,
        // and a failed query leaves it unchanged.
        Observable.create((ObservableOnSubscribe<List<ProductTypeBean>>) emitter -> {
            emitter.onNext(ProductTypeDaoHelper.queryAll());
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new ByCloudObserver<List<ProductTypeBean>>() {
            @Override
            public void onSuccess(List<ProductTypeBean> response) {
                productTypeList = response;
            }

            @Override
            public void onFailure(Throwable e) {
            }
        });
    }

}

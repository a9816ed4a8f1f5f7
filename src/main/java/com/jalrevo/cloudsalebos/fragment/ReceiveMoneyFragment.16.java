package com.jalrevo.cloudsalebos.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.activity.ManualSerialScaleActivity;
import com.jalrevo.cloudsalebos.adapter.MainProductListAdapter;
import com.jalrevo.cloudsalebos.base.BaseFragment;
import com.jalrevo.cloudsalebos.bean.MemberBean;
import com.jalrevo.cloudsalebos.dialog.UnknowPriceDialog;
import com.jalrevo.cloudsalebos.entity.MemberTypeBean;
import com.jalrevo.cloudsalebos.entity.ProductBean;
import com.jalrevo.cloudsalebos.entity.PromotionBean;
import com.jalrevo.cloudsalebos.entity.PromotionDetailBean;
import com.jalrevo.cloudsalebos.entity.PromotionStoreBean;
import com.jalrevo.cloudsalebos.entity.SysUserBean;
import com.jalrevo.cloudsalebos.listener.SerialScaleWeightListener;
import com.jalrevo.cloudsalebos.utils.BillUtils;
import com.jalrevo.cloudsalebos.utils.BuyOneSendOneUtils;
import com.jalrevo.cloudsalebos.utils.CalcUtils;
import com.jalrevo.cloudsalebos.utils.GuestShowUtils;
import com.jalrevo.cloudsalebos.utils.LogUtils;
import com.jalrevo.cloudsalebos.utils.PriceUtils;
import com.jalrevo.cloudsalebos.utils.SerialScaleUtils;
import com.jalrevo.cloudsalebos.utils.SharedPreferencesUtils;
import com.jalrevo.cloudsalebos.utils.SpHelpUtils;
import com.jalrevo.cloudsalebos.utils.StringUtils;
import com.jalrevo.cloudsalebos.utils.ToolsUtils;
import com.jalrevo.cloudsalebos.utils.UIUtils;
import com.jalrevo.cloudsalebos.utils.UniqueKeyUtils;
import com.jalrevo.cloudsalebos.utils.WriteLogUtils;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ReceiveMoneyFragment extends BaseFragment {

    private double preWeight;
    private double currentWeight;
    private int index;
    private MainProductListAdapter productListAdapter;
    private ProductBean productBean;
    private boolean flag;
    GuestShowUtils guestShowUtils;
    private SerialScaleUtils serialScaleUtils;

    private List<PromotionDetailBean> promotionDetailList = new ArrayList<>();
    private List<PromotionBean> promotionMasterList = new ArrayList<>();
    private MemberBean memberBean;
    private List<MemberTypeBean> memberTypeList;
    /**
     * Percentage, where 100 means the whole-bill discount is off.
     */
    private double wholeDiscount = 100.00;
    private boolean againFlag;
    private boolean isReturnFlag = false;
    private boolean wholeDiscountFlag = false;
    public boolean autoAddProductCountFlag;

    EditText etSearch;
    private LinearLayoutManager manager3;
    TextView tvHang;
    private SerialScaleWeightListener listener;
    private List<PromotionStoreBean> promotionStoreList;
    private Map<String, List<ProductBean>> snflagListMap;
    //记录服务员信息
    private SysUserBean clerkBean;

    private void toMorePriceCountDialog(ProductBean oldProductBean, int dialogFlag) {
        ProductBean newProductBean = new ProductBean();
        // The dialog edits a clone, and the cart receives it only through setProduct.
        newProductBean = oldProductBean.clone();
        new UnknowPriceDialog(mContext, newProductBean, dialogFlag, this::setProduct).show();
    }

    /**
     * 是否称重
     *
     * @param productBean 商品
     * @return 是true 否false
     */
    private boolean scalePortProduct(ProductBean productBean) {
        // The serial scale takes precedence over the manual scale. A return of true means the
        // weighing flow owns the product from here and the caller must not add it.
        if (UIUtils.scaleCanUse()) {
            ProductBean firstProductBean = new ProductBean();
            firstProductBean = productBean.clone();
            handScaleProduct(firstProductBean);
            return true;
        } else if (UIUtils.manualScaleCanUse()) {
            ProductBean firstProductBean = new ProductBean();
            firstProductBean = productBean.clone();
            ManualSerialScaleActivity.startActivity(mContext, firstProductBean, getTotalPrice());
            return true;
        } else {
            return false;
        }
    }

    /**
     * 称重界面
     */
    private void handScaleProduct(ProductBean productBean) {
        LogUtils.e("------------------------------" + productBean.getName());
        WriteLogUtils.getInstance().get().append("进入称重").append(" 当前商品 ").append(productBean.getName()).append("\n");
        this.productBean = productBean;
        // flag is set even when the scale is unavailable, and only the listener attachment depends
        // on serialScaleUtils.
        flag = true;
        if (serialScaleUtils == null) {
            showAlertDialog(R.mipmap.icon_close_red, "消息提示", "通讯秤异常，请重新登录");
        } else {
            serialScaleUtils.setSerialScaleWeightListener(listener);
        }
    }

    /**
     * 称重商品上屏并刷新客显
     *
     * @param productBean 商品
     */
    private void productUp(ProductBean productBean) {
        // A zero or negative weight is ignored, so nothing is added and the customer display is
        // not refreshed.
        if (productBean.getQty() <= 0) {
            return;
        }
        productBean.setScaleProduct(true);
        // A re-weigh of a line already in the cart recomputes only that line's final price, and
        // againFlag is cleared so the next reading adds a new line.
        if (againFlag) {
            againFlag = false;
            productBean.setFinalPrice(CalcUtils.multiply(productBean.getQty(), productBean.getUnitPrice()));
            productListAdapter.notifyDataSetChanged();
            checkBottomPriceCount();
        } else {
            setProduct(productBean);
        }
        // Errors from the customer display are swallowed so they never block the sale.
        try {
            WriteLogUtils.getInstance().get().append("电子秤 显示客显").append("\n");
            guestShowUtils.printPrice(getProductListPrice() + "");
        } catch (Exception e) {
        }
    }

    /**
     * 重置称重数据
     */
    private void resetScaleValue() {
        preWeight = 0;
        currentWeight = 0;
        index = 0;
    }

    /**
     * 设置数量、单价和最终价后加入商品列表
     */
    private void setProduct(ProductBean oldProductBean) {
        ProductBean productBean = new ProductBean();
        // Works on a clone so the caller's bean, such as a dialog or scale copy, is never placed
        // in the cart.
        productBean = oldProductBean.clone();
        LogUtils.e("setProduct = " + oldProductBean.getName() + " , " + productBean.getPricetype());
        // Weighed and similar price types keep their incoming qty, normalised through
        // CalcUtils.addV3.
        if (productBean.getPricetype() == 2 || productBean.getPricetype() == 4 || productBean.getPricetype() == 6) {
            productBean.setQty(CalcUtils.addV3(productBean.getQty(), 0D));
        }
        // Return mode always forces qty to -1, whatever the price type.
        if (isReturnFlag) {
            productBean.setQty(-1);
        } else {
            if (productBean.getPricetype() == 4) {

            } else if (productBean.getPricetype() == 5) {
                productBean.setQty(1);
            } else if (productBean.getPricetype() == 6 || productBean.getPricetype() == 7) {
            } else {
                // Flag 11 products, and price type 2 products when the serial scale supplies the
                // weight, keep the incoming qty. Everything else in this branch is set to 1.
                boolean serialObtainWeight = (boolean) SharedPreferencesUtils.get("serial_obtain_weight", false);
                if (oldProductBean.getSpecpriceflag() == 11 || (serialObtainWeight && productBean.getPricetype() == 2)) { //串口秤获取重量
                } else {
                    productBean.setQty(1);
                }
            }
        }
        if (wholeDiscountFlag) {
            if (productBean.getDscflag() == 1) {
                // wholeDiscount is a percentage, and 100 means no discount. For example, sellprice
                // 20 at 90 gives 18. If the result would fall below minsellprice, the line keeps
                // sellprice and an alert is shown instead.
                if (CalcUtils.multiply(oldProductBean.getSellprice(), CalcUtils.divide(wholeDiscount, 100D)) < oldProductBean.getMinsellprice()) {
                    showAlertDialog(R.mipmap.icon_close_red, "消息提示", "【" + oldProductBean.getName() + "】单价不能低于最低售价(" + oldProductBean.getMinsellprice() + ")");
                    productBean.setUnitPrice(CalcUtils.add(0D, productBean.getSellprice()));
                } else {
                    productBean.setDiscounted(true);
                    productBean.setUnitPrice(CalcUtils.multiply(productBean.getSellprice(), CalcUtils.divide(wholeDiscount, 100D)));
                }
            } else {
                // Products with dscflag other than 1 never take the whole-bill discount.
                productBean.setUnitPrice(CalcUtils.add(0D, productBean.getSellprice()));
            }
        } else {
            // The candidate cart is a copy plus the new bean, so quantity-based promotion rules
            // see this item without touching the adapter list. The unit price is seeded with
            // sellprice first because PriceUtils receives it as the base price.
            List<ProductBean> newDatas = new ArrayList<>();
            if (productListAdapter != null) {
                newDatas.addAll(productListAdapter.getList());
            }
            productBean.setUnitPrice(productBean.getSellprice());
            newDatas.add(productBean);
            productBean.setUnitPrice(PriceUtils.getUnitPrice(productBean, new ArrayList<PromotionDetailBean>(promotionDetailList), new ArrayList<PromotionBean>(promotionMasterList), memberBean, newDatas, true, memberTypeList, productBean.getUnitPrice(), promotionStoreList,false));
        }
        LogUtils.d("设置的单价--->>>" + productBean.getUnitPrice());
        LogUtils.d("抹零模式--->>>" + SpHelpUtils.getRoundMoneyWay());
        if (SpHelpUtils.getRoundMoneyWay()) {
            productBean.setFinalPrice(CalcUtils.add(0D, BillUtils.getRoundMoney(productBean.getUnitPrice() * productBean.getQty())));
            // roundPrice holds the gap between unit price and the rounded final price. It is left
            // unchanged when the two are equal.
            if (productBean.getUnitPrice() != productBean.getFinalPrice()) {
                productBean.setRoundPrice(CalcUtils.sub(productBean.getUnitPrice(), productBean.getFinalPrice()));
            }
        } else {
            productBean.setFinalPrice(CalcUtils.multiply(productBean.getUnitPrice(), productBean.getQty()));
            productBean.setRoundPrice(0);
        }
        LogUtils.d("设置的最终价--->>>" + productBean.getFinalPrice());
        setProductList(productBean);
    }

    private void setProductList(ProductBean productBean) {
        if(clerkBean!=null){
            productBean.setClerkName(clerkBean.getName());
            productBean.setClerkCode(clerkBean.getUserid());
        }

        if (productListAdapter != null) {

            int position = -1;
            List<ProductBean> list = productListAdapter.getList();

            // With an empty or null list, the product becomes the only line and is selected.
            if (list!=null && list.size()>0) {
                if (autoAddProductCountFlag) {
                    // Rejoins earlier split lines for flag 11 before counting, so the split loop
                    // below works on the full quantity instead of splitting the remainder line
                    // again.
                    if(productBean.getSpecpriceflag() == 11 ){
                        List<ProductBean> dealProductList = dealDate(list);
                        list.clear();
                        list.addAll(dealProductList);
                    }
                    position = disposeAutoAddProduct(list, productBean);
                } else {
                    productBean.setUniqueKey(UniqueKeyUtils.generateKey());
                    list.add(productBean);
                    position = list.size() - 1;
                }
                // Exactly one line, the one just added or merged, is left selected.
                for (int i = 0; i < list.size(); i++) {
                    ProductBean item = list.get(i);
                    if (i == position) {
                        item.setSelected(true);
                    } else {
                        item.setSelected(false);
                    }
                }
                List<ProductBean> productBeans=new ArrayList<>();
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        ProductBean pBean = list.get(i);
                        LogUtils.d("==pBean.getSpecpriceflag()=="+pBean.getSpecpriceflag()+"==pBean.getQty()=="+pBean.getQty()+"==bean.getUpNum()=="+productBean.getUpNum());
                        // A line with specpriceflag 11 and item type 0 is split into whole
                        // multiples of upNum at its current price, with the remainder as a
                        // separate line at sellprice. For example, qty 7 and upNum 3 give 6 as a
                        // promotion line and a clone of 1 at sellprice. The threshold read here is
                        // the upNum of the product just added, not of pBean.
                        if(pBean.getSpecpriceflag() == 11 && pBean.getQty()>=productBean.getUpNum() && productBean.getUpNum()>0 && pBean.getSpecpriceflagItemType()==0){
                            Double num=pBean.getQty()%productBean.getUpNum();
                            pBean.setQty(pBean.getQty()-num);
                            pBean.setPromotion(true);
                            pBean.setFinalPrice(CalcUtils.multiply(pBean.getUnitPrice(),pBean.getQty()));
                            productBeans.add(pBean);
                            if(num>0){
                                ProductBean clone=pBean.clone();
                                clone.setQty(num);
                                clone.setUnitPrice(clone.getSellprice());
                                clone.setFinalPrice(CalcUtils.multiply(clone.getUnitPrice(),clone.getQty()));
                                clone.setPromotionPrice(0);
                                clone.setSelected(false);
                                clone.setPromotion(false);
                                productBeans.add(clone);
                            }
                        }else{
                            productBeans.add(pBean);
                        }
                    }
                }
                productListAdapter.setData(productBeans);
                productListAdapter.setSnflagListMap(snflagListMap);
            } else {
                List<ProductBean> newList = new ArrayList<>();
                productBean.setSelected(true);
                productBean.setUniqueKey(UniqueKeyUtils.generateKey());
                newList.add(productBean);
                productListAdapter.setData(newList);
                productListAdapter.setSnflagListMap(snflagListMap);
            }
            if (manager3 != null) {
                manager3.scrollToPosition(position);
            }
            checkBottomPriceCount();
            // Clears the search box after every addition so the next scan starts empty.
            etSearch.setText("");
            // Runs after the cart and totals are updated, because the gift check reads the
            // adapter's current list.
            if (BuyOneSendOneUtils.isFullSendProduct(productBean, productListAdapter.getList(), new ArrayList<PromotionBean>(promotionMasterList), memberBean)) {
                //送商品
                checkSendList(productBean);
            }
        }
    }

    /**
     * 是否自动累加商品数量
     *
     * @param list        购物车列表
     * @param productBean 重新扫描的对象
     * @return 选中商品在列表中的位置
     */
    private int disposeAutoAddProduct(List<ProductBean> list, ProductBean productBean) {
        int index;
        // Lines that are promotional, not item type 1, or not price type 1 are never merged and
        // always become a new line, unless they are flag 11 or beyond-special-price. Both append
        // paths set index to the list size, so the method returns the last position.
        if(productBean.getSpecpriceflag() != 11 && !productBean.getBeyondSpePrice() && (productBean.getPromotion() || productBean.getItemtype()!=1 || productBean.getPricetype()!=1)){
            productBean.setUniqueKey(UniqueKeyUtils.generateKey());
            list.add(productBean);
            index = list.size();
        }else{
            for (int i = 0; i < list.size(); i++) {
                ProductBean item = list.get(i);
                // Lines shown as buy-one-send-one gifts are skipped and never absorb a new scan.
                if(!item.getBuySendShowFlag()){
                    if (ToolsUtils.isColorSizeVersion()) {
                        // In color/size mode the merge key is barcode + color + size, with "00"
                        // for an empty code. For example, barcode "123", no color and size "L"
                        // give "12300L". Promotion lines are never merged into.
                        if ((item.getBarcode() + (TextUtils.isEmpty(item.getColorcode()) ? "00" : item.getColorcode()) + (TextUtils.isEmpty(item.getSizecode()) ? "00" : item.getSizecode())).equals(productBean.getBarcode() + (TextUtils.isEmpty(productBean.getColorcode()) ? "00" : productBean.getColorcode()) + (TextUtils.isEmpty(productBean.getSizecode()) ? "00" : productBean.getSizecode())) && !item.getPromotion()) {
                            item.setQty(CalcUtils.addV4(item.getQty(), productBean.getQty()));
                            item.setFinalPrice(CalcUtils.multiply(item.getQty(),item.getUnitPrice()));
                            return i;
                        }
                    }else if(ToolsUtils.isMilkyTeaVersion()){
                        // In milky-tea mode, lines with memoflag "1" merge only when the memodata
                        // matches as well. Other lines merge on productid alone.
                        if(StringUtils.isEqualsV2(item.getMemoflag(),"1")  && item.getProductid().equals(productBean.getProductid())&& !item.getPromotion() && StringUtils.isEqualsV2(item.getMemodata(),productBean.getMemodata())){
                            item.setQty(CalcUtils.addV4(item.getQty(), productBean.getQty()));
                            item.setFinalPrice(CalcUtils.multiply(item.getQty(),item.getUnitPrice()));
                            return i;
                        }else if(!StringUtils.isEqualsV2(item.getMemoflag(),"1") && item.getProductid().equals(productBean.getProductid())&& !item.getPromotion()){
                            item.setQty(CalcUtils.addV4(item.getQty(), productBean.getQty()));
                            item.setFinalPrice(CalcUtils.multiply(item.getQty(),item.getUnitPrice()));
                            return i;
                        }
                    } else {
                        // Default mode merges on productid alone and takes the new scan's unit
                        // price for the whole line, so a price change applies to the quantity
                        // already in the cart.
                        if ((item.getProductid().equals(productBean.getProductid()))  && (item.getSpecpriceflag() != 11 || item.getSpecpriceflagItemType()==0)) {
                            item.setQty(CalcUtils.addV4(item.getQty(), productBean.getQty()));
                            item.setUnitPrice(productBean.getUnitPrice()); //增加商品 刷新价格
                            if(SpHelpUtils.getRoundMoneyWay()){
                                item.setFinalPrice(BillUtils.getRoundMoney(CalcUtils.multiply(item.getQty(),item.getUnitPrice()))); //抹零
                            }else{
                                item.setFinalPrice(CalcUtils.multiply(item.getQty(),item.getUnitPrice()));
                            }
                            return i;
                        }
                    }
                }
            }
            productBean.setUniqueKey(UniqueKeyUtils.generateKey());
            list.add(productBean);
            index = list.size();
        }
        return index-1;
    }

    private void setHangBillsStatus() {
        tvHang.setText("挂单");
    }



    /**
     * 删除时计算促销活动商品价格
     *
     * @param isDeleteItem 是否刪除
     */
    private void resetProductListPriceByMember(boolean isDeleteItem) {
        // Under a whole-bill discount, prices were set by the discount in setProduct and are not
        // recalculated here.
        if (wholeDiscountFlag) {
            return;
        }
        List<ProductBean> datas = productListAdapter.getList();
        List<ProductBean> dealProductList = dealDate(datas);
        datas.clear();
        datas.addAll(dealProductList);
        ProductBean productBean;
        List<ProductBean> oldDatas = new ArrayList<>();
        if (datas != null && datas.size() > 0) {
            for (ProductBean item : datas) {
                productBean = item.clone();
                oldDatas.add(productBean);
            }
        }
        ProductBean bean = null;
        if (oldDatas.size() > 0) {
            List<ProductBean> newDatas = new ArrayList<>();
            for (int i = 0; i < oldDatas.size(); i++) {
                bean = oldDatas.get(i);
                bean.setPromotion(false);
                bean.setPromotionPrice(0D);
                // Specpriceflag 7 lines and presented items keep their unit price. All other lines
                // go back to sellprice before promotions are reapplied.
                if (bean.getSpecpriceflag() == 7 || bean.getPresented()) {
                } else {
                    bean.setDiscounted(false);
                    bean.setUnitPrice(CalcUtils.add(0D, bean.getSellprice()));
                }
                //备注加价
                if(ToolsUtils.isMilkyTeaVersion() && StringUtils.isNotBlank(bean.getMemoflag()) && StringUtils.isEquals(bean.getMemoflag(),"1") && bean.getMemoaddpric()!=null && bean.getMemoaddpric()>0){
                    bean.setUnitPrice(CalcUtils.add(bean.getUnitPrice(),bean.getMemoaddpric()));
                }
                bean.setRate("1");
                bean.setFinalPrice(CalcUtils.multiply(bean.getUnitPrice(),bean.getQty()));
                newDatas.add(bean);
                // 计算会员商品 类促
                if (bean.getNthSpecialOffer()) {
                    computeProducePrice(bean, newDatas, isDeleteItem);
                } else {
                    computeProducePrice(bean, datas, true);
                }
            }
            List<ProductBean> productBeans=new ArrayList<>();
            if (datas != null && datas.size() > 0) {
                for (int i = 0; i < datas.size(); i++) {
                    ProductBean item = datas.get(i);
                    // The same split as in setProductList, but the threshold here is each line's
                    // own upNum and item type is not checked.
                    if(item.getSpecpriceflag() == 11 && item.getQty()>=item.getUpNum() && item.getUpNum()>0){
                        Double num=item.getQty()%item.getUpNum();
                        item.setQty(item.getQty()-num);
                        item.setPromotion(true);
                        item.setFinalPrice(CalcUtils.multiply(item.getUnitPrice(),item.getQty()));
                        productBeans.add(item);
                        if(num>0){
                            ProductBean clone=item.clone();
                            clone.setQty(num);
                            clone.setUnitPrice(clone.getSellprice());
                            clone.setFinalPrice(CalcUtils.multiply(clone.getUnitPrice(),clone.getQty()));
                            clone.setPromotionPrice(0);
                            clone.setSelected(false);
                            clone.setPromotion(false);
                            productBeans.add(clone);
                        }
                    }else{
                        productBeans.add(item);
                    }
                }
            }
            productListAdapter.setData(productBeans);
            productListAdapter.setSnflagListMap(snflagListMap);
            checkBottomPriceCount();
        }
    }

    /**
     * 转换相同商品数量
     */
    private List<ProductBean> dealDate(List<ProductBean> datas){
        // Lines with specpriceflag 11 and item type 0 are folded into the first line with the same
        // productid, and qty is summed onto that first bean in place. Once an id is in the map,
        // every later line with that id is folded in, whatever its flag. Merged lines come first,
        // in first-seen order, followed by all other lines, so the cart order can change.
        Map<String,ProductBean> productMap=new LinkedHashMap<>();
        List<ProductBean> productBeans=new ArrayList<>();
        for (ProductBean productBean: datas) {
            String productid = productBean.getProductid();
            if(productMap.containsKey(productid)){
                ProductBean bean = productMap.get(productid);
                bean.setQty(bean.getQty()+productBean.getQty());
                productMap.put(productid,bean);
            }else{
                if(productBean.getSpecpriceflag() == 11 && productBean.getSpecpriceflagItemType()==0){
                    productMap.put(productid,productBean);
                }else{
                    productBeans.add(productBean);
                }

            }
        }

        List<ProductBean> dealProducts=new ArrayList<>();
        if(productMap.isEmpty()){
            dealProducts.addAll(productBeans);
        }else{
            for (String s : productMap.keySet()) {
                dealProducts.add(productMap.get(s));
            }
            dealProducts.addAll(productBeans);
        }

        return dealProducts;
    }

    /**
     * 计算促销活动商品价格
     *
     * @param productBean  商品
     * @param newDatas     购物车
     * @param isDeleteItem 是否删除 true删除
     */
    private void computeProducePrice(ProductBean productBean, List<ProductBean> newDatas, boolean isDeleteItem) {
        double price = productBean.getUnitPrice();
        double minPrice = PriceUtils.getUnitPrice(productBean, new ArrayList<>(promotionDetailList), new ArrayList<>(promotionMasterList), memberBean, newDatas, true, memberTypeList, price, promotionStoreList, isDeleteItem);
        // A promotion can only lower the unit price, never raise it.
        price = Math.min(minPrice, price);
        // Flag 11 lines keep their unit price, and their promotion pricing comes from the upNum
        // split instead.
        if(productBean.getSpecpriceflag()==11){

        }else{
            productBean.setUnitPrice(price);
        }
        if (SpHelpUtils.getRoundMoneyWay()) {
            double finalPrice=CalcUtils.multiplyV2(productBean.getUnitPrice(),productBean.getQty());
            price = BillUtils.getRoundMoney(finalPrice);
            productBean.setFinalPrice(price);
            if (productBean.getUnitPrice() != price) {
                productBean.setRoundPrice(CalcUtils.sub(productBean.getUnitPrice(), price));
            }
        } else {
            productBean.setRoundPrice(0);
            productBean.setFinalPrice(CalcUtils.multiply(productBean.getUnitPrice(), productBean.getQty()));
        }
    }


}

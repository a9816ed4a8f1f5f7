package com.jalrevo.cloudsalebos.fragment;

import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.activity.NewProductActivity;
import com.jalrevo.cloudsalebos.adapter.KeyboardWithLetterAdapter;
import com.jalrevo.cloudsalebos.adapter.MainProductListAdapter;
import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.base.BaseFragment;
import com.jalrevo.cloudsalebos.bean.MemberBean;
import com.jalrevo.cloudsalebos.db.OneProductMoreCodeDaoHelper;
import com.jalrevo.cloudsalebos.db.ProductDaoHelper;
import com.jalrevo.cloudsalebos.dialog.ReturnByWholeBillDialog;
import com.jalrevo.cloudsalebos.dialog.SelectProductBySnflagDialog;
import com.jalrevo.cloudsalebos.dialog.SelectProductDialog;
import com.jalrevo.cloudsalebos.dialog.UserEmpowerDialog;
import com.jalrevo.cloudsalebos.entity.MemberTypeBean;
import com.jalrevo.cloudsalebos.entity.OneProductMoreCodeBean;
import com.jalrevo.cloudsalebos.entity.ProductBean;
import com.jalrevo.cloudsalebos.entity.PromotionBean;
import com.jalrevo.cloudsalebos.entity.PromotionDetailBean;
import com.jalrevo.cloudsalebos.entity.PromotionStoreBean;
import com.jalrevo.cloudsalebos.event.ShowProductListEvent;
import com.jalrevo.cloudsalebos.listener.SelectProductListener;
import com.jalrevo.cloudsalebos.listener.SelectProductReturnListener;
import com.jalrevo.cloudsalebos.rx.ByCloudObserver;
import com.jalrevo.cloudsalebos.utils.BarcodeScaleUtils;
import com.jalrevo.cloudsalebos.utils.BillUtils;
import com.jalrevo.cloudsalebos.utils.CalcUtils;
import com.jalrevo.cloudsalebos.utils.CashFlagUtils;
import com.jalrevo.cloudsalebos.utils.LogUtils;
import com.jalrevo.cloudsalebos.utils.PayCodeUtils;
import com.jalrevo.cloudsalebos.utils.PriceUtils;
import com.jalrevo.cloudsalebos.utils.SharedPreferencesUtils;
import com.jalrevo.cloudsalebos.utils.SpHelpUtils;
import com.jalrevo.cloudsalebos.utils.StringUtils;
import com.jalrevo.cloudsalebos.utils.TimeUtils;
import com.jalrevo.cloudsalebos.utils.ToastUtils;
import com.jalrevo.cloudsalebos.utils.ToolsUtils;
import com.jalrevo.cloudsalebos.utils.UIUtils;
import com.jalrevo.cloudsalebos.utils.WriteErrorLogUtils;
import com.google.gson.Gson;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ReceiveMoneyFragment extends BaseFragment {

    RecyclerView rvProductList;
    EditText etSearch;
    ImageView ivKeyBord;
    TextView tvBack;
    LinearLayout ivWeChatPay;
    LinearLayout ivAliPay;
    LinearLayout llSaleFlowUpload;

    private MainProductListAdapter productListAdapter;
    private View keyboardView;
    private PopupWindow keyboardPop, returnPop;
    private View view;

    //会员价计算用到的参数
    private List<PromotionDetailBean> promotionDetailList = new ArrayList<>();
    private List<PromotionBean> promotionMasterList = new ArrayList<>();
    private MemberBean memberBean;
    private List<MemberTypeBean> memberTypeList;
    private List<PromotionStoreBean> promotionStoreList;

    private boolean isReturnFlag = false;
    private boolean autoSearchFlag = false;//是否联想搜索
    private int offset = 0;
    private int limit = 50;
    private Map<String, List<ProductBean>> snflagListMap;

    //显示自定义字母键盘弹窗
    private void clickKeyboard() {
        List<String> letterList = UIUtils.getLetterList(false);
        LogUtils.e("宽度是--->>>" + ivKeyBord.getWidth());
        int[] locations = new int[2];
        ivKeyBord.getLocationOnScreen(locations);
        // The popup is created once and reused. Its checkboxes and key listener are rebound on
        // every open.
        if (keyboardPop == null) {
            keyboardView = View.inflate(mContext, R.layout.item_key_word_letter, null);
            // The width fits ten key cells plus one x14 margin, matching the ten-column grid
            // below.
            keyboardPop = new PopupWindow(keyboardView, UIUtils.getDimens(R.dimen.x15) * 10 + UIUtils.getDimens(R.dimen.x14), UIUtils.getDimens(R.dimen.x75));
            keyboardPop.setBackgroundDrawable(new ColorDrawable(0xffffff));
            keyboardPop.setOutsideTouchable(true);
            // A non-focusable popup leaves input focus on the window beneath it.
            keyboardPop.setFocusable(false);
        } else {
            keyboardView = keyboardPop.getContentView();
        }
        RecyclerView rvContent = keyboardView.findViewById(R.id.rv_content);
        CheckBox cbShow = keyboardView.findViewById(R.id.cb_show);
        CheckBox cbSysJian = keyboardView.findViewById(R.id.cb_sysJianpan);
        // This is read once per open, so toggling the checkbox changes dismiss behaviour only from
        // the next open.
        boolean isShowKeyBoard = (boolean) SharedPreferencesUtils.get("ShowKeyBoard", false);
        cbShow.setChecked(isShowKeyBoard);
        cbShow.setOnCheckedChangeListener((buttonView, isChecked) -> SharedPreferencesUtils.put("ShowKeyBoard", isChecked));
        cbSysJian.setChecked((Boolean) SharedPreferencesUtils.get("Sys_ShowKeyBoard", false));
        cbSysJian.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            // The message says the system-keyboard setting takes effect only after the device
            // restarts.
            ToastUtils.showMessage("需要重新启动设备才能生效");
            SharedPreferencesUtils.put("Sys_ShowKeyBoard", isChecked);
        });

        GridLayoutManager gridLayout = new GridLayoutManager(mContext, 10);
        gridLayout.setOrientation(RecyclerView.VERTICAL);
        KeyboardWithLetterAdapter adapter = new KeyboardWithLetterAdapter(mContext, letterList, false);
        rvContent.setLayoutManager(gridLayout);
        rvContent.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnClickClerkItemListener(item -> {
            //获取搜索条件
            String keywordSearch = etSearch.getText().toString().trim();
            if ("退格".equals(item)) {
                if (!(TextUtils.isEmpty(keywordSearch))) {
                    // Backspace drops the last character. Nothing happens on an empty field.
                    String searchStr = keywordSearch.length() == 1 ? "" : keywordSearch.substring(0, keywordSearch.length() - 1);
                    etSearch.setText(searchStr);
                    etSearch.setSelection(searchStr.length());
                }
            } else if ("清空".equals(item)) {
                etSearch.setText("");
                etSearch.setSelection(0);
            } else if ("确定".equals(item)) {
                if (TextUtils.isEmpty(keywordSearch)) {
                    showAlertDialog(R.mipmap.icon_close_red, "消息提示", "请输入条码/拼音简码");
                    return;
                }
                // When "ShowKeyBoard" is set, the popup stays open after confirm so several codes
                // can be entered in a row.
                if (!isShowKeyBoard)
                    keyboardPop.dismiss();

                // The field is cleared before the lookup; the keyword was already captured above.
                etSearch.setText("");
                //根据条码或拼音获取商品信息
                keyboardResult(keywordSearch);
            } else {
                String search = keywordSearch + item;
                etSearch.setText(search);
                // The caret goes to the old length plus one, which is right after the appended key
                // when the key is one character.
                etSearch.setSelection(1 + keywordSearch.length());
            }
        });
        // The popup is placed four x16 units left of the icon, and above it by its own height plus
        // x6.
        keyboardPop.showAtLocation(ivKeyBord, Gravity.NO_GRAVITY, locations[0] - UIUtils.getDimens(R.dimen.x16) * 4, locations[1] - keyboardPop.getHeight() - UIUtils.getDimens(R.dimen.x6));
    }

    //根据键盘输入或自动输入条码获取商品
    private void keyboardResult(String keywordSearch) {
        // In return mode, pay codes and member codes are not recognised, and every scan goes
        // straight to the product lookup.
        if (!isReturnFlag) {
            if (!TextUtils.isEmpty(PayCodeUtils.isPayCode(keywordSearch))) {//支付码
                String barCodeId = (String) SharedPreferencesUtils.get("DigitalScaleBarCodeId", "");
                // A pay code whose first two characters equal the stored scale-barcode prefix is
                // treated as a scale barcode instead of a payment.
                if (!keywordSearch.substring(0, 2).equals(barCodeId)) {//不是条码秤条码
                    // The first argument is 2 when the code starts with "1" and 1 otherwise.
                    clickWeChatPay(keywordSearch.startsWith("1") ? 2 : 1, keywordSearch, "");
                    return;
                }
            }
            if (PayCodeUtils.isWxMemberCode(keywordSearch)) {//扫的是会员码，获取会员信息
                if (SpHelpUtils.autoClearScanBarcode())
                    etSearch.setText("");
                getWxMemberInfo(keywordSearch);
                return;
            }
        }
        // The colour-size version never tries scale parsing; the text always goes to the database
        // lookup.
        if (ToolsUtils.isColorSizeVersion()) {//颜色尺码版，不走条码秤逻辑
            getProductListByText(keywordSearch, limit);
        } else {
            ProductBean productBean = BarcodeScaleUtils.handler(keywordSearch);
            if (productBean != null) {//是条码秤条码，故生成商品明细并直接加入购物车中
                ProductBean newproductBean = new ProductBean();
                newproductBean = productBean.clone();
                // A scale barcode that yields neither a quantity nor a unit price cannot be
                // priced, so it is rejected before it reaches the cart.
                if (newproductBean.getQty() == 0 && newproductBean.getSellprice() == 0) {
                    showAlertDialog(R.mipmap.icon_close_red, "消息提示", "该商品单价为0，无法反算数量请确认！");
                    return;
                }
                List<ProductBean> productBeans = new ArrayList<>();
                if (productListAdapter != null)
                    productBeans.addAll(productListAdapter.getList());
                productBeans.add(newproductBean);
                //商品单价
                double unitPrice = PriceUtils.getUnitPrice(newproductBean, new ArrayList<>(promotionDetailList), new ArrayList<>(promotionMasterList), memberBean, productBeans, true, memberTypeList, newproductBean.getUnitPrice(), promotionStoreList, false);
                newproductBean.setUnitPrice(unitPrice);
                LogUtils.d("设置的单价--->>>" + newproductBean.getUnitPrice());
                //商品最终价格
                LogUtils.d("抹零模式--->>>" + SpHelpUtils.getRoundMoneyWay());
                // In round-money mode, the amount removed is kept in roundPrice. For example, if
                // finalPrice is 12.37 and getRoundMoney returns 12.30, roundPrice becomes 0.07 and
                // finalPrice becomes 12.30. An amount already round is left as it is.
                if (SpHelpUtils.getRoundMoneyWay()) {
                    double price = BillUtils.getRoundMoney(newproductBean.getFinalPrice());
                    if (price != newproductBean.getFinalPrice()) {
                        newproductBean.setRoundPrice(CalcUtils.sub(newproductBean.getFinalPrice(), price));
                        newproductBean.setFinalPrice(price);
                    }
                } else {
                    // Without round-money mode, promotion lines recompute the total from qty ×
                    // unitPrice (for example 2 × 3.5 = 7.0), and roundPrice is always reset to 0.
                    if (newproductBean.getPromotion())
                        newproductBean.setFinalPrice(CalcUtils.multiply(Double.valueOf(newproductBean.getQty()), Double.valueOf(newproductBean.getUnitPrice())));
                    newproductBean.setRoundPrice(0.0);
                }
                LogUtils.d("设置的最终价--->>>" + newproductBean.getFinalPrice());
                //然后展示商品列表布局
                if (rvProductList.getVisibility() == View.GONE) {
                    rvProductList.setVisibility(View.VISIBLE);
                    WriteErrorLogUtils.writeErrorLog(getActivity(), null, "rvProductList显示2", "", "");
                    llSaleFlowUpload.setVisibility(View.GONE);
                    EventBus.getDefault().post(new ShowProductListEvent());//展示商品列表
                }
                // Return mode negates the line after pricing and rounding. The unit price falls
                // back to sellprice, so the promotion price is not kept. The quantity is taken
                // from the scale-parsed bean, not the clone.
                if (this.isReturnFlag) {
                    newproductBean.setQty(0 - productBean.getQty());
                    newproductBean.setUnitPrice(CalcUtils.add(0.0, newproductBean.getSellprice()));
                    newproductBean.setFinalPrice(CalcUtils.add(0.0, 0 - newproductBean.getFinalPrice()));
                }
                //添加到商品列表中
                setProductList(newproductBean);
            } else {
                getProductListByText(keywordSearch, limit);
            }
        }
        // This runs right after the lookup starts, so the asynchronous database search has usually
        // not finished yet.
        if (memberBean != null) {
            WriteErrorLogUtils.writeErrorLog(mContext, null, "keyboardResult()", "会员卡号:" + memberBean.getVipno() + "会员姓名:" + memberBean.getVipname(), TimeUtils.getCurrentDay() + "主页获取的会员码信息");
        }
    }

    //按条码查询商品，没有则查一品多码，再合并自编码查询结果
    private void getProductListByText(String keywordSearch, int limit) {
        // The order matters. The code query comes first. The one-product-many-codes table is
        // consulted only when that query finds nothing. Self-code matches are merged last. Work
        // runs on the IO thread, results arrive on the main thread, and the subscription is
        // dropped when the fragment is destroyed.
        Observable.create((ObservableOnSubscribe<List<ProductBean>>) e -> {
            // Locale.ROOT keeps the lowercasing the same whatever the device language is.
            List<ProductBean> productBeans = ProductDaoHelper.queryByCodeV3(keywordSearch.toLowerCase(Locale.ROOT), 0, limit);
            e.onNext(productBeans);
            e.onComplete();
        }).subscribeOn(Schedulers.io())
            .map(productBeans -> getOneProductMoreCodeList(keywordSearch, productBeans))
            .map(productBeans -> getSelfCodeList(keywordSearch, productBeans))
            .observeOn(AndroidSchedulers.mainThread())
            .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe(new ByCloudObserver<List<ProductBean>>() {
                @Override
                public void onSuccess(List<ProductBean> productBeans) {
                    if (SpHelpUtils.autoClearScanBarcode())
                        etSearch.setText("");
                    WriteErrorLogUtils.writeErrorLog(null, "", "", "getProductListByText:" + new Gson().toJson(productBeans));
                    // With exactly one hit, the product is added directly, or the serial dialog
                    // opens when both the global Snflag setting and the product's snflag are "1".
                    // With several hits, a chooser opens unless autoSearchFlag is set. With none,
                    // a new product may be created only if both the global flag and the store flag
                    // allow it.
                    if (productBeans != null && productBeans.size() > 0) {//数据库查询结果不为空
                        if (productBeans.size() == 1) {
                            ProductBean productBean = productBeans.get(0);
                            String snFlagParam = (String) SharedPreferencesUtils.get("Snflag", "0");
                            if (StringUtils.isNotBlank(productBean.getSnflag()) && snFlagParam.equals("1") && productBean.getSnflag().equals("1")) {
                                snflagDialogShow(productBean);
                            } else {
                                clickItem(productBean);
                            }
                        } else {
                            if (!autoSearchFlag) {
                                //直接展示所有匹配的商品，点击后直接加入购物车
                                productBeans.get(0).setSelected(true);
                                SelectProductDialog dialog = new SelectProductDialog(mContext, productBeans, keywordSearch, new SelectProductReturnListener() {
                                    @Override
                                    public void returnBack(ProductBean bean) {
                                        String product_sn_flag = (String) SharedPreferencesUtils.get("Snflag", "0");
                                        if (product_sn_flag.equals("1") && "1".equals(bean.getSnflag())) {
                                            snflagDialogShow(bean);
                                        } else {
                                            clickItem(bean);
                                        }
                                    }
                                });
                                dialog.show();
                            }
                        }
                    } else {
                        //判断是否允许新增商品
                        if (SpHelpUtils.getNewProductParamsFlag()) {
                            //判断当前分店是否允许新增商品
                            if (SpHelpUtils.getCurrentStoreAddProductFlag()) {
                                NewProductActivity.startActivity(mContext, keywordSearch, 24);
                            } else {
                                showAlertDialog(R.mipmap.icon_close_red, "消息提示", "当前分店不允许新增商品!");
                            }
                        } else {
                            showAlertDialog(R.mipmap.icon_close_red, "消息提示", "商品不存在!");
                        }
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    WriteErrorLogUtils.writeErrorLog(t, "", "", "");
                }
            });
    }

    /**
     * Serial selections are remembered per product id, so reopening the dialog for the same
     * product starts from the previous choice.
     */
    public void snflagDialogShow(ProductBean productBean) {
        if (snflagListMap == null) {
            snflagListMap = new HashMap<>();
        }
        List<ProductBean> list = snflagListMap.get(productBean.getProductid());
        SelectProductBySnflagDialog dialog = new SelectProductBySnflagDialog((BaseActivity) getActivity(), productBean, list, new SelectProductListener() {
            @Override
            public void returnBack(List<ProductBean> beans) {
                // The selection is stored before the cart is rebuilt from it.
                snflagListMap.put(productBean.getProductid(), beans);
                if (snflagListMap != null && !snflagListMap.isEmpty()) {
                    List<ProductBean> list1 = productListAdapter.getList();
                    // Cart rows of this product that carry a serial number are removed, so the new
                    // selection replaces the old one instead of adding to it.
                    for (int i = 0; i < list1.size(); i++) {
                        ProductBean productBeans = list1.get(i);
                        if (StringUtils.isNotEmpty(productBeans.getSerialno()) && StringUtils.isEquals(productBean.getProductid(), productBeans.getProductid())) {
                            productListAdapter.deleteProduct(productBeans);
                        }
                    }
                    // Each chosen serial becomes its own cart line, cloned from the base product
                    // and carrying the serial number and name from the selection.
                    for (ProductBean newproductBean : beans) {
                        ProductBean mNewProductBean = productBean.clone();
                        mNewProductBean.setSerialno(newproductBean.getSerialno());
                        mNewProductBean.setProductname(newproductBean.getName());
                        clickItem(mNewProductBean);
                    }
                }
            }
        });
        dialog.show();
    }

    /**
     * When the code query found nothing, the self-code result is returned as it is. Otherwise
     * self-code matches are appended to the code matches.
     */
    private List<ProductBean> getSelfCodeList(String searchCondition, List<ProductBean> productBeans) {
        if (productBeans != null && productBeans.size() > 0) {//如果已经查到商品，则还需要再从数据库中查询selfcode
            if (StringUtils.isNotBlank(searchCondition)) {
                List<ProductBean> selfProductList = ProductDaoHelper.queryBySelfCode(searchCondition, offset, limit);
                if (selfProductList != null && !selfProductList.isEmpty()) {
                    //需要比较selfProductList与productBeans中重复商品，有重复的则去掉
                    List<String> proids = new ArrayList<>();
                    for (int i = 0; i < selfProductList.size(); i++) {
                        for (ProductBean product : productBeans) {
                            // Collects ids that appear in both lists. Only the overlap between the
                            // two sources is removed; repeats inside selfProductList stay.
                            if ((selfProductList.get(i).getProductid().equals(product.getProductid()))) {//相同的proid添加到集合中
                                proids.add("" + product.getProductid());
                                break;
                            }
                        }
                    }
                    if (!proids.isEmpty()) {//如果集合不为空，则selfProductList与productBeans中存在相同的商品，需要去除
                        Iterator<ProductBean> iterator = selfProductList.iterator();
                        while (iterator.hasNext()) {
                            ProductBean product = iterator.next();
                            if (isProid(proids, product.getProductid())) {
                                iterator.remove();
                            }
                        }
                    }
                    productBeans.addAll(selfProductList);
                }
            }
            return productBeans;
        } else {
            return ProductDaoHelper.queryBySelfCode(searchCondition, offset, limit);
        }
    }

    /**
     * Linear scan using String.equals; a null searchId returns false.
     */
    public static boolean isProid(List<String> list, String searchId) {
        for (String id : list)
            if (id.equals(searchId))
                return true;
        return false;
    }

    /**
     * The code-query result passes through unchanged when it is non-empty. Only the first matching
     * extra-code row is used to find the product.
     */
    public List<ProductBean> getOneProductMoreCodeList(String searchCondition, List<ProductBean> productBeanList) {
        if (productBeanList != null && productBeanList.size() > 0) {
            return productBeanList;
        } else {
            //从一品多码表中查询，有则返回对应商品，没有则返回空数据
            List<OneProductMoreCodeBean> oneProductMoreCodeBeans = OneProductMoreCodeDaoHelper.queryByCode(searchCondition);
            if (oneProductMoreCodeBeans != null && oneProductMoreCodeBeans.size() > 0) {
                OneProductMoreCodeBean oneProductMoreCodeBean = oneProductMoreCodeBeans.get(0);
                return ProductDaoHelper.queryByProductId(oneProductMoreCodeBean.getProductid());
            }
        }
        // An empty list, never null, is returned when no extra code matches.
        return new ArrayList<>();
    }

    /**
     * The insert result is emitted but nothing consumes it.
     */
    private void saveProduct(ProductBean productBean) {
        Observable.create((ObservableOnSubscribe<Boolean>) e -> {
            boolean b = ProductDaoHelper.insertOne(productBean);
            e.onNext(b);
            e.onComplete();
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe();
    }

    /**
     * The button toggles between entering and leaving return mode. It is refused while the cart
     * holds any product, so one cart never mixes sale and return lines.
     */
    private void clickBack() {//退货
        List<ProductBean> productBeanList = productListAdapter.getList();
        String tvContent = tvBack.getText().toString().trim();
        if (productBeanList != null && productBeanList.size() > 0) {
            showAlertDialog(R.mipmap.icon_close_red, "消息提示", "购物车有商品不允许" + tvContent);
            return;
        }

        if ("退货".equals(tvContent)) {//弹框，选择整单退货还是商品退货
            // The popup is as wide as the button, and its height is twice the button height passed
            // through dp2px.
            int width = tvBack.getWidth();
            int height = tvBack.getHeight() * 2;
            LogUtils.e("宽度是--->>>" + width);
            int[] location = new int[2];
            tvBack.getLocationOnScreen(location);
            if (returnPop == null) {
                view = View.inflate(mContext, R.layout.pop_return_product, null);
                returnPop = new PopupWindow(view, width, ToolsUtils.dp2px(mContext, height));
                returnPop.setBackgroundDrawable(new ColorDrawable(0xffffff));
                returnPop.setOutsideTouchable(true);
                returnPop.setFocusable(true);
            } else {
                view = returnPop.getContentView();
            }
            view.findViewById(R.id.tv_return_whole).setOnClickListener(v -> {
                // Without the cashier flag, the action runs only after the authorisation dialog
                // reports success.
                if (!CashFlagUtils.getCashReturnByWholeFlag()) {//权限判断
                    UserEmpowerDialog empowerDialog = new UserEmpowerDialog(mContext, 7, isEmpower -> {
                        if (isEmpower) {
                            returnPop.dismiss();
                            ReturnByWholeBillDialog dialog = new ReturnByWholeBillDialog(mContext);
                            dialog.show();
                        }
                    });
                    empowerDialog.show();
                } else {
                    returnPop.dismiss();
                    ReturnByWholeBillDialog dialog = new ReturnByWholeBillDialog(mContext);
                    dialog.show();
                }
            });
            view.findViewById(R.id.tv_return_product).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!CashFlagUtils.getCashReturnByProductFlag()) {
                        UserEmpowerDialog empowerDialog = new UserEmpowerDialog(mContext, 8, isEmpower -> {
                            if (isEmpower) {
                                setReturnProductSetting();
                            }
                        });
                        empowerDialog.show();
                    } else {
                        setReturnProductSetting();
                    }
                }
            });
            returnPop.showAtLocation(tvBack, Gravity.NO_GRAVITY, location[0], location[1] - UIUtils.getDimens(R.dimen.y66));
        } else {
            // Leaving return mode restores the normal pay-button backgrounds and the button label.
            productListAdapter.setReturnFlag(false);
            ivWeChatPay.setBackground(UIUtils.getDrawable(R.drawable.shape_41af35_4r_bg));
            ivAliPay.setBackground(UIUtils.getDrawable(R.drawable.shape_00a0e8_4r_bg));
            tvBack.setText("退货");
            isReturnFlag = false;
        }
    }

}

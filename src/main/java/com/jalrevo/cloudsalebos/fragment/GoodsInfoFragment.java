/*
 * Drives the goods-details form of AddGoodsActivity: it fills the fields from a ProductBean,
 * offers dropdown popups for units, types, categories and suppliers, keeps the gross margin
 * current, attaches a picture and posts the form to the server. onCreateView binds views and focus
 * listeners, then onActivityCreated runs initData, which waits 1.5 seconds, takes the product from
 * the host and either sets defaults for a new item or calls showProductInfo. Selectors keep
 * zero-based list positions in their tags, which getGoodsBean turns back into one-based codes on
 * the shared product that postGoods sends. The one POPWINDOW_LIST_TYPE field tells getChildView
 * and its tap handlers which list is open.
 */
package com.jalrevo.cloudsalebos.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.RequestOptions;
import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.activity.AddGoodsActivity;
import com.jalrevo.cloudsalebos.activity.YunPictureSelectActivity;
import com.jalrevo.cloudsalebos.adapter.GoodsTreeRecyclerAdapter;
import com.jalrevo.cloudsalebos.adapter.PopupMemberSexAdapter;
import com.jalrevo.cloudsalebos.application.BYCMApplication;
import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.base.BaseFragment;
import com.jalrevo.cloudsalebos.bean.BarcodeBean;
import com.jalrevo.cloudsalebos.bean.CnProductCodeBean;
import com.jalrevo.cloudsalebos.bean.CnProductRepertory;
import com.jalrevo.cloudsalebos.bean.RootDataBean;
import com.jalrevo.cloudsalebos.bean.UploadPicBean;
import com.jalrevo.cloudsalebos.bean.YunPictureBean;
import com.jalrevo.cloudsalebos.entity.ProductBean;
import com.jalrevo.cloudsalebos.entity.ProductTypeBean;
import com.jalrevo.cloudsalebos.entity.SupplierBean;
import com.jalrevo.cloudsalebos.io.ThreadPool;
import com.jalrevo.cloudsalebos.listener.SureCancelCallBack;
import com.jalrevo.cloudsalebos.model.GoodsMode;
import com.jalrevo.cloudsalebos.rx.ByCloudObserver;
import com.jalrevo.cloudsalebos.rx.RetrofitApi;
import com.jalrevo.cloudsalebos.shouqianba.DeviceUtil;
import com.jalrevo.cloudsalebos.utils.CommonPopupWindow;
import com.jalrevo.cloudsalebos.utils.ConversionBeanUtils;
import com.jalrevo.cloudsalebos.utils.CropUtils;
import com.jalrevo.cloudsalebos.utils.FilePathUtils;
import com.jalrevo.cloudsalebos.utils.GlideUtils;
import com.jalrevo.cloudsalebos.utils.InputBordUtils;
import com.jalrevo.cloudsalebos.utils.LogUtils;
import com.jalrevo.cloudsalebos.utils.RabbitMqUtil;
import com.jalrevo.cloudsalebos.utils.SharedPreferencesUtils;
import com.jalrevo.cloudsalebos.utils.SpHelpUtils;
import com.jalrevo.cloudsalebos.utils.StringUtils;
import com.jalrevo.cloudsalebos.utils.ToastUtils;
import com.jalrevo.cloudsalebos.utils.WriteErrorLogUtils;
import com.google.gson.Gson;
import com.multilevel.treelist.Node;
import com.multilevel.treelist.OnTreeNodeClickListener;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Implements CommonPopupWindow.ViewInterface so that every popup built here, both the dropdown
 * lists and the picture-source menu, has its inflated layout handed back to getChildView, which
 * then fills it according to the layout id.
 */
public class GoodsInfoFragment extends BaseFragment implements CommonPopupWindow.ViewInterface{

    /**
     * Holds the Butter Knife binding made in onCreateView; onDestroyView unbinds it and sets it to
     * null, after which the bound view fields below are no longer usable.
     */
    private Unbinder unbinder;
    /**
     * The bound fields are filled by ButterKnife.bind in onCreateView and are null before that;
     * most getters and checks later in this class read their trimmed text directly, so they must
     * only run while the view is bound.
     */
    @BindView(R.id.et_goods_barcode)EditText et_goods_barcode;/**商品条码*/
    @BindView(R.id.et_goods_name)EditText et_goods_name;/**商品名称*/
    @BindView(R.id.et_goods_specification)EditText et_goods_specification;/**商品规格*/
    @BindView(R.id.et_self_code)EditText et_self_code;/**自编码*/
    @BindView(R.id.et_goods_place)EditText et_goods_place;/**产地*/
    @BindView(R.id.et_validity)EditText et_validity;/**有效期*/
    @BindView(R.id.et_inventory_ceiling)EditText et_inventory_ceiling;/**库存上限*/
    @BindView(R.id.et_inventory_offline)EditText et_inventory_offline;/**库存下限*/
    @BindView(R.id.et_opening_inventory)EditText et_opening_inventory;/**期初库存*/

    @BindView(R.id.et_goods_purchasing_price)EditText et_goods_purchasing_price;/**进价*/
    @BindView(R.id.et_member_price)EditText et_member_price;/**会员价一*/
    @BindView(R.id.et_member_price_two)EditText et_member_price_two;/**会员价二*/
    @BindView(R.id.et_member_price_three) EditText et_member_price_three;/**会员价三*/
    @BindView(R.id.et_trade_price)EditText et_trade_price;/**批发价一*/
    @BindView(R.id.et_trade_price_two)EditText et_trade_price_two;/**批发价二*/
    @BindView(R.id.et_trade_price_three) EditText et_trade_price_three;/**批发价三*/
    @BindView(R.id.et_retail_price)EditText et_retail_price;/**零售价*/
    @BindView(R.id.et_distribution_price)EditText et_distribution_price;/**配送价*/
    @BindView(R.id.et_minimum_price)EditText et_minimum_price;/**最低售价*/
    @BindView(R.id.et_gross_profit_rate)EditText et_gross_profit_rate;/**毛利率*/
    @BindView(R.id.et_order_goods_max)EditText et_order_goods_max;/**购买限量*/

    @BindView(R.id.tv_select_type) TextView tv_select_type;/**分类*/
    @BindView(R.id.tv_select_goods_unit) TextView tv_select_goods_unit;/**单位*/
    @BindView(R.id.tv_select_goods_type) TextView tv_select_goods_type;/**商品类型*/
    @BindView(R.id.tv_select_goods_brand) TextView tv_select_goods_brand;/**品牌*/
    @BindView(R.id.tv_select_sales_type) TextView tv_select_sales_type;/**销售类型*/
    @BindView(R.id.tv_select_royalty_type) TextView tv_select_royalty_type;/**提成类型*/
    @BindView(R.id.tv_select_goods_state) TextView tv_select_goods_state;/**商品状态*/
    @BindView(R.id.tv_select_supplier) TextView tv_select_supplier;/**商品供应商*/
    @BindView(R.id.tv_select_price_type) TextView tv_select_price_type;/**计价方式*/
    @BindView(R.id.bt_code_random) Button bt_code_random;
    @BindView(R.id.bt_supplier) Button bt_supplier;
    @BindView(R.id.bt_upload_image)Button bt_upload_image;
    @BindView(R.id.iv_goodsImage)ImageView iv_goodsImage;

    /**
     * Each box maps to one flag on the product: showProductInfo checks a box when the flag equals
     * 1 (or the string "1" for serial and cup sticker), and getGoodsBean writes 1 or 0 back.
     */
    @BindView(R.id.cb_promotion) CheckBox cb_promotion;           //促销
    @BindView(R.id.cb_market) CheckBox cb_market;                 //上下市
    @BindView(R.id.cb_gai_jia) CheckBox cb_gai_jia;               //改价
    @BindView(R.id.cb_discount) CheckBox cb_discount;               //拆折
    @BindView(R.id.cb_give_away) CheckBox cb_give_away;               //赠送
    @BindView(R.id.cb_inventory) CheckBox cb_inventory;               //库存
    @BindView(R.id.cb_integral) CheckBox cb_integral;               //积分
    @BindView(R.id.cb_serial) CheckBox cb_serial;  //序列号
    @BindView(R.id.cb_cup_sticker) CheckBox cb_cup_sticker;  //杯贴




    /**
     * Each popup is built on its first click by showPopupWindow and then kept and shown again, so
     * its list is the one that existed when it was first built.
     */
    private  PopupWindow popPriceType;       //计价方式popWindow
    private  PopupWindow popGoodsType;       //商品类型popWindow
    private  PopupWindow popBrand;           //品牌popWindow
    private  PopupWindow popUnit;            //单位popWindow
    private  PopupWindow popSalesType;       //销售类型popWindow
    private  PopupWindow popRoyaltyType;     //提成类型popWindow
    private  PopupWindow popGoodsState;      //商品状态popWindow
    private  PopupWindow popSupplier;        //供应商
    private  PopupWindow popClassify;        //分类

    /**
     * Set by each click handler right before its popup is built or shown, because both
     * getChildView and the tap lambdas read this field when they run, not when they were created.
     * Value 9 selects the category tree; 1 to 8 select a flat list.
     */
    private int POPWINDOW_LIST_TYPE=1;                 //1.单位 2.计价方式 3.商品类型 4.供应商 5.品牌 6.销售类型 7.提成类型 8.商品状态 9.分类
    /**
     * Request code passed to requestPermissions when selectImage finds storage or camera access
     * not yet granted.
     */
    private final int GET_PERMISSION_REQUEST_PICTURE = 101;
    /**
     * Tree adapter of the category popup; stays null when the category popup was built before any
     * nodes existed, which makes the next category click build the popup again.
     */
    private GoodsTreeRecyclerAdapter mAdapter;
    /**
     * The inflated root view, created once and kept across onCreateView calls, so a later call
     * binds the same views again instead of inflating a new tree.
     */
    private View parameters;
    /**
     * Set in onAttach only when the host is an AddGoodsActivity; nearly every method calls into
     * it, so the fragment depends on being hosted there.
     */
    private com.jalrevo.cloudsalebos.activity.AddGoodsActivity addGoodsActivity;
    /**
     * Request code for the system gallery pick started in systemPhoto and matched in
     * onActivityResult.
     */
    private static final int SYS_INTENT_REQUEST = 0XFF01;
    /**
     * Starts empty; showProductInfo only displays the product's own imageurl and does not copy it
     * into this field.
     */
    private String imageUrl="";
    /**
     * The single model the form reads from and writes into. initData, the barcode lookup,
     * setGoodsBean and a successful save each replace it, and getGoodsBean fills and returns this
     * same instance.
     */
    private ProductBean product=new ProductBean();


    /**
     * Uses the Activity form of onAttach; the cast is guarded so another host leaves
     * addGoodsActivity null.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof com.jalrevo.cloudsalebos.activity.AddGoodsActivity) {
            addGoodsActivity = (AddGoodsActivity) activity;
        }
    }


    /**
     * Reports whether postGoods has had a retcode 0 reply since the last setIsSave call.
     */
    public boolean isSaveGoodsInfo(){
        return isSave;
    }

    /**
     * Clears the saved state so a following save can be detected again through isSaveGoodsInfo.
     */
    public void setIsSave(){
        this.isSave = false;
    }
    /**
     * Returns no view when there is no container. Otherwise it reuses the kept root, binds it,
     * styles it, sets listeners and then calls getProduct, which looks up a 13-character barcode
     * already present in the field.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (container == null) {
            return null;
        }
        // Inflating only once keeps the typed values of the kept tree when the view is recreated.
        if (parameters == null) {
            parameters = inflater.inflate(R.layout.fragment_goods_info, container, false);
        }
        unbinder = ButterKnife.bind(this, parameters);
        initView();
        initAction();
        getProduct();
        return parameters;
    }

    /**
     * Both barcode and name lose-focus handlers use the current field values, so a picture search
     * runs only after the user leaves a field, not on every keystroke.
     */
    private void initAction() {

        InputBordUtils.disallowNewLines(et_goods_barcode);
        // The focus flag is written first because setBarcode reads it to decide whether a scanned
        // code may replace the field text.
        et_goods_barcode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                codeIshasFocus = hasFocus;
                if (hasFocus){
                    currentEdittext = (EditText)v;
                }else {
                    // Leaving the barcode field starts a cloud picture search with the value from
                    // getYunStr and a product lookup; getProduct returns at once unless the
                    // barcode has exactly 13 characters.
                    String s = getYunStr();
                    getYunImg(s);
                    getProduct();
                }
            }
        });

        // Leaving the name field only searches cloud pictures, because getYunStr falls back to the
        // name when the barcode is not a 13-digit code starting with 69.
        et_goods_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    currentEdittext = (EditText)v;
                }else {
                    String s = getYunStr();
                    getYunImg(s);
                }
            }
        });

    }

    /**
     * The barcode or name field that most recently gained focus; it is public so the host can
     * reach it.
     */
    public EditText currentEdittext;
    /**
     * True while the barcode field has focus; setBarcode ignores incoming codes whenever it is
     * false.
     */
    public  boolean codeIshasFocus = false;
   /**
    * With an empty code it rewrites the current text and moves the cursor to the end; with a code
    * it replaces the text, e.g. "123" leaves the cursor after position 3.
    */
   public void setBarcode(String code){
       LogUtils.e(" setBarcode = " + code);
        if (codeIshasFocus){
            if (TextUtils.isEmpty(code)){
                String carr = et_goods_barcode.getText().toString();
                et_goods_barcode.setText(carr);
                et_goods_barcode.setSelection(carr.length());
            }else {
                et_goods_barcode.setText(code);
                et_goods_barcode.setSelection(code.length());
            }
        }

    }


    /**
     * Reads the stored current_version name and shows the cup-sticker box only for the 奶茶 and 烘焙
     * versions; any other value, including the default "", hides it.
     */
    public void initView() {
        /**
         * 当版本是奶茶或烘焙的时候，显示杯贴选项
         */
        String plb  = (String) SharedPreferencesUtils.get("current_version", "");
        if ("奶茶".equals(plb) || "烘焙".equals(plb)){
            cb_cup_sticker.setVisibility(View.VISIBLE);
        }else {
            cb_cup_sticker.setVisibility(View.GONE);
        }

    }

    /**
     * initData runs here rather than in onCreateView; it needs both the bound views and the host
     * set in onAttach.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    /**
     * Copies every product value into the form. When the host's getType() returns 2 the selectors
     * are reset to their first entries and a new barcode is requested instead of showing the
     * product's own barcode.
     */
    public void showProductInfo(){
        int type = addGoodsActivity.getType();
        //商品类型
        if(product.getItemtype() >0){
            // MAP_GOODS_TYPE_V2 turns the numeric item type into its label, and MAP_GOODS_TYPE_V1
            // turns that label back into the code stored as the tag; an item type of 0 or less
            // leaves the label unchanged.
            tv_select_goods_type.setText(GoodsMode.MAP_GOODS_TYPE_V2.get(product.getItemtype()));
            tv_select_goods_type.setTag(GoodsMode.MAP_GOODS_TYPE_V1.get(tv_select_goods_type.getText().toString()));
        }
        // Item type 6 without the fast package-unit setting hides the package-unit tab, shows the
        // 包装信息 tab and locks the type selector in gray so the type cannot be changed.
        if(product.getItemtype() == 6){
            if(!SpHelpUtils.isFastCreatePackageUnit()){
                addGoodsActivity.showTable("包装单位",View.GONE);
                tv_select_goods_type.setClickable(false);
                tv_select_goods_type.setFocusable(false);
                tv_select_goods_type.setBackgroundColor(ContextCompat.getColor(addGoodsActivity, R.color.color_ff999999));
                if(product.getItemtype() == 6){
                    addGoodsActivity.showTable("包装信息",View.VISIBLE);
                }
            }else{
                if(product.getItemtype() == 6) {
                    addGoodsActivity.showTable("", View.VISIBLE);
                }
            }

        }else{
            // Types 2, 3, 4, 5, 7 and 8 ask the host to show its default tab; without the fast
            // package-unit setting the package tab is hidden and the tab named after the type
            // label is shown.
            int itemType = product.getItemtype();
            if(itemType == 2
                    || itemType == 3
                    || itemType == 4
                    || itemType == 5
                    || itemType == 7
                    || itemType == 8){
                addGoodsActivity.showTable("", View.VISIBLE);
            }
            if(!SpHelpUtils.isFastCreatePackageUnit()){
                addGoodsActivity.showTable("包装单位",View.GONE);
                addGoodsActivity.showTable(tv_select_goods_type.getText().toString(),View.VISIBLE);
            }
        }
        //分类
        tv_select_type.setText(setTextContent(product.getTypename()));
        // setTextContent turns a null id into "", so the tag read later by getTypeId and
        // checkGoodsBean is never null after this call.
        tv_select_type.setTag(setTextContent(product.getTypeid()));
        //进价
        double inprice = product.getInprice();
        et_goods_purchasing_price.setText(product.getInprice()+"");
        //零售价
        double sellprice = product.getSellprice();
        et_retail_price.setText(sellprice+"");
        // Host type 2 sets every selector label and tag to the first entry of its list and calls
        // getcode, which fetches a random barcode for the current category.
        if(type == 2){
            tv_select_price_type.setText(GoodsMode.LIST_PRICING_MANNER.get(0));
            tv_select_price_type.setTag(0);

            tv_select_sales_type.setText(GoodsMode.LIST_SELL_TYPE.get(0));
            tv_select_sales_type.setTag(0);

            tv_select_sales_type.setText(GoodsMode.LIST_SELL_TYPE.get(0));
            tv_select_sales_type.setTag(0);

            tv_select_goods_type.setText(GoodsMode.LIST_GOODS_TYPE_2.get(0));
            tv_select_sales_type.setTag(0);

            tv_select_royalty_type.setText(GoodsMode.LIST_DEDUCT_TYPE.get(0));
            tv_select_royalty_type.setTag(0);

            tv_select_goods_state.setText(GoodsMode.LIST_GOODS_STATUS.get(0));
            tv_select_goods_state.setTag(0);

            getcode();
        }else{
            et_goods_barcode.setText(setTextContent(product.getBarcode()));
        }
        //毛利
        double rate = sellprice == 0 ? 0 : (sellprice - inprice) / sellprice * 100;
        et_gross_profit_rate.setText(String.format("%.2f", rate));
        //商品名称
        et_goods_name.setText(setTextContent(product.getName()));
        //单位
        tv_select_goods_unit.setText(setTextContent(product.getUnit()));
        //商品规格
        et_goods_specification.setText(setTextContent(product.getSize()));
        // Price, sell and deduct types are one-based on the product and zero-based in the lists:
        // pricetype 2 shows entry 1 and stores tag 1, which getGoodsBean turns back into 2.
        if(product.getPricetype() > 0){
            tv_select_price_type.setText(GoodsMode.LIST_PRICING_MANNER.get(product.getPricetype()-1));
            tv_select_price_type.setTag(product.getPricetype()-1);
        }
        //供应商
        tv_select_supplier.setText(setTextContent(product.getVendorname()));
        tv_select_supplier.setTag(setTextContent(product.getVendorid()));
        //自编码
        et_self_code.setText(setTextContent(product.getCode()));
        //品牌
        tv_select_goods_brand.setText(setTextContent(product.getBrandname()));
        //产地
        et_goods_place.setText(setTextContent(product.getHome()));


        // When the change-price flag reads "0" the origin and every price field are locked through
        // setViewBg, so only the values loaded here are submitted.
        if (("0".equals(SpHelpUtils.getChangeProductPriceFlag()))){
            setViewBg(et_goods_place);
            setViewBg(et_goods_purchasing_price);
            setViewBg(et_member_price);
            setViewBg(et_trade_price);
            setViewBg(et_retail_price);
            setViewBg(et_member_price_two);
            setViewBg(et_trade_price_two);
            setViewBg(et_distribution_price);
            setViewBg(et_member_price_three);
            setViewBg(et_trade_price_three);
            setViewBg(et_minimum_price);
        }

        // A stored sell type of 0 or less leaves the current selector label and tag unchanged.
        if(product.getSelltype() > 0){
            tv_select_sales_type.setText(GoodsMode.LIST_SELL_TYPE.get(product.getSelltype()-1));
            tv_select_sales_type.setTag(product.getSelltype()-1);
        }
        if(product.getDeducttype() > 0){
            tv_select_royalty_type.setText(GoodsMode.LIST_DEDUCT_TYPE.get(product.getDeducttype()-1));
            tv_select_royalty_type.setTag(product.getDeducttype()-1);
        }
        //有效期
        et_validity.setText(setTextContent(product.getValidday()+""));
        //库存上限
        et_inventory_ceiling.setText(product.getMaxstock()+"");
        //库存下限
        et_inventory_offline.setText(product.getMinstock()+"");
        //商品状态
        tv_select_goods_state.setText(GoodsMode.LIST_GOODS_STATUS.get(product.getItemstatus()));
        tv_select_goods_state.setTag(product.getItemstatus());
        //期初库存
        et_opening_inventory.setText(product.getInitstorage()+"");
        //会员价
        et_member_price.setText(product.getMemberPrice()+"");
        et_trade_price.setText(product.getPfprice1()+"");
        et_distribution_price.setText(product.getPsprice()+"");
        et_minimum_price.setText(product.getMinsellprice()+"");
        // Flags other than exactly 1 leave a box unchecked.
        cb_promotion.setChecked(product.getPromotionflag() == 1);//促销
        cb_market.setChecked(product.getSellflag() == 1);//上下市
        cb_gai_jia.setChecked(product.getChangepriceflag() == 1);//改价
        cb_discount.setChecked(product.getDscflag() == 1);//拆折
        cb_give_away.setChecked(product.getPresentflag() == 1);//赠送
        cb_inventory.setChecked(product.getStockflag() == 1);//库存
        cb_integral.setChecked(product.getPointflag() == 1);//积分
        // Label and serial flags are strings on the product, so they are compared with "1" rather
        // than the integer 1.
        cb_cup_sticker.setChecked(StringUtils.isEquals(product.getLabelflag(),"1"));

        LogUtils.e("积分标记 = " + product.getPointflag());
        LogUtils.e("积分标记商品id = " + product.getProductid());


        cb_serial.setChecked("1".equals(product.getSnflag()));//序列号

        // When the current store's sp id differs from its sid, the identity fields, type selectors
        // and several flags are locked so only prices stay editable here.
        if(!(SpHelpUtils.getCurrentStoreSpId().equals(SpHelpUtils.getCurrentStoreSid()))){
            setViewBg(et_goods_barcode);
            setViewBg(bt_code_random);
            setViewBg(tv_select_type);
            setViewBg(et_self_code);
            setViewBg(et_goods_name);
            setViewBg(tv_select_goods_unit);
            setViewBg(et_goods_specification);
            setViewBg(tv_select_goods_brand);
            setViewBg(et_goods_place);
            setViewBg(tv_select_goods_type);
            setViewBg(tv_select_goods_state);
            setViewBg(tv_select_price_type);
            setViewBg(et_opening_inventory);
            setViewBg(et_validity);
            setViewBg(cb_serial);
            setViewBg(cb_integral);
            setViewBg(cb_promotion);
            setViewBg(cb_cup_sticker);
        }
        // Opening inventory is locked for every loaded product, whatever the store ids say.
        setViewBg(et_opening_inventory);
        String imageurl = product.getImageurl();
        // The image path is joined to the configured image host and fetched with a Referer header;
        // the default picture shows while loading and on error, and decoded resources are cached
        // on disk.
        if (!TextUtils.isEmpty(imageurl)){
            GlideUrl glideUrl = new GlideUrl(SpHelpUtils.getImageHost() +imageurl, new LazyHeaders.Builder()
                    .addHeader("Referer", "http://app.example/")
                    .build());
            RequestOptions skipMemoryCache = new RequestOptions().skipMemoryCache(false);
            RequestOptions placeholder = skipMemoryCache.placeholder(R.mipmap.default_pic);
            RequestOptions diskCacheStrategy = placeholder.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            RequestOptions dontAnimate = diskCacheStrategy.dontAnimate();
            RequestOptions preferArgb8888 = dontAnimate.format(DecodeFormat.PREFER_ARGB_8888);
            RequestOptions option = preferArgb8888.error(R.mipmap.default_pic);
            Glide.with(getActivity()).load(glideUrl).apply(option).into(iv_goodsImage);
        }
    }

    /**
     * Shows the host's progress dialog, then after 1.5 seconds on a pool thread posts to the UI
     * thread to read the product from the host. A blank name means a new item and gets defaults
     * plus a random barcode; otherwise the product is displayed.
     */
    public void initData() {
        addGoodsActivity.showCustomDialog();
        ThreadPool.getInstantiation().addParallelTask(() -> {
            try {
                Thread.sleep(1500);
                // The delay can outlast the fragment; with no activity the task ends without
                // touching any views.
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(() -> {
                   // The host product replaces the field's ProductBean here, so all later reads in
                   // this class use the host's instance.
                   product = addGoodsActivity.getProduct();
                    // A null product or a blank name is treated as a new item that needs default
                    // selector values.
                    if(product == null || StringUtils.isBlank(product.getName())) {
                        if(SpHelpUtils.isFastCreatePackageUnit()){
                            addGoodsActivity.showTable("包装单位");
                        }else{
                            addGoodsActivity.showTable("包装单位",View.GONE);
                        }
                        //计价方式
                        tv_select_price_type.setText(GoodsMode.LIST_PRICING_MANNER.get(0));
                        tv_select_price_type.setTag(0);
                        //销售类型
                        tv_select_sales_type.setText(GoodsMode.LIST_SELL_TYPE.get(0));
                        tv_select_sales_type.setTag(0);
                        //销售类型
                        tv_select_sales_type.setText(GoodsMode.LIST_SELL_TYPE.get(0));
                        tv_select_sales_type.setTag(0);
                        //商品类型
                        tv_select_goods_type.setText(GoodsMode.LIST_GOODS_TYPE_2.get(0));
                        tv_select_sales_type.setTag(0);
                        //提成类型
                        tv_select_royalty_type.setText(GoodsMode.LIST_DEDUCT_TYPE.get(0));
                        tv_select_royalty_type.setTag(0);
                        //商品状态
                        tv_select_goods_state.setText(GoodsMode.LIST_GOODS_STATUS.get(0));
                        tv_select_goods_state.setTag(0);
                        // Category mode 0 uses the host's type id unless it is "0", in which case
                        // the second node (index 1) is chosen, as index 0 is skipped whenever
                        // there are at least two nodes.
                        if (addGoodsActivity.getClassesType() == 0){//商品分类
                            if (addGoodsActivity.getTypeid().equals("0")){
                                if(addGoodsActivity.getNodes().size()>1) {
                                    Node node = addGoodsActivity.getNodes().get(1);
                                    ProductTypeBean bean = (ProductTypeBean) (node.getBean());
                                    tv_select_type.setText(node.getName());
                                    tv_select_type.setTag((String) node.getId());
                                    LogUtils.d("分类名称 = " + bean.getName());
                                }
                            }else {
                                tv_select_type.setText(addGoodsActivity.getTypeid_name());
                                tv_select_type.setTag(addGoodsActivity.getTypeid());
                            }
                        }else {//经营类别
                            // In the business-category mode the category comes from node index 1,
                            // and the host's type id and name are written into the supplier
                            // selector instead of the category.
                            if(addGoodsActivity.getNodes().size()>1) {
                                Node node = addGoodsActivity.getNodes().get(1);
                                ProductTypeBean bean = (ProductTypeBean) (node.getBean());
                                tv_select_type.setText(node.getName());
                                tv_select_type.setTag((String) node.getId());
                                LogUtils.d("分类名称 = " + bean.getName());
                            }
                            tv_select_supplier.setText(addGoodsActivity.getTypeid_name());
                            tv_select_supplier.setTag(addGoodsActivity.getTypeid());
                        }
                        // getcode dismisses the progress dialog shown at the start of initData for
                        // the new-item path.
                        getcode();
                        setLevelInfo();
                    } else {
                        // The existing-item path dismisses the dialog itself before filling the
                        // form, since no barcode request is made.
                        addGoodsActivity.dismissCustomDialog();
                        LogUtils.d("当前选择的商品信息：" + product.toString());
                        showProductInfo();
                        setLevelInfo();
                    }
                });
            } catch (Exception e) {
                // The exception is rethrown on the pool thread after the dialog is closed, so the
                // failure is not swallowed.
                addGoodsActivity.dismissCustomDialog();
                throw new RuntimeException(e);
            }

        });
        // This call runs at once, before the delayed task, against whatever product is set at that
        // moment. Both paths call it again after the wait.
        setLevelInfo();
        // Both watchers recompute the margin whenever either price field changes; when either
        // field is empty the margin shows "0".
        et_retail_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The cost is read from the purchase field while the edited text is the retail
                // value, matching the argument order setGrossRate expects.
                String carr = et_goods_purchasing_price.getText().toString().trim();
                if (!TextUtils.isEmpty(carr)){
                    String zarr = editable.toString();
                    if(!TextUtils.isEmpty(zarr)){
                        setGrossRate(carr, zarr);
                    }else {
                        et_gross_profit_rate.setText("0");
                    }


                }else {
                    et_gross_profit_rate.setText("0");
                }
            }
        });
        // Mirrors the retail watcher with the roles swapped: the edited text is the cost and the
        // retail is read from its field.
        et_goods_purchasing_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String zarr = et_retail_price.getText().toString().trim();
                if (!TextUtils.isEmpty(zarr)){
                    String carr = editable.toString();
                    if(!TextUtils.isEmpty(carr)){
                        setGrossRate(carr, zarr);
                    }else {
                        et_gross_profit_rate.setText("0");
                    }


                }else {
                    et_gross_profit_rate.setText("0");
                }
            }
        });
    }

    /**
     * Shows the margin for cost carr and retail zarr; a retail of 0 gives 0, and a text that is
     * no number (such as a lone ".") shows "0".
     */
    private void setGrossRate(String carr, String zarr) {
        try {
            double c = Double.parseDouble(carr);
            double z = Double.parseDouble(zarr);
            // Cost 8 and retail 10 give 20.00; cost 12 and retail 10 give -20.00, so a loss shows
            // as a negative margin.
            double rate = z == 0 ? 0 : (z-c)/z*100;
            et_gross_profit_rate.setText(String.format("%.2f", rate));
        } catch (NumberFormatException e) {
            et_gross_profit_rate.setText("0");
        }
    }

    /**
     * Makes a view unfocusable and unclickable and gives it the gray-line background; nothing in
     * this class turns a locked view back to editable.
     */
    private void setViewBg(View view){
        view.setFocusable(false);
        view.setClickable(false);
        view.setBackground(ContextCompat.getDrawable(addGoodsActivity,R.drawable.shape_white_body_gray_line_invs));
    }


    /**
     * Applies the member and wholesale price-tier settings: level "1" locks and empties tiers two
     * and three, level "2" fills tier two and locks tier three, and any other value fills both
     * from the product.
     */
    private void setLevelInfo(){

        String level = SpHelpUtils.getMemberPriceLevel();
        // The locked tiers are emptied as well as locked, because checkGoodsBean rejects any
        // non-empty tier above the configured level.
        switch (level){
            case "1":{
                setViewBg(et_member_price_two);
                et_member_price_two.setText("");


                setViewBg(et_member_price_three);
                et_member_price_three.setText("");


                break;
            }
            case "2":{
                et_member_price_two.setText(product.getMprice2()+"");

                setViewBg(et_member_price_three);
                et_member_price_three.setText("");
                break;
            }
            default:{
                et_member_price_two.setText(product.getMprice2()+"");
                et_member_price_three.setText(product.getMprice3()+"");
                break;
            }
        }

        String pplevel = SpHelpUtils.getPfPriceLevel();
        // Wholesale tiers follow the same rule as member tiers, driven by the separate wholesale
        // level setting.
        switch (pplevel){
            case "1":{
                setViewBg(et_trade_price_two);
                et_trade_price_two.setText("");

                setViewBg(et_trade_price_three);
                et_trade_price_three.setText("");

                break;
            }
            case "2":{
                et_trade_price_two.setText(product.getPfprice2()+"");

                setViewBg(et_trade_price_three);
                et_trade_price_three.setText("");
                break;
            }
            default:{
                et_trade_price_two.setText(product.getPfprice2()+"");
                et_trade_price_three.setText(product.getPfprice3()+"");
                break;
            }
        }

    }


    /**
     * Returns "" for null or empty text, so fields and tags never receive a null from the product.
     */
    private String setTextContent(String text){
        return TextUtils.isEmpty(text)?"":text;
    }

    /**
     * 按所选分类获取随机条码
     */
    private void getBarcodeData() {
        // The category id is taken from the selector tag when a category label is shown; otherwise
        // node index 1 is used and also written into the selector.
        String id = "";
        if(!TextUtils.isEmpty(tv_select_type.getText().toString())){
            id =(String) tv_select_type.getTag();
        } else{
            if(addGoodsActivity.getNodes().size()>1) {
                Node node =  addGoodsActivity.getNodes().get(1);
                ProductTypeBean bean = (ProductTypeBean) (node.getBean());
                id =bean.getTypeid();
                getActivity().runOnUiThread(()->{
                    tv_select_type.setTag(bean.getTypeid());
                    tv_select_type.setText(bean.getName());
                });
                LogUtils.d("分类名称 = " + bean.getName());
            }
        }
        // Without a category id no request is made; the dialog is closed so it cannot be left
        // open.
        if(TextUtils.isEmpty(id)){
            addGoodsActivity.dismissCustomDialog();
            return;
        }
        LogUtils.d("分类名称 id = " + id);
        // The subscription is tied to the fragment's DESTROY event so a late reply does not write
        // into views of a destroyed fragment.
        RetrofitApi.getBarcode(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new ByCloudObserver<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody response) {
                // The body is parsed as a BarcodeBean and its data string becomes the barcode; an
                // empty body leaves the field unchanged and parse errors are only logged.
                addGoodsActivity.dismissCustomDialog();
                try {
                    String json = response.string();
                    LogUtils.d("随机条码--"+json);
                    if(!TextUtils.isEmpty(json)) {
                        BarcodeBean barcodeBean = new Gson().fromJson(json, BarcodeBean.class);
                        et_goods_barcode.setText(barcodeBean.getData());
                        LogUtils.d("随机条码++"+barcodeBean.getData());
                    }
                } catch (Exception e) {
                    LogUtils.d("随机条码异常"+e.getMessage());
                }
            }
            @Override
            public void onFailure(Throwable t) {
                addGoodsActivity.dismissCustomDialog();
                t.toString();
                if(t instanceof UnknownHostException) {
                } else if (t instanceof ConnectException| t instanceof SocketTimeoutException) {
                } else {
                }
            }
        });
    }

    /**
     * 获取计重/计份条码
     */
    private void getPluCode() {

        // Requests a code for weighed or portioned goods; unlike getcode it sends no category, and
        // the reply is handled the same way.
        RetrofitApi.getPluCode().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new ByCloudObserver<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody response) {
                addGoodsActivity.dismissCustomDialog();
                try {
                    String json = response.string();
                    LogUtils.d("随机条码--"+json);
                    if(!TextUtils.isEmpty(json)) {
                        BarcodeBean barcodeBean = new Gson().fromJson(json, BarcodeBean.class);
                        et_goods_barcode.setText(barcodeBean.getData());
                        LogUtils.d("随机条码++"+barcodeBean.getData());
                    }
                } catch (Exception e) {
                    LogUtils.d("随机条码异常"+e.getMessage());
                }
            }
            @Override
            public void onFailure(Throwable t) {
                addGoodsActivity.dismissCustomDialog();
                t.toString();
                if(t instanceof UnknownHostException) {
                } else if (t instanceof ConnectException| t instanceof SocketTimeoutException) {
                } else {
                }
            }
        });
    }

    /**
     * 随机生成条码
     */
    private void getcode() {
        // Closes the dialog up front, then asks for a random barcode with the category id and a
        // mode of "1" or, when the host's classes type is not 0, "2".
        addGoodsActivity.dismissCustomDialog();
        String classes = "1";
        String id = "";
        // When no category label is shown and there are fewer than two nodes the id stays "", and
        // the request is still sent with it.
        if(!TextUtils.isEmpty(tv_select_type.getText().toString())){
            id =(String) tv_select_type.getTag();
        } else{
            if(addGoodsActivity.getNodes().size()>1) {
                Node node =  addGoodsActivity.getNodes().get(1);
                ProductTypeBean bean = (ProductTypeBean) (node.getBean());
                id =bean.getTypeid();
                LogUtils.d("分类名称 = " + bean.getName());
            }
        }
        if (addGoodsActivity.getClassesType() != 0){//经营类别
            classes = "2";
        }
        RetrofitApi.getCode(classes,id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new ByCloudObserver<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody response) {
                addGoodsActivity.dismissCustomDialog();
                try {
                    String json = response.string();
                    LogUtils.d("随机条码--"+json);
                    if(!TextUtils.isEmpty(json)) {
                        BarcodeBean barcodeBean = new Gson().fromJson(json, BarcodeBean.class);
                        et_goods_barcode.setText(barcodeBean.getData());
                        LogUtils.d("随机条码++"+barcodeBean.getData());
                    }
                } catch (Exception e) {
                    LogUtils.d("随机条码异常"+e.getMessage());
                }
            }
            @Override
            public void onFailure(Throwable t) {
                addGoodsActivity.dismissCustomDialog();
                t.toString();
                if(t instanceof UnknownHostException) {
                } else if (t instanceof ConnectException| t instanceof SocketTimeoutException) {
                } else {
                }
            }
        });
    }

    /**
     * Each selector case sets POPWINDOW_LIST_TYPE, builds its popup on first use, and shows it
     * under the tapped view only when it is not already showing, flipping the arrow up.
     */
    @OnClick({R.id.tv_select_goods_unit, R.id.bt_upload_image, R.id.bt_supplier, R.id.tv_select_supplier, R.id.tv_select_price_type,
            R.id.tv_select_goods_type, R.id.tv_select_goods_brand, R.id.tv_select_sales_type, R.id.tv_select_royalty_type, R.id.bt_code_random,
            R.id.tv_select_goods_state,R.id.tv_select_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //商品条码
            case R.id.bt_code_random:
                getBarcodeData();
                break;
            //供应商按钮
            case R.id.bt_supplier:
            case R.id.tv_select_supplier:
                // getChildView picks the list and the tap handler by POPWINDOW_LIST_TYPE, so the
                // type is set before the popup is built. Each popup is built once and kept, except
                // a category popup built before any category nodes were loaded.
                POPWINDOW_LIST_TYPE = 4;
                if(popSupplier==null){
                    popSupplier = showPopupWindow(tv_select_supplier);
                }
                if(!popSupplier.isShowing()) {
                    popSupplier.showAsDropDown(view);
                    setImageUp(tv_select_supplier);
                }
                break;
            //图片上传
            case R.id.bt_upload_image:
                // When the yun_img setting is "1" the user chooses between the local album and the
                // cloud library; otherwise the local picker opens directly.
                String ossStoreId = (String)SharedPreferencesUtils.get("yun_img","0");
                if(StringUtils.isEquals(ossStoreId,"1")){
                    showDownPop_pickture(bt_upload_image);
                }else {
                    selectImage();
                }
                break;
            //品牌
            case R.id.tv_select_goods_brand:
                POPWINDOW_LIST_TYPE = 5;
                if(popBrand==null){
                    popBrand = showPopupWindow(tv_select_goods_brand);
                }
                if(!popBrand.isShowing()) {
                    popBrand.showAsDropDown(view);
                    setImageUp(tv_select_goods_brand);
                }
                break;
            //商品状态
            case R.id.tv_select_goods_state:
                POPWINDOW_LIST_TYPE = 8;
                if(popGoodsState==null){
                    popGoodsState = showPopupWindow(tv_select_goods_state);
                }
                if(!popGoodsState.isShowing()) {
                    popGoodsState.showAsDropDown(view);
                    setImageUp(tv_select_goods_state);
                }
                break;
            //商品类型
            case R.id.tv_select_goods_type:
                POPWINDOW_LIST_TYPE = 3;
                if(popGoodsType==null){
                    popGoodsType = showPopupWindow(tv_select_goods_type);
                }
                if(!popGoodsType.isShowing()) {
                    popGoodsType.showAsDropDown(view);
                    setImageUp(tv_select_goods_type);
                }
                break;
            //选择单位
            case R.id.tv_select_goods_unit:
                POPWINDOW_LIST_TYPE = 1;
                if(popUnit==null){
                    popUnit = showPopupWindow(tv_select_goods_unit);
                }
                if(!popUnit.isShowing()) {
                    popUnit.showAsDropDown(view);
                    setImageUp(tv_select_goods_unit);
                }
                break;
            //计价方式
            case R.id.tv_select_price_type:
                POPWINDOW_LIST_TYPE = 2;
                if(popPriceType==null){
                    popPriceType = showPopupWindow(tv_select_price_type);
                }
                if(!popPriceType.isShowing()) {
                    popPriceType.showAsDropDown(view);
                    setImageUp(tv_select_price_type);
                }
                break;
            //提成类型
            case R.id.tv_select_royalty_type:
                POPWINDOW_LIST_TYPE = 7;
                if(popRoyaltyType==null){
                    popRoyaltyType = showPopupWindow(tv_select_royalty_type);
                }
                if(!popRoyaltyType.isShowing()) {
                    popRoyaltyType.showAsDropDown(view);
                    setImageUp(tv_select_royalty_type);
                }
                break;
            //销售类型
            case R.id.tv_select_sales_type:
                POPWINDOW_LIST_TYPE = 6;
                if(popSalesType==null){
                    popSalesType = showPopupWindow(tv_select_sales_type);
                }
                if(!popSalesType.isShowing()) {
                    popSalesType.showAsDropDown(view);
                    setImageUp(tv_select_sales_type);
                }
                break;
            //分类
            case R.id.tv_select_type:
                POPWINDOW_LIST_TYPE = 9;
                // A missing adapter means the earlier build found no nodes and left the list
                // empty, so the popup is built again to load the tree now that nodes may exist.
                if(popClassify==null || mAdapter==null){
                    popClassify = showPopupWindow(tv_select_type);
                }
                if(!popClassify.isShowing()) {
                    popClassify.showAsDropDown(view);
                    setImageUp(tv_select_type);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 加载popWindow
     * @return
     */
    public PopupWindow showPopupWindow(TextView tv){
        // The popup is as wide as its anchor's measured width and passes this fragment as the view
        // listener, so its layout reaches getChildView; dismissing it turns the anchor's arrow
        // back down.
        PopupWindow popupWindow = new CommonPopupWindow.Builder(getActivity())
                .setView(R.layout.popup_barcode_cheng_down)
                .setWidthAndHeight(tv.getMeasuredWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.AnimDown)
                .setViewOnclickListener(this)
                .setOutsideTouchable(true)
                .create();

        popupWindow.setOnDismissListener(() -> setImageDown(tv));
        return popupWindow;
    }

    /**
     * 获取popWindow的数据
     * @param type
     * @return
     */
    public List<String> getPopWindowList(int type){
        // Units, suppliers and brands come from lists the host loaded; the other entries are fixed
        // lists in GoodsMode. Any other type, including 9, gets a new empty list.
        switch (type){
            //单位
            case 1:
                return addGoodsActivity.getUnitList();
            //计价方式
            case 2:
                return GoodsMode.LIST_PRICING_MANNER2;
            //商品类型
            case 3:{
                if(SpHelpUtils.isFastCreatePackageUnit()){
                    return GoodsMode.LIST_GOODS_TYPE_2_2;
                }else{
                    return GoodsMode.LIST_GOODS_TYPE_1_1;
                }
            }
            //供应商
            case 4:
                return addGoodsActivity.getSupplierList();
            //品牌
            case 5:
                return addGoodsActivity.getBrandList();
            //销售类型
            case 6:
                return GoodsMode.LIST_SELL_TYPE;
            //提成类型
            case 7:
                return GoodsMode.LIST_DEDUCT_TYPE_1;
            //商品状态
            case 8:
                return GoodsMode.LIST_GOODS_STATUS;
            default:
                return new ArrayList<>();
        }
    }



    @Override
    public void getChildView(View view, int layoutResId) {
        // Fills the two popup layouts this class builds: the shared dropdown, whose content
        // follows POPWINDOW_LIST_TYPE, and the picture-source menu.
        if(layoutResId ==R.layout.popup_barcode_cheng_down){
            RecyclerView recyclerView =view.findViewById(R.id.rv_barcode_cheng_down) ;
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            if(POPWINDOW_LIST_TYPE==9){
                // With no nodes the host is asked to load the category list and the popup stays
                // empty; mAdapter stays null so the next category click builds it again.
                if(addGoodsActivity.getNodes().size()==0) {
                    addGoodsActivity.getProductTypeList();
                    return;
                }
                 mAdapter = new GoodsTreeRecyclerAdapter(recyclerView,getActivity(),
                        addGoodsActivity.getNodes(), 1, R.mipmap.tree_ex, R.mipmap.tree_ec);
                recyclerView.setAdapter(mAdapter);
                // Picking a node stores its name as the label and its bean's type id as the tag,
                // then fetches a barcode suited to that category before closing the popup.
                mAdapter.setOnTreeNodeClickListener(new OnTreeNodeClickListener() {
                    @Override
                    public void onClick(Node node, int position) {
                        tv_select_type.setText(node.getName());
                        ProductTypeBean bean = (ProductTypeBean) node.getBean();
                        tv_select_type.setTag(bean.getTypeid());

                        // Category names containing 计重 or 计份 request a code for weighed or
                        // portioned goods; any other name requests an ordinary random barcode.
                        if (node.getName().contains("计重") || node.getName().contains("计份")) {
                            getPluCode();
                        }else {
                            getcode();
                        }

                        popClassify.dismiss();
                        LogUtils.d("商品Pop：类型："+POPWINDOW_LIST_TYPE+"    key="+node.getName()+"      typeid："+bean.getTypeid());
                    }

                });
            }else {
                PopupMemberSexAdapter adapter;
                // The goods-type list depends on the stored store_verid: "5" adds 组合商品, "7" and
                // "8" add three package and multi-spec types, and any other value offers only
                // 普通商品.
                if(POPWINDOW_LIST_TYPE==3){
                    String verId = (String) SharedPreferencesUtils.get("store_verid", "0");
                    List<String> list = new ArrayList<>();
                    LogUtils.e("版本类型 = " + verId);
                    list.add("普通商品");
                    if ("5".equals(verId)){
                        list.add("组合商品");
                    }else if ("7".equals(verId)){
                        list.add("包装单位");
                        list.add("多规格商品");
                        list.add("特价打包商品");
                    } else if ("8".equals(verId)){
                        list.add("包装单位");
                        list.add("多规格商品");
                        list.add("特价打包商品");
                    }
                    adapter = new PopupMemberSexAdapter((BaseActivity) getActivity(), list);
                }else {
                    List<String> popWindowList = getPopWindowList(POPWINDOW_LIST_TYPE);
                     adapter = new PopupMemberSexAdapter((BaseActivity) getActivity(), popWindowList);
                }
                recyclerView.setAdapter(adapter);
                // The handler reads POPWINDOW_LIST_TYPE at tap time, which matches this popup
                // because each click sets the field before showing its popup. Tags store the
                // tapped list position.
                adapter.setOnItemClickListener((key, position) -> {
                    LogUtils.d("商品Pop：类型："+POPWINDOW_LIST_TYPE+"    key="+key+"      下标："+position);
                    switch (POPWINDOW_LIST_TYPE){
                    case 9:
                            break;
                        case 1:
                            tv_select_goods_unit.setText(key);
                            tv_select_goods_unit.setTag(position);
                            popUnit.dismiss();
                            break;

                        // Choosing 计重 or 计份 as the pricing manner fetches a weighed or portioned
                        // code; any other choice fetches an ordinary random barcode.
                        case 2:
                            tv_select_price_type.setText(key);
                            tv_select_price_type.setTag(position);
                            popPriceType.dismiss();
                            //选择计重，计份获取随机条码
                            if (key.equals("计重") || key.equals("计份")) {
                                getPluCode();
                            } else {
                                getcode();
                            }
                            break;

                        // The tag becomes the numeric item code from MAP_GOODS_TYPE_V1 rather than
                        // the list position, and the host's tabs are updated to match the chosen
                        // type.
                        case 3:
                            tv_select_goods_type.setText(key);
                            tv_select_goods_type.setTag(GoodsMode.MAP_GOODS_TYPE_V1.get(key));
                            popGoodsType.dismiss();
                            // For host type 1 the tab choice reads the item type of the product as
                            // loaded together with the fast package-unit setting; other host types
                            // decide by the label just picked.
                            if(addGoodsActivity.getType()==1){
                                if(SpHelpUtils.isFastCreatePackageUnit()){//包装单位
                                    int itemType = product.getItemtype();
                                    if(itemType == 2
                                            || itemType == 3
                                            || itemType == 4
                                            || itemType == 5
                                            || itemType == 7
                                            || itemType == 8){
                                        addGoodsActivity.showTable("", View.VISIBLE);
                                        addGoodsActivity.showTable("包装单位",View.VISIBLE);
                                    }
                                }else{
                                    addGoodsActivity.showTable("包装单位",View.GONE);
                                    addGoodsActivity.showTable(key, View.VISIBLE);
                                }
                            }else{
                                switch (key) {
                                    case "普通商品":
                                        if(SpHelpUtils.isFastCreatePackageUnit()){
                                            addGoodsActivity.showTable("包装单位", View.VISIBLE);
                                        }else{
                                            addGoodsActivity.showTable("", View.GONE);
                                        }
                                        break;
                                    case "包装单位":
                                        if(SpHelpUtils.isFastCreatePackageUnit()){
                                            addGoodsActivity.showTable(key, View.VISIBLE);
                                        }else{
                                            addGoodsActivity.showTable("包装信息", View.VISIBLE);
                                        }
                                        break;
                                    default:
                                        addGoodsActivity.showTable(key,View.VISIBLE);
                                        break;
                                }
                            }
                            break;

                        // The supplier tag is the supid at the same index in the host's supplier
                        // bean list, so that list must stay in the same order as the names shown.
                        case 4:
                            tv_select_supplier.setText(key);
                            tv_select_supplier.setTag(((SupplierBean) addGoodsActivity.getSupplierBeanList().get(position)).getSupid());
                            popSupplier.dismiss();
                            break;
                        case 5:
                            tv_select_goods_brand.setText(key);
                            tv_select_goods_brand.setTag(position);
                            popBrand.dismiss();
                            break;
                        case 6:
                            tv_select_sales_type.setText(key);
                            tv_select_sales_type.setTag(position);
                            popSalesType.dismiss();
                            break;
                        case 7:
                            tv_select_royalty_type.setText(key);
                            tv_select_royalty_type.setTag(position);
                            popRoyaltyType.dismiss();
                            break;
                        case 8:
                            tv_select_goods_state.setText(key);
                            tv_select_goods_state.setTag(position);
                            popGoodsState.dismiss();
                            break;
                        default:
                            break;
                    }
                });
            }

        }else if(layoutResId ==R.layout.popup_down_pickture){
            // Offers two sources: the local album runs selectImage, and the cloud library opens
            // YunPictureSelectActivity with request code 1, sending the search string and the
            // current picked picture.
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_pickture_type);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            List<String> list = new ArrayList<>();
            list.add("本地相册");
            list.add("云图片库");
            PopupMemberSexAdapter adapter = new PopupMemberSexAdapter(mContext, list);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener((key, posi) -> {

                switch (key) {
                    case "云图片库":{
                        String  fileNames = getYunStr();
                        Intent intent = new Intent(getActivity(), YunPictureSelectActivity.class);
                        intent.putExtra("filtename", fileNames);
                        intent.putExtra("PictureImg", pictureStr);
                        startActivityForResult(intent, 1);
                        break;
                    }
                    case "本地相册":
                        selectImage();
                        break;
                }
                // The popup closes after either choice; any other key would only close it.
                popupWindow_pickture.dismiss();
            });
        }
    }

    private PopupWindow popupWindow_pickture;

    /**
     * Chooses the cloud picture search key: a 13-character barcode starting with "69" wins,
     * otherwise a non-blank name, otherwise "". E.g. barcode "6901234567892" is used as is, while
     * "12345" with name "Cola" gives "Cola".
     */
    private String getYunStr(){
        // The null checks cover calls made when the views are not bound, where reading their text
        // would throw.
        if (et_goods_barcode == null) {
            return "";
        }
        if (et_goods_name == null){
            return "";
        }
        String barcode = et_goods_barcode.getText().toString();
        String name = et_goods_name.getText().toString();
        String str = "";
        if (StringUtils.isNotBlank(barcode)&&barcode.length()==13&&barcode.startsWith("69")){
            str = barcode;
        }else if (StringUtils.isNotBlank(name)){
            str = name;
        }
        return str;
    }

    /**
     * From API 23 both storage-write and camera permissions must be granted before the gallery
     * opens; when either is missing this call only requests them and opens nothing.
     */
    private void selectImage() {
        if (Build.VERSION.SDK_INT >= 23) {
            //判断存储和相机权限是否开启
            int checkSelfWritePermission = ContextCompat.checkSelfPermission(getActivity(),Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int checkSelfCameraPermission = ContextCompat.checkSelfPermission(getActivity(),Manifest.permission.CAMERA);
            if (checkSelfWritePermission == PackageManager.PERMISSION_GRANTED&&checkSelfCameraPermission == PackageManager.PERMISSION_GRANTED) {
                systemPhoto();
            } else {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA}, GET_PERMISSION_REQUEST_PICTURE);
            }
        } else {
            systemPhoto();
        }
    }

    /**
     * Path of the cloud picture chosen or found; once it is non-empty getYunImg stops searching,
     * and it is passed to the picture picker as the current choice.
     */
    private String pictureStr="";
    /**
     * 商品图片来源选择
     */
    public void showDownPop_pickture(View view) {
        // A menu already on screen is left alone; otherwise a new menu is built on each call and
        // shown under the button.
        if (popupWindow_pickture!=null&&popupWindow_pickture.isShowing()){
            return;
        }
        popupWindow_pickture = new CommonPopupWindow.Builder(getActivity())
                .setView(R.layout.popup_down_pickture)
                .setWidthAndHeight(bt_upload_image.getMeasuredWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.AnimDown)
                .setViewOnclickListener(this)
                .setOutsideTouchable(true)
                .create();
        popupWindow_pickture.showAsDropDown(view);
    }


    /**
     * Opens the system picker for any image type; the chosen Uri comes back in onActivityResult
     * under SYS_INTENT_REQUEST.
     */
    private void systemPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, SYS_INTENT_REQUEST);
    }


    /**
     * A null intent, as on cancel, is ignored. A gallery result is compressed and uploaded; a
     * cloud-library result with code 20 sets the picture directly.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data!=null) {
            if (requestCode == SYS_INTENT_REQUEST) {
                Uri imageUri = null;
                // Below API 24 the Uri is resolved through CropUtils to a path and rebuilt as a
                // file Uri before the real path is looked up.
                if (Build.VERSION.SDK_INT < 24) {
                    String cameraImagePath = CropUtils.getPath(getActivity(), data.getData());
                    imageUri = Uri.parse("file:///" + cameraImagePath);
                } else {
                    imageUri = data.getData();
                }
                if (imageUri != null) {
                    String path = FilePathUtils.getRealPathFromUri(getActivity(), imageUri);
                    if (!TextUtils.isEmpty(path)) {
                        // The compressed copy is named after the current time in milliseconds,
                        // aimed at 100 by 100 pixels and at most 5000 KB; null means decoding or
                        // saving failed.
                        File newFile = commonCompress(path, System.currentTimeMillis() + "", 100, 100, 5000);
                        if (newFile != null) {
                            uploadImage(newFile);
                        } else {
                            ToastUtils.showMessage("图片压缩失败");
                        }
                    } else {
                        ToastUtils.showMessage("上传失败");
                    }
                } else {
                    ToastUtils.showMessage("没有得到相册图片");
                }
            }else if (requestCode==1&&resultCode==20) {

                // pictureStr takes the returned value even when blank, but the product and
                // imageUrl change only for a non-blank path.
                String resultPicture = data.getStringExtra("PictureImg");
                this.pictureStr = resultPicture;

                if (StringUtils.isNotBlank(resultPicture)){
                    product.setImageurl(resultPicture);
                    imageUrl = resultPicture;
                }

                // The picture is loaded from the image host plus the returned path, with the
                // no-product image as placeholder and on error.
                Glide.with(mContext).load(SpHelpUtils.getImageHost() + resultPicture)
                        .apply(GlideUtils.getRequestOptions(R.mipmap.no_product, R.mipmap.no_product))
                        .into(iv_goodsImage);
            }
        }
    }


    /**
     * Decodes the file at a power-of-two sample size so neither side exceeds width or high, turns
     * it upright by its EXIF angle, lowers JPEG quality in steps of 10 until it fits size
     * kilobytes, and saves it as filePathOut.jpg in the app's external files folder.
     */
    public File commonCompress(String path, String filePathOut, int width, int high, int size) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        //只读取图片宽高等基本信息，不加载像素，不占用内存
        options.inJustDecodeBounds = true;
        // The first decode only fills outWidth and outHeight; the flag is cleared afterwards so
        // the second decode loads pixels.
        BitmapFactory.decodeFile(path, options);
        //图片实际宽高
        int imageWidth = options.outWidth;
        int imageHeight = options.outHeight;
        options.inJustDecodeBounds = false;
        int be = 1;
        // The factor doubles until both sides fit: 4000 by 3000 against 100 by 100 passes 2, 4 up
        // to 32, where 4000/32 is 125, still too wide, and stops at 64, giving about 62 by 46.
        while (imageWidth / be > width || imageHeight / be > high) {
            //宽或高仍大于目标值时，采样率翻倍
            be *= 2;
        }
        options.inSampleSize = be;
        Bitmap newBitmap = null;
        try {
            newBitmap = BitmapFactory.decodeFile(path, options);

        } catch (OutOfMemoryError e) {
            // An out-of-memory decode returns null, which onActivityResult reports as a failed
            // compression.
            return null;
        }
        // 压缩好比例大小后按拍摄角度纠正，再进行质量压缩
        newBitmap = rotatePicByDegree(newBitmap, getPictureDegree(path));

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        //先按100%质量压缩，若大于目标大小则循环降低质量
        // 把压缩后的数据存放到baos中
        newBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int quality = 100;
        // Size is checked in whole kilobytes by integer division: 5,100,000 bytes is 4980 KB and
        // passes a 5000 KB limit.
        while (baos.toByteArray().length / 1024 > size) {
            // 循环判断如果压缩后图片是否大于目标size,大于继续压缩
            quality -= 10;// 每次都减少10
            // Quality runs 100, 90 down to 0; the next step would be negative, so the loop ends
            // and keeps the quality-0 output even if it is still too large.
            if (quality < 0) {
                break;
            }
            baos.reset();// 重置baos即让下一次的写入覆盖之前的内容
            newBitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);// 这里压缩quality%，把压缩后的数据存放到baos中
        }

        //保存图片
        String filePath;
        String filePathOut2 = filePathOut + ".jpg";
        filePath = getActivity().getExternalFilesDir("").getAbsolutePath();
        File targetFile = new File(filePath, filePathOut2);
        try {
            // The output stream is closed by try-with-resources, and the bitmap is recycled on
            // both the success and the IO-failure path.
            try (FileOutputStream fos = new FileOutputStream(targetFile)) {
                baos.writeTo(fos);
                fos.flush();
            }
            baos.close();
            Log.e("Bitmap.Size.Compressed：", targetFile.length() / 1024 + "KB");
            bitmapRecycle(newBitmap);
        } catch (IOException e) {
            e.printStackTrace();
            bitmapRecycle(newBitmap);
            return null;
        }
        return targetFile;
    }


    /**
     * 旋转图片（按角度纠正）
     */
    public static Bitmap rotatePicByDegree(Bitmap bm, int digree) {
        Matrix m = new Matrix();
        m.postRotate(digree);
        // 创建新的图片
        Bitmap resizedBitmap = null;
        try {
            resizedBitmap = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), m, true);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        if (resizedBitmap == null) {
            resizedBitmap = bm;
        }
        // Bitmap.createBitmap may hand back the source for an identity matrix such as 0 degrees,
        // so recycling only a distinct source keeps the returned bitmap usable.
        if (bm != resizedBitmap) {
            bm.recycle();
        }
        return resizedBitmap;
    }

    /**
     * 获取图片旋转的角度
     *
     * @param filePath
     * @return
     */
    public static int getPictureDegree(String filePath) {
        int digree = 0;
        ExifInterface exif = null;
        try {
            // 从指定路径下读取图片，并获取其EXIF信息
            exif = new ExifInterface(filePath);
            // 获取图片的旋转信息
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    digree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    digree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    digree = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return digree;
    }


    /**
     * Writes the bitmap as a quality-100 JPEG to the app's external files folder, creating it if
     * needed; returns false for a null or recycled bitmap or an empty name, otherwise the compress
     * result.
     */
    public boolean bitmapToFile(Bitmap bitmap, String fileName) {
        FileOutputStream fileOutputStream = null;
        boolean re = false;
        if (bitmap == null || bitmap.isRecycled()) return false;
        if (TextUtils.isEmpty(fileName)) return false;
        File dir = getActivity().getExternalFilesDir(null);
        makeDirs(dir.getPath());
        File file = new File(dir.getPath(), fileName);
        try {
            Log.e("Bitmap.Size.Original：", bitmap.getAllocationByteCount() / 1024 + "KB" + "\tWidth：" + bitmap.getWidth() + "\tHeight：" + bitmap.getHeight());
            fileOutputStream = new FileOutputStream(file);
            re = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            Log.e("Bitmap.Size.Compressed：", file.length() / 1024 + "KB");
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.flush();
                    fileOutputStream.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
        return re;
    }

    /**
     * Recycles each non-null bitmap not yet recycled, so it can be called on the same bitmap
     * twice.
     */
    public static void bitmapRecycle(Bitmap... bitmaps) {
        if (bitmaps == null) return;
        for (Bitmap bitmap : bitmaps) {
            if (bitmap != null && !bitmap.isRecycled()) bitmap.recycle();
        }
    }

        /**
         * Returns true when the folder already exists, otherwise the result of creating it with
         * any missing parents.
         */
        public static boolean makeDirs(String filePath) {
            File folder = new File(filePath);
            return !folder.exists() ? folder.mkdirs() : true;
        }

    /**
     * Sends the file as the multipart part "file" with a timestamp prefixed to its name. On
     * retcode 0 with data the returned path becomes imageUrl and is shown; the dialog closes on
     * every outcome.
     */
    private void uploadImage(File file) {
                mContext.showCustomDialog("上传图片中...");
                // 创建 RequestBody，用于封装构建RequestBody
                RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), file);
                // MultipartBody.Part  和后端约定好Key，这里的partName是用file
                MultipartBody.Part body = MultipartBody.Part.createFormData("file", System.currentTimeMillis() + file.getName(), requestFile);

                // The reply is observed on the main thread because the success path updates the
                // image view.
                RetrofitApi.getApi().uploadPic(body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(bindUntilEvent(FragmentEvent.DESTROY))
                        .subscribe(new ByCloudObserver<RootDataBean<UploadPicBean>>() {
                            @Override
                            public void onSuccess(RootDataBean<UploadPicBean> postDataBean) {
                                LogUtils.e("文件上传：= " + postDataBean.toString());
                                if (postDataBean != null) {
                                    if (postDataBean.getRetcode() == 0 && postDataBean.getData() != null) {
                                        UploadPicBean picBean = postDataBean.getData();
                                        LogUtils.e("文件上传：= " + picBean.toString());
                                        // imageUrl holds what an upload returned or a library picture picked.
                                        // getGoodsBean copies it into the product's imageurl.
                                        imageUrl= picBean.getImgurl();
                                        GlideUrl glideUrl = new GlideUrl(SpHelpUtils.getImageHost() + picBean.getImgurl(), new LazyHeaders.Builder()
                                                .addHeader("Referer", "http://app.example/")
                                                .build());
                                        RequestOptions skipMemoryCache = new RequestOptions().skipMemoryCache(false);
                                        RequestOptions placeholder = skipMemoryCache.placeholder(R.mipmap.default_pic);
                                        RequestOptions diskCacheStrategy = placeholder.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                                        RequestOptions dontAnimate = diskCacheStrategy.dontAnimate();
                                        RequestOptions preferArgb8888 = dontAnimate.format(DecodeFormat.PREFER_ARGB_8888);
                                        RequestOptions option = preferArgb8888.error(R.mipmap.default_pic);
                                        Glide.with(getActivity()).load(glideUrl).apply(option).into(iv_goodsImage);
                                    }
                                }
                                mContext.dismissCustomDialog();
                            }

                            @Override
                            public void onFailure(Throwable e) {
                                mContext.dismissCustomDialog();
                                LogUtils.e(e.toString());
                                ToastUtils.showMessage( "上传失败");
                            }
                        });
            }



    /**
     * 是否单位模式，包装模式
     */
    public boolean isUnitMode(){
        return "包装单位".equals(tv_select_goods_type.getText().toString());
    }

    /**
     * 获取商品信息检验是否可提交
     */
    public boolean checkGoodsBean() {
        if (TextUtils.isEmpty(getBarcode())) {
            ToastUtils.showMessage( "商品条码不能为空");
            return false;
        }
        if (TextUtils.isEmpty(getGoodsName())) {
            ToastUtils.showMessage( "商品名称不能为空");
            return false;
        }
        String supplier = tv_select_supplier.getText().toString();
        if ("1".equals(SpHelpUtils.getMustInputSupFlag()) && TextUtils.isEmpty(supplier)) {
            ToastUtils.showMessage( "供应商不能为空");
            return false;
        }
        // The supplier tag is checked whatever the setting, so a supplier name shown without a
        // tag, or no supplier at all, blocks the save.
        if (TextUtils.isEmpty((String) tv_select_supplier.getTag())) {
            ToastUtils.showMessage("供应商为空，请重新选择供货商");
            return false;
        }
        if (TextUtils.isEmpty(tv_select_type.getText().toString())) {
            ToastUtils.showMessage( "所属分类不能为空");
            return false;
        }
        String retailPrice = getRetailPrice();
        if (TextUtils.isEmpty(retailPrice)) {
            ToastUtils.showMessage( "零售价不能为空");
            return false;
        }
        String inPrice = getInPrice();
        if (TextUtils.isEmpty(inPrice)) {
            ToastUtils.showMessage( "进价不能为空");
            return false;
        }
        /**
         * 为0时零售价不允许小于进价
         */
        if ("0".equals(SpHelpUtils.getSalePriceLessInpriceFlag())){
            // Only when the setting is "0" must retail be at least cost: retail 5 with cost 6 is
            // refused, while 6 and 6 pass.
            if (Double.parseDouble(retailPrice) < Double.parseDouble(inPrice)) {
                showAlertErrorDialog(getActivity(), "零售价不允许小于进价");
                return false;
            }
        }
        // Rejects filled member tiers above the configured level: level "1" refuses any second or
        // third tier, level "2" refuses a third; level "3" and other values allow all.
        switch (SpHelpUtils.getMemberPriceLevel()){
            case "1":
            {
                if (!TextUtils.isEmpty(getMemberPrice2())||!TextUtils.isEmpty(getMemberPrice3())){
                    showAlertErrorDialog(getActivity(), "系统设置当前仅支持会员价1，如需添加会员价2或会员价3，请去系统设置修改会员价模式");
                    return false;
                }

                break;
            }
            case "2":{
                if (!TextUtils.isEmpty(getMemberPrice3())){
                    showAlertErrorDialog(getActivity(), "系统设置当前仅支持会员价1和会员价2，如需添加会员价3，请去系统设置修改会员价模式");
                    return false;
                }
                break;
            }
            case "3":{
                break;
            }
        }

        // Applies the same tier rule to wholesale prices using the separate wholesale level
        // setting.
        switch (SpHelpUtils.getPfPriceLevel()){
            case "1":{
                if (!TextUtils.isEmpty(getTradePrice2())||!TextUtils.isEmpty(getTradePrice3())){
                    showAlertErrorDialog(getActivity(), "系统设置当前仅支持批发价1，如需添加批发价2或批发价3，请去系统设置修改批发价模式");
                    return false;
                }
                break;
            }
            case "2":{
                if (!TextUtils.isEmpty(getTradePrice3())){
                    showAlertErrorDialog(getActivity(), "系统设置当前仅支持批发价1和批发价2，如需添加批发价3，请去系统设置修改批发价模式");
                    return false;
                }
                break;
            }
            case "3":{
                break;
            }
        }

        return true;
    }

    /**
     * Returns the category tag only while a category label is shown, else "".
     */
    public String getTypeId(){
        String name = tv_select_type.getText().toString();
        if(!TextUtils.isEmpty(name)){
            return (String) tv_select_type.getTag();
        }
        return "";
    }

    /**
     * The goods-type label chosen in the form; postGoods switches on it to decide which extra host
     * data is required.
     */
    public String getItemType(){
        return tv_select_goods_type.getText().toString();
    }

    /**
     * Replaces the product without touching the views; the fields show new values only once
     * showProductInfo runs.
     */
    public void setGoodsBean(ProductBean bean){
        this.product=bean;
    }

    /**
     * Collects the form through getGoodsBean, adds the extra data its goods type needs, and posts
     * it. type 0 or 2 creates a new item with an empty product id; other values update. index 0
     * finishes the host after the success dialog.
     */
    public void postGoods(int type,int index){
        ProductBean resultBean = getGoodsBean();

        // 特价打包商品, 多规格商品 and the combined and split kinds each need a non-empty string from the
        // host; when it is missing the user is told and nothing is sent.
        switch (getItemType()){
            case "特价打包商品": {
                String info = addGoodsActivity.getPackGoods();
                if (TextUtils.isEmpty(info)){
                    ToastUtils.showMessage("请输入打包信息");
                    return;
                }
                resultBean.setTjdbxx(info);
                break;
            }
            case "多规格商品":{
                String info = addGoodsActivity.getMultipleSiez();
                if (TextUtils.isEmpty(info)){
                    showAlertErrorDialog(getActivity(),"请输入多规格信息,规格名称、规格条码、售价为必填项");
                    return;
                }
                resultBean.setPackpage(info);
                break;
            }
            case "组合商品":
            case "自动组合商品":{
                String info = addGoodsActivity.getCombinationInfo();
                if (TextUtils.isEmpty(info)) {
                    ToastUtils.showMessage("请输入组合信息");
                    return;
                }
                resultBean.setPackpage(info);
                break;
            }
            case "拆分商品":
            case "自动拆分商品":{
                String info = addGoodsActivity.getSplitGoods();
                if (TextUtils.isEmpty(info)){
                    ToastUtils.showMessage("请选择拆分商品信息");
                    return;
                }
                resultBean.setPackpage(info);
                break;
            }
        }
        if (!TextUtils.isEmpty(addGoodsActivity.getMoreCode())){
            LogUtils.e("一码多品 = " + addGoodsActivity.getMoreCode());
            resultBean.setCodes(addGoodsActivity.getMoreCode());
        }


        // The point, purchase-limit and tax values default to the product's own values, with both
        // tax rates "0" when the host has no extra-info map.
        String pointflag = resultBean.getPointflag() + "";
        String shopapplyqtymax = resultBean.getShopapplyqtymax();
        String pointbase = resultBean.getPointbase() + "";
        String point = resultBean.getPoint() + "";
        String inputrate;
        String outputrate;

        // The host's key list is read by position 0 to 5 as point flag, purchase limit, point
        // base, point, input tax and output tax, so it needs at least six keys in that order.
        if (addGoodsActivity.getMoreInfoKey() != null && addGoodsActivity.getMoreInfoValue() != null){
            List<String> keyList = addGoodsActivity.getMoreInfoKey();
            HashMap<String, String> hashMap = addGoodsActivity.getMoreInfoValue();
            pointflag = hashMap.get(keyList.get(0));
            shopapplyqtymax = hashMap.get(keyList.get(1));
            pointbase = hashMap.get(keyList.get(2));
            point = hashMap.get(keyList.get(3));
            inputrate = hashMap.get(keyList.get(4));
            outputrate = hashMap.get(keyList.get(5));
            // A rate must lie in 0 to 1 inclusive: "1.5" stops the save, while text that is not a
            // number passes on unchanged.
            try{
                final double d = Double.parseDouble(outputrate);
                if(!(d >= 0 && d <= 1)){
                    ToastUtils.showMessage("销项税率只能是0~1之间的数");
                    return;
                }
            }catch (NumberFormatException e) {
            }
            try{
                final double d = Double.parseDouble(inputrate);
                if(!(d >= 0 && d <= 1)){
                    ToastUtils.showMessage("进项税率只能是0~1之间的数");
                    return;
                }
            }catch (NumberFormatException e) {
            }
        }else {
            inputrate = "0";
            outputrate = "0";
        }



        String title;
        // Types 0 and 2 show the adding title, any other type the updating title.
        if (type==0||type==2){
            title ="新增商品中...";
        }else {
            title = "修改商品中...";
        }
        addGoodsActivity.showCustomDialog(title);
        WriteErrorLogUtils.writeErrorLog(null, TAG, "uploadTheNewProduct()","开始上传商品。。。");
        String app_version = DeviceUtil.getAppVersionCode(BYCMApplication.getContext()) + "";

        LogUtils.d("新增商品 = " + resultBean.toString());

        // The arguments are positional, so their order has to match the declaration of
        // newAddProduct exactly; the purchase limit is read straight from its field rather than
        // from the bean.
        RetrofitApi.getApi().newAddProduct(resultBean.getId(),type==0||type==2?"":resultBean.getProductid(),resultBean.getHome(),resultBean.getBarcode(),resultBean.getBrandname(),
                resultBean.getTypename(),resultBean.getSelltype(),resultBean.getDeducttype(),resultBean.getDeductvalue()+"",resultBean.getVendorname(),resultBean.getInprice(),
                resultBean.getMprice1(),resultBean.getMprice2(),resultBean.getMprice3(),resultBean.getMinsellprice(),resultBean.getBatchqty(),resultBean.getPfprice1(),
                resultBean.getPfprice2(),resultBean.getPfprice3(),resultBean.getPricetype(),resultBean.getName(),resultBean.getQty(),resultBean.getSellprice(),resultBean.getCode(),
                resultBean.getPsprice(),resultBean.getUnit(),resultBean.getSize(),resultBean.getChangepriceflag(),resultBean.getDscflag(),resultBean.getPresentflag(),
                resultBean.getSellflag(),resultBean.getStockflag(),resultBean.getPromotionflag(),resultBean.getTypeid(),"","","",resultBean.getItemtype(),resultBean.getVendorid()+"",
                0,resultBean.getItemstatus(),resultBean.getColorgroupid(),resultBean.getSizegroupid(),resultBean.getInitstorage(),"0",resultBean.getImageurl(),app_version,"2",
                resultBean.getValidday(),resultBean.getMaxstock(),resultBean.getMinstock(),resultBean.getGrossrate(),resultBean.getPointflag(),resultBean.getSnflag(),resultBean.getPackpage(),
                resultBean.getCodes(),resultBean.getSizedata(),resultBean.getZhxx(),resultBean.getTjdbxx(),resultBean.getYlsz(),resultBean.getLabelflag(),et_order_goods_max.getText().toString(),
                pointflag,shopapplyqtymax,pointbase,point,inputrate,outputrate)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ByCloudObserver<RootDataBean>() {
                    @Override
                    public void onSuccess(RootDataBean response) {
                        addGoodsActivity.dismissCustomDialog();
                        try {

                            // On retcode 0 the save is recorded, related lists are refreshed and
                            // the product is fetched again by barcode; the confirm dialog follows
                            // that fetch, and with index 0 closes the host or finishes it on
                            // cancel.
                            if (response.getRetcode() == 0) {
                                isSave = true;
                                product.setCheck(true);
                                RabbitMqUtil.getMoreBarcodeList();
                                RabbitMqUtil.getProductList(resultBean.getBarcode(), new SureCancelCallBack<ProductBean>() {
                                    @Override
                                    public void sure(ProductBean result) {
                                        result.setCheck(true);
                                        product = result;
                                        product.setCheck(true);
                                        addGoodsActivity.delMoreCode();
                                        showAlertDialog(addGoodsActivity, response.getRetmsg(), new SureCancelCallBack<String>() {
                                            @Override
                                            public void sure(String result) {
                                                if(index == 0){
                                                    addGoodsActivity.finishPage(product.getBarcode());
                                                }
                                            }

                                            @Override
                                            public void cancel() {
                                                if(index == 0){
                                                    addGoodsActivity.finish();
                                                }
                                            }
                                        });

                                    }

                                    @Override
                                    public void cancel() {
                                        if(index == 0){
                                            addGoodsActivity.finish();
                                        }
                                    }
                                });
                                RabbitMqUtil.getSizetList();
                            } else {
                                // Any other retcode shows the server message and keeps the page
                                // open so the form can be corrected.
                                showAlertErrorDialog(addGoodsActivity, response.getRetmsg());
                            }
                            WriteErrorLogUtils.writeErrorLog(null, TAG, "uploadTheNewProduct()", response.getRetmsg());

                        } catch (Exception e) {
                            LogUtils.i("商品异常信息 = " + e.getMessage());
                        }
                        WriteErrorLogUtils.writeErrorLog(null, TAG, "uploadTheNewProduct()", response.getRetmsg());
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        LogUtils.d("新增商品失败："+t.getMessage());
                        WriteErrorLogUtils.writeErrorLog(t, TAG, "uploadTheNewProduct()", t.getMessage());
                        showAlertErrorDialog(addGoodsActivity, "新增商品失败");
                        addGoodsActivity.dismissCustomDialog();
                    }
                });
    }
    /**
     * Set true only by a retcode 0 reply in postGoods, and cleared by setIsSave.
     */
    private boolean isSave = false;

    /**
     * Writes the form back into the shared product and returns that same instance. Empty numeric
     * fields leave the old values, and selector tags are turned back into one-based codes, e.g.
     * price-type tag 1 becomes pricetype 2.
     */
    public ProductBean getGoodsBean() {
        product.setBarcode(getBarcode());
        product.setName(getGoodsName());
        product.setTypename(tv_select_type.getText().toString());
        product.setTypeid((String) tv_select_type.getTag());
        // Retail is parsed only when present, so an empty retail keeps the product's previous sell
        // price.
        if (!TextUtils.isEmpty(getRetailPrice()))
            product.setSellprice(Double.parseDouble(getRetailPrice()));
        if (!TextUtils.isEmpty(tv_select_supplier.getText().toString())){
            product.setVendorname( tv_select_supplier.getText().toString());
            product.setVendorid((String) tv_select_supplier.getTag());
        }

        product.setUnit(tv_select_goods_unit.getText().toString());
        product.setSize(getSpecification());
        if (!TextUtils.isEmpty(tv_select_price_type.getText().toString())) {
            // The tag holds the zero-based list position set when the selector was filled or
            // picked.
            product.setPricetype((Integer) tv_select_price_type.getTag() + 1);
        }
        if (!TextUtils.isEmpty(tv_select_goods_type.getText().toString())) {
            // The tag is not used for the item type; the label is mapped again through
            // MAP_GOODS_TYPE_V1.
            product.setItemtype(GoodsMode.MAP_GOODS_TYPE_V1.get(tv_select_goods_type.getText().toString()));
        }
        product.setCode(getSelfCode());
        product.setBrandname(tv_select_goods_brand.getText().toString());
        product.setHome(getPlace());
        if (!TextUtils.isEmpty(tv_select_sales_type.getText().toString())) {
            product.setSelltype((Integer) tv_select_sales_type.getTag() + 1);
        }
        if (!TextUtils.isEmpty(tv_select_royalty_type.getText().toString())) {
            product.setDeducttype((Integer) tv_select_royalty_type.getTag() + 1);
        }
        if (!TextUtils.isEmpty(getValidity())) {
            product.setValidday(Integer.parseInt(getValidity()));
        }
        if (!TextUtils.isEmpty(getInventoryCeiling())) {
            product.setMaxstock(Double.parseDouble(getInventoryCeiling()));
        }
        if (!TextUtils.isEmpty(getInventoryOffline())) {
            product.setMinstock(Double.parseDouble(getInventoryOffline()));
        }
        if (!TextUtils.isEmpty(tv_select_goods_state.getText().toString())) {
            // The status tag is stored unchanged because it is already the status code used as the
            // list index.
            product.setItemstatus((Integer) tv_select_goods_state.getTag());
        }
        if (!TextUtils.isEmpty(getOpeningInventory())) {
            product.setInitstorage(Double.parseDouble(getOpeningInventory()));
        }
        if (!TextUtils.isEmpty(getInPrice()))
            product.setInprice(Double.parseDouble(getInPrice()));
        /**
         * 会员价：按系统设置的会员价级别取值
         */
        switch (SpHelpUtils.getMemberPriceLevel()){
            // When a higher tier is filled against the level setting, the dialog is shown and none
            // of this group's prices are written, but the method still returns the product.
            case "1":{
               if ( TextUtils.isEmpty(getMemberPrice2())&&TextUtils.isEmpty(getMemberPrice3())){
                    if (!TextUtils.isEmpty(getMemberPrice()))
                        product.setMprice1(Double.parseDouble(getMemberPrice()));
                }else {
                    showAlertErrorDialog(getActivity(), "系统设置当前仅支持会员价1，如需添加会员价2或会员价3，请去系统设置修改会员价模式");
                 }
                break;
            }
            case "2":{
                if ( !TextUtils.isEmpty(getMemberPrice3())){
                   showAlertErrorDialog(getActivity(), "系统设置当前仅支持会员价1和会员价2，如需添加会员价3，请去系统设置修改会员价模式");
                } else {
                    if (!TextUtils.isEmpty(getMemberPrice()))
                        product.setMprice1(Double.parseDouble(getMemberPrice()));
                    if (!TextUtils.isEmpty(getMemberPrice2()))
                        product.setMprice2(Double.parseDouble(getMemberPrice2()));
                }
                break;
            }
            case "3":{
                if (!TextUtils.isEmpty(getMemberPrice()))
                    product.setMprice1(Double.parseDouble(getMemberPrice()));
                if (!TextUtils.isEmpty(getMemberPrice2()))
                    product.setMprice2(Double.parseDouble(getMemberPrice2()));
                if (!TextUtils.isEmpty(getMemberPrice3()))
                    product.setMprice3(Double.parseDouble(getMemberPrice3()));
                break;
            }
        }
        /**
         * 批发价：按系统设置的批发价级别取值
         */
        switch (SpHelpUtils.getPfPriceLevel()){
            case "1":{
                if (TextUtils.isEmpty(getTradePrice2())&&TextUtils.isEmpty(getTradePrice3())){
                    if (!TextUtils.isEmpty(getTradePrice()))
                        product.setPfprice1(Double.parseDouble(getTradePrice()));
                }else {
                    showAlertErrorDialog(getActivity(), "系统设置当前仅支持批发价1，如需添加批发价2或批发价3，请去系统设置修改批发价模式");
                 }
                break;
            }
            case "2":{
                if ( !TextUtils.isEmpty(getTradePrice3())){
                   showAlertErrorDialog(getActivity(), "系统设置当前仅支持批发价1和批发价2，如需添加批发价3，请去系统设置修改批发价模式");
                } else {
                    if (!TextUtils.isEmpty(getTradePrice()))
                        product.setPfprice1(Double.parseDouble(getTradePrice()));
                    if (!TextUtils.isEmpty(getTradePrice2()))
                        product.setPfprice2(Double.parseDouble(getTradePrice2()));
                }
                break;
            }
            case "3":{
                if (!TextUtils.isEmpty(getTradePrice()))
                    product.setPfprice1(Double.parseDouble(getTradePrice()));
                if (!TextUtils.isEmpty(getTradePrice2()))
                    product.setPfprice2(Double.parseDouble(getTradePrice2()));
                if (!TextUtils.isEmpty(getTradePrice3()))
                    product.setPfprice3(Double.parseDouble(getTradePrice3()));
                break;
            }
        }
        if(!TextUtils.isEmpty(getMinimumPrice())){
            product.setMinsellprice(Double.parseDouble(getMinimumPrice()));
        }
        if(!TextUtils.isEmpty(getDistributionPrice())){
            product.setPsprice(Double.parseDouble(getDistributionPrice()));
        }

        // The margin is sent as the displayed text, e.g. "40.00", not recomputed from the prices.
        product.setGrossrate(getGrossProfitRate());
        // Overwrites imageurl with the last upload or library pick, which is "" when neither
        // happened.
        product.setImageurl(imageUrl);
        product.setPromotionflag(cb_promotion.isChecked() ? 1 : 0);
        product.setSellflag(cb_market.isChecked() ? 1 : 0);
        product.setChangepriceflag(cb_gai_jia.isChecked() ? 1 : 0);
        product.setDscflag(cb_discount.isChecked() ? 1 : 0);
        product.setPresentflag(cb_give_away.isChecked() ? 1 : 0);
        product.setStockflag(cb_inventory.isChecked() ? 1 : 0);
        product.setPointflag(cb_integral.isChecked() ? 1 : 0);
        product.setSnflag(cb_serial.isChecked() ? "1" : "0");
        product.setLabelflag(cb_cup_sticker.isChecked() ? "1" : "0");
        return product;
    }

    String codeStr="";
    /**
     * The getters return trimmed text, so a field holding only spaces counts as empty in the
     * checks.
     */
    private String getBarcode() {
        return et_goods_barcode.getText().toString().trim();
    }
    private String getGoodsName() {
        return et_goods_name.getText().toString().trim();
    }
    private String getSpecification() {
        return et_goods_specification.getText().toString().trim();
    }
    private String getSelfCode() {
        return et_self_code.getText().toString().trim();
    }
    private String getPlace() {
        return et_goods_place.getText().toString().trim();
    }
    private String getValidity() {
        return et_validity.getText().toString().trim();
    }
    private String getInventoryCeiling() {
        return et_inventory_ceiling.getText().toString().trim();
    }
    private String getInventoryOffline() {
        return et_inventory_offline.getText().toString().trim();
    }
    private String getOpeningInventory() {
        return et_opening_inventory.getText().toString().trim();
    }
    private String getInPrice() {
        return et_goods_purchasing_price.getText().toString().trim();
    }
    private String getMemberPrice() {
        return et_member_price.getText().toString().trim();
    }
    private String getMemberPrice2() {
        return et_member_price_two.getText().toString().trim();
    }
    private String getMemberPrice3() {
        return et_member_price_three.getText().toString().trim();
    }
    private String getTradePrice() {
        return et_trade_price.getText().toString().trim();
    }
    private String getTradePrice2() {
        return et_trade_price_two.getText().toString().trim();
    }
    private String getTradePrice3() {
        return et_trade_price_three.getText().toString().trim();
    }
    private String getRetailPrice() {
        return et_retail_price.getText().toString().trim();
    }
    private String getDistributionPrice() {
        return et_distribution_price.getText().toString().trim();
    }
    private String getMinimumPrice() {
        return et_minimum_price.getText().toString().trim();
    }

    private String getGrossProfitRate(){
        return et_gross_profit_rate.getText().toString().trim();
    }

    /**
     * Puts the up arrow on the right of the selector while its popup is open; setImageDown
     * restores the down arrow on dismiss.
     */
    private void setImageUp(TextView textView) {
        if (textView == null) return;

        Drawable drawableUp = ContextCompat.getDrawable(getActivity(),R.mipmap.arrow_up);
        if (drawableUp != null) {
            drawableUp.setBounds(0, 0, drawableUp.getMinimumWidth(), drawableUp.getMinimumHeight());
            textView.setCompoundDrawables(null, null, drawableUp, null);
        }

    }
    private void setImageDown(TextView textView) {
        if (textView == null) return;
        Drawable drawableDown = ContextCompat.getDrawable(getActivity(),R.mipmap.arrow_down);
        if (drawableDown != null) {
            drawableDown.setBounds(0, 0, drawableDown.getMinimumWidth(), drawableDown.getMinimumHeight());
            textView.setCompoundDrawables(null, null, drawableDown, null);
        }
    }

    /**
     * Looks a product up only for barcodes of exactly 13 characters; any other length returns
     * without a request.
     */
    private void getProduct(){
        String barcode = et_goods_barcode.getText().toString();
        if (TextUtils.isEmpty(barcode)||barcode.length()!=13){
            return;
        }
        getProductInfo(barcode);

    }

    /**
     * Queries the product database by barcode, signing with the md5 of the store id and of the
     * code joined with the first 10 digits of the millisecond time, which are its whole seconds,
     * and sends those digits along.
     */
    private void getProductInfo(final String code) {
        String timestamp = System.currentTimeMillis() + "";
        String md5key = timestamp.substring(0, 10);
        RetrofitApi.getApi().getProductInfoByCode(
                SpHelpUtils.getCurrentStoreSpId(),
                "1",
                code,
                StringUtils.md5(SpHelpUtils.getCurrentStoreSpId()),
                StringUtils.md5(code + md5key),
                md5key,
                "",
                "yzm"
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ByCloudObserver<CnProductRepertory>() {


                    @Override
                    public void onSuccess(CnProductRepertory cnProductRepertory) {
                        if(cnProductRepertory!=null){
                            String data1 = cnProductRepertory.getData();
                            try{
                                // The data string carries JSON inside other text, so everything
                                // from the first "{" to the last "}" is kept: x{"a":1}y gives
                                // {"a":1}. With no brace indexOf gives -1, substring throws, and
                                // the catch only prints it.
                                int index1 = data1.indexOf("{");
                                LogUtils.d("index1---->>>" + index1);
                                int length = data1.length();
                                LogUtils.d("length---->>>" + length);
                                String data = data1.substring(index1, length);
                                LogUtils.d("data1---->>>" + data);
                                int index2 = data.lastIndexOf("}");
                                LogUtils.d("index2---->>>" + index2);
                                String jsonStr = data.substring(0, index2 + 1);
                                LogUtils.d("---->>>" + jsonStr);
                                CnProductCodeBean cnProduct = new Gson().fromJson(jsonStr, CnProductCodeBean.class);
                                if(cnProduct!=null){
                                    // A parsed result replaces the product and refills the form
                                    // through showProductInfo; request failures change nothing.
                                    product = ConversionBeanUtils.codeBean2ProductResultBean(cnProduct,code);
                                    showProductInfo();
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                    }
                });
    }

    /**
     * Searches the cloud library with the given key unless a picture was already found or picked,
     * or the key is empty; the yun_img setting "0" only shows a toast.
     */
    public void getYunImg(String barcode) {
        if (StringUtils.isNotEmpty(pictureStr)){
            return;
        }
        if (StringUtils.isEmpty(barcode)){
            return;
        }

        String ossStoreId = (String)SharedPreferencesUtils.get("yun_img","0");
        if(StringUtils.isEquals(ossStoreId,"0")){
            ToastUtils.showMessage("未开启云图片库！");
            return;
        }
        RetrofitApi.getApi()
                .getYunImg(1,1,barcode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ByCloudObserver<RootDataBean<YunPictureBean>>() {
                    @Override
                    public void onSuccess(RootDataBean<YunPictureBean> response) {
                        try {
                            if (response.getData() != null) {
                                if (response.getRetcode() == 0) {
                                    if (response.getData().getData().size() > 0)  {
                                        List<YunPictureBean.DataDTO> pictureData = response.getData().getData();
                                        // The first result's picture becomes pictureStr and is
                                        // displayed, which also stops further searches from the
                                        // focus handlers.
                                        pictureStr = pictureData.get(0).getImgs();

                                        Glide.with(mContext).load(SpHelpUtils.getImageHost() + pictureStr)
                                                .apply(GlideUtils.getRequestOptions(R.mipmap.no_product, R.mipmap.no_product))
                                                .into(iv_goodsImage);

                                    }

                                } else {
                                    ToastUtils.showMessage( response.getRetmsg());
                                }
                            } else {
                                ToastUtils.showMessage("获取数据失败");
                            }
                        } catch (Exception e) {
                            ToastUtils.showMessage("获取数据失败");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        ToastUtils.showMessage("获取数据失败");
                    }
                });

    }


    /**
     * Unbinds the views but keeps the inflated root in parameters, which the next onCreateView
     * binds again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}

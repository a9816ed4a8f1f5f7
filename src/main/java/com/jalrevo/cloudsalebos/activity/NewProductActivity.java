/*
 * Creates a product that the local database lacks. The form can arrive with a barcode prefilled,
 * and save checks the input and builds a ProductBean with default flags and prices. uploadProduct
 * sends it with newAddProduct, and on a zero retcode downloadProduct reloads the product table
 * into the local database. Only when the barcode is then found locally does the screen return
 * RESULT_OK with the barcode in the extra "barcode"; after any failure it stays open for another
 * try. The category and unit pickers are ViewStubs, inflated on first use and only toggled
 * afterwards.
 */
package com.jalrevo.cloudsalebos.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.bean.RootDataBean;
import com.jalrevo.cloudsalebos.bean.RootDataListBean;
import com.jalrevo.cloudsalebos.dao.ProductBeanDao;
import com.jalrevo.cloudsalebos.db.DbManager;
import com.jalrevo.cloudsalebos.db.ProductDaoHelper;
import com.jalrevo.cloudsalebos.db.ProductTypeDaoHelper;
import com.jalrevo.cloudsalebos.entity.ProductBean;
import com.jalrevo.cloudsalebos.entity.ProductTypeBean;
import com.jalrevo.cloudsalebos.rx.ByCloudObserver;
import com.jalrevo.cloudsalebos.rx.RetrofitApi;
import com.jalrevo.cloudsalebos.utils.DeviceUtils;
import com.jalrevo.cloudsalebos.utils.SpHelpUtils;
import com.jalrevo.cloudsalebos.utils.ToastUtils;
import com.jalrevo.cloudsalebos.utils.WriteErrorLogUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 新增商品：收银扫到本地没有的条码时打开（带出条码），录入品名、分类、单位、售价等，
 * 保存到云端后重新下载商品表写入本地，setResult(RESULT_OK) 并在 extra "barcode" 交回条码。
 */
public class NewProductActivity extends BaseActivity {

    // 视图与点击事件由 NewProductActivity_ViewBinding 绑定
    ImageView ivClose;
    RelativeLayout rlTitle;
    EditText etProductCode;
    TextView tvCategory;
    LinearLayout llCategory;
    LinearLayout llCategoryItem;
    LinearLayout llOne;
    EditText etProductName;
    EditText etUnit;
    ImageView ivUnitArrow;
    LinearLayout llUnit;
    LinearLayout llUnitItem;
    LinearLayout llTwo;
    EditText etSellPrice;
    EditText etSpec;
    LinearLayout llThree;
    EditText etInPrice;
    EditText etAddress;
    LinearLayout llFour;
    EditText etMemberPrice;
    EditText etStorage;
    LinearLayout llFive;
    ViewStub vsCategory;
    ViewStub vsUnit;
    Button btCancel;
    Button btSure;
    RelativeLayout rlRoot;

    /** 展开后的分类/单位下拉列表（ViewStub 展开后换成它们） */
    private ListView lvCategory;
    private ListView lvUnit;
    /**
     * Filled once from the local category table the first time the picker opens; its positions
     * match the adapter rows, which the click listener relies on when it indexes by position.
     */
    private List<ProductTypeBean> categoryList = new ArrayList<>();
    /**
     * The chosen category; save stops while it is null.
     */
    private ProductTypeBean category;

    /**
     * The caller chooses requestCode; the barcode comes back to the caller's onActivityResult
     * under that code.
     */
    public static void startActivity(BaseActivity activity, String code, int requestCode) {
        Intent intent = new Intent(activity, NewProductActivity.class);
        intent.putExtra("code", code);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_product);
        // Must run before the field accesses below, because the view fields are null until they
        // are bound.
        ButterKnife.bind(this);
        String code = getIntent().getStringExtra("code");
        if (code != null) {
            etProductCode.setText(code);
        }
        etProductName.requestFocus();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
            case R.id.bt_cancel:
                // Both close paths report RESULT_CANCELED, so the caller gets no barcode.
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.ll_category:
                showCategoryList();
                break;
            case R.id.iv_unit_arrow:
                showUnitList();
                break;
            case R.id.bt_sure:
                save();
                break;
            default:
                break;
        }
    }

    private void showCategoryList() {
        // A ViewStub can be inflated only once, so a null list means this is the first click:
        // inflate it and load the categories. Later clicks only toggle visibility.
        if (lvCategory == null) {
            lvCategory = (ListView) vsCategory.inflate();
            categoryList.addAll(ProductTypeDaoHelper.queryAll());
            List<String> names = new ArrayList<>();
            for (ProductTypeBean bean : categoryList) {
                names.add(bean.getName());
            }
            lvCategory.setAdapter(new ArrayAdapter<>(this, R.layout.item_dialog_text_line, names));
            lvCategory.setOnItemClickListener((parent, v, position, id) -> {
                category = categoryList.get(position);
                tvCategory.setText(category.getName());
                lvCategory.setVisibility(View.GONE);
            });
            // The stub is inflated even when no categories exist, so later clicks just toggle an
            // empty list.
            if (categoryList.isEmpty()) {
                ToastUtils.showMessage("没有商品分类，请先下载数据");
            }
        } else {
            lvCategory.setVisibility(lvCategory.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 单位从本地已有商品用过的单位里选，也可以直接输入
     */
    private void showUnitList() {
        if (lvUnit == null) {
            lvUnit = (ListView) vsUnit.inflate();
            List<String> units = new ArrayList<>();
            // Uses the table and column names that greenDAO generated for ProductBean, so the
            // query follows the entity mapping.
            String column = ProductBeanDao.Properties.Unit.columnName;
            // DISTINCT and the null/empty filter list each used unit once. The list is read only
            // when the stub is first inflated.
            Cursor cursor = DbManager.getDaoSession().getDatabase().rawQuery("SELECT DISTINCT " + column + " FROM "
                    + ProductBeanDao.TABLENAME + " WHERE " + column + " IS NOT NULL AND " + column + " <> ''", null);
            try {
                while (cursor.moveToNext()) {
                    units.add(cursor.getString(0));
                }
            } finally {
                // The finally block closes the cursor even if reading a row throws.
                cursor.close();
            }
            lvUnit.setAdapter(new ArrayAdapter<>(this, R.layout.item_dialog_text_line, units));
            lvUnit.setOnItemClickListener((parent, v, position, id) -> {
                // Picking a unit only fills the text field, which stays editable for a unit that
                // is not in the list.
                etUnit.setText(units.get(position));
                lvUnit.setVisibility(View.GONE);
            });
        } else {
            lvUnit.setVisibility(lvUnit.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 空文本为 0；不是数字返回 null
     */
    private static Double parseNumber(EditText et) {
        // For example, "" gives 0.0, " 12.5 " gives 12.5 and "1,5" gives null, so callers must
        // test for null before unboxing.
        String text = et.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return 0d;
        }
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private void save() {
        String barcode = etProductCode.getText().toString().trim();
        String name = etProductName.getText().toString().trim();
        // The checks run in order and stop at the first failure, each with its own message.
        if (TextUtils.isEmpty(barcode)) {
            ToastUtils.showMessage("请输入商品条码");
            return;
        }
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showMessage("请输入商品名称");
            return;
        }
        if (category == null) {
            ToastUtils.showMessage("请选择商品分类");
            return;
        }
        // Emptiness is tested here because parseNumber would otherwise turn an empty sell price
        // into a valid 0.
        if (TextUtils.isEmpty(etSellPrice.getText().toString().trim())) {
            ToastUtils.showMessage("请输入售价");
            return;
        }
        Double sellPrice = parseNumber(etSellPrice);
        Double inPrice = parseNumber(etInPrice);
        Double memberPrice = parseNumber(etMemberPrice);
        Double storage = parseNumber(etStorage);
        // Each null test comes before its comparison, so a rejected entry is never unboxed. Buy
        // and member prices may be left empty and then count as 0.
        if (sellPrice == null || sellPrice < 0 || inPrice == null || inPrice < 0 || memberPrice == null || memberPrice < 0) {
            ToastUtils.showMessage("请输入正确的价格");
            return;
        }
        // Stock is only checked for being a number.
        if (storage == null) {
            ToastUtils.showMessage("请输入正确的库存");
            return;
        }
        // The duplicate check looks at the local product table only.
        if (!ProductDaoHelper.queryByCode(barcode).isEmpty()) {
            ToastUtils.showMessage("条码[" + barcode + "]的商品已存在");
            return;
        }
        ProductBean bean = new ProductBean();
        bean.setBarcode(barcode);
        bean.setName(name);
        bean.setProductname(name);
        bean.setTypeid(category.getTypeid());
        bean.setTypename(category.getName());
        bean.setUnit(etUnit.getText().toString().trim());
        bean.setSize(etSpec.getText().toString().trim());
        bean.setHome(etAddress.getText().toString().trim());
        bean.setSellprice(sellPrice);
        bean.setInprice(inPrice);
        // 会员价没填时三档会员价都按售价
        double mprice = memberPrice > 0 ? memberPrice : sellPrice;
        bean.setMprice1(mprice);
        bean.setMprice2(mprice);
        bean.setMprice3(mprice);
        bean.setPfprice1(sellPrice);
        bean.setPfprice2(sellPrice);
        bean.setPfprice3(sellPrice);
        bean.setInitstorage(storage);
        bean.setStatus(1);
        bean.setItemstatus(1);
        bean.setSellflag(1);
        bean.setStockflag(1);
        bean.setDscflag(1);
        bean.setPointflag(1);
        bean.setChangepriceflag(1);
        bean.setSelltype(1);
        uploadProduct(bean);
    }

    /**
     * 与商品资料页新增商品同一接口、同样的参数顺序
     */
    private void uploadProduct(ProductBean resultBean) {
        // The dialog stays open through the upload and, on success, through downloadProduct, which
        // dismisses it.
        showCustomDialog("新增商品中...");
        String app_version = DeviceUtils.getAppVersionCode(this) + "";
        String pointflag = resultBean.getPointflag() + "";
        String shopapplyqtymax = resultBean.getShopapplyqtymax();
        String pointbase = resultBean.getPointbase() + "";
        String point = resultBean.getPoint() + "";
        String inputrate = "0";
        String outputrate = "0";
        // The arguments are positional, so their order must match the newAddProduct declaration.
        // Fields that save did not set go out with whatever the new ProductBean holds for them.
        RetrofitApi.getApi().newAddProduct(resultBean.getId(), "", resultBean.getHome(), resultBean.getBarcode(), resultBean.getBrandname(),
                resultBean.getTypename(), resultBean.getSelltype(), resultBean.getDeducttype(), resultBean.getDeductvalue() + "", resultBean.getVendorname(), resultBean.getInprice(),
                resultBean.getMprice1(), resultBean.getMprice2(), resultBean.getMprice3(), resultBean.getMinsellprice(), resultBean.getBatchqty(), resultBean.getPfprice1(),
                resultBean.getPfprice2(), resultBean.getPfprice3(), resultBean.getPricetype(), resultBean.getName(), resultBean.getQty(), resultBean.getSellprice(), resultBean.getCode(),
                resultBean.getPsprice(), resultBean.getUnit(), resultBean.getSize(), resultBean.getChangepriceflag(), resultBean.getDscflag(), resultBean.getPresentflag(),
                resultBean.getSellflag(), resultBean.getStockflag(), resultBean.getPromotionflag(), resultBean.getTypeid(), "", "", "", resultBean.getItemtype(), resultBean.getVendorid() + "",
                0, resultBean.getItemstatus(), resultBean.getColorgroupid(), resultBean.getSizegroupid(), resultBean.getInitstorage(), "0", resultBean.getImageurl(), app_version, "2",
                resultBean.getValidday(), resultBean.getMaxstock(), resultBean.getMinstock(), resultBean.getGrossrate(), resultBean.getPointflag(), resultBean.getSnflag(), resultBean.getPackpage(),
                resultBean.getCodes(), resultBean.getSizedata(), resultBean.getZhxx(), resultBean.getTjdbxx(), resultBean.getYlsz(), resultBean.getLabelflag(), "",
                pointflag, shopapplyqtymax, pointbase, point, inputrate, outputrate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ByCloudObserver<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        // The response is cast to RootDataBean. A retcode of 0 counts as success
                        // and moves on to the download with the dialog still showing; anything
                        // else shows the server message, or a fixed text when the response is
                        // null.
                        RootDataBean response = (RootDataBean) result;
                        // The server message is logged through WriteErrorLogUtils for every
                        // response, not only for errors.
                        WriteErrorLogUtils.writeErrorLog(null, "NewProductActivity", "uploadProduct()", response == null ? "null" : response.getRetmsg());
                        if (response != null && response.getRetcode() == 0) {
                            downloadProduct(resultBean.getBarcode());
                        } else {
                            dismissCustomDialog();
                            ToastUtils.showMessage(response != null ? response.getRetmsg() : "新增商品失败");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        dismissCustomDialog();
                        WriteErrorLogUtils.writeErrorLog(e, "NewProductActivity", "uploadProduct()", e.getMessage());
                        ToastUtils.showMessage("新增商品失败，请检查网络");
                    }
                });
    }

    /**
     * 云端新增成功后下载商品表写入本地，找到新商品就交回条码
     */
    private void downloadProduct(String barcode) {
        // Downloads the whole product table, not just the new row.
        RetrofitApi.getApi().getProductTable("t_bi_product", "", 0, 0)
                .subscribeOn(Schedulers.io())
                .map((RootDataListBean<ProductBean> root) -> {
                    // Runs under subscribeOn(Schedulers.io()) and before observeOn, so the local
                    // write and the lookup happen off the main thread; the lookup result decides
                    // what onSuccess does.
                    ProductDaoHelper.modifyProduct(root.getData(), false);
                    return !ProductDaoHelper.queryByCode(barcode).isEmpty();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ByCloudObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean found) {
                        dismissCustomDialog();
                        if (found) {
                            ToastUtils.showMessage("新增商品成功");
                            Intent data = new Intent();
                            data.putExtra("barcode", barcode);
                            // MainActivity reads this extra under request code 24 and adds the
                            // first local product with that barcode to the cashier page.
                            setResult(RESULT_OK, data);
                            finish();
                        } else {
                            // No result is set and the screen stays open; closing it later returns
                            // RESULT_CANCELED, as with the close buttons.
                            ToastUtils.showMessage("商品已保存到云端，但下载商品时没有找到它，请稍后更新数据");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        dismissCustomDialog();
                        ToastUtils.showMessage("商品已保存到云端，下载商品失败，请稍后更新数据");
                    }
                });
    }
}

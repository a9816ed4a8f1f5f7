/*
 * Serves as the data hub for the product form tabs, which read everything through this activity's
 * public getters. These include the open mode, the preselected category or supplier, the product
 * bean, a category tree built from the local type table, and supplier, unit and brand lists. They
 * also include values carried over unchanged from the edited product. onCreate reads the intent
 * and prepares that data before adding the tab fragments. Save hands off to the info fragment, and
 * on success that fragment calls finishPage.
 */
package com.jalrevo.cloudsalebos.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.bean.RootDataListBean;
import com.jalrevo.cloudsalebos.dao.ProductBeanDao;
import com.jalrevo.cloudsalebos.db.DbManager;
import com.jalrevo.cloudsalebos.db.ProductTypeDaoHelper;
import com.jalrevo.cloudsalebos.entity.ProductBean;
import com.jalrevo.cloudsalebos.entity.ProductTypeBean;
import com.jalrevo.cloudsalebos.entity.SupplierBean;
import com.jalrevo.cloudsalebos.fragment.CombinationInfoFragment;
import com.jalrevo.cloudsalebos.fragment.GoodsInfoFragment;
import com.jalrevo.cloudsalebos.fragment.MoreGoodsInfoFragment;
import com.jalrevo.cloudsalebos.rx.ByCloudObserver;
import com.jalrevo.cloudsalebos.rx.RetrofitApi;
import com.jalrevo.cloudsalebos.utils.GreenDaoDbUtils;
import com.multilevel.treelist.Node;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 新增/修改商品：页签 商品信息(GoodsInfoFragment)、积分税率(MoreGoodsInfoFragment)，
 * 组合商品再多一个组合信息页签(CombinationInfoFragment)。保存由商品信息页提交云端，
 * 成功后 finishPage 交回条码(RESULT_OK，extra "barcode")。
 */
public class AddGoodsActivity extends BaseActivity {

    /**
     * Intent extra keys shared by startActivity and onCreate.
     */
    public static final String TYPE = "type";
    public static final String PRODUCT = "product";
    public static final String CLASSES_TYPE = "classes_type";
    public static final String TYPEID = "typeid";
    public static final String TYPEID_NAME = "typeid_name";

    /** 0 新增 1 修改 2 以选中的商品为模板新增 */
    private int type;
    /** 0 按商品分类 1 按经营类别(供应商) */
    private int classesType;
    /** 打开本页时选中的分类("0" 为全部)或供应商 */
    private String typeid = "0";
    /**
     * Replaced only together with typeid.
     */
    private String typeid_name = "";
    /**
     * Never null after onCreate, because a missing extra is replaced by an empty bean.
     */
    private ProductBean product;
    /** 分类树的节点，第 0 个为"全部分类" */
    private final List<Node> nodes = new ArrayList<>();
    /**
     * Filled from the local table in onCreate and replaced in place after a download. Callers
     * holding the list from getSupplierBeanList therefore see the new rows.
     */
    private final List<SupplierBean> supplierBeanList = new ArrayList<>();
    /** 商品原有的一品多码，修改时原样提交 */
    private String moreCode = "";

    /**
     * combinationInfoFragment stays null until its tab is clicked the first time.
     */
    private GoodsInfoFragment goodsInfoFragment;
    private MoreGoodsInfoFragment moreGoodsInfoFragment;
    private CombinationInfoFragment combinationInfoFragment;
    private TextView tvTabInfo;
    private TextView tvTabMore;
    private TextView tvTabType;
    /** 商品类型页签的名称，"" 为没有 */
    private String typeTable = "";

    /**
     * @param type    0 新增 1 修改 2 以 product 为模板新增
     * @param product 修改或作模板的商品，新增时为 null(本页用一个空商品)
     */
    public static void startActivity(Activity activity, int type, ProductBean product, int classesType, String typeid, String typeidName, int requestCode) {
        // The product is read back with getSerializableExtra, so it travels as a Serializable
        // extra. The result reaches the caller under requestCode.
        Intent intent = new Intent(activity, AddGoodsActivity.class);
        intent.putExtra(TYPE, type);
        intent.putExtra(PRODUCT, product);
        intent.putExtra(CLASSES_TYPE, classesType);
        intent.putExtra(TYPEID, typeid);
        intent.putExtra(TYPEID_NAME, typeidName);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_goods);
        Intent intent = getIntent();
        // A missing extra means add mode (0).
        type = intent.getIntExtra(TYPE, 0);
        product = (ProductBean) intent.getSerializableExtra(PRODUCT);
        if (product == null) {
            product = new ProductBean();
        }
        classesType = intent.getIntExtra(CLASSES_TYPE, 0);
        // typeid keeps "0" (all categories) when the extra is missing or empty.
        if (!TextUtils.isEmpty(intent.getStringExtra(TYPEID))) {
            typeid = intent.getStringExtra(TYPEID);
            typeid_name = intent.getStringExtra(TYPEID_NAME);
        }
        // Only an edit keeps the existing multi-code string; a copy made from a template starts
        // without it.
        if (type == 1 && !TextUtils.isEmpty(product.getCodes())) {
            moreCode = product.getCodes();
        }
        ((TextView) findViewById(R.id.tv_title)).setText(type == 1 ? "修改商品" : "新增商品");
        tvTabInfo = findViewById(R.id.tv_tab_info);
        tvTabMore = findViewById(R.id.tv_tab_more);
        tvTabType = findViewById(R.id.tv_tab_type);
        tvTabInfo.setOnClickListener(v -> selectTab(goodsInfoFragment, tvTabInfo));
        tvTabMore.setOnClickListener(v -> selectTab(moreGoodsInfoFragment, tvTabMore));
        // The fragment is added lazily with commitNow, so it is attached before selectTab shows
        // it.
        tvTabType.setOnClickListener(v -> {
            if (combinationInfoFragment == null) {
                combinationInfoFragment = new CombinationInfoFragment();
                getSupportFragmentManager().beginTransaction().add(R.id.fl_goods, combinationInfoFragment).commitNow();
            }
            selectTab(combinationInfoFragment, tvTabType);
        });
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.bt_cancel).setOnClickListener(v -> finish());
        findViewById(R.id.bt_save).setOnClickListener(v -> save());

        // The category tree and local suppliers are filled before the fragments are added, so they
        // exist whenever the tabs read them. The download later refreshes the suppliers.
        getProductTypeList();
        supplierBeanList.addAll(GreenDaoDbUtils.getInstance().query(SupplierBean.class, GreenDaoDbUtils.getInstance().getQuery(SupplierBean.class)));
        downloadSuppliers();

        goodsInfoFragment = new GoodsInfoFragment();
        moreGoodsInfoFragment = new MoreGoodsInfoFragment();
        // Both fragments share one container. The extra-info tab starts hidden, and selectTab then
        // marks the info tab as selected.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_goods, goodsInfoFragment)
                .add(R.id.fl_goods, moreGoodsInfoFragment)
                .hide(moreGoodsInfoFragment)
                .commitNow();
        selectTab(goodsInfoFragment, tvTabInfo);
    }

    /**
     * Shows the given fragment and hides every other one that exists, skipping the combination
     * fragment while it is null. Only the matching tab is marked selected. commitNow applies the
     * change at once, so showTable can rely on isSelected right afterwards.
     */
    private void selectTab(Fragment fragment, TextView tab) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment f : new Fragment[]{goodsInfoFragment, moreGoodsInfoFragment, combinationInfoFragment}) {
            if (f != null) {
                if (f == fragment) {
                    transaction.show(f);
                } else {
                    transaction.hide(f);
                }
            }
        }
        transaction.commitNow();
        for (TextView t : new TextView[]{tvTabInfo, tvTabMore, tvTabType}) {
            t.setSelected(t == tab);
        }
    }

    /**
     * 校验通过才提交；提交成功后结果框确认即关闭本页
     */
    private void save() {
        // Posting happens only after the info fragment's check passes, with the open mode passed
        // through.
        if (goodsInfoFragment.checkGoodsBean()) {
            goodsInfoFragment.postGoods(type, 0);
        }
    }

    /**
     * 供应商表：先用本地的，再从云端取最新的替换
     */
    private void downloadSuppliers() {
        RetrofitApi.getApi().getSupplierTable("t_bi_supplier", "", 0, 0)
                .subscribeOn(Schedulers.io())
                .map((RootDataListBean<SupplierBean> root) -> {
                    // This runs on the io thread. The local supplier table is wiped and rewritten
                    // with the downloaded rows before they reach the main thread, and a null data
                    // list counts as empty.
                    List<SupplierBean> data = root.getData() == null ? new ArrayList<>() : root.getData();
                    GreenDaoDbUtils.getInstance().deleteAll(SupplierBean.class);
                    GreenDaoDbUtils.getInstance().insertList(data);
                    return data;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ByCloudObserver<List<SupplierBean>>() {
                    @Override
                    public void onSuccess(List<SupplierBean> list) {
                        supplierBeanList.clear();
                        supplierBeanList.addAll(list);
                    }

                    // On failure, the suppliers loaded from the local table stay in place.
                    @Override
                    public void onFailure(Throwable e) {
                    }
                });
    }

    // ---------------------------------------------------------------- 给各页签用

    public int getType() {
        return type;
    }

    public int getClassesType() {
        return classesType;
    }

    public String getTypeid() {
        return typeid;
    }

    public String getTypeid_name() {
        return typeid_name;
    }

    /**
     * 修改或作模板的商品，新增时为还没有名称的空商品
     */
    public ProductBean getProduct() {
        return product;
    }

    /**
     * 组合信息页用的商品，同 getProduct
     */
    public ProductBean getGoodsProductBean() {
        return product;
    }

    public List<Node> getNodes() {
        return nodes;
    }

    /**
     * 从本地分类表建分类树：第 0 个节点为"全部分类"(typeid "0")，其后按树的先序排列
     */
    public void getProductTypeList() {
        // Clearing first lets this be called again to rebuild the tree.
        nodes.clear();
        ProductTypeBean all = new ProductTypeBean();
        all.setTypeid("0");
        all.setName("全部分类");
        nodes.add(new Node<>("0", "", all.getName(), all));
        List<ProductTypeBean> types = ProductTypeDaoHelper.queryAll();
        addChildren(all, types);
    }

    /**
     * Works depth-first: each type whose parent id matches parent is added, then recursed into
     * before the loop moves on, so children follow their parent. Types whose parent lookup returns
     * null hang under "0". For example, types A (no parent), B (parent A) and C (no parent) give
     * the order all, A, B, C.
     */
    private void addChildren(ProductTypeBean parent, List<ProductTypeBean> types) {
        for (ProductTypeBean bean : types) {
            ProductTypeBean p = ProductTypeDaoHelper.getParent(bean, types);
            String parentId = p == null ? "0" : p.getTypeid();
            if (parentId.equals(parent.getTypeid())) {
                nodes.add(new Node<>(bean.getTypeid(), parentId, bean.getName(), bean));
                addChildren(bean, types);
            }
        }
    }

    /**
     * 本地商品用过的单位
     */
    public List<String> getUnitList() {
        return distinctColumn(ProductBeanDao.Properties.Unit.columnName);
    }

    /**
     * 本地商品用过的品牌
     */
    public List<String> getBrandList() {
        return distinctColumn(ProductBeanDao.Properties.Brandname.columnName);
    }

    /**
     * Runs a raw DISTINCT query on the product table, skipping NULL and empty values. The column
     * is a generated DAO column name in both callers. The cursor is closed in finally, even if
     * reading fails.
     */
    private List<String> distinctColumn(String column) {
        List<String> list = new ArrayList<>();
        Cursor cursor = DbManager.getDaoSession().getDatabase().rawQuery("SELECT DISTINCT " + column + " FROM "
                + ProductBeanDao.TABLENAME + " WHERE " + column + " IS NOT NULL AND " + column + " <> ''", null);
        try {
            while (cursor.moveToNext()) {
                list.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * 供应商名称，与 getSupplierBeanList 顺序相同
     */
    public List<String> getSupplierList() {
        // Index i holds the name of supplier i, so a picked position maps straight back to
        // getSupplierBeanList.
        List<String> list = new ArrayList<>();
        for (SupplierBean bean : supplierBeanList) {
            list.add(bean.getSupname());
        }
        return list;
    }

    public List<SupplierBean> getSupplierBeanList() {
        return supplierBeanList;
    }

    /**
     * 商品类型页签：name 为空时对当前页签设可见性；组合商品有组合信息页签；
     * 其它类型在本页没有录入页签，显示它时收起类型页签
     */
    public void showTable(String name, int visibility) {
        // An empty name only toggles the tab, and only while a combination type is recorded. For
        // example, with typeTable "组合商品", GONE hides the tab but keeps the record, so a later
        // VISIBLE call shows it again.
        if (TextUtils.isEmpty(name)) {
            tvTabType.setVisibility(TextUtils.isEmpty(typeTable) ? View.GONE : visibility);
        } else if ("组合商品".equals(name) || "自动组合商品".equals(name)) {
            typeTable = name;
            tvTabType.setText("组合信息");
            tvTabType.setVisibility(visibility);
        } else if (visibility == View.VISIBLE || name.equals(typeTable)) {
            typeTable = "";
            tvTabType.setVisibility(View.GONE);
        }
        // If the hidden tab was the selected one, selection falls back to the info tab, so no tab
        // stays selected while invisible.
        if (tvTabType.getVisibility() != View.VISIBLE && tvTabType.isSelected()) {
            selectTab(goodsInfoFragment, tvTabInfo);
        }
    }

    public void showTable(String name) {
        showTable(name, View.VISIBLE);
    }

    /**
     * 组合信息：组合页签里填好的行的 JSON，没有时为 ""
     */
    public String getCombinationInfo() {
        // Stays "" until the combination tab has been opened once, because the fragment is created
        // at that point.
        return combinationInfoFragment == null ? "" : combinationInfoFragment.saveBean2();
    }

    /**
     * 特价打包信息：本页没有录入页签，修改时沿用商品原有的
     */
    public String getPackGoods() {
        // Add and template modes send ""; an edit resends the stored value unchanged.
        return type == 1 && product.getTjdbxx() != null ? product.getTjdbxx() : "";
    }

    /**
     * 多规格信息：本页没有录入页签，修改时沿用商品原有的
     */
    public String getMultipleSiez() {
        return type == 1 && product.getPackpage() != null ? product.getPackpage() : "";
    }

    /**
     * 拆分信息：本页没有录入页签，修改时沿用商品原有的
     */
    public String getSplitGoods() {
        return getMultipleSiez();
    }

    public String getMoreCode() {
        return moreCode;
    }

    /**
     * 保存成功后一品多码已提交，清掉
     */
    public void delMoreCode() {
        moreCode = "";
    }

    /**
     * The extra-info fragment is created in onCreate, so these getters work even if its tab was
     * never opened.
     */
    public List<String> getMoreInfoKey() {
        return moreGoodsInfoFragment.getKey();
    }

    public HashMap<String, String> getMoreInfoValue() {
        return moreGoodsInfoFragment.getValue();
    }

    /**
     * 保存成功：交回商品条码并关闭
     */
    public void finishPage(String barcode) {
        Intent data = new Intent();
        data.putExtra("barcode", barcode);
        setResult(RESULT_OK, data);
        finish();
    }
}

/*
 * Shows the local product table, filtered by the chosen category and a search text, next to a
 * category tree built from the local type table. Picking a tree node sets typeid and typeName and
 * reloads the list. The search button and the Enter key reload with the same filters. Add, click
 * and long click open AddGoodsActivity with modes 0, 1 and 2 and the current category, all under
 * one request code, and an OK result reloads the list.
 */
package com.jalrevo.cloudsalebos.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.EditText;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.adapter.GoodsInfoListAdapter;
import com.jalrevo.cloudsalebos.adapter.GoodsTreeRecyclerAdapter;
import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.dao.ProductBeanDao;
import com.jalrevo.cloudsalebos.db.DbManager;
import com.jalrevo.cloudsalebos.db.ProductTypeDaoHelper;
import com.jalrevo.cloudsalebos.entity.ProductBean;
import com.jalrevo.cloudsalebos.entity.ProductTypeBean;
import com.multilevel.treelist.Node;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品资料：左边分类树，右边该分类(含下级)的本地商品，可按条码/名称/自编码查找；
 * 新增商品、点商品修改、长按商品以它为模板新增，都在 AddGoodsActivity 里做，保存后刷新列表。
 */
public class GoodsInfoActivity extends BaseActivity {

    /**
     * Shared by all three launches, so onActivityResult reloads after any of them.
     */
    private static final int REQUEST_GOODS = 1;

    private EditText etSearch;
    private GoodsInfoListAdapter goodsAdapter;
    /** 当前分类，"0" 为全部 */
    private String typeid = "0";
    /**
     * Passed to AddGoodsActivity together with typeid, and kept in step with typeid by the tree
     * click handler.
     */
    private String typeName = "全部分类";

    public static void startGoodsInfoActivity(Activity activity) {
        activity.startActivity(new Intent(activity, GoodsInfoActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_info);
        etSearch = findViewById(R.id.et_search);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.bt_search).setOnClickListener(v -> loadGoods());
        // Acts only on the key-up of Enter, so one press searches once. Returning true consumes
        // the key; other keys fall through.
        etSearch.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                loadGoods();
                return true;
            }
            return false;
        });
        findViewById(R.id.bt_add).setOnClickListener(v ->
                AddGoodsActivity.startActivity(this, 0, null, 0, typeid, typeName, REQUEST_GOODS));

        RecyclerView rvType = findViewById(R.id.rv_type);
        rvType.setLayoutManager(new LinearLayoutManager(this));
        GoodsTreeRecyclerAdapter typeAdapter = new GoodsTreeRecyclerAdapter(rvType, this, typeNodes(), 1, R.mipmap.tree_ex, R.mipmap.tree_ec);
        typeAdapter.setOnTreeNodeClickListener((node, position) -> {
            // Node ids are the typeid strings set in typeNodes, including "0" for the root.
            typeid = (String) node.getId();
            typeName = node.getName();
            loadGoods();
        });
        rvType.setAdapter(typeAdapter);

        RecyclerView rvGoods = findViewById(R.id.rv_goods);
        rvGoods.setLayoutManager(new LinearLayoutManager(this));
        goodsAdapter = new GoodsInfoListAdapter(this);
        goodsAdapter.setOnItemListener(new GoodsInfoListAdapter.OnItemListener() {
            @Override
            public void onClick(ProductBean bean) {
                AddGoodsActivity.startActivity(GoodsInfoActivity.this, 1, bean, 0, typeid, typeName, REQUEST_GOODS);
            }

            @Override
            public void onLongClick(ProductBean bean) {
                AddGoodsActivity.startActivity(GoodsInfoActivity.this, 2, bean, 0, typeid, typeName, REQUEST_GOODS);
            }
        });
        rvGoods.setAdapter(goodsAdapter);
        // The first load uses typeid "0" and an empty search, so it lists all products up to the
        // cap.
        loadGoods();
    }

    /**
     * "全部分类"为根，分类按编号前缀挂到上级下
     */
    private List<Node> typeNodes() {
        List<Node> nodes = new ArrayList<>();
        // Root node with id "0". Every type without a parent is attached to it.
        nodes.add(new Node<>("0", "", "全部分类"));
        List<ProductTypeBean> types = ProductTypeDaoHelper.queryAll();
        for (ProductTypeBean bean : types) {
            ProductTypeBean parent = ProductTypeDaoHelper.getParent(bean, types);
            nodes.add(new Node<>(bean.getTypeid(), parent == null ? "0" : parent.getTypeid(), bean.getName(), bean));
        }
        return nodes;
    }

    /**
     * 当前分类及下级分类里、条码/名称/自编码含查找内容的商品
     */
    private void loadGoods() {
        QueryBuilder<ProductBean> query = DbManager.getDaoSession().getProductBeanDao().queryBuilder();
        if (!"0".equals(typeid)) {
            // A prefix match takes in subtypes: typeid "01" matches "01", "0102" and "010203". The
            // filter is skipped for "0", which means all categories.
            query.where(ProductBeanDao.Properties.Typeid.like(typeid + "%"));
        }
        String key = etSearch.getText().toString().trim();
        if (!TextUtils.isEmpty(key)) {
            // The three contains-matches are ORed together, then combined with the category
            // condition by AND.
            query.whereOr(ProductBeanDao.Properties.Barcode.like("%" + key + "%"),
                    ProductBeanDao.Properties.Name.like("%" + key + "%"),
                    ProductBeanDao.Properties.Code.like("%" + key + "%"));
        }
        // Sorted by barcode and capped at 500 rows, so a large table shows only the first 500
        // matches.
        goodsAdapter.setData(query.orderAsc(ProductBeanDao.Properties.Barcode).limit(500).list());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or unsaved AddGoodsActivity leaves the list as it is.
        if (requestCode == REQUEST_GOODS && resultCode == RESULT_OK) {
            loadGoods();
        }
    }
}

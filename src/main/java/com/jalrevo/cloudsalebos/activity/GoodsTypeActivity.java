/*
 * Builds a category tree from the local type table. When a node is clicked, it shows that type's
 * code, name and parent, plus the number of products whose type code starts with it. The type list
 * is read once in onCreate and reused for every parent lookup.
 */
package com.jalrevo.cloudsalebos.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.adapter.GoodsTreeRecyclerAdapter;
import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.dao.ProductBeanDao;
import com.jalrevo.cloudsalebos.db.DbManager;
import com.jalrevo.cloudsalebos.db.ProductTypeDaoHelper;
import com.jalrevo.cloudsalebos.entity.ProductTypeBean;
import com.multilevel.treelist.Node;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品分类：分类树，点一个分类看它的编号、名称、上级分类和(含下级的)商品数
 */
public class GoodsTypeActivity extends BaseActivity {

    /**
     * Holds the type count at start, then the details of the last clicked type.
     */
    private TextView tvTypeInfo;

    public static void startGoodsTypeActivity(Activity activity) {
        activity.startActivity(new Intent(activity, GoodsTypeActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_type);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        tvTypeInfo = findViewById(R.id.tv_type_info);
        List<ProductTypeBean> types = ProductTypeDaoHelper.queryAll();
        List<Node> nodes = new ArrayList<>();
        for (ProductTypeBean bean : types) {
            ProductTypeBean parent = ProductTypeDaoHelper.getParent(bean, types);
            // A type with no parent gets an empty parent id.
            nodes.add(new Node<>(bean.getTypeid(), parent == null ? "" : parent.getTypeid(), bean.getName(), bean));
        }
        RecyclerView rvType = findViewById(R.id.rv_type);
        rvType.setLayoutManager(new LinearLayoutManager(this));
        GoodsTreeRecyclerAdapter adapter = new GoodsTreeRecyclerAdapter(rvType, this, nodes, 1, R.mipmap.tree_ex, R.mipmap.tree_ec);
        // Each node carries its ProductTypeBean, so the cast holds for every node built above.
        adapter.setOnTreeNodeClickListener((node, position) -> showType((ProductTypeBean) node.getBean(), types));
        rvType.setAdapter(adapter);
        // An empty table shows a hint to download data instead of a count of zero.
        tvTypeInfo.setText(types.isEmpty() ? "没有商品分类，请先下载数据" : "共 " + types.size() + " 个分类");
    }

    private void showType(ProductTypeBean bean, List<ProductTypeBean> types) {
        ProductTypeBean parent = ProductTypeDaoHelper.getParent(bean, types);
        // Counted with a prefix match, so subtypes are included: type "01" also counts products of
        // "0102".
        long count = DbManager.getDaoSession().getProductBeanDao().queryBuilder()
                .where(ProductBeanDao.Properties.Typeid.like(bean.getTypeid() + "%")).count();
        // A type without a parent shows "无" in the parent line.
        tvTypeInfo.setText("分类编号：" + bean.getTypeid() + "\n分类名称：" + bean.getName()
                + "\n上级分类：" + (parent == null ? "无" : parent.getName()) + "\n商品数：" + count);
    }
}

/*
 * Hosts a product's combination list inside AddGoodsActivity: onAttach caches the host,
 * onCreateView inflates the layout once and binds it, then runs initView and initData, and
 * initData fills a RecyclerView through CombinationInfoAdapter. saveBean2 later reads the
 * adapter's rows back and turns the complete ones into JSON, so it needs initData to have built
 * the adapter first. onDestroyView releases the view binding.
 */
package com.jalrevo.cloudsalebos.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.activity.AddGoodsActivity;
import com.jalrevo.cloudsalebos.adapter.CombinationInfoAdapter;
import com.jalrevo.cloudsalebos.base.BaseFragment;
import com.jalrevo.cloudsalebos.bean.CombinationInfoBean;
import com.jalrevo.cloudsalebos.db.ProductDaoHelper;
import com.jalrevo.cloudsalebos.entity.ProductBean;
import com.jalrevo.cloudsalebos.utils.LogUtils;
import com.jalrevo.cloudsalebos.view.RBCallbkRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CombinationInfoFragment extends BaseFragment{


    private Unbinder unbinder;
    RBCallbkRecyclerView recycleView;
    private View parameters;
    /**
     * Set only when the host is an AddGoodsActivity; initData reads its type and product bean, so
     * the fragment expects to be attached to that activity.
     */
    private AddGoodsActivity addGoodsActivity;
    private CombinationInfoAdapter adapter;
    private ProductBean tempBean;
    private List<CombinationInfoBean> list;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof AddGoodsActivity) {
            addGoodsActivity = (AddGoodsActivity) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // With no container nothing is inflated or bound and initData is skipped, so adapter stays
        // null.
        if (container == null)
            return null;
        // The inflated view is kept and reused when the view is recreated, while the binding and
        // data setup rerun on every call.
        if (parameters == null) {
            parameters = inflater.inflate(R.layout.fragment_combination_info, container, false);
        }
        unbinder = ButterKnife.bind(this, parameters);  //绑定fragment
        initView();
        initData();
        return parameters;
    }

    public void initView(){

    }

    @Override
    public void onResume() {
        super.onResume();

    }




    public void initData() {

        // 类型 1 时从数据库加载已有的组合信息
        if (addGoodsActivity.getType() == 1){
            // Only type 1 queries the database, with the product id and 3; for any other type list
            // keeps its earlier value, which is null on the first pass.
            list = ProductDaoHelper.getCombinationInfo(addGoodsActivity.getGoodsProductBean().getProductid(), 3);
        }
        LogUtils.d("查询出来的数据 = " + list);

        recycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // tempBean is assigned the host's product bean inline and handed to the adapter together
        // with the rows.
        adapter = new CombinationInfoAdapter(addGoodsActivity, list, tempBean = addGoodsActivity.getGoodsProductBean());
        recycleView.setAdapter(adapter);
        adapter.setOnClickItemListener(new CombinationInfoAdapter.OnClickItemListener() {
            @Override
            public void clickItem(ProductBean bean, boolean b) {
            }
        });
    }

    /**
     * 返回给页面数据
     */
    public String saveBean2(){
        // Keeps only rows whose barcode and name are both non-empty. For example, three rows where
        // one lacks a barcode give a JSON array of two; with no such rows the result is an empty
        // string.
        List<CombinationInfoBean> list = adapter.getData();

        List<CombinationInfoBean> ProductList = new ArrayList<>();

        if (list != null && list.size() > 0){
            for (CombinationInfoBean product : list) {
                if (!TextUtils.isEmpty(product.getBarcode()) && !TextUtils.isEmpty(product.getName())){
                    ProductList.add(product);
                }
            }
        }
        if (ProductList.size() > 0){
            return JSON.toJSONString(ProductList);
        }else
            return "";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling after unbind keeps a second onDestroyView from unbinding the same binding again.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }


}

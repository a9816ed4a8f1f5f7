/*
 * Lists suppliers with how many local products name each one as vendor. The stored supplier table
 * is shown at once. A download then replaces both the local table and the list. A progress dialog
 * covers the download; on failure the local rows stay and a message says so.
 */
package com.jalrevo.cloudsalebos.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.adapter.BillQueryAdapter;
import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.bean.RootDataListBean;
import com.jalrevo.cloudsalebos.dao.ProductBeanDao;
import com.jalrevo.cloudsalebos.db.DbManager;
import com.jalrevo.cloudsalebos.entity.SupplierBean;
import com.jalrevo.cloudsalebos.rx.ByCloudObserver;
import com.jalrevo.cloudsalebos.rx.RetrofitApi;
import com.jalrevo.cloudsalebos.utils.GreenDaoDbUtils;
import com.jalrevo.cloudsalebos.utils.ToastUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 供应商管理：从云端取供应商表存到本地，列出编号、名称和本地由它供货的商品数
 */
public class AddVendorActivity extends BaseActivity {

    /**
     * A three-column table of supplier id, name and product count.
     */
    private BillQueryAdapter adapter;

    public static void startAddVendorActivity(Activity activity) {
        activity.startActivity(new Intent(activity, AddVendorActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_vendor);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        RecyclerView rvVendor = findViewById(R.id.rv_vendor);
        rvVendor.setLayoutManager(new LinearLayoutManager(this));
        // Column weights 2:4:1 for id, name and count.
        adapter = new BillQueryAdapter(this, 2, 4, 1);
        rvVendor.setAdapter(adapter);
        // Local rows go on screen before the dialog opens, so the page is not empty while
        // downloading.
        showVendors(GreenDaoDbUtils.getInstance().query(SupplierBean.class, GreenDaoDbUtils.getInstance().getQuery(SupplierBean.class)));
        showCustomDialog();
        RetrofitApi.getApi().getSupplierTable("t_bi_supplier", "", 0, 0)
                .subscribeOn(Schedulers.io())
                .map((RootDataListBean<SupplierBean> root) -> {
                    // On the io thread, the local supplier table is replaced by the download, and
                    // a null data list counts as empty.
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
                        dismissCustomDialog();
                        showVendors(list);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        dismissCustomDialog();
                        ToastUtils.showMessage("下载供应商失败，显示的是本地的供应商");
                    }
                });
    }

    /**
     * Runs one count query per supplier on the calling thread, matching products whose vendorid
     * equals the supplier's supid. For example, a supplier "001" with 3 local products gives the
     * row {"001", name, "3"}.
     */
    private void showVendors(List<SupplierBean> list) {
        List<String[]> rows = new ArrayList<>();
        for (SupplierBean bean : list) {
            long count = DbManager.getDaoSession().getProductBeanDao().queryBuilder()
                    .where(ProductBeanDao.Properties.Vendorid.eq(bean.getSupid())).count();
            rows.add(new String[]{bean.getSupid(), bean.getSupname(), String.valueOf(count)});
        }
        adapter.setData(rows);
    }
}

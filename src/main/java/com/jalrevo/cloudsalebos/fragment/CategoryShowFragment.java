/*
 * Lets the user reorder the level-one product categories through an ItemTouchHelper and pick
 * between a default and an open display mode, then saves both per user. onCreateView inflates the
 * layout once and keeps it, binds the views, sets the controls from stored preferences in initView
 * and loads the rows in initData. The loaded rows feed initRecycler, whose adapter clickSave later
 * reads back. Database work runs on the io scheduler, and results return on the main thread, with
 * each stream disposed when the fragment is destroyed. After a successful save, the per-user
 * ProductTypeSort flag switches initData from building rows out of ProductTypeDaoHelper to reading
 * the saved rows.
 */
package com.jalrevo.cloudsalebos.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.adapter.ItemTouchAdapter;
import com.jalrevo.cloudsalebos.base.BaseFragment;
import com.jalrevo.cloudsalebos.db.ProductTypeDaoHelper;
import com.jalrevo.cloudsalebos.db.ProductTypeShowDaoHelper;
import com.jalrevo.cloudsalebos.dialog.TipsDialogV3;
import com.jalrevo.cloudsalebos.entity.ProductTypeBean;
import com.jalrevo.cloudsalebos.entity.ProductTypeShowBean;
import com.jalrevo.cloudsalebos.other.ItemTouchHelpCallBack;
import com.jalrevo.cloudsalebos.rx.ByCloudObserver;
import com.jalrevo.cloudsalebos.utils.LogUtils;
import com.jalrevo.cloudsalebos.utils.SharedPreferencesUtils;
import com.jalrevo.cloudsalebos.utils.SpHelpUtils;
import com.jalrevo.cloudsalebos.utils.ToastUtils;
import com.google.gson.Gson;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CategoryShowFragment extends BaseFragment {

    RecyclerView rvList;
    RadioButton rbDefault;
    RadioButton rbOpen;
    CheckBox cb_is_sell;
    private Unbinder unbinder;
    /**
     * Created only once data arrives; clickSave does nothing while it is null.
     */
    private ItemTouchAdapter<ProductTypeShowBean> adapter;
    /**
     * Root view kept across view recreations, so the layout is inflated only once.
     */
    private View fragment_category;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (container == null) {
            return null;
        }
        if (fragment_category == null) {
            fragment_category = inflater.inflate(R.layout.fragment_categor_show, container, false);
        }
        // Bound on every call, because onDestroyView unbinds and a reused view needs binding
        // again.
        unbinder = ButterKnife.bind(this, fragment_category);
        initView();
        initData();
        return fragment_category;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_save:
                clickSave();
                break;
            default:
                break;
        }
    }

    private void clickSave() {
        if (null == adapter) {
            return;
        }
        // The display mode is stored per user before the list is checked, so it is saved even when
        // there are no rows.
        SharedPreferencesUtils.put("ProductTypeShow" + SpHelpUtils.getCurrentUserId(), rbOpen.isChecked() ? "1" : "0");
        final List<ProductTypeShowBean> list = adapter.getList();
        if (null == list || 0 == list.size()) {
            return;
        }
        // The first item in the list gets the highest sort value
        int size = list.size();
        // For example, with three rows the values become 3, 2 and 1, and the descending sort in
        // initData restores exactly this order on the next load.
        for (ProductTypeShowBean data : list) {
            data.setIsSort(size);
            // In open mode each row keeps its current show value; in default mode every row is
            // saved with show "0".
            if (rbOpen.isChecked()) {
                data.setShow(data.getShow());
            } else {
                data.setShow("0");
            }
            size--;
        }

        LogUtils.e("----------------------" + new Gson().toJson(list));
        // Deleting and then inserting replaces the whole saved table, so rows no longer in the
        // list disappear, and the emitted value is the result of insertMore. Binding to DESTROY
        // disposes the stream so its callbacks never reach a destroyed fragment.
        Observable.create((ObservableEmitter<Boolean> e) -> {
            ProductTypeShowDaoHelper.deleteAll();
            e.onNext(ProductTypeShowDaoHelper.insertMore(list));
            e.onComplete();
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(bindUntilEvent(FragmentEvent.DESTROY))
        .subscribe(new ByCloudObserver<Boolean>() {
            @Override
            public void onSuccess(Boolean response) {
                // Only a successful insert sets ProductTypeSort, which makes the next initData
                // read the saved rows instead of rebuilding them.
                if (response) {
                    SharedPreferencesUtils.put("ProductTypeSort" + SpHelpUtils.getCurrentUserId(), "1");
                }
                showSaveResult(response);
            }

            @Override
            public void onFailure(Throwable t) {
                // Shows a failure toast followed by the throwable's text.
                ToastUtils.showMessage("更新失败" + t.toString());
            }
        });
    }

    private void initData() {

        Observable.create((ObservableEmitter<List<ProductTypeShowBean>> e) -> {
            // A missing key reads as "" and so takes the else branch, as does any value other than
            // "1".
            if ("1".equals((String) SharedPreferencesUtils.get("ProductTypeSort" + SpHelpUtils.getCurrentUserId(), ""))) {
                e.onNext(ProductTypeShowDaoHelper.queryAll());
            } else {
                // Without a saved order, rows are built from the level-one categories for the
                // current user, each with sort value 0 and show "0". If that query returns null or
                // nothing, only completion is emitted.
                List<ProductTypeBean> list = ProductTypeDaoHelper.queryLevelOne();
                if (null != list && !list.isEmpty()) {
                    List<ProductTypeShowBean> newList = new ArrayList<>();
                    for (ProductTypeBean data : list) {
                        ProductTypeShowBean showData = new ProductTypeShowBean();
                        showData.setIsSort(0);
                        showData.setTypeId(data.getTypeid());
                        showData.setCode(data.getCode());
                        showData.setName(data.getName());
                        showData.setUserId(SpHelpUtils.getCurrentUserId());
                        showData.setShow("0");
                        newList.add(showData);
                    }
                    e.onNext(newList);
                }
            }
            e.onComplete();
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(bindUntilEvent(FragmentEvent.DESTROY))
        .subscribe(new ByCloudObserver<List<ProductTypeShowBean>>() {
            @Override
            public void onSuccess(List<ProductTypeShowBean> response) {
                if (null != response && response.size() > 0) {
                    // Sorts by isSort, highest first. Collections.sort is stable, so freshly built
                    // rows, which all carry 0, keep their query order.
                    Collections.sort(response, (p1, p2) -> p2.getIsSort() - p1.getIsSort());
                    // The adapter receives a copy, so the list that clickSave later reads through
                    // getList belongs to the adapter.
                    initRecycler(new ArrayList<>(response));
                } else {
                    ToastUtils.showMessage("本地商品分类暂无数据");
                }
            }

            @Override
            public void onFailure(Throwable t) {
            }
        });
    }

    private void initData1() {

        Observable.create((ObservableEmitter<List<ProductTypeShowBean>> e) -> {
            if ("1".equals((String) SharedPreferencesUtils.get("ProductTypeSort" + SpHelpUtils.getCurrentUserId(), ""))) {
                e.onNext(ProductTypeShowDaoHelper.queryAll());
            } else {
                List<ProductTypeBean> list = ProductTypeDaoHelper.queryLevelOne();
                if (null != list && !list.isEmpty()) {
                    List<ProductTypeShowBean> newList = new ArrayList<>();
                    for (ProductTypeBean data : list) {
                        ProductTypeShowBean showData = new ProductTypeShowBean();
                        showData.setIsSort(0);
                        showData.setTypeId(data.getTypeid());
                        showData.setCode(data.getCode());
                        showData.setName(data.getName());
                        showData.setUserId(SpHelpUtils.getCurrentUserId());
                        showData.setShow("0");
                        newList.add(showData);
                    }
                    e.onNext(newList);
                }
            }
            e.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ByCloudObserver<List<ProductTypeShowBean>>() {
                    @Override
                    public void onSuccess(List<ProductTypeShowBean> response) {
                        if (null != response && !response.isEmpty()) {
                            Collections.sort(response, (p1, p2) -> p2.getIsSort() - p1.getIsSort());
                            initRecycler(new ArrayList<>(response));
                        } else {
                            ToastUtils.showMessage("本地商品分类暂无数据");
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                    }
                });
    }


    private void initRecycler(List<ProductTypeShowBean> dataList) {
        // Each call attaches a new ItemTouchHelper to rvList, so the views must already be bound
        // when data arrives.
        new ItemTouchHelper(new ItemTouchHelpCallBack<ProductTypeShowBean>()).attachToRecyclerView(rvList);
        adapter = new ItemTouchAdapter<>(mContext, dataList, 0);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(OrientationHelper.VERTICAL);
        rvList.setLayoutManager(manager);
        rvList.setAdapter(adapter);
    }

    private void initView() {
        // The radio state comes from the stored display mode, and exactly one of the two buttons
        // is checked here.
        if (SpHelpUtils.getProductTypeShow()) {
            rbOpen.setChecked(true);
        } else {
            rbDefault.setChecked(true);
        }

        // The sale checkbox writes ProductTypeShow_2 on every change, independently of the save
        // button.
        cb_is_sell.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    SharedPreferencesUtils.put("ProductTypeShow_2", "1");
                } else {
                    SharedPreferencesUtils.put("ProductTypeShow_2", "0");
                }
            }
        });

        // Because the listener is attached first, this call also fires it whenever it changes the
        // box's state, writing that state back to ProductTypeShow_2.
        cb_is_sell.setChecked(SpHelpUtils.isShowProduct());


    }

    private void showSaveResult(boolean succ) {
        // Success and failure differ only in icon and message; the success text says the change
        // takes effect after logging in again.
        TipsDialogV3 dialogv3 = new TipsDialogV3(mContext, succ ? R.mipmap.tick : R.mipmap.icon_close_red,
                "消息提示", succ ? "保存成功,重新登录程序后生效" : "保存失败", 1, null);
        dialogv3.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the unbinder keeps a repeated onDestroyView from unbinding twice.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}

/*
 * Shows the buy-and-send promotion plan for one product in a RecyclerView. getInstance places the
 * product in the arguments. onCreateView inflates the layout once, binds the views, reads the
 * product back and builds the list. The layout depends on the promotion type: type 1 lists the
 * product itself, while type 2 loads the promotion's products from the local database off the main
 * thread and preselects some of them. getList then reports which items are currently marked.
 */
package com.jalrevo.cloudsalebos.fragment;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.adapter.BuySendRightAdapter;
import com.jalrevo.cloudsalebos.base.BaseFragment;
import com.jalrevo.cloudsalebos.db.PromotionSendDaoHelper;
import com.jalrevo.cloudsalebos.entity.ProductBean;
import com.jalrevo.cloudsalebos.rx.ByCloudObserver;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class PromotionPlanFragment extends BaseFragment {

    /**
     * Argument key shared by getInstance and initIntentData.
     */
    private static final String BEAN = "bean";

    RecyclerView rvPromotionPlan;
    private Unbinder unbinder;
    private View view;
    private ProductBean bean;
    private BuySendRightAdapter adapter;

    /**
     * Use this factory instead of the constructor; arguments set here are what initIntentData
     * reads back.
     */
    public static PromotionPlanFragment getInstance(ProductBean bean) {
        PromotionPlanFragment fragment = new PromotionPlanFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(BEAN, bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without a parent container the fragment returns no view, and none of the setup below
        // runs.
        if (container == null) {
            return null;
        }
        // The inflated view is kept: a view made before comes back as it was, with its list and
        // selections, and binding and setup run only once.
        if (view != null) {
            return view;
        }
        view = inflater.inflate(R.layout.fragment_promotion_plan, container, false);
        unbinder = ButterKnife.bind(this, view);
        // initIntentData must run before initRecycler, because initRecycler reads the product's
        // promotion type and needs bean to be set by then.
        initIntentData();
        initRecycler();
        initData();
        return view;
    }

    /**
     * RecyclerView加载适配器
     */
    private void initRecycler() {
        // Type 1: the adapter gets a one-item list holding the product itself. With any type other
        // than 1 or 2, no adapter is created, and getList returns an empty list.
        if (bean.getPromotionType() == 1) {
            List<ProductBean> list = new ArrayList<>();
            list.add(bean);
            adapter = new BuySendRightAdapter(mContext, bean, list, 1);
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            rvPromotionPlan.setLayoutManager(manager);
            rvPromotionPlan.setAdapter(adapter);
            rvPromotionPlan.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        } else if (bean.getPromotionType() == 2) {
            // Type 2: the adapter starts without a list; the list is filled when
            // getPromotionProductList delivers its result.
            adapter = new BuySendRightAdapter(mContext, bean, null, 2);
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            rvPromotionPlan.setLayoutManager(manager);
            rvPromotionPlan.setAdapter(adapter);
            rvPromotionPlan.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
            getPromotionProductList();
        }

    }

    private void getPromotionProductList() {
        // The database query runs on an io thread and the result arrives on the main thread. The
        // subscription is tied to the host's DESTROY event, so a result that comes back after that
        // is not delivered.
        Observable.create((ObservableOnSubscribe<List<ProductBean>>) e -> {
            e.onNext(PromotionSendDaoHelper.queryByBillId(bean));
            e.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mContext.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ByCloudObserver<List<ProductBean>>() {
                    @Override
                    public void onSuccess(List<ProductBean> response) {
                        // A null or empty result leaves the adapter exactly as it was.
                        if (response != null && response.size() > 0) {
                            // The privilege count caps how many items are preselected, starting
                            // from the top of the list. For example, 5 results with privilege 2
                            // mark items 0 and 1; a privilege of 0 or less marks none.
                            int num = bean.getPrivilege();
                            for (int i = 0; i < response.size() && num > i; i++) {//选中商品
                                response.get(i).setBuySendRightFlag(true);
                            }
                            adapter.setData(response);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                });
    }

    private void initData() {
    }

    /**
     * 接收传递过来的数据
     */
    private void initIntentData() {
        if (getArguments() != null) {
            bean = (ProductBean) getArguments().getSerializable(BEAN);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check together with resetting the field means unbind runs at most once, since a
        // second unbind would throw.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }


    /**
     * Returns a new list holding only the adapter items whose buy-send flag is set. The result is
     * empty when there is no adapter or the adapter's list is null or empty. The loop variable
     * hides the field bean.
     */
    public List<ProductBean> getList() {
        List<ProductBean> list = new ArrayList<>();
        List<ProductBean> list1 = new ArrayList<>();
        if (adapter != null){
            list1 = adapter.getList();
        }

        if (adapter != null && list1 != null && list1.size() > 0) {

            for (ProductBean bean : list1) {
                if (bean.getBuySendRightFlag()) {
                    list.add(bean);
                }
            }
        }

        return list;
    }
}

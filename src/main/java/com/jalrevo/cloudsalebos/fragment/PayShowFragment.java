/*
 * Shows payment ways in a RecyclerView with an ItemTouchHelper attached, and stores the list's
 * order. onCreateView binds the views and starts initData. On an io thread, initData reads the
 * saved PayWayShowDaoHelper rows when the PayWaySort preference is "1", and otherwise converts
 * PayWayDaoHelper rows. On the main thread it sorts them by descending isSort and builds the list.
 * The save button renumbers the adapter's list and replaces the stored rows; the default button
 * reloads from PayWayDaoHelper and saves that order. Each Rx chain is bound to the fragment's
 * DESTROY event.
 */
package com.jalrevo.cloudsalebos.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.adapter.ItemTouchAdapter;
import com.jalrevo.cloudsalebos.base.BaseFragment;
import com.jalrevo.cloudsalebos.db.PayWayDaoHelper;
import com.jalrevo.cloudsalebos.db.PayWayShowDaoHelper;
import com.jalrevo.cloudsalebos.dialog.TipsDialogV3;
import com.jalrevo.cloudsalebos.entity.PayWayBean;
import com.jalrevo.cloudsalebos.entity.PayWayShowBean;
import com.jalrevo.cloudsalebos.other.ItemTouchHelpCallBack;
import com.jalrevo.cloudsalebos.rx.ByCloudObserver;
import com.jalrevo.cloudsalebos.utils.ConversionBeanUtils;
import com.jalrevo.cloudsalebos.utils.LogUtils;
import com.jalrevo.cloudsalebos.utils.SharedPreferencesUtils;
import com.jalrevo.cloudsalebos.utils.ToastUtils;
import com.google.gson.Gson;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PayShowFragment extends BaseFragment {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * Inflated only once and kept, so later onCreateView calls return the same root view instead
     * of inflating again.
     */
    private View fragment_pay;
    /**
     * Replaced on every onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;
    @BindView(R.id.bt_save)
    Button btSave;
    //适配器
    private ItemTouchAdapter<PayWayShowBean> adapter;
    /**
     * Created lazily by the first initRecycler call and reused by later ones.
     */
    private ItemTouchHelper itemTouchHelper;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no container there is nothing to attach to, so no view is returned and no data is
        // loaded.
        if (container == null) {
            return null;
        }
        if (fragment_pay == null) {
            fragment_pay = inflater.inflate(R.layout.fragment_pay_show, container, false);
        }
        // Binding runs on every call, even when fragment_pay was reused, so the fields point at
        // the current root view.
        unbinder = ButterKnife.bind(this, fragment_pay);
        initView();
        initData();
        return fragment_pay;
    }


    /**
     * bt_default reloads and saves the default order; bt_save saves the order currently shown.
     */
    @OnClick({ R.id.bt_default,R.id.bt_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_default:
                queryDefualt();
                break;
            case R.id.bt_save:
                clickSave();
                break;
        }
    }


    /**
     * Persists the adapter's current order. It does nothing until initRecycler has built an
     * adapter, or when the list is empty.
     */
    private void clickSave() {
        if (adapter == null) {
            return;
        }
        List<PayWayShowBean> list = adapter.getList();
        if (list == null || list.size() == 0) {
            return;
        }
        // first item gets the highest sort value
        int i = list.size();
        // With three items the loop assigns 3, 2, 1 from top to bottom, which the descending sort
        // in initData turns back into the same order.
        for (PayWayShowBean bean : list) {
            bean.setIsSort(i);
            i--;
        }
        LogUtils.e("----------------------" + new Gson().toJson(list));
        Observable
                .create((ObservableOnSubscribe<Boolean>) emitter -> {
                    PayWayShowDaoHelper.deleteAll();
                    emitter.onNext(PayWayShowDaoHelper.insertMore(list));
                    emitter.onComplete();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ByCloudObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean response) {
                        if (response) {
                            // The flag is set only when the insert succeeded; it makes the next
                            // initData read the saved table instead of converting payment ways.
                            SharedPreferencesUtils.put("PayWaySort", "1");
                        }
                        showSaveResult(response);
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        // A failed delete or insert ends here instead of in onSuccess, so no
                        // result dialog is shown.
                        ToastUtils.showMessage("更新失败" + error.toString());
                    }
                });
    }


    /**
     * Loads the list shown on first display; called from onCreateView after the views are bound.
     */
    private void initData() {
        Observable
                .create(new ObservableOnSubscribe<List<PayWayShowBean>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<PayWayShowBean>> emitter) {
                        // "1" means a custom order has been saved
                        String isSort = (String) SharedPreferencesUtils.get("PayWaySort", "");
                        if ("1".equals(isSort)) {
                            emitter.onNext(PayWayShowDaoHelper.queryAll());
                        } else {
                            List<PayWayBean> payWayBeen = PayWayDaoHelper.queryAll();
                            // When there are no payment ways, no list is emitted and only
                            // completion follows.
                            if (payWayBeen != null && payWayBeen.size() > 0) {
                                List<PayWayShowBean> data = new ArrayList<>();
                                for (PayWayBean payBen : payWayBeen) {
                                    data.add(ConversionBeanUtils.getPayWayShowBean(payBen));
                                }
                                emitter.onNext(data);
                            }
                        }
                        emitter.onComplete();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ByCloudObserver<List<PayWayShowBean>>() {
                    @Override
                    public void onSuccess(List<PayWayShowBean> response) {
                        if (response != null && response.size() > 0) {
                            // Sorts by descending isSort: values 1, 3, 2 come out as 3, 2, 1,
                            // restoring the order clickSave numbered.
                            Collections.sort(response, (bean, bean1) -> bean1.getIsSort() - bean.getIsSort());
                            // The adapter gets a new ArrayList holding the sorted items, not the
                            // list that was emitted.
                            initRecycler(new ArrayList<>(response));
                        } else {
                            // Reached when the saved or converted list is empty.
                            ToastUtils.showMessage("支付方式暂无数据");
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        ToastUtils.showMessage("加载失败" + error.toString());
                    }
                });
    }

    /**
     * Reloads the default list from payment ways, ignoring any saved order, and replaces the
     * adapter's data, creating the adapter if none exists yet. The default order is then saved.
     */
    private void queryDefualt(){
        // Always starts from PayWayDaoHelper, regardless of the PayWaySort flag.
        Observable
                .create(new ObservableOnSubscribe<List<PayWayShowBean>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<PayWayShowBean>> emitter) {
                        List<PayWayBean> payWayBeen = PayWayDaoHelper.queryAll();
                        if (payWayBeen != null && payWayBeen.size() > 0) {
                            List<PayWayShowBean> data = new ArrayList<>();
                            for (PayWayBean payBen : payWayBeen) {
                                data.add(ConversionBeanUtils.getPayWayShowBean(payBen));
                            }
                            emitter.onNext(data);
                        }
                        emitter.onComplete();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ByCloudObserver<List<PayWayShowBean>>() {
                    @Override
                    public void onSuccess(List<PayWayShowBean> response) {
                        if (response != null && response.size() > 0) {
                            // Orders by the isSort values that came from the conversion, highest
                            // first.
                            Collections.sort(response, (bean, bean1) -> bean1.getIsSort() - bean.getIsSort());
                            // If initData found nothing, no adapter exists yet and one is built
                            // here; otherwise the existing adapter's data is replaced.
                            if (adapter == null) {
                                initRecycler(response);
                            } else {
                                adapter.setData(response);
                            }
                            // Saving at once makes this default order the stored one and, if the
                            // insert succeeds, sets PayWaySort.
                            clickSave();
                        } else {
                            ToastUtils.showMessage("支付方式暂无数据");
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        ToastUtils.showMessage("加载失败" + error.toString());
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is nulled so a repeated onDestroyView does not call unbind again, which would
        // throw.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }


    /**
     * Attaches the shared ItemTouchHelper to rvList, builds a new adapter over the given list and
     * lays the items out vertically. Called from initData, or from queryDefualt when no adapter
     * exists yet.
     */
    private void initRecycler(List<PayWayShowBean> list) {
        if (itemTouchHelper == null) {
            itemTouchHelper = new ItemTouchHelper(new ItemTouchHelpCallBack<PayWayShowBean>());
        }
        itemTouchHelper.attachToRecyclerView(rvList);
        adapter = new ItemTouchAdapter<>(mContext, list, 1);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(manager);
        rvList.setAdapter(adapter);
    }

    private void showSaveResult(boolean isSuccess) {
        // Success shows the tick icon with the saved message; failure shows the red close icon
        // with the failure message.
        TipsDialogV3 v = new TipsDialogV3(mContext, isSuccess ? R.mipmap.tick : R.mipmap.icon_close_red, "消息提示", isSuccess ? "保存成功" : "保存失败", 1, null);
        v.show();
    }

    /**
     * Called from onCreateView before initData.
     */
    private void initView() {

    }
}

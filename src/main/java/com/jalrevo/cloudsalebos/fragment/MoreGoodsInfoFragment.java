/*
 * Shows and collects a product's point and tax fields for AddGoodsActivity. onCreateView inflates
 * the layout once and reuses it, binds it and calls initView, which rebuilds the label and key
 * lists and starts an asynchronous store lookup. onActivityCreated then fills the fields from the
 * activity's product. lockPointFields needs both the product and the store result, so it is tried
 * after filling and again when the lookup returns. getValue returns the entered values as strings
 * keyed by psotList.
 */
package com.jalrevo.cloudsalebos.fragment;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.activity.AddGoodsActivity;
import com.jalrevo.cloudsalebos.adapter.PopupMemberSexAdapter;
import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.base.BaseFragment;
import com.jalrevo.cloudsalebos.db.StoreDaoHelper;
import com.jalrevo.cloudsalebos.entity.ProductBean;
import com.jalrevo.cloudsalebos.entity.StoreBean;
import com.jalrevo.cloudsalebos.rx.ByCloudObserver;
import com.jalrevo.cloudsalebos.utils.CommonPopupWindow;
import com.jalrevo.cloudsalebos.utils.LogUtils;
import com.jalrevo.cloudsalebos.utils.SpHelpUtils;
import com.jalrevo.cloudsalebos.utils.StringUtils;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class MoreGoodsInfoFragment extends BaseFragment implements CommonPopupWindow.ViewInterface {
    EditText et_jfje;

    EditText et_jfsl;

    EditText et_jxsl;

    EditText et_xxsl;

    EditText et_yhsx;

    private View parameters;
    private Unbinder unbinder;
    /**
     * Index of the chosen point type in list, or -1 until initData or a popup choice sets it.
     * getValue sends it as text, so "-1" when nothing was chosen.
     */
    private int integral=-1;
    private PopupWindow popIntegral;
    /**
     * list holds the three point-type labels, which are looked up by index. psotList holds the
     * seven keys used by getValue and returned by getKey.
     */
    private List<String> list = new ArrayList<>();
    private AddGoodsActivity addGoodsActivity;
    private StoreBean storeBean;
    private List<String> psotList=new ArrayList<>();
    TextView tv_jfbl;
    /**
     * addGoodsActivity is set only when the host is an AddGoodsActivity; initData, lockPointFields
     * and setViewBg all rely on it.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if(activity instanceof AddGoodsActivity) {
            this.addGoodsActivity = (AddGoodsActivity) activity;
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (container == null) {
            return null;
        }
        // The inflated layout is cached in parameters, so a recreated view returns the same tree;
        // binding and initView still run each time.
        if (parameters == null) {
            parameters = inflater.inflate(R.layout.fragment_more_goods_info, container, false);
        }
        unbinder = ButterKnife.bind(this, parameters);
        initView();
        return parameters;
    }

    public int getJfbl() {
        return integral;
    }

    public String getYHSX() {
        return et_yhsx.getText().toString().trim();
    }

    public String getJFSL() {
        return et_jfsl.getText().toString().trim();
    }

    public String getJXSL() {
        return et_jxsl.getText().toString().trim();
    }

    public String getJFJE() {
        return et_jfje.getText().toString().trim();
    }

    public String getXXSL() {
        return et_xxsl.getText().toString().trim();
    }

    public HashMap<String, String> getValue(){
        HashMap<String, String> map = new HashMap<>();
        // Keys are read by position: index 0 gets the popup index, 1 the et_yhsx text, 2 et_jfje,
        // 3 et_jfsl, 4 et_jxsl and 5 et_xxsl. The seventh entry repeats shopapplyqtymax and is not
        // read here.
        map.put(psotList.get(0), getJfbl()+"");
        map.put(psotList.get(1), getYHSX());
        map.put(psotList.get(2), getJFJE());
        map.put(psotList.get(3), getJFSL());
        map.put(psotList.get(4), getJXSL());
        map.put(psotList.get(5), getXXSL());
        return map;
    }
    public List<String> getKey(){
        return psotList;
    }
    /**
     * Clears list and psotList and fills them again, so each call leaves one set of entries.
     */
    public void initView() {
        getProductTypeList();
        list.clear();
        psotList.clear();
        // Label order matters: a label's index is the value held in integral and read from
        // product.getPointtype(), so 0, 1 and 2 name these three labels.
        list.add("按会员分类");
        list.add("按金额");
        list.add("按数量");
        psotList.add("pointtype");
        psotList.add("shopapplyqtymax");
        psotList.add("pointbase");
        psotList.add("point");
        psotList.add("intaxrate");
        psotList.add("outtaxrate");
        psotList.add("shopapplyqtymax");
    }

    public void getProductTypeList () {
        // The query runs on an io thread and delivers on the main thread; the subscription ends
        // when the fragment is destroyed.
        Observable.<List<StoreBean>>create(emitter -> {
            emitter.onNext(StoreDaoHelper.queryBySpidAndSid(SpHelpUtils.getCurrentStoreSpId(), SpHelpUtils.getCurrentStoreSid()));
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ByCloudObserver<List<StoreBean>>() {
                    @Override
                    public void onSuccess(List<StoreBean> response) {
                        // Only the first store is kept. An empty result leaves storeBean null, so
                        // lockPointFields does nothing.
                        if(response.size()>0) {
                            storeBean = response.get(0);
                            if (getView() != null && addGoodsActivity.getProduct() != null) {
                                lockPointFields();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {}
                });
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    public void initData() {
        ProductBean product = addGoodsActivity.getProduct();
        if (product!=null){
            int pointtype = product.getPointtype();
            integral=pointtype;
            // list.get(pointtype) requires pointtype to be 0, 1 or 2; any other value throws
            // IndexOutOfBoundsException before the remaining fields are filled.
            tv_jfbl.setText(list.get(pointtype));
            int pointbase = product.getPointbase();
            et_jfje.setText(pointbase+"");
            int point = (int) product.getPoint();
            et_jfsl.setText(point+"");
            et_jxsl.setText(StringUtils.getTextNotNull(product.getIntaxrate()));
            et_xxsl.setText(StringUtils.getTextNotNull(product.getOuttaxrate()));
            et_yhsx.setText(StringUtils.getTextNotNull(product.getShopapplyqtymax()));
            // The lock below applies here if the asynchronous store query has already delivered a
            // result, otherwise it is applied when the result arrives.
            lockPointFields();
        }else {
            LogUtils.e(" 商品未空");
        }
    }

    private void lockPointFields() {
        if(storeBean != null) {
            // Locks only when the activity type is 1, the current store's SpId and Sid differ, and
            // vipflag is 1. Nothing here unlocks the fields again.
            if (addGoodsActivity.getType() == 1 && !SpHelpUtils.getCurrentStoreSpId().equals(SpHelpUtils.getCurrentStoreSid()) && storeBean.getVipflag() == 1) {
                setViewBg(et_jfje);
                setViewBg(et_jfsl);
                setViewBg(tv_jfbl);
            }
        }
    }

    private void setViewBg(View view) {
        view.setFocusable(false);
        view.setClickable(false);
        view.setBackground(ContextCompat.getDrawable(addGoodsActivity, R.drawable.shape_white_body_gray_line_invs));
    }

    private String setTextContent(String text) {
        // TextUtils.isEmpty treats null and "" alike, so both come back as "".
        return TextUtils.isEmpty(text) ? "" : text;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_jfbl:
                // The popup is built on the first click and reused; its width is tv_jfbl's
                // measured width at that moment. A tap while it is already showing does nothing.
                if (popIntegral == null) {
                    popIntegral = showPopupWindow(tv_jfbl);
                }
                if (!popIntegral.isShowing()) {
                    popIntegral.showAsDropDown(view);
                    setImageUp(tv_jfbl);
                }
                break;
        }
    }
    public PopupWindow showPopupWindow(TextView view) {
        PopupWindow popupWindow = new CommonPopupWindow.Builder(getActivity())
                .setView(R.layout.popup_barcode_cheng_down)
                .setWidthAndHeight(view.getMeasuredWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.AnimDown)
                .setViewOnclickListener(this)
                .setOutsideTouchable(true)
                .create();
        // Any dismissal, whether by a choice or an outside touch, turns the arrow back down,
        // pairing with setImageUp.
        popupWindow.setOnDismissListener(() -> setImageDown(view));
        return popupWindow;
    }

    private void setImageUp(TextView textView) {
        if (textView != null) {
            FragmentActivity activity = getActivity();
            Objects.requireNonNull(activity);
            Drawable drawable = ContextCompat.getDrawable(activity, R.mipmap.arrow_up);
            // setCompoundDrawables draws at the drawable's bounds, so they are set to its minimum
            // size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(null, null, drawable, null);
        }
    }

    private void setImageDown(TextView textView) {
        if (textView != null) {
            FragmentActivity activity = getActivity();
            Objects.requireNonNull(activity);
            Drawable drawable = ContextCompat.getDrawable(activity, R.mipmap.arrow_down);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(null, null, drawable, null);
        }
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        if (layoutResId == R.layout.popup_barcode_cheng_down) {
            RecyclerView recyclerView = view.findViewById(R.id.rv_barcode_cheng_down);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            PopupMemberSexAdapter popupMemberSexAdapter = new PopupMemberSexAdapter((BaseActivity) getActivity(), list);
            recyclerView.setAdapter(popupMemberSexAdapter);
            // Choosing row n stores n in integral and shows its label. popIntegral is already
            // assigned here, because a row can only be chosen after onViewClicked has created the
            // popup and shown it.
            popupMemberSexAdapter.setOnItemClickListener((data, position) -> {
                integral=position;
                tv_jfbl.setText(data);
                popIntegral.dismiss();
            });
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears unbinder so a second call skips it. parameters is kept, so the next onCreateView
        // binds the same layout again.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}

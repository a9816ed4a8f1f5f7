/*
 * Shows a list of scale task entries in a RecyclerView and collects the products listed as errors,
 * showing a download button when any exist. The initial list comes from the constructor; initView
 * fills productBeanList from each entry's error list, and a ScaleDownTaskEvent received while
 * subscribed can replace both the adapter data and that list. Either button writes an empty string
 * to the scale_list_dialog_task preference and dismisses; only the download button first posts the
 * collected products as a ScaleDownTaskErrorEvent. EventBus registration happens in onCreate,
 * again in onStart if needed, and is undone on either button click or in onStop.
 */
package com.jalrevo.cloudsalebos.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.adapter.ScaleTaskListDiglogAdapter;
import com.jalrevo.cloudsalebos.base.BaseDialog;
import com.jalrevo.cloudsalebos.bean.ScaleTypeListBean;
import com.jalrevo.cloudsalebos.entity.ProductBean;
import com.jalrevo.cloudsalebos.event.ScaleDownTaskErrorEvent;
import com.jalrevo.cloudsalebos.event.ScaleDownTaskEvent;
import com.jalrevo.cloudsalebos.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScaleDownTaskDialog extends BaseDialog {

    List<ScaleTypeListBean> tempList ;
    private Context context;
    @BindView(R.id.btn_save_task)
    Button btn_save;
    @BindView(R.id.btn_down)
    Button btn_down;
    @BindView(R.id.rv_recycle_task)
    RecyclerView rv_recycle;
    private ScaleTaskListDiglogAdapter adapter;
    List<ProductBean> productBeanList = new ArrayList<>();
    private ScaleDownCallBackListener listener;

    public ScaleDownTaskDialog(Context context,List<ScaleTypeListBean> tempList){
        super(context);
        this.context = context;
        this.tempList = tempList ;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_scale_down_task);
        ButterKnife.bind(this);
        // Registered after bind so btn_down is set before any event reaches onScaleTaskText. It is
        // unregistered in the two button branches of onViewClicked and whenever the dialog stops.
        EventBus.getDefault().register(this);
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }

    public void initView(){
        // A null list becomes an empty one, so the adapter and the loop below run with zero
        // entries.
        if(tempList==null){
            tempList =new ArrayList<>();
        }
        rv_recycle.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ScaleTaskListDiglogAdapter(context,tempList);
        rv_recycle.setAdapter(adapter);
        adapter.setOnClickItemListener(new ScaleTaskListDiglogAdapter.OnClickItemListener() {
            @Override
            public void clickItem(ProductBean productBean, boolean isLook) {

            }
        });
        // Rebuilt from scratch on each call: for two entries with 2 and 0 errors, the list ends
        // with 2 products and btn_down is made visible when the first entry is read.
        productBeanList.clear();
        for(ScaleTypeListBean scaleTypeListBean:tempList){
            List<ProductBean> errorList = scaleTypeListBean.getErrorList();
            if(errorList!=null&&errorList.size()>0){
                productBeanList.addAll(errorList);
                btn_down.setVisibility(View.VISIBLE);
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScaleTaskText(ScaleDownTaskEvent text) {
        // A null or empty list in the event leaves the adapter's current rows unchanged.
        List<ScaleTypeListBean> temp = text.getTempList();
        if(temp!=null&&temp.size()>0){
            if(adapter!=null){
                adapter.setData(temp);
            }
        }
        if(text.productList!=null&&text.productList.size()>0){
            //缓存一下
           btn_down.setVisibility(View.VISIBLE);
           // Stores the event's own list rather than a copy, so changes the sender later makes to
           // it are included in what btn_down posts.
           productBeanList = text.productList;
        }
    }

    @OnClick({R.id.btn_save_task,R.id.btn_down})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_save_task:
                // Unregistering before dismiss stops further events from updating a closing
                // dialog; onStop then finds it unregistered and skips.
                EventBus.getDefault().unregister(this);
                SharedPreferencesUtils.put("scale_list_dialog_task", "");
                dismiss();
                break;
            case R.id.btn_down:
                // The products are posted before the dialog unregisters and before the preference
                // is overwritten.
                EventBus.getDefault().post(new ScaleDownTaskErrorEvent(productBeanList));
                EventBus.getDefault().unregister(this);
                //清除当前缓存任务
                SharedPreferencesUtils.put("scale_list_dialog_task", "");
                dismiss();
                break;
            default:
                break;
        }
    }

    public interface ScaleDownCallBackListener{
        void sure(List<ScaleTypeListBean> list);
    }
}

/*
 * Lets the user set the order type, date range, store, audit state and order number, queries the
 * server for matching orders and returns the one picked. Each dropdown updates both its label and
 * a filter field (orderType, sid or status) that query() sends. Row clicks reach selected through
 * the adapter callback. Confirming serializes the selected order to JSON and returns it, with the
 * type name, as the activity result. Each successful query clears the previous pick.
 */
package com.jalrevo.cloudsalebos.label;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.bean.RootDataListBean;
import com.jalrevo.cloudsalebos.db.StoreDaoHelper;
import com.jalrevo.cloudsalebos.entity.StoreBean;
import com.jalrevo.cloudsalebos.label.bean.PrintOrderBean;
import com.jalrevo.cloudsalebos.rx.ByCloudObserver;
import com.jalrevo.cloudsalebos.rx.RetrofitApi;
import com.jalrevo.cloudsalebos.utils.TimeUtils;
import com.jalrevo.cloudsalebos.utils.UIUtils;
import com.jalrevo.cloudsalebos.utils.ToastUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 标签打印的导入单据（标签打印页“导入商品”打开）：按单据类型、制单日期起止、门店、审核状态、单号向云端查单据，
 * 点一张选中，确定后把它（带明细）交回标签打印页
 */
public class LabelOrderQueryActivity extends BaseActivity {

    // 视图与点击事件由 LabelOrderQueryActivity_ViewBinding 绑定
    EditText et_sell_start_time;
    EditText et_sell_end_time;
    EditText et_order_no;
    LinearLayout ll_checker_container;
    ImageView iv_checker;
    TextView tv_orderType;
    RecyclerView rv_trade_list;
    LinearLayout ll_store_container;
    ImageView iv_store;
    TextView tv_orderstore;
    TextView tv_store_name;
    TextView tv_singName;
    TextView tv_singTime;
    TextView tv_ture;
    TextView tv_cancel;
    TextView tv_hsName;
    View line_hsName;
    TextView tv_hscode;
    TextView tvNull;
    View line_hscode;
    View line_store;
    TextView tv_order_state;
    ImageView iv_state;
    LinearLayout ll_state;

    /** 交回的单据(JSON)和单据类型名称 */
    public static final String EXTRA_ORDER = "order";
    /**
     * Extra carrying the display name of the chosen type, looked up from ORDER_TYPES by orderType.
     */
    public static final String EXTRA_ORDER_TYPE = "orderType";

    /** 单据类型，下标 + 1 为类型编号(云端的 ordertype，也是列表的 flag：采购单有货商、门店列，表头与之对应) */
    private static final List<String> ORDER_TYPES = Arrays.asList("采购单");
    private static final List<String> STATES = Arrays.asList("全部", "未审核", "已审核");

    /**
     * Starts at 1 to match the first entry shown in onCreate.
     */
    private int orderType = 1;
    /** 门店 id，"" 为全部 */
    private String sid = "";
    /** 审核状态 "" 全部 "0" 未审核 "1" 已审核 */
    private String status = "";
    private LabelOrderQueryAdapter adapter;
    private PrintOrderBean selected;

    public static void startForResult(BaseActivity activity, int requestCode) {
        // The caller receives the chosen order through onActivityResult with this request code.
        activity.startActivityForResult(new Intent(activity, LabelOrderQueryActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_label_order_query);
        ButterKnife.bind(this);
        String today = TimeUtils.getCurrentDay2();
        et_sell_start_time.setText(today);
        et_sell_end_time.setText(today);
        tv_orderType.setText(ORDER_TYPES.get(0));
        tv_store_name.setText("全部");
        tv_order_state.setText(STATES.get(0));
        // A row click only records the bean; nothing is returned until the confirm button is
        // pressed.
        adapter = new LabelOrderQueryAdapter(this, new ArrayList<>(), bean -> selected = bean);
        rv_trade_list.setLayoutManager(new LinearLayoutManager(this));
        rv_trade_list.setAdapter(adapter);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.iv_calendar_start:
                UIUtils.pickDate(this, et_sell_start_time);
                break;
            case R.id.iv_calendar_end:
                UIUtils.pickDate(this, et_sell_end_time);
                break;
            case R.id.iv_orderno_close:
                et_order_no.setText("");
                break;
            case R.id.tv_orderType:
                showChoice(tv_orderType, ORDER_TYPES, position -> {
                    // Position 0 becomes type 1, the reverse of the lookup used when returning the
                    // result.
                    orderType = position + 1;
                    tv_orderType.setText(ORDER_TYPES.get(position));
                });
                break;
            case R.id.ll_store_container:
                List<StoreBean> stores = StoreDaoHelper.queryAll();
                List<String> names = new ArrayList<>();
                // "全部" takes index 0, so store entries are shifted by one: position 2 picks
                // stores.get(1).
                names.add("全部");
                for (StoreBean store : stores) {
                    names.add(store.getName());
                }
                showChoice(tv_store_name, names, position -> {
                    tv_store_name.setText(names.get(position));
                    // The store's temp id is sent as the store filter; "全部" sends an empty string.
                    sid = position == 0 ? "" : String.valueOf(stores.get(position - 1).getTempId());
                });
                break;
            case R.id.ll_state:
                showChoice(tv_order_state, STATES, position -> {
                    tv_order_state.setText(STATES.get(position));
                    // Position 1 maps to "0" and position 2 to "1"; position 0 leaves the state
                    // empty.
                    status = position == 0 ? "" : String.valueOf(position - 1);
                });
                break;
            case R.id.bt_query:
                query();
                break;
            case R.id.tv_ture:
                // Without a picked row, the activity stays open.
                if (selected == null) {
                    ToastUtils.showMessage("请先选择单据");
                    return;
                }
                Intent data = new Intent();
                data.putExtra(EXTRA_ORDER, new Gson().toJson(selected));
                data.putExtra(EXTRA_ORDER_TYPE, ORDER_TYPES.get(orderType - 1));
                setResult(RESULT_OK, data);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 起止日期都要填，开始不能晚于结束
     */
    private void query() {
        String start = et_sell_start_time.getText().toString().trim();
        String end = et_sell_end_time.getText().toString().trim();
        if (!UIUtils.checkDateRange(start, end)) {
            return;
        }
        showCustomDialog("查询中...");
        // Whole days are sent, from the first second of the start date to the last second of the
        // end date.
        RetrofitApi.getApi().getLabelOrderList(orderType, start + " 00:00:00", end + " 23:59:59", status, sid,
                et_order_no.getText().toString().trim())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ByCloudObserver<RootDataListBean<PrintOrderBean>>() {
                    @Override
                    public void onSuccess(RootDataListBean<PrintOrderBean> result) {
                        dismissCustomDialog();
                        // On a server error the message is shown, and the old list and pick are
                        // kept.
                        if (result.getRetcode() != 0) {
                            ToastUtils.showMessage(result.getRetmsg());
                            return;
                        }
                        // The pick is cleared before the new list is shown, so confirm cannot
                        // return an order from the previous result.
                        selected = null;
                        adapter.setData(result.getData(), orderType);
                        // Checked after setData, so the count reflects the new list.
                        if (adapter.getItemCount() == 0) {
                            ToastUtils.showMessage("没有符合条件的单据");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // The progress dialog also closes on failure, and the list is left
                        // unchanged.
                        dismissCustomDialog();
                        ToastUtils.showMessage("查询失败，请检查网络");
                    }
                });
    }


}

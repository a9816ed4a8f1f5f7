/*
 * Lists products whose quantity in this sale exceeds their remaining promotional quantity and asks
 * whether to continue checkout. Continuing dismisses the dialog and posts LimitSaleEvent with the
 * constructor's type on the default EventBus. Cancelling only dismisses, so no event is posted.
 */
package com.jalrevo.cloudsalebos.dialog;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.base.BaseDialog;
import com.jalrevo.cloudsalebos.entity.LimitSaleBean;
import com.jalrevo.cloudsalebos.event.LimitSaleEvent;
import com.jalrevo.cloudsalebos.utils.UIUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 促销限量提示：列出超出促销限量的商品(本次数量、剩余促销数量)。
 * 继续结算时发 LimitSaleEvent(type)，收银页把超出部分恢复原价后继续结算；取消则不结算。
 */
public class LimitSaleDialog extends BaseDialog {

    /**
     * Not read here except to be carried in the posted LimitSaleEvent.
     */
    private int type;
    private List<LimitSaleBean> list;

    public LimitSaleDialog(BaseActivity activity, int type, List<LimitSaleBean> list) {
        super(activity);
        this.type = type;
        this.list = list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_list_choice);
        ((TextView) findViewById(R.id.tv_title)).setText("促销限量提示");
        ((TextView) findViewById(R.id.tv_msg)).setText("以下商品超出促销限量，超出部分将按原价销售，是否继续结算？");
        List<String> lines = new ArrayList<>();
        // A null list shows an empty list view instead of failing.
        if (list != null) {
            for (LimitSaleBean bean : list) {
                // One row per product: name, quantity in this sale, and remaining promotional
                // quantity, with both numbers formatted by UIUtils.getNumShow.
                lines.add(bean.getProductName() + "    本次数量：" + UIUtils.getNumShow(bean.getSaleNums())
                        + "    剩余促销数量：" + UIUtils.getNumShow(bean.getStoreNums()));
            }
        }
        ListView lvList = findViewById(R.id.lv_list);
        lvList.setAdapter(new ArrayAdapter<>(getContext(), R.layout.item_dialog_text_line, lines));
        Button btSure = findViewById(R.id.bt_sure);
        btSure.setText("继续结算");
        findViewById(R.id.bt_cancel).setOnClickListener(v -> dismiss());
        btSure.setOnClickListener(v -> {
            dismiss();
            // The event is the only result of confirming; there is no listener, so only
            // subscribers registered on the default bus see it.
            EventBus.getDefault().post(new LimitSaleEvent(type));
        });
    }
}

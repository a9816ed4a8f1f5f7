/*
 * Shows a non-cancellable list of products whose sale quantity exceeds their available stock, and
 * reports the cashier's answer only through the callback's sure method. The flag passed in is read
 * once in onCreate to choose between a yes/no prompt and an acknowledge-only prompt. Both buttons
 * end in result, which closes the dialog before calling back.
 */
package com.jalrevo.cloudsalebos.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.base.BaseDialog;
import com.jalrevo.cloudsalebos.entity.ProductBean;
import com.jalrevo.cloudsalebos.listener.SureCancelCallBack;
import com.jalrevo.cloudsalebos.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 库存不足提示：列出销售数量超过可用库存的商品。
 * stockNoMuchFlag "2"：提示后可选择继续销售，是 交回 sure("是")，否 交回 sure("否")；
 * 其它("3")：不允许销售，只有 确定，交回 sure("否")。
 */
public class ProductRepertoryDialog extends BaseDialog {

    private List<ProductBean> list;
    private String stockNoMuchFlag;
    private SureCancelCallBack<String> callBack;

    public ProductRepertoryDialog(BaseActivity activity, List<ProductBean> list, String stockNoMuchFlag,
                                  SureCancelCallBack<String> callBack) {
        super(activity);
        this.list = list;
        this.stockNoMuchFlag = stockNoMuchFlag;
        this.callBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_list_choice);
        setCancelable(false);
        // Only the exact string "2" allows the sale to continue. Null or any other value, such as
        // "3", takes the refuse path, so the sure button then always returns "否".
        boolean canSale = "2".equals(stockNoMuchFlag);
        ((TextView) findViewById(R.id.tv_title)).setText("库存不足");
        ((TextView) findViewById(R.id.tv_msg)).setText(canSale ? "以下商品库存不足，是否继续销售？" : "以下商品库存不足，不允许销售");
        List<String> lines = new ArrayList<>();
        // A null list still opens the dialog, with an empty list view. Each row joins the name,
        // the sold quantity and the available stock, so a product sold 5 with 3 on hand gives one
        // line holding both numbers as formatted by getNumShow.
        if (list != null) {
            for (ProductBean bean : list) {
                lines.add(bean.getName() + "    销售数量：" + UIUtils.getNumShow(bean.getQty())
                        + "    可用库存：" + UIUtils.getNumShow(bean.getHasQty()));
            }
        }
        ListView lvList = findViewById(R.id.lv_list);
        lvList.setAdapter(new ArrayAdapter<>(getContext(), R.layout.item_dialog_text_line, lines));
        Button btSure = findViewById(R.id.bt_sure);
        Button btCancel = findViewById(R.id.bt_cancel);
        if (canSale) {
            btSure.setText("是");
            btCancel.setText("否");
        } else {
            // Hiding cancel leaves a single button. Its listener below returns "否", because
            // canSale is false.
            btCancel.setVisibility(View.GONE);
        }
        btSure.setOnClickListener(v -> result(canSale ? "是" : "否"));
        btCancel.setOnClickListener(v -> result("否"));
    }

    private void result(String result) {
        // The dialog is dismissed before the callback, so a caller that opens another dialog from
        // sure finds this one already closed; cancel on the callback is never called here.
        dismiss();
        if (callBack != null) {
            callBack.sure(result);
        }
    }
}

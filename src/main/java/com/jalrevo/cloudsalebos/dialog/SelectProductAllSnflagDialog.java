/*
 * Shows, read-only, every model of one product. It parses the product's sizedata JSON into
 * SizeData entries and lists each as name, code and sell price. It reuses the shared list-choice
 * layout with the input row, checkbox and extra buttons hidden, leaving only the sure button,
 * which just dismisses.
 */
package com.jalrevo.cloudsalebos.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.base.BaseDialog;
import com.jalrevo.cloudsalebos.bean.SizeData;
import com.jalrevo.cloudsalebos.entity.ProductBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品查询：查看商品的全部型号(规格名称、编码、售价)
 */
public class SelectProductAllSnflagDialog extends BaseDialog {

    /**
     * Read once in onCreate; the dialog never changes it.
     */
    private ProductBean bean;

    public SelectProductAllSnflagDialog(BaseActivity activity, ProductBean bean) {
        super(activity);
        this.bean = bean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_list_choice);
        List<String> lines = new ArrayList<>();
        // Null or empty sizedata skips parsing and leaves lines empty, so the message reports no
        // models.
        if (!TextUtils.isEmpty(bean.getSizedata())) {
            for (SizeData spec : JSON.parseArray(bean.getSizedata(), SizeData.class)) {
                // The price is joined as the raw sellprice text with no formatting, e.g. name M,
                // code 01 and price 99 show as "M  01  ￥99".
                lines.add(spec.getSizename() + "  " + spec.getSizecode() + "  ￥" + spec.getSellprice());
            }
        }
        ((TextView) findViewById(R.id.tv_title)).setText("型号：" + bean.getName());
        ((TextView) findViewById(R.id.tv_msg)).setText(lines.isEmpty() ? "没有型号" : "共 " + lines.size() + " 个型号");
        ((ListView) findViewById(R.id.lv_list)).setAdapter(new ArrayAdapter<>(getContext(), R.layout.item_dialog_text_line, lines));
        // dialog_list_choice is shared with the other list dialogs, so the parts this view does
        // not use are hidden here rather than in the layout.
        findViewById(R.id.ll_input).setVisibility(View.GONE);
        findViewById(R.id.cb_option).setVisibility(View.GONE);
        findViewById(R.id.bt_other).setVisibility(View.GONE);
        findViewById(R.id.bt_cancel).setVisibility(View.GONE);
        findViewById(R.id.bt_sure).setOnClickListener(v -> dismiss());
    }
}

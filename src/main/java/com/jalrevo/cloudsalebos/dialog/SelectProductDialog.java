/*
 * Lets the user pick one of several products found for the same barcode or code. Each product
 * becomes a text row in a single-choice list, which opens checked at the last product whose
 * selected flag is true, or at the first row. A tap selects that row at once; the sure button and
 * Enter act on the checked row, and the up and down keys move the check. select hands the chosen
 * bean to the listener after clearing its selected flag and closing the dialog.
 */
package com.jalrevo.cloudsalebos.dialog;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.base.BaseDialog;
import com.jalrevo.cloudsalebos.entity.ProductBean;
import com.jalrevo.cloudsalebos.listener.SelectProductReturnListener;
import com.jalrevo.cloudsalebos.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 一码多品：列出同一条码/编码查到的多个商品，点一行直接选中返回；
 * 也可用上下键移动、回车或 确定 选择当前选中行（打开时选中 selected 为 true 的那行）。
 */
public class SelectProductDialog extends BaseDialog {

    private List<ProductBean> list;
    private String keyword;
    private SelectProductReturnListener listener;
    private ListView lvList;

    public SelectProductDialog(BaseActivity activity, List<ProductBean> list, String keyword, SelectProductReturnListener listener) {
        super(activity);
        this.list = list;
        this.keyword = keyword;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_list_choice);
        ((TextView) findViewById(R.id.tv_title)).setText("选择商品");
        ((TextView) findViewById(R.id.tv_msg)).setText("[" + keyword + "] 查到" + list.size() + "个商品，请选择");
        List<String> lines = new ArrayList<>();
        // Stays 0 when no bean is flagged, and a later flagged bean overrides an earlier one, so
        // with flags on rows 1 and 3 the list opens on row 3.
        int checked = 0;
        for (int i = 0; i < list.size(); i++) {
            ProductBean bean = list.get(i);
            // A null unit prints as an empty column; the price is formatted through
            // UIUtils.getPriceShow.
            lines.add(bean.getName() + "    " + bean.getBarcode() + "    "
                    + (bean.getUnit() == null ? "" : bean.getUnit()) + "    ￥" + UIUtils.getPriceShow(bean.getSellprice()));
            if (bean.getSelected()) {
                checked = i;
            }
        }
        lvList = findViewById(R.id.lv_list);
        lvList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        lvList.setAdapter(new ArrayAdapter<>(getContext(), R.layout.item_dialog_choice_line, lines));
        lvList.setItemChecked(checked, true);
        lvList.setSelection(checked);
        lvList.setOnItemClickListener((parent, view, position, id) -> select(position));
        findViewById(R.id.bt_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.bt_sure).setOnClickListener(v -> select(lvList.getCheckedItemPosition()));
    }

    /**
     * Positions outside the list, including -1 from getCheckedItemPosition when nothing is
     * checked, are ignored and the dialog stays open.
     */
    private void select(int position) {
        if (position < 0 || position >= list.size()) {
            return;
        }
        ProductBean bean = list.get(position);
        // 选中标记只用于打开时定位，交回前清掉，免得带进购物车
        bean.setSelected(false);
        dismiss();
        if (listener != null) {
            listener.returnBack(bean);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            int code = event.getKeyCode();
            // With nothing checked pos is -1, so Down moves to row 0, Up falls through and Enter
            // is swallowed by select's range check.
            int pos = lvList.getCheckedItemPosition();
            // Down stops at the last row and Up at row 0; at either end the key falls through to
            // super.
            if (code == KeyEvent.KEYCODE_DPAD_DOWN && pos < list.size() - 1) {
                lvList.setItemChecked(pos + 1, true);
                lvList.smoothScrollToPosition(pos + 1);
                return true;
            } else if (code == KeyEvent.KEYCODE_DPAD_UP && pos > 0) {
                lvList.setItemChecked(pos - 1, true);
                lvList.smoothScrollToPosition(pos - 1);
                return true;
            } else if (code == KeyEvent.KEYCODE_ENTER || code == KeyEvent.KEYCODE_NUMPAD_ENTER) {
                select(pos);
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }
}

/*
 * Collects serial numbers for one product, one per item. A number typed or scanned into the input
 * box is added through the Add button, the keyboard's done action or an Enter key press. It goes
 * into serialList and shows at once because the adapter wraps that same list; tapping a row
 * removes it. The list starts with the non-empty serials of the selectedList passed in, and on
 * sure each number becomes a new ProductBean handed to the listener after the dialog closes.
 */
package com.jalrevo.cloudsalebos.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.base.BaseDialog;
import com.jalrevo.cloudsalebos.entity.ProductBean;
import com.jalrevo.cloudsalebos.listener.SelectProductListener;
import com.jalrevo.cloudsalebos.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 序列号商品：扫描或输入每一件商品的序列号，点列表里的序列号可删除。
 * 打开时带出该商品上次录入的序列号；确定时交回序列号列表（每件一个 ProductBean，serialno 为序列号，
 * name 为商品名称）。
 */
public class SelectProductBySnflagDialog extends BaseDialog {

    private ProductBean productBean;
    private SelectProductListener listener;
    /**
     * Shared with the adapter, so each add or remove here is followed by notifyDataSetChanged.
     */
    private List<String> serialList = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private EditText etInput;
    private TextView tvMsg;

    public SelectProductBySnflagDialog(BaseActivity activity, ProductBean productBean, List<ProductBean> selectedList,
                                       SelectProductListener listener) {
        super(activity);
        this.productBean = productBean;
        this.listener = listener;
        // Entries with an empty serialno are skipped, so earlier lines without a serial do not
        // become blank rows.
        if (selectedList != null) {
            for (ProductBean bean : selectedList) {
                if (!TextUtils.isEmpty(bean.getSerialno())) {
                    serialList.add(bean.getSerialno());
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_list_choice);
        ((TextView) findViewById(R.id.tv_title)).setText("录入序列号：" + productBean.getName());
        tvMsg = findViewById(R.id.tv_msg);
        findViewById(R.id.ll_input).setVisibility(View.VISIBLE);
        etInput = findViewById(R.id.et_input);
        etInput.setHint("扫描或输入序列号");
        etInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        etInput.setOnEditorActionListener((v, actionId, event) -> {
            addSerial();
            return true;
        });
        Button btAdd = findViewById(R.id.bt_add);
        btAdd.setText("添加");
        btAdd.setOnClickListener(v -> addSerial());
        ListView lvList = findViewById(R.id.lv_list);
        adapter = new ArrayAdapter<>(getContext(), R.layout.item_dialog_text_line, serialList);
        lvList.setAdapter(adapter);
        lvList.setOnItemClickListener((parent, view, position, id) -> {
            // The position comes from the adapter over serialList, so it indexes the same item
            // that was shown.
            serialList.remove(position);
            adapter.notifyDataSetChanged();
            showCount();
        });
        findViewById(R.id.bt_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.bt_sure).setOnClickListener(v -> clickSure());
        showCount();
        etInput.requestFocus();
    }

    /**
     * Trims the box text and ignores it when blank. Otherwise the box is cleared before the
     * duplicate check, so a repeated scan is dropped with a toast and the box is ready for the
     * next one.
     */
    private void addSerial() {
        String serialNo = etInput.getText().toString().trim();
        if (TextUtils.isEmpty(serialNo)) {
            return;
        }
        etInput.setText("");
        if (serialList.contains(serialNo)) {
            ToastUtils.showMessage("序列号[" + serialNo + "]已录入");
            return;
        }
        serialList.add(serialNo);
        adapter.notifyDataSetChanged();
        showCount();
    }

    private void showCount() {
        tvMsg.setText("已录入 " + serialList.size() + " 个序列号，点序列号可删除");
    }

    private void clickSure() {
        // 输入框里还没添加的序列号一并加入
        addSerial();
        // addSerial only toasts on a duplicate, so a pending duplicate still lets sure go on with
        // the list as it was: with serials [A] and A in the box, one bean is returned.
        if (serialList.isEmpty()) {
            ToastUtils.showMessage("请录入序列号");
            return;
        }
        // Each returned bean gets only productid, name and serialno from the original product; its
        // other fields keep whatever a new ProductBean starts with.
        List<ProductBean> beans = new ArrayList<>();
        for (String serialNo : serialList) {
            ProductBean bean = new ProductBean();
            bean.setProductid(productBean.getProductid());
            bean.setName(productBean.getName());
            bean.setSerialno(serialNo);
            beans.add(bean);
        }
        // Dismissed before the callback, so the listener runs with this dialog already closing.
        dismiss();
        if (listener != null) {
            listener.returnBack(beans);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // 扫码枪输入以回车结束，回车即添加
        int code = event.getKeyCode();
        // Only the key-down is consumed here. If both this path and the editor action fire for one
        // Enter, the second call finds the box already cleared and adds nothing.
        if ((code == KeyEvent.KEYCODE_ENTER || code == KeyEvent.KEYCODE_NUMPAD_ENTER) && event.getAction() == KeyEvent.ACTION_DOWN) {
            addSerial();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}

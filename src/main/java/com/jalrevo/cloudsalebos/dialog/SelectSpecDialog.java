/*
 * Lets the user choose a spec for a multi-spec product. The product's sizedata JSON is parsed into
 * specList and shown one row per spec with its sell price, with the first row checked. On sure the
 * chosen spec's name, code and prices are copied onto the same bean. The bean is returned with
 * splitFlag 4 when the checkbox is ticked and 0 otherwise; with no specs it is returned unchanged.
 * Spec prices are text and fall back to the bean's current price when empty or not a number.
 */
package com.jalrevo.cloudsalebos.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.base.BaseDialog;
import com.jalrevo.cloudsalebos.bean.SizeData;
import com.jalrevo.cloudsalebos.entity.ProductBean;
import com.jalrevo.cloudsalebos.utils.ToastUtils;
import com.jalrevo.cloudsalebos.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 多规格商品(itemtype 7)选规格：规格取商品的 sizedata(规格名称、编码、售价、三档会员价)。
 * 选中后把规格和价格写到商品上交回；勾选“拆零称重”时 splitFlag 为 4(按称重销售)，否则为 0。
 * 商品没有规格时，确定按商品原价交回。
 */
public class SelectSpecDialog extends BaseDialog {

    /**
     * 规格选择完成
     */
    public interface OnSelectSpecListener {
        /**
         * bean is the bean given to the dialog, after any spec fields are written onto it;
         * splitFlag is SPLIT_WEIGH or 0.
         */
        void returnBack(ProductBean bean, int splitFlag);
    }

    /**
     * The splitFlag passed back when the split checkbox is ticked; 0 is passed otherwise.
     */
    public static final int SPLIT_WEIGH = 4;

    private ProductBean bean;
    private OnSelectSpecListener listener;
    /**
     * lines is built in the same order, so a list position indexes this list directly.
     */
    private List<SizeData> specList = new ArrayList<>();
    private ListView lvList;
    private CheckBox cbSplit;

    public SelectSpecDialog(BaseActivity activity, ProductBean bean, OnSelectSpecListener listener) {
        super(activity);
        this.bean = bean;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_list_choice);
        if (!TextUtils.isEmpty(bean.getSizedata())) {
            // Bad JSON shows a toast and leaves specList empty, so the dialog then behaves as if
            // the product had no specs and sure keeps the original prices.
            try {
                List<SizeData> parsed = JSON.parseArray(bean.getSizedata(), SizeData.class);
                if (parsed != null) {
                    specList.addAll(parsed);
                }
            } catch (Exception e) {
                ToastUtils.showMessage("商品规格数据有误");
            }
        }
        ((TextView) findViewById(R.id.tv_title)).setText("选择规格");
        ((TextView) findViewById(R.id.tv_msg)).setText(specList.isEmpty()
                ? bean.getName() + " 没有设置规格，按原价 ￥" + UIUtils.getPriceShow(bean.getSellprice()) + " 销售"
                : bean.getName());
        List<String> lines = new ArrayList<>();
        for (SizeData spec : specList) {
            // Each row shows the parsed price: a spec price of "12.5" shows 12.5, while an empty
            // one shows the product's own sellprice.
            lines.add(spec.getSizename() + "    ￥" + UIUtils.getPriceShow(parse(spec.getSellprice(), bean.getSellprice())));
        }
        lvList = findViewById(R.id.lv_list);
        lvList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        lvList.setAdapter(new ArrayAdapter<>(getContext(), R.layout.item_dialog_choice_line, lines));
        if (!lines.isEmpty()) {
            lvList.setItemChecked(0, true);
        }
        cbSplit = findViewById(R.id.cb_option);
        cbSplit.setText("拆零称重");
        // The checkbox shows even when there are no specs, so the split flag can be chosen either
        // way.
        cbSplit.setVisibility(View.VISIBLE);
        findViewById(R.id.bt_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.bt_sure).setOnClickListener(v -> clickSure());
    }

    private void clickSure() {
        if (!specList.isEmpty()) {
            // Guards against -1 when no row is checked, keeping the dialog open with a prompt.
            int pos = lvList.getCheckedItemPosition();
            if (pos < 0 || pos >= specList.size()) {
                ToastUtils.showMessage("请选择规格");
                return;
            }
            SizeData spec = specList.get(pos);
            bean.setSizename(spec.getSizename());
            bean.setSizecode(spec.getSizecode());
            // specid is set to the spec name, not its code.
            bean.setSpecid(spec.getSizename());
            // Each price comes from the spec and falls back to the bean's value read just before
            // it is overwritten, e.g. an empty mprice2 keeps the old mprice2.
            bean.setSellprice(parse(spec.getSellprice(), bean.getSellprice()));
            bean.setMprice1(parse(spec.getMprice1(), bean.getMprice1()));
            bean.setMprice2(parse(spec.getMprice2(), bean.getMprice2()));
            bean.setMprice3(parse(spec.getMprice3(), bean.getMprice3()));
        }
        // The bean passed in is changed in place and handed back as the same object.
        dismiss();
        if (listener != null) {
            listener.returnBack(bean, cbSplit.isChecked() ? SPLIT_WEIGH : 0);
        }
    }

    /**
     * 规格里的价格是文本，空或不是数字时用商品原来的价格
     */
    private static double parse(String price, double defaultPrice) {
        // isEmpty treats null as empty, so parseDouble never sees null; text such as "abc" throws
        // NumberFormatException and also yields defaultPrice.
        try {
            return TextUtils.isEmpty(price) ? defaultPrice : Double.parseDouble(price);
        } catch (NumberFormatException e) {
            return defaultPrice;
        }
    }
}

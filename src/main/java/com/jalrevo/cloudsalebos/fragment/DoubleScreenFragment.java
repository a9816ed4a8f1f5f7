/*
 * Settings page for the customer display. onCreateView loads four stored values into two
 * checkboxes and two text fields, and the save button writes all four back at once, so edits made
 * without saving are lost. The inflated view is cached in fragment_double and bound again on each
 * onCreateView.
 */
package com.jalrevo.cloudsalebos.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.base.BaseFragment;
import com.jalrevo.cloudsalebos.dialog.TipsDialogV3;
import com.jalrevo.cloudsalebos.utils.SharedPreferencesUtils;

/**
 * 双屏设置：副屏是否显示商品列表、商品图片，副屏的广告语和联系电话。点保存写入设置，副屏(DualDisplayActivity)打开时读取
 */
public class DoubleScreenFragment extends BaseFragment {

    CheckBox cb_show_product_list;
    CheckBox cb_show_product_pic;
    Button bt_save;
    EditText et_adver_content;
    EditText et_phone_num;

    private View fragment_double;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no container there is nothing to attach to, so no view is created and the widget
        // fields stay unbound.
        if (container == null) {
            return null;
        }
        // Inflated once and reused. A later onCreateView binds the same view again and reloads its
        // widgets from the stored values below.
        if (fragment_double == null) {
            fragment_double = inflater.inflate(R.layout.fragment_double_screen, container, false);
        }
        unbinder = ButterKnife.bind(this, fragment_double);
        // When nothing is stored yet, the list is shown, pictures are hidden, and the advert and
        // phone fields are empty. Each cast needs the stored value to have its default's type.
        cb_show_product_list.setChecked((boolean) SharedPreferencesUtils.get("dual_show_product_list", true));
        cb_show_product_pic.setChecked((boolean) SharedPreferencesUtils.get("dual_show_product_pic", false));
        et_adver_content.setText((String) SharedPreferencesUtils.get("dual_adver_content", ""));
        et_phone_num.setText((String) SharedPreferencesUtils.get("dual_phone_num", ""));
        return fragment_double;
    }

    public void onViewClicked(View view) {
        // Only bt_save is handled. Other ids do nothing.
        if (view.getId() == R.id.bt_save) {
            SharedPreferencesUtils.put("dual_show_product_list", cb_show_product_list.isChecked());
            SharedPreferencesUtils.put("dual_show_product_pic", cb_show_product_pic.isChecked());
            // Text is trimmed before saving, so surrounding spaces are dropped and a blank field
            // saves as an empty string.
            SharedPreferencesUtils.put("dual_adver_content", et_adver_content.getText().toString().trim());
            SharedPreferencesUtils.put("dual_phone_num", et_phone_num.getText().toString().trim());
            // Shown after all four values have been passed to put.
            new TipsDialogV3(mContext, R.mipmap.tick, "消息提示", "保存成功", 1, null).show();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Checked and nulled because onCreateView may have returned early without binding, and so
        // that a repeated call does not unbind twice.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}

/*
 * Shows and saves the kitchen-print table-number choice. On creation it reads KITCH_TABLE to check
 * one of two radio buttons, and the save button writes "1" or "0" back and shows a success tip.
 */
package com.jalrevo.cloudsalebos.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.base.BaseFragment;
import com.jalrevo.cloudsalebos.dialog.TipsDialogV3;
import com.jalrevo.cloudsalebos.utils.SharedPreferencesUtils;

/**
 * 厨打设置：桌号固定(1，结算时自动取号)或不固定(0，结算时没有桌号就输入)，存为 KITCH_TABLE，奶茶、烘焙版收银结算时读取
 */
public class KitchSetShowFragment extends BaseFragment {

    private RadioButton rbTableFixed;
    private RadioButton rbTableInput;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_kitch_set_show, container, false);
        rbTableFixed = view.findViewById(R.id.rb_table_fixed);
        rbTableInput = view.findViewById(R.id.rb_table_input);
        // Any stored value other than "1" checks the input option, including a missing key, which
        // falls back to "0".
        boolean fixed = "1".equals(SharedPreferencesUtils.get("KITCH_TABLE", "0"));
        rbTableFixed.setChecked(fixed);
        rbTableInput.setChecked(!fixed);
        view.findViewById(R.id.bt_save).setOnClickListener(v -> {
            // Only the fixed button's state is read here. Whatever is not fixed saves as "0".
            SharedPreferencesUtils.put("KITCH_TABLE", rbTableFixed.isChecked() ? "1" : "0");
            new TipsDialogV3(mContext, R.mipmap.tick, "消息提示", "保存成功", 1, null).show();
        });
        return view;
    }
}

/*
 * Static page: onCreateView only inflates fragment_cashbox and attaches nothing to it, so the page
 * has no state, listeners or saved settings.
 */
package com.jalrevo.cloudsalebos.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.base.BaseFragment;

/**
 * 钱箱页：收银结算用到现金时按当前打印机开钱箱(ReceiveMoneyFragment.openCashBox)，本页只说明这条规则；
 * 程序里没有别的钱箱设置项
 */
public class CashboxFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_cashbox, container, false);
    }
}

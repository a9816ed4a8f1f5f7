/*
 * Reuses PopupListAdapter unchanged for a list of serial port address strings, each tap passing
 * the chosen string.
 */
package com.jalrevo.cloudsalebos.adapter;

import com.jalrevo.cloudsalebos.base.BaseActivity;

import java.util.List;

/**
 * 串口地址下拉列表（如 /dev/ttyS1），点选回调串口地址
 */
public class PopupCOMAddressAdapter extends PopupListAdapter {

    public PopupCOMAddressAdapter(BaseActivity activity, List<String> list) {
        super(activity, list);
    }
}

/*
 * Address drop-down built on PopupListAdapter that keeps the activity so addData can be called
 * from a search thread and still change the list on the UI thread.
 */
package com.jalrevo.cloudsalebos.adapter;

import com.jalrevo.cloudsalebos.base.BaseActivity;

import java.util.List;

/**
 * 打印机地址下拉列表（USB 的 "VID:x,PID:y(名称)"、蓝牙的 "地址(名称)"），点选回调地址；
 * 搜索中新找到的设备用 addData 追加
 */
public class PopupUsbAddressAdapter extends PopupListAdapter {

    private BaseActivity activity;

    public PopupUsbAddressAdapter(BaseActivity activity, List<String> list) {
        super(activity, list);
        this.activity = activity;
    }

    /**
     * 追加一个地址（已有的不重复加），在主线程刷新列表
     */
    public void addData(String address) {
        activity.runOnUiThread(() -> {
            if (!list.contains(address)) {
                list.add(address);
                // The new address always goes last, so only that one row is inserted.
                notifyItemInserted(list.size() - 1);
            }
        });
    }
}

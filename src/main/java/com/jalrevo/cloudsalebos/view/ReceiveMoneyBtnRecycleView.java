/*
 * Shows a fixed vertical column of function buttons whose texts come from one static list, and
 * rewrites two of those buttons in place as the cashier state changes. initView must run first,
 * because it builds the layout manager and the adapter. setData does not check for that adapter
 * and needs initView to have run. setReturnUI and setPendingOrderUI return quietly while the
 * adapter is still null. Both updaters find their button by its current text and change only the
 * first match.
 */
package com.jalrevo.cloudsalebos.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.jalrevo.cloudsalebos.adapter.ReceiveBtnAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 收银页右侧功能按钮列（显示模式 2）。按钮文字即 ReceiveMoneyFragment 里分派用的名字，
 * "挂单取单"后带挂单数，"退货"在退货模式下变成"取消退货"。
 */
public class ReceiveMoneyBtnRecycleView extends RecyclerView {

    public static final String HANG_BILL = "挂单取单";
    public static final String RETURN = "退货";
    public static final String CANCEL_RETURN = "取消退货";

    /**
     * 功能按钮，"更多"里的按钮见 MoreCommonWindow
     */
    private static final List<String> BUTTONS = Arrays.asList(HANG_BILL, "清空", "营业员", "整单打折",
            "改价打折", "修改数量", "删除行", "会员消费", "赠送", RETURN, "更多");

    private ReceiveBtnAdapter adapter;

    public ReceiveMoneyBtnRecycleView(Context context) {
        this(context, null);
    }

    public ReceiveMoneyBtnRecycleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReceiveMoneyBtnRecycleView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 建好列表和适配器，按钮点击回调 onclick
     */
    public void initView(Context context, ReceiveBtnAdapter.Onclick onclick) {
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // The adapter starts with an empty list, so no buttons show until setData is called.
        adapter = new ReceiveBtnAdapter(context, new ArrayList<>(), onclick);
        setAdapter(adapter);
    }

    /**
     * 填入功能按钮
     */
    public void setData() {
        adapter.setData(BUTTONS);
    }

    /**
     * 退货模式下"退货"按钮变成"取消退货"（高亮），退出后恢复
     */
    public void setReturnUI(boolean isReturn) {
        if (adapter == null) {
            return;
        }
        // The search runs over the adapter's current texts, so the button is found whether it
        // reads RETURN or CANCEL_RETURN. If neither text is present, nothing changes.
        List<String> list = adapter.getList();
        for (int i = 0; i < list.size(); i++) {
            String name = list.get(i);
            if (RETURN.equals(name) || CANCEL_RETURN.equals(name)) {
                adapter.setItem(i, isReturn ? CANCEL_RETURN : RETURN, isReturn);
                break;
            }
        }
    }

    /**
     * 挂单按钮显示挂单数，如"挂单取单(2)"；没有挂单时只显示"挂单取单"
     */
    public void setPendingOrderUI(int count) {
        if (adapter == null) {
            return;
        }
        List<String> list = adapter.getList();
        for (int i = 0; i < list.size(); i++) {
            // startsWith matches the plain text and also a text that already carries a count. For
            // example, 挂单取单(2) becomes 挂单取单(3) for a count of 3, and goes back to plain 挂单取单 for a
            // count of 0 or below.
            if (list.get(i).startsWith(HANG_BILL)) {
                adapter.setItem(i, count > 0 ? HANG_BILL + "(" + count + ")" : HANG_BILL, false);
                break;
            }
        }
    }
}

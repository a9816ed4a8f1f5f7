/*
 * Caches the views of one document row, each found by id once in the constructor, so an adapter
 * that binds many rows never searches the layout again. Besides the text columns, the holder keeps
 * three separator views and a tvNull text view, each in its own field. The holder has no logic or
 * state beyond these references, and every field is public for the binding code.
 */
package com.jalrevo.cloudsalebos.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalrevo.cloudsalebos.R;

/**
 * 标签打印导入单据的单据行 item_label_orderquery：序号、单号、货商名称/编号、门店、制单人、制单时间、审核人、审核时间
 */
public class LabelQueryListViewHolder extends RecyclerView.ViewHolder {
    public TextView tv_position;
    public TextView tv_orderNo;
    public TextView tv_hsName;
    /**
     * Typed as a plain View, so only View methods such as visibility are reachable on it without a
     * cast.
     */
    public View line_hsName;
    public TextView tv_hscode;
    public View line_hscode;
    public TextView tv_store;
    public View line_store;
    public TextView tvNull;
    public TextView tv_create_man;
    public TextView tv_createtime;
    public TextView tv_auditMan;
    public TextView tv_checkTime;

    public LabelQueryListViewHolder(View itemView) {
        super(itemView);
        tv_position = itemView.findViewById(R.id.tv_position);
        tv_orderNo = itemView.findViewById(R.id.tv_orderNo);
        tv_hsName = itemView.findViewById(R.id.tv_hsName);
        line_hsName = itemView.findViewById(R.id.line_hsName);
        tv_hscode = itemView.findViewById(R.id.tv_hscode);
        line_hscode = itemView.findViewById(R.id.line_hscode);
        tv_store = itemView.findViewById(R.id.tv_store);
        line_store = itemView.findViewById(R.id.line_store);
        tvNull = itemView.findViewById(R.id.tvNull);
        tv_create_man = itemView.findViewById(R.id.tv_create_man);
        tv_createtime = itemView.findViewById(R.id.tv_createtime);
        tv_auditMan = itemView.findViewById(R.id.tv_auditMan);
        tv_checkTime = itemView.findViewById(R.id.tv_checkTime);
    }
}

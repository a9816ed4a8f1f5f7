/*
 * Caches the five text views of one sales query row by id in the constructor. An adapter then only
 * sets their text on each reuse and never searches the row layout again.
 */
package com.jalrevo.cloudsalebos.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalrevo.cloudsalebos.R;

/**
 * 销售查询的单据行 item_trade_query：序号、销售时间、收银员、单号、金额
 */
public class TradeListViewHolder extends RecyclerView.ViewHolder {
    public TextView tv_num_order;
    public TextView tv_sale_time;
    public TextView tv_checker;
    public TextView tv_saleno;
    public TextView tv_total_sale_amount;

    public TradeListViewHolder(View itemView) {
        super(itemView);
        tv_num_order = itemView.findViewById(R.id.tv_num_order);
        tv_sale_time = itemView.findViewById(R.id.tv_sale_time);
        tv_checker = itemView.findViewById(R.id.tv_checker);
        tv_saleno = itemView.findViewById(R.id.tv_saleno);
        tv_total_sale_amount = itemView.findViewById(R.id.tv_total_sale_amount);
    }
}

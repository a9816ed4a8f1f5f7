/*
 * Caches the views of one delivery order row: text fields for the order's details and two buttons.
 * Each is found by id once when the holder is built. Binding code sets the texts and click
 * handlers through these public fields, and the holder keeps no state of its own.
 */
package com.jalrevo.cloudsalebos.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalrevo.cloudsalebos.R;

/**
 * 外卖订单行 item_takeway_order
 */
public class TakeOutOrderViewHolder extends RecyclerView.ViewHolder {
    public TextView tv_pt_commercial;
    /**
     * tv_order_time and tv_ordertime are separate fields bound to separate ids, so take care not
     * to swap them when binding.
     */
    public TextView tv_order_time;
    public TextView tv_ordertime;
    public TextView tv_orderno;
    public TextView tv_user_name;
    public TextView tv_phone;
    public TextView tv_address;
    public TextView tv_order_type;
    public Button bt_accept;
    public Button bt_refuse;

    public TakeOutOrderViewHolder(View itemView) {
        super(itemView);
        tv_pt_commercial = itemView.findViewById(R.id.tv_pt_commercial);
        tv_order_time = itemView.findViewById(R.id.tv_order_time);
        tv_ordertime = itemView.findViewById(R.id.tv_ordertime);
        tv_orderno = itemView.findViewById(R.id.tv_orderno);
        tv_user_name = itemView.findViewById(R.id.tv_user_name);
        tv_phone = itemView.findViewById(R.id.tv_phone);
        tv_address = itemView.findViewById(R.id.tv_address);
        tv_order_type = itemView.findViewById(R.id.tv_order_type);
        bt_accept = itemView.findViewById(R.id.bt_accept);
        bt_refuse = itemView.findViewById(R.id.bt_refuse);
    }
}

/*
 * Holds the choose image, package name and price views of one package row. Each is found by id
 * once when the holder is created, so every binding reuses it.
 */
package com.jalrevo.cloudsalebos.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrevo.cloudsalebos.R;

/**
 * 计次卡套餐一行 item_timecard
 */
public class TimeCardlViewHolder extends RecyclerView.ViewHolder {
    public ImageView bt_chooce;
    public TextView tv_package_name;
    public TextView tv_price;

    public TimeCardlViewHolder(View itemView) {
        super(itemView);
        bt_chooce = itemView.findViewById(R.id.bt_chooce);
        tv_package_name = itemView.findViewById(R.id.tv_package_name);
        tv_price = itemView.findViewById(R.id.tv_price);
    }
}

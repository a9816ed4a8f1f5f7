/*
 * Caches the views of one stored-goods pickup row: a choose image, four text fields, and a
 * quantity editor made of an EditText between reduce and add images. Each is found by id once in
 * the constructor.
 */
package com.jalrevo.cloudsalebos.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrevo.cloudsalebos.R;

/**
 * 会员取货的一行(寄存商品) item_vip_pickup
 */
public class VipPickupViewHolder extends RecyclerView.ViewHolder {
    public ImageView bt_chooce;
    public TextView tv_product_code;
    public TextView tv_product_name;
    public TextView tv_store_name;
    public TextView tv_stock_amount;
    public ImageView iv_reduce;
    /**
     * An EditText, so the amount can be typed in directly as well as set from code.
     */
    public EditText et_amount;
    public ImageView iv_add;

    public VipPickupViewHolder(View itemView) {
        super(itemView);
        bt_chooce = itemView.findViewById(R.id.bt_chooce);
        tv_product_code = itemView.findViewById(R.id.tv_product_code);
        tv_product_name = itemView.findViewById(R.id.tv_product_name);
        tv_store_name = itemView.findViewById(R.id.tv_store_name);
        tv_stock_amount = itemView.findViewById(R.id.tv_stock_amount);
        iv_reduce = itemView.findViewById(R.id.iv_reduce);
        et_amount = itemView.findViewById(R.id.et_amount);
        iv_add = itemView.findViewById(R.id.iv_add);
    }
}

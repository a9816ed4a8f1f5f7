/*
 * Caches the name, bar code and price text views of one text-only product cell. Each is found by
 * id once when the holder is built, so every binding reuses it.
 */
package com.jalrevo.cloudsalebos.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalrevo.cloudsalebos.R;

/**
 * 商品格子（文字）item_product_receive
 */
public class MainProductViewHolder extends RecyclerView.ViewHolder {
    public TextView tvProductName;
    public TextView tvBarCode;
    public TextView tvProductPrice;

    public MainProductViewHolder(View itemView) {
        super(itemView);
        tvProductName = itemView.findViewById(R.id.tv_product_name);
        tvBarCode = itemView.findViewById(R.id.tv_bar_code);
        tvProductPrice = itemView.findViewById(R.id.tv_product_price);
    }
}

/*
 * Caches the views of one recognised-product row: name, bar code and price texts, plus a delete
 * image. Each is found by id once in the constructor, so every binding reuses them.
 */
package com.jalrevo.cloudsalebos.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrevo.cloudsalebos.R;

/**
 * AI 识别商品（文字）item_aiproduct_receive
 */
public class MainAiProductViewHolder extends RecyclerView.ViewHolder {
    public TextView tvProductName;
    public TextView tvBarCode;
    public TextView tvProductPrice;
    public ImageView img_ai_del;

    public MainAiProductViewHolder(View itemView) {
        super(itemView);
        tvProductName = itemView.findViewById(R.id.tv_product_name);
        tvBarCode = itemView.findViewById(R.id.tv_bar_code);
        tvProductPrice = itemView.findViewById(R.id.tv_product_price);
        img_ai_del = itemView.findViewById(R.id.img_ai_del);
    }
}

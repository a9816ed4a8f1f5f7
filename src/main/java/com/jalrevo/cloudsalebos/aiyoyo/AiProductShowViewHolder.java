/*
 * Holds the views of one recognized-product cell: picture, name, barcode, price and a delete icon.
 * All are found by id once at creation, so binding only sets their content.
 */
package com.jalrevo.cloudsalebos.aiyoyo;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrevo.cloudsalebos.R;

/**
 * AI 识别商品（图片）item_aiproduct
 */
public class AiProductShowViewHolder extends RecyclerView.ViewHolder {
    public ImageView ivPic;
    public TextView tvProductName;
    public TextView tvBarCode;
    public TextView tvProductPrice;
    public ImageView img_ai_del;

    public AiProductShowViewHolder(View itemView) {
        super(itemView);
        ivPic = itemView.findViewById(R.id.iv_pic);
        tvProductName = itemView.findViewById(R.id.tv_product_name);
        tvBarCode = itemView.findViewById(R.id.tv_bar_code);
        tvProductPrice = itemView.findViewById(R.id.tv_product_price);
        img_ai_del = itemView.findViewById(R.id.img_ai_del);
    }
}

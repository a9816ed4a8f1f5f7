/*
 * Caches the image, name and price views of one picture product cell. Each is found by id once in
 * the constructor, so every reuse of the cell fills them without looking them up again.
 */
package com.jalrevo.cloudsalebos.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrevo.cloudsalebos.R;

/**
 * 商品格子（图片）item_product_receive_pic
 */
public class MainProductPicViewHolder extends RecyclerView.ViewHolder {
    public ImageView ivPic;
    public TextView tvProductName;
    public TextView tvProductPrice;

    public MainProductPicViewHolder(View itemView) {
        super(itemView);
        ivPic = itemView.findViewById(R.id.iv_pic);
        tvProductName = itemView.findViewById(R.id.tv_product_name);
        tvProductPrice = itemView.findViewById(R.id.tv_product_price);
    }
}

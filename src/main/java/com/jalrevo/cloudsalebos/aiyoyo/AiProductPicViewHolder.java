/*
 * Holds the photo image and the delete icon of one cell in the AI product-learning photo grid,
 * found by id once when the holder is created.
 */
package com.jalrevo.cloudsalebos.aiyoyo;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.jalrevo.cloudsalebos.R;

/**
 * AI 商品学习的照片 item_ai_product_pic
 */
public class AiProductPicViewHolder extends RecyclerView.ViewHolder {
    public ImageView ivPic;
    public ImageView img_ai_del;

    public AiProductPicViewHolder(View itemView) {
        super(itemView);
        ivPic = itemView.findViewById(R.id.iv_pic);
        img_ai_del = itemView.findViewById(R.id.img_ai_del);
    }
}

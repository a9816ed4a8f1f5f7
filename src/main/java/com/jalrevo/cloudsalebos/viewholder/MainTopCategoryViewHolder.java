/*
 * Keeps the single name text view of a category or pending-order tab, found once when the holder
 * is built.
 */
package com.jalrevo.cloudsalebos.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalrevo.cloudsalebos.R;

/**
 * 分类 / 挂单 标签 item_main_top_category
 */
public class MainTopCategoryViewHolder extends RecyclerView.ViewHolder {
    public TextView tv_name;

    public MainTopCategoryViewHolder(View itemView) {
        super(itemView);
        tv_name = itemView.findViewById(R.id.tv_name);
    }
}

/*
 * Caches every view of one line in the sale list, each found by id once in the constructor.
 * findViewById returns null for an id the inflated layout lacks. So when this holder is used with
 * a layout that omits some of these ids, those fields stay null, and binding code must check them
 * before use. Besides the text fields, the holder keeps layout containers, three status images and
 * two plus/minus images. The holder adds no behaviour of its own.
 */
package com.jalrevo.cloudsalebos.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrevo.cloudsalebos.R;

/**
 * 收银商品清单行 item_product_list / item_product_list_type
 */
public class MainProductListViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout llTop;
    public LinearLayout llName;
    public LinearLayout llOldPrice;
    public LinearLayout llShowPrice;
    public LinearLayout llImage;
    public LinearLayout llBottom;
    public TextView tvIndex;
    public TextView tvName;
    public TextView tvBarCode;
    public TextView tvColorSize;
    public TextView tv_taste;
    /**
     * Declared as TextView although its id and name suggest an edit field. EditText extends
     * TextView, so either widget type in the layout fits this field.
     */
    public TextView etNum;
    public TextView tvSellPrice;
    public TextView tvTotalPrice;
    public TextView tvSellPriceOld;
    public TextView tvTotalPriceOld;
    public TextView tvClerkName;
    public ImageView ivStatus;
    public ImageView ivStatus1;
    public ImageView ivStatus2;
    /**
     * These are plain images, so any click handling on them is attached by the binding code, not
     * here.
     */
    public ImageView ivReduce;
    public ImageView ivAdd;
    public TextView tvSend;
    public TextView tvDisOrChange;
    public TextView tvChangeCount;
    public TextView tvDeleteProduct;
    public TextView tv_memo;
    public TextView tv_tare;

    public MainProductListViewHolder(View itemView) {
        super(itemView);
        llTop = itemView.findViewById(R.id.ll_top);
        llName = itemView.findViewById(R.id.ll_name);
        llOldPrice = itemView.findViewById(R.id.ll_old_price);
        llShowPrice = itemView.findViewById(R.id.ll_show_price);
        llImage = itemView.findViewById(R.id.ll_image);
        llBottom = itemView.findViewById(R.id.ll_bottom);
        tvIndex = itemView.findViewById(R.id.tv_index);
        tvName = itemView.findViewById(R.id.tv_name);
        tvBarCode = itemView.findViewById(R.id.tv_bar_code);
        tvColorSize = itemView.findViewById(R.id.tv_color_size);
        tv_taste = itemView.findViewById(R.id.tv_taste);
        etNum = itemView.findViewById(R.id.et_num);
        tvSellPrice = itemView.findViewById(R.id.tv_sell_price);
        tvTotalPrice = itemView.findViewById(R.id.tv_total_price);
        tvSellPriceOld = itemView.findViewById(R.id.tv_sell_price_old);
        tvTotalPriceOld = itemView.findViewById(R.id.tv_total_price_old);
        tvClerkName = itemView.findViewById(R.id.tv_clerk_name);
        ivStatus = itemView.findViewById(R.id.iv_status);
        ivStatus1 = itemView.findViewById(R.id.iv_status1);
        ivStatus2 = itemView.findViewById(R.id.iv_status2);
        ivReduce = itemView.findViewById(R.id.iv_reduce);
        ivAdd = itemView.findViewById(R.id.iv_add);
        tvSend = itemView.findViewById(R.id.tv_send);
        tvDisOrChange = itemView.findViewById(R.id.tv_dis_or_change);
        tvChangeCount = itemView.findViewById(R.id.tv_change_count);
        tvDeleteProduct = itemView.findViewById(R.id.tv_delete_product);
        tv_memo = itemView.findViewById(R.id.tv_memo);
        tv_tare = itemView.findViewById(R.id.tv_tare);
    }
}

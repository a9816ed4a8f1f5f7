/*
 * Caches the views of one secondary-card row: an image used for choosing the row and seven text
 * fields with the card's details. Each is found by id once in the constructor, so later bindings
 * only set content.
 */
package com.jalrevo.cloudsalebos.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrevo.cloudsalebos.R;

/**
 * 会员的副卡一行 item_vice_card_bind
 */
public class ViceCardBindViewHolder extends RecyclerView.ViewHolder {
    /**
     * Despite its bt_ prefix this is an ImageView, so any chosen state shows through the image
     * rather than a button.
     */
    public ImageView bt_chooce;
    public TextView tv_vice_vipno;
    public TextView tv_vip_name;
    public TextView tv_phone;
    public TextView tv_member_addres;
    public TextView tv_idcard;
    public TextView tv_bind_time;
    public TextView tv_member_status;

    public ViceCardBindViewHolder(View itemView) {
        super(itemView);
        bt_chooce = itemView.findViewById(R.id.bt_chooce);
        tv_vice_vipno = itemView.findViewById(R.id.tv_vice_vipno);
        tv_vip_name = itemView.findViewById(R.id.tv_vip_name);
        tv_phone = itemView.findViewById(R.id.tv_phone);
        tv_member_addres = itemView.findViewById(R.id.tv_member_addres);
        tv_idcard = itemView.findViewById(R.id.tv_idcard);
        tv_bind_time = itemView.findViewById(R.id.tv_bind_time);
        tv_member_status = itemView.findViewById(R.id.tv_member_status);
    }
}

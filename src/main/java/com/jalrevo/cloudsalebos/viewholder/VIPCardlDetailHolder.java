/*
 * Caches the views of one member search result row, each found by id once when the holder is
 * created. It holds a LinearLayout container, ly_item_vip, and ten text fields for the member's
 * details. Binding code reaches every view through these public fields, and the holder keeps no
 * other state.
 */
package com.jalrevo.cloudsalebos.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrevo.cloudsalebos.R;

/**
 * 会员查询结果一行 item_vip_query_detail
 */
public class VIPCardlDetailHolder extends RecyclerView.ViewHolder {
    /**
     * The container has its own field, so code can act on the whole row area without reaching into
     * its children.
     */
    public LinearLayout ly_item_vip;
    public TextView tv_vice_vipno;
    public TextView tv_vip_name;
    public TextView tv_phone;
    public TextView tv_member_type;
    public TextView tv_member_score;
    public TextView tv_bank_balance;
    public TextView tv_loose_balance;
    public TextView tv_hairpin_store;
    public TextView tv_member_state;
    public TextView tv_member_address;

    public VIPCardlDetailHolder(View itemView) {
        super(itemView);
        ly_item_vip = itemView.findViewById(R.id.ly_item_vip);
        tv_vice_vipno = itemView.findViewById(R.id.tv_vice_vipno);
        tv_vip_name = itemView.findViewById(R.id.tv_vip_name);
        tv_phone = itemView.findViewById(R.id.tv_phone);
        tv_member_type = itemView.findViewById(R.id.tv_member_type);
        tv_member_score = itemView.findViewById(R.id.tv_member_score);
        tv_bank_balance = itemView.findViewById(R.id.tv_bank_balance);
        tv_loose_balance = itemView.findViewById(R.id.tv_loose_balance);
        tv_hairpin_store = itemView.findViewById(R.id.tv_hairpin_store);
        tv_member_state = itemView.findViewById(R.id.tv_member_state);
        tv_member_address = itemView.findViewById(R.id.tv_member_address);
    }
}

/*
 * Shows secondary-card records in a RecyclerView with multiple selection, one row per record with
 * member and card fields and a check button. Selection is stored on each record through
 * isSelected, so a button tap flips that flag and triggers a full rebind that redraws the check
 * icon and the row background. setData replaces the list contents, addData and insertData append
 * to it, and getData returns the same list so a caller can read which records are selected.
 */
package com.jalrevo.cloudsalebos.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.bean.ResourceViceCardListBean;
import com.jalrevo.cloudsalebos.utils.UIUtils;
import com.jalrevo.cloudsalebos.viewholder.ViceCardBindViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 副卡绑卡列表
 */

public class ViceCardBindAdapter extends RecyclerView.Adapter {
    private BaseActivity activity;
    /**
     * Held by reference; setData and insertData create it when null, but addData expects it to
     * exist already.
     */
    private List<ResourceViceCardListBean.DataViceCardBean.ListViceCardBean> list;
    public ViceCardBindAdapter(BaseActivity lifeAppointmentActivity, List<ResourceViceCardListBean.DataViceCardBean.ListViceCardBean> list) {
        this.activity = lifeAppointmentActivity;
        this.list = list;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViceCardBindViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_vice_card_bind, viewGroup, false));
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (list != null && list.size() >0){
            ResourceViceCardListBean.DataViceCardBean.ListViceCardBean bean = list.get(i);
            if (bean != null){
                ViceCardBindViewHolder holder = (ViceCardBindViewHolder) viewHolder;
                // Each field is turned into text with an empty-string prefix, so a null field
                // shows as "null".
                holder.tv_vice_vipno.setText(""+bean.getVipid());
                holder.tv_vip_name.setText(""+bean.getVipname());
                holder.tv_phone.setText(""+bean.getMobile());
                holder.tv_member_addres.setText(""+bean.getAddress());
                holder.tv_idcard.setText(""+bean.getIdcardno());
                holder.tv_bind_time.setText(""+bean.getUpdatetime());
                holder.tv_member_status.setText(""+bean.getCardstatus());
                // 选中颜色
                if (bean.isSelected()) {
                    holder.itemView.setSelected(true);
                } else {
                    holder.itemView.setSelected(false);
                    // Only unselected rows get a background colour: positions 0, 2, 4 get
                    // color_f3f4f8 and 1, 3, 5 get white. A selected row keeps whatever background
                    // its view already had and relies on the selected state.
                    if (i % 2 == 0) {
                        // 偶数个:
                        holder.itemView.setBackgroundColor(UIUtils.getColor(R.color.color_f3f4f8));
                    } else {
                        // 奇数个:
                        holder.itemView.setBackgroundColor(UIUtils.getColor(R.color.color_ffffff));
                    }
                }
                // Swaps the check icon to match the flag; the selected state it sets is the same
                // one already set above.
                if (bean.isSelected()) {
                    holder.bt_chooce.setBackgroundResource(R.mipmap.checked);
                    holder.itemView.setSelected(true);
                } else {
                    holder.bt_chooce.setBackgroundResource(R.mipmap.unchecked);
                    holder.itemView.setSelected(false);
                }
                holder.bt_chooce.setOnClickListener(v -> {
                    // The record itself is changed, so the new selection is visible through
                    // getData; notifyDataSetChanged rebinds every row, not just this one.
                    bean.setSelected(!bean.isSelected());
                    notifyDataSetChanged();
                });
            }
        }
    }
    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
    /**
     * 设置数据
     * @param response
     */
    public void setData(List<ResourceViceCardListBean.DataViceCardBean.ListViceCardBean> response) {
        if (list == null){
            list=new ArrayList<>();
        }
        list.clear();
        list.addAll(response);
        notifyDataSetChanged();
    }
    /**
     * 添加数据
     */
    public void addData(List<ResourceViceCardListBean.DataViceCardBean.ListViceCardBean> list) {
        // The list must not be null here, unlike in setData and insertData.
        this.list.addAll(list);
        notifyDataSetChanged();
    }
    public List<ResourceViceCardListBean.DataViceCardBean.ListViceCardBean> getData(){
        // Returns the live list, not a copy, so changes made through it affect the rows shown.
        return list;
    }
    /**
     * 插入数据集合
     * @param data
     */
    public void insertData(List<ResourceViceCardListBean.DataViceCardBean.ListViceCardBean> data) {
        // Same append as addData, but it first creates a list when none exists.
        if (list == null) {
            list = new ArrayList<>();
        }
        list.addAll(data);
        notifyDataSetChanged();
    }
}

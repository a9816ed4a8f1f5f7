/*
 * Lists a member's deposit records: time, bill number, deposit or withdrawal, quantity, store and
 * operator. setDataChange replaces the rows with a new query result, and clear empties them. Both
 * change the list given to the constructor in place.
 */
package com.jalrevo.cloudsalebos.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.bean.VipTakeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员寄存商品的存取记录：时间、单号、存货/取货、数量、门店、操作员
 */
public class VipTakeRecordAdapter extends RecyclerView.Adapter<VipTakeRecordAdapter.ViewHolder> {

    private BaseActivity activity;
    private List<VipTakeBean> list;

    public VipTakeRecordAdapter(BaseActivity activity, List<VipTakeBean> list) {
        this.activity = activity;
        this.list = list == null ? new ArrayList<>() : list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_vip_take_record, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        VipTakeBean bean = list.get(position);
        holder.tvTime.setText(bean.getCreatetime());
        holder.tvBillNo.setText(bean.getBillno());
        // Only the type "1" reads 存货; every other value, null included, reads 取货. Calling equals
        // on the literal means a null type causes no call on null.
        holder.tvType.setText("1".equals(bean.getType()) ? "存货" : "取货");
        // Appending "" turns the quantity into a string, so setText does not treat a number as a
        // resource id.
        holder.tvQty.setText(bean.getQty() + "");
        holder.tvStore.setText(bean.getStorename());
        holder.tvOper.setText(bean.getOpername());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * 换成新查到的记录
     */
    public void setDataChange(List<VipTakeBean> data) {
        // Clearing before addAll replaces the rows instead of appending to them. For the same
        // reason, data must not be the held list itself, or clearing would empty it first.
        list.clear();
        list.addAll(data);
        notifyDataSetChanged();
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTime;
        TextView tvBillNo;
        TextView tvType;
        TextView tvQty;
        TextView tvStore;
        TextView tvOper;

        ViewHolder(View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvBillNo = itemView.findViewById(R.id.tv_bill_no);
            tvType = itemView.findViewById(R.id.tv_type);
            tvQty = itemView.findViewById(R.id.tv_qty);
            tvStore = itemView.findViewById(R.id.tv_store);
            tvOper = itemView.findViewById(R.id.tv_oper);
        }
    }
}

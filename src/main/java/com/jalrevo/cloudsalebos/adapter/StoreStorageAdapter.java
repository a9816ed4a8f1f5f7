/*
 * Lists other stores' stock for a product in two-column rows, with the store name on the left and
 * the batch quantity on the right. setData swaps in the caller's list reference rather than
 * copying it. Later changes to that list show after the next notify.
 */
package com.jalrevo.cloudsalebos.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.bean.StoreStorageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品查询页：其他门店的库存
 */
public class StoreStorageAdapter extends RecyclerView.Adapter<StoreStorageAdapter.ViewHolder> {

    private BaseActivity activity;
    private List<StoreStorageBean> list;

    public StoreStorageAdapter(BaseActivity activity, List<StoreStorageBean> list) {
        this.activity = activity;
        this.list = list == null ? new ArrayList<>() : list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_two_text, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        StoreStorageBean bean = list.get(position);
        holder.tvLeft.setText(bean.getName());
        // String.valueOf hands setText text whatever the numeric type is. An int passed directly
        // would be read as a string resource id.
        holder.tvRight.setText(String.valueOf(bean.getBatchqty()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setData(List<StoreStorageBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvLeft;
        TextView tvRight;

        ViewHolder(View itemView) {
            super(itemView);
            tvLeft = itemView.findViewById(R.id.tv_left);
            tvRight = itemView.findViewById(R.id.tv_right);
        }
    }
}

/*
 * Shows a row of action names and passes only the tapped position to the listener, so the caller
 * decides the action by the order of the list it supplied. It uses its own item_popup_more row
 * layout, and a null list becomes an empty one.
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

import java.util.ArrayList;
import java.util.List;

/**
 * 会员页“更多”弹出的一排操作(修改密码、退卡、补卡、挂失、启用、作废)，点选回调位置
 */
public class PopupMoreAdapter extends RecyclerView.Adapter<PopupMoreAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private BaseActivity activity;
    private List<String> list;
    private OnItemClickListener listener;

    public PopupMoreAdapter(BaseActivity activity, List<String> list) {
        this.activity = activity;
        this.list = list == null ? new ArrayList<>() : list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_popup_more, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvName.setText(list.get(position));
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read at tap time; it is -1 (NO_POSITION) if the row has no
                // adapter position then, and is passed on as it is.
                listener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }
}

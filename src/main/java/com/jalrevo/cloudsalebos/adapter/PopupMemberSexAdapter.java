/*
 * Shows text options as a drop-down list and passes the tapped text and its position to the
 * listener, letting the caller map a choice back to its index. A null list becomes an empty one;
 * otherwise the given list is kept as it is.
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
 * 文字下拉列表（性别、生日类型、标签规格等），点选回调文字和位置
 */
public class PopupMemberSexAdapter extends RecyclerView.Adapter<PopupMemberSexAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(String name, int position);
    }

    private BaseActivity activity;
    private List<String> list;
    private OnItemClickListener listener;

    public PopupMemberSexAdapter(BaseActivity activity, List<String> list) {
        this.activity = activity;
        this.list = list == null ? new ArrayList<>() : list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_popup_down, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The same text can appear twice, so the position passed with it tells such entries apart.
        String item = list.get(position);
        holder.tvName.setText(item);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The position is the one from this bind, not read at tap time, so it stays right
                // only while rows are not moved or removed without a full redraw.
                listener.onItemClick(item, position);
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

/*
 * Shows a list of stores in a RecyclerView, one row per StoreBean, built from the item_popup_down
 * layout with the store name in tv_name. The caller's list is kept by reference, so the rows show
 * whatever that list holds. A click on a row passes that row's StoreBean to the listener
 * registered through setOnItemClickListener, and clicks made before a listener is set do nothing.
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
import com.jalrevo.cloudsalebos.entity.StoreBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 门店下拉列表，点选回调门店
 */
public class PopupStoreAdapter extends RecyclerView.Adapter<PopupStoreAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(StoreBean bean);
    }

    private BaseActivity activity;
    private List<StoreBean> list;
    private OnItemClickListener listener;

    public PopupStoreAdapter(BaseActivity activity, List<StoreBean> list) {
        this.activity = activity;
        // A null list becomes an empty one, so getItemCount and onBindViewHolder never see null.
        this.list = list == null ? new ArrayList<>() : list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_popup_down, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        StoreBean bean = list.get(position);
        holder.tvName.setText(bean.getName());
        // The lambda captures the bean bound here, so a recycled row gets a new click handler for
        // the store it now shows.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(bean);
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

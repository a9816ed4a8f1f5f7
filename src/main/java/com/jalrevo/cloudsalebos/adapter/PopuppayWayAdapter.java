/*
 * Lists payment methods, one PayWayBean per row, with its name in tv_name of the item_popup_down
 * layout. The caller's list is held by reference. Tapping a row passes that row's PayWayBean to
 * the listener set through setOnItemClickListener, and taps made before a listener is set are
 * ignored.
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
import com.jalrevo.cloudsalebos.entity.PayWayBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 付款方式下拉列表，点选回调所选付款方式
 */
public class PopuppayWayAdapter extends RecyclerView.Adapter<PopuppayWayAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(PayWayBean payWay);
    }

    private BaseActivity activity;
    private List<PayWayBean> list;
    private OnItemClickListener listener;

    public PopuppayWayAdapter(BaseActivity activity, List<PayWayBean> list) {
        this.activity = activity;
        // A null list becomes an empty list, so getItemCount returns 0 instead of throwing.
        this.list = list == null ? new ArrayList<>() : list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_popup_down, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PayWayBean item = list.get(position);
        holder.tvName.setText(item.getName());
        // The click handler is replaced on each bind and captures this position's item, so a
        // reused row reports the method it currently shows.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(item);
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

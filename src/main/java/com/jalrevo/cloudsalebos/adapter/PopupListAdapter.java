/*
 * Shows plain text options as a drop-down list and passes the tapped string to the listener.
 * Subclasses such as PopupCOMAddressAdapter reuse it as it is, with the list field protected so
 * they can reach it.
 */
package com.jalrevo.cloudsalebos.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrevo.cloudsalebos.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置页下拉列表(秤型号、端口、波特率等文字选项)，点选回调所选文字
 */
public class PopupListAdapter extends RecyclerView.Adapter<PopupListAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(String data);
    }

    private Context context;
    /**
     * Protected so subclasses can read or replace the rows; a null list given to the constructor
     * becomes an empty one.
     */
    protected List<String> list;
    private OnItemClickListener listener;

    public PopupListAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list == null ? new ArrayList<>() : list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_popup_down, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String item = list.get(position);
        holder.tvName.setText(item);
        // Set on every bind, so a recycled row reports its current text; the listener field is
        // read at tap time and a tap with none set does nothing.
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

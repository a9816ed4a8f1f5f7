/*
 * Lists print schemes with a checkbox on each row and keeps a multi-selection alongside the data.
 * Tapping a row adds or removes its PrinterSchemeBean in selectList and redraws that row, and the
 * row's checkbox is set from selectList when it is bound. setData swaps in new data and drops the
 * selection, and getSelectList hands out a copy of the selection.
 */
package com.jalrevo.cloudsalebos.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.entity.PrinterSchemeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 打印方案列表：每行显示方案名称、标签规格、打印机地址；点一行勾选/取消勾选，
 * getSelectList 给出勾选的方案（删除用）
 */
public class PrintAdapter extends RecyclerView.Adapter<PrintAdapter.ViewHolder> {

    private Context context;
    private List<PrinterSchemeBean> list;
    /**
     * Holds the chosen beans; contains and remove test membership, and both rely on
     * PrinterSchemeBean's equals.
     */
    private final List<PrinterSchemeBean> selectList = new ArrayList<>();

    public PrintAdapter(Context context, List<PrinterSchemeBean> list) {
        this.context = context;
        this.list = list == null ? new ArrayList<>() : list;
    }

    /**
     * 换成新的方案列表，勾选清空
     */
    public void setData(List<PrinterSchemeBean> list) {
        this.list = list == null ? new ArrayList<>() : list;
        // Cleared so that no bean from the old list stays selected once it is no longer shown.
        selectList.clear();
        notifyDataSetChanged();
    }

    public List<PrinterSchemeBean> getSelectList() {
        // A new list is returned, so the caller can change it without altering the adapter's
        // selection.
        return new ArrayList<>(selectList);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_print_scheme, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PrinterSchemeBean item = list.get(position);
        holder.tvSchemeName.setText(item.getSchemeName());
        holder.tvLableType.setText(item.getLableType());
        holder.tvUsbAddress.setText(item.getUsbAddress());
        holder.cbSelect.setChecked(selectList.contains(item));
        holder.itemView.setOnClickListener(v -> {
            if (selectList.contains(item)) {
                selectList.remove(item);
            } else {
                selectList.add(item);
            }
            // getAdapterPosition is read at click time, because the position bound earlier can be
            // out of date after the list changes.
            notifyItemChanged(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox cbSelect;
        TextView tvSchemeName;
        TextView tvLableType;
        TextView tvUsbAddress;

        ViewHolder(View itemView) {
            super(itemView);
            cbSelect = itemView.findViewById(R.id.cb_select);
            tvSchemeName = itemView.findViewById(R.id.tv_scheme_name);
            tvLableType = itemView.findViewById(R.id.tv_lable_type);
            tvUsbAddress = itemView.findViewById(R.id.tv_usb_address);
        }
    }
}

/*
 * Shows clerks as cells with code and name, and reports the tapped clerk through
 * OnClickClerkItemListener. The adapter keeps one list: the one given to the constructor, or a new
 * empty list when that is null. setData refills that list in place. The click listener is read
 * when a cell is tapped, so it may be set before or after data arrives.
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
import com.jalrevo.cloudsalebos.entity.SysUserBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择营业员：营业员格子（编号 + 名称），点选回调所选营业员
 */
public class SelectClerkAdapter extends RecyclerView.Adapter<SelectClerkAdapter.ViewHolder> {

    /**
     * Receives the bean bound to the tapped cell.
     */
    public interface OnClickClerkItemListener {
        void clickItem(SysUserBean sysUserBean);
    }

    private BaseActivity activity;
    private List<SysUserBean> list;
    private OnClickClerkItemListener listener;

    public SelectClerkAdapter(BaseActivity activity, List<SysUserBean> list) {
        this.activity = activity;
        this.list = list == null ? new ArrayList<>() : list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_select_clerk, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SysUserBean bean = list.get(position);
        holder.tvCode.setText(bean.getCode());
        holder.tvName.setText(bean.getName());
        // The lambda captures this row's bean, and each rebind replaces it, so a recycled cell
        // reports the bean it now shows. A tap made while no listener is set does nothing.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.clickItem(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * 换成 data 显示；data 可以是调用方留着的完整列表，这里复制一份，不会清空它
     */
    public void setData(List<SysUserBean> data) {
        // Copying first matters when data is the same object as list, such as the list passed to
        // the constructor. Otherwise clearing list would empty data before addAll, leaving zero
        // rows.
        List<SysUserBean> copy = new ArrayList<>(data);
        list.clear();
        list.addAll(copy);
        notifyDataSetChanged();
    }

    public void setOnClickClerkItemListener(OnClickClerkItemListener listener) {
        this.listener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvCode;
        TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            tvCode = itemView.findViewById(R.id.tv_code);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }
}

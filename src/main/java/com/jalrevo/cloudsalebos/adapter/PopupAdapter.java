/*
 * Shows member types as a drop-down list of names; tapping a row passes that MemberTypeBean to the
 * listener. A null list becomes an empty one; otherwise the given list is kept as it is.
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
import com.jalrevo.cloudsalebos.entity.MemberTypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员类型下拉列表，点选回调所选类型
 */
public class PopupAdapter extends RecyclerView.Adapter<PopupAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(MemberTypeBean memberType);
    }

    private BaseActivity activity;
    /**
     * Not copied, so the caller's later changes to this list show only after the caller notifies
     * the adapter.
     */
    private List<MemberTypeBean> list;
    private OnItemClickListener listener;

    public PopupAdapter(BaseActivity activity, List<MemberTypeBean> list) {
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
        MemberTypeBean item = list.get(position);
        holder.tvName.setText(item.getName());
        // Set on every bind, so a recycled row reports the member type it shows now; the listener
        // field is read at tap time and a tap with none set does nothing.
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

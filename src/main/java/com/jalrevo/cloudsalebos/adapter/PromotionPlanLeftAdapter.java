/*
 * Left-hand list of promotion plans, where each ProductBean row shows the promotion name and
 * description. Two flags live on the beans. The checkbox writes buySendLeftFlag. A row tap sets
 * selected on the tapped position only, redraws the list, and reports the bean and its position to
 * the listener so the caller can change the right-hand view.
 */
package com.jalrevo.cloudsalebos.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.entity.ProductBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 促销方案选择：左侧方案列表。勾选框即是否采用该方案（buySendLeftFlag），点行切换右侧显示的方案。
 */
public class PromotionPlanLeftAdapter extends RecyclerView.Adapter<PromotionPlanLeftAdapter.ViewHolder> {

    public interface OnClickItemListener {
        void clickItem(ProductBean item, int postion);
    }

    private BaseActivity activity;
    private List<ProductBean> list;
    private OnClickItemListener listener;

    public PromotionPlanLeftAdapter(BaseActivity activity, List<ProductBean> list) {
        this.activity = activity;
        this.list = list == null ? new ArrayList<>() : list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_promotion_plan_left, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ProductBean item = list.get(position);
        holder.tvName.setText(item.getPromotionName());
        holder.tvDes.setText(item.getPromotionDes());
        holder.itemView.setSelected(item.getSelected());
        // The old listener is removed before setChecked; otherwise a recycled row would write this
        // item's stored state into the bean it showed before.
        holder.cbSelect.setOnCheckedChangeListener(null);
        holder.cbSelect.setChecked(item.getBuySendLeftFlag());
        holder.cbSelect.setOnCheckedChangeListener((buttonView, isChecked) -> item.setBuySendLeftFlag(isChecked));
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the row is tapped; NO_POSITION means the row is being
            // removed or is not yet laid out, and the tap is then ignored.
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            // Selection is by index, so only one row stays selected; for example, tapping position
            // 2 of 4 clears positions 0, 1 and 3.
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setSelected(i == pos);
            }
            notifyDataSetChanged();
            if (listener != null) {
                // The bean is looked up again from the list at pos, after the flags have been
                // updated.
                listener.clickItem(list.get(pos), pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnOnClickItemListener(OnClickItemListener listener) {
        this.listener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox cbSelect;
        TextView tvName;
        TextView tvDes;

        ViewHolder(View itemView) {
            super(itemView);
            cbSelect = itemView.findViewById(R.id.cb_select);
            tvName = itemView.findViewById(R.id.tv_name);
            tvDes = itemView.findViewById(R.id.tv_des);
        }
    }
}

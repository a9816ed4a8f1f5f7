/*
 * Shows product categories as selectable chips and reports a newly chosen category to a listener.
 * Selection lives in each bean's selected flag, which drives the colours on bind, while
 * currentPosition remembers the last clicked index to suppress repeat clicks. A click on a new
 * position marks only that bean selected, clears the others, rebinds everything and then calls the
 * listener.
 */
package com.jalrevo.cloudsalebos.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.entity.ProductTypeBean;
import com.jalrevo.cloudsalebos.utils.UIUtils;
import com.jalrevo.cloudsalebos.viewholder.MainTopCategoryViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Package: com.jalrevo.cloudsalebos.adapter
 */
public class MainBottomCategoryAdapter extends RecyclerView.Adapter {
    private BaseActivity activity;
    private List<ProductTypeBean> list;
    /**
     * Starts at 0, so a first click on position 0 does nothing until resetClickItemPosition sets
     * this to -1.
     */
    private int currentPosition = 0;
    private OnClickItemListener mOnClickItemListener;

    public MainBottomCategoryAdapter(BaseActivity activity, List<ProductTypeBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new MainTopCategoryViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_main_top_category, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if (list != null && list.size() > 0) {
            MainTopCategoryViewHolder holder = (MainTopCategoryViewHolder) viewHolder;
            ProductTypeBean categoryResponse = list.get(i);
            holder.tv_name.setText(categoryResponse.getName());
            // Both branches set background and text colour, so a recycled holder drops the
            // previous chip's state.
            if (categoryResponse.getSelected()) {
                holder.itemView.setBackground(UIUtils.getDrawable(R.drawable.shape_027b81_4r_bg));
                holder.tv_name.setTextColor(UIUtils.getColor(R.color.color_ffffff));
            } else {
                holder.itemView.setBackground(UIUtils.getDrawable(R.drawable.shape_8cc1c2_4r_bg));
                holder.tv_name.setTextColor(UIUtils.getColor(R.color.color_333333));
            }
            holder.itemView.setOnClickListener(v -> {
                // Repeat clicks on the same index are dropped; after resetClickItemPosition (value
                // -1), a click on any index fires again, including the one already selected.
                if (currentPosition != i) {
                    currentPosition = i;
                    setItemSelectedStatus(i);
                    if (mOnClickItemListener != null) {
                        mOnClickItemListener.clickItem(categoryResponse);
                    }
                }
            });
        }
    }

    /**
     * Marks only position as selected and every other bean as unselected, then redraws all rows,
     * since two rows change colour at once.
     */
    private void setItemSelectedStatus(int position) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                ProductTypeBean bean = list.get(i);
                if (i == position) {
                    bean.setSelected(true);
                } else {
                    bean.setSelected(false);
                }
            }
        }
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Replaces the contents in place and keeps the same list object; currentPosition is left
     * unchanged, so callers reset it when the selection should start over.
     */
    public void setData(List<ProductTypeBean> response) {
        if (list == null) {
            list = new ArrayList<>();
        }
        list.clear();
        list.addAll(response);
        notifyDataSetChanged();
    }

    public void clearData() {
        if (list != null) {
            list.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * -1 matches no position, so the next click on any chip is treated as new.
     */
    public void resetClickItemPosition() {
        currentPosition = -1;
    }

    /**
     * 点击相应的事件
     **/
    public void setOnClickItemListener(OnClickItemListener listener) {
        mOnClickItemListener = listener;
    }

    public interface OnClickItemListener {
        void clickItem(ProductTypeBean categoryResponse);
    }
}

/*
 * Shows the top categories as buttons, drawing the selected one with its own background and white
 * text and the others with another background and dark text. Selection is kept twice: in each
 * bean's selected flag, which decides the drawing, and in currentPosition, which makes a tap on
 * the already selected item do nothing; setItemSelectedStatus and setData keep the two in step. A
 * tap on another item makes it the only selected bean, redraws all rows and passes that bean to
 * the listener.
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
 * 收银页上方大类列表。选中状态存在 bean 里（getSelected），首项"全部大类"默认选中。
 */
public class MainTopCategoryAdapter extends RecyclerView.Adapter {
    private BaseActivity activity;
    /**
     * May be null, in which case no rows show until setData creates a list; the given list is
     * kept, not copied, so setData's clear also empties the caller's list.
     */
    private List<ProductTypeBean> list;
    /**
     * 当前选中的位置，再点同一项不回调
     */
    private int currentPosition = 0;
    private OnClickItemListener mOnClickItemListener;

    public MainTopCategoryAdapter(BaseActivity activity, List<ProductTypeBean> list) {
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
            ProductTypeBean bean = list.get(i);
            holder.tv_name.setText(bean.getName());
            if (bean.getSelected()) {
                holder.itemView.setBackground(UIUtils.getDrawable(R.drawable.shape_027b81_4r_bg));
                holder.tv_name.setTextColor(UIUtils.getColor(R.color.color_ffffff));
            } else {
                holder.itemView.setBackground(UIUtils.getDrawable(R.drawable.shape_8cc1c2_4r_bg));
                holder.tv_name.setTextColor(UIUtils.getColor(R.color.color_333333));
            }
            holder.itemView.setOnClickListener(v -> {
                // The position is read at tap time rather than taken from bind, so it is right
                // even after rows shift.
                int position = holder.getAdapterPosition();
                // A tap while the row has no position, or on the item already selected, changes
                // nothing and does not call the listener.
                if (position != RecyclerView.NO_POSITION && currentPosition != position) {
                    currentPosition = position;
                    setItemSelectedStatus(position);
                    if (mOnClickItemListener != null) {
                        mOnClickItemListener.clickItem(list.get(position));
                    }
                }
            });
        }
    }

    private void setItemSelectedStatus(int position) {
        for (int i = 0; i < list.size(); i++) {
            // Exactly the tapped index ends up selected; position 2 of four items gives false,
            // false, true, false.
            list.get(i).setSelected(i == position);
        }
        // A full redraw is used because two rows, the old and the new selection, change at once.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * 换成新的大类列表；选中项以 bean 的 selected 为准
     */
    public void setData(List<ProductTypeBean> response) {
        if (list == null) {
            list = new ArrayList<>();
        }
        list.clear();
        list.addAll(response);
        // currentPosition becomes the first bean already marked selected, or 0 when none is; bean
        // flags are left as given, so with none marked, no item is drawn selected and a tap on the
        // first item is still ignored.
        currentPosition = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getSelected()) {
                currentPosition = i;
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 重新回到首项"全部大类"选中
     */
    public void resetClickItemPosition() {
        // Reset even when the list is empty, so the first tap after items load must be on an item
        // other than the first to be reported.
        currentPosition = 0;
        if (list != null && list.size() > 0) {
            // Unlike a tap, a reset redraws but does not call the listener.
            setItemSelectedStatus(0);
        }
    }

    public void setOnClickItemListener(OnClickItemListener listener) {
        mOnClickItemListener = listener;
    }

    public interface OnClickItemListener {
        void clickItem(ProductTypeBean productTypeBean);
    }
}

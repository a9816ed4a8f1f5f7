/*
 * Shows a drag-sortable list of either product types or payment methods, chosen by type: 0 casts
 * items to ProductTypeShowBean and shows a checkbox, any other value casts to PayWayShowBean and
 * hides it. onItemMove, called while dragging, reorders the backing list in step with the screen,
 * so getList returns the items in their shown order, and checkbox changes are written straight
 * into the beans.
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
import com.jalrevo.cloudsalebos.entity.PayWayShowBean;
import com.jalrevo.cloudsalebos.entity.ProductTypeShowBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 可拖动排序的列表(设置页的分类显示、支付方式显示)
 * type 0：商品分类(ProductTypeShowBean)，每行带“显示”勾选；type 1：支付方式(PayWayShowBean)
 * 拖动交换后 getList 按屏幕上的顺序返回
 */
public class ItemTouchAdapter<T> extends RecyclerView.Adapter<ItemTouchAdapter.ViewHolder> {

    private Context context;
    private List<T> list;
    /**
     * Items that do not match type fail with a ClassCastException when bound.
     */
    private int type;

    public ItemTouchAdapter(Context context, List<T> list, int type) {
        this.context = context;
        // A null list becomes an empty one; otherwise the given list itself is kept and reordered
        // in place, so the caller's list sees every move.
        this.list = list == null ? new ArrayList<>() : list;
        this.type = type;
    }

    public List<T> getList() {
        return list;
    }

    public void setData(List<T> data) {
        list = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    /**
     * 拖动时把 from 行移到 to 行
     */
    public void onItemMove(int from, int to) {
        // Adjacent swaps move the item one step at a time: moving index 1 to 3 in [A,B,C,D] gives
        // [A,C,B,D] then [A,C,D,B], so B ends at 3 and C and D each move up one.
        if (from < to) {
            for (int i = from; i < to; i++) {
                Collections.swap(list, i, i + 1);
            }
        } else {
            for (int i = from; i > to; i--) {
                Collections.swap(list, i, i - 1);
            }
        }
        // One move notice matches the single moved item, whatever the number of swaps above.
        notifyItemMoved(from, to);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_touch_show, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        T item = list.get(position);
        if (type == 0) {
            ProductTypeShowBean bean = (ProductTypeShowBean) item;
            holder.tvName.setText(bean.getName());
            holder.cbShow.setVisibility(View.VISIBLE);
            // The old listener is removed first, so setting this row's state cannot fire the
            // listener of the bean the recycled view showed before and change that bean.
            holder.cbShow.setOnCheckedChangeListener(null);
            // Only "1" shows as checked; any other value, including null, shows unchecked, and the
            // new listener writes back "1" or "0".
            holder.cbShow.setChecked("1".equals(bean.getShow()));
            holder.cbShow.setOnCheckedChangeListener((buttonView, isChecked) -> bean.setShow(isChecked ? "1" : "0"));
        } else {
            holder.tvName.setText(((PayWayShowBean) item).getName());
            // GONE removes the checkbox's space for payment-method rows.
            holder.cbShow.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        CheckBox cbShow;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            cbShow = itemView.findViewById(R.id.cb_show);
        }
    }
}

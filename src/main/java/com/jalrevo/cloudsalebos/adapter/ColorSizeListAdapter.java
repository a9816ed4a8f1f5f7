/*
 * Shows one row per color: the left text is the color name taken from the first bean of the row's
 * inner list, and the right text lists every size in that list with its stock count on a single
 * line. setData replaces the rows with a copy of the given list and redraws every row.
 */
package com.jalrevo.cloudsalebos.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.entity.ColorSizeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品查询页：每行一个颜色，列出它各尺码的库存
 */
public class ColorSizeListAdapter extends RecyclerView.Adapter<ColorSizeListAdapter.ViewHolder> {

    private BaseActivity activity;
    /**
     * Each inner list is one row, and only the color name of its first bean is shown as the row
     * label.
     */
    private List<List<ColorSizeBean>> list;

    public ColorSizeListAdapter(BaseActivity activity, List<List<ColorSizeBean>> list) {
        this.activity = activity;
        // A null list becomes an empty one, so getItemCount and onBindViewHolder need no null
        // checks.
        this.list = list == null ? new ArrayList<>() : list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_two_text, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        List<ColorSizeBean> sizes = list.get(position);
        StringBuilder sb = new StringBuilder();
        for (ColorSizeBean bean : sizes) {
            // Each size adds its name, a full-width colon, its count and two spaces; sizes S with
            // 3 and M with 5 give "S：3  M：5  ".
            sb.append(bean.getSizename()).append("：").append(bean.getRepertoryCount()).append("  ");
        }
        // An empty inner list gets a blank label instead of failing on get(0).
        holder.tvLeft.setText(sizes.isEmpty() ? "" : sizes.get(0).getColorname());
        // trim drops the two spaces after the last entry, so the example above shows "S：3  M：5".
        holder.tvRight.setText(sb.toString().trim());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setData(List<List<ColorSizeBean>> list) {
        // The rows are copied, so a caller that later adds to or removes from its own list does
        // not change what this adapter shows.
        this.list = new ArrayList<>(list);
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvLeft;
        TextView tvRight;

        ViewHolder(View itemView) {
            super(itemView);
            tvLeft = itemView.findViewById(R.id.tv_left);
            tvRight = itemView.findViewById(R.id.tv_right);
        }
    }
}

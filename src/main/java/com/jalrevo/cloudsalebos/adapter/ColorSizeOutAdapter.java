/*
 * Lists one row per color: each row shows the color name from its first bean and a nested
 * five-column grid of that color's sizes, each cell with its stock count. Tapping a size cell
 * hands that exact bean to the listener held by the outer adapter, which the non-static
 * SizeAdapter reads directly. The listener field is read only when a cell is tapped, so it may be
 * set before or after the rows are bound.
 */
package com.jalrevo.cloudsalebos.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.entity.ColorSizeBean;

import java.util.List;

/**
 * 选择颜色尺码：每行一种颜色，行内是该颜色的各尺码（含库存），点尺码回调该颜色尺码
 */
public class ColorSizeOutAdapter extends RecyclerView.Adapter<ColorSizeOutAdapter.ViewHolder> {

    /**
     * Receives the single color-size bean whose cell was tapped, carrying both the color and the
     * size.
     */
    public interface OnClickClerkItemListener {
        void clickItem(ColorSizeBean bean);
    }

    /**
     * Size cells per grid line; a color with seven sizes fills one line of five and a second line
     * of two.
     */
    private static final int SIZE_SPAN = 5;

    private BaseActivity activity;
    private List<List<ColorSizeBean>> outList;
    private OnClickClerkItemListener listener;

    public ColorSizeOutAdapter(BaseActivity activity, List<List<ColorSizeBean>> outList) {
        this.activity = activity;
        // Kept as given and may be null; getItemCount then reports zero rows, so onBindViewHolder
        // is never reached.
        this.outList = outList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_color_size_out, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        List<ColorSizeBean> sizes = outList.get(position);
        // An empty size list gets a blank color name instead of failing on get(0).
        holder.tvColor.setText(sizes.isEmpty() ? "" : sizes.get(0).getColorname());
        // A new layout manager and a new SizeAdapter are set on every bind, so a recycled row
        // never keeps the sizes of the color it showed before.
        holder.rvSize.setLayoutManager(new GridLayoutManager(activity, SIZE_SPAN));
        holder.rvSize.setAdapter(new SizeAdapter(sizes));
    }

    @Override
    public int getItemCount() {
        return outList == null ? 0 : outList.size();
    }

    public void setOnClickClerkItemListener(OnClickClerkItemListener listener) {
        this.listener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvColor;
        RecyclerView rvSize;

        ViewHolder(View itemView) {
            super(itemView);
            tvColor = itemView.findViewById(R.id.tv_color);
            rvSize = itemView.findViewById(R.id.rv_size);
        }
    }

    /**
     * 一种颜色下的尺码
     */
    private class SizeAdapter extends RecyclerView.Adapter<SizeAdapter.SizeHolder> {
        private final List<ColorSizeBean> sizes;

        SizeAdapter(List<ColorSizeBean> sizes) {
            this.sizes = sizes;
        }

        @NonNull
        @Override
        public SizeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new SizeHolder(LayoutInflater.from(activity).inflate(R.layout.item_color_size_in, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull SizeHolder holder, int position) {
            // bean is captured by the click lambda below, so a tap reports the bean bound to this
            // cell at that time.
            ColorSizeBean bean = sizes.get(position);
            holder.tvSize.setText(bean.getSizename());
            // Shows the stock as the label followed by the count, e.g. 12 shows as "库存:12".
            holder.tvCount.setText("库存:" + bean.getRepertoryCount());
            holder.itemView.setOnClickListener(v -> {
                // A tap with no listener set does nothing.
                if (listener != null) {
                    listener.clickItem(bean);
                }
            });
        }

        @Override
        public int getItemCount() {
            return sizes.size();
        }

        class SizeHolder extends RecyclerView.ViewHolder {
            TextView tvSize;
            TextView tvCount;

            SizeHolder(View itemView) {
                super(itemView);
                tvSize = itemView.findViewById(R.id.tv_size);
                tvCount = itemView.findViewById(R.id.tv_count);
            }
        }
    }
}

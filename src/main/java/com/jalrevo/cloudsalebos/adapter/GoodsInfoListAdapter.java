/*
 * Shows products one per row with barcode, name, unit and a retail price formatted by
 * UIUtils.getPriceShow. setData replaces the whole content and redraws it, and a tap or long press
 * passes that row's product to the listener set through setOnItemListener.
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
import com.jalrevo.cloudsalebos.entity.ProductBean;
import com.jalrevo.cloudsalebos.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品资料列表：条码、名称、单位、零售价；点一行修改，长按以它为模板新增
 */
public class GoodsInfoListAdapter extends RecyclerView.Adapter<GoodsInfoListAdapter.ViewHolder> {

    /**
     * onClick is sent on a tap and onLongClick on a long press, each with the row's product.
     */
    public interface OnItemListener {
        void onClick(ProductBean bean);

        void onLongClick(ProductBean bean);
    }

    private final Context context;
    /**
     * The adapter's own list; setData copies entries into it, so changes the caller makes to its
     * list later do not appear until setData is called again.
     */
    private final List<ProductBean> list = new ArrayList<>();
    private OnItemListener listener;

    public GoodsInfoListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ProductBean> data) {
        // Clearing before adding makes setData a full replacement rather than an append.
        list.clear();
        list.addAll(data);
        notifyDataSetChanged();
    }

    public void setOnItemListener(OnItemListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_goods_info_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ProductBean bean = list.get(position);
        holder.tvBarcode.setText(bean.getBarcode());
        holder.tvName.setText(bean.getName());
        holder.tvUnit.setText(bean.getUnit());
        holder.tvPrice.setText(UIUtils.getPriceShow(bean.getSellprice()));
        // Listeners are set again on every bind, so a recycled row reports the product it shows
        // now.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(bean);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onLongClick(bean);
            }
            // Returning true marks the long press as handled, so a plain click is not also
            // delivered for the same press.
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvBarcode;
        TextView tvName;
        TextView tvUnit;
        TextView tvPrice;

        ViewHolder(View itemView) {
            super(itemView);
            tvBarcode = itemView.findViewById(R.id.tv_barcode);
            tvName = itemView.findViewById(R.id.tv_name);
            tvUnit = itemView.findViewById(R.id.tv_unit);
            tvPrice = itemView.findViewById(R.id.tv_price);
        }
    }
}

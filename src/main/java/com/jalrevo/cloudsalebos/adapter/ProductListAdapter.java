/*
 * Shows searched products with name, barcode and sell price, highlights the selected row, and
 * shows a button for products whose snflag is "1". Tapping a row marks only that bean as selected,
 * redraws the list, and then calls the optional OnClickItemListener. The button goes to the
 * ProductListReturnListener given to the constructor. setData replaces the list and addData
 * appends to it.
 */
package com.jalrevo.cloudsalebos.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.entity.ProductBean;
import com.jalrevo.cloudsalebos.listener.ProductListReturnListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品查询页的商品列表：点一行选中它，有型号(snflag 为 1)的商品可查看型号
 */
public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.ViewHolder> {

    private BaseActivity activity;
    private List<ProductBean> list;
    /**
     * Called without a null check when a snflag button is tapped, so it must be set whenever such
     * rows can appear.
     */
    private ProductListReturnListener returnListener;
    private OnClickItemListener mOnClickItemListener;

    public ProductListAdapter(BaseActivity activity, List<ProductBean> list, ProductListReturnListener returnListener) {
        this.activity = activity;
        this.list = list == null ? new ArrayList<>() : list;
        this.returnListener = returnListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_product_search, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ProductBean bean = list.get(position);
        holder.tvName.setText(bean.getName());
        holder.tvCode.setText(bean.getBarcode());
        holder.tvPrice.setText(String.valueOf(bean.getSellprice()));
        // Selected rows get a light blue background and others get white; the colour comes only
        // from the bean's selected flag, so a rebind keeps it.
        holder.itemView.setBackgroundColor(bean.getSelected() ? Color.parseColor("#BBDEFB") : Color.WHITE);
        // "1".equals is used so that a null snflag simply hides the button.
        holder.btSnflag.setVisibility("1".equals(bean.getSnflag()) ? View.VISIBLE : View.GONE);
        holder.btSnflag.setOnClickListener(v -> returnListener.clickItemProduct(bean));
        holder.itemView.setOnClickListener(v -> {
            // Beans are compared by reference, so the tapped bean is selected and every other bean
            // is cleared.
            for (ProductBean b : list) {
                b.setSelected(b == bean);
            }
            // The whole list is redrawn because the previously selected row may be anywhere in it.
            notifyDataSetChanged();
            if (mOnClickItemListener != null) {
                mOnClickItemListener.clickItem(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Returns the adapter's own list, not a copy.
     */
    public List<ProductBean> getData() {
        return list;
    }

    public void setData(List<ProductBean> list) {
        this.list = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    /**
     * more must not be null, because addAll would throw.
     */
    public void addData(List<ProductBean> more) {
        list.addAll(more);
        notifyDataSetChanged();
    }

    public void setOnClickItemListener(OnClickItemListener listener) {
        this.mOnClickItemListener = listener;
    }

    public interface OnClickItemListener {
        void clickItem(ProductBean productBean);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvCode;
        TextView tvPrice;
        Button btSnflag;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvCode = itemView.findViewById(R.id.tv_code);
            tvPrice = itemView.findViewById(R.id.tv_price);
            btSnflag = itemView.findViewById(R.id.bt_snflag);
        }
    }
}

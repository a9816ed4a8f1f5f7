/*
 * Shows the line items of a selected sales bill: product name, colour, size, quantity, unit price
 * and amount. Whether the colour and size columns appear is decided per row from
 * ToolsUtils.isColorSizeVersion(). setData refills the list the adapter holds in place.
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
import com.jalrevo.cloudsalebos.bean.SaleDetailBean;
import com.jalrevo.cloudsalebos.utils.ToolsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 销售查询：所选单据的商品明细(名称、颜色、尺码、数量、单价、金额)；颜色尺码列只在服装版显示
 */
public class TradeOrderDetailAdapter extends RecyclerView.Adapter<TradeOrderDetailAdapter.ViewHolder> {

    private BaseActivity activity;
    private List<SaleDetailBean> list;

    public TradeOrderDetailAdapter(BaseActivity activity, List<SaleDetailBean> list) {
        this.activity = activity;
        this.list = list == null ? new ArrayList<>() : list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_trade_order_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SaleDetailBean bean = list.get(position);
        holder.tvName.setText(bean.getProductname());
        // The setting is checked on every bind, so each row follows its current value. GONE takes
        // the two columns out of the layout rather than leaving blank space.
        int colorSize = ToolsUtils.isColorSizeVersion() ? View.VISIBLE : View.GONE;
        holder.tvColor.setVisibility(colorSize);
        holder.tvSize.setVisibility(colorSize);
        // A null colour or size name becomes an empty string, so the cell is blank.
        holder.tvColor.setText(bean.getColorname() == null ? "" : bean.getColorname());
        holder.tvSize.setText(bean.getSizename() == null ? "" : bean.getSizename());
        // Concatenating with "" gives setText a String, so a number is shown as text rather than
        // reaching the int overload that expects a resource id.
        holder.tvQty.setText("" + bean.getQty());
        holder.tvPrice.setText("" + bean.getRrprice());
        holder.tvAmount.setText("" + bean.getRramt());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setData(List<SaleDetailBean> data) {
        // This clears the list object held since construction, which is the caller's own list when
        // a non-null one was passed there. Null data leaves zero rows.
        list.clear();
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvColor;
        TextView tvSize;
        TextView tvQty;
        TextView tvPrice;
        TextView tvAmount;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvColor = itemView.findViewById(R.id.tv_color);
            tvSize = itemView.findViewById(R.id.tv_size);
            tvQty = itemView.findViewById(R.id.tv_qty);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvAmount = itemView.findViewById(R.id.tv_amount);
        }
    }
}

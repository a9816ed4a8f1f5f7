/*
 * Lists sale bills with number, time and amount, and draws the selected bill through the row's
 * selected state. A tap marks only the tapped position as selected, redraws all rows and reports
 * that position, which the caller uses as an index into the bean list from getData. setData copies
 * new bills into the adapter's own list.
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
import com.jalrevo.cloudsalebos.entity.SaleFlowBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 整单退货：当天销售单列表。点一单把它设为选中并回调其位置。
 */
public class ReturnBillAdapter extends RecyclerView.Adapter<ReturnBillAdapter.ViewHolder> {

    public interface OnClickItemListener {
        void clickItem(int position);
    }

    private BaseActivity activity;
    private List<SaleFlowBean> list;
    private OnClickItemListener listener;

    public ReturnBillAdapter(BaseActivity activity, List<SaleFlowBean> list) {
        this.activity = activity;
        // The given list is kept, and setData clears and refills this same list.
        this.list = list == null ? new ArrayList<>() : list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_return_bill, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SaleFlowBean bean = list.get(position);
        holder.tvSaleNum.setText(bean.getSaleId());
        holder.tvTime.setText(bean.getCreateTimeStr());
        // For example, an amt of 12.5 shows as "￥12.5".
        holder.tvMoney.setText("￥" + bean.getAmt());
        holder.itemView.setSelected(bean.getSelected());
        holder.itemView.setOnClickListener(v -> {
            // The position is taken at tap time; a row being removed reports NO_POSITION and the
            // tap is dropped.
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            // One pass clears every other bill and sets this one; for example, tapping index 1 of
            // 3 rows leaves only index 1 selected.
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setSelected(i == pos);
            }
            notifyDataSetChanged();
            if (listener != null) {
                // Only the index is passed, so it matches getData as long as the list is not
                // changed in between.
                listener.clickItem(pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setData(List<SaleFlowBean> data) {
        list.clear();
        list.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * 返回适配器自己的列表（改选中状态后由调用方刷新）
     */
    public List<SaleFlowBean> getData() {
        return list;
    }

    public void setListener(OnClickItemListener listener) {
        this.listener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvSaleNum;
        TextView tvTime;
        TextView tvMoney;

        ViewHolder(View itemView) {
            super(itemView);
            tvSaleNum = itemView.findViewById(R.id.tv_sale_num);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvMoney = itemView.findViewById(R.id.tv_money);
        }
    }
}

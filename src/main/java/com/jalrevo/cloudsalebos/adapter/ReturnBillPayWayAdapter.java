/*
 * Read-only list of a sale's payment lines, each showing the payment name and the amount with a
 * yuan sign. setData copies new lines into the list the adapter was built with and redraws, and
 * getList returns that same list.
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
import com.jalrevo.cloudsalebos.bean.SalePayWayBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 整单退货：所选销售单的付款方式和金额
 */
public class ReturnBillPayWayAdapter extends RecyclerView.Adapter<ReturnBillPayWayAdapter.ViewHolder> {

    private BaseActivity activity;
    private List<SalePayWayBean> list;

    public ReturnBillPayWayAdapter(BaseActivity activity, List<SalePayWayBean> list) {
        this.activity = activity;
        // A null list becomes an empty one, which setData can still fill.
        this.list = list == null ? new ArrayList<>() : list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_return_bill_pay_way, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SalePayWayBean bean = list.get(position);
        holder.tvPayName.setText(bean.getPayname());
        // For example, a payamt of 50 appears as "￥50".
        holder.tvPayAmt.setText("￥" + bean.getPayamt());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setData(List<SalePayWayBean> data) {
        // Clearing first means the rows shown are exactly the new lines; data must not be null.
        list.clear();
        list.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * The live list is returned, so changes made to it show only after the adapter is notified.
     */
    public List<SalePayWayBean> getList() {
        return list;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvPayName;
        TextView tvPayAmt;

        ViewHolder(View itemView) {
            super(itemView);
            tvPayName = itemView.findViewById(R.id.tv_pay_name);
            tvPayAmt = itemView.findViewById(R.id.tv_pay_amt);
        }
    }
}

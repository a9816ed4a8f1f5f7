/*
 * Lists the items of a sale for return, each with name, quantity, price, returnable count, a
 * checkbox and an editable return quantity. Input goes straight into the SaleDetailBean: the
 * checkbox sets checked and the text field sets returnCount, so getChecked and getList read what
 * was entered with no separate save step. Each bind detaches the previous listeners before writing
 * the bean's values into the views, so a recycled row never writes one item's values into another.
 */
package com.jalrevo.cloudsalebos.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.bean.SaleDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 整单退货：所选销售单的商品明细。每行可勾选并填退货数量，数量不填（0）表示整行数量都退。
 */
public class ReturnBillProductDetailAdapter extends RecyclerView.Adapter<ReturnBillProductDetailAdapter.ViewHolder> {

    private BaseActivity activity;
    private List<SaleDetailBean> list;

    public ReturnBillProductDetailAdapter(BaseActivity activity, List<SaleDetailBean> list) {
        this.activity = activity;
        this.list = list == null ? new ArrayList<>() : list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_return_bill_product_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SaleDetailBean bean = list.get(position);
        holder.tvName.setText(bean.getProductname());
        holder.tvQty.setText("" + bean.getQty());
        holder.tvPrice.setText("" + bean.getRrprice());
        holder.tvCanReturn.setText("" + bean.getCanReturnCount());

        // Removing the listener first stops setChecked from writing this row's value into the bean
        // the recycled row showed before.
        holder.cbCheck.setOnCheckedChangeListener(null);
        holder.cbCheck.setChecked(bean.getChecked());
        holder.cbCheck.setOnCheckedChangeListener((buttonView, isChecked) -> bean.setChecked(isChecked));

        // 复用的行先摘掉上一行的监听再填数
        if (holder.watcher != null) {
            holder.etReturnCount.removeTextChangedListener(holder.watcher);
        }
        // A zero count shows as an empty field instead of a number.
        holder.etReturnCount.setText(bean.getReturnCount() == 0 ? "" : "" + bean.getReturnCount());
        // A new watcher is made on each bind and kept in the holder so the next bind can remove
        // it; it captures this bind's bean.
        holder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Blank or non-numeric text gives 0; for example, "" and "-" give 0 and "2.5"
                // gives 2.5. The value is stored as typed.
                double count;
                try {
                    count = Double.parseDouble(s.toString().trim());
                } catch (NumberFormatException e) {
                    count = 0;
                }
                bean.setReturnCount(count);
            }
        };
        holder.etReturnCount.addTextChangedListener(holder.watcher);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setData(List<SaleDetailBean> data) {
        list.clear();
        list.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * 适配器自己的列表
     */
    public List<SaleDetailBean> getList() {
        return list;
    }

    /**
     * 列表的副本（同一批 bean），可以改完再 setData 回来
     */
    public List<SaleDetailBean> getListV2() {
        // Shallow copy: the list is new but holds the same beans, so edits to a bean show in the
        // adapter.
        return new ArrayList<>(list);
    }

    /**
     * 勾选了的行
     */
    public List<SaleDetailBean> getChecked() {
        // Collects, in list order, the rows whose checked flag is set; the result is a new list,
        // and it is empty when no row is checked.
        List<SaleDetailBean> checked = new ArrayList<>();
        for (SaleDetailBean bean : list) {
            if (bean.getChecked()) {
                checked.add(bean);
            }
        }
        return checked;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox cbCheck;
        TextView tvName;
        TextView tvQty;
        TextView tvPrice;
        TextView tvCanReturn;
        EditText etReturnCount;
        /**
         * The watcher attached to etReturnCount, or null before the first bind.
         */
        TextWatcher watcher;

        ViewHolder(View itemView) {
            super(itemView);
            cbCheck = itemView.findViewById(R.id.cb_check);
            tvName = itemView.findViewById(R.id.tv_name);
            tvQty = itemView.findViewById(R.id.tv_qty);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvCanReturn = itemView.findViewById(R.id.tv_can_return);
            etReturnCount = itemView.findViewById(R.id.et_return_count);
        }
    }
}

package com.jalrevo.cloudsalebos.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.entity.ProductBean;
import com.jalrevo.cloudsalebos.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 促销方案选择：右侧赠品列表，勾选即选为赠品（buySendRightFlag）。
 * type 1 列出方案商品本身；type 2 列出方案的赠品，最多勾选方案的 privilege 件。
 */
public class BuySendRightAdapter extends RecyclerView.Adapter<BuySendRightAdapter.ViewHolder> {

    private BaseActivity activity;
    /**
     * 所属促销方案
     */
    private ProductBean planBean;
    private List<ProductBean> list;
    private int type;

    public BuySendRightAdapter(BaseActivity activity, ProductBean planBean, List<ProductBean> list, int type) {
        this.activity = activity;
        this.planBean = planBean;
        this.list = list == null ? new ArrayList<>() : list;
        this.type = type;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_buy_send_right, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ProductBean item = list.get(position);
        holder.tvName.setText(item.getName());
        holder.tvBarCode.setText(item.getBarcode());
        holder.cbSelect.setOnCheckedChangeListener(null);
        holder.cbSelect.setChecked(item.getBuySendRightFlag());
        holder.cbSelect.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked && type == 2 && getCheckedCount() >= planBean.getPrivilege()) {
                ToastUtils.showMessage("最多选择" + planBean.getPrivilege() + "件赠品");
                buttonView.setChecked(false);
                return;
            }
            item.setBuySendRightFlag(isChecked);
        });
    }

    private int getCheckedCount() {
        int count = 0;
        for (ProductBean bean : list) {
            if (bean.getBuySendRightFlag()) {
                count++;
            }
        }
        return count;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setData(List<ProductBean> data) {
        list.clear();
        list.addAll(data);
        notifyDataSetChanged();
    }

    public List<ProductBean> getList() {
        return list;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox cbSelect;
        TextView tvName;
        TextView tvBarCode;

        ViewHolder(View itemView) {
            super(itemView);
            cbSelect = itemView.findViewById(R.id.cb_select);
            tvName = itemView.findViewById(R.id.tv_name);
            tvBarCode = itemView.findViewById(R.id.tv_bar_code);
        }
    }
}

/*
 * Shows one line per scale task, listing the names of products that failed to download to the
 * scale, or a success text when there are none. A tap on a row with failures hands its first
 * failed ProductBean to the listener with isLook set to true, and rows without failures ignore
 * taps. setData copies results into the adapter's list and creates that list first if the adapter
 * was built with null.
 */
package com.jalrevo.cloudsalebos.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.bean.ScaleTypeListBean;
import com.jalrevo.cloudsalebos.entity.ProductBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 条码秤下发任务列表(ScaleDownTaskDialog)：每项一行，列出它下发失败的商品；点一行查看它的第一个失败商品
 */
public class ScaleTaskListDiglogAdapter extends RecyclerView.Adapter<ScaleTaskListDiglogAdapter.ViewHolder> {
    private Context context;
    private List<ScaleTypeListBean> list;
    private OnClickItemListener mOnClickItemListener;

    public ScaleTaskListDiglogAdapter(Context context, List<ScaleTypeListBean> list) {
        this.context = context;
        // Null is allowed here: getItemCount treats it as empty and setData creates a list.
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_dialog_text_line, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
        List<ProductBean> errorList = list.get(i).getErrorList();
        StringBuilder names = new StringBuilder();
        if (errorList != null) {
            for (ProductBean product : errorList) {
                // Names are joined with "、"; for example, products A and B give "A、B".
                names.append(names.length() > 0 ? "、" : "").append(product.getName());
            }
        }
        holder.text.setText(names.length() > 0 ? "下发失败：" + names : "下发成功");
        holder.itemView.setOnClickListener(v -> {
            // A null or empty error list means there is nothing to show, so the tap does nothing.
            if (mOnClickItemListener != null && errorList != null && errorList.size() > 0) {
                mOnClickItemListener.clickItem(errorList.get(0), true);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * 设置数据
     */
    public void setData(List<ScaleTypeListBean> response) {
        if (list == null) {
            list = new ArrayList<>();
        }
        list.clear();
        list.addAll(response);
        notifyDataSetChanged();
    }

    public void setOnClickItemListener(OnClickItemListener listener) {
        mOnClickItemListener = listener;
    }

    public interface OnClickItemListener {
        void clickItem(ProductBean productBean, boolean isLook);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView text;

        ViewHolder(View itemView) {
            super(itemView);
            // The row's text view is found by the platform id android.R.id.text1, not by an app
            // id.
            text = itemView.findViewById(android.R.id.text1);
        }
    }
}

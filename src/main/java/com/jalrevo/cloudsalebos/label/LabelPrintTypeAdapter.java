/*
 * Shows label types as image-and-name items with single selection. The selection lives in each
 * PrintTypeBean's select flag: a tap clears every flag, sets the tapped one, redraws all items and
 * then calls the listener with that bean.
 */
package com.jalrevo.cloudsalebos.label;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.label.bean.PrintTypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签类型宫格：每项是样式图和类型名称，点一项只选中它并回调
 */
public class LabelPrintTypeAdapter extends RecyclerView.Adapter<LabelPrintTypeAdapter.ViewHolder> {

    private BaseActivity activity;
    /**
     * May be null until setData is called; getItemCount treats null as empty.
     */
    private List<PrintTypeBean> list;
    private OnClickItemListener onClickItemListener;

    public LabelPrintTypeAdapter(BaseActivity activity, List<PrintTypeBean> list, OnClickItemListener onClickItemListener) {
        this.activity = activity;
        this.list = list;
        this.onClickItemListener = onClickItemListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_label_print_type, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        PrintTypeBean bean = list.get(i);
        holder.iv_type.setImageResource(bean.getImg());
        holder.tv_type_name.setText(bean.getPrintNmae());
        // The view's selected state follows the bean flag, so rebinding shows the current choice.
        holder.itemView.setSelected(bean.isSelect());
        holder.itemView.setOnClickListener(v -> {
            for (PrintTypeBean b : list) {
                b.setSelect(false);
            }
            bean.setSelect(true);
            // A full refresh is needed because the previously selected item, elsewhere in the
            // list, must redraw too.
            notifyDataSetChanged();
            // The listener is called after the flags change, so it already sees the new selection.
            onClickItemListener.clickItem(bean);
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setData(List<PrintTypeBean> data) {
        // Copies only the list container; the beans and their select flags stay shared with the
        // caller.
        list = new ArrayList<>(data);
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_type;
        TextView tv_type_name;

        ViewHolder(View itemView) {
            super(itemView);
            iv_type = itemView.findViewById(R.id.iv_type);
            tv_type_name = itemView.findViewById(R.id.tv_type_name);
        }
    }

    public interface OnClickItemListener {
        void clickItem(PrintTypeBean printTypeBean);
    }
}

/*
 * Shows a list of PrintOrderBean rows in a RecyclerView with single selection: tapping a row
 * clears the select flag on every bean, sets it on the tapped one, reports it through
 * OnClickItemListener and redraws the list. The list passed to the constructor is used directly,
 * and setData clears and refills that same list, so the caller's list changes too. The flag given
 * to setData decides which bean values fill two columns and whether the hsName, hscode and store
 * columns show; it is 0 until setData is called.
 */
package com.jalrevo.cloudsalebos.label;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.label.bean.PrintOrderBean;
import com.jalrevo.cloudsalebos.viewholder.LabelQueryListViewHolder;

import java.util.ArrayList;
import java.util.List;

public class LabelOrderQueryAdapter extends RecyclerView.Adapter {
    /**
     * Backing list shared with the caller; it may be null until setData creates one.
     */
    private List<PrintOrderBean> dbList;
    private BaseActivity activity;
    private OnClickItemListener onClickItemListener;
    /**
     * Display mode from setData; only the values 1 and 3 get special handling in onBindViewHolder.
     */
    private int flag;

    public LabelOrderQueryAdapter(BaseActivity activity, List<PrintOrderBean> dbList,
                                  OnClickItemListener onClickItemListener) {
        this.activity = activity;
        this.dbList = dbList;
        this.onClickItemListener = onClickItemListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new LabelQueryListViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_label_orderquery, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int i) {
        // Binding is skipped for an empty list or a null bean, which leaves a recycled holder
        // showing the text of its previous row.
        if (dbList != null && dbList.size() > 0) {
            final PrintOrderBean dataBean = dbList.get(i);
            if (dataBean != null) {
                LabelQueryListViewHolder labelSearchListViewHolder = (LabelQueryListViewHolder) viewHolder;
                // Position is shown 1-based, so index 0 displays "1".
                labelSearchListViewHolder.tv_position.setText(i + 1 + "");
                labelSearchListViewHolder.tv_orderNo.setText(dataBean.getBillno());
                labelSearchListViewHolder.tv_hsName.setText(dataBean.getSupname());
                labelSearchListViewHolder.tv_hscode.setText(dataBean.getSupid());
                labelSearchListViewHolder.tv_store.setText(dataBean.getStoreName());
                labelSearchListViewHolder.tv_create_man.setText(dataBean.getCreatename());
                labelSearchListViewHolder.tv_createtime.setText(dataBean.getCreatetime());
                // Appending "" turns each value into a String, so a null value shows as the text
                // "null".
                if (flag == 3) {
                    labelSearchListViewHolder.tv_auditMan.setText(dataBean.getInstorename() + "");
                    labelSearchListViewHolder.tv_checkTime.setText(dataBean.getOutstorename() + "");
                } else {
                    labelSearchListViewHolder.tv_auditMan.setText(dataBean.getSignname() + "");
                    labelSearchListViewHolder.tv_checkTime.setText(dataBean.getSigntime() + "");
                }

                // Only flag 1 shows the three extra columns with their dividers and hides tvNull;
                // any other value, including the initial 0, does the reverse, and both branches
                // set every view because holders are recycled.
                if (flag == 1) {
                    labelSearchListViewHolder.tv_hsName.setVisibility(View.VISIBLE);
                    labelSearchListViewHolder.line_hsName.setVisibility(View.VISIBLE);
                    labelSearchListViewHolder.tv_hscode.setVisibility(View.VISIBLE);
                    labelSearchListViewHolder.line_hscode.setVisibility(View.VISIBLE);
                    labelSearchListViewHolder.tv_store.setVisibility(View.VISIBLE);
                    labelSearchListViewHolder.line_store.setVisibility(View.VISIBLE);
                    labelSearchListViewHolder.tvNull.setVisibility(View.GONE);
                } else {
                    labelSearchListViewHolder.tv_hsName.setVisibility(View.GONE);
                    labelSearchListViewHolder.line_hsName.setVisibility(View.GONE);
                    labelSearchListViewHolder.tv_hscode.setVisibility(View.GONE);
                    labelSearchListViewHolder.line_hscode.setVisibility(View.GONE);
                    labelSearchListViewHolder.tv_store.setVisibility(View.GONE);
                    labelSearchListViewHolder.line_store.setVisibility(View.GONE);
                    labelSearchListViewHolder.tvNull.setVisibility(View.VISIBLE);
                }

                // Selected state is applied on every bind, since a recycled holder keeps the
                // selected state of the row it last showed.
                if (dataBean.isSelect()) {
                    viewHolder.itemView.setSelected(true);
                } else {
                    viewHolder.itemView.setSelected(false);
                }
                // Clears every item, marks this one, reports it, then redraws all rows so only one
                // appears selected. The current listener must be non-null or this throws.
                viewHolder.itemView.setOnClickListener(view -> {
                    for (PrintOrderBean d : dbList) {
                        d.setSelect(false);
                    }
                    dataBean.setSelect(true);
                    onClickItemListener.clickItem(dataBean);
                    notifyDataSetChanged();
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return dbList == null ? 0 : dbList.size();
    }

    /**
     * Stores the flag and replaces the contents in place, then redraws every row.
     */
    public void setData(List<PrintOrderBean> list, int flag) {
        this.flag = flag;
        // A new list is created only when none exists; otherwise the caller's list is cleared and
        // refilled.
        if (dbList == null){
            dbList = new ArrayList<>();
        }
        dbList.clear();
        // A null argument leaves the adapter empty.
        if(list != null){
            dbList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends without changing flag or selection; dbList has to exist already, from a non-null
     * constructor list or an earlier setData.
     */
    public void addData(List<PrintOrderBean> list){
        dbList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy, so changes made through it show only after the adapter is
     * notified.
     */
    public List<PrintOrderBean> getData() {
        return dbList;
    }

    /**
     * Called after the tapped bean is marked selected and before the list is redrawn.
     */
    public interface OnClickItemListener {
        void clickItem(PrintOrderBean dataBean);
    }

    /**
     * The click lambda reads this field when it fires, so the new listener also applies to rows
     * bound earlier.
     */
    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }
}

/*
 * Lists time-card packages with their name, price and a check icon, and allows a single choice. A
 * tap clears the flag on every package, selects the one tapped, rebinds all rows so the icons
 * update, and then tells the listener. getData returns the same list, so a caller can find the
 * chosen package by its flag.
 */
package com.jalrevo.cloudsalebos.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.bean.TimeCardPackageListBean;
import com.jalrevo.cloudsalebos.viewholder.TimeCardlViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TimeCardListAdapter extends RecyclerView.Adapter {

    private Context activity;
    private List<TimeCardPackageListBean.ListBean > list;
    private TimeCardListAdapter.OnClickItemListener mOnClickItemListener;

    public TimeCardListAdapter(Context activity, List<TimeCardPackageListBean.ListBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new TimeCardlViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_timecard, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder mHolder, final int position) {
        if (list != null && list.size() > 0) {
            // A null entry returns early, so a recycled holder keeps whatever it showed last.
            final TimeCardPackageListBean.ListBean mValuesBean = list.get(position);
            if (mValuesBean == null) {
                return;
            }

            TimeCardlViewHolder holder = (TimeCardlViewHolder) mHolder;
            holder.tv_package_name.setText(mValuesBean.getTypename());
            holder.tv_price.setText("" + mValuesBean.getSalemoney());

            // Both the icon and the row's selected state come from the bean, so they stay
            // consistent after a rebind.
            if (mValuesBean.isSelected()) {
                holder.bt_chooce.setBackgroundResource(R.mipmap.checked);
                holder.itemView.setSelected(true);
            } else {
                holder.bt_chooce.setBackgroundResource(R.mipmap.unchecked);
                holder.itemView.setSelected(false);
            }

            // Tapping the already chosen package clears and sets it again and still notifies the
            // listener.
            holder.itemView.setOnClickListener(v -> {
                for (TimeCardPackageListBean.ListBean mValuesBean1 : list) {
                    mValuesBean1.setSelected(false);
                }
                mValuesBean.setSelected(true);
                notifyDataSetChanged();
                if (mOnClickItemListener != null) {
                    mOnClickItemListener.clickItem(mValuesBean);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return null == list ? 0 : list.size();
    }

    /**
     * Clears and refills the list in place and creates one first if it is null.
     */
    public void setData(List<TimeCardPackageListBean.ListBean> response) {
        if (list == null) {
            list = new ArrayList<>();
        }
        list.clear();
        list.addAll(response);
        notifyDataSetChanged();
    }

    /**
     * Requires a non-null list, because unlike setData it creates none before appending.
     */
    public void addData(List<TimeCardPackageListBean.ListBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }


    /**
     * Returns the live list, selection flags included, not a copy.
     */
    public List<TimeCardPackageListBean.ListBean> getData() {
        return list;
    }

    public void setOnClickItemListener(TimeCardListAdapter.OnClickItemListener listener) {
        mOnClickItemListener = listener;
    }


    public interface OnClickItemListener {
        void clickItem(TimeCardPackageListBean.ListBean mValuesBean);
    }
}

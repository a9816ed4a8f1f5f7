/*
 * Shows sale records as numbered rows with the time, cashier, sale number and amount. A tap
 * selects one record and passes it to the listener. Selection is kept as a flag on each
 * SaleFlowBean and shown through the row view's selected state, and every row is rebound after a
 * change.
 */
package com.jalrevo.cloudsalebos.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.entity.SaleFlowBean;
import com.jalrevo.cloudsalebos.viewholder.TradeListViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TradeListAdapter extends RecyclerView.Adapter {

    private BaseActivity activity;
    private List<SaleFlowBean> list;
    private TradeListAdapter.OnClickItemListener mOnClickItemListener;

    public TradeListAdapter(BaseActivity activity, List<SaleFlowBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new TradeListViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_trade_query, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder mHolder, final int position) {
        if (list != null && list.size() > 0) {
            final SaleFlowBean bean = list.get(position);
            if (bean == null) {
                return;
            }

            TradeListViewHolder holder = (TradeListViewHolder) mHolder;
            // Rows are numbered from 1, so position 0 shows "1".
            holder.tv_num_order.setText(""+(position+1));
            holder.tv_sale_time.setText(bean.getCreateTimeStr());
            holder.tv_checker.setText(bean.getCashMan());
            holder.tv_saleno.setText(bean.getSaleId());
            holder.tv_total_sale_amount.setText("" + bean.getAmt());

            // The view's selected state lets the row's background react to the bean's flag.
            if (bean.getSelected()) {
                holder.itemView.setSelected(true);
            } else {
                holder.itemView.setSelected(false);
            }

            // Selection changes only when a listener is set. Without one, a tap leaves every flag
            // as it was.
            holder.itemView.setOnClickListener(view -> {
                if(mOnClickItemListener != null){
                    // Clearing every bean first keeps at most one record selected.
                    for (SaleFlowBean bean1 : list) {
                        bean1.setSelected(false);
                    }
                    bean.setSelected(true);
                    notifyDataSetChanged();
                    mOnClickItemListener.clickItem(bean);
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
    public void setData(List<SaleFlowBean> response) {
        if (list == null) {
            list = new ArrayList<>();
        }
        list.clear();
        list.addAll(response);
        notifyDataSetChanged();
    }

    /**
     * Requires a non-null list, because it creates none before appending.
     */
    public void addData(List<SaleFlowBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }


    /**
     * Returns the live list, so a caller sees the current selection flags.
     */
    public List<SaleFlowBean> getData() {
        return list;
    }

    public void setOnClickItemListener(TradeListAdapter.OnClickItemListener listener) {
        mOnClickItemListener = listener;
    }

    public interface OnClickItemListener {
        void clickItem(SaleFlowBean bean);
    }
}

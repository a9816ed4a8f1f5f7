/*
 * Lists version update-log entries, each with its version name, its notes and an update button.
 * The button is shown only when the entry reports an update, and a tap hands that entry to the
 * listener's click. The rows can be changed in three ways: notifyProductListChange replaces them
 * all, insertRepertoryList appends with a range notification so only new rows are bound, and
 * clearData empties the list.
 */
package com.jalrevo.cloudsalebos.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.bean.UpdateLogBean;
import com.jalrevo.cloudsalebos.utils.StringUtils;
import com.jalrevo.cloudsalebos.utils.ToolsUtils;
import com.jalrevo.cloudsalebos.viewholder.UpdateLogListViewHolder;

import java.util.ArrayList;
import java.util.List;

public class UpdateLogListAdapter extends RecyclerView.Adapter {

    private BaseActivity activity;
    private List<UpdateLogBean.DataBean> list;
    private UpdateLogListAdapter.OnClickItemListener mOnClickItemListener;
    private int type;
    private boolean canSeeInPrice;

    public UpdateLogListAdapter(BaseActivity activity, List<UpdateLogBean.DataBean> list, int type) {
        this.activity = activity;
        this.list = list;
        this.type = type;
        this.canSeeInPrice = ToolsUtils.canSeeInPrice();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Create a new view.
        return new UpdateLogListViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_updatelog_list, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder mHolder, final int position) {
        if (list != null && list.size() > 0) {
            UpdateLogListViewHolder holder = (UpdateLogListViewHolder) mHolder;
            final UpdateLogBean.DataBean bean = list.get(position);
            // A null entry returns early, so a recycled holder keeps its previous text and button
            // state.
            if (bean == null) {
                return;
            }

            //根据是否更新来 显示 btn
            if (bean.getUpdate()){
                // GONE removes the button from the layout rather than leaving an empty gap. A
                // hidden button cannot be tapped, even though its listener is still set below.
                holder.btUpdate.setVisibility(View.VISIBLE);
            }else{
                holder.btUpdate.setVisibility(View.GONE);
            }

            // An entry with cname "1.2" is shown as "版本号：Ver_1.2".
            holder.tv_updateVer.setText("版本号：Ver_" + bean.getCname());
            holder.tv_czmk.setText("更新日志：");
            // Concatenating with "" shows a null updateinfo as the word null.
            holder.tv_czcontent.setText("" + bean.getUpdateinfo());

            // The listener is set again on every bind and refers to this bind's entry.
            holder.btUpdate.setOnClickListener(v -> {
                if (mOnClickItemListener != null){
                    mOnClickItemListener.click(bean);
                }
            });
        }

    }

    private boolean isStrNull(String str) {
        return StringUtils.isNotBlank(str) && !str.equals("无");
    }

    @Override
    public int getItemCount() {
        return null == list ? 0 : list.size();
    }

    /**
     * Replaces the contents in place, creating the list if it is null, and rebinds every row.
     */
    public void notifyProductListChange(List<UpdateLogBean.DataBean> data) {
        if (list == null) {
            list = new ArrayList<>();
        }
        list.clear();
        list.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Appends after the existing rows. oldLgetItemCount is the index of the first new row, e.g. 5
     * old rows and 3 new ones report 3 rows inserted at index 5.
     */
    public void insertRepertoryList(List<UpdateLogBean.DataBean> data) {
        if (list == null) {
            list = new ArrayList<>();
        }
        int oldLgetItemCount = list.size();
        list.addAll(data);
        notifyItemRangeInserted(oldLgetItemCount, data.size());
    }

    /**
     * Does nothing when the list is null. Otherwise it empties the list, and getItemCount becomes
     * 0.
     */
    public void clearData() {
        if (list != null) {
            list.clear();
            notifyDataSetChanged();
        }
    }

    public void setOnClickItemListener(UpdateLogListAdapter.OnClickItemListener listener) {
        mOnClickItemListener = listener;
    }

    public interface OnClickItemListener {
        void click(UpdateLogBean.DataBean data);
    }
}

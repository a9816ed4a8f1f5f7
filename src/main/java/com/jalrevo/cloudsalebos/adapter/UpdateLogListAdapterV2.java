/*
 * Shows update-log entries in a RecyclerView, one row per entry, with a version label, the version
 * name, the update text and an update button whose taps go to a registered listener. The list
 * given to the constructor is kept by reference and changed in place by notifyProductListChange,
 * insertRepertoryList and clearData, each of which then notifies the RecyclerView so rows are
 * rebound. The button reads the listener only when tapped, so a listener set after binding still
 * takes effect.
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

public class UpdateLogListAdapterV2 extends RecyclerView.Adapter {
    /**
     * Backing rows, shared with whoever passed the list in; may be null until
     * notifyProductListChange or insertRepertoryList creates one.
     */
    private List<UpdateLogBean.DataBean> list;
    private BaseActivity activity;
    private int type;
    /**
     * Null is allowed: the update button then does nothing when tapped.
     */
    private OnClickItemListener mOnClickItemListener;
    private boolean canSeeInPrice;

    public UpdateLogListAdapterV2(BaseActivity activity, List<UpdateLogBean.DataBean> list, int type) {
        this.activity = activity;
        this.list = list;
        this.type = type;
        // Read once here and stored, so a later change in what ToolsUtils.canSeeInPrice returns is
        // not seen by this adapter.
        canSeeInPrice = ToolsUtils.canSeeInPrice();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        // Every row uses the same layout; the view-type argument is not used.
        return new UpdateLogListViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_updatelog_list, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (list != null && list.size() > 0) {
            UpdateLogListViewHolder holder = (UpdateLogListViewHolder) viewHolder;
            UpdateLogBean.DataBean bean = list.get(position);
            if (bean != null) {
                // getIsOne must not be null here because equals is called on it. Every branch sets
                // the label's visibility because holders are recycled, and a label hidden for an
                // earlier row would otherwise stay hidden.
                if (bean.getIsOne().equals("1")) {
                    holder.versionTypeText.setVisibility(View.VISIBLE);
                    holder.versionTypeText.setText("正式版本日志");
                } else if (bean.getIsOne().equals("2")) {
                    holder.versionTypeText.setVisibility(View.VISIBLE);
                    holder.versionTypeText.setText("体验版本日志");
                } else {
                    holder.versionTypeText.setVisibility(View.GONE);
                }


                // Both branches set visibility for the same recycling reason.
                if (bean.getUpdate()) {
                    holder.btUpdate.setVisibility(View.VISIBLE);
                } else {
                    holder.btUpdate.setVisibility(View.GONE);
                }

                holder.tv_updateVer.setText("版本号：Ver_" + bean.getCname());
                holder.tv_czmk.setText("更新日志：");
                // The empty-string prefix turns a null update text into the text "null" instead of
                // passing null.
                holder.tv_czcontent.setText("" + bean.getUpdateinfo());

                // The listener is replaced on every bind, so a recycled holder always reports the
                // entry it currently shows.
                holder.btUpdate.setOnClickListener(v -> {
                    if (mOnClickItemListener != null) {
                        mOnClickItemListener.clickv2(bean);
                    }
                });
            }
        }
    }

    /**
     * 判断是否非空且不为“无”
     *
     * @param name
     * @return
     */
    private boolean isStrNull(String name) {
        // True only for a non-blank name that is not the literal 无.
        if (StringUtils.isNotBlank(name) && (!name.equals("无"))) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Clears and refills the existing list in place, so a caller holding that list sees the new
     * contents; data must not be null.
     */
    public void notifyProductListChange(List<UpdateLogBean.DataBean> data) {
        if (list == null) {
            list = new ArrayList<UpdateLogBean.DataBean>();
        }
        list.clear();
        list.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * 插入数据集合
     *
     * @param data
     */
    public void insertRepertoryList(List<UpdateLogBean.DataBean> data) {
        // Creates a list on first use so appending works even when the adapter was built with
        // null.
        if (list == null) {
            list = new ArrayList<>();
        }
        // New rows start at the old size, e.g. 10 existing plus 5 added report 5 rows inserted at 10.
        int positionStart = list.size();
        list.addAll(data);
        notifyItemRangeInserted(positionStart, data.size());
    }

    /**
     * 清空数据
     */
    public void clearData() {
        // With no list there is nothing to clear, and no notification is sent.
        if (list != null) {
            list.clear();
            notifyDataSetChanged();
        }
    }

    public void setOnClickItemListener(OnClickItemListener listener) {
        mOnClickItemListener = listener;
    }

    /**
     * 点击更新按钮
     */
    public interface OnClickItemListener {
        void clickv2(UpdateLogBean.DataBean bean);
    }
}

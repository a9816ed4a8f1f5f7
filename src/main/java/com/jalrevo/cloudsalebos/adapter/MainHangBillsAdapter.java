/*
 * Lists held bills as selectable chips and tells a listener when the user switches from one bill
 * to another. Each bean's selected flag holds the selection state. On a click the adapter finds
 * the currently selected bean and ignores the click if it is the same bill. Otherwise it selects
 * the clicked bill and passes both the previous and the new bean to the listener. Bills can be
 * replaced, cleared or appended, and getList exposes the live list.
 */
package com.jalrevo.cloudsalebos.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.entity.HangBillsBean;
import com.jalrevo.cloudsalebos.utils.StringUtils;
import com.jalrevo.cloudsalebos.utils.UIUtils;
import com.jalrevo.cloudsalebos.viewholder.MainTopCategoryViewHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Package: com.jalrevo.cloudsalebos.adapter
 */
public class MainHangBillsAdapter extends RecyclerView.Adapter {
    private BaseActivity activity;
    private List<HangBillsBean> list;
    private int currentPosition = -1;
    private OnClickItemListener mOnClickItemListener;

    public MainHangBillsAdapter(BaseActivity activity, List<HangBillsBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new MainTopCategoryViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_main_top_category, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if (list != null && list.size() > 0) {
            MainTopCategoryViewHolder holder = (MainTopCategoryViewHolder) viewHolder;
            HangBillsBean billsBean = list.get(i);
            String memberName = billsBean.getMemberName();
            // With no member name, the chip shows the last four characters of the bill id, e.g.
            // "B12345678" gives "5678"; the id must be non-null and at least four characters long,
            // or this throws.
            if (StringUtils.isBlank(memberName)) {
                String billId = billsBean.getBillId();
                holder.tv_name.setText(billId.substring(billId.length() - 4));
            } else {
                holder.tv_name.setText(memberName);
            }
            // Both branches set colours, so recycled holders do not keep another bill's selection
            // look.
            if (billsBean.getSelected()) {
                holder.itemView.setBackground(UIUtils.getDrawable(R.drawable.shape_027b81_4r_bg));
                holder.tv_name.setTextColor(UIUtils.getColor(R.color.color_ffffff));
            } else {
                holder.itemView.setBackground(UIUtils.getDrawable(R.drawable.shape_8cc1c2_4r_bg));
                holder.tv_name.setTextColor(UIUtils.getColor(R.color.color_333333));
            }
            holder.itemView.setOnClickListener(v -> {
                // Takes the first selected bean; it stays null when nothing is selected yet, and
                // the listener then receives null as the previous bill.
                HangBillsBean preBillsBean =null;
                Iterator<HangBillsBean> iterator = list.iterator();
                while (iterator.hasNext()){
                    HangBillsBean bean = iterator.next();
                    if (bean.getSelected()){
                        preBillsBean = bean;
                        break;
                    }
                }
                // Compares by bill id rather than by position, so a click on the already selected
                // bill is ignored wherever it sits in the list.
                if (preBillsBean != null && preBillsBean.getBillId().equals(billsBean.getBillId())) {
                    return;
                }
                // Selection is updated before the listener runs, so the listener already sees the
                // new bill flagged as selected.
                setItemSelectedStatus(i);
                if (mOnClickItemListener != null) {
                    mOnClickItemListener.clickItem(preBillsBean,billsBean);
                }
            });
        }
    }

    /**
     * Leaves only the bean at position selected, then redraws every row.
     */
    private void setItemSelectedStatus(int position) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                HangBillsBean bean = list.get(i);
                if (i == position) {
                    bean.setSelected(true);
                } else {
                    bean.setSelected(false);
                }
            }
        }
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setData(List<HangBillsBean> response) {
        if (list == null) {
            list = new ArrayList<>();
        }
        list.clear();
        list.addAll(response);
        notifyDataSetChanged();
    }

    public void clearData() {
        if (list != null) {
            list.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list rather than a copy, so the caller's changes appear after the
     * next notify.
     */
    public List<HangBillsBean> getList() {
        return list;
    }

    /**
     * Appends without touching selection flags, so the new bill shows as selected only if its own
     * flag is already set.
     */
    public void insertData(HangBillsBean billsBean) {
        if (list == null) {
            list = new ArrayList<>();
        }
        list.add(billsBean);
        notifyDataSetChanged();
    }

    /**
     * 点击相应的事件
     **/
    public void setOnClickItemListener(OnClickItemListener listener) {
        mOnClickItemListener = listener;
    }

    public interface OnClickItemListener {
        void clickItem(HangBillsBean preBillsBean,HangBillsBean billsBean);
    }
}

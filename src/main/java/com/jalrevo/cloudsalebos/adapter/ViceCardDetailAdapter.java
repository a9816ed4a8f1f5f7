/*
 * Shows member cards in a RecyclerView with single selection. Tapping an unselected row selects it
 * and clears all others, while tapping the selected row leaves it selected. Each row shows member
 * fields, an issuing-store name looked up in a store list loaded from the local database, and a
 * status text worked out from the card status, the valid flag and the expiry date. The store list
 * is reloaded whenever a holder is created, and RecyclerView creates a holder before binding it,
 * so the lookup has data when a row is bound.
 */
package com.jalrevo.cloudsalebos.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.bean.MemberBean;
import com.jalrevo.cloudsalebos.db.StoreDaoHelper;
import com.jalrevo.cloudsalebos.entity.StoreBean;
import com.jalrevo.cloudsalebos.utils.DateUtils;
import com.jalrevo.cloudsalebos.utils.StringUtils;
import com.jalrevo.cloudsalebos.utils.UIUtils;
import com.jalrevo.cloudsalebos.viewholder.VIPCardlDetailHolder;

import java.util.ArrayList;
import java.util.List;

public class ViceCardDetailAdapter extends RecyclerView.Adapter {
    private BaseActivity activity;
    private List<MemberBean> list;
    /**
     * Filled by initView from StoreDaoHelper.queryAll and searched by getStoreNameById.
     */
    private List<StoreBean> storeRootBeanList; // 门店信息

    public ViceCardDetailAdapter(BaseActivity lifeAppointmentActivity, List<MemberBean> list) {
        this.activity = lifeAppointmentActivity;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Reloading on every holder creation means stores added to the database reach rows created
        // later.
        initView();
        return new VIPCardlDetailHolder(LayoutInflater.from(activity).inflate(R.layout.item_vip_query_detail, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (list != null && list.size() > 0) {
            MemberBean bean = list.get(i);
            if (bean != null) {
                VIPCardlDetailHolder holder = (VIPCardlDetailHolder) viewHolder;
                holder.tv_vice_vipno.setText("" + bean.getVipno());
                holder.tv_vip_name.setText("" + bean.getVipname());
                holder.tv_phone.setText("" + bean.getMobile());
                holder.tv_member_type.setText("" + bean.getTypename());
                holder.tv_member_score.setText("" + bean.getNowpoint());
                holder.tv_bank_balance.setText("" + bean.getNowmoney());
                holder.tv_loose_balance.setText("" + bean.getPocketmoney());
                // The store id is turned into a string to match the string form of each store's
                // tempId.
                holder.tv_hairpin_store.setText(getStoreNameById("" + bean.getSid()));
                holder.tv_member_state.setText(getCardStatusById(bean));
                holder.tv_member_address.setText("" + bean.getAddress());

                if (bean.isSelected()) {
                    holder.itemView.setSelected(true);
                } else {
                    holder.itemView.setSelected(false);
                    // Unselected rows alternate their background by position, even positions grey
                    // and odd ones white; a selected row keeps its existing background.
                    if (i % 2 == 0) {
                        // 偶数个:
                        holder.itemView.setBackgroundColor(UIUtils.getColor(R.color.color_f3f4f8));
                    } else {
                        // 奇数个:
                        holder.itemView.setBackgroundColor(UIUtils.getColor(R.color.color_ffffff));
                    }
                }

                holder.ly_item_vip.setOnClickListener(v -> {
                    // isSelected is the value this row would get. When it is false (the row is
                    // already selected) nothing changes, so a tap never deselects. When it is
                    // true, all rows are cleared before this one is set, which keeps at most one
                    // row selected. For example, with A selected, a tap on B leaves A false and B
                    // true.
                    boolean isSelected = !bean.isSelected();
                    if (!isSelected) {
                    } else {
                        for (MemberBean data : list) {
                            data.setSelected(false);
                        }
                        bean.setSelected(isSelected);
                    }
                    notifyDataSetChanged();
                });

            }
        }
    }

    public void initView() {
        storeRootBeanList = StoreDaoHelper.queryAll();
    }

    public String getCardStatusById(MemberBean bean) {
        // The status string is parsed with Integer.valueOf, so a non-numeric value throws. Status
        // 0 is not issued, 2 is lost, 3 is void, and any other unlisted code gives an empty
        // string.
        switch (Integer.valueOf(bean.getCardstatus())) {
            case 0:
                return "未发卡";
            case 1:
                // For status 1, a valid flag of 1 with a non-empty valid date gives the normal
                // label only when compareDate of the current time and that date returns true, and
                // the expired label otherwise; an empty date gives expired. Any valid flag other
                // than 1 gives the lost label.
                if (bean.getValidflag() == 1) {
                    if (StringUtils.isNotEmpty(bean.getValiddate())) {
                        if (DateUtils.compareDate(activity, DateUtils.getTimeStamp("yyyy-MM-dd HH:mm:ss"), bean.getValiddate())) {
                            return "正常";
                        }

                    }
                    return "已过期";
                } else {
                    return "挂失";
                }
            case 2:
                return "挂失";
            case 3:
                return "作废";
            default:
                return "";
        }
    }

    public String getStoreNameById(String issuesid) {
        // Linear scan where the first match wins; a store whose tempId is 0 never matches, and
        // with no match the result is an empty string.
        for (StoreBean bean : storeRootBeanList) {
            if (bean.getTempId() != 0 && String.valueOf(bean.getTempId()).equals(issuesid)) {
                return bean.getName();
            }
        }
        return "";
    }


    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * 设置数据
     *
     * @param response
     */
    public void setData(List<MemberBean> response) {
        if (list == null) {
            list = new ArrayList<>();
        }
        list.clear();
        list.addAll(response);
        notifyDataSetChanged();
    }

    /**
     * 添加数据
     */
    public void addData(List<MemberBean> memberBeans) {
        // An existing but empty list is also replaced by a new one, so afterwards the adapter no
        // longer shares that empty list with the caller.
        if (list == null || list.size() == 0) {
            list = new ArrayList<>();
        }
        list.addAll(memberBeans);
        notifyDataSetChanged();
    }

    public List<MemberBean> getData() {
        // Returns the live list, so callers can read the selected member directly.
        return list;
    }

    /**
     * 插入数据集合
     *
     * @param data
     */
    public void insertData(List<MemberBean> data) {
        if (list == null) {
            list = new ArrayList<>();
        }
        list.addAll(data);
        notifyDataSetChanged();
    }
}

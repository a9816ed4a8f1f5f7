/*
 * Lists takeout orders as cards and lets the user pick one. Each card shows a platform prefix with
 * the order's sort number, the order details, a status label and two action buttons whose text
 * depends on the status code. A tap on the card reports the order to the listener and then moves
 * the selection flag to it, recording it as selectOrderBean. The two buttons report the order
 * through clickSure and clickCancel, leaving the selection alone.
 */
package com.jalrevo.cloudsalebos.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.bean.TackoutOrderBean;
import com.jalrevo.cloudsalebos.utils.StringUtils;
import com.jalrevo.cloudsalebos.utils.UIUtils;
import com.jalrevo.cloudsalebos.viewholder.TakeOutOrderViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TakeOutOrderAdapter extends RecyclerView.Adapter {

    private BaseActivity activity;
    private List<TackoutOrderBean> list;
    private TakeOutOrderAdapter.OnClickItemListener mOnClickItemListener;
    /**
     * The bean last marked selected by a card tap. It stays null until the first tap, and setData
     * and addData do not clear it.
     */
    private TackoutOrderBean selectOrderBean;


    public TakeOutOrderAdapter(BaseActivity activity, List<TackoutOrderBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new TakeOutOrderViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_takeway_order, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder mHolder, final int position) {

        if (list != null && list.size() > 0) {
            TakeOutOrderViewHolder holder = (TakeOutOrderViewHolder) mHolder;
            final TackoutOrderBean tackoutOrderBean = list.get(position);

            // Takeout codes 2, 1 and 5 each get their own prefix. Any other code shows its number,
            // so takeout 7 with sort 12 reads "未知-7#12".
            if (tackoutOrderBean.getTakeout()==2) {
                holder.tv_pt_commercial.setText("美团#" + tackoutOrderBean.getSort());
            } else if (tackoutOrderBean.getTakeout()==1) {
                holder.tv_pt_commercial.setText("饿了么#" + tackoutOrderBean.getSort());
            }else if (tackoutOrderBean.getTakeout()==5) {
                holder.tv_pt_commercial.setText("京东#" + tackoutOrderBean.getSort());
            }else{
                holder.tv_pt_commercial.setText("未知-"+tackoutOrderBean.getTakeout()+"#" + tackoutOrderBean.getSort());
            }

            // String concatenation turns numbers into text and renders a null field as the word
            // null.
            holder.tv_order_time.setText("" +tackoutOrderBean.getCreatetime());
            holder.tv_ordertime.setText("" +tackoutOrderBean.getCreatetime());
            holder.tv_orderno.setText(""+tackoutOrderBean.getOrderid());
            holder.tv_user_name.setText(""+tackoutOrderBean.getCustomer());
            holder.tv_phone.setText(""+tackoutOrderBean.getPhonelist());
            holder.tv_address.setText(""+tackoutOrderBean.getAddress());


            // The generic label comes first so that the check below can replace it.
            holder.tv_order_type.setText(strOrderStatus(tackoutOrderBean.getOrderstatus()));


            // For takeout 5 a non-empty delivery status name wins over the generic label. Swapping
            // these two steps would lose it.
            if (tackoutOrderBean.getTakeout()==5&&StringUtils.isNotEmpty(tackoutOrderBean.getDeliveryStatusName())){
                holder.tv_order_type.setText(tackoutOrderBean.getDeliveryStatusName());
            }

            // Button labels by status: 0 accept or refuse; 1 and 2 cancel only, except status 1 on
            // takeout 5, which also offers delivery; 4 reply; 5 agree or disagree; 10, 12 and any
            // other code have no actions.
            if (tackoutOrderBean.getOrderstatus()==0) {
                holder.bt_accept.setText("接单");
                holder.bt_refuse.setText("不接单");
            } else if (tackoutOrderBean.getOrderstatus()==1 || tackoutOrderBean.getOrderstatus()==2) {
                // Status 2 shows "--" even on takeout 5, so only status 1 offers delivery there.
                if (tackoutOrderBean.getTakeout()==5&&tackoutOrderBean.getOrderstatus()!=2) {
                    holder.bt_accept.setText("配送");
                }else{
                    holder.bt_accept.setText("--");
                }
                holder.bt_refuse.setText("取消");
            } else if (tackoutOrderBean.getOrderstatus()==4) {
                holder.bt_accept.setText("回复");
                holder.bt_refuse.setText("--");
            } else if (tackoutOrderBean.getOrderstatus()==5) {
                holder.bt_accept.setText("同意");
                holder.bt_refuse.setText("不同意");
            } else if (tackoutOrderBean.getOrderstatus()==10) {
                holder.bt_accept.setText("--");
                holder.bt_refuse.setText("--");
            } else if (tackoutOrderBean.getOrderstatus()==12) {
                holder.bt_accept.setText("--");
                holder.bt_refuse.setText("--");
            } else {
                holder.bt_accept.setText("--");
                holder.bt_refuse.setText("--");
            }

            // The background follows the bean's flag, so it stays correct when a recycled card is
            // rebound.
            if(tackoutOrderBean.isSelected()){
                holder.itemView.setBackground(UIUtils.getDrawable(R.drawable.shape_3_stroke_product));
            }else{
                holder.itemView.setBackground(UIUtils.getDrawable(R.drawable.shape_b0b0b0s_ffffffb_4r_bg));
            }


            // The listener runs before the flags change, so calling getSelectOrderBean inside
            // clickItem still returns the previously selected order.
            holder.itemView.setOnClickListener(v -> {
                mOnClickItemListener.clickItem(tackoutOrderBean);
                setItemSelectedStatus(position);
            });

            // The button keeps its click handler even when its label is "--", so clickSure still
            // fires for those statuses.
            holder.bt_accept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (mOnClickItemListener != null) {
                        mOnClickItemListener.clickSure(tackoutOrderBean);
                    }

                }
            });
            holder.bt_refuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClickItemListener != null) {
                        mOnClickItemListener.clickCancel(tackoutOrderBean);
                    }
                }
            });
        }
    }

    /**
     * Clears every other flag, so at most one order is selected, and stores the tapped bean for
     * getSelectOrderBean.
     */
    private void setItemSelectedStatus(int position) {
        if (list != null && list.size() > 0) {
            for (int i=0;i<list.size();i++) {
                TackoutOrderBean  tackoutOrderBean=list.get(i);
                if (i == position) {
                    selectOrderBean=tackoutOrderBean;
                    tackoutOrderBean.setSelected(true);
                } else {
                    tackoutOrderBean.setSelected(false);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return null == list ? 0 : list.size();
    }

    /**
     * Replaces the contents of the same list object and redraws every card.
     */
    public void setData(List<TackoutOrderBean> response) {
        if (list == null) {
            list = new ArrayList<>();
        }
        list.clear();
        list.addAll(response);
        notifyDataSetChanged();
    }

    /**
     * Appends after the current orders and redraws all of them, not only the new range.
     */
    public void addData(List<TackoutOrderBean> response) {
        if (list == null) {
            list = new ArrayList<>();
        }
        list.addAll(response);
        notifyDataSetChanged();
    }

    public void setOnClickItemListener(TakeOutOrderAdapter.OnClickItemListener listener) {
        mOnClickItemListener = listener;
    }

    public TackoutOrderBean getSelectOrderBean(){
        return selectOrderBean;
    }



    /**
     * clickItem is for a card tap, clickSure for the left button and clickCancel for the right
     * one.
     */
    public interface OnClickItemListener {
        void clickItem(TackoutOrderBean orderInfoBean);

        void clickSure(TackoutOrderBean orderInfoBean);

        void clickCancel(TackoutOrderBean orderInfoBean);
    }

    /**
     * Statuses 3 and 11 have labels but no button actions above. Any unlisted code gives "未知".
     */
    public String strOrderStatus(int orderStatus) {
        String status;
        switch (orderStatus) {
            case 0:
                status = "新单";
                break;
            case 1:
                status = "确认";
                break;
            case 2:
                status = "配送";
                break;
            case 3:
                status = "退款";
                break;
            case 4:
                status = "催单";
                break;
            case 5:
                status = "退单";
                break;
            case 10:
                status = "取消";
                break;
            case 11:
                status = "忽视";
                break;
            case 12:
                status = "完成";
                break;
            default:
                status = "未知";
                break;
        }
        return status;
    }
}

/*
 * Lists a member's deposited goods for pickup, one row per deposit showing the remaining quantity
 * and an editable pickup amount that is kept within it. The plus and minus buttons and typing in
 * the field all write the chosen amount back to the bean's qty, and a check button toggles the
 * bean's selection, so the caller reads every choice through getData. Holders are recycled, so
 * each bind removes the text watcher stored in the field's tag before setting text and attaching a
 * new watcher. This stops edits for one row from landing on another row's bean. Row taps go to an
 * optional listener.
 */
package com.jalrevo.cloudsalebos.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.bean.VipDepositBean;
import com.jalrevo.cloudsalebos.utils.CalcUtils;
import com.jalrevo.cloudsalebos.viewholder.VipPickupViewHolder;

import java.util.ArrayList;
import java.util.List;

public class VipPickupAdapter extends RecyclerView.Adapter {
    private Context activity;
    /**
     * Held by reference; setData creates it when null, but addData expects it to exist.
     */
    private List<VipDepositBean> list;
    private OnClickItemListener mOnClickItemListener;

    public VipPickupAdapter(Context lifeAppointmentActivity, List<VipDepositBean> list) {
        this.activity = lifeAppointmentActivity;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new VipPickupViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_vip_pickup, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (list != null && list.size() > 0) {
            VipDepositBean bean = list.get(i);

            if (bean != null) {
                VipPickupViewHolder holder = (VipPickupViewHolder) viewHolder;
                holder.tv_product_code.setText(bean.getCode());
                holder.tv_product_name.setText(bean.getName());
                holder.tv_store_name.setText(bean.getStorename());

                // Remaining is added minus taken, so addnum 5 and decnum 2 give 3.0; a result of
                // zero or less is shown as 0.0 and allows a pickup of 0.
                double haveNum = CalcUtils.sub(bean.getAddnum(), bean.getDecnum()); //剩余数量
                if (haveNum <= 0) { //剩余数量为零
                    holder.tv_stock_amount.setText("0.0");
                } else {
                    holder.tv_stock_amount.setText(haveNum + "");
                }

                // The old watcher belongs to the bean this holder showed before. Removing it
                // before setText keeps this row's text from being stored into that other bean.
                if (holder.et_amount.getTag() instanceof TextWatcher) {
                    holder.et_amount.removeTextChangedListener((TextWatcher) holder.et_amount.getTag());
                }
                if (haveNum <= 0) {
                    holder.et_amount.setText("0");
                } else {
                    // The stored qty is cut to a whole number for display, so 2.7 shows as 2.
                    int qty = (int) bean.getQty();
                    holder.et_amount.setText(qty + "");
                }
                // 选中颜色
                if (bean.isSelected()) {
                    holder.bt_chooce.setBackgroundResource(R.mipmap.checked);
                    holder.itemView.setSelected(true);
                } else {
                    holder.bt_chooce.setBackgroundResource(R.mipmap.unchecked);
                    holder.itemView.setSelected(false);
                }

                holder.iv_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String amount = holder.et_amount.getText().toString().trim();
                        try {
                            // Text that is empty or not a whole number ends the tap with no
                            // change. The increase is kept only while it stays within the
                            // remaining amount: with 3 remaining and 3 in the field, 4 is
                            // rejected.
                            int amount1 = Integer.parseInt(amount);
                            amount1 += 1; //点击每次都是加一
                            if (amount1 <= haveNum) {
                                holder.et_amount.setText(amount1 + "");
                                bean.setQty(amount1);
                            }
                        } catch (NumberFormatException e) {
                            return;
                        }
                    }
                });
                holder.iv_reduce.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String amount = holder.et_amount.getText().toString().trim();
                        try {
                            int amount1 = Integer.parseInt(amount);
                            // The amount never goes below 0; at 0 a tap does nothing.
                            if (amount1 > 0) {
                                amount1 -= 1; //点击每次都是减一
                                // This setText also runs the watcher attached at bind, which
                                // stores the same value before setQty stores it again.
                                holder.et_amount.setText(amount1 + "");
                                bean.setQty(amount1);
                            }
                        } catch (NumberFormatException e) {
                            return;
                        }
                    }
                });

                // A typed value above haveNum is replaced by haveNum as a whole number. That
                // setText fires this watcher again with text like "3", which is within haveNum
                // and is stored as the qty.
                TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        String num = s.toString().trim();
                        try {
                            // Decimal or empty text fails the parse and leaves qty unchanged, so
                            // clearing the field keeps the last stored amount.
                            double amount = Integer.parseInt(num);
                            if (amount <= haveNum) { //比较的是数量和剩余数量
                                bean.setQty(amount);
                            } else {
                                holder.et_amount.setText("" + (int) haveNum); //重新赋值
                                bean.setQty(haveNum);
                                holder.et_amount.setSelection(holder.et_amount.getText().toString().length()); //输入框光标位置
                            }
                        } catch (NumberFormatException e) {
                            return;
                        }
                    }
                };
                holder.et_amount.addTextChangedListener(watcher);
                // The watcher is kept in the tag so the next bind of this holder can find it and
                // remove it.
                holder.et_amount.setTag(watcher);

                holder.bt_chooce.setOnClickListener(v -> {
                    // The rebind this triggers removes each watcher before rewriting the amount
                    // from qty, so the redraw stores nothing back into the beans.
                    bean.setSelected(!bean.isSelected());
                    notifyDataSetChanged();
                });

                // A tap on the row hands its deposit to the listener.
                holder.itemView.setOnClickListener(v -> {
                    if (mOnClickItemListener != null) {
                        mOnClickItemListener.clickItem(bean);
                    }
                });
            }
        }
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
    public void setData(List<VipDepositBean> response) {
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
    public void addData(List<VipDepositBean> list) {
        // The list must not be null here.
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public List<VipDepositBean> getData() {
        // Returns the live list carrying each deposit's qty and selection.
        return list;
    }

    public void setOnClickItemListener(OnClickItemListener listener) {
        // Null is allowed, and row taps are then ignored.
        mOnClickItemListener = listener;
    }


    public interface OnClickItemListener {
        void clickItem(VipDepositBean bean);
    }

}

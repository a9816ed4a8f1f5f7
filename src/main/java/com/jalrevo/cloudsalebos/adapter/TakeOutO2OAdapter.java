/*
 * Shows a row of service entries as tappable labels and keeps exactly one of them highlighted
 * through the selected flag on each Verservice. A tap on a new row moves the flag to that index,
 * rebinds every row so the colours follow, and passes the entry to the registered listener.
 * currentPosition blocks repeat taps on the same row, and resetClickItemPosition lets the next tap
 * through.
 */
package com.jalrevo.cloudsalebos.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.jalrevo.cloudsalebos.bean.Verservice;
import com.jalrevo.cloudsalebos.utils.UIUtils;
import com.jalrevo.cloudsalebos.viewholder.MainTopCategoryViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TakeOutO2OAdapter extends RecyclerView.Adapter {

    private BaseActivity activity;
    private List<Verservice> list;
    private TakeOutO2OAdapter.OnClickItemListener mOnClickItemListener;
    /**
     * Index of the last row tapped. It starts at 0, so a first tap on row 0 is ignored until
     * resetClickItemPosition sets it to -1.
     */
    private int currentPosition=0;

    public TakeOutO2OAdapter(BaseActivity activity, List<Verservice> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MainTopCategoryViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_main_top_category, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder mHolder, final int position) {
        // An empty or null list binds nothing, which matches getItemCount returning 0.
        if (list != null && list.size() > 0) {
            MainTopCategoryViewHolder holder = (MainTopCategoryViewHolder) mHolder;
            final Verservice verservice = list.get(position);
            holder.tv_name.setText(verservice.getVeridname());

            if (verservice.isSelected()){
                holder.itemView.setBackground(UIUtils.getDrawable(R.drawable.shape_027b81_4r_bg));
                holder.tv_name.setTextColor(UIUtils.getColor(R.color.color_ffffff));
            }else{
                holder.itemView.setBackground(UIUtils.getDrawable(R.drawable.shape_8cc1c2_4r_bg));
                holder.tv_name.setTextColor(UIUtils.getColor(R.color.color_333333));
            }

            // The listener is replaced on every bind, and it uses the position captured in that
            // bind.
            holder.itemView.setOnClickListener(v -> {
                // Only a change of row counts. Tapping row 2 twice fires the listener once.
                if(currentPosition != position){
                    currentPosition = position;
                    setItemSelectedStatus(position);
                    if (mOnClickItemListener != null){
                        mOnClickItemListener.clickItem(verservice);
                    }
                }
            });
        }
    }

    /**
     * With three entries and position 1, only index 1 ends up selected. The full rebind then
     * redraws every background, not just the two rows that changed.
     */
    private void setItemSelectedStatus(int position) {
        if (list != null && list.size() > 0) {
            for (int i=0;i<list.size();i++){
                Verservice verservice=list.get(i);
                if(i == position){
                    verservice.setSelected(true);
                }else{
                    verservice.setSelected(false);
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
     * Clears and refills the same list object, so a list passed to the constructor is changed as
     * well. currentPosition is kept.
     */
    public void setData(List<Verservice> response) {
        if (list == null) {
            list = new ArrayList<>();
        }
        list.clear();
        list.addAll(response);
        notifyDataSetChanged();
    }

    /**
     * -1 matches no row, so the next tap on any row, row 0 included, is treated as a change.
     */
    public void resetClickItemPosition(){
        currentPosition=-1;
    }

    public void setOnClickItemListener(TakeOutO2OAdapter.OnClickItemListener listener){
        mOnClickItemListener = listener;
    }

    public interface OnClickItemListener{
        void clickItem(Verservice verservice);
    }

}

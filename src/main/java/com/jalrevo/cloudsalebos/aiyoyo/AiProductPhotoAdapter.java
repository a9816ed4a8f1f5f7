/*
 * Shows learned product pictures from a list of LearnBean, loading each fileName into a picture
 * row with Glide. Tapping a row's delete icon removes that entry, reports its md5 to
 * OnClickItemListener, and refreshes all rows. The list is the one passed in, and every setter and
 * each deletion change it in place.
 */
package com.jalrevo.cloudsalebos.aiyoyo;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.base.BaseActivity;
import com.yoyo.ui.bean.LearnBean;

import java.util.ArrayList;
import java.util.List;

public class AiProductPhotoAdapter extends RecyclerView.Adapter {

    private BaseActivity activity;

    /**
     * Held by reference, so deletions and setters also change the caller's list.
     */
    private List<LearnBean> list;

    public AiProductPhotoAdapter(BaseActivity activity, List<LearnBean> response) {
        this.activity = activity;
        this.list = response;

    }


    public interface OnClickItemListener {

        void clickFirstItemPage(String listBean);
    }

    private OnClickItemListener mOnClickItemListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder viewHolder;
        View view = LayoutInflater.from(activity).inflate(R.layout.item_ai_product_pic, viewGroup, false);
        viewHolder = new AiProductPicViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (list != null && list.size() > 0) {
            LearnBean response = list.get(i);
            if (response != null) {
                AiProductPicViewHolder holder = (AiProductPicViewHolder) viewHolder;
                // fileName is handed straight to Glide as the load source.
                Glide.with(activity).load(response.fileName).into(holder.ivPic);
                // Uses position i from this bind; the full refresh after a removal rebinds every
                // row so later taps get current positions. The listener is called without a null
                // check, so one must be set before any delete tap.
                holder.img_ai_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list.remove(i);
                        mOnClickItemListener.clickFirstItemPage(response.md5);
                        notifyDataSetChanged();
                    }
                });

            }
        }
    }


    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setData(List<LearnBean> response) {
        if (list == null) {
            list = new ArrayList<>();
        }
        list.clear();
        list.addAll(response);
        notifyDataSetChanged();
    }

    public List<LearnBean> getList() {
        return list;
    }

    /**
     * Appends one entry, creating the list first if it is null.
     */
    public void addList(LearnBean response) {
        if (list == null) {
            list = new ArrayList<>();
        }
        list.add(response);
        notifyDataSetChanged();
    }

    /**
     * Needs a non-null list, unlike the other setters; the logged size is always 0 after clearing.
     */
    public void clearData() {
        list.clear();
        Log.d("YOYOAI_TuPian", "results === "+list.size()+" 清除数据");
        notifyDataSetChanged();
    }

    public void setMoreData(List<LearnBean> response) {
        if (list == null) {
            list = new ArrayList<>();
        }
        list.addAll(response);
        notifyDataSetChanged();
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        mOnClickItemListener = onClickItemListener;
    }
}

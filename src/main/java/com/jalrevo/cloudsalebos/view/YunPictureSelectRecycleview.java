/*
 * Shows picture entries in a four-column grid. Each cell shows the entry's name and loads its
 * image from SpHelpUtils.getImageHost() followed by the entry's relative path. One shared selected
 * index marks at most one cell. A tap moves that mark, redraws only the old and new cells, and
 * reports the entry to the listener. setData copies the given entries into the view's own list and
 * clears the selection.
 */
package com.jalrevo.cloudsalebos.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.utils.SpHelpUtils;
import com.jalrevo.cloudsalebos.bean.YunPictureBean;
import com.jalrevo.cloudsalebos.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 云图片库的图片格子：每格图片和品名，点一格选中它(只能选一张)并回调
 */
public class YunPictureSelectRecycleview extends RecyclerView {

    public interface OnSelectListener {
        void onSelect(YunPictureBean.DataDTO picture);
    }

    /** 图片服务器地址，图片的相对路径接在后面 */

    private final List<YunPictureBean.DataDTO> list = new ArrayList<>();
    /**
     * -1 means nothing is selected. setData resets it, because an index into the old list would
     * point at a different entry.
     */
    private int selected = -1;
    private OnSelectListener listener;

    public YunPictureSelectRecycleview(Context context) {
        this(context, null);
    }

    public YunPictureSelectRecycleview(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YunPictureSelectRecycleview(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new GridLayoutManager(context, 4));
        setAdapter(new PictureAdapter());
    }

    public void setData(List<YunPictureBean.DataDTO> data) {
        list.clear();
        // A null list leaves the grid empty instead of throwing.
        if (data != null) {
            list.addAll(data);
        }
        selected = -1;
        // getAdapter() returns the PictureAdapter set in the constructor, so this redraws every
        // cell with the selection cleared.
        getAdapter().notifyDataSetChanged();
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    private class PictureAdapter extends Adapter<PictureHolder> {

        @NonNull
        @Override
        public PictureHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new PictureHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_yun_picture, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull PictureHolder holder, int position) {
            YunPictureBean.DataDTO picture = list.get(position);
            holder.tvName.setText(picture.getName());
            // The selected state is applied at bind time from the shared index, so a recycled view
            // never keeps the highlight of its previous item.
            holder.itemView.setSelected(position == selected);
            Glide.with(getContext()).load(SpHelpUtils.getImageHost() + picture.getImgs())
                    .apply(GlideUtils.getRequestOptions(R.mipmap.no_product, R.mipmap.no_product))
                    .into(holder.ivPicture);
            holder.itemView.setOnClickListener(v -> {
                // The position is read at click time rather than captured at bind time, so it
                // stays correct if items have shifted since binding. A negative value means the
                // holder is no longer bound to an item.
                int index = holder.getAdapterPosition();
                if (index < 0) {
                    return;
                }
                // The old index is saved first so its cell can be redrawn unselected. Tapping the
                // already selected cell redraws that cell twice and leaves it selected.
                int old = selected;
                selected = index;
                if (old >= 0) {
                    notifyItemChanged(old);
                }
                notifyItemChanged(index);
                if (listener != null) {
                    listener.onSelect(list.get(index));
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }

    static class PictureHolder extends ViewHolder {
        ImageView ivPicture;
        TextView tvName;

        PictureHolder(View itemView) {
            super(itemView);
            ivPicture = itemView.findViewById(R.id.iv_picture);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }
}

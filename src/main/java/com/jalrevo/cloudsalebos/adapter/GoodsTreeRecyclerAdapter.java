/*
 * Renders the nodes of a multilevel tree list, each row an icon and a name. The base
 * TreeRecyclerAdapter keeps the nodes and the expand settings given to the constructor and passes
 * each node to the node-aware onBindViewHolder, so this class only supplies the row layout and
 * fills it.
 */
package com.jalrevo.cloudsalebos.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrevo.cloudsalebos.R;
import com.multilevel.treelist.Node;
import com.multilevel.treelist.TreeRecyclerAdapter;

import java.util.List;

/**
 * 商品分类树：每行按层级缩进，有子分类的行显示展开/收起图标，点一行展开或收起并回调
 */
public class GoodsTreeRecyclerAdapter extends TreeRecyclerAdapter {

    public GoodsTreeRecyclerAdapter(RecyclerView mTree, Context context, List<Node> datas, int defaultExpandLevel, int iconExpand, int iconNoExpand) {
        // All arguments go to the base class unchanged.
        super(mTree, context, datas, defaultExpandLevel, iconExpand, iconNoExpand);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // mContext is the context held by the base class.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_goods_tree, parent, false));
    }

    @Override
    public void onBindViewHolder(Node node, RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // An icon value of -1 is shown as no icon; INVISIBLE keeps the view's space, so names at
        // the same depth stay lined up.
        if (node.getIcon() == -1) {
            viewHolder.ivIcon.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.ivIcon.setVisibility(View.VISIBLE);
            // Any other value is used as a drawable resource id.
            viewHolder.ivIcon.setImageResource(node.getIcon());
        }
        viewHolder.tvName.setText(node.getName());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }
}

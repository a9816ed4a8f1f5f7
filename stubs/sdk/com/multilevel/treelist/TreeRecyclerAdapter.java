// Stand-in for com.multilevel.treelist.TreeRecyclerAdapter (the multilevel tree-list library, not served on
// Maven Central), written from this project's subclass: it links the given nodes into a tree by id/pId,
// shows the nodes whose parents are expanded, and on a tap expands/collapses a node and reports it.
package com.multilevel.treelist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class TreeRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context mContext;
    protected RecyclerView mTree;
    /** 全部节点(按树的先序排好) */
    protected List<Node> mAllNodes = new ArrayList<>();
    /** 当前显示的节点 */
    protected List<Node> mNodes = new ArrayList<>();
    private final int iconExpand;
    private final int iconNoExpand;
    private OnTreeNodeClickListener onTreeNodeClickListener;

    /**
     * @param defaultExpandLevel 层级小于它的节点默认展开
     * @param iconExpand         展开时的图标
     * @param iconNoExpand       收起时的图标
     */
    public TreeRecyclerAdapter(RecyclerView mTree, Context context, List<Node> datas, int defaultExpandLevel, int iconExpand, int iconNoExpand) {
        this.mTree = mTree;
        this.mContext = context;
        this.iconExpand = iconExpand;
        this.iconNoExpand = iconNoExpand;
        setData(datas, defaultExpandLevel);
    }

    public void setOnTreeNodeClickListener(OnTreeNodeClickListener listener) {
        this.onTreeNodeClickListener = listener;
    }

    private void setData(List<Node> datas, int defaultExpandLevel) {
        List<Node> roots = new ArrayList<>();
        for (Node node : datas) {
            node.getChildren().clear();
            node.setParent(null);
        }
        for (Node node : datas) {
            Node parent = null;
            for (Node other : datas) {
                if (other != node && other.getId() != null && other.getId().equals(node.getpId())) {
                    parent = other;
                    break;
                }
            }
            if (parent == null) {
                roots.add(node);
            } else {
                node.setParent(parent);
                parent.getChildren().add(node);
            }
        }
        mAllNodes.clear();
        for (Node root : roots) {
            addInOrder(root, defaultExpandLevel);
        }
        refreshVisible();
    }

    @SuppressWarnings("unchecked")
    private void addInOrder(Node node, int defaultExpandLevel) {
        mAllNodes.add(node);
        if (node.getLevel() < defaultExpandLevel) {
            node.setExpand(true);
        }
        for (Object child : node.getChildren()) {
            addInOrder((Node) child, defaultExpandLevel);
        }
    }

    private void refreshVisible() {
        mNodes.clear();
        for (Node node : mAllNodes) {
            if (node.isParentExpand()) {
                node.setIcon(node.isLeaf() ? -1 : node.isExpand() ? iconExpand : iconNoExpand);
                mNodes.add(node);
            }
        }
    }

    /** 点节点：有子节点时展开/收起，然后回调 */
    public void expandOrCollapse(int position) {
        Node node = mNodes.get(position);
        if (!node.isLeaf()) {
            node.setExpand(!node.isExpand());
            refreshVisible();
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        Node node = mNodes.get(position);
        holder.itemView.setPadding(node.getLevel() * 30, 3, 3, 3);
        holder.itemView.setOnClickListener(v -> {
            int index = holder.getAdapterPosition();
            if (index < 0) {
                return;
            }
            Node clicked = mNodes.get(index);
            expandOrCollapse(index);
            if (onTreeNodeClickListener != null) {
                onTreeNodeClickListener.onClick(clicked, index);
            }
        });
        onBindViewHolder(node, holder, position);
    }

    @Override
    public int getItemCount() {
        return mNodes.size();
    }

    public abstract void onBindViewHolder(Node node, RecyclerView.ViewHolder holder, int position);
}

/*
 * Lets a RecyclerView's rows be reordered by long-press dragging up or down. Swiping is turned off
 * by passing 0 as the swipe flags.
 */
package com.jalrevo.cloudsalebos.other;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.jalrevo.cloudsalebos.adapter.ItemTouchAdapter;

/**
 * 长按上下拖动排序：拖过一行就让 ItemTouchAdapter 交换位置；不支持侧滑删除
 */
public class ItemTouchHelpCallBack<T> extends ItemTouchHelper.Callback {

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    /**
     * The adapter must implement ItemTouchAdapter, or the cast throws ClassCastException.
     * Returning true tells ItemTouchHelper the move was applied, so it keeps dragging from the new
     * position.
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        ((ItemTouchAdapter<?>) recyclerView.getAdapter()).onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    /**
     * Left empty because no swipe direction is enabled, so this is not expected to be called.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }
}

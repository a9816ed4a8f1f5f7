/*
 * Draws divider bars only between neighbouring items of a linear RecyclerView: getItemOffsets
 * reserves a gap of dividerSize before every item except the first, and onDraw paints a bar into
 * exactly that gap, shortened by margin at both ends.
 */
package com.jalrevo.cloudsalebos.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表分割线：只画在相邻两行(列)之间，首尾不画
 */
public class ExcludeEdgeRecycleViewDivider extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final int dividerSize;
    private final int margin;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * @param orientation LinearLayoutManager.VERTICAL / HORIZONTAL
     * @param dividerSize 分割线粗细(px)
     * @param color       颜色
     * @param margin      分割线两端空出的距离(px)
     */
    public ExcludeEdgeRecycleViewDivider(Context context, int orientation, int dividerSize, int color, int margin) {
        this.orientation = orientation;
        // Sizes below 1, including 0 and negatives, become 1 pixel.
        this.dividerSize = Math.max(1, dividerSize);
        this.margin = margin;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Position 0 gets no gap; -1, a view no longer in the adapter, is skipped as well.
        if (position <= 0) {
            return;
        }
        // Any orientation value other than VERTICAL is treated as horizontal.
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, dividerSize, 0, 0);
        } else {
            outRect.set(dividerSize, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) <= 0) {
                continue;
            }
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The bar fills the reserved gap above the child; e.g. a child top of 200 with
                // size 2 paints rows 198 to 200.
                int bottom = child.getTop();
                // margin is applied inside the parent's padding on both ends.
                c.drawRect(parent.getPaddingLeft() + margin, bottom - dividerSize,
                        parent.getWidth() - parent.getPaddingRight() - margin, bottom, paint);
            } else {
                int right = child.getLeft();
                c.drawRect(right - dividerSize, parent.getPaddingTop() + margin,
                        right, parent.getHeight() - parent.getPaddingBottom() - margin, paint);
            }
        }
    }
}

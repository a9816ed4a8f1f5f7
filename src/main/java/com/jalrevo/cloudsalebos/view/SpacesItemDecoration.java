/*
 * Gives every item the same padding on all sides: half the horizontal gap on the left and right,
 * and half the vertical gap on the top and bottom. Two neighbouring items together are therefore
 * spaced by the full gap.
 */
package com.jalrevo.cloudsalebos.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView 条目间距
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int leftRight;
    private int topBottom;

    /**
     * @param leftRight 左右间距(px)
     * @param topBottom 上下间距(px)
     */
    public SpacesItemDecoration(int leftRight, int topBottom) {
        this.leftRight = leftRight;
        this.topBottom = topBottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Integer division drops an odd pixel. For example, leftRight 5 gives 2 px per side, so
        // neighbours end up 4 px apart.
        outRect.left = leftRight / 2;
        outRect.right = leftRight / 2;
        outRect.top = topBottom / 2;
        outRect.bottom = topBottom / 2;
    }
}

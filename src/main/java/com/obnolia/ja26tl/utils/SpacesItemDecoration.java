package com.obnolia.ja26tl.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves w pixels left and right and h pixels below each item.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int w;
    private final int h;

    public SpacesItemDecoration(int w, int h) {
        this.w = w;
        this.h = h;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = w;
        outRect.right = w;
        outRect.bottom = h;
    }
}

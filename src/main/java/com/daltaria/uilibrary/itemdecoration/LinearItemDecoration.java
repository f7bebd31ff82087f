/*
 * Reserves a fixed gap between the items of a RecyclerView and can paint it. getItemOffsets leaves
 * the room, and onDraw fills that same room beneath the children with the constructor's colour.
 * Both methods read the horizontal flag, so they agree on which side gets the gap.
 */
package com.daltaria.uilibrary.itemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Gap for a LinearLayoutManager list, painted in a colour (0 leaves it transparent). Vertical lists
 * get the gap between rows; horizontal lists get it on the left of every item.
 */
public class LinearItemDecoration extends RecyclerView.ItemDecoration {

    private final int size;
    private final Paint paint = new Paint();
    private final int color;
    private boolean horizontal;

    /**
     * @param size  间距，单位px
     * @param color 间距的颜色，0 为透明
     */
    public LinearItemDecoration(Context context, int size, int color) {
        this.size = size;
        this.color = color;
        paint.setColor(color);
    }

    public void setHorizontal(boolean horizontal) {
        this.horizontal = horizontal;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (horizontal) {
            outRect.left = size;
        } else if (position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1) {
            outRect.bottom = size;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (color == 0) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (horizontal) {
                // Fills the strip left of each child, matching the outRect.left offset.
                c.drawRect(child.getLeft() - size, child.getTop(), child.getLeft(), child.getBottom(), paint);
            } else if (parent.getChildAdapterPosition(child) < state.getItemCount() - 1) {
                // Spans the parent's width inside its padding, directly below the child, with the
                // same height as the bottom offset.
                c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(), child.getBottom() + size, paint);
            }
        }
    }
}

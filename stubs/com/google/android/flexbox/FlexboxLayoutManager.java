// Stand-in for FlexboxLayout (not served on Maven Central): a RecyclerView layout manager that lays items left to right in rows, starting a new row when one is full, and scrolls vertically.
package com.google.android.flexbox;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FlexboxLayoutManager extends RecyclerView.LayoutManager {
    private boolean wrap;
    private boolean stretch;
    private int scrollOffset;
    private int contentHeight;

    /**
     * Starts with no wrapping and no stretching until setFlexWrap and setAlignItems are called,
     * whereas the library's one-argument constructor sets ROW, WRAP and STRETCH.
     */
    public FlexboxLayoutManager(Context context) {
    }

    public void setFlexWrap(int flexWrap) {
        wrap = flexWrap == FlexWrap.WRAP;
        requestLayout();
    }

    public void setAlignItems(int alignItems) {
        stretch = alignItems == AlignItems.STRETCH;
        requestLayout();
    }

    // Rows from the left edge (ROW, FLEX_START) are the only layout the app asks for, and the
    // one this stand-in does.
    public void setFlexDirection(int flexDirection) {
    }

    public void setJustifyContent(int justifyContent) {
    }

    /**
     * Gives plain RecyclerView params, so per-item flex settings such as grow, shrink or basis do
     * not exist here; the library returns its own FlexboxLayoutManager.LayoutParams.
     */
    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        List<View> row = new ArrayList<>();
        int x = 0;
        int y = getPaddingTop();
        int rowHeight = 0;
        // Binds and lays out every item on each pass, off-screen ones included, whereas the
        // library lays out only what is visible and recycles the rest.
        for (int i = 0; i < state.getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int w = outerWidth(child);
            if (wrap && x > 0 && x + w > width) {
                layoutRow(row, y, rowHeight);
                y += rowHeight;
                x = 0;
                rowHeight = 0;
                row.clear();
            }
            row.add(child);
            x += w;
            rowHeight = Math.max(rowHeight, outerHeight(child));
        }
        layoutRow(row, y, rowHeight);
        contentHeight = y + rowHeight + getPaddingBottom();
        scrollOffset = Math.max(0, Math.min(scrollOffset, contentHeight - getHeight()));
        offsetChildrenVertical(-scrollOffset);
    }

    private void layoutRow(List<View> row, int top, int rowHeight) {
        int left = getPaddingLeft();
        for (View child : row) {
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (stretch && lp.height < 0 && outerHeight(child) < rowHeight) {
                int height = rowHeight - lp.topMargin - lp.bottomMargin - getTopDecorationHeight(child) - getBottomDecorationHeight(child);
                child.measure(View.MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            }
            int w = outerWidth(child);
            layoutDecoratedWithMargins(child, left, top, left + w, top + outerHeight(child));
            left += w;
        }
    }

    private int outerWidth(View child) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        return getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
    }

    private int outerHeight(View child) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        return getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int offset = Math.max(0, Math.min(scrollOffset + dy, contentHeight - getHeight()));
        int consumed = offset - scrollOffset;
        scrollOffset = offset;
        offsetChildrenVertical(-consumed);
        return consumed;
    }
}

/*
 * Folds long text to MAX_COLLAPSED_LINES lines with a toggle button, and decides what to show in
 * onMeasure. setText and a click set mRelayout. The next measure pass then lifts the line limit
 * and measures once to count the lines. Only if the text has more lines than the limit does it
 * apply the limit (when collapsed) and show the button. The two children are looked up by id in
 * onFinishInflate.
 */
package com.daltaria.uilibrary.otherview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltaria.uilibrary.R;

/**
 * 可展开文本：容器里放 id 为 expandable_text 的 TextView 和 id 为 expand_collapse 的展开/收起按钮。
 * 文字超过 MAX_COLLAPSED_LINES 行时先折叠并显示按钮，点击按钮在展开和折叠之间切换。
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {

    private static final int MAX_COLLAPSED_LINES = 3;

    private TextView mTv;
    private View mButton;
    private boolean mCollapsed = true;
    /**
     * Set when the text or the state changes, so only the next measure redoes the line count;
     * other measures keep the limit already set.
     */
    private boolean mRelayout;
    private OnExpandStateChangeListener mListener;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTv = findViewById(R.id.expandable_text);
        mButton = findViewById(R.id.expand_collapse);
        if (mButton != null) {
            mButton.setOnClickListener(this);
        }
    }

    /**
     * New text starts folded.
     */
    public void setText(String text) {
        mCollapsed = true;
        mRelayout = true;
        mTv.setText(text);
        requestLayout();
    }

    public void setOnExpandStateChangeListener(OnExpandStateChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Flips the state and forces the measure pass that applies it; the listener gets
        // isExpanded true when the text is now expanded.
        mCollapsed = !mCollapsed;
        mRelayout = true;
        requestLayout();
        if (mListener != null) {
            mListener.onExpandStateChanged(mTv, !mCollapsed);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!mRelayout || mTv == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // Cleared so that later measure passes keep the limit chosen here until the next setText
        // or click.
        mRelayout = false;
        // Measure the whole text first to learn how many lines it needs.
        if (mButton != null) {
            mButton.setVisibility(GONE);
        }
        mTv.setMaxLines(Integer.MAX_VALUE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Text of up to 3 lines keeps no limit and leaves the button hidden: 3 lines stops here, 4
        // lines goes on.
        if (mTv.getLineCount() <= MAX_COLLAPSED_LINES) {
            return;
        }
        if (mCollapsed) {
            mTv.setMaxLines(MAX_COLLAPSED_LINES);
        }
        if (mButton != null) {
            mButton.setVisibility(VISIBLE);
        }
        // Measured again because the new line limit and button visibility change the children's
        // sizes.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public interface OnExpandStateChangeListener {
        void onExpandStateChanged(TextView textView, boolean isExpanded);
    }
}

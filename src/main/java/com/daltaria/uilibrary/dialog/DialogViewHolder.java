/*
 * Wraps one inflated dialog layout and looks up its child views by id. Each found view is kept in
 * a sparse array, so repeated lookups skip findViewById. Every setter fetches a view through
 * getView, changes one property and returns the holder, so calls chain as in holder.setText(a,
 * x).setViewGone(b). getConvertView hands the inflated root to whatever displays it.
 */
package com.daltaria.uilibrary.dialog;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class DialogViewHolder {

    /**
     * Cache from id to view, filled lazily by getView.
     */
    private final SparseArray<View> mViews;
    private View mDialogView;

    private DialogViewHolder(Context context, int viewLayoutId) {
        this.mViews = new SparseArray<>();
        // Inflated without a parent, so the root's layout_ attributes from the file are not
        // applied until the view is added to a container.
        mDialogView = LayoutInflater.from(context).inflate(viewLayoutId, null);
    }

    /**
     * Each call inflates a fresh layout; nothing is reused between holders.
     */
    public static DialogViewHolder get(Context context,int viewLayoutId) {
        return new DialogViewHolder(context,viewLayoutId);
    }

    /**
     * 得到该dialog View
     */
    public View getConvertView() {
        return mDialogView;
    }

    /**
     * 设置文字
     * @param text
     */
    public DialogViewHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    /**
     * 设置文字颜色
     * @param color
     */
    public DialogViewHolder setTextColor(int viewId, int color) {
        TextView view = getView(viewId);
        view.setTextColor(color);
        return this;
    }

    /**
     * 设置Button text
     * @param text
     */
    public DialogViewHolder setButtonText(int viewId, CharSequence text) {
        // The id must name a Button; any other view type fails with ClassCastException at this
        // assignment.
        Button view = getView(viewId);
        view.setText(text);
        return this;
    }

    /**
     * 设置invisible
     */
    public DialogViewHolder setViewInViSible(int viewId) {
        // INVISIBLE keeps the view's space in the layout, while setViewGone below removes it.
        View view = getView(viewId);
        view.setVisibility(View.INVISIBLE);
        return this;
    }

    /**
     * 设置visible
     */
    public DialogViewHolder setViewViSible(int viewId) {
        View view = getView(viewId);
        view.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * 设置gone
     */
    public DialogViewHolder setViewGone(int viewId) {
        View view = getView(viewId);
        view.setVisibility(View.GONE);
        return this;
    }

    /**
     * 设置click事件
     * @param onClickListener
     */
    public DialogViewHolder setOnClick(int viewId, View.OnClickListener onClickListener) {
        View view = getView(viewId);
        view.setOnClickListener(onClickListener);
        return this;
    }

    /**
     * 设置ImageView Resource
     * @param resId
     * @return
     */
    public DialogViewHolder setImageRes(int viewId, @DrawableRes int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    /**
     * 设置BG
     * @param resId
     */
    public DialogViewHolder setBackgroundResource(int viewId, @DrawableRes int resId) {
        View view = getView(viewId);
        view.setBackgroundResource(resId);
        return this;
    }

    /**
     * 根据Id获取ConvertView中的控件对象.
     *
     * @param viewId
     * @param <T>
     * @return
     */
    public <T extends View> T getView(int viewId) {
        // A missing id is stored as null, so every later call searches again and returns null, and
        // the setters then throw NullPointerException.
        View view = this.mViews.get(viewId);
        if (view == null) {
            view = this.mDialogView.findViewById(viewId);
            this.mViews.put(viewId, view);
        }
        // Unchecked cast: the target type comes from the caller's variable, and a mismatch
        // surfaces at that assignment.
        return (T) view;
    }

}

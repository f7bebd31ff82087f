/*
 * Wraps BaseQuickAdapter for a single row layout. The library's convert callback is forwarded to
 * onUpdate with the row's index in the data list. setCustomEmptyView builds the library's empty
 * view from a bundled image-and-text layout.
 */
package com.daltaria.uilibrary.recycler.pullRv;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltaria.uilibrary.R;

import java.util.List;

/**
 * Adapter with one item layout; subclasses fill a row in onUpdate.
 */
public abstract class BaseAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public BaseAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    public BaseAdapter(@LayoutRes int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        // The layout position counts header rows, so subtracting the header count gives a data
        // index; with two headers, layout position 5 becomes data index 3.
        onUpdate(helper, item, helper.getLayoutPosition() - getHeaderLayoutCount());
    }

    /**
     * @param position the item's index in getData()
     */
    public abstract void onUpdate(BaseViewHolder holder, T item, int position);

    /**
     * Shows an image with a text while the list is empty.
     */
    public void setCustomEmptyView(Context context, @DrawableRes int imageRes, String text) {
        // Inflated with no parent, so the root's own layout size attributes are not applied.
        View emptyView = LayoutInflater.from(context).inflate(R.layout.layout_empty_view, null, false);
        ((ImageView) emptyView.findViewById(R.id.iv_empty)).setImageResource(imageRes);
        ((TextView) emptyView.findViewById(R.id.tv_empty)).setText(text);
        setEmptyView(emptyView);
    }
}

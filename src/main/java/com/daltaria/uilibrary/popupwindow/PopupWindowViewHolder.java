/*
 * Inflates one layout when constructed and serves its child views through getView, which looks
 * each id up once and then answers from a SparseArray cache; setText uses the same cache.
 */
package com.daltaria.uilibrary.popupwindow;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

/**
 * Inflates a popup layout once and caches its child views by id.
 */
public class PopupWindowViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;

    PopupWindowViewHolder(Context context, int layoutId) {
        // With a null root, the inflated root's own layout size attributes are not applied.
        mConvertView = LayoutInflater.from(context).inflate(layoutId, null);
    }

    View getConvertView() {
        return mConvertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        // A lookup that found nothing is stored as null, so that id is searched again on every
        // call.
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public void setText(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
    }
}

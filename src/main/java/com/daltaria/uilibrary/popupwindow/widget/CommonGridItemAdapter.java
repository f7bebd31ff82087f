/*
 * Shows a list of CommonItemData as selectable cells, with each item's name and selected state,
 * and passes taps on a cell's text to a caller-supplied listener.
 */
package com.daltaria.uilibrary.popupwindow.widget;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltaria.uilibrary.R;
import com.daltaria.uilibrary.base.RxUtils;

import java.util.List;

public class CommonGridItemAdapter extends BaseQuickAdapter<CommonItemData, BaseViewHolder> {
    public CommonGridItemAdapter(List<CommonItemData> data, OnItemClickListener listener) {
        super(R.layout.item_dialog_grid, data);
        this.listener = listener;
    }


    OnItemClickListener listener;

    @Override
    protected void convert(final BaseViewHolder helper, final CommonItemData item) {
        helper.getView(R.id.tv_item).setSelected(item.isSelect);
        helper.setText(R.id.tv_item, item.itemName);
        RxUtils.click(helper.getView(R.id.tv_item), aVoid -> {
            if (listener != null) {
                // The position is read when the tap happens, not at bind time, and the adapter is
                // passed so the listener can change items and refresh.
                listener.OnClick(helper.getAdapterPosition(), item, CommonGridItemAdapter.this);
            }
        });
    }

    public interface OnItemClickListener {
        void OnClick(int position, CommonItemData item, CommonGridItemAdapter adapter);
    }
}

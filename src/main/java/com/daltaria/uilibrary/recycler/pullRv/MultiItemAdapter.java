package com.daltaria.uilibrary.recycler.pullRv;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Map;

/**
 * Adapter whose rows use one layout per view type; the item class maps the types to layouts.
 * The adapter sets itself on the given RecyclerView.
 */
public abstract class MultiItemAdapter<T extends MultiItemInterface> extends BaseAdapter<T> {

    private final Map<Integer, Integer> layouts;

    /**
     * @param itemClass needs a public constructor without arguments; one instance tells the layouts
     */
    public MultiItemAdapter(List<T> data, Class<T> itemClass, RecyclerView recyclerView) {
        super(0, data);
        try {
            layouts = itemClass.newInstance().addItemLayout();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalArgumentException(itemClass.getName() + " needs a public no-argument constructor", e);
        }
        recyclerView.setAdapter(this);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return getData().get(position).getItemType();
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, layouts.get(viewType));
    }
}

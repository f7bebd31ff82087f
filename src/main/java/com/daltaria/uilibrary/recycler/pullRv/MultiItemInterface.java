package com.daltaria.uilibrary.recycler.pullRv;

import java.util.Map;

/**
 * An item of a MultiItemAdapter: it names its own view type and the layouts of all types.
 */
public interface MultiItemInterface {
    /**
     * @return view type -> layout id, for every type this item class uses
     */
    Map<Integer, Integer> addItemLayout();

    int getItemType();
}

/*
 * Shows each history term as a chip with its delete icon hidden; a long press on the text reveals
 * that row's icon. Clicks on both the text and the icon go to the adapter's item-child listener,
 * which tells them apart by view id. Any rebind, such as notifyDataSetChanged, hides every icon
 * again.
 */
package com.welranex.learnapp.ui.search.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.daltaria.uilibrary.recycler.pullRv.BaseAdapter;
import com.welranex.learnapp.R;

import java.util.ArrayList;

public class SearchHistoryAdapter extends BaseAdapter<String> {

    public SearchHistoryAdapter() {
        super(R.layout.item_search_history_list, new ArrayList<>());
    }

    @Override
    public void onUpdate(BaseViewHolder helper, String item, int position) {
        helper.setText(R.id.tv, item);
        helper.setVisible(R.id.iv_delete, false);
        helper.getView(R.id.tv).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                helper.setVisible(R.id.iv_delete,true);
                return true;
            }
        });
        helper.addOnClickListener(R.id.iv_delete).addOnClickListener(R.id.tv);
    }
}

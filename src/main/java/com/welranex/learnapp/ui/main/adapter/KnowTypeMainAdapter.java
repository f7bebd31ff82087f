/*
 * Binds one KnowledgeTypeBean to a single tag view, showing its flmc text with a blue text colour
 * and blue outline when isSelect is true and grey ones when it is false.
 */
package com.welranex.learnapp.ui.main.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.daltaria.uilibrary.recycler.pullRv.BaseAdapter;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.knowledgemoudle.model.KnowledgeTypeBean;

public class KnowTypeMainAdapter extends BaseAdapter<KnowledgeTypeBean> {

    public KnowTypeMainAdapter(){
        super(R.layout.item_know_type_main);
    }

    @Override
    public void onUpdate(BaseViewHolder helper, KnowledgeTypeBean item, int mPosition) {
        // Colour and background are both read from isSelect at bind time, so whoever flips the
        // flag must then call notifyDataSetChanged for the tag to change.
        helper.setTextColor(R.id.tv,mContext.getResources().getColor(item.isSelect ? R.color.color_4c98e6 : R.color.color_4f4f4f));
        helper.setBackgroundRes(R.id.tv,item.isSelect ? R.drawable.shape_corners_16_stroke_4c98e6 : R.drawable.shape_corners_16_stroke_e5e5e5);
        helper.setText(R.id.tv,item.flmc);
    }
}

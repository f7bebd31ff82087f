/*
 * Lists score entries with the module name, time and score value, colouring the score by entry
 * type. An entry with an empty type shows an error text in place of its score.
 */
package com.welranex.learnapp.ui.mymoudle.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.daltaria.uilibrary.recycler.pullRv.BaseAdapter;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.mymoudle.model.ScoreDetailBean;

public class ScoreDetailAdapter extends BaseAdapter<ScoreDetailBean> {
    boolean isFinishTab = false;

    public ScoreDetailAdapter() {
        super(R.layout.adapter_score_detail_item);
    }

    public void setFinishTab(boolean finishTab) {
        isFinishTab = finishTab;
    }

    @Override
    public void onUpdate(BaseViewHolder holder, ScoreDetailBean scoreDetailBean, int position) {

        holder.setText(R.id.tv_title_score_detail_item,TextUtils.isEmpty(scoreDetailBean.xwmk) ? "" : scoreDetailBean.xwmk);
        holder.setText(R.id.tv_time_score_detail_item,TextUtils.isEmpty(scoreDetailBean.createtime) ? "" : scoreDetailBean.createtime);

        // When lx is empty, the score is replaced by "参数类型异常" and the colour is not changed.
        if(TextUtils.isEmpty(scoreDetailBean.lx)){
            holder.setText(R.id.tv_score_detail_item,"参数类型异常");
        }else {
            holder.setText(R.id.tv_score_detail_item,scoreDetailBean.fz);
            // An lx of "01" gives color_4c98e6, and any other non-empty type gives color_efab59.
            holder.setTextColor(R.id.tv_score_detail_item,"01".equals(scoreDetailBean.lx) ? mContext.getResources().getColor(R.color.color_4c98e6) : mContext.getResources().getColor(R.color.color_efab59));
        }
    }


}

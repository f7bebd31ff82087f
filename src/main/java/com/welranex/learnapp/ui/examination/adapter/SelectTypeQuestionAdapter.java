/*
 * Shows the options of one exam question with a selected state and rich-text content, and toggles
 * selection on click. setEditAndSingleMode decides whether clicks are ignored and whether picking
 * one option clears the others; in single mode each pick also posts EXAM_NEXT_QUESTION on the bus.
 * Selection lives in each option's isSelected flag, which onUpdate reads to color the row and show
 * the check icon.
 */
package com.welranex.learnapp.ui.examination.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltaria.commonlibrary.model.Event;
import com.daltaria.commonlibrary.utils.RxBus;
import com.daltaria.commonlibrary.utils.StringUtils;
import com.daltaria.uilibrary.emoji.SmileyParser;
import com.daltaria.uilibrary.recycler.pullRv.BaseAdapter;
import com.welranex.learnapp.R;
import com.welranex.learnapp.eventConfig.EventAction;
import com.welranex.learnapp.ui.examination.bean.ExamPaperInfo;
import com.welranex.learnapp.ui.indexmoudle.activity.WatchBigPicActivity;

/**
 * 选择类题适配器
 */

public class SelectTypeQuestionAdapter extends BaseAdapter<ExamPaperInfo.TmlistBean.DaxxlistBean> implements BaseQuickAdapter.OnItemClickListener {

    private boolean isEdit = true;
    private boolean isSingle = true;

    public SelectTypeQuestionAdapter() {
        super(R.layout.item_select_type_question);
    }

    public void setEditAndSingleMode(boolean isEdit,boolean isSingle){
        this.isEdit = isEdit;
        this.isSingle = isSingle;
    }
    @Override
    public void onUpdate(BaseViewHolder helper, ExamPaperInfo.TmlistBean.DaxxlistBean item, int position) {
        helper.setBackgroundColor(R.id.rl_contains,mContext.getResources().getColor(item.isSelected ?
                R.color.color_e5e5e5 : R.color.white));
        helper.setText(R.id.tv_option, item.xxmc + ".");
        TextView tv = helper.getView(R.id.tv_content);
        // Option text has p tags removed before rendering; tapping an image inside it opens the
        // large-picture screen, which relies on mContext being an Activity.
        SmileyParser.setRichTextAndImageClickListener(StringUtils.remove_p_tag(item.xxnr)
                ,tv,(url)-> WatchBigPicActivity.naveToActivity((Activity) mContext, url, false));
        helper.setVisible(R.id.iv_is_select,item.isSelected);
        helper.setTextColor(R.id.tv_content,mContext.getResources().getColor(item.isSelected ?
                R.color.color_4c98e6 : R.color.black));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Read-only mode ignores clicks entirely, so no flag changes and no event is posted.
        if(!isEdit){
            return;
        }
        // In single mode every option is cleared first, so the toggle below always ends selected:
        // clicking an already selected option clears it, then flips it back to true.
        if(isSingle){
            for(ExamPaperInfo.TmlistBean.DaxxlistBean daxxlistBean : getData()){
                daxxlistBean.isSelected = false;
            }
            adapter.notifyDataSetChanged();
        }
        ((ExamPaperInfo.TmlistBean.DaxxlistBean)adapter.getData().get(position)).isSelected =
                !((ExamPaperInfo.TmlistBean.DaxxlistBean)adapter.getData().get(position)).isSelected;
        adapter.notifyItemChanged(position);
        if(isSingle){
            // Only single choice posts the next-question event, after the new selection is stored;
            // multiple-choice clicks just toggle the option.
            RxBus.getDefault().post(new Event(EventAction.EXAM_NEXT_QUESTION));
        }
    }
}

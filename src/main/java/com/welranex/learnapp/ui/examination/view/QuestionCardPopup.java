/*
 * Answer-card popup that lists an exam's questions as numbered cells in a six-column grid, with
 * each cell colored by its question's state field. The constructor builds the adapter over the
 * caller's list. The content-view callback attaches the adapter, together with the caller's click
 * listener, to the RecyclerView. updateUI redraws every cell after the caller changes states in
 * that same list.
 */
package com.welranex.learnapp.ui.examination.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltaria.commonlibrary.utils.DisplayUtils;
import com.daltaria.uilibrary.base.RxUtils;
import com.daltaria.uilibrary.itemdecoration.GridItemDecoration;
import com.daltaria.uilibrary.popupwindow.EasyPopup;
import com.daltaria.uilibrary.recycler.pullRv.BaseAdapter;
import com.daltaria.uilibrary.rview.RTextView;
import com.daltaria.uilibrary.rview.helper.RTextViewHelper;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.examination.bean.ExamPaperInfo;

import java.util.List;

public class QuestionCardPopup extends EasyPopup {

    /**
     * Held by reference and shared with the adapter, so state changes the caller makes to these
     * items appear on the next updateUI.
     */
    List<ExamPaperInfo.TmlistBean> list;
    BaseAdapter adapter;
    BaseQuickAdapter.OnItemClickListener listener;

    public QuestionCardPopup(Context context, List<ExamPaperInfo.TmlistBean> list, BaseQuickAdapter.OnItemClickListener listener) {
        super(context);
        this.list = list;
        this.listener = listener;
        // onUpdate runs for each bound cell. The label is position + 1, so position 0 shows "1",
        // and dealTvState then recolors the cell's RTextViewHelper from item.state.
        adapter = new BaseAdapter<ExamPaperInfo.TmlistBean>(R.layout.item_question_card, list) {
            @Override
            public void onUpdate(BaseViewHolder helper, ExamPaperInfo.TmlistBean item, int position) {
                RTextView tv = helper.getView(R.id.tv);
                tv.setText((position + 1) + "");
                dealTvState(tv.getHelper(), item);
            }
        };
    }

    @Override
    protected void onPopupWindowCreated() {
        setContentView(R.layout.popup_question_card);
        setWidth(DisplayUtils.getScreenWidth())
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.5f)
                .setAnimationStyle(R.style.common_popuStyle)
                .setHeight(0);
    }

    @Override
    protected void onPopupWindowViewCreated(View contentView) {
        ImageView check_card_result_iv_close = contentView.findViewById(R.id.iv_close);
        RecyclerView rv = contentView.findViewById(R.id.rv);

        // The close icon is the only control inside the popup that dismisses it.
        RxUtils.click(check_card_result_iv_close, o -> dismiss());

        // The span count 6 appears here and again in GridItemDecoration; the two must change
        // together or the spacing will not match the columns.
        rv.setLayoutManager(new GridLayoutManager(getContext(), 6));
        rv.addItemDecoration(new GridItemDecoration(6, DisplayUtils.dip2px(15.0f), false));

        rv.setAdapter(adapter);
        // The caller's listener receives the clicked position, which indexes the same list the
        // cells are numbered from; position 0 is the cell labelled "1".
        adapter.setOnItemClickListener(listener);
    }

    public void updateUI() {
        // Rebinds every cell, so each number and color is recomputed from the current list; the
        // method changes no state itself.
        adapter.notifyDataSetChanged();
    }

    /**
     * 处理答题卡数字状态
     */
    private void dealTvState(RTextViewHelper helper, ExamPaperInfo.TmlistBean tmlistBean) {
//        1：需要题目的状态是未做 边框 #e5e5e5  文字#747474
//        2：当前索引题目的状态，边框 #747474  文字 #fff 背景色 #747474
//        3：后台返回的状态state存在与已经做的状态,且当前的索引不是当前状态, 文字，边框  #4c98e6
//        4：答题错误 边框 #FE6060  文字 #FE6060
//        5: 有子题，且子题未做完  边框 #e69f4c  文字 #e69f4c
        switch (tmlistBean.state) {
            // State codes are zero-based relative to the list above: STATE_NONE (0) is item 1 (not
            // done) and STATE_NO_WHOLE_ERROR (4) is item 5. STATE_ERROR is a wrong answer.
            case ExamPaperInfo.TmlistBean.STATE_NONE:
                // Each branch sets border, background and text together because a recycled cell
                // keeps whatever the previous item left on its helper. A question not yet done
                // gets a color_e5e5e5 border, a white fill and color_747474 text.
                helper.setBorderColorNormal(getContext().getResources().getColor(R.color.color_e5e5e5));
                helper.setBackgroundColorNormal(getContext().getResources().getColor(R.color.white));
                helper.setTextColorNormal(getContext().getResources().getColor(R.color.color_747474));
                break;

            case ExamPaperInfo.TmlistBean.STATE_CUR_SELECT://当前索引题目
                // The current question is the only state with a filled background; its number is
                // drawn in white on color_747474.
                helper.setBorderColorNormal(getContext().getResources().getColor(R.color.color_747474));
                helper.setBackgroundColorNormal(getContext().getResources().getColor(R.color.color_747474));
                helper.setTextColorNormal(getContext().getResources().getColor(R.color.white));
                break;

            case ExamPaperInfo.TmlistBean.STATE_DONE:
                // The done, wrong and incomplete states differ only in the single color used for
                // border and text (color_4c98e6, color_FE6060, color_e69f4c). These are the same
                // resources QuestionAnswerInfoView uses for full, zero and partial scores.
                helper.setBorderColorNormal(getContext().getResources().getColor(R.color.color_4c98e6));
                helper.setBackgroundColorNormal(getContext().getResources().getColor(R.color.white));
                helper.setTextColorNormal(getContext().getResources().getColor(R.color.color_4c98e6));
                break;

            case ExamPaperInfo.TmlistBean.STATE_ERROR:
                helper.setBorderColorNormal(getContext().getResources().getColor(R.color.color_FE6060));
                helper.setBackgroundColorNormal(getContext().getResources().getColor(R.color.white));
                helper.setTextColorNormal(getContext().getResources().getColor(R.color.color_FE6060));
                break;

            case ExamPaperInfo.TmlistBean.STATE_NO_WHOLE_ERROR:
                helper.setBorderColorNormal(getContext().getResources().getColor(R.color.color_e69f4c));
                helper.setBackgroundColorNormal(getContext().getResources().getColor(R.color.white));
                helper.setTextColorNormal(getContext().getResources().getColor(R.color.color_e69f4c));
                break;

            default:
                // Any other state value changes nothing, so the cell keeps the colors it was last
                // given, which after recycling can belong to another question.
                break;
        }
    }
}

/*
 * Binds each course on a learn plan's detail page: title, cover, progress as learned over total
 * lessons (for example "2 / 5"), and an intro line that is hidden when empty.
 */
package com.welranex.learnapp.ui.learnplanmoudle.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.daltaria.commonlibrary.utils.LoadingImgUtil;
import com.daltaria.uilibrary.recycler.pullRv.BaseAdapter;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.learnplanmoudle.model.LearnPlanDetailBean;

public class LearnPlanDetailsAdapter extends BaseAdapter<LearnPlanDetailBean.GlkclistBean> {
    public LearnPlanDetailsAdapter() {
        super(R.layout.item_learn_plan_details);
    }

    @Override
    public void onUpdate(BaseViewHolder helper, LearnPlanDetailBean.GlkclistBean item, int position) {
        helper.setText(R.id.tv_progress, String.format("进度：%d / %d", item.yxkj, item.zkj));

        LoadingImgUtil.loadImageWithoutPlaceHolder(item.kcfmapp, R.mipmap.icon_default_course_cover, helper.getView(R.id.iv));

        // setGone shows the view when given true, so an empty or null kcjs hides the intro line
        // instead of leaving a blank gap.
        helper.setGone(R.id.tv_content, TextUtils.isEmpty(item.kcjs) ? false : true);
        helper.setText(R.id.tv_content, item.kcjs);
        helper.setText(R.id.tv_title, item.kcmc);
    }
}

/*
 * Lists the courses of one learn plan inside a row of LearnPlanMainAdapter, showing at most three
 * until told to show all.
 */
package com.welranex.learnapp.ui.learnplanmoudle.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.daltaria.commonlibrary.utils.LoadingImgUtil;
import com.daltaria.uilibrary.recycler.pullRv.BaseAdapter;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.learnplanmoudle.model.LearnPlanBean;

import java.util.List;

public class LearnPlanChildAdapter extends BaseAdapter<LearnPlanBean.GlkclistBean> {

    private boolean isShowTotal = true;

    public LearnPlanChildAdapter(List<LearnPlanBean.GlkclistBean> list) {
        super(R.layout.item_learn_plan_child, list);
        // The list must not be null. Lists of three or fewer start fully shown; longer ones start
        // collapsed to three. For example, 5 courses show 3 until isShowTotal(true) is called.
        isShowTotal = list.size() <= 3;
    }

    @Override
    public void onUpdate(BaseViewHolder helper, LearnPlanBean.GlkclistBean item, int position) {
        helper.setText(R.id.tv_progress, String.format("进度：%d / %d", item.yxkj, item.zkj));

        LoadingImgUtil.loadImageWithoutPlaceHolder(item.kcfmapp, R.mipmap.icon_default_course_cover, helper.getView(R.id.iv));

        helper.setGone(R.id.tv_content, TextUtils.isEmpty(item.kcjs) ? false : true);
        helper.setText(R.id.tv_content, item.kcjs);
        helper.setText(R.id.tv_title, item.kcmc);

    }

    /**
     * 是否显示全部内容
     *
     * @param isShowTotal true 显示全部
     */
    public void isShowTotal(boolean isShowTotal) {
        this.isShowTotal = isShowTotal;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // This count is what limits the visible rows; getData still holds every course.
        return isShowTotal ? getData().size() : 3;
    }
}

/*
 * Binds pending-course cards on the home page, showing either a placeholder for an item without a
 * course id or the course's title, source label, progress and cover. Every row also gets its right
 * margin reset, so only the last one carries extra spacing.
 */
package com.welranex.learnapp.ui.indexmoudle.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.daltaria.commonlibrary.utils.DisplayUtils;
import com.daltaria.commonlibrary.utils.LoadingImgUtil;
import com.daltaria.uilibrary.recycler.pullRv.BaseAdapter;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.learnplanmoudle.model.LearnPlanCourseBean;

/**
 * 首页，待学习课程列表内容
 */
public class IndexWaitLearnCourseAdapter extends BaseAdapter<LearnPlanCourseBean> {
    public IndexWaitLearnCourseAdapter() {
        super(R.layout.item_index_wait_learn_course);
    }

    @Override
    public void onUpdate(BaseViewHolder helper, LearnPlanCourseBean item, int position) {
        // An empty kcid marks a placeholder entry: the title is cleared and the empty hint
        // replaces progress and cover.
        if (TextUtils.isEmpty(item.kcid)) {//显示没有课程
            helper.setText(R.id.tv,"");
            helper.setVisible(R.id.tv_progress,false);
            helper.setVisible(R.id.tv_empty,true);
            helper.setVisible(R.id.iv,false);

        }else {//显示课程
            helper.setText(R.id.tv,item.kcmc);
            String sign = "01".equals(item.lylx)?"组织":"个人";
            // Progress is yxkj*100/zkj, e.g. 1 of 4 lessons computes as 100/4, i.e. 25, and a zero
            // total shows 0 instead of dividing by zero.
            String learnProgress = "已学"+(item.zkj == 0 ? 0 : item.yxkj*100/item.zkj)+"%";
            helper.setText(R.id.tv_progress, sign+" | "+learnProgress);

            helper.setVisible(R.id.tv_progress,true);
            helper.setVisible(R.id.tv_empty,false);

            LoadingImgUtil.loadImageWithoutPlaceHolder(item.kcfmapp, R.mipmap.icon_default_course_cover, (ImageView) helper.getView(R.id.iv));
            helper.setVisible(R.id.iv, true);
        }

        try {
            //设置间距
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams)helper.getConvertView().getLayoutParams();
            // Recycled views carry old margins, so every row is set explicitly: the last position
            // gets 10dp converted to pixels on the right, others 0. A failed layout-params cast is
            // only logged.
            layoutParams.setMargins(0,0,position == getData().size()-1? DisplayUtils.dip2px(10.0F):0,0);
            helper.getConvertView().setLayoutParams(layoutParams);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}

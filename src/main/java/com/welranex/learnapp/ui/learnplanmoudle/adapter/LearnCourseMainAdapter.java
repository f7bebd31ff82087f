/*
 * Binds one course per row of a course list, with isFinishTab choosing between two looks of the
 * same layout. On the finish tab, a row shows its completion time and a fixed done label and hides
 * the set-time and delete buttons. Otherwise it shows the planned deadline, the percentage of
 * lessons learned and the set-time button. The set-time, delete and row-container views are
 * registered as child click targets, so taps on them reach the item-child-click listener the owner
 * sets.
 */
package com.welranex.learnapp.ui.learnplanmoudle.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.daltaria.commonlibrary.config.Global;
import com.daltaria.commonlibrary.utils.LoadingImgUtil;
import com.daltaria.commonlibrary.utils.TimeUtils;
import com.daltaria.uilibrary.recycler.pullRv.BaseAdapter;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.learnplanmoudle.model.LearnPlanCourseBean;

public class LearnCourseMainAdapter extends BaseAdapter<LearnPlanCourseBean> {

    boolean isFinishTab = false;

    public LearnCourseMainAdapter() {
        super(R.layout.item_learn_course_main);
    }

    /**
     * Only stores the flag. Rows already on screen keep their old look until they are bound again.
     */
    public void setFinishTab(boolean finishTab) {
        isFinishTab = finishTab;
    }

    @Override
    public void onUpdate(BaseViewHolder helper, LearnPlanCourseBean item, int position) {
        helper.setText(R.id.tv_title, item.kcmc);

        TextView view = helper.getView(R.id.tv_time);
        if(isFinishTab)
        {
            if(TextUtils.isEmpty(item.kcwcsjStr))
            {
                view.setVisibility(View.GONE);
            }
            else
            {
                view.setVisibility(View.VISIBLE);
                view.setText(String.valueOf("完成时间："+ TimeUtils.changeTimeStempStyle(item.kcwcsjStr, "-")));
            }

        }
        else
        {
            if(TextUtils.isEmpty(item.jhwcsjStr))
            {
                view.setVisibility(View.GONE);
            }
            else
            {
                view.setVisibility(View.VISIBLE);
                view.setText(String.valueOf("截止完成时间："+ TimeUtils.changeTimeStempStyle(item.jhwcsjStr, "-")));
            }

        }

        helper.setText(R.id.tv_type, "01".equals(item.lylx) ? "组织" : "个人");

        if (TextUtils.isEmpty(item.kcjs)) {
            helper.getView(R.id.tv_content).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tv_content).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_content, item.kcjs);
        }

        LoadingImgUtil.loadimg(Global.BASE_URL_DOWNLOAD, item.kcfmapp, R.mipmap.icon_default_course_cover, helper.getView(R.id.iv));

        if(isFinishTab)
        {
            helper.setText(R.id.tv_progress, "已完成");
        }
        else
        {
            // The zero check keeps the division from running when zkj is 0, which shows 0%.
            // Otherwise, yxkj 5 of zkj 10 gives 5 * 100 / 10 = 50%.
            helper.setText(R.id.tv_progress, "已学" + (item.zkj == 0 ? 0 : item.yxkj * 100 / item.zkj) + "%");
        }


        if(isFinishTab)
        {
            helper.setGone(R.id.tv_delete, false);
            helper.setGone(R.id.tv_set_time, false);
        }
        else
        {
            helper.setGone(R.id.tv_set_time, true);
            // Delete is shown only when lylx is not "01", the same value that picks the type label
            // above.
            helper.setGone(R.id.tv_delete, ! "01".equals(item.lylx));
        }

        helper.addOnClickListener(R.id.tv_set_time)
                .addOnClickListener(R.id.tv_delete)
                .addOnClickListener(R.id.rl_contains);
    }
}

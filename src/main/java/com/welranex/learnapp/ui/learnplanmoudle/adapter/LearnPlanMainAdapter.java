/*
 * Binds each learn plan as a card holding a nested list of its courses. Every bind builds a fresh
 * LearnPlanChildAdapter, so the expand state is not kept when a row is rebound. Tapping a course
 * opens CoursePlayActivity. The card's top area is registered as a child click target for the
 * owner's listener.
 */
package com.welranex.learnapp.ui.learnplanmoudle.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.daltaria.commonlibrary.utils.ListUtils;
import com.daltaria.uilibrary.base.RxUtils;
import com.daltaria.uilibrary.recycler.pullRv.BaseAdapter;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.indexmoudle.activity.CoursePlayActivity;
import com.welranex.learnapp.ui.learnplanmoudle.model.LearnPlanBean;
import com.welranex.learnapp.ui.learnplanmoudle.model.LearnPlanCourseBean;

public class LearnPlanMainAdapter extends BaseAdapter<LearnPlanBean> {

    public LearnPlanMainAdapter() {
        super(R.layout.item_learn_plan_main);
    }

    @Override
    public void onUpdate(BaseViewHolder helper, LearnPlanBean item, int position) {
        helper.setText(R.id.tv_title, item.jxjhmc);
        // The see-all link and bottom divider appear only for more than three courses, matching
        // when the child adapter starts collapsed. The fold link always starts hidden.
        helper.setGone(R.id.tv_show_total_num, item.glkclist.size() > 3);
        helper.setGone(R.id.view_bottom, item.glkclist.size() > 3);
        helper.setGone(R.id.tv_fold, false);

        if (ListUtils.isNotEmpty(item.glkclist))
            helper.setText(R.id.tv_show_total_num, String.format("查看全部（%d）", item.glkclist.size()));


        RecyclerView rv = helper.getView(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.setNestedScrollingEnabled(false);

        if (ListUtils.isNotEmpty(item.glkclist)) {
            // Each course gets its own id as kcid and the plan id as jxjhid, so the click handler
            // below can build a course bean from the child item alone.
            for (LearnPlanBean.GlkclistBean glkclistBean : item.glkclist) {
                glkclistBean.kcid = glkclistBean.id;
                glkclistBean.jxjhid = item.id;
            }
        }
        LearnPlanChildAdapter adapter = new LearnPlanChildAdapter(item.glkclist);
        rv.setAdapter(adapter);
        helper.setGone(R.id.tv_empty, !ListUtils.isNotEmpty(item.glkclist));
        helper.setGone(R.id.rv, ListUtils.isNotEmpty(item.glkclist));

        adapter.setOnItemClickListener(((adapter1, view, position1) -> {
            LearnPlanBean.GlkclistBean courseBean = (LearnPlanBean.GlkclistBean) adapter1.getData().get(position1);
            LearnPlanCourseBean bean = new LearnPlanCourseBean();
            bean.kcid = courseBean.kcid;
            bean.jxjhid = courseBean.jxjhid;
            bean.lylx = courseBean.kclx;
            bean.jxjhmc = item.jxjhmc;
            // mContext is cast to Activity, so this adapter must be created with an Activity
            // context.
            CoursePlayActivity.naveToActivity((Activity) mContext, bean);
        }));

        // Expanding and folding swap which of the two links is visible. For example, a 5-course
        // plan first shows "(5)" with 3 rows, then 5 rows with only the fold link.
        RxUtils.click(helper.getView(R.id.tv_show_total_num), aVoid -> {
            adapter.isShowTotal(true);
            helper.setGone(R.id.tv_fold, true);
            helper.setGone(R.id.tv_show_total_num, false);
        });
        RxUtils.click(helper.getView(R.id.tv_fold), aVoid -> {
            adapter.isShowTotal(false);
            helper.setGone(R.id.tv_show_total_num, true);
            helper.setGone(R.id.tv_fold, false);
        });

        helper.addOnClickListener(R.id.ll_top);
    }


}

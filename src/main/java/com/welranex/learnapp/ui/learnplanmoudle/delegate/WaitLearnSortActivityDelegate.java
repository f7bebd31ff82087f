/*
 * Shows the courses waiting to be learned in a vertical list whose rows can be dragged into a new
 * order. initWidget must run first: it binds the view, builds the adapter and wires the drag
 * helper, and the other methods rely on all of these. The owning screen then feeds rows with
 * setRecyclerViewData, reads the reordered list back with getData, and asks isDrag whether the
 * last drag changed a position.
 */
package com.welranex.learnapp.ui.learnplanmoudle.delegate;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.daltaria.commonlibrary.config.Global;
import com.daltaria.commonlibrary.utils.LoadingImgUtil;
import com.daltaria.uilibrary.base.BaseAppDelegate;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.learnplanmoudle.activity.WaitLearnSortActivity;
import com.welranex.learnapp.ui.learnplanmoudle.model.LearnPlanCourseBean;

import java.util.List;

/**
 * Description: 我的学习计划
 */
public class WaitLearnSortActivityDelegate extends BaseAppDelegate {
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    WaitLearnSortActivity activity;

    /**
     * Created in initWidget, so setRecyclerViewData and getData hit a null adapter if they are
     * called before it.
     */
    BaseItemDraggableAdapter adapter;
    //从onItemDragStart开始移动，判断itemView有没有被拖动，以及是否拖动越过原先的位置
    int curPosition;
    /**
     * Overwritten at the end of each drag, so it reports only whether the most recent drag ended
     * somewhere other than where it started.
     */
    boolean isDrag = false;

    @Override
    public void initWidget() {
        ButterKnife.bind(this, getRootView());
        activity = (WaitLearnSortActivity) getActivity();


        adapter = new BaseItemDraggableAdapter<LearnPlanCourseBean, BaseViewHolder>(R.layout.adapter_wait_learn_sort_item, null) {
            @Override
            protected void convert(BaseViewHolder holder, LearnPlanCourseBean bean) {
                holder.setText(R.id.tv_title, bean.kcmc);
                // The deadline line is left blank when no date is set; otherwise the date is
                // prefixed with the deadline label.
                holder.setText(R.id.tv_time, TextUtils.isEmpty(bean.jhwcsjStr) ? "" : "完成截止时间：" + bean.jhwcsjStr);
                // Source type "01" shows the organization label; any other value, null included,
                // shows the personal label.
                holder.setText(R.id.tv_type, "01".equals(bean.lylx) ? "组织" : "个人");
                holder.setText(R.id.tv_content, !TextUtils.isEmpty(bean.kcjs) ? bean.kcjs : "");

                LoadingImgUtil.loadimg(Global.BASE_URL_DOWNLOAD, bean.kcfmapp, R.mipmap.icon_default_course_cover, (ImageView) holder.getView(R.id.iv));

                // Progress is learned lessons over total lessons as a percentage; for example, 3
                // of 4 gives 75%. A zero total shows 0% instead of dividing by zero.
                holder.setText(R.id.tv_progress, "已学" + (bean.zkj == 0 ? 0 : bean.yxkj * 100 / bean.zkj) + "%");

            }
        };

        ItemDragAndSwipeCallback callback = new ItemDragAndSwipeCallback(adapter);
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(recyclerView);

        OnItemDragListener o = new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                //开始移动
                curPosition = pos;
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {

            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                //拖动结束
                isDrag = (curPosition != pos);
            }
        };

        // A drag starts when the user long-presses a row's rl_sort view, and it moves through the
        // helper attached above.
        adapter.enableDragItem(helper, R.id.rl_sort, true);
        adapter.setOnItemDragListener(o);

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);

    }


    public void setRecyclerViewData(List<LearnPlanCourseBean> list) {
        adapter.setNewData(list);
    }

    public List<LearnPlanCourseBean> getData() {

        return adapter.getData();
    }

    public boolean isDrag() {
        return isDrag;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_wait_learn_sort;
    }
}

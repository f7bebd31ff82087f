/*
 * Lists the user's planned courses under two tabs, loading them from the learning-plan API and
 * letting the user set a deadline, remove a course, open it, or go to the sort screen. tabPosition
 * picks the tab: 0 is the to-learn list, fetched in one request, while other tabs are fetched ten
 * at a time, with pageNum tracking the next page. Refreshes are requested on first lazy load, on
 * becoming visible, on resume, on tab switch and on the matching app event, and the refresh and
 * load-more callbacks both go through reqInfo. Both the success path and the error path route the
 * empty case to showNoDataLayout, which reads tabPosition to pick its message.
 */
package com.welranex.learnapp.ui.learnplanmoudle.fragment;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.daltaria.commonlibrary.model.BasePageBean;
import com.daltaria.commonlibrary.model.Event;
import com.daltaria.commonlibrary.rx.NetworkSubscriber;
import com.daltaria.commonlibrary.utils.DisplayUtils;
import com.daltaria.commonlibrary.utils.ListUtils;
import com.daltaria.commonlibrary.utils.ToastUtils;
import com.daltaria.uilibrary.base.BaseActivity;
import com.daltaria.uilibrary.base.BaseFragment;
import com.daltaria.uilibrary.base.BaseRefreshAndLoadMore;
import com.daltaria.uilibrary.base.RxUtils;
import com.daltaria.uilibrary.popupwindow.PopupWindowViewHolder;
import com.daltaria.uilibrary.popupwindow.XXPopupWindow;
import com.daltaria.uilibrary.utils.CommonDialog;
import com.welranex.learnapp.R;
import com.welranex.learnapp.api.MainApiService;
import com.welranex.learnapp.eventConfig.EventAction;
import com.welranex.learnapp.ui.indexmoudle.activity.CoursePlayActivity;
import com.welranex.learnapp.ui.learnplanmoudle.activity.WaitLearnSortActivity;
import com.welranex.learnapp.ui.learnplanmoudle.delegate.LearnPlanFragmentDelegate;
import com.welranex.learnapp.ui.learnplanmoudle.model.LearnPlanCourseBean;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Description: 学习任务计划
 */
public class LearnPlanFragment extends BaseFragment<LearnPlanFragmentDelegate> implements BaseRefreshAndLoadMore {
    /**
     * Sent as the completion filter; 0 selects the to-learn tab and also switches reqInfo to its
     * unpaged mode.
     */
    int tabPosition = 0;
    /**
     * Next page to request; it is reset to 1 on refresh and advanced only after a full page of ten
     * arrives.
     */
    int pageNum = 0;

    public static LearnPlanFragment getInstance() {
        return new LearnPlanFragment();
    }

    @Override
    protected Class<LearnPlanFragmentDelegate> getDelegateClass() {
        return LearnPlanFragmentDelegate.class;
    }

    @Override
    public void lazyLoadData(View view) {
        viewDelegate.refreshRecycleView.autoRefresh();
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // onVisible and onResume can run before the delegate and its list exist, so the refresh is
        // skipped until both are present.
        if (viewDelegate != null && viewDelegate.refreshRecycleView != null) {
            viewDelegate.refreshRecycleView.autoRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (viewDelegate != null && viewDelegate.refreshRecycleView != null) {
            viewDelegate.refreshRecycleView.autoRefresh();
        }
    }

    @Override
    public void onRefresh() {
        reqInfo(1);
    }

    @Override
    public void onLoadMore() {
        reqInfo(2);
    }

    /**
     * touchType 1 replaces the list from page 1, and any other value appends the next page. For
     * example, on a completed tab a refresh sends page 1; ten records come back, so pageNum
     * becomes 2 and load-more stays on. A later load-more sends page 2, and if it returns four
     * records they are appended and load-more is turned off.
     */
    public void reqInfo(int touchType) {
        if (1 == touchType) {
            pageNum = 1;
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("kcsfwc", tabPosition);
        jsonObject.put("kcmc", "");
        // The to-learn tab always asks for page 1 with a huge page size so the whole list comes in
        // one response.
        jsonObject.put("page", tabPosition == 0 ? 1 : pageNum);
        jsonObject.put("pageSize", tabPosition == 0 ? 1000000000 : "10");//1、未完成课程所有数据不分页面  故给一个超大值

        MainApiService.LearnPlan.getMyLearnCourseList((BaseActivity) getActivity(), jsonObject.toJSONString())
                .subscribe(new NetworkSubscriber<BasePageBean<LearnPlanCourseBean>>() {
                    @Override
                    protected void onSuccess(BasePageBean<LearnPlanCourseBean> bean) {
                        // An empty first page, or a missing body, shows the empty layout instead
                        // of the list.
                        if (pageNum == 1 && (bean == null || bean.records == null || bean.records.size() == 0)) {
                            showNoDataLayout();
                        } else {
                            // A full page of ten suggests more data, so load-more is enabled and
                            // pageNum advances; a shorter page ends paging.
                            if (ListUtils.isNotEmpty(bean.records) && bean.records.size() >= 10) {
                                viewDelegate.refreshRecycleView.setLoadMoreEnable(true);
                                pageNum += 1;
                            } else {
                                viewDelegate.refreshRecycleView.setLoadMoreEnable(false);
                            }

                            if (1 == touchType) {
                                viewDelegate.refreshRecycleView.setRecycleViewData(bean.records);
                            } else {
                                viewDelegate.refreshRecycleView.addRecycleViewData(bean.records);
                            }

                            // On the to-learn tab the size check above can still enable load-more
                            // or bump pageNum, so load-more is forced off here and the more button
                            // is shown.
                            if (tabPosition == 0) {
                                viewDelegate.ivMore.setVisibility(View.VISIBLE);
                                viewDelegate.refreshRecycleView.setLoadMoreEnable(false);//待完成
                            }
                        }
                    }

                    @Override
                    protected boolean dealHttpException(boolean isLocalError, String errorCode, String msg, Throwable error) {
                        // Stops the refresh or load-more indicator, and on the first page replaces
                        // the list with the empty layout.
                        viewDelegate.refreshRecycleView.completeRefreshOrLoadMore();
                        if (pageNum == 1)
                            showNoDataLayout();
                        return super.dealHttpException(isLocalError, errorCode, msg, error);
                    }
                });
    }

    /**
     * Clears the list and disables load-more. The to-learn tab shows the planning prompt with the
     * find button and hides the more button; other tabs show a not-yet-completed message without
     * the find button.
     */
    private void showNoDataLayout() {
        viewDelegate.refreshRecycleView.setLoadMoreEnable(false);
        viewDelegate.refreshRecycleView.setRecycleViewData(null);
        if (tabPosition == 0) {
            viewDelegate.imageViewNoData.setImageResource(R.mipmap.icon_no_wait_learn_course);
            viewDelegate.tvNoDataShow.setText("根据自己的时间和安排，制定专属学习计划\n根据实际情况随时调整，养成好习惯");
            viewDelegate.tvGotoFind.setVisibility(View.VISIBLE);
            viewDelegate.ivMore.setVisibility(View.GONE);
        } else {
            viewDelegate.imageViewNoData.setImageResource(R.mipmap.icon_no_has_learn_course);
            viewDelegate.tvNoDataShow.setText("还未完成课程学习");
            viewDelegate.tvGotoFind.setVisibility(View.GONE);
        }
    }


    @Override
    public void dealWithRxEvent(String actionName, Event event) {
        // Only the wait-course action is handled; it selects tab 0 in the view first, then reloads
        // that tab's data.
        switch (actionName) {
            case EventAction.INDEX_CLICK_WAIT_LEARN_COURSE://切换到待学标签
                viewDelegate.clickTabPosition(0);
                switchTab(0);
                break;
        }
    }

    /**
     * Setting tabPosition before the refresh makes the reload and any empty layout use the new
     * tab.
     */
    public void switchTab(int position) {
        tabPosition = position;
        viewDelegate.refreshRecycleView.autoRefresh();
    }


    //安排学习计划
    public void reqSetLearnPlanTime(LearnPlanCourseBean bean, int position) {

        // Opens a date picker bounded from today to the end date below. Picking a date posts it as
        // the course's deadline and, on success, updates the row at position in place.
        Calendar startDate = Calendar.getInstance();

        Calendar endDate = Calendar.getInstance();
        // Calendar months are zero-based, so 11 is the last month of the year.
        endDate.set(2025, 11, 31);


        //时间选择器
        TimePickerView pvTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                // Deadlines are sent and shown as year-month-day; the picker type below hides
                // hour, minute and second.
                SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd");

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("id", bean.id);
                jsonObject.put("jhwcsj", dateformat.format(date));

                MainApiService.LearnPlan.setLearnPlanTime((BaseActivity) getActivity(), jsonObject)
                        .subscribe(new NetworkSubscriber<String>() {
                            @Override
                            protected void onSuccess(String result) {
                                ToastUtils.showToast("时间设定成功");
                                // Storing the formatted date on the bean and redrawing just that
                                // row shows the new deadline without reloading the list.
                                bean.jhwcsjStr = dateformat.format(date);
                                viewDelegate.refreshRecycleView.notifyItemChanged(position);
                            }


                            @Override
                            protected boolean dealHttpException(boolean isNetConnected, String errorCode, String msg, Throwable error) {
                                ToastUtils.showToast("时间设定失败，请重试");
                                return super.dealHttpException(isNetConnected, errorCode, msg, error);
                            }
                        });

            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
            }
        }).setType(new boolean[]{true, true, true, false, false, false})  //时间类型
                .isDialog(true)  //是否一出现dialog背景就是灰的
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .isCyclic(true)  //循环滚动
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .build();


        Dialog mDialog = pvTime.getDialog(); //返回dialog对象
        if (mDialog != null) {
            // Stretches the picker across the dialog's width and docks it to the bottom with a
            // slide animation and half dimming.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM
            );
            params.leftMargin = 0;
            params.rightMargin = 0;
            //设置parentLayout 属性  wrap_content
            pvTime.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim); //修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM); //改成Bottom,底部显示
                dialogWindow.setDimAmount(0.5f); //设置背景亮度  0 -1
            }
        }
        mDialog.show();

    }

    //删除学习计划
    public void reqDeleteLearnPlan(String id, int position) {
        //提示删除
        CommonDialog.getInstance().createDialog(getActivity(),
                "确定将课程从学习计划中移除？",
                view -> {

                    // Runs only after the user confirms, and the request carries just the plan
                    // entry id.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("id", id);

                    MainApiService.LearnPlan.delPersonLearnPlan((BaseActivity) getActivity(), jsonObject)
                            .subscribe(new NetworkSubscriber<String>() {
                                @Override
                                protected void onSuccess(String result) {
                                    ToastUtils.showToast("移除成功");
                                    // A successful removal reloads from page 1 instead of removing
                                    // the row at position, so paging restarts.
                                    onRefresh();
                                }


                                @Override
                                protected boolean dealHttpException(boolean isNetConnected, String errorCode, String msg, Throwable error) {
                                    ToastUtils.showToast("移除失败，请重试");
                                    return super.dealHttpException(isNetConnected, errorCode, msg, error);
                                }
                            });

                }).setCanceledOnTouchOutside(true).show();

    }

    //课程点击事件
    public void clickItem(LearnPlanCourseBean bean) {
        CoursePlayActivity.naveToActivity(getActivity(), bean);
    }


    //显示排序pupop
    public void showSortPopup(View view) {
        // An 84 by 32 dp popup is dropped 3 dp below the anchor; its single sort entry closes the
        // popup and opens the sort screen.
        new XXPopupWindow(getActivity(), R.layout.popup_learn_plan_sort) {
            @Override
            public void convert(PopupWindowViewHolder holder) {
                RxUtils.click((TextView) holder.getView(R.id.tv_sort), o -> {
                    dismiss();
                    WaitLearnSortActivity.naveToActivity(LearnPlanFragment.this.getActivity());
                });
            }
        }.setWidthAndHeight(DisplayUtils.dip2px(84), DisplayUtils.dip2px(32))
                .showAsDropDown(view, 0, DisplayUtils.dip2px(3));
    }

}

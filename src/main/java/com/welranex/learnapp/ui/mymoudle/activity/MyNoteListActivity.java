/*
 * Lists the user's notes ten per page and reloads page 1 on every resume, on pull-to-refresh and
 * on a MY_NOTE_UPDATE_LIST event. reqInfo keeps pageNum as the next page to fetch, replacing the
 * list on refresh and appending on load more. The delegate also has a selection mode, shown by its
 * bottom or item icons. While that mode is on, back and load more leave the mode or stop instead
 * of acting normally. deleteSelectNotes removes the chosen notes in one request and then reloads.
 */
package com.welranex.learnapp.ui.mymoudle.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;

import com.alibaba.fastjson.JSONObject;
import com.daltaria.commonlibrary.model.BasePageBean;
import com.daltaria.commonlibrary.model.Event;
import com.daltaria.commonlibrary.rx.NetworkSubscriber;
import com.daltaria.commonlibrary.utils.ListUtils;
import com.daltaria.commonlibrary.utils.ToastUtils;
import com.daltaria.uilibrary.base.BaseActivity;
import com.daltaria.uilibrary.base.BaseRefreshAndLoadMore;
import com.welranex.learnapp.R;
import com.welranex.learnapp.api.MainApiService;
import com.welranex.learnapp.eventConfig.EventAction;
import com.welranex.learnapp.ui.mymoudle.delegate.MyNoteListActivityDelegate;
import com.welranex.learnapp.ui.mymoudle.model.MyNoteBean;

public class MyNoteListActivity extends BaseActivity<MyNoteListActivityDelegate>
        implements BaseRefreshAndLoadMore {
    public static final String TITLE = "我的笔记";

    /**
     * Next page to request; it is reset to 1 on refresh and advanced only after a full page
     * arrives.
     */
    int pageNum = 1;

    @Override
    protected void initEventAndData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 each time the screen comes back to the front, so edits made on the detail
        // screen appear.
        onRefresh();
    }

    /**
     * 类型  1为下拉刷新，2为加载更多
     */
    private void reqInfo(int touchType) {
        // A refresh restarts from page 1; load more uses whatever pageNum the last full page left.
        if (1 == touchType) {
            pageNum = 1;
        }

        JSONObject params = new JSONObject();
        params.put("kcid", "");
        params.put("keyword", "");
        params.put("page", pageNum);
        // The page size of 10 must stay equal to the threshold in onSuccess, which takes a page of
        // at least 10 rows as a sign that more may follow.
        params.put("pageSize", "10");

        MainApiService.MyInfo.findNoteList(this, params.toJSONString())
                .subscribe(new NetworkSubscriber<BasePageBean<MyNoteBean>>() {
                    @Override
                    protected void onSuccess(BasePageBean<MyNoteBean> myNoteBeanBasePageBean) {
                        // For example, if page 1 returns 10 rows, load more is enabled and pageNum
                        // becomes 2. If page 2 then returns 4 rows, load more is disabled and
                        // pageNum stays 2. A null or empty page also disables it.
                        if (ListUtils.isNotEmpty(myNoteBeanBasePageBean.records) && myNoteBeanBasePageBean.records.size() >= 10) {
                            viewDelegate.recyclerView.setLoadMoreEnable(true);
                            pageNum++;
                        } else {
                            viewDelegate.recyclerView.setLoadMoreEnable(false);
                        }
                        if (1 == touchType) {
                            viewDelegate.recyclerView.setRecycleViewData(myNoteBeanBasePageBean.records);
                        } else {
                            viewDelegate.recyclerView.addRecycleViewData(myNoteBeanBasePageBean.records);
                        }
                        // 初始化笔记删除列表
                        viewDelegate.initSelectMap();
                    }

                    @Override
                    protected boolean dealHttpException(boolean isKnown, String exceptionCode, String exceptionMessage, Throwable throwable) {
                        // A failed refresh clears the list; a failed load more keeps the loaded rows.
                        if (1 == touchType) {
                            viewDelegate.recyclerView.setRecycleViewData(null);
                        } else {
                            viewDelegate.recyclerView.completeRefreshOrLoadMore();
                        }
                        return super.dealHttpException(isKnown, exceptionCode, exceptionMessage, throwable);
                    }
                });
    }

    /**
     * 批量删除笔记
     */
    public void deleteSelectNotes(String selectIds) {
        JSONObject params = new JSONObject();
        // selectIds is sent unchanged under idsjson; on success page 1 is reloaded, and a failure
        // gets the subscriber's default handling.
        params.put("idsjson", selectIds);

        MainApiService.MyInfo.deletebatchNotes(this, params.toJSONString())
                .subscribe(new NetworkSubscriber<String>() {
                    @Override
                    protected void onSuccess(String stringResultModel) {
                        ToastUtils.showToast("删除成功！");
                        reqInfo(1);
                    }
                });
    }

    @Override
    public void dealWithRxEvent(String tag, Event event) {
        super.dealWithRxEvent(tag, event);
        switch (tag) {
            case EventAction.MY_NOTE_UPDATE_LIST:
                // The detail screen posts this after a note is saved or deleted; it can repeat the
                // reload that onResume also starts.
                onRefresh();
                break;
            default:
        }
    }

    @Override
    protected void initCustomTopbar() {
        topBarBuilder.setTitle(TITLE)
                .setTitleColorNotBold(ContextCompat.getColor(this, R.color.black))
                .setBackgroundColor(ContextCompat.getColor(this, R.color.white))
                .setLeftClickListener(v -> doClickBack())
                .setLeftImageRes(R.mipmap.icon_back_black);
    }

    /**
     * Back from the top bar and from the hardware key both land here. In selection mode it only
     * leaves that mode, turns load more back on and ends any running refresh or load indicator;
     * otherwise it is a normal back.
     */
    private void doClickBack() {
        if (viewDelegate.isBottomOrItemIconShow()) {
            viewDelegate.hideBottomLayout();
            viewDelegate.recyclerView.setLoadMoreEnable(true);
            viewDelegate.recyclerView.completeRefreshOrLoadMore();
        } else {
            onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key press is consumed so that hardware back goes through doClickBack instead of
        // closing the screen directly.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            doClickBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected Class<MyNoteListActivityDelegate> getDelegateClass() {
        return MyNoteListActivityDelegate.class;
    }

    @Override
    public void onRefresh() {
        reqInfo(1);
    }

    @Override
    public void onLoadMore() {
        // No page is fetched in selection mode: load more is switched off and the indicator
        // stopped, and doClickBack turns load more on again when that mode ends.
        if (viewDelegate.isBottomOrItemIconShow()) {
            viewDelegate.recyclerView.setLoadMoreEnable(false);
            viewDelegate.recyclerView.completeRefreshOrLoadMore();
            return;
        }
        reqInfo(2);
    }

    public static void naveToActivity(Activity context) {
        Intent intent = new Intent(context, MyNoteListActivity.class);
        context.startActivity(intent);
    }
}

/*
 * Lists the groups the user belongs to in pages of 10, with refresh and load-more through the
 * BaseRefreshAndLoadMore callbacks. A search icon in the top bar opens SearchActivity for groups.
 * reqInfo handles both paths: type 1 restarts at page 1 and replaces the rows, and type 2 requests
 * the next page and appends it. The list loads once on start.
 */
package com.welranex.learnapp.ui.mymoudle.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;

import com.alibaba.fastjson.JSONObject;
import com.daltaria.commonlibrary.model.BasePageBean;
import com.daltaria.commonlibrary.model.Event;
import com.daltaria.commonlibrary.rx.NetworkSubscriber;
import com.daltaria.commonlibrary.utils.ListUtils;
import com.daltaria.uilibrary.base.BaseActivity;
import com.daltaria.uilibrary.base.BaseRefreshAndLoadMore;
import com.welranex.learnapp.R;
import com.welranex.learnapp.api.MainApiService;
import com.welranex.learnapp.ui.mymoudle.delegate.MyGroupListActivityDelegate;
import com.welranex.learnapp.ui.mymoudle.model.MyGroupBean;
import com.welranex.learnapp.ui.search.activity.SearchActivity;

public class MyGroupListActivity extends BaseActivity<MyGroupListActivityDelegate>  implements BaseRefreshAndLoadMore {

    public static final String TITLE = "我的班组";

    public static void naveToActivity(Activity activity) {
        Intent intent = new Intent(activity, MyGroupListActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void initEventAndData() {

        onRefresh();
    }


    /**
     * Next page to request. It is reset on refresh and advanced only after a full page.
     */
    int pageNum=1;

    private void reqInfo(final int touchType) {

        if(1==touchType)
            pageNum=1;

        JSONObject jsonObject = new JSONObject();
        // bzmc is always sent empty, and only page and pageSize vary. pageSize goes as the string
        // "10" while the check below compares with the number 10, so both must change together.
        jsonObject.put("bzmc","");
        jsonObject.put("page",pageNum);
        jsonObject.put("pageSize","10");

        MainApiService.MyInfo.getMyGroupList(this,jsonObject.toJSONString())
                .subscribe(new NetworkSubscriber<BasePageBean<MyGroupBean>>() {
                    @Override
                    protected void onSuccess(BasePageBean<MyGroupBean> data) {

                        // A full page keeps load-more enabled. 10 records on page 2 enable it and
                        // set pageNum to 3, while 4 records disable it and leave pageNum
                        // unchanged.
                        if(ListUtils.isNotEmpty(data.records)&&data.records.size()>=10){
                            viewDelegate.refreshRecycleView.setLoadMoreEnable(true);
                            pageNum++;
                        }else{
                            viewDelegate.refreshRecycleView.setLoadMoreEnable(false);
                        }

                        // Refresh replaces the rows and load-more appends them, so a refresh drops
                        // rows from earlier pages.
                        if(1==touchType){
                            viewDelegate.refreshRecycleView.setRecycleViewData(data.records);
                        }else{
                            viewDelegate.refreshRecycleView.addRecycleViewData(data.records);
                        }

                    }

                    @Override
                    protected boolean dealHttpException(boolean e, String code, String message, Throwable t) {
                        // On failure the indicator is stopped and pageNum is kept, so the next
                        // load-more asks for the same page again.
                        viewDelegate.refreshRecycleView.completeRefreshOrLoadMore();
                        return super.dealHttpException(e, code, message, t);
                    }
                });
    }

    @Override
    public void dealWithRxEvent(String type, Event event) {
        super.dealWithRxEvent(type, event);
        switch (type) {

        }
    }

    @Override
    protected void initCustomTopbar() {
        topBarBuilder.setTitle(TITLE)
                .setTitleColorNotBold(ContextCompat.getColor(this, R.color.black))
                .setBackgroundColor(ContextCompat.getColor(this, R.color.white))
                .setLeftClickListener(v -> onBackPressed())
                .setLeftImageRes(R.mipmap.icon_back_black)
                .setRightImageRes(R.mipmap.icon_search)
                .setRightImageClickListener(view -> {
                    // TYPE_GROUP is passed as the search type. This list is not finished, so it
                    // stays underneath the search screen.
                    SearchActivity.naveToActivity(this,SearchActivity.TYPE_GROUP);
                });
    }


    @Override
    protected Class<MyGroupListActivityDelegate> getDelegateClass() {
        return MyGroupListActivityDelegate.class;
    }

    @Override
    public void onRefresh() {
        reqInfo(1);
    }

    @Override
    public void onLoadMore() {
        reqInfo(2);
    }
}

/*
 * Shows the paged notice list for one tab of MyNoticeActivity and lets single notices be deleted.
 * lazyLoadData stores the tab number and host activity and starts the list's auto refresh. reqInfo
 * turns the tab number into the mklx filter and reads the page and page size from the pull-refresh
 * list, so it fetches whichever page that list is on. After each load, failed load or delete, the
 * activity shows its delete icon only while the list holds items. lazyLoadData must run before
 * reqInfo or deleteNotice, since both use mActivity and curPostion.
 */
package com.welranex.learnapp.ui.indexmoudle.fragment;

import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.daltaria.commonlibrary.model.BasePageBean;
import com.daltaria.commonlibrary.rx.NetworkSubscriber;
import com.daltaria.commonlibrary.utils.ListUtils;
import com.daltaria.commonlibrary.utils.ToastUtils;
import com.daltaria.uilibrary.base.BaseActivity;
import com.daltaria.uilibrary.base.BaseFragment;
import com.welranex.learnapp.api.MainApiService;
import com.welranex.learnapp.ui.indexmoudle.activity.MyNoticeActivity;
import com.welranex.learnapp.ui.indexmoudle.delegate.MyNoticeFragmentDelegate;
import com.welranex.learnapp.ui.indexmoudle.model.MyNoticeModel;

import java.util.List;

public class MyNoticeFragment extends BaseFragment<MyNoticeFragmentDelegate> {

    int pageNum = 1;
    /**
     * Tab number from the arguments; 0 means all notices.
     */
    int curPostion = 0;
    private MyNoticeActivity mActivity;

    public static MyNoticeFragment getInstance(int action_tag){
        MyNoticeFragment fragment = new MyNoticeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("action_tag",action_tag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected Class<MyNoticeFragmentDelegate> getDelegateClass() {
        return MyNoticeFragmentDelegate.class;
    }

    @Override
    public void lazyLoadData(View rootView) {
        // getArguments is non-null only when the fragment was built through getInstance.
        curPostion = getArguments().getInt("action_tag");
        mActivity = (MyNoticeActivity) getActivity();
        viewDelegate.pullRefreshRecycleView.autoRefresh();

    }

    /**
     * 删除单条通知
     * */
    public void deleteNotice(final MyNoticeModel item, final int position){

        MainApiService.Index.deleteMyNotice((BaseActivity) getActivity(),item.id).subscribe(new NetworkSubscriber<String>() {
            @Override
            protected void onSuccess(String data) {
                ToastUtils.showToast("删除成功");
                // The row is looked up again by its notice id, as the list may have changed since
                // delete was requested. It is removed only after the server confirms.
                List<MyNoticeModel> list = viewDelegate.pullRefreshRecycleView.getData();
                for (int i = 0; i < list.size(); i++) {
                    if (item.id.equals(list.get(i).id)) {
                        viewDelegate.pullRefreshRecycleView.getAdapter().remove(i);
                        break;
                    }
                }
                // The delete icon hides once the last row is gone.
                mActivity.whetherShowDeleteIcon(ListUtils.isNotEmpty(viewDelegate.pullRefreshRecycleView.getData()));
            }

            @Override
            protected boolean dealHttpException(boolean netConnected, String result, String errorMsg, Throwable throwable) {
                // A toast is shown first, then the base class handles the error as usual; the row
                // stays in the list.
                ToastUtils.showToast("删除失败，请重试");
                return super.dealHttpException(netConnected, result, errorMsg, throwable);
            }
        });
    }


    /** Asks again from the first page; the tab's first load, posted in the same turn, runs once. */
    public void refresh() {
        viewDelegate.pullRefreshRecycleView.autoRefresh();
    }

    public void reqInfo(){
        String mklx = "";
        // Tab 0 gives "", tab 3 gives "03" and tab 12 gives "12"; a negative tab falls to the last
        // branch, so -1 gives "-1".
        if (curPostion == 0)//默认是全部
            mklx = "";
        else if (curPostion>0 && curPostion <10)//1~9 补零为两位
            mklx = "0"+curPostion;
        else
            mklx = String.valueOf(curPostion);



        JSONObject jsonObject = new JSONObject();
        jsonObject.put( "ywlx", "03");
        jsonObject.put( "mklx", mklx);
        jsonObject.put( "page", viewDelegate.pullRefreshRecycleView.getPage());
        jsonObject.put( "pageSize", viewDelegate.pullRefreshRecycleView.getPageSize());

        MainApiService.Index.getMyNoticeList((BaseActivity) getActivity(), jsonObject).subscribe(new NetworkSubscriber<BasePageBean<MyNoticeModel>>() {
            @Override
            protected void onSuccess(BasePageBean<MyNoticeModel> basePageBean) {
                List<MyNoticeModel> data = basePageBean.records;
                viewDelegate.pullRefreshRecycleView.dealRecycleViewData(data);
                mActivity.whetherShowDeleteIcon(ListUtils.isNotEmpty(viewDelegate.pullRefreshRecycleView.getData()));

            }

            @Override
            protected boolean dealHttpException(boolean netConnected, String result, String errorMsg, Throwable throwable) {
                // Ends the refresh or load-more state so the list does not stay stuck loading
                // after a failed request.
                viewDelegate.pullRefreshRecycleView.completeRefreshOrLoadMore();
                mActivity.whetherShowDeleteIcon(ListUtils.isNotEmpty(viewDelegate.pullRefreshRecycleView.getData()));
                return super.dealHttpException(netConnected, result, errorMsg, throwable);
            }
        });

    }

    public List<MyNoticeModel> getData() {
        return viewDelegate.pullRefreshRecycleView.getData();
    }

    /**
     * Clears only the local list and redraws it; no server call is made here.
     */
    public void deleteAllData() {
        pageNum = 1;
        // The list returned by getData is cleared in place and then redrawn.
        viewDelegate.pullRefreshRecycleView.getData().clear();
        viewDelegate.pullRefreshRecycleView.notifyDataSetChanged();
    }
}

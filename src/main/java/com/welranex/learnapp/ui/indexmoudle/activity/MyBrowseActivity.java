/*
 * Lists the user's browsing history ten rows per page with pull-to-refresh and load-more, and
 * clears all of it from the top-bar trash icon after a confirmation dialog. onRefresh and
 * onLoadMore both go to reqInfo with touch type 1 or 2: type 1 resets to page 1 and replaces the
 * list, and type 2 appends. The shared pageNum advances only when a page comes back full. The
 * response callbacks show or hide mDeleteIV, which initCustomTopbar assigns, according to whether
 * any rows exist.
 */
package com.welranex.learnapp.ui.indexmoudle.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.daltaria.commonlibrary.model.BasePageBean;
import com.daltaria.commonlibrary.rx.NetworkSubscriber;
import com.daltaria.commonlibrary.utils.ListUtils;
import com.daltaria.commonlibrary.utils.ToastUtils;
import com.daltaria.uilibrary.base.BaseActivity;
import com.daltaria.uilibrary.base.BaseRefreshAndLoadMore;
import com.daltaria.uilibrary.utils.CommonDialog;
import com.welranex.learnapp.R;
import com.welranex.learnapp.api.MainApiService;
import com.welranex.learnapp.ui.indexmoudle.delegate.MyBrowseActivityDelegate;
import com.welranex.learnapp.ui.indexmoudle.model.MyBrowseBean;

import java.util.List;

public class MyBrowseActivity extends BaseActivity<MyBrowseActivityDelegate> implements BaseRefreshAndLoadMore{

    public static void naveToActivity(Activity activity) {
        Intent intent = new Intent(activity, MyBrowseActivity.class);
        activity.startActivity(intent);
    }

   /**
    * The next page to request; it starts at 1 and is reset by every refresh.
    */
   int pageNum = 1;

    @Override
    protected void initEventAndData() {
        // The first load uses the refresh path, so it replaces the list and resets the page.
        onRefresh();
    }

    /**
     * Type 1 means refresh; any other value appends to the current rows.
     */
    private void reqInfo(int touchType) {
        if(1 == touchType){
            //下拉刷新
            pageNum = 1;
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("kcmc", "");
        jsonObject.put("kcflid", "");
        jsonObject.put("page", pageNum);
        // The page size must match the threshold of 10 below, which decides whether another page
        // exists.
        jsonObject.put("pageSize", 10);
        MainApiService.Index.getMyBrowse(this,jsonObject.toJSONString()).subscribe(new NetworkSubscriber<BasePageBean<MyBrowseBean>>(){
            @Override
            protected void onSuccess(BasePageBean<MyBrowseBean> data) {
                List<MyBrowseBean> records = data.records;
                // The trash icon is shown when this response has records, and hidden only when a
                // refresh returns none.
                if(null != records && records.size()>0 ){
                    mDeleteIV.setVisibility(View.VISIBLE);
                }else if(1 == touchType){
                    mDeleteIV.setVisibility(View.GONE);
                }
               // Example: page 1 returns 10 rows, so load-more is enabled and pageNum becomes 2;
               // page 2 returns 4 rows, so load-more is disabled and pageNum stays 2. After a
               // failure pageNum is unchanged, so a retry asks for the same page.
               if(ListUtils.isNotEmpty(records) && records.size()>=10){
                   viewDelegate.refreshRecycleView.setLoadMoreEnable(true);
                   pageNum++;
               }else {
                   viewDelegate.refreshRecycleView.setLoadMoreEnable(false);
               }
                // A refresh replaces the rows, while a load-more appends to them.
                if(1 == touchType){
                    viewDelegate.refreshRecycleView.setRecycleViewData(records);
                }else {
                    viewDelegate.refreshRecycleView.addRecycleViewData(records);
                }
            }

            @Override
            protected boolean dealHttpException(boolean isLogicException, String status, String message, Throwable cause) {
                // Ends the spinner on failure.
                viewDelegate.refreshRecycleView.completeRefreshOrLoadMore();
                // The icon is hidden only when no rows are shown.
                if(!ListUtils.isNotEmpty(viewDelegate.refreshRecycleView.getData())){
                    mDeleteIV.setVisibility(View.GONE);
                }
                return super.dealHttpException(isLogicException, status, message, cause);
            }
        });
    }

    private void reqClear(){
        MainApiService.Index.clearMyBrowse(this).subscribe(new NetworkSubscriber<String>() {
            @Override
            protected void onSuccess(String data) {
                // Empties the adapter's list in place and redraws without refetching; pageNum is
                // left unchanged until the next refresh resets it.
                viewDelegate.refreshRecycleView.getAdapter().getData().clear();
                viewDelegate.refreshRecycleView.notifyDataSetChanged();
                ToastUtils.showToast("清空成功");
                mDeleteIV.setVisibility(View.GONE);
            }

            @Override
            protected boolean dealHttpException(boolean isLogicException, String status, String message, Throwable cause) {
                ToastUtils.showToast("清空失败，请重试");
                return super.dealHttpException(isLogicException, status, message, cause);
            }
        });
    }



    public final static String TITLE="我的浏览";
    @Override
    protected void initCustomTopbar() {
        topBarBuilder.setTitle(TITLE)
                .setTitleColorNotBold(ContextCompat.getColor(this, R.color.black))
                .setBackgroundColor(ContextCompat.getColor(this, R.color.white))
                .setLeftClickListener(o -> onBackPressed())
                .setLeftImageRes(R.mipmap.icon_back_black)
                .setRightImageRes(R.mipmap.icon_trash)
                .setRightImageClickListener(view -> {
                    // reqClear runs only when the user confirms; tapping outside cancels the
                    // dialog.
                    CommonDialog.getInstance()
                            .createDialog(this, "确定清空浏览记录？", dataView -> {
                                reqClear();
                            })
                            .setCanceledOnTouchOutside(true)
                            .show();
                })
        ;
        // Captured after the builder has been set up; the response callbacks in reqInfo and
        // reqClear toggle its visibility.
        mDeleteIV = topBarBuilder.getRightImage();

    }

    private ImageView mDeleteIV;


    @Override
    protected Class<MyBrowseActivityDelegate> getDelegateClass() {
        return MyBrowseActivityDelegate.class;
    }

    @Override
    public void onRefresh() {
        reqInfo(1);
    }

    @Override
    public void onLoadMore() {
        // Load-more asks for pageNum, which the last full page already advanced.
        reqInfo(2);
    }
}

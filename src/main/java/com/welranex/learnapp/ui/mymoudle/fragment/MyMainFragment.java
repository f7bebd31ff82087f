/*
 * Shows the "my" tab. Whenever the fragment becomes visible or resumes, it requests statistics
 * from MainApiService and passes the result to its delegate's setTvData. Navigation to personal
 * info and settings reads the user info held by the hosting MainActivity, so those calls need that
 * host.
 */
package com.welranex.learnapp.ui.mymoudle.fragment;

import com.daltaria.commonlibrary.model.Event;
import com.daltaria.commonlibrary.rx.NetworkSubscriber;
import com.daltaria.uilibrary.base.BaseActivity;
import com.daltaria.uilibrary.base.BaseFragment;
import com.welranex.learnapp.api.MainApiService;
import com.welranex.learnapp.ui.main.activity.MainActivity;
import com.welranex.learnapp.ui.mymoudle.activity.PersonInfoActivity;
import com.welranex.learnapp.ui.mymoudle.activity.SettingActivity;
import com.welranex.learnapp.ui.mymoudle.delegate.MyMainFragmentDelegate;
import com.welranex.learnapp.ui.mymoudle.model.StatisticsInfoBean;

/**
 *我的Fragment
 */
public class MyMainFragment extends BaseFragment<MyMainFragmentDelegate> {

    public static MyMainFragment getInstance() {
        return new MyMainFragment();
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Both onVisible and onResume call reqInfo, so returning to the tab and returning to the
        // screen each fetch fresh statistics.
        reqInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        reqInfo();
    }

    void reqInfo(){
        // The host activity is cast to BaseActivity for the request. Only onSuccess is overridden
        // here, so errors follow NetworkSubscriber's own handling.
        MainApiService.MyInfo.statistics((BaseActivity) this.getActivity())
                .subscribe(new NetworkSubscriber<StatisticsInfoBean>() {
            @Override
            protected void onSuccess(StatisticsInfoBean data) {
                // viewDelegate is set up by BaseFragment from getDelegateClass, here a
                // MyMainFragmentDelegate.
                viewDelegate.setTvData(data);

            }
        });
    }

    /**
     * 接收RxBus事件
     *
     * @param tag tag
     * @param o   对象
     */
    @Override
    public void dealWithRxEvent(String tag, Event o) {
        super.dealWithRxEvent(tag, o);
        switch (tag) {
            case "":

                break;
        }
    }

    @Override
    protected Class<MyMainFragmentDelegate> getDelegateClass() {
        return MyMainFragmentDelegate.class;
    }

    public void gotoPersonInfo() {
        // The cast throws if the host is not MainActivity. The user info passed on comes from the
        // activity, not from this fragment.
        MainActivity mainActivity = (MainActivity) getActivity();
        PersonInfoActivity.naveToActivity(getActivity(),mainActivity.getUserInfoBean(),null);
    }

    /**
     * 去设置页面
     */
    public void gotoSetting(){
        // Same MainActivity cast as gotoPersonInfo, so settings receives the user info held by the
        // host.
        MainActivity mainActivity = (MainActivity) getActivity();
        SettingActivity.naveToActivity(getActivity(),mainActivity.getUserInfoBean());
    }
}

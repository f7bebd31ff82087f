/*
 * Hosts the main tab screen after login. It receives the logged-in user as an intent extra, starts
 * push, tags crash reports with the user, and gives five tab fragments to MainDelegate. Bus events
 * reach dealWithRxEvent, which switches tabs, opens the drawer, launches the exam or homework
 * list, stores edited profile data, reshapes the knowledge category tree before display, or
 * returns to login when the token is invalid. The back key closes the drawer first; otherwise it
 * needs two presses within two seconds to exit.
 */
package com.welranex.learnapp.ui.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.Toast;

import com.gyf.immersionbar.ImmersionBar;
import com.daltaria.commonlibrary.config.Global;
import com.daltaria.commonlibrary.model.Event;
import com.daltaria.commonlibrary.utils.AppManager;
import com.daltaria.commonlibrary.utils.CommonTools;
import com.daltaria.commonlibrary.utils.ListUtils;
import com.daltaria.commonlibrary.utils.UIHandler;
import com.daltaria.uilibrary.base.BaseActivity;
import com.daltaria.uilibrary.base.BaseFragment;
import com.welranex.learnapp.R;
import com.welranex.learnapp.eventConfig.EventAction;
import com.welranex.learnapp.ui.examination.activity.MyExaminationActivity;
import com.welranex.learnapp.ui.indexmoudle.fragment.IndexMainFragment;
import com.welranex.learnapp.ui.knowledgemoudle.fragment.KnowledgeMainFragment;
import com.welranex.learnapp.ui.knowledgemoudle.model.KnowledgeTypeBean;
import com.welranex.learnapp.ui.learnplanmoudle.fragment.LearnPlanFragment;
import com.welranex.learnapp.ui.login.activity.LoginActivity;
import com.welranex.learnapp.ui.login.bean.UserInfoBean;
import com.welranex.learnapp.ui.main.delegate.MainDelegate;
import com.welranex.learnapp.ui.mymoudle.fragment.MyMainFragment;
import com.welranex.learnapp.ui.sharemoudle.fragment.ShareMainFragment;
import com.welranex.learnapp.ui.work.activity.MyWorkListActivity;
import com.welranex.learnapp.util.jpush.PushTools;
import com.tencent.bugly.Bugly;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity<MainDelegate> {

  //记录最后一次按退出键的时间
  long lastTime = 0;

  /**
   * The user travels as a Serializable extra under the key that init reads back, so both places
   * must use the same key.
   */
  public static void naveToActivity(Activity mContext, UserInfoBean userInfoBean) {
    Intent intent = new Intent(mContext, MainActivity.class);
    intent.putExtra("action_message", userInfoBean);
    mContext.startActivity(intent);
  }

  @Override
  protected boolean isShowToolBar() {
    return false;
  }

  @Override
  protected Class<MainDelegate> getDelegateClass() {
    return MainDelegate.class;
  }

  @Override
  protected void initCustomTopbar() {

  }

  @Override
  protected void initEventAndData() {
    init();
    initFragments();
  }

  private void init() {
    PushTools.getInstance(this).initPush();   //极光推送
    userInfoBean = (UserInfoBean) getIntent().getSerializableExtra("action_message");
    // The crash-report user id is the stored login account with the user's name appended directly,
    // with no separator.
    Bugly.setUserId(this, userPreference.getLoginAccount() + userInfoBean.name);


  }

  /**
   * Set from the launch intent in init and replaced by a profile-update event; other screens read
   * it through getUserInfoBean.
   */
  UserInfoBean userInfoBean;

  //将用户信息保存到本地
  private void saveUserInfoBean() {
    // Copies id, avatar and name into userPreference and mirrors the id into uid, so later reads
    // of either see the edited profile.
    userPreference.setUid(userInfoBean.id);
    userPreference.setAvatar(userInfoBean.avatar);
    userPreference.setUserName(userInfoBean.name);
    uid = userInfoBean.id;

  }

  public UserInfoBean getUserInfoBean() {
    return userInfoBean;
  }


  private void initFragments() {
    // Insertion order gives positions 0 to 4; the numeric tab switches in dealWithRxEvent, 1 and
    // 2, match LearnPlanFragment and KnowledgeMainFragment in this list.
    List<BaseFragment> fragmentList = new ArrayList<>();
    fragmentList.add(IndexMainFragment.getInstance());
    fragmentList.add(LearnPlanFragment.getInstance());
    fragmentList.add(KnowledgeMainFragment.getInstance());
    fragmentList.add(ShareMainFragment.getInstance());
    fragmentList.add(MyMainFragment.getInstance());
    viewDelegate.initVp(getSupportFragmentManager(), fragmentList);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      // An open drawer absorbs the back press; the exit timing applies only when it is closed.
      if (viewDelegate.isDrawerOpen()) {
        viewDelegate.closeDrawer();
      } else {
        //判断了两次按退出键的间隔小于2000毫秒就退出程序
        if ((System.currentTimeMillis() - lastTime) > 2000) {
          Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
          lastTime = System.currentTimeMillis();
        } else {
          finish();
          AppManager.getInstance().AppExit(Global.application);
          android.os.Process.killProcess(android.os.Process.myPid());
        }
      }
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void dealWithRxEvent(String code, Event event) {
    switch (code) {
      case EventAction.KONW_OPEN_DRAW:

        viewDelegate.openDrawer();
        break;
      case EventAction.TOKEN_INVALID:
        // Navigation to login runs 500 ms later on the UI handler, after which this activity
        // finishes and the app's activities are cleared.
        UIHandler.getInstance().postDelayed(() -> {
          CommonTools.startActivity(MainActivity.this, LoginActivity.class);
          finish();
          AppManager.getInstance().AppExit(Global.application);
        }, 500);
        break;
      case EventAction.MY_PERSON_INFO_UPDATE_UI:
        userInfoBean = (UserInfoBean) event.getObject();
        saveUserInfoBean();
        break;
      case EventAction.KONW_SEND_TYPE_LIST:
        List<KnowledgeTypeBean> dataList = (List<KnowledgeTypeBean>) event.getObject();
        // Each second-level category has itself inserted at the front of its own children. For
        // example, A with children [B, C] becomes [A, B, C], and D with none becomes [D].
        // Top-level entries are left alone, and the lists are changed in place on the event's
        // object.
        for (KnowledgeTypeBean knowledgeTypeBean : dataList) {

          if (ListUtils.isNotEmpty(knowledgeTypeBean.children)) {
            for (KnowledgeTypeBean item : knowledgeTypeBean.children) {

              if (ListUtils.isNotEmpty(item.children)) {
                item.children.add(0,item);
              } else {
                item.children = new ArrayList<>();
                item.children.add(item);
              }
            }
          }

        }

        viewDelegate.setMainData(dataList);


        break;
      case EventAction.INDEX_CLICK_WAIT_LEARN_COURSE:
        //页面跳转到学习计划
        viewDelegate.clickTabPosition(1);
        break;
      case EventAction.INDEX_CLICK_COMPLEX:
      case EventAction.INDEX_CLICK_HOT_COURSE:
      case EventAction.INDEX_CLICK_NEW_COURSE:
        //页面跳转到知识体系
        viewDelegate.clickTabPosition(2);
        break;
      case EventAction.INDEX_WAIT_EXAMINATION:

        MyExaminationActivity.naveToActivity(this);
        break;
      case EventAction.INDEX_WAIT_HOMEWORK:

        MyWorkListActivity.naveToActivity(this);
        break;
    }
  }

  public int getTabPosition() {
    return viewDelegate.getTabPosition();
  }

  @Override
  protected void setStatusBar() {
    ImmersionBar.with(this)
        .fitsSystemWindows(true)
        .statusBarColor(R.color.white)
        .autoDarkModeEnable(true)
        .init();
  }

  @Override
  protected void onDestroy() {
    PushTools.getInstance(this).stopPush();   //销毁推送
    super.onDestroy();
  }

}

/*
 * Drives the course play screen, whose top area switches between three panes: a cover, an image or
 * document preview, and a video player. Below it sit a tab strip and a view pager. The hosting
 * CoursePlayActivity calls initVp once with its fragments, then calls initCover, openImg,
 * openDocument or openVideo each time a lesson is chosen, and each of these shows one pane and
 * hides the others. initCover, openImg and openDocument also stop every video and remove the old
 * preview child of rlView. openImg, openDocument and openVideo finish in startLearnForNotify,
 * which updates the lesson's cached completion flag and asks the activity to refresh the catalog.
 */
package com.welranex.learnapp.ui.indexmoudle.delegate.play;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltaria.commonlibrary.config.Global;
import com.daltaria.commonlibrary.utils.DisplayUtils;
import com.daltaria.commonlibrary.utils.LoadingImgUtil;
import com.daltaria.commonlibrary.utils.RXNetWorkUtil;
import com.daltaria.uilibrary.base.BaseAppDelegate;
import com.daltaria.uilibrary.base.BaseFragment;
import com.daltaria.uilibrary.office.SuperDocumentView;
import com.daltaria.uilibrary.tablayout.CommonTabLayout;
import com.daltaria.uilibrary.tablayout.TabEntity;
import com.daltaria.uilibrary.tablayout.listener.CustomTabEntity;
import com.daltaria.uilibrary.tablayout.listener.OnTabSelectListener;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.indexmoudle.activity.CoursePlayActivity;
import com.welranex.learnapp.ui.indexmoudle.activity.WatchResourseShowBigActivity;
import com.welranex.learnapp.ui.indexmoudle.model.CatalogLessonBean;
import com.welranex.learnapp.ui.indexmoudle.model.CatalogLessonInformationBean;
import com.welranex.learnapp.ui.indexmoudle.model.CourseCatalogBean;
import com.welranex.learnapp.ui.indexmoudle.view.playview.JZMediaIjk;
import com.welranex.learnapp.ui.indexmoudle.view.playview.Jzvd;
import com.welranex.learnapp.ui.indexmoudle.view.playview.MyPlayView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CoursePlayActivityDelegate extends BaseAppDelegate {

    @BindView(R.id.playView)
    public MyPlayView playView;
    @BindView(R.id.tl)
    CommonTabLayout tl;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.rl_document_and_img)
    RelativeLayout rlDocumentAndImg;
    @BindView(R.id.rl_top)
    RelativeLayout rlContains;      //父布局
    @BindView(R.id.rl_view)
    RelativeLayout rlView;          //预览布局
    @BindView(R.id.iv_exit)         //全屏按钮
            ImageView ivExit;
    @BindView(R.id.rl_bottom)
            RelativeLayout rlBottom;
    @BindView(R.id.rl_playView)     //播放布局
    RelativeLayout rlPlayView;
    @BindView(R.id.iv_cover_back)         //封面页的返回按钮
            ImageView ivCoverBack;
    @BindView(R.id.rl_cover)        //封面布局
            RelativeLayout rlCover;
    @BindView(R.id.iv_cover)    //封面图片
            ImageView ivCover;
    @BindView(R.id.iv_cover_start)  //封面页播放按钮
            ImageView ivCoverStart;
    @BindView(R.id.iv_confrim_no_wifi)  //没有wifi的确认按钮
            ImageView ivConfrimNoWifi;
    @BindView(R.id.rl_no_wifi)  //没有wifi的提示
            RelativeLayout rlNoWifi;

    /**
     * Cast in initWidget; every click handler and open method goes through it, so none of them may
     * run before initWidget.
     */
    CoursePlayActivity activity;
    /**
     * Set when the user confirms the mobile-data tip and never cleared here, so later openVideo
     * calls on this delegate start playback without showing the tip again.
     */
    boolean isNoWifiTip = false;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_course_play;
    }

    @Override
    public void initWidget() {
        // Binding has to come before init, because init reads the bound views; the cast on the
        // next line means this delegate works only inside CoursePlayActivity.
        ButterKnife.bind(this, getRootView());
        activity = (CoursePlayActivity) getActivity();
        init();
    }

    private void init() {
        // The bottom bar starts hidden at 30dp high; openImg and openDocument show it, and
        // initCover hides it again.
        rlBottom.setVisibility(View.GONE);
        rlBottom.getLayoutParams().height = DisplayUtils.dip2px(30);
        ivExit.setImageResource(R.drawable.jz_enlarge);
        click(ivBack, video -> activity.finish());
        click(ivCoverBack, video -> activity.finish());
        // Confirming records the choice, starts the video that openVideo has already set up, and
        // hides the tip.
        click(ivConfrimNoWifi, video -> {
            isNoWifiTip = true;
            playView.startVideo();
            rlNoWifi.setVisibility(View.GONE);
        });
        // The cover's play button hands control back to the activity, which decides which resource
        // to open.
        click(ivCoverStart, video -> {
            activity.dealResource();
        });

    }

    /**
     * Leaves screen state 1 first, shows only the cover pane, stops all videos and removes any
     * preview; isAllow alone decides whether the play button is visible.
     */
    public void initCover(String coverUrl, boolean isAllow) {
        dealVideoLand();
        rlDocumentAndImg.setVisibility(View.GONE);
        rlBottom.setVisibility(View.GONE);
        rlCover.setVisibility(View.VISIBLE);
        rlPlayView.setVisibility(View.GONE);
        Jzvd.resetAllVideos();
        removeOtherView();
        ivCoverStart.setVisibility(isAllow ? View.VISIBLE : View.GONE);
        LoadingImgUtil.loadImageWithoutPlaceHolder(coverUrl, R.mipmap.icon_default_course_cover, ivCover);

    }

    /**
     * The four fixed labels map by position to pager pages: selecting a tab moves the pager, and
     * initVp's page listener moves the tab back. Opening on index 1 works only because initVp sets
     * the adapter before calling this, since ViewPager ignores setCurrentItem without pages.
     */
    private void initTab() {
        ArrayList<CustomTabEntity> customTabEntities = new ArrayList<>();
        customTabEntities.add(new TabEntity("简介"));
        customTabEntities.add(new TabEntity("目录"));
        customTabEntities.add(new TabEntity("笔记"));
        customTabEntities.add(new TabEntity("问答"));
        tl.setTabData(customTabEntities);
        tl.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewpager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        tl.setCurrentTab(1);
        viewpager.setCurrentItem(1);

    }

    public void initVp(FragmentManager fragmentManager, List<BaseFragment> fragments) {
        // A limit of 4 keeps up to four pages on each side alive, so switching tabs does not tear
        // down the fragments' views.
        viewpager.setOffscreenPageLimit(4);
        // The adapter reads the caller's list directly, so the page count follows the list size
        // while the tab strip always has four labels.
        viewpager.setAdapter(new FragmentPagerAdapter(fragmentManager) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                              @Override
                                              public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                              }

                                              @Override
                                              public void onPageSelected(int position) {
                                                  tl.setCurrentTab(position);
                                              }

                                              @Override
                                              public void onPageScrollStateChanged(int state) {

                                              }
                                          }
        );
        initTab();
    }

    /**
     * Shows the image at url in the preview pane under titleName; the fullscreen button passes 1
     * as the mode here, where openDocument passes 2.
     */
    public void openImg(String url, String titleName, CatalogLessonBean catalogLessonBean) {
        dealVideoLand();

        rlDocumentAndImg.setVisibility(View.VISIBLE);
        rlBottom.setVisibility(View.VISIBLE);
        rlCover.setVisibility(View.GONE);
        rlPlayView.setVisibility(View.GONE);
        Jzvd.resetAllVideos();
        removeOtherView();


        click(ivExit, video -> WatchResourseShowBigActivity.naveToActivity(activity, url, titleName, 1));
        ImageView preview = new ImageView(activity);
        preview.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // Inserted at index 0 because removeOtherView removes only the first child, so the next
        // pane switch removes this image.
        rlView.addView(preview, 0);
        tvTitle.setText(titleName);
        LoadingImgUtil.loadImageWithoutPlaceHolder(url, R.mipmap.icon_default_course_cover, preview);

        startLearnForNotify(catalogLessonBean);
    }

    /**
     * When rlView is empty this does nothing; otherwise a SuperDocumentView at index 0 gets
     * onStopDisplay before it is detached.
     */
    void removeOtherView() {
        if (rlView.getChildCount() != 0) {
            View child = rlView.getChildAt(0);
            if (child instanceof SuperDocumentView)
                ((SuperDocumentView) child).onStopDisplay();
            rlView.removeView(child);
        }
    }

    /**
     * Follows the same switch as openImg but builds a SuperDocumentView for the local file; the
     * fullscreen button stops that view before passing the absolute path on. If any step throws,
     * the exception is printed and swallowed, and startLearnForNotify is skipped.
     */
    public void openDocument(File file, String titleName, CatalogLessonBean catalogLessonBean) {
        try {
            dealVideoLand();
            rlBottom.setVisibility(View.VISIBLE);
            rlDocumentAndImg.setVisibility(View.VISIBLE);
            rlCover.setVisibility(View.GONE);
            rlPlayView.setVisibility(View.GONE);
            Jzvd.resetAllVideos();
            removeOtherView();

            SuperDocumentView superDocumentView = new SuperDocumentView(activity);
            superDocumentView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            rlView.addView(superDocumentView, 0);
            superDocumentView.displayFile(file);
            tvTitle.setText(titleName);
            click(ivExit, video -> {
                superDocumentView.onStopDisplay();
                WatchResourseShowBigActivity.naveToActivity(activity, file.getAbsolutePath(), titleName, 2);
            });

            startLearnForNotify(catalogLessonBean);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * True only on mobile data without wifi: with wifi up it is false, and with neither connection
     * it is also false, so openVideo then starts without the tip.
     */
    private boolean isOnlyNetConnect() {
        boolean isWifi = RXNetWorkUtil.isWifiConnected(activity);
        boolean isNet = RXNetWorkUtil.isMobileConnected(activity);
        return !isWifi && isNet;
    }

    public void openVideo(String url, String tag, boolean isSouce, CourseCatalogBean catalogBean, CatalogLessonBean catalogLessonBean) {
        rlCover.setVisibility(View.GONE);
        rlDocumentAndImg.setVisibility(View.GONE);
        rlPlayView.setVisibility(View.VISIBLE);
        // Playback settings come from the first kjzllist entry only, so the list must hold at
        // least one entry.
        CatalogLessonInformationBean kjzlBean = catalogLessonBean.kjzllist.get(0);
        boolean canSpeed = "1".equals(kjzlBean.sfyxbsbf);         //视频是否可变速播放
        boolean isCanQuickPosition = "1".equals(kjzlBean.sfyxkj);   //是否允许快速定位
        boolean isWanCheng = "1".equals(kjzlBean.kjsfwc);           //课件是否完成
        int seekToTime = 0;         //视频的起播点
        int quickPosition = 0;      //视频快速定位时长
        boolean isSign = false;     //是否清除签到点
        // A completed lesson with xxwz 120 and zdwz 300 resumes at 120; with xxwz 300 and zdwz 300
        // it starts at 0. An unfinished lesson always resumes at xxwz.
        if (isWanCheng) {
            //已完成：上次位置未到最大位置则从上次位置播放，否则从头播放，并清除签到点。
            isSign = true;
            if (kjzlBean.xxwz < kjzlBean.zdwz) {
                seekToTime = kjzlBean.xxwz;
            } else seekToTime = 0;
        } else {
            //如果视频没有完成，则是从上次看时长开始播放。
            seekToTime = kjzlBean.xxwz;
        }
        // For kjsfwc "1" the quick position is zdwz, for "2" it is 0, and any other value, null
        // included, falls back to xxwz.
        if ("1".equals(kjzlBean.kjsfwc)) {
            //快速定位时长等于最大观看位置
            quickPosition = kjzlBean.zdwz;
        } else if ("2".equals(kjzlBean.kjsfwc)) {
            //快速定位时长为0
            quickPosition = 0;
        } else quickPosition = kjzlBean.xxwz;

        // Cleared before the new lesson's settings are applied.
        playView.mChangePosition = false;
        playView.setCanSpeed(canSpeed);
        playView.setQuickPosition(isCanQuickPosition, quickPosition);
        playView.setSeekToTime(seekToTime);
        // A completed lesson has its sign data cleared; any other lesson loads jdlist.
        if (isSign) playView.clearSignData();
        else playView.setSignInList(kjzlBean.jdlist);
        // When isSouce is false the url is relative: "a/index.m3u8" becomes Global.BASE_URL_VIDEO
        // plus that path, and a path without "m3u8" gets BASE_URL_DOWNLOAD. When isSouce is true
        // the url is used as given.
        if (!isSouce) {
            if (url.contains("m3u8"))
                url = Global.BASE_URL_VIDEO + url;
            else
                url = Global.BASE_URL_DOWNLOAD + url;
        }
        // Keeps the player's current screen state across lessons, using 0 when that state is -1.
        playView.setUp(url, tag, playView.getScreenState() == -1 ? 0 : playView.getScreenState(), JZMediaIjk.class);
        playView.setCatalogList(catalogBean.kckjlist);
        // On mobile data without prior confirmation, the tip is shown and playback waits for
        // ivConfrimNoWifi's handler.
        if (isOnlyNetConnect() && !isNoWifiTip) {
            rlNoWifi.setVisibility(View.VISIBLE);
        } else playView.startVideo();

        // Runs even while playback waits on the tip.
        startLearnForNotify(catalogLessonBean);

    }


    /**
     * 更新课件完成状态并通知刷新目录
     */
    void startLearnForNotify(CatalogLessonBean catalogLessonBean) {
        // Only the first entry is read. Its flag changes only when it is not already "1": wjlx
        // "01" or "02" sets "1", and "03" or "04" sets "0", so "03" with flag "2" becomes "0".
        // Other types keep their flag, and the activity is notified in every case.
        List<CatalogLessonInformationBean> kjzllist = catalogLessonBean.kjzllist;
        CatalogLessonInformationBean catalogLessonInformationBean = kjzllist.get(0);
        if (!"1".equals(catalogLessonInformationBean.kjsfwc)) {
            int type;
            // A null wjlx makes this string switch throw NullPointerException.
            switch (catalogLessonInformationBean.wjlx) {
                case "01":
                    type = 0;
                    break;
                case "02":
                    type = 1;
                    break;
                case "03":
                    type = 2;
                    break;
                case "04":
                    type = 3;
                    break;
                default:
                    type = -1;
                    break;
            }

            if (type == 0 || type == 1) {
                catalogLessonInformationBean.kjsfwc = "1";//更新本地缓存中的课件已完成状态
            } else if (type == 2 || type == 3) {
                catalogLessonInformationBean.kjsfwc = "0";//更新本地缓存中的课件为未完成状态
            }
        }
        //通知页面更新目录列表
        activity.sendNoticeUpdateCatalogList(catalogLessonBean);
    }

    //重置播放和预览
    public void reset() {
        // Stops playback and removes the preview, but leaves the visibility of every pane as it
        // was.
        Jzvd.resetAllVideos();
        removeOtherView();
    }

    /**
     * Only screen state 1 is returned to normal before a pane switch; every other state is left
     * alone.
     */
    public void dealVideoLand() {
        if (playView.getScreenState() == 1) {
            playView.gotoScreenNormal();
        }
    }
}

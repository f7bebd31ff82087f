/*
 * Drives the personal page. It binds the header, the three pending counters and the shortcut rows,
 * turns each row tap into navigation or a fragment call, and fills the texts from a
 * StatisticsInfoBean. initWidget must run before setTvData, because setTvData writes straight into
 * the bound views. setTvData also keeps the bean, which the learn-score row reads when tapped.
 */
package com.welranex.learnapp.ui.mymoudle.delegate;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltaria.commonlibrary.utils.LoadingImgUtil;
import com.daltaria.commonlibrary.utils.ToastUtils;
import com.daltaria.uilibrary.base.BaseAppDelegate;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.examination.activity.MyExaminationActivity;
import com.welranex.learnapp.ui.indexmoudle.activity.MyNoticeActivity;
import com.welranex.learnapp.ui.learnplanmoudle.activity.LearnTaskActivity;
import com.welranex.learnapp.ui.mymoudle.activity.LearnOrbitActivity;
import com.welranex.learnapp.ui.mymoudle.activity.LearnScoreActivity;
import com.welranex.learnapp.ui.mymoudle.activity.MyCollectionActivity;
import com.welranex.learnapp.ui.mymoudle.activity.MyGroupListActivity;
import com.welranex.learnapp.ui.mymoudle.activity.MyNoteListActivity;
import com.welranex.learnapp.ui.mymoudle.activity.MyQuestionActivity;
import com.welranex.learnapp.ui.mymoudle.fragment.MyMainFragment;
import com.welranex.learnapp.ui.mymoudle.model.StatisticsInfoBean;
import com.welranex.learnapp.ui.work.activity.MyWorkListActivity;

public class MyMainFragmentDelegate extends BaseAppDelegate {

    @BindView(R.id.iv_avatar_my_personal_top)
    ImageView mIvAvatarMyPersonalTop;
    @BindView(R.id.tv_name_my_personal_top)
    TextView mTvNameMyPersonalTop;
    @BindView(R.id.tv_time_learn_my_personal_top)
    TextView mTvTimeLearnMyPersonalTop;
    @BindView(R.id.tv_integral_my_personal_top)
    TextView mTvIntegralMyPersonalTop;
    @BindView(R.id.ll_root_top_personal)
    LinearLayout mLlRootTopPersonal;
    @BindView(R.id.tv_number_word)
    TextView mTvNumberWord;
    @BindView(R.id.rl_layout_pending_job)
    RelativeLayout mLlLayoutPendingJob;
    @BindView(R.id.tv_number_assessment)
    TextView mTvNumberAssessment;
    @BindView(R.id.rl_layout_pending_assessment)
    RelativeLayout mLlLayoutPendingAssessment;
    @BindView(R.id.tv_number_activity)
    TextView mTvNumberActivity;
    @BindView(R.id.rl_layout_pending_activity)
    RelativeLayout mLlLayoutPendingActivity;
    @BindView(R.id.iv_my_note)
    ImageView mIvMyNote;
    @BindView(R.id.tv_my_note_num)
    TextView mTvMyNoteNum;
    @BindView(R.id.rl_my_note)
    RelativeLayout mRlMyNote;
    @BindView(R.id.iv_my_question)
    ImageView mIvMyQuestion;
    @BindView(R.id.tv_my_question_num)
    TextView mTvMyQuestionNum;
    @BindView(R.id.rl_my_question)
    RelativeLayout mRlMyQuestion;
    @BindView(R.id.iv_my_collection)
    ImageView mIvMyCollection;
    @BindView(R.id.tv_my_collection_num)
    TextView mTvMyCollectionNum;
    @BindView(R.id.rl_my_collection)
    RelativeLayout mRlMyCollection;
    @BindView(R.id.iv_my_group)
    ImageView mIvMyGroup;
    @BindView(R.id.tv_my_group_num)
    TextView mTvMyGroupNum;
    @BindView(R.id.rl_my_group)
    RelativeLayout mRlMyGroup;
    @BindView(R.id.iv_my_notice)
    ImageView mIvMyNotice;
    @BindView(R.id.tv_my_notice_num)
    TextView mTvMyNoticeNum;
    @BindView(R.id.rl_my_notice)
    RelativeLayout mRlMyNotice;
    @BindView(R.id.iv_learn_score)
    ImageView mIvLearnScore;
    @BindView(R.id.rl_learn_score)
    RelativeLayout mRlLearnScore;
    @BindView(R.id.iv_learn_task)
    ImageView mIvLearnTask;
    @BindView(R.id.rl_learn_task)
    RelativeLayout mRlLearnTask;
    @BindView(R.id.iv_learn_trajectory)
    ImageView mIvLearnTrajectory;
    @BindView(R.id.rl_learn_trajectory)
    RelativeLayout mRlLearnTrajectory;
    @BindView(R.id.iv_setting)
    ImageView mIvSetting;
    @BindView(R.id.rl_setting)
    RelativeLayout mRlSetting;
    /**
     * Set in initWidget from getFragment(); the header and settings taps call into it, so the host
     * must be a MyMainFragment.
     */
    MyMainFragment mFragment;
    private StatisticsInfoBean mBean;

    @Override
    public void initWidget() {
        // Binding comes first, because every field passed to click below is null until it runs.
        ButterKnife.bind(this, getRootView());
        mFragment = (MyMainFragment) getFragment();

        // Each registration ties one bound row to one action, and most open an activity from the
        // host with only the activity as argument.
        click(mRlMyQuestion, aVoid -> MyQuestionActivity.naveToActivity(getActivity()));
        click(mRlMyNote, aVoid -> MyNoteListActivity.naveToActivity(getActivity()));
        // The header and settings taps call the fragment's methods instead of opening an activity
        // here.
        click(mLlRootTopPersonal, aVoid -> mFragment.gotoPersonInfo());
        click(mRlMyNotice, aVoid -> MyNoticeActivity.naveToActivity(getActivity()));
        click(mRlSetting, aVoid -> mFragment.gotoSetting());

        click(mRlMyGroup, aVoid -> MyGroupListActivity.naveToActivity(getActivity()));
        click(mRlLearnTask, aVoid -> LearnTaskActivity.naveToActivity(getActivity()));
        click(mRlMyCollection, aVoid -> MyCollectionActivity.naveToActivity(getActivity()));
        // mBean is assigned only in setTvData. This tap therefore does nothing until setTvData has
        // run, and it passes the jfye value from that last call.
        click(mRlLearnScore, aVoid -> {
            if (mBean != null) {
                // jfye is passed as a string, the same value setTvData shows in the integral text.
                LearnScoreActivity.naveToActivity(getActivity() ,  String.valueOf(mBean.jfye));
            }
        });
        click(mRlLearnTrajectory, aVoid -> LearnOrbitActivity.naveToActivity(getActivity()));
        click(mLlLayoutPendingJob, aVoid -> MyWorkListActivity.naveToActivity(getActivity()));
        // This row only shows a toast and opens no screen.
        click(mLlLayoutPendingActivity, aVoid -> ToastUtils.showToast("功能开发中，敬请期待"));
        click(mLlLayoutPendingAssessment, aVoid -> MyExaminationActivity.naveToActivity(getActivity()));
    }

    /**
     * Writes every statistic into its view as String.valueOf of the bean value, with no
     * formatting. The avatar is loaded only for a non-empty tx, so an empty one leaves whatever
     * image the view already shows.
     */
    public void setTvData(StatisticsInfoBean bean) {
        mBean = bean;
        if (!TextUtils.isEmpty(bean.tx)) {
            LoadingImgUtil.loadImageWithoutPlaceHolder(bean.tx, R.mipmap.icon_person_default, mIvAvatarMyPersonalTop);
        }
        mTvNameMyPersonalTop.setText(bean.xm);

        // Integer division treats yxx as seconds and drops leftover seconds. For example, yxx =
        // 4500 gives minute = 75 and hour = 1, and yxx = 59 gives minute = 0.
        int minute = bean.yxx / 60;
        int hour = bean.yxx / 3600;
        //享币
        mTvIntegralMyPersonalTop.setText(String.valueOf(bean.jfye));
        mTvNumberWord.setText(String.valueOf(bean.dwczy));
        mTvNumberAssessment.setText(String.valueOf(bean.dwckh));
        mTvNumberActivity.setText(String.valueOf(bean.dcyhd));

        mTvMyNoteNum.setText(String.valueOf(bean.wdbj));
        mTvMyQuestionNum.setText(String.valueOf(bean.wdtw));

        mTvMyCollectionNum.setText(String.valueOf(bean.wdsc));
        mTvMyGroupNum.setText(String.valueOf(bean.wdbz));
        mTvMyNoticeNum.setText(String.valueOf(bean.wdtz));

        // Under an hour the text shows only minutes, so yxx = 1800 shows 30分钟. Otherwise minute
        // minus hour times 60 gives the remainder, so yxx = 4500 shows 1小时15分钟.
        if (hour == 0) {
            mTvTimeLearnMyPersonalTop.setText(String.valueOf(minute + "分钟"));
        } else {
            mTvTimeLearnMyPersonalTop.setText(String.valueOf(hour + "小时" + (minute - hour * 60) + "分钟"));
        }

    }

    /**
     * Layout whose ids the bindings for this delegate must all find.
     */
    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_my_main;
    }
}

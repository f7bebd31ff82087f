/*
 * Fills the teacher detail screen, which shows an avatar, a name, an introduction and the list of
 * that teacher's courses. initWidget binds the views, keeps the hosting TeacherDetailActivity and
 * makes the back area finish it. setLayoutData then inflates one course card per non-null entry
 * into a LinearLayout and shows a placeholder when no cards were added. Each card opens
 * CourseDetailsActivity for its kcid.
 */
package com.welranex.learnapp.ui.indexmoudle.delegate.details;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltaria.commonlibrary.config.Global;
import com.daltaria.commonlibrary.utils.LoadingImgUtil;
import com.daltaria.commonlibrary.utils.StringUtils;
import com.daltaria.uilibrary.base.BaseAppDelegate;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.indexmoudle.activity.CourseDetailsActivity;
import com.welranex.learnapp.ui.indexmoudle.activity.TeacherDetailActivity;
import com.welranex.learnapp.ui.indexmoudle.adapter.IndexCommonCourseAdapter;
import com.welranex.learnapp.ui.indexmoudle.model.IndexCourseBean;
import com.welranex.learnapp.ui.indexmoudle.model.TeacherDetailBean;

public class TeacherDetailActivityDelegate extends BaseAppDelegate {


    @BindView(R.id.ll_container_teacher_detail)
    LinearLayout     llContainer;
    @BindView(R.id.rl_layout_no_course_data)
    RelativeLayout   rlShowNoCourse;
    @BindView(R.id.iv_avatar)
    ImageView        ivAvatar;
    @BindView(R.id.tv_name)
    TextView         tvName;
    @BindView(R.id.tv_introduction)
    TextView         tvIntroduction;
    @BindView(R.id.rl_layout_no_introduction_data)
    RelativeLayout   rlLayoutNoIntroductionData;
    @BindView(R.id.iv_back)
    ImageView        ivBack;
    @BindView(R.id.tv_title)
    TextView         tvTitle;
    @BindView(R.id.rl_layout_back)
    RelativeLayout   rlLayoutBack;
    /**
     * Cast in initWidget and used as the inflater context and as the target of the back action.
     */
    TeacherDetailActivity activity;
    IndexCommonCourseAdapter adapter;

    @Override
    public void initWidget() {
        ButterKnife.bind(this, getRootView());
        activity = (TeacherDetailActivity) getActivity();
        // The lambda reads activity when the click happens, which is after the assignment above.
        click(rlLayoutBack, o -> activity.finish());
    }


    /**
     * detailBean and its kcxxlist must be non-null, since the loop calls size() on the list
     * without a check.
     */
    public void setLayoutData(TeacherDetailBean detailBean) {
        // Clearing first keeps repeated calls from stacking duplicate cards.
        llContainer.removeAllViews();
        for (int i = 0; i < detailBean.kcxxlist.size(); i++) {
            final IndexCourseBean indexCourseBean = detailBean.kcxxlist.get(i);
            // Null entries are skipped, so they add no card and do not count toward the child
            // count checked below.
            if (indexCourseBean != null) {
                // Inflated with a null parent, so the layout params from its root tag are not
                // applied before addView.
                View commonView = LayoutInflater.from(activity).inflate(R.layout.item_index_common_course, null);
                // The shared course card hides its delete control here and shows the join count
                // instead.
                commonView.findViewById(R.id.tv_delete).setVisibility(View.GONE);
                TextView tv_num = (TextView) commonView.findViewById(R.id.tv_num);
                tv_num.setVisibility(View.VISIBLE);
                tv_num.setText(indexCourseBean.jrrs+"人加入学习");
                TextView tv_see_num = (TextView) commonView.findViewById(R.id.tv_see_num);
                tv_see_num.setText(String.valueOf(indexCourseBean.lls));//浏览量
                TextView tv_collect_num = (TextView) commonView.findViewById(R.id.tv_collect_num);
                tv_collect_num.setText(String.valueOf(indexCourseBean.scs));//收藏
                TextView tv_type = (TextView) commonView.findViewById(R.id.tv_type);
                tv_type.setText(TextUtils.isEmpty(indexCourseBean.kcflmc) ? "暂无分类" : String.valueOf(indexCourseBean.kcflmc));//类型
                TextView tvTitle = (TextView) commonView.findViewById(R.id.tv_title);
                tvTitle.setText(String.valueOf(indexCourseBean.kcmc));
                ImageView imageView = (ImageView) commonView.findViewById(R.id.iv_item_common_home_popular);
                // The cover falls back to the default course image.
                LoadingImgUtil.loadImageWithoutPlaceHolder(indexCourseBean.kcfmapp, R.mipmap.icon_default_course_cover,imageView);
                View ll_contains = commonView.findViewById(R.id.ll_contains);
                // indexCourseBean is final per iteration, so each card's listener opens its own
                // course.
                ll_contains.setOnClickListener((View view) -> {
                    CourseDetailsActivity.naveToActivity(getActivity(), indexCourseBean.kcid);
                });
                llContainer.addView(commonView);
            }
        }


        // Example: with three entries of which one is null, two cards are added and the
        // placeholder is hidden. If every entry is null or the list is empty, the placeholder is
        // shown.
        rlShowNoCourse.setVisibility(llContainer.getChildCount() == 0 ? View.VISIBLE : View.GONE);

        LoadingImgUtil.loadimg(Global.BASE_URL_DOWNLOAD, detailBean.tx, R.mipmap.icon_person_default, ivAvatar);
        tvName.setText(detailBean.name);
        if (TextUtils.isEmpty(detailBean.jyxx)) {
            rlLayoutNoIntroductionData.setVisibility(View.VISIBLE);
        } else {
            rlLayoutNoIntroductionData.setVisibility(View.GONE);
            // jyxx is passed through StringUtils.dealHtmlToString before display, and the
            // placeholder is hidden.
            tvIntroduction.setText(StringUtils.dealHtmlToString(detailBean.jyxx));
        }
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_teacher_detail;
    }
}

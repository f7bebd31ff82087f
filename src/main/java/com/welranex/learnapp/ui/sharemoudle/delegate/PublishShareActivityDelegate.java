/*
 * Drives the publish-share screen. After binding views, it watches the text field and turns the
 * text red once it grows past 20000 characters. initLayoutData shows either a course card or a
 * note card as the item being shared, and getEtContent hands the typed text to the caller.
 * initWidget must run first, because it binds the views the other methods use.
 */
package com.welranex.learnapp.ui.sharemoudle.delegate;

import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltaria.commonlibrary.utils.LoadingImgUtil;
import com.daltaria.uilibrary.base.BaseAppDelegate;
import com.daltaria.uilibrary.rview.RImageView;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.indexmoudle.model.CourseDetailsBean;
import com.welranex.learnapp.ui.mymoudle.model.MyNoteBean;
import com.welranex.learnapp.ui.mymoudle.util.HtmlTextUtil;
import com.welranex.learnapp.ui.sharemoudle.activity.PublishShareActivity;

public class PublishShareActivityDelegate extends BaseAppDelegate {
    PublishShareActivity activity;

    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.tv_note_title)
    TextView tvNoteTitle;
    @BindView(R.id.tv_note_type)
    TextView tvNoteType;
    @BindView(R.id.ll_note)
    LinearLayout llNote;
    @BindView(R.id.iv_pic)
    RImageView ivPic;
    @BindView(R.id.tv_course_title)
    TextView tvCourseTitle;
    @BindView(R.id.tv_course_info)
    TextView tvCourseInfo;
    @BindView(R.id.ll_course)
    RelativeLayout llCourse;

    @Override
    public void initWidget() {
        ButterKnife.bind(this, getRootView());
        activity = (PublishShareActivity) getActivity();

        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    // Text stays black up to 20000 characters and turns red from 20001 on; the
                    // colour only signals the limit and does not cut the text.
                    et.setTextColor(ContextCompat.getColor(activity, s.length() < 20001 ? R.color.black : R.color.color_ff2020));
                }
            }
        });
    }

    public void initLayoutData(CourseDetailsBean courseDetailsBean, MyNoteBean bean){
        // The course takes priority: if both arguments are non-null, only the course card is
        // shown, and if both are null, neither card's visibility is changed.
        if(courseDetailsBean != null){
            llCourse.setVisibility(View.VISIBLE);
            llNote.setVisibility(View.GONE);
            LoadingImgUtil.loadImageWithoutPlaceHolder(courseDetailsBean.kcfmapp, R.mipmap.icon_default_course_cover, ivPic);
            tvCourseTitle.setText(courseDetailsBean.kcmc);
            tvCourseInfo.setText(courseDetailsBean.kcjs);
        }else if(bean != null){
            llCourse.setVisibility(View.GONE);
            llNote.setVisibility(View.VISIBLE);
            // The note text in bjnr goes through HtmlTextUtil.getReplaceContent before display,
            // and kcmc fills the note type field.
            tvNoteTitle.setText(HtmlTextUtil.getReplaceContent(bean.bjnr));
            tvNoteType.setText(bean.kcmc);
        }

    }

    public String getEtContent(){
        // Returns the full text, including any characters beyond the limit that the colour warns
        // about.
        return et.getText().toString();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_publish_share;
    }
}

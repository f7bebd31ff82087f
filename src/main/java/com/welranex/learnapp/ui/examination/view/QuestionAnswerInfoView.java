/*
 * Shows the graded result of one exam question. It gives the score earned, colored by how it
 * compares with full marks, then the answer analysis as rich text whose images open a
 * large-picture screen, then the correct answer. init inflates the layout into this view and
 * caches the three text views, and setData fills them from a TmlistBean.
 */
package com.welranex.learnapp.ui.examination.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltaria.commonlibrary.utils.StringUtils;
import com.daltaria.uilibrary.emoji.SmileyParser;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.examination.bean.ExamPaperInfo;
import com.welranex.learnapp.ui.indexmoudle.activity.WatchBigPicActivity;

public class QuestionAnswerInfoView extends RelativeLayout {

    TextView tv_analyse;
    TextView tv_score;
    TextView tv_right;

    public QuestionAnswerInfoView(Context context) {
        super(context);
        init(context);
    }

    public QuestionAnswerInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public QuestionAnswerInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Passing this as root attaches the layout directly, so the returned view is this one and
        // its children can be looked up.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_question_answer_info, this);
        tv_analyse = view.findViewById(R.id.tv_analyse);
        tv_score = view.findViewById(R.id.tv_score);
        tv_right = view.findViewById(R.id.tv_right);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void setData(ExamPaperInfo.TmlistBean tmlistBean) {

        // tmfz is held as text; parseInt throws NumberFormatException when it is null or not an
        // integer, before any view is updated.
        int tmfz = Integer.parseInt(tmlistBean.tmfz);
        // A zero score is checked first, so it gets color_FE6060 even when tmfz is also 0.
        // Otherwise full marks, for example tmfz "5" with tmdf 5, get color_4c98e6, and a partial
        // score such as 3 of 5 gets color_e69f4c.
        if (tmlistBean.tmdf == 0) {
            tv_score.setTextColor(getContext().getResources().getColor(R.color.color_FE6060));
        } else if (tmfz == tmlistBean.tmdf) {
            tv_score.setTextColor(getContext().getResources().getColor(R.color.color_4c98e6));
        } else {
            tv_score.setTextColor(getContext().getResources().getColor(R.color.color_e69f4c));
        }

        tv_score.setText(tmlistBean.tmdf + "");
        // The image tap handler casts the context to Activity, so this view must live in an
        // Activity context for a tapped image to open.
        SmileyParser.setRichTextAndImageClickListener("试题解析：" + StringUtils.removeAll_p_tag(tmlistBean.jgjx), tv_analyse, img -> WatchBigPicActivity.naveToActivity((Activity) getContext(), img, false));
        tv_right.setText(StringUtils.removeAll_p_tag(tmlistBean.zqda));
    }
}

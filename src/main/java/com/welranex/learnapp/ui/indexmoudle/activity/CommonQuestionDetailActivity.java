/*
 * Opens the detail screen for one common question. naveToActivity puts the bean in the launch
 * intent, initEventAndData reads it back and passes it to the view delegate, and the top bar shows
 * a fixed title with a back arrow that calls onBackPressed.
 */
package com.welranex.learnapp.ui.indexmoudle.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;

import com.daltaria.uilibrary.base.BaseActivity;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.indexmoudle.delegate.CommonQuestionDetailActivityDelegate;
import com.welranex.learnapp.ui.mymoudle.model.CommonQuestionChildBean;

public class CommonQuestionDetailActivity extends BaseActivity<CommonQuestionDetailActivityDelegate> {

    public static final String TITLE = "常见问答";

    public static void naveToActivity(Activity context, CommonQuestionChildBean bean) {
        Intent intent = new Intent(context, CommonQuestionDetailActivity.class);
        // The "action_tag" key must match the one read in initEventAndData; the bean is carried as
        // a Serializable extra.
        intent.putExtra("action_tag", bean);
        context.startActivity(intent);
    }

    @Override
    protected void initEventAndData() {
        // If the activity is started without this extra, childBean is null and init receives null.
        CommonQuestionChildBean childBean = (CommonQuestionChildBean) getIntent().getSerializableExtra("action_tag");
        viewDelegate.init(childBean);
    }

    @Override
    protected void initCustomTopbar() {
        topBarBuilder
                .setTitle(TITLE)
                .setTitleColorNotBold(ContextCompat.getColor(this, R.color.black))
                .setBackgroundColor(ContextCompat.getColor(this, R.color.white))
                .setLeftClickListener(v -> onBackPressed())
                .setLeftImageRes(R.mipmap.icon_back_black);
    }

    @Override
    protected Class<CommonQuestionDetailActivityDelegate> getDelegateClass() {
        return CommonQuestionDetailActivityDelegate.class;
    }

}

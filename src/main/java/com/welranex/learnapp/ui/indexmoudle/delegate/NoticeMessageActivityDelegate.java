/*
 * Shows one notice message: title, sender, time and a rich-text body whose embedded images open
 * full screen in WatchBigPicActivity. The activity calls initWidget first to bind views, then
 * setLayoutData with the message as a JSON object.
 */
package com.welranex.learnapp.ui.indexmoudle.delegate;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.daltaria.uilibrary.base.BaseAppDelegate;
import com.daltaria.uilibrary.emoji.SmileyParser;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.indexmoudle.activity.NoticeMessageActivity;
import com.welranex.learnapp.ui.indexmoudle.activity.WatchBigPicActivity;

public class NoticeMessageActivityDelegate extends BaseAppDelegate {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_man)
    TextView tvMan;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;

    NoticeMessageActivity activity;

    @Override
    public void initWidget() {
        ButterKnife.bind(this, getRootView());
        activity = (NoticeMessageActivity) getActivity();
    }

    /**
     * Reads keys time, fjrmc, zt and xxnr from object; must follow initWidget, because the
     * TextViews are null until bound.
     */
    public void setLayoutData(JSONObject object) {
        tvTime.setText(object.getString("time"));
        tvMan.setText(object.getString("fjrmc"));
        tvTitle.setText(object.getString("zt"));
        // The true flag asks WatchBigPicActivity for its dark style: black background and white
        // back icon.
        SmileyParser.setRichTextAndImageClickListener(object.getString("xxnr"), tvContent, url -> WatchBigPicActivity.naveToActivity(activity, url,true));
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_notice_message;
    }

}

/*
 * Binds the feedback text field and a character counter. Every edit sets the counter to the length
 * followed by " / 300" and reports that length to FeedbackActivity.updateRightUi. getText gives
 * the activity the trimmed input.
 */
package com.welranex.learnapp.ui.mymoudle.delegate;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltaria.uilibrary.base.BaseAppDelegate;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.mymoudle.activity.FeedbackActivity;

public class FeedbackActivityDelegate extends BaseAppDelegate {
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.tv)
    TextView tv;

    FeedbackActivity activity;

    @Override
    public void initWidget() {
        ButterKnife.bind(this, getRootView());

        // The cast throws if the host is a different activity type, and the watcher below depends
        // on this reference.
        activity = (FeedbackActivity) getActivity();

        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The count uses the untrimmed length, so spaces count here even though getText
                // trims them. For "  hi " the counter shows 5 / 300 while getText returns "hi".
                if (s != null) {
                    tv.setText(s.toString().length() + " / 300");
                    activity.updateRightUi(s.toString().length());
                }
            }
        });

    }

    public String getText() {
        return et.getText().toString().trim();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_feedback;
    }
}

/*
 * Backs a single-field text editing page for personal info. An EditText holds the value, and a
 * TextView shows a live length count against 30. The activity seeds the field with setEtData and
 * reads the edited value back with getText.
 */
package com.welranex.learnapp.ui.mymoudle.delegate;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltaria.uilibrary.base.BaseAppDelegate;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.mymoudle.activity.SettingPersonInfoTextActivity;

public class SettingPersonInfoTextActivityDelegate extends BaseAppDelegate {
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.tv)
    TextView tv;

    SettingPersonInfoTextActivity activity;
    @Override
    public void initWidget() {
        ButterKnife.bind(this, getRootView());
        // setEtData uses this to read resources. The cast needs a SettingPersonInfoTextActivity
        // host.
        activity = (SettingPersonInfoTextActivity) getActivity();

        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    // Counts every char of the current text, so typing "abc" shows "3 / 30". The
                    // 30 is only displayed, and this watcher does not cut longer text.
                    tv.setText(s.toString().length() + " / " + 30);
                }
            }
        });
    }



    @Override
    public int getRootLayoutId() {
        return R.layout.activity_setting_person_info_text;
    }

    public String getText(){
        return et.getText().toString();
    }

    public void setEtData(String etContent, String type) {
        // Null and empty both become "", so setSelection below receives length 0 instead of
        // failing on null.
        if(TextUtils.isEmpty(etContent)){
            etContent = "";
        }
        et.setText(etContent);
        // Puts the cursor after the seeded text. The setText just above also triggers
        // afterTextChanged, so the counter shows the seeded length.
        et.setSelection(etContent.length());

        if(SettingPersonInfoTextActivity.TYPE_EMAIL.equals(type)){
            String limit = activity.getResources().getString(R.string.email_limit);
            // For the email type, only characters listed in R.string.email_limit can be typed. Any
            // other type keeps the field's default key listener.
            et.setKeyListener(DigitsKeyListener.getInstance(limit));
        }

    }
}

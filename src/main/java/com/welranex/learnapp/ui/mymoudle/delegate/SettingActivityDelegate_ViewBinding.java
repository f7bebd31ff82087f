/*
 * Looks up each of the settings delegate's nine view fields in source by id and type, and sets
 * them all to null on unbind. The delegate's fields are therefore usable only between this
 * constructor and unbind. Because target is cleared first, a second unbind throws
 * IllegalStateException instead of running again.
 */
package com.welranex.learnapp.ui.mymoudle.delegate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welranex.learnapp.R;

public class SettingActivityDelegate_ViewBinding implements Unbinder {
    private SettingActivityDelegate target;

    @UiThread
    public SettingActivityDelegate_ViewBinding(SettingActivityDelegate target, View source) {
        this.target = target;

        // Each lookup throws, naming the field in its message, if the id is missing or the view
        // has another type. A layout that drops one of these ids therefore fails at bind time
        // rather than at first click.
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
        target.rlPassword = Utils.findRequiredViewAsType(source, R.id.rl_password, "field 'rlPassword'", RelativeLayout.class);
        target.rlFontSize = Utils.findRequiredViewAsType(source, R.id.rl_font_size, "field 'rlFontSize'", RelativeLayout.class);
        target.rlNoticeSetting = Utils.findRequiredViewAsType(source, R.id.rl_notice_setting, "field 'rlNoticeSetting'", RelativeLayout.class);
        target.rlFeedback = Utils.findRequiredViewAsType(source, R.id.rl_feedback, "field 'rlFeedback'", RelativeLayout.class);
        target.rlPrivacy = Utils.findRequiredViewAsType(source, R.id.rl_privacy, "field 'rlPrivacy'", RelativeLayout.class);
        target.rlAboutApp = Utils.findRequiredViewAsType(source, R.id.rl_about_app, "field 'rlAboutApp'", RelativeLayout.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingActivityDelegate target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, code that reaches these fields, such as setLayoutData setting tvAccount,
        // throws NullPointerException.
        target.llBottom = null;
        target.tvAccount = null;
        target.rlPassword = null;
        target.rlFontSize = null;
        target.rlNoticeSetting = null;
        target.rlFeedback = null;
        target.rlPrivacy = null;
        target.rlAboutApp = null;
        target.tvVersion = null;
    }
}

/*
 * Connects the seventeen views PersonInfoActivityDelegate declares to the inflated layout by id,
 * casting each to its field type, and drops every reference again in unbind. One binder serves one
 * target: after unbind it keeps no reference, and the target's view fields are all null, so the
 * delegate must not touch them afterwards.
 */
package com.welranex.learnapp.ui.mymoudle.delegate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltaria.uilibrary.rview.RImageView;
import com.welranex.learnapp.R;

public class PersonInfoActivityDelegate_ViewBinding implements Unbinder {
  private PersonInfoActivityDelegate target;

  /**
   * Runs once per target; each lookup must succeed, so the layout has to contain every id below
   * with a compatible type or construction fails.
   */
  @UiThread
  public PersonInfoActivityDelegate_ViewBinding(PersonInfoActivityDelegate target, View source) {
    this.target = target;

    target.ivArrow1 = Utils.findRequiredViewAsType(source, R.id.iv_arrow_1, "field 'ivArrow1'", ImageView.class);
    // The avatar is typed as the library's RImageView, so the layout view must be that class or a
    // subclass.
    target.ivPerson = Utils.findRequiredViewAsType(source, R.id.iv_person, "field 'ivPerson'", RImageView.class);
    target.rlPhoto = Utils.findRequiredViewAsType(source, R.id.rl_photo, "field 'rlPhoto'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.rlName = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
    target.ivArrow3 = Utils.findRequiredViewAsType(source, R.id.iv_arrow_3, "field 'ivArrow3'", ImageView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.rlSex = Utils.findRequiredViewAsType(source, R.id.rl_sex, "field 'rlSex'", RelativeLayout.class);
    target.ivArrow4 = Utils.findRequiredViewAsType(source, R.id.iv_arrow_4, "field 'ivArrow4'", ImageView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.rlEmail = Utils.findRequiredViewAsType(source, R.id.rl_email, "field 'rlEmail'", RelativeLayout.class);
    target.ivArrow5 = Utils.findRequiredViewAsType(source, R.id.iv_arrow_5, "field 'ivArrow5'", ImageView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.rlBirthday = Utils.findRequiredViewAsType(source, R.id.rl_birthday, "field 'rlBirthday'", RelativeLayout.class);
    target.ivArrow6 = Utils.findRequiredViewAsType(source, R.id.iv_arrow_6, "field 'ivArrow6'", ImageView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.rlInfo = Utils.findRequiredViewAsType(source, R.id.rl_info, "field 'rlInfo'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading into a local lets the field be cleared before the views are released.
    PersonInfoActivityDelegate target = this.target;
    // A second call throws here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each bound view so the delegate no longer holds them after unbinding.
    target.ivArrow1 = null;
    target.ivPerson = null;
    target.rlPhoto = null;
    target.tvName = null;
    target.rlName = null;
    target.ivArrow3 = null;
    target.tvSex = null;
    target.rlSex = null;
    target.ivArrow4 = null;
    target.tvEmail = null;
    target.rlEmail = null;
    target.ivArrow5 = null;
    target.tvBirthday = null;
    target.rlBirthday = null;
    target.ivArrow6 = null;
    target.tvInfo = null;
    target.rlInfo = null;
  }
}

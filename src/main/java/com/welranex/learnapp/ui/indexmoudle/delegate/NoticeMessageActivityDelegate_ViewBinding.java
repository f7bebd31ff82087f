/*
 * Binds the four text views of NoticeMessageActivityDelegate by id and clears them on unbind.
 */
package com.welranex.learnapp.ui.indexmoudle.delegate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welranex.learnapp.R;

public class NoticeMessageActivityDelegate_ViewBinding implements Unbinder {
  private NoticeMessageActivityDelegate target;

  /**
   * Each lookup throws IllegalStateException when its id is missing from source or the view is not
   * a TextView, so a broken layout fails on creation.
   */
  @UiThread
  public NoticeMessageActivityDelegate_ViewBinding(NoticeMessageActivityDelegate target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMan = Utils.findRequiredViewAsType(source, R.id.tv_man, "field 'tvMan'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind finds target already null and throws; clearing target first marks the
    // binding used before any field is reset.
    NoticeMessageActivityDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMan = null;
    target.tvTime = null;
    target.tvContent = null;
  }
}

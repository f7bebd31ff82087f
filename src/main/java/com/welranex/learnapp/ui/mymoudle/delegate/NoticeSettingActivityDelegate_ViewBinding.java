/*
 * Attaches NoticeSettingActivityDelegate's master switch and row container from the inflated view,
 * and detaches them in unbind.
 */
package com.welranex.learnapp.ui.mymoudle.delegate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welranex.learnapp.R;

public class NoticeSettingActivityDelegate_ViewBinding implements Unbinder {
  private NoticeSettingActivityDelegate target;

  @UiThread
  public NoticeSettingActivityDelegate_ViewBinding(NoticeSettingActivityDelegate target,
      View source) {
    this.target = target;

    // Fails when the id is absent or the view has another type.
    target.ivTotalSwitch = Utils.findRequiredViewAsType(source, R.id.iv_total_switch, "field 'ivTotalSwitch'", ImageView.class);
    target.llContains = Utils.findRequiredViewAsType(source, R.id.ll_contains, "field 'llContains'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeSettingActivityDelegate target = this.target;
    // target is cleared first, so a second unbind throws here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTotalSwitch = null;
    target.llContains = null;
  }
}

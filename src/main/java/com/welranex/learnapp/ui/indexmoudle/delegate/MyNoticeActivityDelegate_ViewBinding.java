package com.welranex.learnapp.ui.indexmoudle.delegate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v4.view.ViewPager;
import com.daltaria.uilibrary.tablayout.SlidingTabLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welranex.learnapp.R;

/**
 * Binds the 2 fields of the delegate. Binding fails if an id is missing from the layout or has
 * a different view type.
 */
public class MyNoticeActivityDelegate_ViewBinding implements Unbinder {
  private MyNoticeActivityDelegate target;

  @UiThread
  public MyNoticeActivityDelegate_ViewBinding(MyNoticeActivityDelegate target, View source) {
    this.target = target;

    target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", SlidingTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyNoticeActivityDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tl = null;
    target.vp = null;
  }
}

/*
 * Connects the delegate's title, zoomable image, back button, top bar and container fields to
 * views found in source, and detaches them again in unbind. Each binding object serves a single
 * bind and unbind cycle.
 */
package com.welranex.learnapp.ui.indexmoudle.delegate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.github.chrisbanes.photoview.PhotoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welranex.learnapp.R;

/**
 * Binds the 5 fields of the delegate. Binding fails if an id is missing from the layout or has
 * a different view type.
 */
public class WatchBigPicActivityDelegate_ViewBinding implements Unbinder {
  private WatchBigPicActivityDelegate target;

  @UiThread
  public WatchBigPicActivityDelegate_ViewBinding(WatchBigPicActivityDelegate target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", PhotoView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.rlContains = Utils.findRequiredViewAsType(source, R.id.rl_contains, "field 'rlContains'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read and cleared first, so a second unbind throws instead of silently nulling the
    // fields again. After unbind the delegate's view fields are null, and any later use of them
    // must be guarded.
    WatchBigPicActivityDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.iv = null;
    target.ivBack = null;
    target.llTop = null;
    target.rlContains = null;
  }
}

package com.welranex.learnapp.ui.mymoudle.delegate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welranex.learnapp.R;

/**
 * Binds the 1 field of the delegate. Binding fails if an id is missing from the layout or has
 * a different view type.
 */
public class PrivacyPolicyActivityDelegate_ViewBinding implements Unbinder {
  private PrivacyPolicyActivityDelegate target;

  @UiThread
  public PrivacyPolicyActivityDelegate_ViewBinding(PrivacyPolicyActivityDelegate target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacyPolicyActivityDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
  }
}

package com.welranex.learnapp.ui.mymoudle.delegate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welranex.learnapp.R;

/**
 * Binds the 2 fields of the delegate. Binding fails if an id is missing from the layout or has
 * a different view type.
 */
public class FeedbackActivityDelegate_ViewBinding implements Unbinder {
  private FeedbackActivityDelegate target;

  @UiThread
  public FeedbackActivityDelegate_ViewBinding(FeedbackActivityDelegate target, View source) {
    this.target = target;

    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivityDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et = null;
    target.tv = null;
  }
}

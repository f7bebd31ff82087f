package com.welranex.learnapp.ui.mymoudle.delegate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welranex.learnapp.R;

/**
 * Binds the 1 field of the delegate. Binding fails if an id is missing from the layout or has
 * a different view type.
 */
public class AboutProductActivityDelegate_ViewBinding implements Unbinder {
  private AboutProductActivityDelegate target;

  @UiThread
  public AboutProductActivityDelegate_ViewBinding(AboutProductActivityDelegate target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_product, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutProductActivityDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}

package com.welranex.learnapp.ui.indexmoudle.delegate.play;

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
public class CoursePlayDirectoryFragmentDelegate_ViewBinding implements Unbinder {
  private CoursePlayDirectoryFragmentDelegate target;

  @UiThread
  public CoursePlayDirectoryFragmentDelegate_ViewBinding(CoursePlayDirectoryFragmentDelegate target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoursePlayDirectoryFragmentDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
  }
}

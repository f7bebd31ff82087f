/*
 * Looks up the note-details delegate's edit text and three image views in the source view by
 * resource id, casts each one and stores it on the delegate; unbind() later nulls the same four
 * fields. findRequiredViewAsType throws if an id is missing or the view has another type, so the
 * layout must contain all four.
 */
package com.welranex.learnapp.ui.mymoudle.delegate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welranex.learnapp.R;

public class MyNoteDetailsActivityDelegate_ViewBinding implements Unbinder {
  private MyNoteDetailsActivityDelegate target;

  @UiThread
  public MyNoteDetailsActivityDelegate_ViewBinding(MyNoteDetailsActivityDelegate target,
      View source) {
    this.target = target;

    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    target.ivCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    target.ivAddPic = Utils.findRequiredViewAsType(source, R.id.iv_add_pic, "field 'ivAddPic'", ImageView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyNoteDetailsActivityDelegate target = this.target;
    // A second call finds the back reference already cleared and throws, so each binding can be
    // unbound once only.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et = null;
    target.ivCancel = null;
    target.ivAddPic = null;
    target.ivMore = null;
  }
}

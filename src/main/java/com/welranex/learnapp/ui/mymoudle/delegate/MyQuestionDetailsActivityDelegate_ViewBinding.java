/*
 * Finds the question-details delegate's recycler, photo icon, bottom bar, input box, send label
 * and content container by id, and casts each into its field. unbind() nulls the same six fields
 * and drops the back reference. Because the lookups throw on a missing id or a wrong type, the
 * layout must hold all six.
 */
package com.welranex.learnapp.ui.mymoudle.delegate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welranex.learnapp.R;

public class MyQuestionDetailsActivityDelegate_ViewBinding implements Unbinder {
  private MyQuestionDetailsActivityDelegate target;

  @UiThread
  public MyQuestionDetailsActivityDelegate_ViewBinding(MyQuestionDetailsActivityDelegate target,
      View source) {
    this.target = target;

    // The layout id is recycler while the field is named recyclerView. The string argument names
    // the field and appears only in lookup error messages.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
    target.rlContains = Utils.findRequiredViewAsType(source, R.id.rl_contains, "field 'rlContains'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyQuestionDetailsActivityDelegate target = this.target;
    // Once the target is cleared, any further unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ivPic = null;
    target.rlBottom = null;
    target.et = null;
    target.tvSend = null;
    target.rlContains = null;
  }
}

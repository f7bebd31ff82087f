/*
 * Looks up five views in the given root view by resource id and stores them in the delegate's
 * fields, then sets those fields back to null on unbind. The constructor must run before unbind,
 * and unbind may run only once per binding.
 */
package com.welranex.learnapp.ui.indexmoudle.delegate.play;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welranex.learnapp.R;

public class WriteNoteOrQuestionActivityDelegate_ViewBinding implements Unbinder {
  private WriteNoteOrQuestionActivityDelegate target;

  @UiThread
  public WriteNoteOrQuestionActivityDelegate_ViewBinding(WriteNoteOrQuestionActivityDelegate target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
    // the quoted field name goes into that error message.
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    target.tvCancelWriteNotes = Utils.findRequiredViewAsType(source, R.id.tv_cancel_write_notes, "field 'tvCancelWriteNotes'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlImageAddLayout = Utils.findRequiredViewAsType(source, R.id.rl_image_add_layout, "field 'rlImageAddLayout'", RelativeLayout.class);
    target.tvCommitWriteNotes = Utils.findRequiredViewAsType(source, R.id.tv_commit_write_notes, "field 'tvCommitWriteNotes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WriteNoteOrQuestionActivityDelegate target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first so this binding no longer holds the delegate, then each view
    // field is cleared.
    this.target = null;

    target.et = null;
    target.tvCancelWriteNotes = null;
    target.tvTitle = null;
    target.rlImageAddLayout = null;
    target.tvCommitWriteNotes = null;
  }
}

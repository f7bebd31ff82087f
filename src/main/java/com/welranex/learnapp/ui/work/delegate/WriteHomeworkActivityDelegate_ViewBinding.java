/*
 * Binds five views found in a source view into fields of a WriteHomeworkActivityDelegate, then
 * clears them. The constructor fills the fields, and unbind must run at most once afterwards so
 * the delegate stops holding those views.
 */
package com.welranex.learnapp.ui.work.delegate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltaria.uilibrary.rview.RTextView;
import com.welranex.learnapp.R;

public class WriteHomeworkActivityDelegate_ViewBinding implements Unbinder {
  private WriteHomeworkActivityDelegate target;

  @UiThread
  public WriteHomeworkActivityDelegate_ViewBinding(WriteHomeworkActivityDelegate target,
      View source) {
    this.target = target;

    // Each lookup finds the view by id in source and casts it to the given class, failing with an
    // exception if the view is absent; the quoted text names the field in that error.
    target.tvUploadFile = Utils.findRequiredViewAsType(source, R.id.tv_upload_file, "field 'tvUploadFile'", RTextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", RTextView.class);
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", RTextView.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WriteHomeworkActivityDelegate target = this.target;
    // Because target is nulled just below, a second unbind call lands here and throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUploadFile = null;
    target.rv = null;
    target.tvSave = null;
    target.tvCommit = null;
    target.et = null;
  }
}

/*
 * Finds the note-list delegate's recycler, select-all icon and row, count label, delete label and
 * bottom bar in the source view by id, and casts each one into its field. unbind() nulls the same
 * six fields and drops the back reference. Because findRequiredViewAsType throws on a missing id
 * or a wrong type, the layout must provide all six views before the delegate can use them.
 */
package com.welranex.learnapp.ui.mymoudle.delegate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltaria.uilibrary.recycler.pullRv.PullRefreshRecycleView;
import com.welranex.learnapp.R;

public class MyNoteListActivityDelegate_ViewBinding implements Unbinder {
  private MyNoteListActivityDelegate target;

  @UiThread
  public MyNoteListActivityDelegate_ViewBinding(MyNoteListActivityDelegate target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", PullRefreshRecycleView.class);
    target.ivChooseCircleAll = Utils.findRequiredViewAsType(source, R.id.iv_choose_circle_all_notes_myself, "field 'ivChooseCircleAll'", ImageView.class);
    target.llLayoutChooseAll = Utils.findRequiredViewAsType(source, R.id.ll_layout_choose_all_notes_myself, "field 'llLayoutChooseAll'", LinearLayout.class);
    target.tvShowChooseNumber = Utils.findRequiredViewAsType(source, R.id.tv_show_choose_number_notes_myself, "field 'tvShowChooseNumber'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete_notes_myself, "field 'tvDelete'", TextView.class);
    target.rlBottomDeleteLayout = Utils.findRequiredViewAsType(source, R.id.rl_bottom_delete_layout_notes_myself, "field 'rlBottomDeleteLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyNoteListActivityDelegate target = this.target;
    // A repeated unbind finds no target and throws, so each binding can be cleared once only.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ivChooseCircleAll = null;
    target.llLayoutChooseAll = null;
    target.tvShowChooseNumber = null;
    target.tvDelete = null;
    target.rlBottomDeleteLayout = null;
  }
}

/*
 * Connects the views of the home screen layout to the fields of an IndexMainFragmentDelegate and
 * later releases them. The constructor looks up each view by its id in the given root view and
 * stores it in the matching field of the target; unbind sets all those fields back to null. The
 * constructor must run before the delegate touches any of these fields, and unbind must be called
 * only once after that.
 */
package com.welranex.learnapp.ui.indexmoudle.delegate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltaria.uilibrary.banner.Banner;
import com.daltaria.uilibrary.recycler.MaxRecyclerView;
import com.daltaria.uilibrary.rview.RImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welranex.learnapp.R;

/**
 * Holds a single target for its whole life: the delegate passed to the constructor, until unbind
 * clears it.
 */
public class IndexMainFragmentDelegate_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; a null value here is how a second unbind is
   * detected.
   */
  private IndexMainFragmentDelegate target;

  /**
   * Each lookup throws IllegalStateException if the id is absent from source or the view found is
   * not of the given class, so a layout missing any of these 26 ids fails here at once instead of
   * later with a NullPointerException. The quoted field names only feed that error message.
   */
  @UiThread
  public IndexMainFragmentDelegate_ViewBinding(IndexMainFragmentDelegate target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smart, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rvRecommend'", MaxRecyclerView.class);
    target.rvHotCourse = Utils.findRequiredViewAsType(source, R.id.rv_hot_course, "field 'rvHotCourse'", MaxRecyclerView.class);
    target.rvNewCourse = Utils.findRequiredViewAsType(source, R.id.rv_new_course, "field 'rvNewCourse'", MaxRecyclerView.class);
    target.rvLike = Utils.findRequiredViewAsType(source, R.id.rv_like, "field 'rvLike'", MaxRecyclerView.class);
    target.llRecommend = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'llRecommend'", LinearLayout.class);
    target.llHotCourse = Utils.findRequiredViewAsType(source, R.id.ll_hot_course, "field 'llHotCourse'", LinearLayout.class);
    target.llNewCourse = Utils.findRequiredViewAsType(source, R.id.ll_new_course, "field 'llNewCourse'", LinearLayout.class);
    target.llLike = Utils.findRequiredViewAsType(source, R.id.ll_like, "field 'llLike'", LinearLayout.class);
    target.ivNoticePoint = Utils.findRequiredViewAsType(source, R.id.iv_notice_point, "field 'ivNoticePoint'", RImageView.class);
    target.rlWaitLearnCourse = Utils.findRequiredViewAsType(source, R.id.rl_wait_learn_course, "field 'rlWaitLearnCourse'", RelativeLayout.class);
    target.rvWaitLearnCourse = Utils.findRequiredViewAsType(source, R.id.rv_wait_learn_course, "field 'rvWaitLearnCourse'", MaxRecyclerView.class);
    target.llWaitLearnCourse = Utils.findRequiredViewAsType(source, R.id.ll_wait_learn_course, "field 'llWaitLearnCourse'", LinearLayout.class);
    target.rlHotCourse = Utils.findRequiredViewAsType(source, R.id.rl_hot_course, "field 'rlHotCourse'", RelativeLayout.class);
    target.rlNewCourse = Utils.findRequiredViewAsType(source, R.id.rl_new_course, "field 'rlNewCourse'", RelativeLayout.class);
    // The scroll container that holds the lists above, bound like the rest so the delegate can
    // scroll or observe it.
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.llWaitExamination = Utils.findRequiredViewAsType(source, R.id.ll_wait_examination, "field 'llWaitExamination'", LinearLayout.class);
    target.rlWaitExamination = Utils.findRequiredViewAsType(source, R.id.rl_wait_examination, "field 'rlWaitExamination'", RelativeLayout.class);
    target.rvWaitExamination = Utils.findRequiredViewAsType(source, R.id.rv_wait_examination, "field 'rvWaitExamination'", MaxRecyclerView.class);
    target.rlWaitHomework = Utils.findRequiredViewAsType(source, R.id.rl_wait_homework, "field 'rlWaitHomework'", RelativeLayout.class);
    target.rvWaitHomework = Utils.findRequiredViewAsType(source, R.id.rv_wait_homework, "field 'rvWaitHomework'", MaxRecyclerView.class);
    target.llWaitHomework = Utils.findRequiredViewAsType(source, R.id.ll_wait_homework, "field 'llWaitHomework'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexMainFragmentDelegate target = this.target;
    // A second call fails loudly rather than silently, so each binding may be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the binder no longer points at the delegate even while the
    // view fields are reset.
    this.target = null;

    // Dropping every view reference lets the old view tree be collected after the screen's views
    // are destroyed while the delegate object lives on.
    target.refreshLayout = null;
    target.ivLeft = null;
    target.llSearch = null;
    target.ivRight = null;
    target.banner = null;
    target.rvRecommend = null;
    target.rvHotCourse = null;
    target.rvNewCourse = null;
    target.rvLike = null;
    target.llRecommend = null;
    target.llHotCourse = null;
    target.llNewCourse = null;
    target.llLike = null;
    target.ivNoticePoint = null;
    target.rlWaitLearnCourse = null;
    target.rvWaitLearnCourse = null;
    target.llWaitLearnCourse = null;
    target.rlHotCourse = null;
    target.rlNewCourse = null;
    target.nestedScrollView = null;
    target.llWaitExamination = null;
    target.rlWaitExamination = null;
    target.rvWaitExamination = null;
    target.rlWaitHomework = null;
    target.rvWaitHomework = null;
    target.llWaitHomework = null;
  }
}

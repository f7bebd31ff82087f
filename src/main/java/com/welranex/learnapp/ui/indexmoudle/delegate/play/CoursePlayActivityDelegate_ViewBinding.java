/*
 * Connects CoursePlayActivityDelegate's view fields to the views inside an inflated root view, and
 * disconnects them again. The constructor looks up each id in source, checks the view's type and
 * assigns it to the matching field; unbind nulls the same fields. Construct it once with the root
 * view before the delegate touches any field, and call unbind at most once.
 */
package com.welranex.learnapp.ui.indexmoudle.delegate.play;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltaria.uilibrary.tablayout.CommonTabLayout;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.indexmoudle.view.playview.MyPlayView;

public class CoursePlayActivityDelegate_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; a null value marks the bindings as already cleared.
   */
  private CoursePlayActivityDelegate target;

  @UiThread
  public CoursePlayActivityDelegate_ViewBinding(CoursePlayActivityDelegate target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception quoting the field description when an id is
    // missing or the view has another type, so a layout without any of these ids fails at bind
    // time rather than later through a null field.
    target.playView = Utils.findRequiredViewAsType(source, R.id.playView, "field 'playView'", MyPlayView.class);
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", CommonTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.ivCoverStart = Utils.findRequiredViewAsType(source, R.id.iv_cover_start, "field 'ivCoverStart'", ImageView.class);
    target.rlCover = Utils.findRequiredViewAsType(source, R.id.rl_cover, "field 'rlCover'", RelativeLayout.class);
    // The rl_top id fills the field named rlContains, so the field name and the id differ here.
    target.rlContains = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlContains'", RelativeLayout.class);
    target.rlDocumentAndImg = Utils.findRequiredViewAsType(source, R.id.rl_document_and_img, "field 'rlDocumentAndImg'", RelativeLayout.class);
    target.rlView = Utils.findRequiredViewAsType(source, R.id.rl_view, "field 'rlView'", RelativeLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.ivExit = Utils.findRequiredViewAsType(source, R.id.iv_exit, "field 'ivExit'", ImageView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.rlPlayView = Utils.findRequiredViewAsType(source, R.id.rl_playView, "field 'rlPlayView'", RelativeLayout.class);
    target.ivCoverBack = Utils.findRequiredViewAsType(source, R.id.iv_cover_back, "field 'ivCoverBack'", ImageView.class);
    target.ivConfrimNoWifi = Utils.findRequiredViewAsType(source, R.id.iv_confrim_no_wifi, "field 'ivConfrimNoWifi'", ImageView.class);
    target.rlNoWifi = Utils.findRequiredViewAsType(source, R.id.rl_no_wifi, "field 'rlNoWifi'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading into a local and clearing the field first makes a second unbind throw
    // IllegalStateException instead of nulling the fields again.
    CoursePlayActivityDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on every bound field is null, so any delegate method that still reads one will
    // fail.
    target.playView = null;
    target.tl = null;
    target.viewpager = null;
    target.ivCover = null;
    target.ivCoverStart = null;
    target.rlCover = null;
    target.rlContains = null;
    target.rlDocumentAndImg = null;
    target.rlView = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.llTop = null;
    target.ivExit = null;
    target.rlBottom = null;
    target.rlPlayView = null;
    target.ivCoverBack = null;
    target.ivConfrimNoWifi = null;
    target.rlNoWifi = null;
  }
}

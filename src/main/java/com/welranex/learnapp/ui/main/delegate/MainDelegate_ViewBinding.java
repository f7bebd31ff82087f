/*
 * Fills MainDelegate's bound view fields from a root view when constructed and sets them back to
 * null on unbind. Each lookup uses findRequiredViewAsType, which throws when the id is missing or
 * the view has a different type, naming the field in the message. unbind works only once, because
 * the cleared target makes a second call throw IllegalStateException.
 */
package com.welranex.learnapp.ui.main.delegate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltaria.uilibrary.rview.RTextView;
import com.daltaria.uilibrary.tablayout.CommonTabLayout;
import com.daltaria.uilibrary.viewpage.NoScrollViewPager;
import com.welranex.learnapp.R;

public class MainDelegate_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which also marks that the binding has already been cleared.
   */
  private MainDelegate target;

  @UiThread
  public MainDelegate_ViewBinding(MainDelegate target, View source) {
    this.target = target;

    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", CommonTabLayout.class);
    target.mViewPage = Utils.findRequiredViewAsType(source, R.id.main_fl_container, "field 'mViewPage'", NoScrollViewPager.class);
    target.dlContains = Utils.findRequiredViewAsType(source, R.id.dl_contains, "field 'dlContains'", DrawerLayout.class);
    target.llContains = Utils.findRequiredViewAsType(source, R.id.ll_contains, "field 'llContains'", LinearLayout.class);
    target.rvMain = Utils.findRequiredViewAsType(source, R.id.rv_main, "field 'rvMain'", RecyclerView.class);
    target.rvSon = Utils.findRequiredViewAsType(source, R.id.rv_son, "field 'rvSon'", RecyclerView.class);
    target.tvReset = Utils.findRequiredViewAsType(source, R.id.tv_reset, "field 'tvReset'", RTextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", RTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, MainDelegate methods that touch these views, such as openDrawer or
    // getTabPosition, will throw a NullPointerException.
    target.mTablayout = null;
    target.mViewPage = null;
    target.dlContains = null;
    target.llContains = null;
    target.rvMain = null;
    target.rvSon = null;
    target.tvReset = null;
    target.tvConfirm = null;
  }
}

/*
 * Looks up each of the four views the delegate annotates with BindView, by id in the given root
 * view, and stores it in the matching delegate field. unbind later clears those fields and
 * detaches the delegate.
 */
package com.welranex.learnapp.ui.knowledgemoudle.delegate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltaria.uilibrary.recycler.pullRv.PullRefreshRecycleView;
import com.daltaria.uilibrary.tablayout.CommonTabLayout;
import com.welranex.learnapp.R;

public class KnowledgeMainFragmentDelegate_ViewBinding implements Unbinder {
  private KnowledgeMainFragmentDelegate target;

  @UiThread
  public KnowledgeMainFragmentDelegate_ViewBinding(KnowledgeMainFragmentDelegate target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has the wrong
    // type, so a layout change fails here at bind time.
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", CommonTabLayout.class);
    target.refreshRecycleView = Utils.findRequiredViewAsType(source, R.id.pullRefreshRecycleView, "field 'refreshRecycleView'", PullRefreshRecycleView.class);
    target.llType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'llType'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KnowledgeMainFragmentDelegate target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the delegate's references to the views.
    target.llSearch = null;
    target.tl = null;
    target.refreshRecycleView = null;
    target.llType = null;
  }
}

/*
 * Binds the score rule delegate's list field to its view by id, and clears it again on unbind. A
 * second unbind on the same binding throws IllegalStateException.
 */
package com.welranex.learnapp.ui.mymoudle.delegate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltaria.uilibrary.recycler.pullRv.PullRefreshRecycleView;
import com.welranex.learnapp.R;

public class ScoreRuleActivityDelegate_ViewBinding implements Unbinder {
    private ScoreRuleActivityDelegate target;

    @UiThread
    public ScoreRuleActivityDelegate_ViewBinding(ScoreRuleActivityDelegate target, View source) {
        this.target = target;

        // The lookup throws if source lacks this id or the view is not a PullRefreshRecycleView,
        // and the quoted field name goes into that message.
        target.recyclerViewScoreRule = Utils.findRequiredViewAsType(source, R.id.recycler_view_score_rule, "field 'recyclerViewScoreRule'", PullRefreshRecycleView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ScoreRuleActivityDelegate target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the field makes any repeated unbind hit the null check above.
        this.target = null;

        target.recyclerViewScoreRule = null;
    }
}

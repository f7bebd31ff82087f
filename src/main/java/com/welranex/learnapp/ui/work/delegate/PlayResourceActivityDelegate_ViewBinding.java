/*
 * Connects each @BindView field of PlayResourceActivityDelegate to its view in the given root and
 * clears them all on unbind. ButterKnife.bind(this, root) in the delegate's initWidget creates
 * this binding, and the constructor fills the fields in one pass. superDocumentView is not bound
 * here; the delegate creates it in code.
 */
package com.welranex.learnapp.ui.work.delegate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.indexmoudle.view.playview.MyPlayView;

public class PlayResourceActivityDelegate_ViewBinding implements Unbinder {
    /**
     * Holds the delegate until unbind; null marks the bindings as cleared.
     */
    private PlayResourceActivityDelegate target;

    @UiThread
    public PlayResourceActivityDelegate_ViewBinding(PlayResourceActivityDelegate target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the root or the view has another
        // type; the quoted field name appears in that error message.
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        target.ivCoverBack = Utils.findRequiredViewAsType(source, R.id.iv_cover_back, "field 'ivCoverBack'", ImageView.class);
        target.rlCoverDefault = Utils.findRequiredViewAsType(source, R.id.rl_cover_default, "field 'rlCoverDefault'", RelativeLayout.class);
        target.playView = Utils.findRequiredViewAsType(source, R.id.playView, "field 'playView'", MyPlayView.class);
        target.tvTitlePlayVideo = Utils.findRequiredViewAsType(source, R.id.tv_title_play_video, "field 'tvTitlePlayVideo'", TextView.class);
        target.ivBackPlayVideo = Utils.findRequiredViewAsType(source, R.id.iv_back_play_video, "field 'ivBackPlayVideo'", ImageView.class);
        target.rlPlayView = Utils.findRequiredViewAsType(source, R.id.rl_playView, "field 'rlPlayView'", RelativeLayout.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
        target.rlView = Utils.findRequiredViewAsType(source, R.id.rl_view, "field 'rlView'", RelativeLayout.class);
        target.ivExit = Utils.findRequiredViewAsType(source, R.id.iv_exit, "field 'ivExit'", ImageView.class);
        target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
        target.rlDocumentAndImg = Utils.findRequiredViewAsType(source, R.id.rl_document_and_img, "field 'rlDocumentAndImg'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlayResourceActivityDelegate target = this.target;
        // A second unbind call throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any delegate method that touches these fields would throw
        // NullPointerException.
        target.ivCover = null;
        target.ivCoverBack = null;
        target.rlCoverDefault = null;
        target.playView = null;
        target.tvTitlePlayVideo = null;
        target.ivBackPlayVideo = null;
        target.rlPlayView = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.llTop = null;
        target.rlView = null;
        target.ivExit = null;
        target.rlBottom = null;
        target.rlDocumentAndImg = null;
    }
}

/*
 * Inflates a shared state layout into this frame and hides its page, picture, back button and
 * detail text at first. showStatePage shows the page over a background resource. showStateView
 * also shows the picture, the back button and the detail text on white. hidStatePage hides the
 * page and the back button.
 */
package com.daltaria.uilibrary.layout;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltaria.uilibrary.R;

public class PageStateView extends FrameLayout {
    private RelativeLayout rl_page;
    private ImageView iv_pic;
    private ImageView iv_back;
    private TextView tv_detail;
    private TextView tv_detail2;

    public PageStateView(Context context) {
        super(context);
        initView(context);
    }

    public PageStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PageStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View pageView = inflate(context, R.layout.common_page_state_view, this);
        rl_page = (RelativeLayout) pageView.findViewById(R.id.rl_page);
        iv_pic = (ImageView) pageView.findViewById(R.id.iv_pic);
        iv_back = (ImageView) pageView.findViewById(R.id.iv_back);
        tv_detail = (TextView) pageView.findViewById(R.id.tv_detail);
        rl_page.setVisibility(GONE);
        iv_pic.setVisibility(GONE);
        iv_back.setVisibility(GONE);
        tv_detail.setVisibility(GONE);

        // Casts the context to Activity, so the view must be built with an Activity context or the
        // click fails.
        iv_back.setOnClickListener(v -> {
            ((Activity)context).finish();
        });
    }

    public void showStatePage(int visibility) {
        rl_page.setVisibility(VISIBLE);
        // The argument is used as a background resource id.
        rl_page.setBackgroundResource(visibility);
    }

    public void showStateView(int resid, String detail) {
        rl_page.setVisibility(VISIBLE);
        iv_pic.setVisibility(VISIBLE);
        iv_back.setVisibility(VISIBLE);
        tv_detail.setVisibility(VISIBLE);
        tv_detail.setText(detail);
        rl_page.setBackgroundColor(getResources().getColor(R.color.white));
        iv_pic.setImageResource(resid);
    }

    /**
     * iv_pic and tv_detail keep whatever visibility they had.
     */
    public void hidStatePage() {
        iv_back.setVisibility(GONE);
        rl_page.setVisibility(GONE);
    }

    /**
     * Only showStateView makes the back button visible, and hidStatePage hides it, so this reports
     * whether the state view is showing.
     */
    public boolean isBackShown() {
        return iv_back.getVisibility() == VISIBLE;
    }
}

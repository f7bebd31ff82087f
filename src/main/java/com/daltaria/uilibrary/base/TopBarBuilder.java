/*
 * Wraps a header view that is already inflated: the constructor looks up its child views once by
 * id, and each setter changes one of them and returns the builder so calls can chain, while
 * build() hands back the same header view. The icon and text setters also make their view visible,
 * so views never set keep whatever visibility the layout gave them. Three getters expose children
 * for changes the setters do not cover.
 */
package com.daltaria.uilibrary.base;

import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltaria.uilibrary.R;

/**
 * Fills the title bar of common_base_toolbar (the top_title_headerbar view): a left button with
 * icon and text, the centred title, and a right layout with text and icon. Setters chain.
 */
public class TopBarBuilder {

    private final View headerBar;
    private final View titleLeftLayout;
    private final ImageView leftImage;
    private final TextView leftText;
    private final TextView titleString;
    private final View titleRightLayout;
    private final TextView rightText;
    private final ImageView rightImage;

    /**
     * Lookups happen only here, so the header must already contain every id; a missing one leaves
     * its field null and the setter that uses it fails when called.
     */
    public TopBarBuilder(View headerBar) {
        this.headerBar = headerBar;
        titleLeftLayout = headerBar.findViewById(R.id.title_left_layout);
        leftImage = headerBar.findViewById(R.id.title_left_image);
        leftText = headerBar.findViewById(R.id.title_left_text);
        titleString = headerBar.findViewById(R.id.title_string);
        titleRightLayout = headerBar.findViewById(R.id.title_right_layout);
        rightText = headerBar.findViewById(R.id.title_right_text);
        rightImage = headerBar.findViewById(R.id.title_right_image);
    }

    /**
     * Returns the header given to the constructor, not a new view; the setters already act on the
     * live views, so calling this is optional.
     */
    public View build() {
        return headerBar;
    }

    public TopBarBuilder setTitle(String title) {
        titleString.setText(title);
        return this;
    }

    /**
     * Takes a colour value, not a resource id, and also forces the bold default typeface, while
     * setTitleColorNotBold forces the regular one, so whichever runs last decides the weight.
     */
    public TopBarBuilder setTitleColor(int color) {
        titleString.setTextColor(color);
        titleString.setTypeface(Typeface.DEFAULT_BOLD);
        return this;
    }

    public TopBarBuilder setTitleColorNotBold(int color) {
        titleString.setTextColor(color);
        titleString.setTypeface(Typeface.DEFAULT);
        return this;
    }

    public TopBarBuilder setBackgroundColor(int color) {
        headerBar.setBackgroundColor(color);
        return this;
    }

    public TopBarBuilder setLeftClickListener(View.OnClickListener listener) {
        titleLeftLayout.setOnClickListener(listener);
        return this;
    }

    /**
     * Makes the icon visible along with setting it; nothing in this class hides it again.
     */
    public TopBarBuilder setLeftImageRes(int resId) {
        leftImage.setImageResource(resId);
        leftImage.setVisibility(View.VISIBLE);
        return this;
    }

    /** The colour is a colour resource id. */
    public TopBarBuilder setLeftTitleAndColor(String text, int colorRes) {
        leftText.setText(text);
        leftText.setTextColor(ContextCompat.getColor(leftText.getContext(), colorRes));
        leftText.setVisibility(View.VISIBLE);
        return this;
    }

    /** Size in sp. */
    public TopBarBuilder setLeftTitleSize(int size) {
        // Example: setLeftTitleSize(14) gives 14sp, which the user's font scale enlarges or
        // shrinks, not 14 pixels.
        leftText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        return this;
    }

    public TopBarBuilder setRightImageRes(int resId) {
        rightImage.setImageResource(resId);
        rightImage.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Only the icon takes this click, unlike setRightButtonClickListener, which listens on the
     * whole right layout; both can be set at once.
     */
    public TopBarBuilder setRightImageClickListener(View.OnClickListener listener) {
        rightImage.setOnClickListener(listener);
        return this;
    }

    /** The colour is a colour value. */
    public TopBarBuilder setRightTextAndColor(String text, int color) {
        rightText.setText(text);
        rightText.setTextColor(color);
        rightText.setVisibility(View.VISIBLE);
        return this;
    }

    /** The whole right layout takes the click, so disabling it stops the button. */
    public TopBarBuilder setRightButtonClickListener(View.OnClickListener listener) {
        titleRightLayout.setOnClickListener(listener);
        return this;
    }

    /**
     * Uses GONE rather than INVISIBLE, so the hidden header gives up its space in the layout.
     */
    public TopBarBuilder setTopBarVisiable(boolean visible) {
        headerBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ImageView getRightImage() {
        return rightImage;
    }

    public View getTitle_right_layout() {
        return titleRightLayout;
    }

    public TextView getTitle_string() {
        return titleString;
    }
}

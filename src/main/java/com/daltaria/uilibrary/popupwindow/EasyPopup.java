/*
 * Builds a PopupWindow lazily from settings gathered through chained setters, and shows it at a
 * location or placed around an anchor. createPopup calls onPopupWindowCreated, inflates layoutId
 * and applies size, focus, background and animation. It then installs a dismiss listener and calls
 * onPopupWindowViewCreated. Both show paths create the popup on first use. While the popup shows,
 * it can darken a view group with a black ColorDrawable in that group's overlay, which the dismiss
 * listener removes. The layout, focus and animation settings take effect only if set before the
 * popup is built, while width and height also update a built window.
 */
package com.daltaria.uilibrary.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.widget.PopupWindow;

/**
 * PopupWindow wrapper configured by subclasses: onPopupWindowCreated sets the layout and options,
 * createPopup builds the window and calls onPopupWindowViewCreated with the inflated view.
 * Optionally dims a view group (the activity content by default) while showing.
 * <p>
 * showAtAnchorView gravities: yGravity 0 centre, 1 above, 2 below, 3 align top, 4 align bottom;
 * xGravity 0 centre, 1 left of, 2 right of, 3 align left, 4 align right.
 */
@SuppressWarnings("unchecked")
public class EasyPopup {

    private final Context context;
    /**
     * Null until createPopup runs; isShowing and dismiss check for this, and the show methods
     * create it.
     */
    private PopupWindow popupWindow;
    private View contentView;
    private int layoutId;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean focusAndOutsideEnable = true;
    private boolean backgroundDimEnable;
    /**
     * Alpha fraction for the dim layer: 0.7 gives (int)(255 * 0.7) = 178.
     */
    private float dimValue = 0.7f;
    private int animationStyle;
    /**
     * The group to dim, set by setDimView or by applyDim to the target it used; clearDim reads it
     * to find the overlay.
     */
    private ViewGroup dimView;
    /**
     * The drawable now in the overlay, kept so clearDim removes exactly this one.
     */
    private ColorDrawable dimDrawable;

    public EasyPopup(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /** Subclasses set the layout and options here. */
    protected void onPopupWindowCreated() {
    }

    /** Called once the layout is inflated, before the first show. */
    protected void onPopupWindowViewCreated(View contentView) {
    }

    protected void onPopupWindowDismiss() {
    }

    public <T extends EasyPopup> T createPopup() {
        // Runs first so subclass settings such as setContentView are in place before the layout is
        // inflated.
        onPopupWindowCreated();
        // Inflated with no parent, so the root's layout_width and layout_height are not applied;
        // the window size comes from width and height.
        contentView = LayoutInflater.from(context).inflate(layoutId, null);
        popupWindow = new PopupWindow(contentView, width, height);
        popupWindow.setFocusable(focusAndOutsideEnable);
        popupWindow.setOutsideTouchable(focusAndOutsideEnable);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (animationStyle != 0) {
            popupWindow.setAnimationStyle(animationStyle);
        }
        // Every dismissal, whether by code or by an outside touch, removes the dim before the
        // subclass hook runs.
        popupWindow.setOnDismissListener(() -> {
            clearDim();
            onPopupWindowDismiss();
        });
        onPopupWindowViewCreated(contentView);
        // Cast to the caller's chosen subtype for chaining; a T that does not match this object
        // fails with a ClassCastException at the call site.
        return (T) this;
    }

    public <T extends EasyPopup> T setContentView(int layoutId) {
        this.layoutId = layoutId;
        return (T) this;
    }

    /** 0 means wrap content. */
    public <T extends EasyPopup> T setWidth(int width) {
        // 0 maps to WRAP_CONTENT, while MATCH_PARENT and px sizes pass through unchanged.
        this.width = width == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : width;
        if (popupWindow != null) {
            popupWindow.setWidth(this.width);
        }
        return (T) this;
    }

    /** 0 means wrap content. */
    public <T extends EasyPopup> T setHeight(int height) {
        this.height = height == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : height;
        if (popupWindow != null) {
            popupWindow.setHeight(this.height);
        }
        return (T) this;
    }

    /** Focusable, and closed by a touch outside or back. */
    public <T extends EasyPopup> T setFocusAndOutsideEnable(boolean enable) {
        this.focusAndOutsideEnable = enable;
        return (T) this;
    }

    public <T extends EasyPopup> T setBackgroundDimEnable(boolean enable) {
        this.backgroundDimEnable = enable;
        return (T) this;
    }

    /** Dim amount from 0 (none) to 1 (black). */
    public <T extends EasyPopup> T setDimValue(float dimValue) {
        this.dimValue = dimValue;
        return (T) this;
    }

    public <T extends EasyPopup> T setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
        return (T) this;
    }

    /** Dims this view group instead of the activity content, and turns dimming on. */
    public <T extends EasyPopup> T setDimView(@NonNull ViewGroup dimView) {
        this.dimView = dimView;
        this.backgroundDimEnable = true;
        return (T) this;
    }

    @SuppressWarnings("TypeParameterUnusedInFormals")
    public <T extends View> T getView(int viewId) {
        // Returns null until the popup has been created.
        return contentView == null ? null : (T) contentView.findViewById(viewId);
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void dismiss() {
        if (isShowing()) {
            popupWindow.dismiss();
        }
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        ensureCreated();
        applyDim();
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    public void showAtAnchorView(View anchor, int yGravity, int xGravity) {
        showAtAnchorView(anchor, yGravity, xGravity, 0, 0);
    }

    public void showAtAnchorView(View anchor, int yGravity, int xGravity, int x, int y) {
        ensureCreated();
        // Measured with no constraints to learn the wrap-content size before the window is on
        // screen.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // A positive width wins; WRAP_CONTENT or MATCH_PARENT, both negative, fall back to the
        // measured size.
        int w = width > 0 ? width : contentView.getMeasuredWidth();
        int h = height > 0 ? height : contentView.getMeasuredHeight();
        int anchorW = anchor.getWidth();
        int anchorH = anchor.getHeight();
        int yOff;
        switch (yGravity) {
            // showAsDropDown offsets start at the anchor's bottom-left, so 0 puts the popup below
            // and -anchorH lines its top up with the anchor's top. With an anchor 40 high and a
            // popup 100 high, above gives -140 and centre gives -70.
            case 1: yOff = -(anchorH + h); break;
            case 2: yOff = 0; break;
            case 3: yOff = -anchorH; break;
            case 4: yOff = -h; break;
            default: yOff = -(anchorH + h) / 2; break;
        }
        int xOff;
        switch (xGravity) {
            // Left-of puts the popup's right edge at the anchor's left edge. With an anchor 80
            // wide and a popup 120 wide, centre gives -20 and align right gives -40.
            case 1: xOff = -w; break;
            case 2: xOff = anchorW; break;
            case 3: xOff = 0; break;
            case 4: xOff = anchorW - w; break;
            default: xOff = (anchorW - w) / 2; break;
        }
        // The dim is added just before showing and is removed only through the dismiss listener.
        applyDim();
        // x and y are extra offsets added on top of the gravity placement.
        popupWindow.showAsDropDown(anchor, xOff + x, yOff + y);
    }

    private void ensureCreated() {
        if (popupWindow == null) {
            createPopup();
        }
    }

    private void applyDim() {
        if (!backgroundDimEnable) {
            return;
        }
        ViewGroup target = dimView;
        // With no dim view, an Activity context dims its window's root view; any other context
        // with no dim view shows no dim.
        if (target == null && context instanceof Activity) {
            target = (ViewGroup) ((Activity) context).getWindow().getDecorView().getRootView();
        }
        if (target == null) {
            return;
        }
        // Any earlier layer is removed first, so repeated shows do not stack dims.
        clearDim();
        dimDrawable = new ColorDrawable(Color.BLACK);
        // The bounds are the target's current size, so a target not yet laid out (0 by 0) shows no
        // dim.
        dimDrawable.setBounds(0, 0, target.getWidth(), target.getHeight());
        dimDrawable.setAlpha((int) (255 * dimValue));
        target.getOverlay().add(dimDrawable);
        // The target is kept so clearDim removes the drawable from the same group; it also stays
        // the dim target for later shows.
        dimView = target;
    }

    private void clearDim() {
        if (dimDrawable != null && dimView != null) {
            ViewGroupOverlay overlay = dimView.getOverlay();
            overlay.remove(dimDrawable);
        }
        // Reset in every case, so the next applyDim starts from no layer.
        dimDrawable = null;
    }
}

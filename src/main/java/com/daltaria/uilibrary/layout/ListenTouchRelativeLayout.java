/*
 * Hides the soft keyboard when a touch starts outside the focused EditText. The event is then
 * dispatched as usual, so the children still receive it.
 */
package com.daltaria.uilibrary.layout;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

/**
 * Root layout of every screen. It watches touches: a tap outside the focused EditText hides the
 * soft keyboard. The touch itself still goes on to the children.
 */
public class ListenTouchRelativeLayout extends RelativeLayout {

    /**
     * Reused on every touch, so no Rect is allocated for each event.
     */
    private final Rect focusedRect = new Rect();

    public ListenTouchRelativeLayout(Context context) {
        super(context);
    }

    public ListenTouchRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so the test runs once per gesture and not on every move.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View focused = findFocus();
            if (focused instanceof EditText) {
                focused.getGlobalVisibleRect(focusedRect);
                if (!focusedRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
                    }
                }
            }
        }
        // The event always goes on to super, so a tap outside a field still reaches the view under
        // it.
        return super.dispatchTouchEvent(ev);
    }
}

/*
 * Edit text that, on touch down and on move, asks its parent not to intercept touch events, so a
 * scrolling container doesn't take the gesture, and then handles the event as usual.
 */
package com.daltaria.uilibrary.edittext;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class XWEditText extends AppCompatEditText {
    
    private XWEditText mthis = this;
    
    public XWEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    
    public XWEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public XWEditText(Context context) {
        super(context);
    }
    
    
    
    
    /**
     * 按下和滑动时控制父组件不拦截其touch事件，否则有时会出现触摸第一次没反应
     * 或是按住滑动时会出现跳动的异常情况
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The request goes up the parent chain, so every enclosing scrolling container leaves
            // the gesture to this field.
            mthis.getParent().requestDisallowInterceptTouchEvent(true);
        }
        else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            mthis.getParent().requestDisallowInterceptTouchEvent(true);
        }
        else if (event.getAction() == MotionEvent.ACTION_UP) {
        }
        // Every event still reaches the normal edit text handling, so cursor placement and
        // selection keep working.
        return super.onTouchEvent(event);
    }
}

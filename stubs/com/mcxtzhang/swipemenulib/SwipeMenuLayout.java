// Stand-in for SwipeDelMenuLayout (not served on Maven Central): a row whose first child is the content and whose other children are menu buttons, revealed by swiping left; one row is open at a time.
package com.mcxtzhang.swipemenulib;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SwipeMenuLayout extends ViewGroup {
    /** The row whose menu is open (or opening), null when none. */
    private static SwipeMenuLayout viewCache;
    private final int touchSlop;
    private int menuWidth;
    private float downX;
    private float downY;
    private float lastX;
    private boolean swiping;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    /**
     * The attrs go only to ViewGroup: the library's swipeEnable, ios and leftSwipe attributes are
     * not read here, so every row swipes left and can always be swiped.
     */
    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static SwipeMenuLayout getViewCache() {
        return viewCache;
    }

    public void smoothClose() {
        if (viewCache == this) {
            viewCache = null;
        }
        animateTo(0);
    }

    private void smoothOpen() {
        if (viewCache != null && viewCache != this) {
            viewCache.smoothClose();
        }
        viewCache = this;
        animateTo(menuWidth);
    }

    private void animateTo(int x) {
        ValueAnimator animator = ValueAnimator.ofInt(getScrollX(), x).setDuration(200);
        animator.addUpdateListener(a -> scrollTo((Integer) a.getAnimatedValue(), 0));
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        View content = getChildAt(0);
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        int height = content.getMeasuredHeight();
        menuWidth = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() != GONE) {
                measureChild(menu, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
                menuWidth += menu.getMeasuredWidth();
            }
        }
        setMeasuredDimension(content.getMeasuredWidth(), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
                left += child.getMeasuredWidth();
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                swiping = false;
                if (viewCache != null && viewCache != this) {
                    viewCache.smoothClose();
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                return startsSwipe(ev);
            case MotionEvent.ACTION_UP:
                // A tap on the content of an open row closes it instead of clicking.
                if (getScrollX() > 0 && ev.getX() + getScrollX() < getWidth()) {
                    smoothClose();
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    private boolean startsSwipe(MotionEvent ev) {
        float dx = ev.getX() - downX;
        if (!swiping && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
            swiping = true;
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return swiping;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE && startsSwipe(ev)) {
            int x = (int) (getScrollX() + lastX - ev.getX());
            scrollTo(Math.max(0, Math.min(menuWidth, x)), 0);
            lastX = ev.getX();
            return true;
        }
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && swiping) {
            swiping = false;
            // Only the scroll position decides here, at half the menu width; the library also
            // opens or closes on a fast fling.
            if (getScrollX() > menuWidth / 2) {
                smoothOpen();
            } else {
                smoothClose();
            }
            // The row's own click handling sees a cancel, so a swipe is no click.
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
            return true;
        }
        lastX = ev.getX();
        return super.onTouchEvent(ev) || action == MotionEvent.ACTION_DOWN;
    }
}

// Stand-in for SmartRefreshLayout 1.x (not served on Maven Central): a layout holding one content view (the list) with a header above and a footer below; pulls at the content's ends and auto calls start a refresh / load-more, finish calls end them.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static DefaultRefreshHeaderCreator headerCreator;
    private static DefaultRefreshFooterCreator footerCreator;

    private RefreshHeader header;
    private RefreshFooter footer;
    private int headerHeight;
    private int footerHeight;
    private RefreshState state = RefreshState.None;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private final int touchSlop;
    private float downY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = footerHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // This stub always creates the header and footer. A RefreshHeader or RefreshFooter
        // declared as a child in XML is not adopted, as the library does, and may instead be
        // picked as the content.
        getRefreshHeader();
        getRefreshFooter();
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        headerCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        footerCreator = creator;
    }

    private RefreshHeader getRefreshHeader() {
        if (header == null) {
            header = headerCreator != null ? headerCreator.createRefreshHeader(getContext(), this) : new ClassicsHeader(getContext());
            addView(header.getView());
        }
        return header;
    }

    public RefreshFooter getRefreshFooter() {
        if (footer == null) {
            footer = footerCreator != null ? footerCreator.createRefreshFooter(getContext(), this) : new ClassicsFooter(getContext());
            addView(footer.getView());
        }
        return footer;
    }

    /** The first child that is neither header nor footer: the list. */
    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((header == null || child != header.getView()) && (footer == null || child != footer.getView())) {
                return child;
            }
        }
        return null;
    }

    // ---- settings ----

    public void setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
    }

    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    /** Height in px of the header while refreshing; 0 hides it. */
    public void setHeaderHeight(int height) {
        // Takes pixels in this stub; the library's setHeaderHeight takes dp and converts it, with
        // setHeaderHeightPx for pixels.
        headerHeight = height;
        requestLayout();
    }

    /** Height in px of the footer while loading; 0 hides it. */
    public void setFooterHeight(int height) {
        footerHeight = height;
        requestLayout();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
    }

    // The stand-in moves its views without animation or nested scrolling, so these motion
    // options of the real layout change nothing here.
    public void setEnableOverScrollDrag(boolean enabled) {
    }

    public void setEnableScrollContentWhenLoaded(boolean enabled) {
    }

    public void setEnableScrollContentWhenRefreshed(boolean enabled) {
    }

    public void setEnableFooterFollowWhenLoadFinished(boolean enabled) {
    }

    public void setEnableNestedScroll(boolean enabled) {
    }

    // ---- state ----

    protected void notifyStateChanged(RefreshState newState) {
        if (state != newState) {
            state = newState;
            getRefreshHeader().onStateChanged(newState);
            getRefreshFooter().onStateChanged(newState);
            requestLayout();
        }
    }

    /** Starts a refresh from code, whether or not the pull gesture is enabled. */
    public void autoRefresh() {
        // The state jumps straight to Refreshing here, with none of the pull-down animation the
        // library plays before calling onRefresh.
        post(() -> {
            if (state == RefreshState.None) {
                startRefresh();
            }
        });
    }

    /** Starts a load-more from code, whether or not the pull gesture is enabled. */
    public void autoLoadMore() {
        post(() -> {
            if (state == RefreshState.None) {
                startLoadMore();
            }
        });
    }

    private void startRefresh() {
        notifyStateChanged(RefreshState.Refreshing);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        notifyStateChanged(RefreshState.Loading);
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }

    public void finishRefresh() {
        if (state == RefreshState.Refreshing || state == RefreshState.PullDownToRefresh) {
            // The header goes away at once here; the library's finishRefresh first shows a
            // finished state and animates back after a short delay.
            notifyStateChanged(RefreshState.None);
        }
    }

    public void finishLoadMore() {
        if (state == RefreshState.Loading || state == RefreshState.PullUpToLoad) {
            notifyStateChanged(RefreshState.None);
        }
    }

    /** Hides header and footer; a refresh or load-more in progress ends with it. */
    public void closeHeaderOrFooter() {
        notifyStateChanged(RefreshState.None);
    }

    // ---- gestures: a pull past the header / footer height at the content's end starts it ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = getContent();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                if (state != RefreshState.None || content == null) {
                    return false;
                }
                float dy = ev.getY() - downY;
                if (dy > touchSlop && enableRefresh && !content.canScrollVertically(-1)) {
                    notifyStateChanged(RefreshState.PullDownToRefresh);
                    return true;
                }
                if (dy < -touchSlop && enableLoadMore && !content.canScrollVertically(1)) {
                    notifyStateChanged(RefreshState.PullUpToLoad);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The content does not follow the finger in this stub: only the state changes and the
        // release distance is checked. The library drags the content and header along with the
        // pull.
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return true;
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            float dy = ev.getY() - downY;
            boolean released = action == MotionEvent.ACTION_UP;
            if (state == RefreshState.PullDownToRefresh && released && dy >= Math.max(headerHeight, touchSlop)) {
                startRefresh();
            } else if (state == RefreshState.PullUpToLoad && released && -dy >= Math.max(footerHeight, touchSlop)) {
                startLoadMore();
            } else if (state == RefreshState.PullDownToRefresh || state == RefreshState.PullUpToLoad) {
                notifyStateChanged(RefreshState.None);
            }
        }
        return true;
    }

    // ---- layout: header above the content while refreshing, footer below it while loading ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View headerView = getRefreshHeader().getView();
        View footerView = getRefreshFooter().getView();
        View content = getContent();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int exactWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        headerView.measure(exactWidth, MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY));
        footerView.measure(exactWidth, MeasureSpec.makeMeasureSpec(footerHeight, MeasureSpec.EXACTLY));
        int height = 0;
        if (content != null) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            height = content.getMeasuredHeight();
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        int offset = state == RefreshState.Refreshing ? headerHeight : state == RefreshState.Loading ? -footerHeight : 0;
        View content = getContent();
        if (content != null) {
            content.layout(0, offset, width, offset + content.getMeasuredHeight());
        }
        getRefreshHeader().getView().layout(0, offset - headerHeight, width, offset);
        getRefreshFooter().getView().layout(0, height + offset, width, height + offset + footerHeight);
    }
}

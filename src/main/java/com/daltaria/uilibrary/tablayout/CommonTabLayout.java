/*
 * Builds a row of equal-width tabs from CustomTabEntity data and tracks one selected index.
 * setTabData rebuilds every tab and keeps lists of entities, titles and icons indexed by tab
 * position. updateTabs recolours the titles and swaps the icons, and dispatchDraw draws the
 * underline for a selected text-only tab.
 */
package com.daltaria.uilibrary.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltaria.uilibrary.tablayout.listener.CustomTabEntity;
import com.daltaria.uilibrary.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 等宽的一排 tab：有图标的 tab 图标在上文字在下，选中时换选中图标；只有文字的 tab 选中时文字下方画一条指示线。
 * 点击 tab 通过 OnTabSelectListener 通知；setCurrentTab 只改变选中状态，不通知。
 */
public class CommonTabLayout extends LinearLayout {

    static final int COLOR_SELECTED = 0xFF4C98E6;
    static final int COLOR_UNSELECTED = 0xFF747474;

    private final List<CustomTabEntity> mTabEntities = new ArrayList<>();
    private final List<TextView> mTitleViews = new ArrayList<>();
    private final List<ImageView> mIconViews = new ArrayList<>();
    private final Paint mIndicatorPaint = new Paint();
    private int mCurrentTab;
    private OnTabSelectListener mListener;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        mIndicatorPaint.setColor(COLOR_SELECTED);
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        mTabEntities.clear();
        mTabEntities.addAll(tabEntities);
        mTitleViews.clear();
        mIconViews.clear();
        removeAllViews();
        for (int i = 0; i < mTabEntities.size(); i++) {
            CustomTabEntity entity = mTabEntities.get(i);
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            ImageView icon = null;
            // A tab gets an icon only when its selected icon id is non-zero; the unselected id is
            // not checked.
            if (entity.getTabSelectedIcon() != 0) {
                icon = new ImageView(getContext());
                tab.addView(icon, new LayoutParams(dp(24), dp(24)));
            }
            TextView title = new TextView(getContext());
            title.setText(entity.getTabTitle());
            // Title size in sp: 15 for text-only tabs, 11 under an icon.
            title.setTextSize(icon == null ? 15 : 11);
            title.setGravity(Gravity.CENTER);
            tab.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            mTitleViews.add(title);
            // Null is stored for text-only tabs so the icon list stays aligned with the tab index;
            // dispatchDraw reads null as the cue to draw the underline.
            mIconViews.add(icon);
            final int position = i;
            tab.setOnClickListener(v -> {
                // A click on the selected tab only reports a reselect; otherwise the selection
                // changes before onTabSelect is called.
                if (position == mCurrentTab) {
                    if (mListener != null) {
                        mListener.onTabReselect(position);
                    }
                } else {
                    setCurrentTab(position);
                    if (mListener != null) {
                        mListener.onTabSelect(position);
                    }
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        // Keeps the old selection when the new data still has that index; otherwise it falls back
        // to the first tab, so tab 3 with 2 new tabs becomes tab 0.
        if (mCurrentTab >= mTabEntities.size()) {
            mCurrentTab = 0;
        }
        updateTabs();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    /**
     * There is no bounds check and no listener call; an index past the last tab leaves every tab
     * unselected and draws no underline.
     */
    public void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
        updateTabs();
    }

    public TextView getTitleView(int tab) {
        return mTitleViews.get(tab);
    }

    private void updateTabs() {
        for (int i = 0; i < mTitleViews.size(); i++) {
            boolean selected = i == mCurrentTab;
            mTitleViews.get(i).setTextColor(selected ? COLOR_SELECTED : COLOR_UNSELECTED);
            ImageView icon = mIconViews.get(i);
            if (icon != null) {
                CustomTabEntity entity = mTabEntities.get(i);
                icon.setImageResource(selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon());
            }
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Draws nothing when the index has no tab view or the selected tab has an icon.
        if (mCurrentTab >= getChildCount() || mIconViews.get(mCurrentTab) != null) {
            return;
        }
        View tab = getChildAt(mCurrentTab);
        TextView title = mTitleViews.get(mCurrentTab);
        // The underline is centred on the tab, as wide as its title and 2dp tall at the bottom; a
        // 120px tab at left 240 with an 80px title spans 260 to 340.
        float center = tab.getLeft() + tab.getWidth() / 2f;
        float half = title.getWidth() / 2f;
        canvas.drawRect(center - half, getHeight() - dp(2), center + half, getHeight(), mIndicatorPaint);
    }

    private int dp(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 2dp at density 2.75 is 5.5,
        // which becomes 6.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}

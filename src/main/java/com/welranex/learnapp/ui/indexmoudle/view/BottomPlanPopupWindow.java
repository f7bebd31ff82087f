/*
 * Shows a full-width popup, half the screen tall, that lists teaching plans as a vertical list and
 * reports taps back to a caller. The constructor inflates the layout and wires the close button.
 * setShowData must then be called to supply both the list and the listener before any rows appear
 * or taps are reported. Row taps and the close button both go through the single ItemClickListener
 * held by the popup, so the caller decides what happens next, including whether to dismiss.
 */
package com.welranex.learnapp.ui.indexmoudle.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.daltaria.commonlibrary.utils.DisplayUtils;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.indexmoudle.model.CourseDetailsBean;

import java.util.List;

/**
 * 底部教学计划选择弹窗
 */

public class BottomPlanPopupWindow extends PopupWindow {

    /**
     * Kept alongside the adapter's own copy; rows are drawn from the list handed to MyAdapter, not
     * from this field.
     */
    private List<CourseDetailsBean.WdjxjhlistBean> mList;
    private Context mContext;
    /**
     * Null until setShowData runs; both the close button and row clicks check for null, so taps
     * before then do nothing.
     */
    private ItemClickListener mListener;
    private final RecyclerView recyclerView;

    public BottomPlanPopupWindow(Context context) {

        mContext = context;
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_layout_bottom_plan, null);
        setContentView(inflate);
        setWidth(DisplayUtils.getScreenWidth());
        setHeight(DisplayUtils.getScreenHeight() / 2);
        // Focusable plus outside-touchable with a background drawable lets a touch outside the
        // window dismiss it through standard PopupWindow behavior.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_rect_white_top_20));
        recyclerView = inflate.findViewById(R.id.recycler_view_bottom_plan_popup);

        // The close button does not dismiss the popup itself; it only forwards onClose to the
        // listener.
        inflate.findViewById(R.id.rl_close_popupwindow_bottom).setOnClickListener(v -> {
            if (null != mListener) mListener.onClose();
        });
    }

    /**
     * Each call builds a new layout manager and adapter, so a second call replaces the whole list
     * and the listener rather than appending.
     */
    public void setShowData(List<CourseDetailsBean.WdjxjhlistBean> list,
                            ItemClickListener listener) {
        mList = list;
        mListener = listener;
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        MyAdapter mAdapter = new MyAdapter(mContext, list);
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Inner, non-static class, so the row click handler reads the popup's current mListener at tap
     * time.
     */
    class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyHolder> {

        private Context mContext;
        private List<CourseDetailsBean.WdjxjhlistBean> mList;

        MyAdapter(Context context, List<CourseDetailsBean.WdjxjhlistBean> mList) {
            mContext = context;
            this.mList = mList;
        }

        @NonNull
        @Override
        public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(mContext).
                    inflate(R.layout.popupwindow_layout_bottom_plan_item, parent, false);

            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyHolder holder, int position) {

            CourseDetailsBean.WdjxjhlistBean planBean = mList.get(position);
            // A null entry is skipped, so the row keeps whatever text and click handler its holder
            // had before.
            if (planBean == null) return;
            holder.textView.setText(planBean.jxjhmc);
            holder.textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            // planBean is captured on each bind, so a tap reports the entry bound to that row at
            // that moment.
            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mListener) mListener.onClickItem(planBean);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        class MyHolder extends RecyclerView.ViewHolder {

            TextView textView;
            View mLineView;

            MyHolder(@NonNull View itemView) {
                super(itemView);

                textView = itemView.findViewById(R.id.tv_bottom_plan_item);
                mLineView = itemView.findViewById(R.id.view_deliver_line);
            }
        }
    }

    /**
     * onClickItem receives the tapped plan entry, and onClose fires from the close button.
     */
    public interface ItemClickListener {

        void onClickItem(CourseDetailsBean.WdjxjhlistBean planBean);

        void onClose();
    }
}

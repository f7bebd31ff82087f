/*
 * A popup that stacks one row per string vertically inside the container of its inflated layout,
 * gives each row an equal share of the popup height and reports a tapped row to a listener by its
 * index. setWidthAndHeight must run before setContent, because the rows are sized from the stored
 * height. The nested RecyclerView adapter binds the same row layout and the same listener in list
 * form. Rows are appended to whatever the container already holds, so each setContent call adds
 * another full set.
 */
package com.welranex.learnapp.ui.mymoudle.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.daltaria.commonlibrary.utils.DisplayUtils;
import com.welranex.learnapp.R;

import java.util.List;

public class StudyPlanTopPopup extends PopupWindow {

    private Context mContext;
    private final LinearLayout llContainer;
    private List<String> mList;
    private OnStudyPlanPopupListener mListener;
    /**
     * Popup height in dp as passed to setWidthAndHeight; stays 0 until that call, which would make
     * every row height negative.
     */
    private int mTotalHeight;

    public StudyPlanTopPopup(Context context) {
        this.mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.popupwindow_layout_study_plan, null);
        setContentView(view);
        llContainer = view.findViewById(R.id.ll_container_popup_window);
        llContainer.setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * The listener is read when a row is clicked, not captured, so it may be replaced later
     * without rebuilding the rows.
     */
    public void setContent(List<String> list, OnStudyPlanPopupListener listener) {
        this.mList = list;
        this.mListener = listener;
        toAddView();
    }

    /**
     * The list must be non-empty because its size is the divisor. Integer division drops the
     * remainder: height 100 with 3 items gives 33, so each row is dip2px(28) and the last 1 dp is
     * left empty.
     */
    private void toAddView() {
        int allHeight = mTotalHeight / mList.size();
        for (int i = 0; i < mList.size(); i++) {
            // A final copy of the loop index for the click listener to capture; each row reports
            // its own index.
            int position = i;
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_view_study_plan_popup, null);
            TextView mTv = view.findViewById(R.id.tv_item_study_plan_popup);
            View mView = view.findViewById(R.id.view_line_item_study_plan_popup);
            // Five dp is taken off each row's share before converting to pixels, so with height
            // 200 and 4 items each row is dip2px(45).
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(allHeight - 5)));
            mTv.setText(mList.get(i));
            // Only the last row hides its divider line, so lines appear between rows and not below
            // the bottom one.
            mView.setVisibility(i == mList.size() -1 ? View.GONE : View.VISIBLE);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener == null) {
                        return;
                    }
                    mListener.onClickItem(position);
                }
            });
            llContainer.addView(view);
        }
    }

    /**
     * Both values are in dp and are converted to pixels here; the raw height is also kept for
     * toAddView.
     */
    public void setWidthAndHeight(int width, int height) {
        this.mTotalHeight = height;
        setWidth(DisplayUtils.dip2px(width));
        setHeight(DisplayUtils.dip2px(height));
    }

    /**
     * Adapter form of the same list: it holds its own context, list and listener, hides the
     * divider on the last position and sends the bound position to the listener.
     */
    class MyStudyPlanAdapter extends RecyclerView.Adapter<MyStudyPlanAdapter.MyViewHolder> {

        private Context mContext;
        private List<String> mList;
        private OnStudyPlanPopupListener mListener;

        public MyStudyPlanAdapter(Context context, List<String> list, OnStudyPlanPopupListener listener) {
            this.mContext = context;
            this.mList = list;
            this.mListener = listener;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_view_study_plan_popup, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            String str = mList.get(position);
            holder.mTv.setText(str);
            holder.mTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener == null) {
                        return;
                    }
                    // The position captured when this holder was bound.
                    mListener.onClickItem(position);
                }
            });
            if (position == mList.size() - 1) {
                holder.mView.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {

            TextView mTv;
            View mView;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                mTv = itemView.findViewById(R.id.tv_item_study_plan_popup);
                mView = itemView.findViewById(R.id.view_line_item_study_plan_popup);
            }
        }
    }

    /**
     * Receives the zero-based index of the tapped row.
     */
    public interface OnStudyPlanPopupListener {
        void onClickItem(int position);
    }
}

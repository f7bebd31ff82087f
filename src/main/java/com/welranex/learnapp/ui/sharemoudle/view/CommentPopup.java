/*
 * Popup with one clickable row whose label is chosen by showReportView; tapping the row calls the
 * listener given to the constructor and then dismisses the popup. The row and label views are
 * looked up when the popup's view is created, so showReportView has to be called after that.
 */
package com.welranex.learnapp.ui.sharemoudle.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltaria.uilibrary.popupwindow.EasyPopup;
import com.welranex.learnapp.R;

/****
 * 评论长按删除、举报
 */

public class CommentPopup extends EasyPopup {
    /**
     * Label types for showReportView, which switches on the literal values 0, 1 and 2 that these
     * hold.
     */
    public static int TYPE_REPORT = 0;
    public static int TYPE_DELETE = 1;
    public static int TYPE_NOTE = 2;

    @Override
    protected void onPopupWindowCreated() {
        super.onPopupWindowCreated();
        setContentView(R.layout.popup_comment_delete_layout);
        //如果需要响应点外面的事件， 就需要设置contentView的OutSideTouchable
        setFocusAndOutsideEnable(true);
    }

    @Override
    protected void onPopupWindowViewCreated(View contentView) {
        super.onPopupWindowViewCreated(contentView);
        llRoot = (LinearLayout) contentView.findViewById(R.id.ll_root_share_popup);
        textView = (TextView) contentView.findViewById(R.id.tv_comment_delete_popup);
        // The listener runs before dismiss; with a null listener the popup still dismisses.
        llRoot.setOnClickListener(v -> {
            if (mListener != null)
                mListener.onClick();
            dismiss();
        });
    }

    @Override
    protected void onPopupWindowDismiss() {
        super.onPopupWindowDismiss();
    }

    /***
     * 弹框点击事件
     */
    public interface OnPopupClickListener {

        void onClick();
    }

    private CommentPopup.OnPopupClickListener mListener;
    private LinearLayout llRoot;
    private TextView textView;
    private int type = 0;

    public CommentPopup(Context context, OnPopupClickListener listener) {
        super(context);
        mListener = listener;
    }


    /***
     * 根据类型显示弹框文字
     */
    public void showReportView(int type) {
        // Values outside 0 to 2 leave the label text unchanged.
        this.type = type;
        switch (this.type) {
            case 0:
                textView.setText("举报");
                break;
            case 1:
                textView.setText("删除");
                break;
            case 2:
                textView.setText("加入我的笔记");
                break;
        }
    }
}

/*
 * One-action popup that shows either a report or a delete entry and reports a tap on it through
 * OnPopupClickListener. onPopupWindowCreated sets the layout and focus and outside-touch
 * behaviour; onPopupWindowViewCreated finds the icon and label and wires the root click.
 * showReportView swaps icon and text, so it needs the view-created step to have run.
 */
package com.welranex.learnapp.ui.sharemoudle.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltaria.uilibrary.popupwindow.EasyPopup;
import com.welranex.learnapp.R;

public class ShareDeletePopup extends EasyPopup {
    public interface OnPopupClickListener {
        void onClick();
    }

    private OnPopupClickListener mListener;
    private ImageView imageView;
    private TextView textView;

    public ShareDeletePopup(Context context, OnPopupClickListener listener) {
        super(context);
        mListener = listener;
    }

    @Override
    protected void onPopupWindowCreated() {
        super.onPopupWindowCreated();
        setContentView(R.layout.popup_single_delete_layout);
        setFocusAndOutsideEnable(true);
    }

    @Override
    protected void onPopupWindowViewCreated(View contentView) {
        super.onPopupWindowViewCreated(contentView);
        LinearLayout llRoot = contentView.findViewById(R.id.ll_root_share_popup);
        imageView = contentView.findViewById(R.id.iv_share_popup);
        textView = contentView.findViewById(R.id.tv_share_popup);
        // The listener runs before dismiss, and the popup closes even when no listener was given.
        llRoot.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClick();
            }
            dismiss();
        });
    }

    @Override
    protected void onPopupWindowDismiss() {
        // Only delegates to EasyPopup; nothing of its own is released here.
        super.onPopupWindowDismiss();
    }

    /**
     * true shows the report icon and label, false the delete ones; one click callback serves both,
     * so the caller decides what the tap means.
     */
    public void showReportView(boolean isShowReport) {
        if (isShowReport) {
            imageView.setImageResource(R.mipmap.icon_report_share_popup);
            textView.setText("举报");
        } else {
            imageView.setImageResource(R.mipmap.icon_delete_share_popup);
            textView.setText("删除");
        }
    }
}

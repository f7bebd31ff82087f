/*
 * Full-width picker of report reasons: five text options, each of which sends its label to
 * OnReportClickListener and closes the popup. onPopupWindowCreated sets layout, background dimming
 * at 0.5, animation style, screen width and height; onPopupWindowViewCreated then wires the five
 * option views to showClick.
 */
package com.welranex.learnapp.ui.sharemoudle.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.daltaria.commonlibrary.utils.DisplayUtils;
import com.daltaria.uilibrary.popupwindow.EasyPopup;
import com.welranex.learnapp.R;

public class ShareReportPopup extends EasyPopup {
    public interface OnReportClickListener {
        void onClick(String reportType);
    }

    private OnReportClickListener mListener;

    public ShareReportPopup(Context context, OnReportClickListener listener) {
        super(context);
        mListener = listener;
    }

    @Override
    protected void onPopupWindowCreated() {
        super.onPopupWindowCreated();
        setContentView(R.layout.popup_report_share_layout);
        setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.5f)
                .setAnimationStyle(R.style.common_popuStyle)
                .setWidth(DisplayUtils.getScreenWidth())
                .setHeight(0);
    }

    @Override
    protected void onPopupWindowViewCreated(View contentView) {
        super.onPopupWindowViewCreated(contentView);
        // Each handler passes its own TextView, so the reason sent is exactly the text shown and
        // changing a label in the layout changes the value the listener receives.
        contentView.findViewById(R.id.tv_report_one).setOnClickListener(v -> showClick((TextView) contentView.findViewById(R.id.tv_report_one)));
        contentView.findViewById(R.id.tv_report_two).setOnClickListener(v -> showClick((TextView) contentView.findViewById(R.id.tv_report_two)));
        contentView.findViewById(R.id.tv_report_three).setOnClickListener(v -> showClick((TextView) contentView.findViewById(R.id.tv_report_three)));
        contentView.findViewById(R.id.tv_report_four).setOnClickListener(v -> showClick((TextView) contentView.findViewById(R.id.tv_report_four)));
        contentView.findViewById(R.id.tv_report_five).setOnClickListener(v -> showClick((TextView) contentView.findViewById(R.id.tv_report_five)));
    }

    /**
     * Dismisses whether or not a listener is set, so any option tap closes the popup.
     */
    private void showClick(TextView textView) {
        if (mListener != null) {
            mListener.onClick(textView.getText().toString());
        }
        dismiss();
    }

    @Override
    protected void onPopupWindowDismiss() {
        // Only delegates to EasyPopup; nothing is cleared here.
        super.onPopupWindowDismiss();
    }
}

// Stand-in for Android-PickerView (not served on Maven Central): a dialog with a wheel per shown date field and 取消 / 确定 buttons; 确定 reports the picked date.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Dialog dialog;
    private final LinearLayout container;
    /**
     * The wheels are platform NumberPickers, so they look and scroll unlike Android-PickerView's
     * own wheel views.
     */
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
    private final Calendar current = Calendar.getInstance();
    private final Calendar startDate;
    private final Calendar endDate;
    private final boolean cyclic;
    private final OnTimeSelectChangeListener changeListener;

    public TimePickerView(Context context, OnTimeSelectListener selectListener, OnTimeSelectChangeListener changeListener,
                          View.OnClickListener cancelListener, boolean[] type, boolean cyclic,
                          Calendar startDate, Calendar endDate, Calendar date) {
        this.changeListener = changeListener;
        this.cyclic = cyclic;
        // A range that ends before it starts allows no date; the stand-in then leaves the range out.
        boolean range = startDate != null && endDate != null && !startDate.after(endDate);
        this.startDate = range ? startDate : null;
        this.endDate = range ? endDate : null;
        if (date != null) {
            current.setTimeInMillis(date.getTimeInMillis());
        }
        clampToRange();

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        FrameLayout root = new FrameLayout(context);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundColor(Color.WHITE);
        root.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        LinearLayout bar = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> {
            dialog.dismiss();
            if (cancelListener != null) {
                cancelListener.onClick(v);
            }
        });
        Button submit = new Button(context);
        submit.setText("确定");
        submit.setOnClickListener(v -> {
            dialog.dismiss();
            if (selectListener != null) {
                selectListener.onTimeSelect(current.getTime(), v);
            }
        });
        bar.addView(cancel);
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(submit);
        container.addView(bar);

        LinearLayout wheelRow = new LinearLayout(context);
        wheelRow.setGravity(Gravity.CENTER_HORIZONTAL);
        for (int i = 0; i < FIELDS.length; i++) {
            if (i < type.length && type[i]) {
                NumberPicker wheel = new NumberPicker(context);
                final int field = FIELDS[i];
                wheel.setOnValueChangedListener((picker, oldVal, newVal) -> onWheelChanged(field, newVal));
                wheels[i] = wheel;
                wheelRow.addView(wheel);
            }
        }
        container.addView(wheelRow);
        updateWheels();

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public Dialog getDialog() {
        return dialog;
    }

    /** The picker's panel inside the dialog (its parent is a FrameLayout). */
    public ViewGroup getDialogContainerLayout() {
        return container;
    }

    private void onWheelChanged(int field, int value) {
        if (field == Calendar.MONTH) {
            value -= 1;
        }
        if (field == Calendar.YEAR || field == Calendar.MONTH) {
            // Keep the day inside the new month (31 Jan -> Feb gives 28/29 Feb).
            int day = current.get(Calendar.DAY_OF_MONTH);
            current.set(Calendar.DAY_OF_MONTH, 1);
            current.set(field, value);
            current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            current.set(field, value);
        }
        // A change that leaves the range snaps the whole date to the nearer end, while the month
        // and day wheels keep their full spans; Android-PickerView instead narrows those wheels in
        // the range's first and last years.
        clampToRange();
        updateWheels();
        if (changeListener != null) {
            changeListener.onTimeSelectChanged(current.getTime());
        }
    }

    private void clampToRange() {
        if (startDate != null && current.before(startDate)) {
            current.setTimeInMillis(startDate.getTimeInMillis());
        }
        if (endDate != null && current.after(endDate)) {
            current.setTimeInMillis(endDate.getTimeInMillis());
        }
    }

    private void updateWheels() {
        int year = current.get(Calendar.YEAR);
        // Without a range, the year wheel spans 100 years either side of the shown year;
        // Android-PickerView's default year range is fixed at 1900 to 2100.
        int[] min = {startDate != null ? startDate.get(Calendar.YEAR) : year - 100, 1, 1, 0, 0, 0};
        int[] max = {endDate != null ? endDate.get(Calendar.YEAR) : year + 100, 12, current.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59, 59};
        for (int i = 0; i < FIELDS.length; i++) {
            NumberPicker wheel = wheels[i];
            if (wheel != null) {
                wheel.setMinValue(min[i]);
                wheel.setMaxValue(max[i]);
                wheel.setWrapSelectorWheel(cyclic);
                wheel.setValue(current.get(FIELDS[i]) + (FIELDS[i] == Calendar.MONTH ? 1 : 0));
            }
        }
    }
}

// Stand-in for Android-PickerView (not served on Maven Central): called each time the date shown in a time picker changes.
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}

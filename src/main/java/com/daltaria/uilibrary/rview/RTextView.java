/*
 * An AppCompatTextView that hands its attributes to an RTextViewHelper and keeps the helper, so
 * getHelper lets callers change radius, fill, border and text colour later.
 */
package com.daltaria.uilibrary.rview;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.daltaria.uilibrary.rview.helper.RTextViewHelper;

/**
 * TextView with a rounded, bordered background (see RTextViewHelper).
 */
public class RTextView extends AppCompatTextView {

    private final RTextViewHelper mHelper;

    public RTextView(Context context) {
        this(context, null);
    }

    public RTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHelper = new RTextViewHelper(this, attrs);
    }

    public RTextViewHelper getHelper() {
        return mHelper;
    }
}

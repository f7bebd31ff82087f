/*
 * An AppCompatEditText that passes itself and its attributes to an RTextViewHelper for the corner,
 * fill, border and text colours; the helper is not kept.
 */
package com.daltaria.uilibrary.rview;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.daltaria.uilibrary.rview.helper.RTextViewHelper;

/**
 * EditText with the RTextView background attributes.
 */
public class REditText extends AppCompatEditText {

    public REditText(Context context) {
        this(context, null);
    }

    public REditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        new RTextViewHelper(this, attrs);
    }
}

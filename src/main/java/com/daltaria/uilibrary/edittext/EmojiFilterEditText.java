package com.daltaria.uilibrary.edittext;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.util.AttributeSet;

import com.daltaria.uilibrary.utils.EmojiFilter;

import java.util.Arrays;

/**
 * EditText that drops emoji from typed and pasted text, on top of the filters set in the layout.
 */
public class EmojiFilterEditText extends AppCompatEditText {

    public EmojiFilterEditText(Context context) {
        this(context, null);
    }

    public EmojiFilterEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        InputFilter[] filters = getFilters();
        InputFilter[] withEmoji = Arrays.copyOf(filters, filters.length + 1);
        withEmoji[filters.length] = new EmojiFilter(context);
        setFilters(withEmoji);
    }
}

/*
 * InputFilter that removes emoji code points from the text being inserted by each edit. It shows a
 * toast only when something was removed.
 */
package com.daltaria.uilibrary.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

/**
 * Input filter that drops emoji (characters outside the Basic Multilingual Plane and the common
 * symbol/dingbat blocks) and tells the user once per rejected input.
 */
public class EmojiFilter implements InputFilter {

    private final Context context;

    public EmojiFilter(Context context) {
        this.context = context;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // kept stays null until the first emoji, so input with none returns null, which tells the
        // framework to accept the source unchanged. At the first emoji the text before it is
        // copied, and later non-emoji code points are appended. For example, "a", an emoji, then
        // "b" comes back as "ab".
        StringBuilder kept = null;
        for (int i = start; i < end; ) {
            // Steps by code point, so a surrogate pair (charCount 2) is kept or dropped as a whole
            // and never split.
            int cp = Character.codePointAt(source, i);
            int len = Character.charCount(cp);
            if (isEmoji(cp)) {
                if (kept == null) {
                    kept = new StringBuilder(source.subSequence(start, i));
                }
            } else if (kept != null) {
                kept.append(source, i, i + len);
            }
            i += len;
        }
        if (kept == null) {
            return null;
        }
        Toast.makeText(context, "不支持输入表情", Toast.LENGTH_SHORT).show();
        return kept.toString();
    }

    private static boolean isEmoji(int cp) {
        return cp > 0xFFFF
                || (cp >= 0x2600 && cp <= 0x27BF)
                || (cp >= 0x2B00 && cp <= 0x2BFF)
                || (cp >= 0xFE00 && cp <= 0xFE0F)
                || cp == 0x200D || cp == 0x20E3;
    }
}

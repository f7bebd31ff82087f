/*
 * Builds a grid of tappable text faces that edit an EmojiFilterEditText at its cursor.
 * initEmojiView lays out one key per face plus a final delete key, COLUMNS to a row. Each key's
 * click listener reads the field's text and selection at the moment of the tap. The panel keeps no
 * state of its own, and each call to initEmojiView removes the old rows and rebuilds them all.
 */
package com.daltaria.uilibrary.emoji;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltaria.uilibrary.edittext.EmojiFilterEditText;

/**
 * 表情面板：一格一个文字表情，点击插入到输入框光标处，最后一格删除光标前一个字符。
 */
public class ExpressionView extends LinearLayout {

    private static final String[] FACES = {"^_^", "(^o^)", "(*^_^*)", "(^_-)", "(=^_^=)", "(≧▽≦)", "(T_T)",
            "(>_<)", "(-_-)", "(o_o)", "(¬_¬)", "(╥_╥)", "(・_・)", "(^^ゞ"};
    private static final String DELETE = "⌫";
    private static final int COLUMNS = 5;

    public ExpressionView(Context context) {
        this(context, null);
    }

    public ExpressionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Fills the panel; a face is inserted only while the text stays within maxLength.
     */
    public void initEmojiView(Context context, EmojiFilterEditText editText, int maxLength) {
        removeAllViews();
        LinearLayout row = null;
        // The loop runs FACES.length + 1 times, and the extra pass makes the delete key; with 14
        // faces and 5 columns that is 15 keys filling exactly 3 rows.
        for (int i = 0; i <= FACES.length; i++) {
            if (i % COLUMNS == 0) {
                row = new LinearLayout(context);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            final String face = i < FACES.length ? FACES[i] : DELETE;
            TextView key = new TextView(context);
            key.setText(face);
            key.setGravity(Gravity.CENTER);
            int padding = (int) (10 * getResources().getDisplayMetrics().density);
            key.setPadding(0, padding, 0, padding);
            key.setOnClickListener(v -> {
                Editable text = editText.getText();
                // getSelectionStart gives -1 when the field has no selection, so clamping to 0
                // makes an insert land at the start instead of at an invalid index.
                int cursor = Math.max(editText.getSelectionStart(), 0);
                // Delete removes only the one char before the cursor. A face goes in only if the
                // whole face fits: with 8 chars and maxLength 10, the 3-char "^_^" gives 11, so it
                // is rejected.
                if (DELETE.equals(face)) {
                    if (cursor > 0) {
                        text.delete(cursor - 1, cursor);
                    }
                } else if (text.length() + face.length() <= maxLength) {
                    text.insert(cursor, face);
                }
            });
            // Width 0 with weight 1 shares each row's width equally among its keys.
            row.addView(key, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }
}

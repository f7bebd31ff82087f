/*
 * Draws custom backgrounds and label colors for the special keys over the platform KeyboardView,
 * choosing them by each key's first code. EnglishKeyBoardDialog rewrites those codes for shift and
 * for the action key, so each redraw picks the drawable that matches the current mode.
 */
package com.daltaria.uilibrary.keyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

import com.daltaria.commonlibrary.utils.DisplayUtils;
import com.daltaria.uilibrary.R;

import java.util.List;

public class EnglishKeyboardView extends KeyboardView {


    /**
     * Code 32 is the space character; the custom codes are negative, so they do not clash with
     * character codes.
     */
    private static final int KEYCODE_MODE_SPACE = 32;
    public static final int KEYCODE_SHIFT_NEXT_SPACE = -11;
    public static final int KEYCODE_SHIFT_NEXT_PROBLEM = -12;
    public static final int KEYCODE_SHIFT_SMALL = -1111;


    public EnglishKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPreviewEnabled(false); // 禁止输入时软键盘上方弹出一个气包样式的提示框,也就是popup设置为false;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The default drawing runs first, and the custom backgrounds and labels below paint over
        // it.
        super.onDraw(canvas);
        Keyboard keyboard = getKeyboard();
        if (keyboard == null) {
            return;
        }
        List<Keyboard.Key> keys = keyboard.getKeys();

        if (keys == null || keys.size() <= 0) {
            return;
        }
        // One bold 40-pixel paint is reused for every label; changeKeyText sets its color for each
        // key.
        Paint paint = new Paint();
        paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
        paint.setTextSize(40);
        paint.setAntiAlias(true);
        for (Keyboard.Key key : keys) {
            if (key.codes[0] == Keyboard.KEYCODE_DELETE) {
                changeKeyBackground(R.drawable.selector_keyboard_delete_key, key, canvas);
            } else if (key.codes[0] == KEYCODE_SHIFT_NEXT_SPACE
                    || key.codes[0] == KEYCODE_SHIFT_NEXT_PROBLEM || key.codes[0] == Keyboard.KEYCODE_DONE) {
                changeKeyBackground(R.drawable.selector_keyboard_orange_key, key, canvas);
            } else if (key.codes[0] == Keyboard.KEYCODE_SHIFT) {//大写
                changeKeyBackground(R.drawable.selector_keyboard_shift_big_key, key, canvas);
            } else if (key.codes[0] == KEYCODE_SHIFT_SMALL) {
                changeKeyBackground(R.drawable.selector_keyboard_shift_small_key, key, canvas);
            } else if (key.codes[0] == Keyboard.KEYCODE_MODE_CHANGE) {
                changeKeyBackground(R.drawable.selector_keyboard_fuhao_key, key, canvas);
            } else if (key.codes[0] == KEYCODE_MODE_SPACE) {
                changeKeyBackground(R.drawable.selector_keyboard_space_key, key, canvas);
            }

            // Only the white-text and gray-text keys get their label redrawn; other labels come
            // only from the default drawing.
            if (key.label != null) {
                if (key.codes[0] == Keyboard.KEYCODE_DELETE
                        || key.codes[0] == KEYCODE_SHIFT_NEXT_SPACE
                        || key.codes[0] == KEYCODE_SHIFT_NEXT_PROBLEM
                        || key.codes[0] == Keyboard.KEYCODE_DONE) {
                    changeKeyText(paint, R.color.white, key, canvas);
                } else if (key.codes[0] == Keyboard.KEYCODE_MODE_CHANGE
                        || key.codes[0] == KEYCODE_MODE_SPACE) {
                    changeKeyText(paint, R.color.common_999999, key, canvas);
                }
            }
        }
    }

    /**
     * Centers the label in a rect shifted down by 12dp, matching changeKeyBackground. The baseline
     * is (bottom + top - fmi.bottom - fmi.top) / 2, so top 100, bottom 180, fmi.top -40 and
     * fmi.bottom 10 give 155.
     */
    private void changeKeyText(Paint paint, int colorId, Keyboard.Key key, Canvas canvas) {
        paint.setColor(getContext().getResources().getColor(colorId));
        Rect rect = new Rect(key.x, key.y + DisplayUtils.dip2px(12), key.x
                + key.width, key.y + key.height + DisplayUtils.dip2px(12));
        Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
        int y = (rect.bottom + rect.top - fmi.bottom - fmi.top) / 2;
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(key.label.toString(), rect.centerX(), y, paint);
    }

    /**
     * Loads the selector drawable and applies the key's current state so it shows pressed
     * feedback, then draws it over the key's bounds shifted 12dp down.
     */
    private void changeKeyBackground(int id, Keyboard.Key key, Canvas canvas) {
        Drawable dr = getContext().getResources().getDrawable(id);
        dr.setState(key.getCurrentDrawableState());
        dr.setBounds(key.x, key.y + DisplayUtils.dip2px(12), key.x + key.width,
                key.y + key.height + DisplayUtils.dip2px(12));
        dr.draw(canvas);
    }

}

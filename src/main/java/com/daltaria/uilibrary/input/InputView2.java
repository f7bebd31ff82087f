/*
 * Adds a single-line EditText under InputView's question text so a blank can be typed with the
 * system keyboard. Selecting a blank hides the box and notifies this class's own listener.
 * showInput then loads the selected blank's answer into the box and opens the keyboard. After
 * that, each edit goes through the TextWatcher into setAnswer for that blank. submitAndEnable
 * freezes the answers by clearing editable and the selection.
 */
package com.daltaria.uilibrary.input;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.daltaria.uilibrary.emoji.SmileyParser;

import java.util.List;

/**
 * 填空题（系统键盘）：选中一个空后 showInput 在题干下方显示输入框，输入的内容实时写入该空。
 */
public class InputView2 extends InputView {

    private final EditText et;
    /**
     * True while showInput loads an answer into the box, so the watcher does not write that load
     * back as a new edit.
     */
    private boolean syncing;
    private OnInputClickListener mOnInputClickListener;
    private SmileyParser.OnImageClickListener imageClickListener;

    public InputView2(Context context) {
        this(context, null);
    }

    public InputView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        et = new AppCompatEditText(context);
        et.setSingleLine();
        et.setVisibility(GONE);
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!syncing) {
                    // Replaces the whole answer with the box's text; setAnswer does nothing when
                    // no blank is selected.
                    setAnswer(s.toString());
                }
            }
        });
        addView(et, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * @param content 题干，空用 [space] 表示
     * @param filled  已填的答案，可为 null
     */
    public void setTvContent(String content, List<String> filled) {
        // The box is hidden first because showContent clears the selection the box was editing.
        et.setVisibility(GONE);
        showContent(content, filled, imageClickListener);
    }

    /**
     * Set before setTvContent: a tap on an image of the content hands its src to listener.
     */
    public void setImageClickListener(SmileyParser.OnImageClickListener listener) {
        this.imageClickListener = listener;
    }

    public void setOnInputClickListener(OnInputClickListener listener) {
        this.mOnInputClickListener = listener;
    }

    @Override
    protected void onBlankSelected(int position) {
        // Hiding here means a newly selected blank is edited only after showInput has loaded its
        // answer.
        et.setVisibility(GONE);
        if (mOnInputClickListener != null) {
            mOnInputClickListener.onClickInput();
            mOnInputClickListener.getPosition(position);
        }
    }

    /**
     * Opens the input box and the soft keyboard for the selected blank.
     */
    public void showInput() {
        if (current < 0 || !editable) {
            return;
        }
        syncing = true;
        et.setText(answers.get(current));
        // Puts the cursor at the end of the loaded answer.
        et.setSelection(et.length());
        syncing = false;
        // Blank numbers in the hint start from 1.
        et.setHint("第" + (current + 1) + "空");
        et.setVisibility(VISIBLE);
        et.requestFocus();
        // SHOW_IMPLICIT makes this an implicit request, which the input method may decline.
        inputMethodManager().showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * The answers stay shown but can no longer be changed.
     */
    public void submitAndEnable() {
        editable = false;
        // Clearing current before refresh removes the selected colour from every blank. From now
        // on select returns early, because editable is false.
        current = -1;
        hideInput();
        refresh();
    }

    /**
     * Closes the input and lets go of the listeners.
     */
    public void reset() {
        hideInput();
        mOnInputClickListener = null;
        imageClickListener = null;
    }

    private void hideInput() {
        et.setVisibility(GONE);
        inputMethodManager().hideSoftInputFromWindow(et.getWindowToken(), 0);
    }

    private InputMethodManager inputMethodManager() {
        return (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public interface OnInputClickListener {
        void onClickInput();

        void getPosition(int position);
    }
}

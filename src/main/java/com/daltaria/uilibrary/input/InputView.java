/*
 * Renders HTML question text in a TextView, where each blank marker becomes a clickable underlined
 * slot that shows its answer. showContent rewrites both marker spellings to one custom tag.
 * Html.fromHtml's tag handler then calls addBlank at each tag, which appends a placeholder char
 * carrying a BlankSpan and a ClickableSpan bound to that blank's index. answers and blanks are
 * parallel lists in that order, and current names the selected blank. Every change to answers or
 * current goes through refresh, which copies the state into the spans and sets the text again.
 */
package com.daltaria.uilibrary.input;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ReplacementSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltaria.uilibrary.emoji.SmileyParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 填空题：题干中的每个 [space] 显示为一条下划线，下划线上显示该空的答案。点击一个空即选中它，
 * 之后的输入都写入选中的空。
 */
public class InputView extends LinearLayout {
    private static final String INPUT_TAG = "[space]";
    private static final String INPUT_TAG2 = "[   ]";
    private static final String FILL_TAG = "<edit>";
    private static final String FILL_TAG_NAME = "edit";
    private static final int COLOR_TEXT = 0xFF333333;
    private static final int COLOR_SELECTED = 0xFF4C98E6;

    protected final TextView tv;
    /**
     * One answer per blank, in the order the blanks appear.
     */
    protected final List<String> answers = new ArrayList<>();
    /**
     * Parallel to answers: blanks.get(i) draws answers.get(i), and refresh keeps the two in step.
     */
    private final List<BlankSpan> blanks = new ArrayList<>();
    /**
     * The selected blank, -1 for none.
     */
    protected int current = -1;
    /**
     * false once the answers may no longer change.
     */
    protected boolean editable = true;
    private OnInputClickListener mOnInputClickListener;

    public InputView(Context context) {
        this(context, null);
    }

    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tv = new TextView(context);
        tv.setTextSize(16);
        tv.setTextColor(COLOR_TEXT);
        tv.setLineSpacing(6 * getResources().getDisplayMetrics().density, 1f);
        // LinkMovementMethod is what routes taps to the ClickableSpans placed over blanks and
        // images.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        addView(tv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Shows html with its blanks; filled gives the blanks' first answers (missing ones start empty).
     */
    protected void showContent(String html, List<String> filled, SmileyParser.OnImageClickListener imageClickListener) {
        // All three are reset before parsing, because addBlank appends to both lists and takes
        // each blank's index from blanks.size().
        answers.clear();
        blanks.clear();
        current = -1;
        // Both marker spellings become the same tag, so one handler sees them all; Html.fromHtml
        // hands tags it does not know, such as edit, to that handler.
        String source = html == null ? "" : html.replace(INPUT_TAG, FILL_TAG).replace(INPUT_TAG2, FILL_TAG);
        SpannableStringBuilder text = new SpannableStringBuilder(Html.fromHtml(source, SmileyParser.getHttpImageGetter(tv),
                (opening, tag, output, xmlReader) -> {
                    // The handler runs for opening and closing tags, so acting only on opening
                    // makes one blank per tag.
                    if (opening && FILL_TAG_NAME.equalsIgnoreCase(tag)) {
                        addBlank(output, filled);
                    }
                }));
        SmileyParser.addImageClick(text, imageClickListener);
        tv.setText(text);
    }

    private void addBlank(Editable output, List<String> filled) {
        // The index is taken before the add, so the first blank is 0; the click span closes over
        // it.
        final int position = blanks.size();
        // Takes filled[position] when it exists and is not null, otherwise an empty answer; for
        // example, a filled list of size 1 leaves the second blank "".
        answers.add(filled != null && position < filled.size() && filled.get(position) != null ? filled.get(position) : "");
        BlankSpan blank = new BlankSpan(answers.get(position));
        blanks.add(blank);
        // A non-breaking space is the single char the spans cover. The ReplacementSpan draws in
        // its place, so the slot's width comes from getSize and not from the glyph.
        output.append('\u00A0');
        int start = output.length() - 1;
        output.setSpan(blank, start, output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // updateDrawState is left empty so the blank keeps the normal text look instead of link
        // colour and underline.
        output.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                select(position);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
            }
        }, start, output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    protected void select(int position) {
        // Out-of-range indexes are ignored, and so are all selections once editable is false.
        if (!editable || position < 0 || position >= blanks.size()) {
            return;
        }
        current = position;
        refresh();
        onBlankSelected(position);
    }

    protected void onBlankSelected(int position) {
        if (mOnInputClickListener != null) {
            mOnInputClickListener.onClickInput();
            mOnInputClickListener.getPosition(position);
        }
    }

    /**
     * Draws the answers again; setting the text makes the blanks measure their new widths.
     */
    protected void refresh() {
        for (int i = 0; i < blanks.size(); i++) {
            blanks.get(i).text = answers.get(i);
            blanks.get(i).selected = i == current;
        }
        // Setting the same text makes the TextView lay out again, so getSize runs for every
        // BlankSpan with its new answer.
        tv.setText(tv.getText());
    }

    protected void setAnswer(String answer) {
        if (current < 0) {
            return;
        }
        answers.set(current, answer);
        refresh();
    }

    public void addText(String text) {
        if (current < 0) {
            return;
        }
        // Text is always appended at the end of the answer; there is no cursor inside a blank.
        setAnswer(answers.get(current) + text);
        notifyTextState();
    }

    public void delText() {
        // Only the last char is removed. With no selection or an empty answer, nothing changes and
        // no state is sent.
        if (current < 0 || answers.get(current).isEmpty()) {
            return;
        }
        String answer = answers.get(current);
        setAnswer(answer.substring(0, answer.length() - 1));
        notifyTextState();
    }

    private void notifyTextState() {
        if (mOnInputClickListener != null) {
            mOnInputClickListener.inputTextState(answers.get(current).isEmpty());
        }
    }

    /**
     * Selects the next blank; after the last one, the first again.
     */
    public void next() {
        if (!blanks.isEmpty()) {
            // The index wraps: with 3 blanks, current 2 selects 0, and current -1 also selects 0.
            select((current + 1) % blanks.size());
        }
    }

    /**
     * Selects the current blank again, or the first one when none is selected.
     */
    public void requestInputEvent() {
        // Math.max turns -1 into 0, and select ignores the call if there are no blanks.
        select(Math.max(current, 0));
    }

    public List<String> getAnswerList() {
        // Returns a new list, so callers cannot change the answers through it.
        return new ArrayList<>(answers);
    }

    public void setOnInputClickListener(OnInputClickListener listener) {
        this.mOnInputClickListener = listener;
    }

    public interface OnInputClickListener {
        void onClickInput();

        void getPosition(int position);

        void inputTextState(boolean isEmpty);
    }

    /**
     * A blank: its answer over an underline, at least MIN_WIDTH_DP wide.
     */
    private static class BlankSpan extends ReplacementSpan {
        private static final int MIN_WIDTH_DP = 60;
        String text;
        boolean selected;

        BlankSpan(String text) {
            this.text = text;
        }

        @Override
        public int getSize(@NonNull Paint paint, CharSequence chars, int start, int end, Paint.FontMetricsInt fm) {
            // Uses the system density because the span has no view or context of its own.
            float density = Resources.getSystem().getDisplayMetrics().density;
            // The width is the answer's width plus 8 dp, but never under 60 dp. At density 2 an
            // empty blank is 120 px, and a 150 px answer gives 166 px.
            return (int) Math.max(MIN_WIDTH_DP * density, paint.measureText(text) + 8 * density);
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence chars, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
            int width = getSize(paint, chars, start, end, null);
            int oldColor = paint.getColor();
            paint.setColor(selected ? COLOR_SELECTED : COLOR_TEXT);
            // Centres the answer inside the slot width; y is the baseline.
            canvas.drawText(text, x + (width - paint.measureText(text)) / 2, y, paint);
            // The underline starts one descent below the baseline, is 1.5 dp thick, and uses the
            // same colour as the answer.
            float lineY = y + paint.descent();
            canvas.drawRect(x, lineY, x + width, lineY + Resources.getSystem().getDisplayMetrics().density * 1.5f, paint);
            // Restores the colour on the passed paint, so text drawn after the span keeps its own
            // colour.
            paint.setColor(oldColor);
        }
    }
}

/*
 * Replaces a stretch of text with a fixed-width horizontal line, drawn as a blank to be filled in.
 * The width is given in dp and converted to pixels once, in the constructor. Each span carries a
 * position index. `onReplaceSpanClick` passes that index and the span to its `OnClickListener`.
 */
package com.daltaria.uilibrary.input;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.text.style.ReplacementSpan;

public class RvSpan extends ReplacementSpan {

	private int textWidth;
	private String text = "";
	private boolean isLineUse;
	private int textColor;
	private final Context context;
	public int position =0;
	public int curPosition=-1;

	private int textHeight;

	public int getTextHeight() {
		return textHeight;
	}

	public void setTextHeight(int textHeight) {
		this.textHeight = textHeight;
	}

	public int getCurPosition() {
		return curPosition;
	}

	public void setCurPosition(int curPosition) {
		this.curPosition = curPosition;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public RvSpan(Context context, int textWidth) {

		this.context = context;

		//换算成屏幕上正确的宽度
		final float scale = context.getResources().getDisplayMetrics().density;
		// Converts dp to pixels and rounds to the nearest pixel, e.g. 201 dp at density 1.5 gives
		// 301.5 + 0.5 = 302.
		this.textWidth = (int) (textWidth * scale + 0.5f);
	}

	@Override
	public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
		// Reports the same width whatever characters the span covers, and leaves `fm` untouched,
		// so line height comes from the surrounding text.
		return textWidth;
	}

	@Override
	public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
		Paint paint2 = new Paint();
		// Uses `textColor` only when `isLineUse` is true, otherwise the fixed parsed colour.
		paint2.setColor(isLineUse ? textColor : Color.parseColor("#333333"));
		paint2.setStrokeWidth(2);

		// With `textHeight` at 0 the line sits on the text baseline `y`; otherwise it is drawn at
		// the absolute canvas y `textHeight`, on whatever line the span is in.
		if (textHeight==0)
			canvas.drawLine(x, y, x + textWidth, y, paint2);
		else
			canvas.drawLine(x,textHeight,x + textWidth,textHeight,paint2);
	}

	/**
	 * Called from `SelectWordInputView`'s movement method on touch down; with no listener set it
	 * does nothing.
	 */
	public void onReplaceSpanClick() {
		if (mOnClick != null) {
			mOnClick.OnClick(position, this);
		}
	}

	public OnClickListener mOnClick;

	public interface OnClickListener {
		void OnClick(int position, RvSpan rvSpan);
	}
}

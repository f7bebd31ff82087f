/*
 * Renders HTML in a `TextView`, turning each "[space]" or "[   ]" tag into an `RvSpan` blank. For
 * each blank it adds a three-column `RecyclerView` grid of words to `rl_input`. `mSpans`, `rvList`
 * and `adapterList` are filled in step by the tag handler, so one index names the same blank in
 * all three. `setTvContent` must therefore run before the other methods. A touch on a blank
 * reaches `OnClick`, which measures the span in the text layout and moves that blank's grid onto
 * it with margins. `next` and `requestInputEvent` move the selection. `addData` and `subData` edit
 * the selected blank's grid.
 */
package com.daltaria.uilibrary.input;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltaria.commonlibrary.utils.DisplayUtils;
import com.daltaria.commonlibrary.utils.ListUtils;
import com.daltaria.commonlibrary.utils.StringUtils;
import com.daltaria.commonlibrary.utils.UIHandler;
import com.daltaria.uilibrary.R;
import com.daltaria.uilibrary.emoji.SmileyParser;
import com.daltaria.uilibrary.recycler.pullRv.BaseAdapter;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.XMLReader;

public class SelectWordInputView extends RelativeLayout implements RvSpan.OnClickListener {
    String text;
    TextView tv;
    RelativeLayout rl_input;

    // 填空的边的大小 单位dp
    int et_width_dp = 200;
    Context context;
    private String INPUT_TAG = "[space]";
    /**
     * Both tag forms are rewritten to `FILL_TAG` before parsing, so either one produces a blank.
     */
    private String INPUT_TAG2 = "[   ]";
    /**
     * "edit" is not an HTML tag `Html.fromHtml` knows, so it is handed to the custom `TagHandler`.
     * The non-breaking space in front of it gives the span a character to cover.
     */
    private String FILL_TAG = "&nbsp;&nbsp;<edit>&nbsp;&nbsp;";
    private String FILL_TAG_NAME = "edit";


    /**
     * Words offered in every blank; each new adapter gets its own copy of this list, so editing
     * one grid leaves the others unchanged.
     */
    List<String> dataList = new ArrayList<>();
    List<RecyclerView> rvList = new ArrayList<>();
    List<BaseAdapter<String>> adapterList = new ArrayList<>();

    public SelectWordInputView(Context context) {
        this(context, null);
    }

    public SelectWordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_custom_select_word, this);
        tv = view.findViewById(R.id.tv_content);
        rl_input = view.findViewById(R.id.rl_input);
        mSpans = new ArrayList<>();
    }

    RvSpan mCheckedSpan;

    public void setTvContent() {
        try {
            // The custom movement method must be in place for taps on spans to reach
            // `onReplaceSpanClick`.
            tv.setMovementMethod(Method);


            // These words are appended on every call, and each blank's grid copies the list as it
            // stands at that moment.
            dataList.add("aaa");
            dataList.add("aaa2");
            dataList.add("aaa3");

            text = "<p>1+2=<br/><br/>[space]<br/>  <img class=\"wscnph\" src=\"http://images.example/sample/picture.jpg\" data-mce-src=\"http://images.example/sample/picture.jpg\"></p>";
            // Tags become `FILL_TAG` first, then the `StringUtils` helpers run, and `fromHtml`
            // parses the result using the image getter and the tag handler. A result that is not a
            // `SpannableStringBuilder` fails the cast and lands in the catch below.
            SpannableStringBuilder charSequence = (SpannableStringBuilder) Html.fromHtml(
                    StringUtils.remove_p_tag(
                            StringUtils.replaceUnderline(
                                    StringUtils.replaceExpression
                                            (text.replace(INPUT_TAG, FILL_TAG).replace(INPUT_TAG2, FILL_TAG)))), SmileyParser.getHttpImageGetter(tv), new Html.TagHandler() {
                        // Counts blanks in document order, so a span's position equals its index
                        // in `mSpans`, `rvList` and `adapterList`.
                        int index = 0;

                        @Override
                        public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
                            // Only the opening tag acts, so each tag pair yields exactly one span
                            // and one grid.
                            if (tag.equalsIgnoreCase(FILL_TAG_NAME) && opening) {
                                RvSpan span = new RvSpan(tv.getContext(), et_width_dp);
                                span.mOnClick = SelectWordInputView.this;
                                span.setPosition(index++);
                                mSpans.add(span);


                                RecyclerView rv = new RecyclerView(tv.getContext());
                                rv.setLayoutManager(new GridLayoutManager(tv.getContext(), 3));
                                BaseAdapter<String> baseAdapter = new BaseAdapter<String>(R.layout.layout_custom_select_word_item, new ArrayList<>(dataList)) {
                                    @Override
                                    public void onUpdate(BaseViewHolder holder, String item, int position) {
                                        holder.setText(R.id.tv, item);
                                    }
                                };

                                baseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        // Tapping a word removes it from that blank's own grid
                                        // only.
                                        adapter.remove(position);
                                    }
                                });
                                rv.setAdapter(baseAdapter);
                                rvList.add(rv);
                                adapterList.add(baseAdapter);

                                // The grid is as wide as the span, both taken from the same dp
                                // value. `addView` converts these params to the `RelativeLayout`
                                // kind, which `setEtXY` casts to.
                                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(DisplayUtils.dip2px(et_width_dp), LayoutParams.WRAP_CONTENT);

                                rl_input.addView(rv, layoutParams);


                                // When the opening tag is handled, the last output character is
                                // the non-breaking space before it, so the span replaces that
                                // single character.
                                output.setSpan(span, output.length() - 1, output.length(),
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


                                output.setSpan(span, output.length() - 1, output.length(),
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        }
                    });


            tv.setText(charSequence);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * @param position 内容列表的位置
     * @param span     选中的span
     */
    @Override
    public void OnClick(int position, RvSpan span) {
        // The listener hears `onClickInput` and then `getPosition` before the selection changes.
        // `position` then indexes `rvList` to pick the grid to move.
        if (mOnInputClickListener != null) {
            mOnInputClickListener.onClickInput();
            mOnInputClickListener.getPosition(position);
        }
        this.mCheckedSpan = span;
        RectF rectF = drawSpanRect(span);
        setEtXY(rectF, position);

        // The selected span is told its own index as the current one before the `TextView`
        // redraws.
        mCheckedSpan.setCurPosition(position);
        tv.invalidate();

    }

    /**
     * `OnClick` calls the first two methods, in that order; `inputTextState` is not called in this
     * class.
     */
    public interface OnInputClickListener {
        void onClickInput();

        void getPosition(int position);

        void inputTextState(boolean isMathInput);
    }

    /**
     * 绝对坐标换算为相对坐标 - 针对rv相对textview
     *
     * @param rect
     */
    public void setEtXY(RectF rect, int index) {
        // `rect` is in the `TextView`'s layout coordinates. Adding the `TextView`'s left and top
        // offsets places the grid over the span, e.g. span left 40 in a `TextView` at left 16
        // gives `leftMargin` 56.
        LayoutParams layoutParams = (LayoutParams) rvList.get(index).getLayoutParams();
        layoutParams.leftMargin = (int) (tv.getLeft() + rect.left);
        layoutParams.topMargin = (int) (tv.getTop() + rect.top);
        rvList.get(index).setLayoutParams(layoutParams);
    }

    private List<RvSpan> mSpans;
    private int mFontT;
    private int mFontB;


    /**
     * 生成格子并返回当前格子的真实位置
     *
     * @param rvSpan
     */
    private RectF drawSpanRect(RvSpan rvSpan) {
        // There is no layout before the first layout pass; the last measured rectangle is returned
        // then.
        Layout layout = tv.getLayout();
        if (layout == null) {
            return mRf;
        }
        Spannable spannable = (Spannable) tv.getText();
        int start = spannable.getSpanStart(rvSpan);
        int end = spannable.getSpanEnd(rvSpan);
        final int startLine = layout.getLineForOffset(start);
        final int endLine = layout.getLineForOffset(end);

        // Ascent is negative and descent positive, so with baseline 100, ascent -28 and descent 7
        // the rectangle runs from top 72 to bottom 107.
        if (mRf == null) {  //初始化一次是够用了
            mRf = new RectF();
            Paint.FontMetrics fm = tv.getPaint().getFontMetrics();
            this.mFontT = (int) fm.ascent;
            this.mFontB = (int) fm.descent;
        }
        // Left comes from the span's start offset and right from its end offset in the layout.
        mRf.left = layout.getPrimaryHorizontal(start);
        mRf.right = layout.getSecondaryHorizontal(end);

        // Only the start line's baseline is used, so a span is measured against the line it begins
        // on.
        int tmpBottom = layout.getLineBaseline(startLine);

        mRf.top = tmpBottom + mFontT;
        mRf.bottom = tmpBottom + mFontB;

        return mRf;
    }

    /**
     * 草纸
     */
    private RectF mRf;

    public void requestInputEvent() {

        // With no selection, the first blank is selected 500 ms later through `UIHandler`.
        // Otherwise the current blank is clicked again, which re-places its grid and re-notifies
        // the listener.
        if (mCheckedSpan == null) {
            if (ListUtils.isNotEmpty(mSpans)) {
                UIHandler.getInstance().postDelayed(() -> OnClick(0, mSpans.get(0)), 500);
            }
        } else {
            if (ListUtils.isNotEmpty(mSpans)) {
                OnClick(mCheckedSpan.getPosition(), mCheckedSpan);
            }
        }
    }

    public synchronized void next() {
        try {
            // With no selection this behaves like `requestInputEvent`; otherwise it steps forward
            // and wraps, e.g. with 3 blanks position 2 goes to 0 and position 0 goes to 1.
            if (mCheckedSpan == null) {
                if (ListUtils.isNotEmpty(mSpans)) {
                    UIHandler.getInstance().postDelayed(() -> OnClick(0, mSpans.get(0)), 500);
                }
            } else {
                if (mCheckedSpan.getPosition() == mSpans.size() - 1) {
                    //最后一个，重新返回第一个
                    OnClick(0, mSpans.get(0));
                } else {
                    int position = mCheckedSpan.getPosition() + 1;
                    OnClick(position, mSpans.get(position));
                }
            }
        } catch (Exception e) {
            // Any exception, e.g. from an empty `mSpans`, is logged rather than thrown.
            Logger.e("ex", e.toString());
        }


    }

    public void submitAndEnable() {
        tv.invalidate();
        // With the movement method removed, taps no longer reach the spans, so blanks stop
        // responding.
        tv.setMovementMethod(null);
    }


    public TextView getTv() {
        return tv;
    }

    /**
     * 使用者自己维护点击事件
     */
    private LinkMovementMethod Method = new LinkMovementMethod() {

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            // Maps the touch to a text offset: padding is subtracted, scroll is added, then y
            // picks the line and x the offset on it.
            int action = event.getAction();
            if (action == MotionEvent.ACTION_UP ||
                    action == MotionEvent.ACTION_DOWN) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();
                x += widget.getScrollX();
                y += widget.getScrollY();
                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);
                RvSpan[] link = buffer.getSpans(off, off, RvSpan.class);
                // `DOWN` and `UP` are both consumed when they land on a blank, but only `DOWN`
                // fires the click; any other touch returns false.
                if (link.length != 0) {
                    if (action == MotionEvent.ACTION_DOWN) {
                        RvSpan replacementSpan = link[0];
                        replacementSpan.onReplaceSpanClick();
                    }
                    return true;
                }
            }
            return false;
        }
    };

    private OnInputClickListener mOnInputClickListener;

    public void setOnInputClickListener(OnInputClickListener listener) {
        this.mOnInputClickListener = listener;
    }

    public void addData(String number) {
        // Needs a selected span; with none, there is no blank to fill.
        if (mCheckedSpan == null) {
            return;
        }
        // The selected span's index in `mSpans` picks its adapter, since both lists share order.
        adapterList.get(mSpans.indexOf(mCheckedSpan)).addData(number);


        text = "<p>1+2=<br/><br/><br/>[space]<br/>  <img class=\"wscnph\" src=\"http://images.example/sample/picture.jpg\" data-mce-src=\"http://images.example/sample/picture.jpg\"></p>";

        tv.invalidate();
    }

    public void subData() {
        // Needs a selected blank that still holds a word.
        if (mCheckedSpan == null || adapterList.get(mSpans.indexOf(mCheckedSpan)).getData().isEmpty()) {
            return;
        }
        // Removes the first word in the grid.
        adapterList.get(mSpans.indexOf(mCheckedSpan)).remove(0);
        // Fires when the count left is 1 more than a multiple of 3 (1, 4, 7, …), i.e. one word
        // sits alone on the last row. A `<br/>` is then spliced into `text` at a fixed character
        // offset.
        if (adapterList.get(mSpans.indexOf(mCheckedSpan)).getData().size() % 3 == 1) {
            text = text.substring(0, 17).concat("<br/>") + text.substring(17);
        }
    }

    /**
     * 判断控件是否可见，判断是否移动而来
     * @param visibility
     */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Runs only when both the window and this view are visible, a blank was already selected
        // and a listener is set. The grid is then re-placed and the listener re-notified.
        if (getVisibility() == VISIBLE && visibility == VISIBLE &&
                mCheckedSpan!=null&&mOnInputClickListener!=null) {
            requestInputEvent();
        }
    }
}

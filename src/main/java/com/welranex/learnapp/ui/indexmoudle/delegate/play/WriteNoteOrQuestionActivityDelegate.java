/*
 * Runs the editor for writing a note or a question, where text and pictures share one EditText.
 * initWidget binds the views with ButterKnife and hands every button to the hosting
 * WriteNoteOrQuestionActivity: cancel, inserting a picture, and commit. Commit goes through only
 * when the trimmed text is not empty. An uploaded picture comes back through dealEtContent, which
 * renders an img tag into the editor as an image span. On commit, getEtContent reverses this and
 * turns each span back into an img tag with its size.
 */
package com.welranex.learnapp.ui.indexmoudle.delegate.play;

import android.graphics.Rect;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltaria.commonlibrary.utils.ToastUtils;
import com.daltaria.uilibrary.base.BaseAppDelegate;
import com.daltaria.uilibrary.emoji.SmileyParser;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.indexmoudle.activity.WriteNoteOrQuestionActivity;
import com.welranex.learnapp.ui.mymoudle.model.UploadFileBean;

/**
 * 写笔记或提问的编辑页：文字加图片，提交时把图片还原成 img 标签。
 */
public class WriteNoteOrQuestionActivityDelegate extends BaseAppDelegate {

    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.tv_cancel_write_notes)
    TextView tvCancelWriteNotes;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_image_add_layout)
    RelativeLayout rlImageAddLayout;
    @BindView(R.id.tv_commit_write_notes)
    TextView tvCommitWriteNotes;

    /**
     * Set in initWidget by casting the host, so the host must be a WriteNoteOrQuestionActivity;
     * every button goes through it.
     */
    WriteNoteOrQuestionActivity activity;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_write_note_or_question;
    }

    @Override
    public void initWidget() {
        // Must come first: the click bindings below use the fields that ButterKnife fills here.
        ButterKnife.bind(this, getRootView());
        activity = (WriteNoteOrQuestionActivity) getActivity();
        click(tvCancelWriteNotes, o -> activity.onBackPressed());
        click(rlImageAddLayout, o -> activity.insertPic());
        click(tvCommitWriteNotes, o -> {
            // A text holding only pictures still passes, because each picture is a U+FFFC
            // character, which trim keeps.
            if (TextUtils.isEmpty(et.getText().toString().trim())) {
                ToastUtils.showToast("内容不能为空");
                return;
            }
            activity.doCommit();
        });
    }

    public void init(String hint, String title) {
        et.setHint(hint);
        tvTitle.setText(title);
    }

    /**
     * The text as HTML: each image in the editor (an U+FFFC character with its ImageSpan) becomes
     * an img tag with the drawable's size; a line break becomes br, and other characters are
     * escaped.
     */
    public String getEtContent() {
        Editable editable = et.getText();
        StringBuilder content = new StringBuilder();
        for (int i = 0; i < editable.length(); i++) {
            char c = editable.charAt(i);
            // Spans are looked up only on the object replacement character. Any other character,
            // or a U+FFFC without an ImageSpan, is written out as text.
            ImageSpan[] spans = c == '\uFFFC' ? editable.getSpans(i, i + 1, ImageSpan.class) : new ImageSpan[0];
            if (spans.length == 0) {
                // Escapes each character on its own, so for example '<' becomes "&lt;"; a newline
                // becomes "<br>" instead.
                content.append(c == '\n' ? "<br>" : TextUtils.htmlEncode(String.valueOf(c)));
                continue;
            }
            // Only the first span at that position is used, and its size comes from the drawable
            // bounds; bounds of 300 by 200 give width="300" height="200".
            Rect rect = spans[0].getDrawable().copyBounds();
            content.append("<img src=\"").append(spans[0].getSource()).append("\" width=\"")
                    .append(rect.width()).append("\" height=\"").append(rect.height()).append("\"/>");
        }
        return content.toString();
    }

    /** Puts the uploaded picture into the editor at the cursor. */
    public void dealEtContent(UploadFileBean bean) {
        String imgTag = "<img src=\"" + bean.xsdz + "\" width=\"" + bean.width + "\" height=\"" + bean.height + "\"/>";
        // Math.max turns a selection start of -1 (no cursor) into 0. Html.fromHtml with the
        // SmileyParser image getter turns the tag into an ImageSpan whose source is xsdz, which
        // getEtContent writes back later.
        et.getText().insert(Math.max(0, et.getSelectionStart()),
                Html.fromHtml(imgTag, SmileyParser.getHttpImageGetter(et), null));
    }
}

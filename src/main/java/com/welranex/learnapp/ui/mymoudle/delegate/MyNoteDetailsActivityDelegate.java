/*
 * Backs the note-detail editor, an EditText that shows a note parsed from HTML with images as
 * spans and turns it back into HTML. setTvData loads the content, setIsCanEdit toggles editing,
 * dealEtContent adds an uploaded image at the cursor, and getEtContent serializes text and images.
 * The add-picture, cancel and more icons forward to MyNoteDetailsActivity.
 */
package com.welranex.learnapp.ui.mymoudle.delegate;

import android.graphics.Rect;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltaria.commonlibrary.utils.L;
import com.daltaria.commonlibrary.utils.StringUtils;
import com.daltaria.uilibrary.base.BaseAppDelegate;
import com.daltaria.uilibrary.emoji.SmileyParser;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.mymoudle.activity.MyNoteDetailsActivity;
import com.welranex.learnapp.ui.mymoudle.model.UploadFileBean;

import java.util.Arrays;

public class MyNoteDetailsActivityDelegate extends BaseAppDelegate {

    @BindView(R.id.iv_add_pic)
    public ImageView ivAddPic;
    @BindView(R.id.iv_more)
    public ImageView ivMore;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.et)
    EditText et;
    /**
     * Set in initWidget; the three icon taps call into it, so the host must be a
     * MyNoteDetailsActivity.
     */
    MyNoteDetailsActivity activity;
    @Override
    public void initWidget() {
        ButterKnife.bind(this, getRootView());

        activity = (MyNoteDetailsActivity) getActivity();
        et.setHint("在此处输入你的笔记...");
        et.setHintTextColor(activity.getResources().getColor(R.color.color_DADADA));
        // The add-picture icon starts hidden but keeps its layout space. Because the field is
        // public, other code can show it, and its tap works only once it is visible.
        ivAddPic.setVisibility(View.INVISIBLE);
        click(ivAddPic,aVoid -> activity.insertPic());
        click(ivCancel,aVoid -> activity.onBackPressed());
        click(ivMore,aVoid -> activity.dealSwitchIcon());
    }

    public void setTvData(String content){
        // Html.fromHtml turns img tags into image spans, and the image getter from SmileyParser
        // supplies their drawables.
        et.setText(Html.fromHtml(content, SmileyParser.getHttpImageGetter(et), null));
    }

    public void setIsCanEdit(boolean isCanEdit) {
        et.setEnabled(isCanEdit);
        // Focus is requested only when enabling; disabling leaves focus as it is.
        if (isCanEdit){
            et.requestFocus();
        }
    }

    /**
     * Rebuilds HTML from the edited text. The spans are sorted by position, so the k-th U+FFFC
     * character is paired with spans[k]; the span count must match those characters.
     */
    public String getEtContent(){
        Editable editable = et.getText();
        int len = et.getText().length();

        ImageSpan[] spans = editable.getSpans(0,len,ImageSpan.class);
        // getSpans gives the order the spans were added in; a picture inserted before another
        // would come last.
        Arrays.sort(spans, (a, b) -> editable.getSpanStart(a) - editable.getSpanStart(b));

        int count = 0;
        StringBuilder titleString = new StringBuilder();
        // Any exception, such as there being more U+FFFC characters than spans, stops the loop,
        // and the HTML built up to that point is returned.
        try{
            // Each ordinary character is HTML-escaped on its own and a newline becomes <br>, so
            // a<b followed by a line break gives a&lt;b<br>.
            char[] chars = et.getText().toString().toCharArray();
            for(char c : chars){
                // object replacement character marks an embedded image span
                if((int)c == 65532){
                    Rect rect = spans[count].getDrawable().copyBounds();
                    // Width and height come from the drawable's current bounds, so the tag records
                    // the size the image is shown at.
                    titleString.append("<img src=\"" + spans[count].getSource() + "\" width=\"" + rect.width() + "\" height=\"" + rect.height() + "\"/>");
                    count ++;
                }else{
                    titleString.append(c == '\n' ? "<br>" : TextUtils.htmlEncode(String.valueOf(c)));
                }
            }
        }catch (Exception e){e.printStackTrace(); }
        String string = titleString.toString();
        L.e(string);
        return string;
    }
    public void dealEtContent(UploadFileBean mResultBean) {
        try {
            // The tag uses the upload's xsdz as src with its width and height, the same shape that
            // getEtContent writes.
            String imgTag = "<img src=\"" + mResultBean.xsdz + "\" width=\"" + mResultBean.width + "\" height=\"" + mResultBean.height + "\"/>";

            int et_index = et.getSelectionStart();
            Editable editable = et.getText();
            editable.insert(et_index, Html.fromHtml(imgTag, SmileyParser.getHttpImageGetter(et), null));
            // The img tag is inserted as an image span, and the text is re-serialized and parsed
            // again.
            SpannableStringBuilder span = (SpannableStringBuilder) Html.fromHtml(StringUtils.remove_p_tag(StringUtils.replaceUnderline(StringUtils.replaceExpression(getEtContent()))), SmileyParser.getHttpImageGetter(et), null);
            et.setText(span);
        } catch (Exception e) {
            e.printStackTrace();}
    }


    @Override
    public int getRootLayoutId() {
        return R.layout.activity_my_note_details;
    }
}

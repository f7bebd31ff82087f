/*
 * Builds a bottom input bar with an emoji-filtering text field, a send button and a toggle between
 * the soft keyboard and an emoji panel. Every constructor inflates and wires the views through
 * initView, but the input filters, the emoji panel setup and the send callback are only attached
 * by initEditView, which callers must call before use. The send button checks that the text isn't
 * empty and hands it to the callback. The toggle and the field's touch listener hide the emoji
 * panel and the keyboard in turn, so the two are not shown together.
 */
package com.daltaria.uilibrary.edittext;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltaria.commonlibrary.utils.CommonTools;
import com.daltaria.commonlibrary.utils.StringUtils;
import com.daltaria.commonlibrary.utils.ToastUtils;
import com.daltaria.uilibrary.R;
import com.daltaria.uilibrary.emoji.ExpressionView;
import com.daltaria.uilibrary.utils.EmojiFilter;

/**
 * @describe 底部输入框
 */

public class BottomEditTextInput extends LinearLayout {
    
    EmojiFilterEditText etContent;
    
    
    ImageView fanceImangeBtn;
    ImageView fanceLayoutLine;
    LinearLayout llFan;
    LinearLayout fanceImangeLayout;
    
    
    TextView btnMsgSend;
    
    ExpressionView emojiRelative;
    LinearLayout rlBottomEdit;
    
    Context mContext;
    
    EditInputCallBack mEditInputCallBack;
    
    public BottomEditTextInput(Context context) {
        super(context);
        initView(context);
    }
    
    public BottomEditTextInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    
    public BottomEditTextInput(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
    
    
    private void initView(Context context) {
        // Inflating with this as root attaches the layout as children of this view, so the ids
        // below are looked up inside it.
        View view = inflate(context, R.layout.common_edit_text_input, this);
        etContent = (EmojiFilterEditText) view.findViewById(R.id.et_content);
        fanceImangeBtn = (ImageView) view.findViewById(R.id.fance_imange_btn);
        fanceLayoutLine = (ImageView) view.findViewById(R.id.fance_layout_line);
        llFan = (LinearLayout) view.findViewById(R.id.ll_fan);
        fanceImangeLayout = (LinearLayout) view.findViewById(R.id.fance_imange_layout);
        btnMsgSend = (TextView) view.findViewById(R.id.btn_msg_send);
        emojiRelative = (ExpressionView) view.findViewById(R.id.emoji_relative);
        
        //注册发送事件
        btnMsgSend.setOnClickListener(v -> {
            // Empty text shows a toast and stops, so clickSend never receives an empty string.
            if (StringUtils.isEmpty(etContent.getText().toString())) {
                ToastUtils.showToast("请输入评论内容");
                return;
            }
            
            // Until initEditView sets a callback, pressing send with text does nothing.
            if (mEditInputCallBack != null) {
                mEditInputCallBack.clickSend(etContent.getText().toString());
            }
        });
        
        //表情点击事件
        llFan.setOnClickListener(v -> {
            // A panel that is visible or invisible counts as showing: it is hidden, the keyboard
            // comes up and the icon switches to the face image; otherwise the keyboard is hidden
            // first and then the panel shown.
            if (emojiRelative.getVisibility() != GONE) {     // 影藏表情
                emojiRelative.setVisibility(GONE);
                CommonTools.showInput(etContent);
                fanceImangeBtn.setImageResource(R.drawable.selector_keyboard_face);
            }
            else {
                CommonTools.hideInput(etContent);  //隐藏输入法;
                emojiRelative.setVisibility(VISIBLE);
                fanceImangeBtn.setImageResource(R.drawable.selector_keyboard_jianpan);
            }
        });
        
        
        etContent.addTextChangedListener(new MyTextWatcher());
        etContent.setOnTouchListener(new MyOnTouchListener());
        // Touching the field while the emoji panel is showing hides the panel and brings back the
        // keyboard; returning false lets the field still handle the touch, such as placing the
        // cursor.
        etContent.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (emojiRelative.getVisibility() != GONE) {     // 影藏表情
                    emojiRelative.setVisibility(GONE);
                    CommonTools.showInput(etContent);
                }
            }
            return false;
        });
    }
    
    /**
     * maxLength goes to the emoji panel along with the field and also caps typed text through
     * LengthFilter; setFilters replaces the whole filter array, so EmojiFilter runs first and the
     * length cap second.
     */
    public void initEditView(Context pContext, int maxLength, EditInputCallBack pEditInputCallBack) {
        mContext = pContext;
        emojiRelative.initEmojiView(pContext, etContent, maxLength);
        etContent.setFilters(new InputFilter[]{new EmojiFilter(pContext), new InputFilter.LengthFilter(maxLength)});
        mEditInputCallBack = pEditInputCallBack;
    }
    
    public void clearContent() {
        // Only resets the text; the panel, the keyboard and the icon stay as they are.
        etContent.setText("");
    }
    
    private class MyOnTouchListener implements OnTouchListener {
        
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (emojiRelative.getVisibility() != GONE) {     // 影藏表情
                    emojiRelative.setVisibility(GONE);
                    CommonTools.showInput(etContent);
                }
            }
            return false;
        }
    }
    
    private class MyTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        
        }
        
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        
        }
        
        @Override
        public void afterTextChanged(Editable s) {
        
        }
    }
    
    /**
     * Gets the field's text on send; the field is not cleared, so callers use clearContent when
     * they want it empty.
     */
    public interface EditInputCallBack {
        void clickSend(String content);
    }
}

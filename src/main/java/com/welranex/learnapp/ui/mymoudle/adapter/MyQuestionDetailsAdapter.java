/*
 * Renders a question's reply thread as chat bubbles, with the user's messages on the right and
 * everyone else's on the left. onUpdate picks the side from isSendByMySelf, sets the time, name
 * and avatar, then shows either a picture or text. Pictures are sized by setImageViewParams from
 * the width and height carried in the message. Right-side messages also show an upload state from
 * isNewAdd. The user's avatar comes from setAvatar, and each other sender's avatar comes from its
 * item.
 */
package com.welranex.learnapp.ui.mymoudle.adapter;

import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltaria.commonlibrary.config.Global;
import com.daltaria.commonlibrary.utils.DisplayUtils;
import com.daltaria.commonlibrary.utils.LoadingImgUtil;
import com.daltaria.commonlibrary.utils.StringUtils;
import com.daltaria.uilibrary.recycler.pullRv.MultiItemAdapter;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.mymoudle.model.MySelfQuestionBeanChild;
import com.welranex.learnapp.ui.mymoudle.util.HtmlTextUtil;

import java.util.List;

public class MyQuestionDetailsAdapter extends MultiItemAdapter<MySelfQuestionBeanChild> {

    // 头像
    private String mAvatar ;
    // 默认图片
    private int mDefaultImage = R.mipmap.icon_default_error ;
    /**
     * Used as both the width and height argument when loading network pictures on either side.
     */
    private int mDefaultSize = 60 ;

    public MyQuestionDetailsAdapter(List<MySelfQuestionBeanChild> data, Class<MySelfQuestionBeanChild> superViewModelClazz, RecyclerView recyclerView) {
        super(data, superViewModelClazz, recyclerView);
    }

    public void setAvatar(String avatar) {
        mAvatar = avatar;
    }

    @Override
    public void onUpdate(BaseViewHolder holder, MySelfQuestionBeanChild item, int position) {
        if (item.isSendByMySelf){// 我自己发出的消息
            toShowMyselfData(item , holder) ;
            // These view ids are registered so that clicks on the picture or the failed-upload
            // icon reach the adapter's child-click handling. Only ids on the bound side are
            // registered.
            holder.addOnClickListener(R.id.iv_right_chatting_question) ;// 显示图片
            holder.addOnClickListener(R.id.iv_upload_fail) ;// 上传失败的图片
        }else {// 对方发送的消息
            toShowOthersData(item , holder);
            holder.addOnClickListener(R.id.iv_left_chatting_question);// 显示图片
        }
    }

    /**
     * 我回复的内容
     * @param item
     * @param holder
     */
    private void toShowMyselfData(MySelfQuestionBeanChild item, BaseViewHolder holder) {
        ((TextView) holder.getView(R.id.tv_send_time_right)).setText(TextUtils.isEmpty(item.time) ? "" : item.time);// 发送的时间
        ((TextView) holder.getView(R.id.tv_name_right)).setText(TextUtils.isEmpty(item.hfrmc) ? "" : item.hfrmc);// 回复人名称
        // Every right-side row uses the same mAvatar, so setAvatar should run before the rows are
        // bound.
        LoadingImgUtil.loadimg(Global.BASE_URL_DOWNLOAD, mAvatar, R.mipmap.icon_person_default, ((ImageView) holder.getView(R.id.iv_avatar_right)));// 回复人头像
        // 判断是否是发送的图片
        if (StringUtils.isPictureUrl(item.hfnr)){
            showPictureFile(item , holder);
        }else {
            showSendContent(item , holder);
        }
    }

    private void toShowOthersData(MySelfQuestionBeanChild item, BaseViewHolder holder) {
        ((TextView) holder.getView(R.id.tv_send_time_left)).setText(TextUtils.isEmpty(item.time) ? "" : item.time);// 受到消息发送的时间
        ((TextView) holder.getView(R.id.tv_name_left)).setText(TextUtils.isEmpty(item.hfrmc) ? "" : item.hfrmc);// 回复人名称
        // Each incoming message carries its own avatar in tx.
        LoadingImgUtil.loadimg(Global.BASE_URL_DOWNLOAD, item.tx, R.mipmap.icon_person_default, ((ImageView) holder.getView(R.id.iv_avatar_left)));// 回复人头像
        // 判断是否是发送的图片
        if (StringUtils.isPictureUrl(item.hfnr)){
            // The picture and text views share the bubble, so each branch sets both visibilities
            // to undo what a recycled row showed.
            holder.getView(R.id.tv_content_left).setVisibility(View.GONE);
            ImageView imageView = holder.getView(R.id.iv_left_chatting_question);
            imageView.setVisibility(View.VISIBLE);
            // The split result is read as [0] the image address, [1] the width and [2] the height.
            String[] infoArray = HtmlTextUtil.spliteUrlAndValue(item.hfnr);
            setImageViewParams(imageView , infoArray);
            LoadingImgUtil.loadImageWithoutPlaceHolder(infoArray[0], mDefaultImage, imageView , mDefaultSize , mDefaultSize);
        }else {
            holder.getView(R.id.tv_content_left).setVisibility(View.VISIBLE);
            holder.getView(R.id.iv_left_chatting_question).setVisibility(View.GONE);
            showTextContent((TextView) holder.getView(R.id.tv_content_left) , item.hfnr) ;
        }
    }

    /**
     * 显示回复图片的方法
     * @param item
     * @param holder
     */
    private void showPictureFile(MySelfQuestionBeanChild item, BaseViewHolder holder) {
        holder.getView(R.id.tv_content_right).setVisibility(View.GONE);
        holder.getView(R.id.iv_right_chatting_question).setVisibility(View.VISIBLE);
        ImageView imageView = holder.getView(R.id.iv_right_chatting_question);
        String[] infoArray = HtmlTextUtil.spliteUrlAndValue(item.hfnr);
        // 获取宽高
        setImageViewParams(imageView , infoArray) ;
        // Paths under external storage are loaded directly with Glide. Any other address goes
        // through LoadingImgUtil with the error image and a 60 by 60 size.
        if (infoArray[0].contains(Environment.getExternalStorageDirectory().getAbsolutePath())){
            Glide.with(Global.application).load(infoArray[0]).into(imageView);
        }else {
            LoadingImgUtil.loadImageWithoutPlaceHolder(infoArray[0], mDefaultImage, imageView , mDefaultSize , mDefaultSize);
        }
        // item的上传表示
        switch (item.isNewAdd){
            case 0://表示刚呗创建
                holder.getView(R.id.rl_upload_wait_layout).setVisibility(View.VISIBLE);
                holder.getView(R.id.progress_bar_chat_right).setVisibility(View.VISIBLE);
                holder.getView(R.id.iv_upload_fail).setVisibility(View.GONE);
                break ;
            case 1: // 表示已经上传完毕
                holder.getView(R.id.rl_upload_wait_layout).setVisibility(View.GONE);
                break ;
            case 2: // 表示上传过程出错
                holder.getView(R.id.rl_upload_wait_layout).setVisibility(View.VISIBLE);
                holder.getView(R.id.progress_bar_chat_right).setVisibility(View.GONE);
                holder.getView(R.id.iv_upload_fail).setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置图片控件的宽高
     * @param imageView
     * @param infoArray
     */
    private void setImageViewParams(ImageView imageView, String[] infoArray) {
        // Sizing happens only when both the width and height strings are non-empty; otherwise the
        // view keeps its current layout params.
        if (!TextUtils.isEmpty(infoArray[1]) && !TextUtils.isEmpty(infoArray[2])){
            // A width or height that isn't a number makes Integer.valueOf throw
            // NumberFormatException.
            int width = Integer.valueOf(infoArray[1]) ;
            int height = Integer.valueOf(infoArray[2]) ;
            int maxWidth = DisplayUtils.getScreenWidth()/2 ;
            if (width >= maxWidth){
                // 按比例缩放高度
                height = height * DisplayUtils.getScreenWidth() / 2 / width ;
                width = maxWidth ;
            }
            // A zero width or height falls back to half the screen width, so "0" in the message
            // still gives a visible box.
            width = width == 0 ? maxWidth : width ;
            height = height == 0 ? maxWidth : height ;
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            // 根据实际大小设置图片控件的大小
            params.width = width ;
            params.height = height ;
            imageView.setLayoutParams(params);
        }
    }

    /**
     * 显示我自己发送的消息内容
     * @param item
     * @param holder
     */
    private void showSendContent(MySelfQuestionBeanChild item, BaseViewHolder holder) {
        // The text bubble mirrors the picture branch: it hides the image and shows the text view.
        holder.getView(R.id.iv_right_chatting_question).setVisibility(View.GONE);
        holder.getView(R.id.tv_content_right).setVisibility(View.VISIBLE);
        showTextContent((TextView) holder.getView(R.id.tv_content_right) , item.hfnr) ;
        // item的上传表示
        switch (item.isNewAdd){
            case 0://表示刚呗创建
                holder.getView(R.id.rl_upload_wait_layout).setVisibility(View.VISIBLE);
                holder.getView(R.id.progress_bar_chat_right).setVisibility(View.VISIBLE);
                holder.getView(R.id.iv_upload_fail).setVisibility(View.GONE);
                break ;
            case 1: // 表示已经上传完毕
                holder.getView(R.id.rl_upload_wait_layout).setVisibility(View.GONE);
                break ;
            case 2: // 表示上传过程出错
                holder.getView(R.id.rl_upload_wait_layout).setVisibility(View.VISIBLE);
                holder.getView(R.id.progress_bar_chat_right).setVisibility(View.GONE);
                holder.getView(R.id.iv_upload_fail).setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示回复的文本内容
     * @param textView
     * @param hfnrStr
     */
    private void showTextContent(TextView textView, String hfnrStr) {
        // 基本内容直接显示
        textView.setText(hfnrStr);
    }
}

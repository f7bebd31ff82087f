/*
 * Builds a vertical list of attachment rows, one inflated row per WorkDetailBean.Attachment, each
 * showing a name and an icon chosen by the wjlx code. Tapping a row checks the code and its
 * matching URL field, then opens PlayResourceActivity with that attachment or shows a toast.
 * setActivity supplies the activity used for that navigation, and showData rebuilds the rows
 * whenever it is called.
 */
package com.welranex.learnapp.ui.work.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltaria.commonlibrary.utils.DisplayUtils;
import com.daltaria.commonlibrary.utils.ListUtils;
import com.daltaria.commonlibrary.utils.ToastUtils;
import com.daltaria.uilibrary.base.BaseActivity;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.work.activity.PlayResourceActivity;
import com.welranex.learnapp.ui.work.bean.WorkDetailBean;

import java.util.List;

/**
 * 动态增加选择列表附件的布局
 */

public class CustomWorkDetailAppendixLayout extends LinearLayout {
    private Context mContext;
    /**
     * Only read inside the row click handlers, so it must be set through setActivity before any
     * row can be tapped.
     */
    private BaseActivity mActivity;

    public CustomWorkDetailAppendixLayout(Context context) {
        this(context, null);
    }

    public CustomWorkDetailAppendixLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        //设置布局为垂直线性
        setOrientation(LinearLayout.VERTICAL);
        LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
        setLayoutParams(params);
    }

    /**
     * Returns this so the activity can be set and showData called in one chained expression.
     */
    public CustomWorkDetailAppendixLayout setActivity(BaseActivity baseActivity){
        mActivity = baseActivity;
        return this;
    }

    public void showData(List<WorkDetailBean.Attachment> data){
        // Clears the old rows first, so repeated calls replace the list rather than append to it,
        // and a null or empty list leaves the layout empty.
        removeAllViews();
        if (ListUtils.isNotEmpty(data)){
            for (int i = 0; i < data.size(); i++) {
                WorkDetailBean.Attachment bean = data.get(i);
                // Inflating with a null parent drops the row root's own layout params, which is
                // why full-width, 50dp-high params are set on the next lines.
                View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_appendix_work_detail_layout, null);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        DisplayUtils.dip2px(50));
                itemView.setLayoutParams(layoutParams);
                RelativeLayout rl_item = itemView.findViewById(R.id.rl_root_appendix_item);
                // The bean is captured per iteration, so each row's listener opens its own
                // attachment.
                rl_item.setOnClickListener(view -> {
                    if (bean == null || TextUtils.isEmpty(bean.wjlx)){
                        ToastUtils.showToast("数据异常");
                        return;
                    }

                    // All three supported branches open the same activity with the whole bean;
                    // they differ only in which URL field must be non-empty first.
                    switch (bean.wjlx){
                        case "01":
                            if (checkUrlNull(bean.zhhwjlj)) return;
                            PlayResourceActivity.naveToActivity(mActivity, bean);
                            break;
                        case "02":
                            // Code "02" is the only case that checks zhhpdfwjlj instead of
                            // zhhwjlj.
                            if (checkUrlNull(bean.zhhpdfwjlj)) return;
                            PlayResourceActivity.naveToActivity(mActivity, bean);
                            break;
                        case "03":
                        case "04":
                            if (checkUrlNull(bean.zhhwjlj)) return;
                            PlayResourceActivity.naveToActivity(mActivity, bean);
                            break;
                        // Any other non-empty code is shown as a row but only produces this toast
                        // when tapped.
                        default:
                            ToastUtils.showToast("当前类型文件不支持预览");
                            break;
                    }
                });
                TextView tvTitle = itemView.findViewById(R.id.tv_name_appendix_item);
                tvTitle.setText(TextUtils.isEmpty(bean.wjmc) ? "" : bean.wjmc);
                ImageView logo = itemView.findViewById(R.id.iv_appendix_logo);
                // The icon uses the same codes as the click handler, and an empty or unrecognised
                // code gets icon_other.
                if (TextUtils.isEmpty(bean.wjlx)){
                    logo.setImageResource(R.mipmap.icon_other);
                }else{
                    switch (bean.wjlx){
                        case "01":
                            logo.setImageResource(R.mipmap.icon_pic);
                            break;
                        case "02":
                            logo.setImageResource(R.mipmap.icon_word);
                            break;
                        case "03":
                        case "04":
                            logo.setImageResource(R.mipmap.icon_video);
                            break;
                        default:
                            logo.setImageResource(R.mipmap.icon_other);
                            break;
                    }
                }
                addView(itemView);
            }
        }
    }

    /**
     * Returns true after showing a toast when the URL is null or empty, so callers can return
     * early; for example an attachment with code "01" and an empty zhhwjlj opens nothing.
     */
    private boolean checkUrlNull(String url){
        if (TextUtils.isEmpty(url)){
            ToastUtils.showToast("当前文件转码中，请稍后重试");
            return true;
        }
        return false;
    }
}

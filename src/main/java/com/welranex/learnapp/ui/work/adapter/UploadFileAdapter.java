/*
 * Binds each picked attachment row: a bar whose width follows the item's upload progress, an icon
 * chosen by its type, its title, and a remove button registered for child clicks.
 */
package com.welranex.learnapp.ui.work.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.daltaria.commonlibrary.utils.DisplayUtils;
import com.daltaria.uilibrary.recycler.pullRv.BaseAdapter;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.work.activity.WriteHomeworkActivity;
import com.welranex.learnapp.ui.work.bean.UploadHomeworkFileBean;

import java.util.ArrayList;

/**
 *  desc:  作业上传附件
 */
public class UploadFileAdapter extends BaseAdapter<UploadHomeworkFileBean> {

    public UploadFileAdapter() {
        // Starts from its own empty ArrayList.
        super(R.layout.item_homework_upload_file, new ArrayList<>());
    }

    @Override
    public void onUpdate(BaseViewHolder holder, UploadHomeworkFileBean item, int position) {
        View vProgress = holder.getView(R.id.view_progress);
        ViewGroup.LayoutParams layoutParams = vProgress.getLayoutParams();
        // The width is the screen width times progress, truncated to int. With a 1080 px screen
        // and progress 0.5 the bar is 540 px, and the default progress of 0 gives zero width.
        layoutParams.width = (int) (DisplayUtils.getScreenWidth() * item.progress);
        vProgress.setLayoutParams(layoutParams);

        holder.addOnClickListener(R.id.iv_remove);

        // A type matching none of the three WriteHomeworkActivity constants leaves the iv image as
        // it is.
        switch (item.type) {
            case WriteHomeworkActivity.TYPE_IMG:
                holder.setImageResource(R.id.iv, R.mipmap.icon_pic);
                break;
            case WriteHomeworkActivity.TYPE_VIDEO:
                holder.setImageResource(R.id.iv, R.mipmap.icon_video);
                break;
            case WriteHomeworkActivity.TYPE_FILE:
                holder.setImageResource(R.id.iv, R.mipmap.icon_word);
                break;
        }


        holder.setText(R.id.tv_title, item.title);

    }
}

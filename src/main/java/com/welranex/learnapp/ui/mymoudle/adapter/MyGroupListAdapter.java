/*
 * Lists the user's groups with a logo, title, creation time and member count. onUpdate sizes the
 * title view to the measured width of its text, capped at the screen width minus 110dp. Short
 * titles get a tight view, and long ones stop at the cap.
 */
package com.welranex.learnapp.ui.mymoudle.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.daltaria.commonlibrary.utils.DisplayUtils;
import com.daltaria.commonlibrary.utils.LoadingImgUtil;
import com.daltaria.uilibrary.recycler.pullRv.BaseAdapter;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.mymoudle.model.MyGroupBean;

public class MyGroupListAdapter extends com.daltaria.uilibrary.recycler.pullRv.BaseAdapter<MyGroupBean> {

    public MyGroupListAdapter() {

        super(R.layout.adapter_my_group_list_item);


    }


    @Override
    public void onUpdate(BaseViewHolder holder, MyGroupBean myGroupBean, int position) {

        ImageView iv = (ImageView) holder.getView(R.id.iv);


        LoadingImgUtil.loadImageWithoutPlaceHolder(myGroupBean.logo,R.mipmap.icon_group_default,iv);

        TextView tv = holder.getView(R.id.tv_title);
        // The text is measured with the view's own paint, so the width matches the font that is
        // drawn.
        int fontWidth= (int)tv.getPaint().measureText(myGroupBean.bzmc);
        // For example, a 1080px screen at density 3 gives a cap of 1080 - 330 = 750px. A 900px
        // title is limited to 750, and a 400px title gets exactly 400.
        if(fontWidth> DisplayUtils.getScreenWidth()-DisplayUtils.dip2px(110)) {
            tv.getLayoutParams().width = DisplayUtils.getScreenWidth()-DisplayUtils.dip2px(110);
        }else{
            tv.getLayoutParams().width = fontWidth;
        }
        holder.setText(R.id.tv_title, myGroupBean.bzmc);
        holder.setText(R.id.tv_time, "创建于 " + myGroupBean.createtimeStr);
        // bjrs goes into %d inside parentheses, so 12 becomes "(12)".
        holder.setText(R.id.tv_num, String.format("(%d)", myGroupBean.bjrs));

    }



}

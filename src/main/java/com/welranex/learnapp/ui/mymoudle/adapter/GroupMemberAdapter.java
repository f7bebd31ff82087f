/*
 * Shows group members as a grid of avatar cells with names. The grid is capped at 54 cells when
 * there are more members than that. The constructor sets the starting cap from the list size,
 * isShowTotal lifts or restores the cap and redraws, and getItemCount reports either the full size
 * or the cap.
 */
package com.welranex.learnapp.ui.mymoudle.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.daltaria.commonlibrary.utils.LoadingImgUtil;
import com.daltaria.uilibrary.recycler.pullRv.BaseAdapter;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.mymoudle.model.GroupDetailBean;

import java.util.List;

public class GroupMemberAdapter extends com.daltaria.uilibrary.recycler.pullRv.BaseAdapter<GroupDetailBean.YhlistBean> {
    int itemWidth = 0;
    boolean isShowTotal = true;

    public GroupMemberAdapter( List<GroupDetailBean.YhlistBean> data, int itemWidth) {
        super(R.layout.adapter_group_member_list_item,data);
        this.itemWidth=itemWidth;

        // 9 * 6 gives 54 cells. A list of 60 starts collapsed to 54, while a list of 54 or fewer
        // starts fully shown.
        isShowTotal = (data.size() > 9 * 6) ? false : true;

    }

    /**
     * 切换是否显示全部小班成员并刷新列表
     * @param isShowTotal
     */
    public void isShowTotal(boolean isShowTotal) {
        this.isShowTotal = isShowTotal;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // When collapsed this always returns 54, whatever the data size.
        return  isShowTotal ? getData().size() : 9 * 6;
    }

    @Override
    public void onUpdate(BaseViewHolder holder, GroupDetailBean.YhlistBean yhlistBean, int position) {

        ImageView iv = (ImageView) holder.getView(R.id.iv);

        // Width and height both take the caller's itemWidth, so every avatar is a square of that
        // size.
        iv.getLayoutParams().width=itemWidth;
        iv.getLayoutParams().height=itemWidth;

        LoadingImgUtil.loadImageWithoutPlaceHolder(yhlistBean.yhtx, R.mipmap.icon_person_default, iv);
        holder.setText(R.id.tv_name, yhlistBean.yhmc);
    }

}

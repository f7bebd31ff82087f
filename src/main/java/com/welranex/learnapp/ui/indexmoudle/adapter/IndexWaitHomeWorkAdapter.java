/*
 * Binds pending homework or task rows on the home page, reusing the pending-exam row layout: the
 * first three positions get their own icon and background, and each row shows the work name and
 * its deadline.
 */
package com.welranex.learnapp.ui.indexmoudle.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.daltaria.uilibrary.recycler.pullRv.BaseAdapter;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.work.bean.MyWorkBean;

/**
 * 首页，待作业/任务列表
 */
public class IndexWaitHomeWorkAdapter extends BaseAdapter<MyWorkBean> {
    public IndexWaitHomeWorkAdapter() {
        super(R.layout.item_index_wait_examination);
    }

    @Override
    public void onUpdate(BaseViewHolder helper, MyWorkBean item, int position) {
        helper.addOnClickListener(R.id.ll_contains);
        // Beyond position 2 nothing here sets icon or background, so a recycled row keeps what its
        // earlier binding set.
        switch (position){
            case 0:
                ((ImageView)helper.getView(R.id.iv_examination_wait)).setImageResource(R.mipmap.icon_homework_index_red);
                helper.getView(R.id.swipeMenuLayout).setBackgroundColor(mContext.getResources().getColor(R.color.color_FDEEF7_59));
                break;
            case 1:
                ((ImageView)helper.getView(R.id.iv_examination_wait)).setImageResource(R.mipmap.icon_homework_index_yellow);
                helper.getView(R.id.swipeMenuLayout).setBackgroundColor(mContext.getResources().getColor(R.color.color_FFFBF8));
                break;
            case 2:
                ((ImageView)helper.getView(R.id.iv_examination_wait)).setImageResource(R.mipmap.icon_homework_index_blue);
                helper.getView(R.id.swipeMenuLayout).setBackgroundColor(mContext.getResources().getColor(R.color.color_f8fdff));
                break;
        }
        helper.setText(R.id.tv_content,item.zymc);
        // The deadline string tjjssj is shown as is, followed by a fixed suffix.
        helper.setText(R.id.tv_time,item.tjjssj+"截止");
    }
}

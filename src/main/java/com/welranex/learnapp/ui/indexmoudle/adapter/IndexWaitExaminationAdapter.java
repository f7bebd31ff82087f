/*
 * Binds pending-exam rows on the home page, giving each of the first three rows its own icon and
 * background and filling in the exam name and its start-to-end time. Only the row container is
 * registered for child clicks.
 */
package com.welranex.learnapp.ui.indexmoudle.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.daltaria.uilibrary.recycler.pullRv.BaseAdapter;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.examination.bean.MyExaminationBean;

/**
 * 首页，待考试列表内容
 */
public class IndexWaitExaminationAdapter extends BaseAdapter<MyExaminationBean> {
    public IndexWaitExaminationAdapter() {
        super(R.layout.item_index_wait_examination);
    }

    @Override
    public void onUpdate(BaseViewHolder helper, MyExaminationBean item, int position) {
        helper.addOnClickListener(R.id.ll_contains);
        // Positions from 3 on match no case, so their icon and background are whatever the layout
        // or the recycled view's previous binding left.
        switch (position){
            case 0:
                ((ImageView)helper.getView(R.id.iv_examination_wait)).setImageResource(R.mipmap.icon_examination_fffbfa);
                helper.getView(R.id.swipeMenuLayout).setBackgroundColor(mContext.getResources().getColor(R.color.color_FFFBFA));
                break;
            case 1:
                ((ImageView)helper.getView(R.id.iv_examination_wait)).setImageResource(R.mipmap.icon_examination_f6fafd);
                helper.getView(R.id.swipeMenuLayout).setBackgroundColor(mContext.getResources().getColor(R.color.color_F6FAFD));
                break;
            case 2:
                ((ImageView)helper.getView(R.id.iv_examination_wait)).setImageResource(R.mipmap.icon_examination_fffbf8);
                helper.getView(R.id.swipeMenuLayout).setBackgroundColor(mContext.getResources().getColor(R.color.color_FFFBF8));
                break;
        }
        helper.setText(R.id.tv_content,item.ksmc);
        // The time reads start, a spaced dash, then end, taken from the preformatted kssjStr and
        // jssjStr strings.
        helper.setText(R.id.tv_time, String.valueOf(item.kssjStr + " - " + item.jssjStr));
    }
}

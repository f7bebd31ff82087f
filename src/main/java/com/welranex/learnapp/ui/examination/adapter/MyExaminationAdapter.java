/*
 * Binds one examination row: its name, a mode icon, a time line and a status icon chosen by
 * comparing the current time with the exam's start and end, and a three-dot button that reports
 * the row's item and view to the listener given at construction.
 */
package com.welranex.learnapp.ui.examination.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.daltaria.commonlibrary.utils.TimeUtils;
import com.daltaria.uilibrary.recycler.pullRv.BaseAdapter;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.examination.bean.MyExaminationBean;

public class MyExaminationAdapter extends BaseAdapter<MyExaminationBean> {

    private OnExaminationListener mListener;
    private boolean isFromSearchLayout = false;

    public MyExaminationAdapter(OnExaminationListener listener) {
        super(R.layout.item_my_examination_adapter);
        this.mListener = listener;
    }

    /**
     * Set true when the adapter is used in the search screen, which hides the three-dot menu on
     * every row.
     */
    public void isFromSearch(boolean isFrom){
        this.isFromSearchLayout = isFrom;
    }

    @Override
    public void onUpdate(BaseViewHolder helper, MyExaminationBean item, int position) {
        helper.addOnClickListener(R.id.ll_root_examination_item);
        helper.setText(R.id.tv_examination_name,item.ksmc);
        // Only rows with ksfs "01" can show the three-dot menu, and only outside search; every
        // other row hides it.
        if("01".equals(item.ksfs)){
            ((ImageView)helper.getView(R.id.iv_online)).setImageResource(R.mipmap.icon_off_line);
            helper.getView(R.id.iv_three_point).setVisibility(isFromSearchLayout ? View.GONE : View.VISIBLE);
        } else {
            ((ImageView)helper.getView(R.id.iv_online)).setImageResource(R.mipmap.icon_on_line);
            helper.getView(R.id.iv_three_point).setVisibility(View.GONE);
        }

        long currentTime = System.currentTimeMillis();
        // Both times are parsed only for the comparison; the displayed text uses the ready-made
        // kssjStr and jssjStr fields.
        long kssj = TimeUtils.stringToLong(item.kssj, "yyyy-MM-dd HH:mm:ss");
        long jssj = TimeUtils.stringToLong(item.jssj, "yyyy-MM-dd HH:mm:ss");
        // Example: start 09:00, end 11:00; at 08:00 the row shows the start time and not-started
        // icon, at 10:00 the end time and in-progress icon, at 12:00 the full range and ended
        // icon.
        if(currentTime < kssj){
            helper.setText(R.id.tv_examination_time,"考试将于" + item.kssjStr + "开始");
            ((ImageView)helper.getView(R.id.iv_examination_state)).setImageResource(R.mipmap.icon_examine_not_start);
        } else {
            if(currentTime < jssj){
                helper.setText(R.id.tv_examination_time,"考试将于" + item.jssjStr + "结束");
                ((ImageView)helper.getView(R.id.iv_examination_state)).setImageResource(R.mipmap.icon_examining);
            } else {
                helper.setText(R.id.tv_examination_time,"考试时间：" + item.kssjStr + "~" + item.jssjStr);
                ((ImageView)helper.getView(R.id.iv_examination_state)).setImageResource(R.mipmap.icon_examine_end);
            }
        }

        // Set on every bind so a click reports the item currently bound, not one from a recycled
        // row.
        helper.getView(R.id.iv_three_point).setOnClickListener(v -> {
            if(mListener!=null) mListener.onClickThreePoint(item, helper.getView(R.id.iv_three_point));
        });
    }

    public interface OnExaminationListener{
        void onClickThreePoint(MyExaminationBean data,View view);
    }
}

/*
 * Lists learning-record days, and each row holds a date label and a nested vertical list of that
 * day's courses. Each bind builds a new LearnOrbitChildAdapter over the day's list and gives it
 * the listener passed to this constructor, so clicks from every nested list reach one callback.
 */
package com.welranex.learnapp.ui.mymoudle.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.daltaria.commonlibrary.utils.TimeUtils;
import com.daltaria.uilibrary.recycler.pullRv.BaseAdapter;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.mymoudle.model.LearnOrbitBean;

public class LearnOrbitAdapter  extends BaseAdapter<LearnOrbitBean> {

    private LearnOrbitChildAdapter.OnClickListener mListener ;

    public LearnOrbitAdapter(LearnOrbitChildAdapter.OnClickListener onClickListener) {
        super(R.layout.adapter_learn_orbit_item);
        mListener = onClickListener ;
    }

    @Override
    public void onUpdate(BaseViewHolder holder, LearnOrbitBean learnOrbitBean, int position) {
        // xxsjKey is passed with the pattern "yyyy-MM-dd" to TimeUtils.getNearestDay to make the
        // date label.
        holder.setText(R.id.tv_time_study_orbit_item , TimeUtils.getNearestDay(learnOrbitBean.xxsjKey, "yyyy-MM-dd")) ;

        RecyclerView recyclerView = holder.getView(R.id.recycler_view_study_orbit_item) ;

        // A new layout manager and child adapter are created on every bind, replacing whatever a
        // recycled row held before.
        LinearLayoutManager manager = new LinearLayoutManager(mContext) ;
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        LearnOrbitChildAdapter adapter = new LearnOrbitChildAdapter(mContext , learnOrbitBean.list) ;
        adapter.setListener(mListener);
        recyclerView.setAdapter(adapter);
    }
}

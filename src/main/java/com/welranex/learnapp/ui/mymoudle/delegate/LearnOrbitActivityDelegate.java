/*
 * Sets up the learning-track list. After binding views, it turns on refresh and load-more for the
 * pull-refresh list and sets a background image for loading. It also sets an empty-state image
 * with the text "no data yet", and forwards both gestures to LearnOrbitActivity.
 */
package com.welranex.learnapp.ui.mymoudle.delegate;

import android.support.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltaria.uilibrary.base.BaseAppDelegate;
import com.daltaria.uilibrary.recycler.pullRv.PullRefreshRecycleView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.mymoudle.activity.LearnOrbitActivity;
import com.welranex.learnapp.ui.mymoudle.adapter.LearnOrbitAdapter;

public class LearnOrbitActivityDelegate extends BaseAppDelegate
{
	/**
	 * Public, so code outside this class, such as the host activity, can reach the list.
	 */
	@BindView(R.id.recycler_view_study_orbit)
	public PullRefreshRecycleView recyclerViewStudyOrbit;

	LearnOrbitActivity activity;

	@Override
	public void initWidget()
	{
		ButterKnife.bind(this, getRootView());
		activity = (LearnOrbitActivity) getActivity();
		initRecyclerView();
	}

	private void initRecyclerView()
	{
		// Both listener methods call activity, which initWidget sets before this method runs.
		LearnOrbitAdapter adapter = new LearnOrbitAdapter(activity);

		recyclerViewStudyOrbit.setRefreshEnable(true).setLoadMoreEnable(true)
				.setLoadLayout(R.mipmap.icon_bg_list).setEmptyLayout(R.mipmap.ic_default_study_orbit, "暂无数据")
				.setAdapter(adapter, new OnRefreshLoadMoreListener()
				{
					@Override
					public void onLoadMore(@NonNull RefreshLayout refreshlayout)
					{
						activity.onLoadMore();
					}

					@Override
					public void onRefresh(@NonNull RefreshLayout refreshlayout)
					{
						activity.onRefresh();
					}
				});
	}

	@Override
	public int getRootLayoutId()
	{
		return R.layout.activity_learn_orbit;
	}
}

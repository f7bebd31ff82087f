/*
 * Shows a group's detail screen: name, creation date, a description or an empty state, the member
 * count, and a six-column member grid that can be expanded or folded. initWidget wires the fold
 * row and the show-all row to the adapter. setLayoutData builds that adapter and fills every view
 * from a GroupDetailBean, so it has to be called after initWidget. Tapping a member opens
 * PersonInfoActivity with that member's id.
 */
package com.welranex.learnapp.ui.mymoudle.delegate;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.daltaria.commonlibrary.utils.DisplayUtils;
import com.daltaria.commonlibrary.utils.TimeUtils;
import com.daltaria.uilibrary.base.BaseAppDelegate;
import com.daltaria.uilibrary.itemdecoration.GridItemDecoration;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.mymoudle.activity.GroupDetailActivity;
import com.welranex.learnapp.ui.mymoudle.activity.PersonInfoActivity;
import com.welranex.learnapp.ui.mymoudle.adapter.GroupMemberAdapter;
import com.welranex.learnapp.ui.mymoudle.model.GroupDetailBean;

public class GroupDetailActivityDelegate extends BaseAppDelegate {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.rl_show_total)
    RelativeLayout rlShowTotal;
    @BindView(R.id.rl_fold)
    RelativeLayout rlFold;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    GroupDetailActivity activity;

    GroupMemberAdapter adapter;

    @Override
    public void initWidget() {
        ButterKnife.bind(this, getRootView());
        activity = (GroupDetailActivity) getActivity();

        // adapter is created only in setLayoutData, so both handlers depend on that call. Each
        // handler sets isShowTotal and swaps the two rows, so after a click exactly one of them is
        // shown.
        click(rlFold, o -> {
            adapter.isShowTotal(false);
            rlFold.setVisibility(View.GONE);
            rlShowTotal.setVisibility(View.VISIBLE);
        });

        click(rlShowTotal, o -> {
            adapter.isShowTotal(true);
            rlFold.setVisibility(View.VISIBLE);
            rlShowTotal.setVisibility(View.GONE);
        });
    }

    public void setLayoutData(GroupDetailBean groupDetailBean) {
        tvName.setText(groupDetailBean.bzmc);
        // Reformats createtime from the YYYYMMDDHHMMSS pattern to YYYYMMDD for display.
        tvTime.setText(TimeUtils.stringDateToStringDate(groupDetailBean.createtime, TimeUtils.YYYYMMDDHHMMSS, TimeUtils.YYYYMMDD));
        if (!TextUtils.isEmpty(groupDetailBean.bzsm)) {
            tvInfo.setText(groupDetailBean.bzsm);
            tvInfo.setVisibility(View.VISIBLE);
        } else {
            llEmpty.setVisibility(View.VISIBLE);
            tvInfo.setVisibility(View.GONE);
        }

        tvNum.setText("共" + groupDetailBean.bjrs + "人");
        // Width of each of the six columns: the screen width minus 56dp and minus 75dp, divided by
        // 6. On a 1080px screen at density 3 this is (1080 - 168 - 225) / 6 = 114px, because
        // integer division drops the remainder.
        int itemW = (DisplayUtils.getScreenWidth() - DisplayUtils.dip2px(16 * 3.5f) - DisplayUtils.dip2px(75)) / 6;

        rv.setNestedScrollingEnabled(false);
        adapter = new GroupMemberAdapter(groupDetailBean.yhlist, itemW);
        rv.setLayoutManager(new GridLayoutManager(activity, 6));
        GridItemDecoration itemDecoration = new GridItemDecoration(6, DisplayUtils.dip2px(15), false);
        rv.addItemDecoration(itemDecoration);
        rv.setAdapter(adapter);
        // The show-all row appears only when yhlist has more than 54 members, for example 55. The
        // fold row always starts hidden.
        rlShowTotal.setVisibility(groupDetailBean.yhlist.size() > 54 ? View.VISIBLE : View.GONE);
        rlFold.setVisibility(View.GONE);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener's adapter parameter shadows the field. The items it returns are the
                // YhlistBean entries of yhlist.
                GroupDetailBean.YhlistBean bean = (GroupDetailBean.YhlistBean) adapter.getData().get(position);
                PersonInfoActivity.naveToActivity(activity, null, bean.id);
            }
        });
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_group_detail;
    }
}

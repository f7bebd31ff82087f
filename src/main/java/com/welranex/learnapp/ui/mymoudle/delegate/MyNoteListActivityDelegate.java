/*
 * Runs the my-notes list screen: it binds the views, lays notes out in a two-column staggered grid
 * and hands pull-to-refresh and load-more to the owning MyNoteListActivity. The adapter's listener
 * shows the bottom delete bar and reports the selected count, which keeps isSelectAll and the
 * select-all icon in step. Delete asks for confirmation and then passes the adapter's selected-id
 * string to activity.deleteSelectNotes. initWidget must run before any other method, because it
 * sets adapter and activity.
 */
package com.welranex.learnapp.ui.mymoudle.delegate;

import android.support.annotation.NonNull;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltaria.commonlibrary.utils.ToastUtils;
import com.daltaria.uilibrary.base.BaseAppDelegate;
import com.daltaria.uilibrary.recycler.pullRv.PullRefreshRecycleView;
import com.daltaria.uilibrary.utils.CommonDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.mymoudle.activity.MyNoteDetailsActivity;
import com.welranex.learnapp.ui.mymoudle.activity.MyNoteListActivity;
import com.welranex.learnapp.ui.mymoudle.adapter.MyNoteListAdapter;
import com.welranex.learnapp.ui.mymoudle.model.MyNoteBean;

public class MyNoteListActivityDelegate extends BaseAppDelegate {

    @BindView(R.id.recyclerView)
    public PullRefreshRecycleView recyclerView;


    @BindView(R.id.iv_choose_circle_all_notes_myself)
    ImageView ivChooseCircleAll;
    @BindView(R.id.ll_layout_choose_all_notes_myself)
    LinearLayout llLayoutChooseAll;
    @BindView(R.id.tv_show_choose_number_notes_myself)
    TextView tvShowChooseNumber;
    @BindView(R.id.tv_delete_notes_myself)
    TextView tvDelete;
    @BindView(R.id.rl_bottom_delete_layout_notes_myself)
    RelativeLayout rlBottomDeleteLayout;

    MyNoteListAdapter adapter;

    MyNoteListActivity activity;

    /**
     * True when every loaded note is selected. showSelectNumber recomputes it from the count, a
     * tap on select-all toggles it, and hideBottomLayout resets it.
     */
    private boolean isSelectAll = false;


    @Override
    public void initWidget() {
        // Binding has to come first because initClick and the recycler setup below read the bound
        // fields.
        ButterKnife.bind(this, getRootView());

        activity = (MyNoteListActivity) getActivity();
        initClick();
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setEmptyLayout(R.mipmap.icon_default_no_note, "记录让学习更深刻~");
        recyclerView.setLoadLayout(R.mipmap.icon_bg_list);

        // The adapter is built with a null list, and its rows are filled later through the
        // recycler.
        adapter = new MyNoteListAdapter(null);
        recyclerView.setAdapter(adapter, new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                activity.onLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                activity.onRefresh();
            }
        });

        adapter.setListener(new MyNoteListAdapter.MyNoteListener() {

            @Override
            public void toShowBottomLayout() {
                rlBottomDeleteLayout.setVisibility(View.VISIBLE);
                recyclerView.notifyDataSetChanged();
            }

            @Override
            public void gotoNoteDetail(int pos) {
                // pos indexes the adapter's current data list, so it must fall within that list.
                MyNoteBean bean = adapter.getData().get(pos);
                MyNoteDetailsActivity.naveToActivity(activity, bean);
            }

            @Override
            public void showSelectNumber(int selectCount) {
                tvShowChooseNumber.setText(String.valueOf("已选择" + selectCount + "项"));
                // With 5 notes loaded, a count of 5 sets the flag true and shows the filled icon,
                // and a count of 3 gives false and the grey icon. A count of 0 always gives false,
                // so an empty list never reads as all selected.
                isSelectAll = selectCount > 0 && selectCount >= adapter.getData().size();
                if (selectCount == 0) {
                    ivChooseCircleAll.setImageResource(R.mipmap.icon_circle_grey);
                } else {
                    if (selectCount >= adapter.getData().size()) {
                        ivChooseCircleAll.setImageResource(R.mipmap.icon_circle_grey_select);
                    } else {
                        ivChooseCircleAll.setImageResource(R.mipmap.icon_circle_grey);
                    }
                }
            }
        });
    }

    private void initClick() {

        click(tvDelete, (Object o) -> showCustomDialog());     //删除笔记

        click(llLayoutChooseAll, (Object o) -> showBottomSelectAll());
    }

    private void showCustomDialog() {
        String selectItemIds = adapter.getSelectItemIds();
        // An empty id string means nothing is selected, so only a toast appears and no dialog
        // opens.
        if (TextUtils.isEmpty(selectItemIds)) {
            ToastUtils.showToast("没有数据需要被删除");
            return;
        }

        CommonDialog dialog = CommonDialog.getInstance();
        // The ids are read before the dialog opens, so the confirm button deletes the selection
        // that existed when delete was tapped.
        dialog.createDialog(activity, "确认删除笔记？删除后不可恢复",
                view -> {
                    // 确定
                    activity.deleteSelectNotes(selectItemIds);
                }).setCanceledOnTouchOutside(true).show();
    }

    private void showBottomSelectAll() {
        // The toggle flips the stored flag, not the adapter's state, and then applies the new
        // value to the adapter's selection map before redrawing.
        isSelectAll = !isSelectAll;
        ivChooseCircleAll.setImageResource(isSelectAll ? R.mipmap.icon_circle_grey_select : R.mipmap.icon_circle_grey);
        adapter.initSelectMap(isSelectAll);
        recyclerView.notifyDataSetChanged();
    }

    /**
     * 底部是否已经显示
     *
     * @return 底部是否已经显示
     */
    public boolean isBottomOrItemIconShow() {

        // Either signal is enough: a visible bottom bar or item icons that the adapter reports as
        // shown.
        boolean isShow = rlBottomDeleteLayout.getVisibility() == View.VISIBLE;
        boolean isShow2 = adapter.isAllItemIconShow();

        return isShow || isShow2;
    }

    public void hideBottomLayout() {
        // Hiding the bar also resets isSelectAll, so the next select-all tap starts by selecting.
        rlBottomDeleteLayout.setVisibility(View.GONE);
        isSelectAll = false;
        adapter.hideAllItemIcon(false);
        recyclerView.notifyDataSetChanged();
    }

    /**
     * Only the adapter's selection map is cleared. Neither the list nor the bottom bar is redrawn
     * here.
     */
    public void initSelectMap() {
        adapter.initSelectMap(false);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_my_note_list;
    }
}

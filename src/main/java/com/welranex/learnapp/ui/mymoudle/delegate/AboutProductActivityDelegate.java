/*
 * Shows a fixed vertical list of five product images in recycler_view_product. initWidget binds
 * the views, keeps the host activity and then builds the list. Each item_single_iv row loads one
 * mipmap resource id into its ImageView through LoadingImgUtil.
 */
package com.welranex.learnapp.ui.mymoudle.delegate;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.daltaria.commonlibrary.utils.LoadingImgUtil;
import com.daltaria.uilibrary.base.BaseAppDelegate;
import com.daltaria.uilibrary.recycler.pullRv.BaseAdapter;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.mymoudle.activity.AboutProductActivity;

import java.util.ArrayList;
import java.util.List;

public class AboutProductActivityDelegate extends BaseAppDelegate {

    @BindView(R.id.recycler_view_product)
    RecyclerView recyclerView;

    /**
     * The order here is the display order, and each id becomes one row, because mList is filled
     * from this array.
     */
    private int[] resId = {R.mipmap.icon_product_0, R.mipmap.icon_product_1, R.mipmap.icon_product_2, R.mipmap.icon_product_3, R.mipmap.icon_product_4};
    AboutProductActivity activity;

    @Override
    public void initWidget() {
        ButterKnife.bind(this, getRootView());
        activity = (AboutProductActivity) getActivity();
        initAdapter();
    }

    private void initAdapter() {

        // The activity is used as the context, so initAdapter must run after initWidget has
        // assigned activity.
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(activity);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLinearLayoutManager);

        List<Integer> mList = new ArrayList<>();
        for (int id : resId) {
            mList.add(id);
        }

        recyclerView.setAdapter(new BaseAdapter<Integer>(R.layout.item_single_iv, mList) {
            @Override
            public void onUpdate(BaseViewHolder holder, Integer o, int position) {
                ImageView view = holder.getView(R.id.iv_single);
                // Takes the resource id from mList by position and passes it as both of the first
                // two arguments.
                LoadingImgUtil.loadImage(mList.get(position), mList.get(position), view);
            }
        });
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_about_product;
    }

}

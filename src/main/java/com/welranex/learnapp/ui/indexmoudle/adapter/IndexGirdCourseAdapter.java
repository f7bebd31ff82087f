/*
 * Binds a grid cell for a featured course, filling counts, category, title and cover image; it
 * registers no clicks and has no configuration of its own.
 */
package com.welranex.learnapp.ui.indexmoudle.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.daltaria.commonlibrary.utils.LoadingImgUtil;
import com.daltaria.uilibrary.recycler.pullRv.BaseAdapter;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.indexmoudle.model.IndexCourseBean;

/**
 * 首页，精选课程,网格类型
 */
public class IndexGirdCourseAdapter extends BaseAdapter<IndexCourseBean> {
    public IndexGirdCourseAdapter() {
        super(R.layout.item_index_gird_course);
    }

    @Override
    public void onUpdate(BaseViewHolder helper, IndexCourseBean item, int position) {
        helper.setText(R.id.tv_see_num, String.valueOf(item.lls));
        helper.setText(R.id.tv_collect_num,String.valueOf(item.scs));
        // An empty category name shows a fixed placeholder label, and the image loader is passed
        // the default course cover resource together with kcfmapp.
        helper.setText(R.id.tv_type,TextUtils.isEmpty(item.kcflmc)?"暂无分类":String.valueOf(item.kcflmc));
        helper.setText(R.id.tv_title,item.kcmc);
        LoadingImgUtil.loadImageWithoutPlaceHolder(item.kcfmapp, R.mipmap.icon_default_course_cover, (ImageView) helper.getView(R.id.iv));
    }
}

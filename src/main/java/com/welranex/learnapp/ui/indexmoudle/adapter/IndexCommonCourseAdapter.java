/*
 * Binds home-page course cards with title, category, view and favourite counts, cover image and,
 * optionally, a join count and a swipe delete button with a configurable label. The two flags and
 * the label are plain fields read on every bind, so the setters affect rows bound after they are
 * called.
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
 * 首页，推荐课程，最热课程
 */
public class IndexCommonCourseAdapter extends BaseAdapter<IndexCourseBean> {
    boolean isShowDelete = false;// 是否显示删除布局
    boolean isShowJoinNum= false;// 是否显示参加数量
    private String mSlideText = "删除";//侧滑显示字符串

    public IndexCommonCourseAdapter() {
        super(R.layout.item_index_common_course);
    }

    //设置是否显示删除和参加数量(默认不显示)
    public void setShowDeleteAndJoinNum(boolean isShowDelete,boolean isShowJoinNum){
        this.isShowDelete = isShowDelete;
        this.isShowJoinNum = isShowJoinNum;
    }
    //设置删除显示字符串
    public void setSlideText(String slideText){
        this.mSlideText = slideText;
    }

    @Override
    public void onUpdate(BaseViewHolder helper, IndexCourseBean item, int position) {

        // setGone shows the view when the flag is true and removes it from layout when false.
        helper.setGone(R.id.tv_delete,isShowDelete);
        helper.setText(R.id.tv_delete,mSlideText);
        helper.setGone(R.id.tv_num,isShowJoinNum);

        // The delete button is registered as a child click only when shown, so its taps reach the
        // item-child listener alongside the row container.
        if (isShowDelete)
            helper.addOnClickListener(R.id.ll_contains).addOnClickListener(R.id.tv_delete);
        else
            helper.addOnClickListener(R.id.ll_contains);
        helper.setText(R.id.tv_num, item.jrrs + "人加入学习");
        helper.setText(R.id.tv_see_num, String.valueOf(item.lls));
        helper.setText(R.id.tv_collect_num,String.valueOf(item.scs));
        // An empty category name falls back to a fixed placeholder label.
        helper.setText(R.id.tv_type,TextUtils.isEmpty(item.kcflmc)?"暂无分类":String.valueOf(item.kcflmc));
        helper.setText(R.id.tv_title,item.kcmc);
        LoadingImgUtil.loadImageWithoutPlaceHolder(item.kcfmapp, R.mipmap.icon_default_course_cover, (ImageView) helper.getView(R.id.iv_item_common_home_popular));
    }
}

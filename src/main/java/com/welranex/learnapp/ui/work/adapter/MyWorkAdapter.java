/*
 * Binds homework list rows: each MyWorkBean's jxjhmc and kcmc fill two text views, and its zyzt
 * code picks a colored label drawn in front of zymc and decides whether the deadline tip icon may
 * appear. onUpdate works out the time left until tjjssj once, then each status case calls
 * showNewText for the title and showWorkTips for the icon. The isFromSearch flag is the only
 * shared state, set through isFromSearch() and read only by showWorkTips. Each row's root view is
 * registered for child clicks, which the list's host handles.
 */
package com.welranex.learnapp.ui.work.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.daltaria.commonlibrary.utils.TimeUtils;
import com.daltaria.uilibrary.recycler.pullRv.BaseAdapter;
import com.daltaria.uilibrary.rview.RTextView;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.work.bean.MyWorkBean;
import com.welranex.learnapp.ui.work.view.RoundBackgroundColorSpan;

/**
 * description: 作业列表
 */
public class MyWorkAdapter extends BaseAdapter<MyWorkBean> {

    /**
     * 对应几个状态
     */
    private static final String ZYZT_01 = "01";  //未做 未做切剩余时间<=48
    private static final String ZYZT_02 = "02";  //草稿 草稿切剩余时间<=48
    private static final String ZYZT_03 = "03";  //待批阅
    private static final String ZYZT_04 = "04";  //已撤回 已撤回且剩余时间<=48
    private static final String ZYZT_05 = "05";  //通过
    private static final String ZYZT_06 = "06";  //报告不通过 报告不通过且剩余时间<=48

    /**
     * 是否来自搜索结果
     */
    private boolean isFromSearch = false;


    public MyWorkAdapter() {
        super(R.layout.item_my_work_adapter);
    }


    public void isFromSearch(boolean isFromSearch) {
        this.isFromSearch = isFromSearch;
    }


    @Override
    public void onUpdate(BaseViewHolder holder, MyWorkBean item, int position) {
        //所有条目的根布局添加点击事件
        holder.addOnClickListener(R.id.ll_root_work_item);
        // Items that are null or have an empty zyzt get only the click registration, with no text,
        // label or tip bound.
        if (item != null&&!TextUtils.isEmpty(item.zyzt)) {
            holder.setText(R.id.tv_learn_task_expired_work, item.jxjhmc);
            holder.setText(R.id.tv_course_name_expired_work, item.kcmc);
            //判断是否是未做，草稿，已撤回，报告不通过的条目且提交结束时间到当前时间小于四十八时，需要显示提醒角标
            long timeDifference = TimeUtils.stringToLong(item.tjjssj, "yyyy-MM-dd HH:mm") - System.currentTimeMillis();
            // The window is 48 hours: 48 × 3600 × 1000 = 172,800,000 ms. For example, a tjjssj 30
            // hours ahead gives 108,000,000, which is inside the window, so the tip can show for
            // 01, 02, 04 and 06. A deadline already passed gives a negative value and hides it.
            // Cases 03 and 05 pass false whatever the time.
            boolean isShowTipsView = timeDifference <= 172800000l && timeDifference >= 0l;
            switch (item.zyzt) {
                //未做
                case ZYZT_01:
                    showNewText((TextView) holder.getView(R.id.tv_work_name), "未做", item.zymc, R.color.color_4c98e6);
                    showWorkTips(holder, isShowTipsView);
                    break;
                //草稿
                case ZYZT_02:
                    showNewText((TextView) holder.getView(R.id.tv_work_name), "草稿", item.zymc, R.color.color_eaa954);
                    showWorkTips(holder, isShowTipsView);
                    break;
                //待批阅
                case ZYZT_03:
                    showNewText((TextView) holder.getView(R.id.tv_work_name), "待批阅", item.zymc, R.color.color_6D66C8);
                    showWorkTips(holder, false);
                    break;
                //已撤回
                case ZYZT_04:
                    showNewText((TextView) holder.getView(R.id.tv_work_name), "已撤回", item.zymc, R.color.color_5E69AC);
                    showWorkTips(holder, isShowTipsView);
                    break;
                //通过
                case ZYZT_05:
                    showNewText((TextView) holder.getView(R.id.tv_work_name), "通过", item.zymc, R.color.color_51B344);
                    showWorkTips(holder, false);
                    break;
                //不通过
                case ZYZT_06:
                    showNewText((TextView) holder.getView(R.id.tv_work_name), "不通过", item.zymc, R.color.color_E46060);
                    showWorkTips(holder, isShowTipsView);
                    break;
            }

        }
    }

    private void showNewText(TextView textView, String str, String name, int color) {
        // The label str comes first so both spans can cover indexes 0 to str.length(). For
        // example, "草稿" + zymc styles only the first two characters and leaves zymc at the view's
        // own size.
        SpannableString spannableString = new SpannableString(str + name);
        // The true argument makes 10 a dp size. With INCLUSIVE_EXCLUSIVE, text inserted at the
        // start would take the styling but text after the label would not.
        spannableString.setSpan(new AbsoluteSizeSpan(10, true), 0, str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // color is a resource id, resolved to a color int through the adapter's context before it
        // reaches the span.
        spannableString.setSpan(new RoundBackgroundColorSpan(mContext.getResources().getColor(color)), 0, str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }


    /**
     * 设置显示作业状态
     */
    private void showWorkState(BaseViewHolder holder, String text, int colorId) {
        // colorId is applied both as the text color and as the RTextView helper's normal border
        // color, so the outline matches the text.
        holder.setText(R.id.rt_type_expired_work, text);
        ((RTextView) holder.getView(R.id.rt_type_expired_work)).setTextColor(colorId);
        ((RTextView) holder.getView(R.id.rt_type_expired_work)).getHelper().setBorderColorNormal(colorId);
    }


    /**
     * 显示作业四十八小时提醒
     */
    private void showWorkTips(BaseViewHolder holder, boolean isShow) {
        // In search results the tip view's visibility is not touched, whatever isShow says.
        if (isFromSearch) {
            return;
        }
        View view = holder.getView(R.id.iv_tips_expired_work);
        // INVISIBLE rather than GONE keeps the icon's space, so the row layout stays the same with
        // or without the tip.
        view.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }
}

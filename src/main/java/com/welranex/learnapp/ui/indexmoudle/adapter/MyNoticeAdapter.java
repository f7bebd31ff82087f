/*
 * Binds notification rows: an icon picked from the module type, the expandable notice text, an
 * optional details link that hands the notice's path parameter to the shared jump helper, and
 * child clicks for the row and its delete button. showImage runs first in each bind and changes
 * the icon only for known type codes.
 */
package com.welranex.learnapp.ui.indexmoudle.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.daltaria.uilibrary.base.RxUtils;
import com.daltaria.uilibrary.otherview.ExpandableTextView;
import com.daltaria.uilibrary.recycler.pullRv.BaseAdapter;
import com.daltaria.uilibrary.rview.RImageView;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.indexmoudle.model.MyNoticeModel;
import com.welranex.learnapp.util.jpush.NoticeJumpHelper;

public class MyNoticeAdapter extends BaseAdapter<MyNoticeModel> {

    public MyNoticeAdapter() {
        super(R.layout.adapter_my_notice_item);
    }

    @Override
    public void onUpdate(BaseViewHolder helper, MyNoticeModel item, int position) {
        showImage(item,(RImageView) helper.getView(R.id.iv));
        //可展开文本
        (((ExpandableTextView)helper.getView(R.id.ll_expandable))).setText(TextUtils.isEmpty(item.zt)?"":item.zt);

        // The no-op click listener makes the text view clickable, so a tap on the text is handled
        // there rather than by the row container.
        helper.setText(R.id.expandable_text,item.zt);
        helper.getView(R.id.expandable_text).setOnClickListener(v -> {
        });
        //1.有tztsc值，显示查看详情。2.并且需要pathparam值不为空
        helper.setVisible(R.id.tv_details,!TextUtils.isEmpty(item.tztsc) && !TextUtils.isEmpty(item.pathparam));
        //查看详情
        helper.setText(R.id.tv_details,!TextUtils.isEmpty(item.tztsc) ? item.tztsc : "");
        //查看详情点击
        RxUtils.click(helper.getView(R.id.tv_details), (all) -> {
            NoticeJumpHelper.getInstance().jump(item.pathparam);
        });

        // Taps on the container and the delete button go to the adapter's item-child click
        // listener.
        helper.addOnClickListener(R.id.rl_contains)
                .addOnClickListener(R.id.tv_delete);
    }

    /**
     * 根据模块类型显示图标
     */
    private void showImage(MyNoticeModel item, RImageView RImageView) {
        // With no type, or a code absent from the switch such as 09, the icon is left as the
        // layout or the recycled row's previous notice set it.
        if (TextUtils.isEmpty(item.mklx)){ // 模块类型
            return;
        }
        switch (item.mklx){
            case "01":// 01代表班组
                RImageView.setImageResource(R.mipmap.ic_banzu);
                break;
            case "02":// 02代表成绩
                RImageView.setImageResource(R.mipmap.ic_chengji);
                break;
            case "03":// 03代表分享
                RImageView.setImageResource(R.mipmap.ic_fenxiang);
                break;
            case "04":// 04代表积分
                RImageView.setImageResource(R.mipmap.ic_jifen);
                break;
            case "05":// 05代表教学计划
                RImageView.setImageResource(R.mipmap.ic_jiaoxuejihua);
                break;
            case "06":// 06代表考试
                RImageView.setImageResource(R.mipmap.ic_kaoshi);
                break;
            case "07":// 07代表课程
                RImageView.setImageResource(R.mipmap.ic_kecheng);
                break;
            case "08":// 08代表提问
                RImageView.setImageResource(R.mipmap.ic_tiwen);
                break;
            case "10":// 10代表作业
                RImageView.setImageResource(R.mipmap.ic_zuoye);
                break;
            case "20":// 20代表通知
                RImageView.setImageResource(R.mipmap.ic_tongzhi);
                break;
            case "21":// 21代表系统
                RImageView.setImageResource(R.mipmap.ic_xitong);
                break;
            case "11":// 11代表活动
                RImageView.setImageResource(R.mipmap.ic_huodong);
                break;

        }
    }
}

/*
 * Builds the notification settings screen: a master switch plus a container holding one switch row
 * per setting whose mklx is not "00", each row showing its mkmc and an on/off icon chosen by sfjs.
 * setLayoutData builds the rows and wires clicks that flip a bean's sfjs and pass it to
 * NoticeSettingActivity.switchSetting with a row index, or -1 for the master entry. updataTotalUI
 * and updataChildUI then redraw the master switch or one row from a bean, relying on the row order
 * setLayoutData produced.
 */
package com.welranex.learnapp.ui.mymoudle.delegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltaria.commonlibrary.utils.ListUtils;
import com.daltaria.uilibrary.base.BaseAppDelegate;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.mymoudle.activity.NoticeSettingActivity;
import com.welranex.learnapp.ui.mymoudle.model.NoticeSettingBean;

import java.util.List;

/**
 * 消息推送设置
 */

public class NoticeSettingActivityDelegate extends BaseAppDelegate {
    /**
     * Owning activity, cast in initWidget after binding; every click handler here calls back into
     * it.
     */
    NoticeSettingActivity activity;
    @BindView(R.id.iv_total_switch)
    ImageView ivTotalSwitch;
    @BindView(R.id.ll_contains)
    LinearLayout llContains;
    @Override
    public void initWidget() {
        ButterKnife.bind(this, getRootView());
        activity = (NoticeSettingActivity) getActivity();
    }

    /**
     * total sets the master icon and shows or hides the rows; rows are rebuilt only for a
     * non-empty list, so an empty one keeps any old rows and binds no master click.
     */
    public void setLayoutData(boolean total, List<NoticeSettingBean> data) {
        ivTotalSwitch.setImageResource(total ? R.mipmap.icon_switch_on : R.mipmap.icon_switch_off);
        if (total) {
            llContains.setVisibility(View.VISIBLE);
        } else {
            llContains.setVisibility(View.GONE);
        }
        if (ListUtils.isNotEmpty(data)) {
            // Clears rows from an earlier call so a repeated call does not append duplicates.
            llContains.removeAllViews();//防止复用
            for (int i = 0; i < data.size(); i++) {
                NoticeSettingBean bean = data.get(i);
                if (!"00".equals(bean.mklx)) {
                    View view = View.inflate(activity, R.layout.item_notice_setting_switch, null);
                    TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
                    ImageView iv_switch = (ImageView) view.findViewById(R.id.iv_switch);
                    tv_name.setText(String.format("允许接收%s消息推送", bean.mkmc));
                    iv_switch.setImageResource("1".equals(bean.sfjs) ? R.mipmap.icon_switch_on : R.mipmap.icon_switch_off);
                    llContains.addView(view);
                    // Index in the container, not in data: for data [master, A, B], A gets 0 and B
                    // gets 1, which is what updataChildUI needs.
                    final int position = llContains.getChildCount() - 1;
                    click(iv_switch, v -> {
                        // sfjs is flipped before the callback, so the activity receives the new
                        // value; the icon itself is only redrawn by updataChildUI.
                        bean.sfjs = "1".equals(bean.sfjs) ? "0" : "1";
                        activity.switchSetting(bean, position);
                    });
                } else {
                    // The "00" entry drives the master switch, passing -1 so the activity can tell
                    // it from a row.
                    click(ivTotalSwitch, v -> {
                        bean.sfjs = "1".equals(bean.sfjs) ? "0" : "1";
                        activity.switchSetting(bean, -1);
                    });
                }
            }
        }
    }

    /**
     * Icon and row visibility both follow bean.sfjs, "1" meaning on and shown.
     */
    public void updataTotalUI(NoticeSettingBean bean) {
        ivTotalSwitch.setImageResource("1".equals(bean.sfjs) ? R.mipmap.icon_switch_on : R.mipmap.icon_switch_off);
        llContains.setVisibility("1".equals(bean.sfjs) ? View.VISIBLE : View.GONE);
    }

    /**
     * position must be a row index from setLayoutData; for -1 or an index past the last row
     * getChildAt returns null and the lookups below throw.
     */
    public void updataChildUI(NoticeSettingBean bean, int position) {
        View item = llContains.getChildAt(position);
        TextView tv_name = (TextView) item.findViewById(R.id.tv_name);
        ImageView iv_switch = (ImageView) item.findViewById(R.id.iv_switch);
        tv_name.setText(String.format("允许接收%s消息推送", bean.mkmc));
        iv_switch.setImageResource("1".equals(bean.sfjs) ? R.mipmap.icon_switch_on : R.mipmap.icon_switch_off);
    }
    @Override
    public int getRootLayoutId() {
        return R.layout.activity_notice_setting;
    }
}

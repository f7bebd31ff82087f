/*
 * Fills each adapter_score_rule_item row from a ScoreRuleBean: a numbered title from xwmk, and one
 * styled line that joins hqtj, a phrase picked by the hqcs code, and fz.
 */
package com.welranex.learnapp.ui.mymoudle.adapter;

import android.text.Html;

import com.chad.library.adapter.base.BaseViewHolder;
import com.daltaria.uilibrary.recycler.pullRv.BaseAdapter;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.mymoudle.model.ScoreRuleBean;

public class ScoreRuleAdapter extends BaseAdapter<ScoreRuleBean> {

    boolean isFinishTab = false;

    public ScoreRuleAdapter() {
        super(R.layout.adapter_score_rule_item);
    }

    public void setFinishTab(boolean finishTab) {
        isFinishTab = finishTab;
    }

    @Override
    public void onUpdate(BaseViewHolder helper, ScoreRuleBean bean, int position) {

        // position is zero-based, so the first row reads "1." followed by xwmk.
        helper.setText(R.id.tv_title, (position + 1) + "." + bean.xwmk);

        String s = "";
        // Codes "01", "02" and "03" give "unlimited times", "first time" and "first time each
        // day"; any other code leaves s empty, so that blue span shows nothing.
        switch (bean.hqcs) {
            case "01":
                s = "不限次数";

                break;
            case "02":
                s = "首次";
                break;
            case "03":
                s = "每日首次";
                break;
        }

        // fromHtml turns the font tags into colored spans, with the values in #4C98E6 and the
        // linking words in #010101.
        helper.setText(R.id.tv_content, Html.fromHtml("<font color = \"#4C98E6\">" + bean.hqtj + "</font>"
                + "<font color = \"#010101\">可以</font>"
                + "<font color = \"#4C98E6\">" + s + "</font><font color = \"#010101\">获得</font>" + "<font color = \"#4C98E6\">" + bean.fz + "</font><font color = \"#010101\">积分</font>"));
    }
}

/*
 * A reply entry that also tells a multi-item recycler list which layout to use. getItemType gives
 * 1 when isSendByMySelf is set and 0 otherwise, and addItemLayout maps 0 to the left layout and 1
 * to the right one. equals and hashCode use only hfnr, isSendByMySelf, sendTimeStamp and isNewAdd,
 * so entries that differ only in id or other fields count as equal.
 */
package com.welranex.learnapp.ui.mymoudle.model;

import com.daltaria.uilibrary.recycler.pullRv.MultiItemInterface;
import com.welranex.learnapp.R;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class MySelfQuestionBeanChild implements Serializable, MultiItemInterface {

    public String tx;

    public String id;

    public String hfrid;

    public String hfrmc;
    public String time;
    public String lxfs; // 联系方式
    public String sjwtid; // 所属问题id

    public String hfnr;

    public String sfwd; //是否为导师(1:是;0:否)
    public String hfzt; //回复状态:待发送;已发送;发送失败
    /**
     * Defaults to false, so unmarked entries take type 0 and the left layout.
     */
    public boolean isSendByMySelf = false;
    public long sendTimeStamp;
    public int isNewAdd=1;//0：最近三条，1=新增

    @Override
    public Map<Integer, Integer> addItemLayout() {
        Map<Integer, Integer> map = new HashMap<>();
        map.put(0, R.layout.item_my_question_details_left);
        map.put(1, R.layout.item_my_question_details_right);
        return map;
    }

    @Override
    public int getItemType() {
        return isSendByMySelf ? 1 : 0;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MySelfQuestionBeanChild that = (MySelfQuestionBeanChild) o;

        if (isSendByMySelf != that.isSendByMySelf) return false;
        if (sendTimeStamp != that.sendTimeStamp) return false;
        if (isNewAdd != that.isNewAdd) return false;
        return hfnr != null ? hfnr.equals(that.hfnr) : that.hfnr == null;
    }

    @Override
    public int hashCode() {
        int result = hfnr != null ? hfnr.hashCode() : 0;
        result = 31 * result + (isSendByMySelf ? 1 : 0);
        // Folds the 64-bit stamp into an int by xoring its two halves, as Long.hashCode does.
        result = 31 * result + (int) (sendTimeStamp ^ (sendTimeStamp >>> 32));
        result = 31 * result + isNewAdd;
        return result;
    }
}

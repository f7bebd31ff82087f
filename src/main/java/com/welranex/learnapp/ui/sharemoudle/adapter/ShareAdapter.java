/*
 * Binds ShareMainBean items to rows that each hold a CommonShareItemLayout, giving every row the
 * current user ID, the hosting activity and this adapter as listener. When a row reports a
 * deletion through deleteShareItem or onDeleteSuccess, the adapter removes the matching item and
 * redraws the whole list.
 */
package com.welranex.learnapp.ui.sharemoudle.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.daltaria.uilibrary.base.BaseActivity;
import com.daltaria.uilibrary.recycler.pullRv.BaseAdapter;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.sharemoudle.model.ShareMainBean;
import com.welranex.learnapp.ui.sharemoudle.view.CommonShareItemLayout;

import java.util.List;

public class ShareAdapter extends BaseAdapter<ShareMainBean> implements CommonShareItemLayout.CommonShareListener {

    private String mUserID;
    public ShareAdapter() {
        super(R.layout.adapter_share_main_layout);
    }

    public void setUserID(String userID) {
        this.mUserID = userID;
    }

    @Override
    public void onUpdate(BaseViewHolder holder, ShareMainBean item, int position) {
        // mContext is cast to BaseActivity, so the adapter must sit in a list whose context is a
        // BaseActivity.
        CommonShareItemLayout view = holder.getView(R.id.common_share_layout);
        view.showData(item, mUserID, (BaseActivity)mContext, this);
    }



    @Override
    public void onDeleteSuccess(ShareMainBean shareMainBean) {
        List<ShareMainBean> data = getData();
        for (ShareMainBean s : data) {
            // Items are matched by id rather than by object identity, and only the first match is
            // removed; the break right after remove ends the loop before the list's iterator can
            // detect the change.
            if (shareMainBean.id.equals(s.id)) {
                data.remove(s);
                break;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void deleteShareItem(ShareMainBean shareMainBean) {
        onDeleteSuccess(shareMainBean);
    }
}

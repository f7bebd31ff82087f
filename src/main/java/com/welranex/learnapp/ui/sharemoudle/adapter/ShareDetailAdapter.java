/*
 * Binds CommentBean items to rows holding a DetailCommentItemLayout, passing each row the user ID,
 * the hosting BaseActivity and the listener given at construction, so comment actions are handled
 * by whoever created the adapter.
 */
package com.welranex.learnapp.ui.sharemoudle.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.daltaria.uilibrary.base.BaseActivity;
import com.daltaria.uilibrary.recycler.pullRv.BaseAdapter;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.sharemoudle.model.CommentBean;
import com.welranex.learnapp.ui.sharemoudle.view.DetailCommentItemLayout;

public class ShareDetailAdapter extends BaseAdapter<CommentBean> {
    /**
     * Set once in the constructor and shared by every row this adapter binds.
     */
    private DetailCommentItemLayout.CommentDetailListener mListener;
    private String mUserID;

    public ShareDetailAdapter(DetailCommentItemLayout.CommentDetailListener mListener) {
        super(R.layout.adapter_share_detail_layout);
        this.mListener = mListener;
    }

    public void setUserID(String userID) {
        this.mUserID = userID;
    }

    @Override
    public void onUpdate(BaseViewHolder helper, CommentBean item, int position) {
        DetailCommentItemLayout view = helper.getView(R.id.common_share_layout);
        view.showData(item, mUserID, (BaseActivity) mContext, mListener);


    }
}

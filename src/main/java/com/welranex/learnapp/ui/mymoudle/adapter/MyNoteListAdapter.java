/*
 * Shows the user's notes with an optional first picture, the content, the course name and the
 * time, and adds a multi-select mode. A long press starts the mode, toggles that note and asks the
 * listener to show the bottom bar. While the mode is on, taps toggle selection instead of opening
 * the note. Selection is kept in mSelectMap by note id, apart from the views, and each change
 * reports the selected count to the listener. getSelectItemIds turns the map into comma-separated
 * ids.
 */
package com.welranex.learnapp.ui.mymoudle.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.daltaria.commonlibrary.utils.LoadingImgUtil;
import com.daltaria.uilibrary.recycler.pullRv.BaseAdapter;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.mymoudle.model.MyNoteBean;
import com.welranex.learnapp.ui.mymoudle.util.HtmlTextUtil;

import java.util.HashMap;
import java.util.List;

public class MyNoteListAdapter extends BaseAdapter<MyNoteBean> {

    private MyNoteListener mListener ;
    // 存储当前选择的Item
    private HashMap<String, Boolean> mSelectMap = new HashMap<>();
    // 是否显示全部的多选按钮
    private boolean isShowAllIcon = false ;

    public MyNoteListAdapter(List<MyNoteBean> data) {
        super(R.layout.adapter_my_note_list_item, data);
    }

    public void setListener(MyNoteListener listener) {
        mListener = listener;
    }

    @Override
    public void onUpdate(final BaseViewHolder helper, final MyNoteBean item, final int position) {
        // 判断是否有图片时要单独处理
        String pictureUrl = HtmlTextUtil.getFirstPicUrl(item.bjnr) ;
        ImageView pictureImage = helper.getView(R.id.iv_picture_item_myself) ;
        // When bjnr has no picture, the image view is hidden.
        if (TextUtils.isEmpty(pictureUrl)){
            pictureImage.setVisibility(View.GONE);
        }else {
            pictureImage.setVisibility(View.VISIBLE);
            LoadingImgUtil.loadImageWithoutPlaceHolder(pictureUrl , 0 , pictureImage );
        }
        // Only the note content is rendered as HTML. The course name and time are set as plain
        // text after the same replacement.
        helper.setText(R.id.tv_content_item_myself, Html.fromHtml(HtmlTextUtil.getReplaceContent(item.bjnr)));// 笔记内容
        helper.setText(R.id.tv_title_item_myself, HtmlTextUtil.getReplaceContent(item.kcmc));// 课程名称
        helper.setText(R.id.tv_time_item_myself, HtmlTextUtil.getReplaceContent(item.czsjStr)) ;// 修改时间
        // 是否显示多选按钮
        whetherShowSelectIcon(helper , item) ;
        // 长按事件
        helper.getView(R.id.ll_root_view_item_myself).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Once the select icon is visible, the long press is not consumed and returns
                // false.
                if (helper.getView(R.id.rl_select_item_myself).getVisibility() == View.VISIBLE){return false ;}
                // The pressed note is toggled and its count reported before the listener is told
                // to show the bottom bar.
                changeItemSelectMapValue(item, helper);
                if (!isShowAllIcon){
                    isShowAllIcon = true ;
                    if (mListener != null){
                        mListener.toShowBottomLayout();
                    }
                }
                return true;
            }
        });
        // 点击事件
        helper.getView(R.id.ll_root_view_item_myself).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shared mode flag decides the action: in select mode a tap toggles the note,
                // otherwise it opens the note detail.
                if (isShowAllIcon){// 如果多选图标显示了，说明处于多选期间
                    changeItemSelectMapValue(item, helper);
                }else {// 点击事件跳转到笔记详情
                    if (mListener != null){
                        // The position captured at bind time is what gets passed on.
                        mListener.gotoNoteDetail(position);
                    }
                }
            }
        });
    }

    /**
     * 当前选项的value改变为相反的值
     * @param item
     * @param helper
     */
    private void changeItemSelectMapValue(MyNoteBean item, BaseViewHolder helper) {
        Boolean isSelect = mSelectMap.get(item.id);
        // A note that was never toggled counts as unselected, so its first toggle selects it.
        isSelect = isSelect == null ? false : isSelect;// 如果没有值就初始化为false
        showItemSelect(helper , !isSelect);
        // 改变map集合的值
        mSelectMap.put(item.id, !isSelect);
        if (mListener != null) {
            // 统计选中的条目
            int num = 0 ;
            // Counts the true values in the whole map. For example, three notes toggled on and one
            // toggled back off gives 2.
            for (Boolean value : mSelectMap.values()){
                if (value){
                    num ++ ;
                }
            }
            mListener.showSelectNumber(num);
        }
    }

    /**
     * 获取选择的Item的id
     * @return
     */
    public String getSelectItemIds(){
        StringBuilder builder = new StringBuilder() ;
        List<MyNoteBean> list = getData();
        // Walks the data instead of the map so the ids come out in list order, for example "a,c".
        for (int i=0 ; i<list.size() ; i++){
            MyNoteBean bean = list.get(i) ;
            Boolean isSelect = mSelectMap.get(bean.id);
            if (isSelect != null && isSelect){// 选中项
                if (builder.length() > 0){
                    builder.append(",");
                }
                builder.append(bean.id);
            }
        }
        return builder.toString();
    }

    /**
     * 设置全部选中或全部取消选中时调用
     * @param b
     */
    public void initSelectMap(boolean b){
        // Clearing first leaves only the current data's ids, each set to b. The reported count is
        // then either the list size or 0.
        mSelectMap.clear();
        List<MyNoteBean> list = getData();
        for (MyNoteBean bean : list){
            mSelectMap.put(bean.id , b);
        }
        if (mListener != null){
            mListener.showSelectNumber(b ? list.size() : 0);
        }
    }

    /**
     * 是否显示所有的多选按钮
     * @param b
     */
    public void hideAllItemIcon(boolean b){
        // True turns select mode on with every note selected. False turns it off with none
        // selected.
        isShowAllIcon = b ;
        initSelectMap(b);
    }

    /**
     * 是否显示了所有的按钮
     * @return
     */
    public boolean isAllItemIconShow(){
        return isShowAllIcon ;
    }

    /**
     * 设置每个条目的图标样式
     * @param helper
     */
    private void showItemSelect(BaseViewHolder helper, boolean isSelect) {
        int id = isSelect ? R.mipmap.icon_circle_grey_select : R.mipmap.icon_circle_grey;
        ImageView image = helper.getView(R.id.iv_select_item_myself) ;
        image.setImageResource(id);
    }

    /**
     * 是否显示多选图标及其选中状态
     * @param helper
     * @param item
     */
    private void whetherShowSelectIcon(BaseViewHolder helper, MyNoteBean item) {
        // Icon visibility follows the shared mode flag, and the icon image is restored from the
        // map, so a recycled row shows its own note's state.
        helper.getView(R.id.rl_select_item_myself).setVisibility(isShowAllIcon ? View.VISIBLE : View.GONE);
        if (isShowAllIcon){// 图标可见
            Boolean isSelect = mSelectMap.get(item.id);
            isSelect = isSelect == null ? false : isSelect;
            showItemSelect(helper , isSelect);
        }
    }

    /**
     * Callbacks the host screen implements for opening a note, showing the bottom bar and showing
     * the selected count.
     */
    public interface MyNoteListener{
        void gotoNoteDetail(int position);
        // 通知活动去显示底部布局
        void toShowBottomLayout();
        // 显示选择item的个数
        void showSelectNumber(int number);
    }
}

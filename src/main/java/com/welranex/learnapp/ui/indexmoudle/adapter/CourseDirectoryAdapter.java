/*
 * Binds each catalog lesson to a row: it derives a watch-progress code and a no-resource flag from
 * the lesson's material list, stores both on the item, then picks the status icon, the no-resource
 * label and the title color from them. The full-screen flag only switches unselected titles
 * between white and black, and it is read at bind time.
 */
package com.welranex.learnapp.ui.indexmoudle.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.daltaria.uilibrary.recycler.pullRv.BaseAdapter;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.indexmoudle.model.CatalogLessonBean;
import com.welranex.learnapp.ui.indexmoudle.model.CatalogLessonInformationBean;

public class CourseDirectoryAdapter extends BaseAdapter<CatalogLessonBean> {

    final String Number_Zero = "0";
    final String Number_One = "1";
    final String Number_Two = "2";

    private boolean isFullScreen = false;

    public CourseDirectoryAdapter(){
        super(R.layout.item_course_directory);
    }

    public void setFullScreenValue(boolean value){
        isFullScreen = value;
    }

    @Override
    public void onUpdate(BaseViewHolder helper, CatalogLessonBean item, int position) {



        helper.setText(R.id.tv_class_name, item.kjmc);
        boolean isNoResource = true;
        // A null or empty material list, or an item already stored as lacking resources, skips
        // this block and counts as no resource; since the flag is written back below, a marked
        // item stays marked on later bindings.
        if (!item.isNoResource && item.kjzllist!=null&&item.kjzllist.size()>0){
            isNoResource = false;
            String value = "";
            // The last material of type 01 or 04 wins: entries 01 with kjsfwc 0 then 04 with
            // kjsfwc 1 give 1, the all-seen icon; any other code leaves watchProcess unchanged.
            for (CatalogLessonInformationBean bean :item.kjzllist){
                if ("01".equals(bean.zllx)||"04".equals(bean.zllx))
                    value = bean.kjsfwc;
            }
            switch (value){
                case Number_Zero:
                    item.watchProcess = Number_Zero;
                    break;
                case Number_One:
                    item.watchProcess = Number_One;
                    break;
                case Number_Two:
                    item.watchProcess = Number_Two;
                    break;
            }

            // Only the first material decides: a wbzlid counts as available; otherwise zhhwjgs and
            // wjlx must be set, type 01/04 also needs zhhwjlj, and 02 needs zhhpdfwjlj with
            // zhpdfzt 3, so a 02 file in state 2 is unavailable.
            CatalogLessonInformationBean mbean = item.kjzllist.get(0);
            if (!TextUtils.isEmpty(mbean.wbzlid)){
                isNoResource = false;
            } else {
                isNoResource = TextUtils.isEmpty(mbean.zhhwjgs);
                if (TextUtils.isEmpty(mbean.wjlx))
                    isNoResource = true;
                if (("01".equals(mbean.wjlx)||"04".equals(mbean.wjlx)) && TextUtils.isEmpty(mbean.zhhwjlj))
                    isNoResource = true;
                if ("02".equals(mbean.wjlx) && (TextUtils.isEmpty(mbean.zhhpdfwjlj)||!"3".equals(mbean.zhpdfzt)))
                    isNoResource = true;
            }

        }

        switch (item.watchProcess){
            case Number_Zero:
                helper.setBackgroundRes(R.id.iv_icon_catalog,R.mipmap.ic_circle_seeing_blue);
                break;
            case Number_One:
                helper.setBackgroundRes(R.id.iv_icon_catalog,R.mipmap.ic_circle_all_see_blue);
                break;
            case Number_Two:
                helper.setBackgroundRes(R.id.iv_icon_catalog,R.mipmap.ic_circle_not_see_blue);
                break;
        }

        helper.setGone(R.id.tv_no_resource,isNoResource);
        item.isNoResource = isNoResource;

        if (item.isNoResource){
            helper.setTextColor(R.id.tv_class_name, mContext.getResources().getColor(R.color.color_b3b3b3));
        }else {
            if (isFullScreen){
                helper.setTextColor(R.id.tv_class_name, mContext.getResources().getColor(item.isSelect ? R.color.color_4c98e6 : R.color.color_white));
            }else {
                helper.setTextColor(R.id.tv_class_name, mContext.getResources().getColor(item.isSelect ? R.color.color_4c98e6 : R.color.color_black));
            }
        }
    }
}

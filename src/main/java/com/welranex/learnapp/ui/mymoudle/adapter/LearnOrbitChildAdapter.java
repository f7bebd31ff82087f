/*
 * Fills course cards for one day with a cover image, a learner-count badge, a title, a category
 * and a teaching-plan line. The context and list come from the constructor. The click listener
 * comes later through setListener and is read only at click time, so it can be set after binding.
 * MyViewHolder looks up each card's views once per inflated item, and onBindViewHolder fills them
 * from the OrbitBean at that position.
 */
package com.welranex.learnapp.ui.mymoudle.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltaria.commonlibrary.utils.LoadingImgUtil;
import com.daltaria.uilibrary.rview.RImageView;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.mymoudle.model.LearnOrbitBean;

import java.util.ArrayList;
import java.util.List;

public class LearnOrbitChildAdapter extends RecyclerView.Adapter<LearnOrbitChildAdapter.MyViewHolder> {

    private Context mContext ;
    /**
     * The constructor replaces this empty list with the caller's list, so the caller must pass a
     * non-null list because getItemCount calls size on it.
     */
    private List<LearnOrbitBean.OrbitBean> mList = new ArrayList<>() ;
    private OnClickListener mListener ;

    public LearnOrbitChildAdapter(Context context ,  List<LearnOrbitBean.OrbitBean> list ){
        super();
        mContext = context ;
        mList = list ;
    }


    public void setListener(OnClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull  ViewGroup parent, int viewType) {
        // The view is inflated with attachToRoot set to false, so the RecyclerView attaches the
        // item itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_orbit_child_item_layout , parent , false)  ;
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LearnOrbitChildAdapter.MyViewHolder viewHolder, int i) {
        LearnOrbitBean.OrbitBean bean = mList.get(i) ;
        // A null entry returns early and leaves the card's views as they were.
        if (bean == null){return;}

        LoadingImgUtil.loadImageWithoutPlaceHolder(bean.kcfmapp , R.mipmap.icon_default_course_cover , viewHolder.imageView);
        viewHolder.tvFloat.setVisibility(View.VISIBLE);
        // A count of zero or less hides the badge. For example, jrrs 12 shows "12人加入学习".
        if (bean.jrrs <= 0){
            viewHolder.tvFloat.setVisibility(View.GONE);
        }else {
            viewHolder.tvFloat.setVisibility(View.VISIBLE);
            viewHolder.tvFloat.setText(String.valueOf(bean.jrrs + "人加入学习"));
        }
        viewHolder.tvTop.setText(TextUtils.isEmpty(bean.kcmc) ? "" : bean.kcmc);
        // An empty category shows the fallback "暂无分类". An empty plan name leaves the bottom line
        // blank instead of showing the prefix on its own.
        viewHolder.tvCenter.setText(TextUtils.isEmpty(bean.flmc) ? "暂无分类" : bean.flmc);
        viewHolder.tvBottom.setText(TextUtils.isEmpty(bean.jxjhmc) ? "" : "教学计划："+bean.jxjhmc);

        viewHolder.llRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is checked when the click happens, so a null listener makes the
                // click do nothing.
                if (mListener != null){
                    mListener.onClickItem(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Holds the card's views, looked up once when the item is inflated, so later binds don't
     * search the layout again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        private final LinearLayout llRootView;// 条目根布局
        private final RImageView imageView;// 左边的图片
        private final TextView tvFloat;
        private final TextView tvTop;//顶部
        private final TextView tvCenter;//中间
        private final TextView tvBottom;//底部

        MyViewHolder(@NonNull View itemView) {
            super(itemView);

            llRootView = itemView.findViewById(R.id.ll_item_root_home_popular);
            imageView = itemView.findViewById(R.id.iv_item_common_home_popular);
            tvFloat = itemView.findViewById(R.id.tv_float_on_image);// 浮在左图上面的文字
            tvTop = itemView.findViewById(R.id.tv_top_item_content);
            tvCenter = itemView.findViewById(R.id.tv_center_item_content);
            tvBottom = itemView.findViewById(R.id.tv_bottom_item_content);
        }
    }

    /**
     * Callback that receives the course bean of the clicked card.
     */
    public interface OnClickListener{
        void onClickItem(LearnOrbitBean.OrbitBean bean);
    }
}

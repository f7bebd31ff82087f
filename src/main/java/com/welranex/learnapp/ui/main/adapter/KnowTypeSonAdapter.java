/*
 * Shows each top-level KnowledgeTypeBean as a title above a wrapping grid of its children, using a
 * nested KnowTypeMainAdapter per row. A tap on any child clears isSelect on every child in every
 * row of this adapter, toggles the tapped one, redraws the whole list and posts a
 * KONW_TYPE_SELECT_ITEM event carrying the tapped bean. As a result, at most the tapped child is
 * left selected.
 */
package com.welranex.learnapp.ui.main.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.daltaria.commonlibrary.model.Event;
import com.daltaria.commonlibrary.utils.ListUtils;
import com.daltaria.commonlibrary.utils.RxBus;
import com.daltaria.uilibrary.recycler.pullRv.BaseAdapter;
import com.welranex.learnapp.R;
import com.welranex.learnapp.eventConfig.EventAction;
import com.welranex.learnapp.ui.knowledgemoudle.model.KnowledgeTypeBean;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

public class KnowTypeSonAdapter extends BaseAdapter<KnowledgeTypeBean> {

    public KnowTypeSonAdapter(){
        super(R.layout.item_know_type_son);
    }

    @Override
    public void onUpdate(BaseViewHolder helper, KnowledgeTypeBean item, int mPosition) {
        helper.setText(R.id.tv,item.flmc);


        // A new layout manager and nested adapter are built on every bind, so a rebind throws away
        // the previous nested state; the wrap and row settings flow tags left to right onto new
        // lines.
        RecyclerView rvSon = helper.getView(R.id.rv_son);
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(mContext);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        rvSon.setLayoutManager(flexboxLayoutManager);
        KnowTypeMainAdapter knowTypeMainAdapter = new KnowTypeMainAdapter();
        rvSon.setAdapter(knowTypeMainAdapter);
        knowTypeMainAdapter.setNewData(item.children);
        knowTypeMainAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // The tapped bean comes from the nested adapter, but the clearing pass walks
                    // the outer adapter's data, which is what lets a tap in one row deselect tags
                    // in other rows.
                    KnowledgeTypeBean knowledgeTypeBean = (KnowledgeTypeBean) adapter.getData().get(position);
                    boolean isSelect = knowledgeTypeBean.isSelect;
                    List<KnowledgeTypeBean> data = KnowTypeSonAdapter.this.getData();
                    if(ListUtils.isNotEmpty(data)){
                        for(KnowledgeTypeBean bean : data){
                            // bean.children is not null-checked here; a null list throws, and the
                            // catch below handles it.
                            for(KnowledgeTypeBean knowBean : bean.children){
                                knowBean.isSelect = false;
                            }
                        }
                    }
                    // Uses the value read before clearing, so tapping a selected tag turns it off:
                    // true, cleared to false, then set to !true, which is false.
                    knowledgeTypeBean.isSelect = !isSelect;
                    // Refreshing the outer list rebinds every row and rebuilds its nested adapter,
                    // which is how the new flags reach the screen.
                    KnowTypeSonAdapter.this.notifyDataSetChanged();
                    RxBus.getDefault().post(new Event(EventAction.KONW_TYPE_SELECT_ITEM,knowledgeTypeBean));
                }catch (Exception e){
                    // Errors are reported to Bugly and then swallowed, so no event is posted for
                    // that tap.
                    CrashReport.postCatchedException(e);
                    e.printStackTrace();
                }
            }
        });
    }
}

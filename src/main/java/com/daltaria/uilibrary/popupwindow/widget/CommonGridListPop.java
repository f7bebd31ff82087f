/*
 * Popup that fills the screen width and shows the given items in a three-column grid using
 * CommonGridItemAdapter. The base popup's creation callback sets the layout and size, and the
 * view-created callback then wires the dim area and builds the grid. The isUseCustomDim flag links
 * setDimView to the view-created step.
 */
package com.daltaria.uilibrary.popupwindow.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.daltaria.commonlibrary.utils.DisplayUtils;
import com.daltaria.uilibrary.R;
import com.daltaria.uilibrary.itemdecoration.GridItemDecoration;
import com.daltaria.uilibrary.popupwindow.EasyPopup;
import com.luck.picture.lib.FullyGridLayoutManager;

import java.util.List;

public class CommonGridListPop extends EasyPopup {

    private List<CommonItemData> data;
    CommonGridItemAdapter adapter;
    CommonGridItemAdapter.OnItemClickListener itemListener;

    public CommonGridListPop(Context context, List<CommonItemData> data, CommonGridItemAdapter.OnItemClickListener itemListener) {
        super(context);
        this.data = data;
        this.itemListener = itemListener;

    }

    @Override
    protected void onPopupWindowCreated() {
        super.onPopupWindowCreated();
        setContentView(R.layout.dialog_common_grid_list);
        setWidth(DisplayUtils.getScreenWidth())
                .setFocusAndOutsideEnable(true)
                .setWidth(DisplayUtils.getScreenWidth());
    }

    /**
     * Starts true and is only cleared by setDimView; it is read in onPopupWindowViewCreated, so
     * setDimView must be called before that callback to hide the rl view.
     */
    boolean isUseCustomDim = true;

    @Override
    public <T extends EasyPopup> T setDimView(@NonNull ViewGroup contentView) {
        isUseCustomDim = false;
        return super.setDimView(contentView);
    }

    @Override
    protected void onPopupWindowViewCreated(View contentView) {
        super.onPopupWindowViewCreated(contentView);
        // With the custom dim, the rl view is visible and tapping it dismisses the popup;
        // otherwise it is hidden.
        if (isUseCustomDim) {
            getView(R.id.rl).setVisibility(View.VISIBLE);
            getView(R.id.rl).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonGridListPop.this.dismiss();
                }
            });
        }else{
            getView(R.id.rl).setVisibility(View.GONE);
        }
        RecyclerView recyclerView = (RecyclerView) getView(R.id.recycler_dialog_grid_list);
        recyclerView.setLayoutManager(new FullyGridLayoutManager(getContext(), 3));
        // Adds 15dp of spacing between the three columns.
        recyclerView.addItemDecoration(new GridItemDecoration(3, DisplayUtils.dip2px(15.0F),false));
        // Built from the list and listener given to the constructor, so both must be set before
        // the view is created.
        adapter = new CommonGridItemAdapter(data, itemListener);
        recyclerView.setAdapter(adapter);
    }
}

package com.daltaria.commonlibrary.basemvp.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daltaria.commonlibrary.basemvp.presenter.IPresent;

/**
 * View side of a screen: inflates getRootLayoutId() and owns the resulting views. The presenter
 * (activity or fragment) creates it through its no-argument constructor, calls create(...) and
 * then initWidget().
 */
public abstract class AppDelegate<P extends IPresent> {

    protected View rootView;
    protected Context context;

    public abstract int getRootLayoutId();

    /**
     * Inflates the layout with the presenter's inflater, so the views (and context) belong to the
     * hosting activity.
     */
    public void create(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = inflater.getContext();
        rootView = inflater.inflate(getRootLayoutId(), container, false);
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * A delegate whose layout holds its own toolbar returns it here; null lets the activity add
     * its standard one.
     */
    public Toolbar getToolbar() {
        return null;
    }

    public void initWidget() {
    }

    public <T extends Fragment> void setFragment(T fragment) {
    }
}

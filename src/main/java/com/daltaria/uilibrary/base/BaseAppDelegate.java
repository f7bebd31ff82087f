/*
 * View-side delegate that adds Rx click binding, finds the hosting Activity from rootView, and
 * stores a Fragment reference set through setFragment.
 */
package com.daltaria.uilibrary.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.daltaria.commonlibrary.basemvp.presenter.IPresent;
import com.daltaria.commonlibrary.basemvp.view.AppDelegate;

import io.reactivex.functions.Consumer;

public abstract class BaseAppDelegate<I extends IPresent> extends AppDelegate<I>{


    protected void click(View view, Consumer<Object> consumer){
        RxUtils.click(view,consumer);
    }

    Fragment fragment;

    public <T extends BaseActivity> T getActivity() {
        // Unchecked cast: returns null when no Activity is found, and throws ClassCastException
        // where the result is assigned to a type the activity isn't.
        return (T) getActivityFromView(rootView);
    }

    public Activity getActivityFromView(View view) {
        try {
            Context context = view.getContext();
            // Unwraps ContextWrapper layers until an Activity appears, returning null if the chain
            // ends first.
            while (context instanceof ContextWrapper) {
                if (context instanceof Activity) {
                    return (Activity) context;
                }
                context = ((ContextWrapper) context).getBaseContext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public <T extends Fragment> T getFragment() {
        return (T) fragment;
    }

    @Override
    public <T extends Fragment> void setFragment(T fragment) {
        this.fragment = fragment;
    }
}

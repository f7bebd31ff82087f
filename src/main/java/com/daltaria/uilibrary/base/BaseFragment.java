package com.daltaria.uilibrary.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daltaria.commonlibrary.model.Event;
import com.daltaria.commonlibrary.utils.RxBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Fragment counterpart of BaseActivity: creates its delegate from getDelegateClass(), lets it
 * inflate and bind its layout, and hands RxBus events to dealWithRxEvent while the view exists.
 * <p>
 * Hooks, in order: commonLoad(view) once per created view; onVisible()/onInvisible() whenever the
 * page becomes shown or hidden to the user (ViewPager page change or show/hide); lazyLoadData(view)
 * the first time a created view is shown (from the base onVisible, so overrides call super).
 */
public abstract class BaseFragment<T extends BaseAppDelegate> extends Fragment {

    protected T viewDelegate;
    /** The host activity's context, set on attach. */
    public Context mContent;
    /** Whether the page is currently shown to the user. */
    protected boolean isVisible;
    private boolean isPrepared;
    private boolean isLoaded;
    private Disposable rxBusDisposable;

    protected abstract Class<T> getDelegateClass();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContent = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            viewDelegate = getDelegateClass().newInstance();
        } catch (java.lang.InstantiationException | IllegalAccessException e) {
            throw new RuntimeException("create delegate error", e);
        }
        viewDelegate.create(inflater, container, savedInstanceState);
        return viewDelegate.getRootView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fragment delegates read getFragment() in initWidget.
        viewDelegate.setFragment(this);
        viewDelegate.initWidget();
        initRxBus();
        commonLoad(view);
        isPrepared = true;
        changeVisible(getUserVisibleHint() && !isHidden());
    }

    @SuppressLint("CheckResult")
    private void initRxBus() {
        rxBusDisposable = RxBus.getDefault().take()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    try {
                        dealWithRxEvent(event.action, event);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isPrepared) {
            changeVisible(isVisibleToUser && !isHidden());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isPrepared) {
            changeVisible(!hidden && getUserVisibleHint());
        }
    }

    private void changeVisible(boolean visible) {
        if (visible == isVisible) {
            return;
        }
        isVisible = visible;
        if (visible) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    /** The page became visible; the first time after its view is created, lazyLoadData runs. */
    public void onVisible() {
        if (isPrepared && !isLoaded) {
            isLoaded = true;
            lazyLoadData(getView());
        }
    }

    public void onInvisible() {
    }

    /** Loads data the first time the page is shown. */
    public void lazyLoadData(View view) {
    }

    /** Runs once the view is created and bound, whether shown or not. */
    public void commonLoad(View view) {
    }

    /** By default every bus event is ignored. */
    public void dealWithRxEvent(String action, Event event) {
    }

    @Override
    public void onDestroyView() {
        if (rxBusDisposable != null) {
            rxBusDisposable.dispose();
            rxBusDisposable = null;
        }
        isPrepared = false;
        isLoaded = false;
        isVisible = false;
        super.onDestroyView();
    }
}

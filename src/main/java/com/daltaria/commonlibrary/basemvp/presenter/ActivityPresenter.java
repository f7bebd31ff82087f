package com.daltaria.commonlibrary.basemvp.presenter;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.daltaria.commonlibrary.basemvp.view.AppDelegate;

/**
 * Activity half of the MVP pair: builds the delegate named by getDelegateClass(), puts its view
 * on screen and lets it set up its widgets.
 */
public abstract class ActivityPresenter<T extends AppDelegate> extends AppCompatActivity {

    protected T viewDelegate;

    protected abstract Class<T> getDelegateClass();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            viewDelegate = getDelegateClass().newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new RuntimeException("create delegate error", e);
        }
        viewDelegate.create(getLayoutInflater(), null, savedInstanceState);
        // The toolbar goes in first: its set-up decides where setContentView anchors the content.
        initToolbar();
        setContentView(viewDelegate.getRootView());
        viewDelegate.initWidget();
    }

    protected void initToolbar() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewDelegate = null;
    }
}

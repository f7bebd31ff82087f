/*
 * Base screen that builds its own root RelativeLayout, puts an optional toolbar with a one-pixel
 * divider at the top, lays the subclass content below it and overlays a PageStateView for loading
 * and error states. It also serves as an RxLifecycle provider: each lifecycle callback is pushed
 * into a BehaviorSubject, which bindUntilEvent and bindToLifecycle read. The RxBus subscription
 * made in onCreate is bound this way and stops at DESTROY. Failed server replies go to
 * handleWrongCode, which picks the state view or a blocking dialog by status code. Toolbar and
 * divider options are read when initToolbar and setContentView run, so their setters must be
 * called before then.
 */
package com.daltaria.uilibrary.base;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.daltaria.commonlibrary.basemvp.presenter.ActivityPresenter;
import com.daltaria.commonlibrary.datacenter.AllDataCenterManager;
import com.daltaria.commonlibrary.model.Event;
import com.daltaria.commonlibrary.utils.AppManager;
import com.daltaria.commonlibrary.utils.CommonTools;
import com.daltaria.commonlibrary.utils.DialogManager;
import com.daltaria.commonlibrary.utils.DisplayUtils;
import com.daltaria.commonlibrary.utils.RxBus;
import com.daltaria.commonlibrary.utils.UserPreference;
import com.daltaria.uilibrary.R;
import com.daltaria.uilibrary.dialog.DialogSingleButton;
import com.daltaria.uilibrary.layout.ListenTouchRelativeLayout;
import com.daltaria.uilibrary.layout.PageStateView;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.BehaviorSubject;

public abstract class BaseActivity<T extends BaseAppDelegate> extends ActivityPresenter<T> implements LifecycleProvider<ActivityEvent> {


    /**
     * Resolves to the concrete subclass name, so each screen logs under its own tag.
     */
    public String TAG = getClass().getSimpleName();
    /**
     * Static, so one value is shared by every activity instance. It is re-read from UserPreference
     * in each onCreate and reflects the most recently created screen.
     */
    public static String token = "";
    public static String uid = "";
    /**
     * Holds the dialog most recently opened by handleWrongCode, so onDestroy can dismiss it if it
     * is still showing.
     */
    private DialogSingleButton jzwlAlertDialog;
    public Toolbar toolbar;
    protected RelativeLayout rootView;
    private PageStateView pageStateView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window background is cleared because rootView paints white over the full screen
        // anyway.
        getWindow().setBackgroundDrawable(null);
        // rootView is built before super.onCreate because initToolbar and setContentView both add
        // children to it and must find it non-null whenever they run.
        rootView = new ListenTouchRelativeLayout(this);
        rootView.setId(R.id.base_activity_rootview);
        rootView.setBackgroundResource(R.color.white);
        super.onCreate(savedInstanceState);
        // The super call bypasses the override below, so rootView itself becomes the window
        // content instead of being wrapped under a toolbar.
        super.setContentView(rootView);
        if (isSetStatusBar()) setStatusBar();
        // CREATE is pushed before initEventAndData, so streams bound there already see it as the
        // latest event.
        lifecycleSubject.onNext(ActivityEvent.CREATE);
        AppManager.getInstance().addActivity(this);
        rxPermissions = new RxPermissions(this);
        userPreference = AllDataCenterManager.getInstance().getUserPreference();
        token = userPreference.getToken();
        uid = userPreference.getUid();
        // Runs after rxPermissions, userPreference, token and uid are set, so subclasses may use
        // all of them here.
        initEventAndData();
        initRxBus();
    }

    protected void setStatusBar(){
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .autoDarkModeEnable(true)
                .init();
    }

    protected boolean isSetStatusBar() {
        return true;
    }

    public RelativeLayout getRootView() {
        return rootView;
    }

    protected TopBarBuilder topBarBuilder;
    protected abstract void initCustomTopbar();

    @SuppressLint("CheckResult")
    private void initRxBus() {
        // Bound until DESTROY and delivered on the main thread, so handlers may touch views.
        RxBus.getDefault().take().compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    // The catch keeps the subscription alive. An exception escaping the consumer
                    // would end the stream, and later bus events would be lost.
                    try {
                        dealWithRxEvent(event.action,event);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
    }

    /**
     * No-op hook called on the main thread for every bus event, with event.action passed first.
     */
    public void dealWithRxEvent(String action , Event event){}

    @Override
    protected void initToolbar() {
        // When isShowToolBar returns false, toolbar stays null and nothing is added above the
        // content.
        if (!isShowToolBar()) return;
        toolbar = viewDelegate.getToolbar();
        // A toolbar supplied by the delegate is used as is. Only when none exists is the common
        // one inflated, and only then are topBarBuilder, the width and the divider set up.
        if (null == toolbar){
            int screenWidth = DisplayUtils.getScreenWidth();
            toolbar = (Toolbar) View.inflate(this, R.layout.common_base_toolbar, null);
            topBarBuilder = new TopBarBuilder(toolbar.findViewById(R.id.top_title_headerbar));
            topBarBuilder.build().getLayoutParams().width = screenWidth;
            // Runs after topBarBuilder exists and before its background is copied, so background
            // changes made in initCustomTopbar reach the toolbar.
            initCustomTopbar();
            Drawable background = topBarBuilder.build().getBackground();
            toolbar.setBackground(background);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            toolbar.setLayoutParams(lp);
            toolbar.setId(R.id.toolbarid);
            rootView.addView(toolbar, lp);
            if (flag) {
                View line = new View(this);
                line.setId(R.id.toolbar_line_id);
                // -1 is the "unset" sentinel and selects common_dddddd. A color int of -1, which
                // is opaque white (0xFFFFFFFF), therefore also gets the default.
                line.setBackgroundColor(colorTag == -1 ?ContextCompat.getColor(this,R.color.common_dddddd):colorTag);
                RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        1);
                // One pixel high, anchored below the toolbar id; setContentView anchors content to
                // this divider's id.
                l.addRule(RelativeLayout.BELOW, R.id.toolbarid);
                line.setLayoutParams(l);
                rootView.addView(line, l);
            }
        }
        // After setSupportActionBar, getSupportActionBar is non-null. Title, home and logo are
        // turned off so only the custom header bar shows.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
    }

    /**
     * Defaults: -1 means the default divider color, and true means the divider is drawn.
     */
    private int colorTag = -1;
    private boolean flag = true;
    /**
     * Read both when initToolbar creates the divider and when setContentView picks the anchor, so
     * it must be called before either runs.
     */
    public void isSetEndLine(boolean flag) {
        this.flag = flag;
    }
    public void setEndLineColor(int colorTag) {
        this.colorTag = colorTag;
    }
    protected boolean isShowToolBar() {
        return true;
    }

    protected abstract void initEventAndData();

    /**
     * Order is left, top, right, bottom, as passed to setMargins. Overrides must return at least
     * four entries or setContentView throws ArrayIndexOutOfBoundsException.
     */
    protected int[] setLayoutMargins() {
        return new int[]{0, 0, 0, 0};
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflated with a null parent, so the XML root's layout params are dropped and replaced by
        // those built in setContentView(View).
        setContentView(View.inflate(this, layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        int[] layoutMargins = setLayoutMargins();
        if (isShowToolBar()) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            // With the divider on, content sits below toolbar_line_id; otherwise it sits directly
            // below toolbarid.
            if (flag) {
                params.addRule(RelativeLayout.BELOW, R.id.toolbar_line_id);
            } else {
                params.addRule(RelativeLayout.BELOW, R.id.toolbarid);
            }
            params.setMargins(layoutMargins[0], layoutMargins[1], layoutMargins[2], layoutMargins[3]);
            view.setLayoutParams(params);
            rootView.addView(view);
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            // Added last with no anchor rule, so it fills the whole root and draws above both
            // toolbar and content. Each call creates a new one and repoints the field, while
            // earlier ones stay in rootView.
            pageStateView = new PageStateView(this);
            pageStateView.setLayoutParams(params1);
            rootView.addView(pageStateView);
        } else {
            // Without a toolbar the content has no anchor and starts at the top of rootView,
            // offset only by setLayoutMargins.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            params.setMargins(layoutMargins[0], layoutMargins[1], layoutMargins[2], layoutMargins[3]);
            view.setLayoutParams(params);
            rootView.addView(view);
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            pageStateView = new PageStateView(this);
            pageStateView.setLayoutParams(params1);
            rootView.addView(pageStateView);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i(TAG, "BaseActivity - onResume");
        // onStop clears this shared flag when the app leaves the foreground, and the first resume
        // afterwards sets it again, marking a return from background.
        boolean active = CommonTools.getIsActive();
        if (!active) {
            Log.i(TAG, "从后台返回到前台");
            CommonTools.setIsActive(true);
        }
        lifecycleSubject.onNext(ActivityEvent.RESUME);
    }

    @Override
    protected void onPause() {
        // PAUSE and STOP are pushed before super so bound streams are disposed before teardown.
        // CREATE, START and RESUME are pushed after super.
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
        // Checked after super.onStop, when this activity already counts as stopped.
        if (!CommonTools.isAppForeground()) {
            Log.i(TAG, "从前台返回到后台");
            CommonTools.setIsActive(false);
        }
    }

    /**
     * This and the page-state methods below do nothing, or return false, until setContentView has
     * created pageStateView.
     */
    public void showLoadingPage(int loading) {
        if (pageStateView != null) {
            pageStateView.showStatePage(loading);
        }
    }

    public void showStateView(int errorState, String data) {
        if (pageStateView != null) {
            pageStateView.showStateView(errorState, data);
        }
    }

    public boolean isStatePageBackShown() {
        if (pageStateView != null) {
            return pageStateView.isBackShown();
        } else {
            return false;
        }
    }

    public void hideLoadingPage() {
        if (pageStateView != null) {
            pageStateView.hidStatePage();
        }
    }

    @Override
    protected void onDestroy() {
        // DESTROY goes first, ending the RxBus subscription and other DESTROY-bound streams before
        // dialogs are released and super runs.
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        DialogManager.getInstance().cancelDialog();
        DialogManager.onRelease();
        // Dismissed before super.onDestroy, so no dialog window outlives the activity.
        if (jzwlAlertDialog != null && jzwlAlertDialog.isShowing()) {
            jzwlAlertDialog.dismiss();
        }
        super.onDestroy();
        AppManager.getInstance().killActivity(this);
    }


    @Override
    @CheckResult
    @NonNull
    public final Observable<ActivityEvent> lifecycle() {
        // hide() lets callers observe events but not cast back to the subject and push their own.
        return lifecycleSubject.hide();
    }

    @Override
    @CheckResult
    @NonNull
    public final <T> LifecycleTransformer<T> bindUntilEvent(@NonNull ActivityEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    @CheckResult
    @NonNull
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // bindActivity ends a stream at the event matching the latest one: CREATE→DESTROY,
        // START→STOP, RESUME→PAUSE, PAUSE→STOP, STOP→DESTROY.
        return RxLifecycleAndroid.bindActivity(lifecycleSubject);
    }

    /**
     * A BehaviorSubject replays the latest event to late subscribers. It is created at
     * construction, before onCreate pushes anything.
     */
    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();

    public void openActivity(Class<?> pClass) {
        openActivity(pClass, null);
    }

    /**
     * With a null bundle the intent carries no extras.
     */
    public void openActivity(Class<?> pClass, Bundle pBundle) {
        Intent intent = new Intent(this, pClass);
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        startActivity(intent);
    }

    public void showLog(String message) {
        showLog(message, null);
    }

    public RxPermissions rxPermissions;
    public UserPreference userPreference;

    public void showLog(String message, Throwable t) {
        // Null or empty messages are dropped without logging.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        if (t == null) {
            Logger.e(message, false);
        } else {
            Logger.e(t, message, false);
        }
    }

    /**
     * A null listener means the dialog's default action applies: post the bus event and close this
     * screen.
     */
    public boolean handleWrongCode(boolean isSuccess, String status, String msg, int errorState) {
        return handleWrongCode(isSuccess, status, msg, errorState, null);
    }

    /**
     * Returns true when the status code was handled, either by a state view or by a blocking dialog.
     */
    public boolean handleWrongCode(boolean isSuccess, String status, String msg, int errorState, HandleErrorListener listener) {
        // Success or a null or empty status returns false at once. Example: (false,"20001","x",s)
        // calls showStateView(s,"x") and returns true; (false,"99999",…) and (true,"20001",…) both
        // return false.
        if (!isSuccess && !TextUtils.isEmpty(status)){
            switch (status) {
                case "20001":
                case "20002":
                    showStateView(errorState, msg);
                    return true;
                case "20501":
                case "20503":
                case "50001":
                case "30001":
                case "30003":
                case "50002":
                case "50003":
                case "50004":
                case "50005":
                case "50006":
                case "22001":
                case "22002":
                case "40001":
                    // A new dialog is made per call, and the field points to the latest one.
                    DialogSingleButton dialog = new DialogSingleButton(BaseActivity.this, R.style.DialogStyleTransparent);
                    jzwlAlertDialog = dialog;
                    jzwlAlertDialog.setCanceledOnTouchOutside(false);
                    jzwlAlertDialog.showCustomTv(msg, null, "确定", () -> {
                        dialog.dismiss();
                        // The field is cleared only if it still refers to this dialog; a later
                        // call may have replaced it, and that one must stay reachable for
                        // onDestroy.
                        if (jzwlAlertDialog == dialog) jzwlAlertDialog = null;
                        if (null == listener){
                            // Without a listener, an Event with action "0x403" is posted on RxBus
                            // and this activity is handed to AppManager.killActivity. With a
                            // listener, only the listener is called.
                            RxBus.getDefault().post(new Event("0x403"));
                            AppManager.getInstance().killActivity(BaseActivity.this);
                        }else {
                            listener.handleOtherError(status,msg);
                        }
                    });
                    return true;
                default:
                    break;
            }
        }

        return false;
    }



    public void showLoadingDialog() {
        // Uses the shared DialogManager; cancelLoadingDialog and onDestroy both close it.
        DialogManager.getInstance().createLoadingDialog(this, getString(com.daltaria.commonlibrary.R.string.common_onloading)).show();
    }

    public void cancelLoadingDialog() {
        DialogManager.getInstance().cancelDialog();
    }
}

/*
 * Extends the JzvdStd player with a scrolling user-name watermark, a slide-in side list shared by
 * a playback-speed picker and a lesson catalog, and learning shortcuts that leave fullscreen and
 * then post RxBus events. init finds the views, builds both adapters, subscribes to the bus and
 * creates the watermark, so the other methods rely on it having run. Player state callbacks drive
 * the watermark: playing starts or resumes it, pause pauses it, and error or completion cancels
 * it. Screen switches rebuild the watermark after 200 ms and choose which buttons, back arrow and
 * title are shown.
 */
package com.welranex.learnapp.ui.indexmoudle.view.playview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.daltaria.commonlibrary.datacenter.AllDataCenterManager;
import com.daltaria.commonlibrary.model.Event;
import com.daltaria.commonlibrary.utils.DisplayUtils;
import com.daltaria.commonlibrary.utils.L;
import com.daltaria.commonlibrary.utils.ListUtils;
import com.daltaria.commonlibrary.utils.NetworkUtils;
import com.daltaria.commonlibrary.utils.RxBus;
import com.daltaria.commonlibrary.utils.ToastUtils;
import com.daltaria.commonlibrary.utils.UIHandler;
import com.daltaria.uilibrary.base.RxUtils;
import com.daltaria.uilibrary.recycler.pullRv.BaseAdapter;
import com.welranex.learnapp.R;
import com.welranex.learnapp.eventConfig.EventAction;
import com.welranex.learnapp.ui.indexmoudle.adapter.CourseDirectoryAdapter;
import com.welranex.learnapp.ui.indexmoudle.model.CatalogLessonBean;
import com.welranex.learnapp.ui.indexmoudle.model.CheckInPointBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class MyPlayView extends JzvdStd {

    Context context;
    ImageView ivBack;
    TextView tv_course_go_play, tv_speed, tv_word, tv_no_wifi, tv_no_voice, tv_question, tv_catalog;
    RecyclerView rv;
    BaseAdapter speedAdapter, catalogAdapter;
    boolean isCanSpeed = true;

    private boolean isShowUpdateUi = true;
    private boolean isShowTopBackLayout = true;

    public boolean mChangePosition;

    TextView tvMyselfWatermark;
    /**
     * Current watermark animator pair; each resetAnim call replaces both fields, so a running pair
     * is cancelled before a rebuild or it would lose its last reference.
     */
    ObjectAnimator translationXAnim, translationYAnim;
    /**
     * Bus subscription that refreshes the catalog; it is disposed on detach and recreated on the
     * next attach.
     */
    private Disposable busDisposable;
    int randomHeight;                   // 随机高度

    public MyPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyPlayView(Context context) {
        super(context);
    }

    public void clearSignData() {
        signInList.clear();
    }

    public void setSignInList(List<CheckInPointBean> result) {
        // Replaces the contents rather than the list object, and resets isShow to false on every
        // point.
        signInList.clear();
        signInList.addAll(result);
        if (ListUtils.isNotEmpty(signInList)) {
            for (CheckInPointBean checkInPointBean : signInList) {
                checkInPointBean.isShow = false;
            }
        }
    }

    /**
     * Picks a vertical offset in the range 0 to dip2px(100) + 4; for example, where 100 dp is 300
     * px the result lies between 0 and 304 px.
     */
    int randomHeight() {
        int height = new Random().nextInt(DisplayUtils.dip2px(100) + 5);
        L.e("随机高度：" + height);
        return height;
    }

    /**
     * Measures the pixel width of str drawn at sp scaled pixels; at scaledDensity 3, sp 14 gives a
     * 42 px text size.
     */
    public float getTextWidth(String str, int sp) {
        TextPaint paint = new TextPaint();
        paint.setTextSize(sp * getContext().getResources().getDisplayMetrics().scaledDensity);
        return paint.measureText(str);
    }

    /**
     * Builds a new watermark pair without starting it. X runs linearly from minus the name width,
     * fully off the left edge, to the screen width, so the name crosses the view every 6000 ms. Y
     * starts and ends at the same random height, so it holds the text still vertically and acts as
     * a 6000 ms timer whose repeat triggers a fresh pair.
     */
    @SuppressLint("WrongConstant")
    void resetAnim() {
        int textWidth = (int) getTextWidth(AllDataCenterManager.getInstance().userPreference.getUserName(), 14);
        ObjectAnimator translationXAnim = ObjectAnimator.ofFloat(tvMyselfWatermark, "translationX",
                -textWidth, DisplayUtils.getScreenWidth());
        translationXAnim.setDuration(6000);
        translationXAnim.setInterpolator(new LinearInterpolator());
        translationXAnim.setRepeatCount(Animation.INFINITE);
        translationXAnim.setRepeatMode(Animation.INFINITE);
        this.translationXAnim = translationXAnim;

        randomHeight = randomHeight();
        ObjectAnimator translationYAnim = ObjectAnimator.ofFloat(tvMyselfWatermark, "translationY",
                randomHeight, randomHeight);
        translationYAnim.setDuration(6000);
        translationYAnim.setRepeatCount(Animation.INFINITE);
        translationYAnim.setRepeatMode(Animation.INFINITE);
        this.translationYAnim = translationYAnim;

        this.translationYAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
                // The cancelled pair is the one this listener belongs to, captured from the
                // enclosing locals, so the name gets a new random height on every pass.
                translationXAnim.cancel();
                translationYAnim.cancel();
                resetAnim();

                // The new pair starts only while state is STATE_PLAYING; otherwise onStatePlaying
                // starts it later.
                if (state == STATE_PLAYING) {
                    startWatermark();
                }
            }
        });
    }

    /**
     * Adds a 14 sp white name label at 80% opacity as a child of the player, hidden until
     * startWatermark, and builds its first animator pair.
     */
    @SuppressLint("WrongConstant")
    public void initWatermark() {
        tvMyselfWatermark = new TextView(getContext());
        tvMyselfWatermark.setTextColor(getContext().getResources().getColor(R.color.white));
        tvMyselfWatermark.setTextSize(14f);
        tvMyselfWatermark.setText(AllDataCenterManager.getInstance().userPreference.getUserName());
        tvMyselfWatermark.setAlpha(0.8f);
        addView(tvMyselfWatermark);
        tvMyselfWatermark.setVisibility(GONE);
        resetAnim();
    }

    /**
     * Starts the current pair from its first frame; onStatePlaying calls resumeWatermark instead
     * when the pair is paused.
     */
    public void startWatermark() {
        tvMyselfWatermark.setVisibility(VISIBLE);
        translationXAnim.start();
        translationYAnim.start();
    }

    /**
     * Animator resume exists only on API 19 and later, so below that this does nothing.
     */
    public void resumeWatermark() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            translationXAnim.resume();
            translationYAnim.resume();
        }
    }

    /**
     * Animator pause exists only on API 19 and later, so on older devices the watermark keeps
     * moving while playback is paused.
     */
    public void pauseWatermark() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            translationXAnim.pause();
            translationYAnim.pause();
        }
    }

    /**
     * Cancel leaves the label visible at its last position; the next startWatermark restarts the
     * pair.
     */
    public void cancelWatermark() {
        translationXAnim.cancel();
        translationYAnim.cancel();
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        pauseWatermark();
    }

    @Override
    public void onStateError() {
        super.onStateError();
        cancelWatermark();
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        cancelWatermark();
    }

    /**
     * Read later by updateUi and startVideo, so a change affects only calls made after it.
     */
    public void setCanSpeed(boolean canSpeed) {
        isCanSpeed = canSpeed;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        this.context = context;
        // The flag is static, so turning off saved progress here affects every Jzvd instance.
        Jzvd.SAVE_PROGRESS = false;
        ivBack = findViewById(R.id.back);
        tv_course_go_play = findViewById(R.id.tv_course_go_play);
        tv_speed = findViewById(R.id.tv_speed);
        tv_word = findViewById(R.id.tv_word);
        tv_no_wifi = findViewById(R.id.tv_no_wifi);
        tv_no_voice = findViewById(R.id.tv_no_voice);
        tv_question = findViewById(R.id.tv_question);
        tv_catalog = findViewById(R.id.tv_catalog);
        // rv is found before initAdapter, which sets its layout manager, and starts hidden until a
        // speed or catalog click slides it in.
        rv = findViewById(R.id.rv);
        rv.setVisibility(GONE);

        initAdapter();
        initWatermark();

        // The speed and catalog buttons share rv; clicking one while the list is open only swaps
        // the adapter and does not animate again.
        RxUtils.click(tv_speed, aVoid -> {
            rv.setAdapter(speedAdapter);
            if (rv.getVisibility() == View.GONE) {
                enterRvAnim();
            }
        });

        // 问题
        RxUtils.click(tv_question, aVoid -> {
            // Leaves fullscreen first and posts the event after a 500 ms delay, once
            // gotoScreenNormal has returned.
            gotoScreenNormal();
            postDelayed(() -> RxBus.getDefault().post(new Event(EventAction.COUESE_GO_WRITE_QUESTION)), 500);
        });

        // 单词
        RxUtils.click(tv_word, aVoid -> {
            gotoScreenNormal();
            postDelayed(() -> RxBus.getDefault().post(new Event(EventAction.COUESE_GO_WRITE_NOTE)), 500);
        });

        RxUtils.click(tv_course_go_play, aVoid -> {
            // Toggles isCanGoPlay and colors the label highlighted when it is true.
            isCanGoPlay = !isCanGoPlay;
            tv_course_go_play.setTextColor(context.getResources().getColor(isCanGoPlay ? R.color.color_4c98e6 : R.color.color_fefefe));
        });

        // 目录
        RxUtils.click(tv_catalog, aVoid -> {
            rv.setAdapter(catalogAdapter);
            if (rv.getVisibility() == View.GONE) {
                enterRvAnim();
            }
        });
    }

    public void setCatalogList(List<CatalogLessonBean> result) {
        catalogAdapter.setNewData(result);
    }

    @SuppressLint("CheckResult")
    private void initAdapter() {
        rv.setLayoutManager(new LinearLayoutManager(context));

        // Each label ends in one suffix character that is stripped before parsing, so new entries
        // must keep the number-then-x form.
        String[] list = {"0.75x", "1x", "1.25x", "1.5x"};
        speedAdapter = new BaseAdapter<String>(R.layout.item_video_speed, Arrays.asList(list)) {
            @Override
            public void onUpdate(BaseViewHolder helper, String item, int position) {
                helper.setText(R.id.tv, item);
                // The row whose text equals the speed button label is highlighted, so the adapter
                // is refreshed whenever that label changes.
                helper.setTextColor(R.id.tv, MyPlayView.this.getContext().getResources().getColor(item.equals(tv_speed.getText().toString()) ? R.color.color_4c98e6 : R.color.color_fefefe));
            }
        };
        speedAdapter.setOnItemClickListener((adapter, view, position) -> {
            try {
                String s = (String) adapter.getData().get(position);
                // "1.25x" loses its last character to give 1.25f; a parse failure is caught before
                // setSpeed and leaves the speed and label unchanged.
                mediaInterface.setSpeed(Float.parseFloat(s.substring(0, s.length() - 1)));
                tv_speed.setText(s);
                speedAdapter.notifyDataSetChanged();
                exitRvAnim();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        });

        catalogAdapter = new CourseDirectoryAdapter();

        catalogAdapter.setOnItemClickListener((parent, view, position) -> {
            CatalogLessonBean item = (CatalogLessonBean) parent.getData().get(position);
            // Rows without resources show a toast and keep the list open; other rows slide the
            // list out and post the chosen lesson on the bus.
            if (item.isNoResource) {
                ToastUtils.showToast("课节正在建设中");
                return;
            }
            exitRvAnim();
            RxBus.getDefault().post(new Event(EventAction.COUESE_PLAY_CLICK_CATALOG, item));
        });


        subscribeBus();
    }

    private void subscribeBus() {
        // Receives every bus event on the main thread and refreshes the catalog only on
        // COUESE_PLAY_UPDATE_TO_DETAIL; exceptions are caught inside the handler so they never
        // reach the subscription.
        busDisposable = RxBus.getDefault().take().observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    try {
                        if (s.action.equals(EventAction.COUESE_PLAY_UPDATE_TO_DETAIL)) {
                            catalogAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // init already subscribes, so the first attach skips this; once a detach has disposed the
        // old subscription, a new one is made.
        if (busDisposable == null || busDisposable.isDisposed()) {
            subscribeBus();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (busDisposable != null) {
            busDisposable.dispose();
        }
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        // When is3G reports true, the no-wifi hint shows for 3000 ms.
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            if (NetworkUtils.is3G(getContext())) {
                tv_no_wifi.setVisibility(VISIBLE);
                UIHandler.getInstance().postDelayed(() -> tv_no_wifi.setVisibility(INVISIBLE), 3000);
            }
        }

        // A zero music-stream volume shows the no-voice hint for 3000 ms.
        if (mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
            tv_no_voice.setVisibility(VISIBLE);
            UIHandler.getInstance().postDelayed(() -> tv_no_voice.setVisibility(INVISIBLE), 3000);
        }

        // isPaused needs API 19, so below it the watermark is never started from here. A paused
        // pair resumes in place; any other pair, fresh or cancelled, restarts from its first
        // frame.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (translationYAnim.isPaused()) {
                resumeWatermark();
            } else {
                startWatermark();
            }
        }
    }

    @Override
    public void startVideo() {
        super.startVideo();
        // Re-applies the speed shown on tv_speed 500 ms after start, so "1.5x" gives 1.5f; when
        // speed is disabled no speed is set here.
        if (isCanSpeed) {
            // 延时设置播放倍速
            UIHandler.getInstance().postDelayed(() -> {
                String s = tv_speed.getText().toString();
                mediaInterface.setSpeed(Float.parseFloat(s.substring(0, s.length() - 1)));
            }, 500);
        }
    }

    @Override
    public void dissmissControlView() {
        // Controls stay visible while the side list is open or while state is STATE_NORMAL,
        // STATE_AUTO_COMPLETE or STATE_ERROR.
        if (state != STATE_NORMAL
                && state != STATE_ERROR
                && state != STATE_AUTO_COMPLETE && rv.getVisibility() != View.VISIBLE) {
            // Hiding runs through post, so it happens on the UI thread after the current message;
            // the bottom progress bar is shown in place of the controls unless screen is 2.
            post(() -> {
                bottomContainer.setVisibility(View.INVISIBLE);
                topContainer.setVisibility(View.INVISIBLE);
                startButton.setVisibility(View.INVISIBLE);
                if (clarityPopWindow != null) {
                    clarityPopWindow.dismiss();
                }
                if (screen != 2) {
                    bottomProgressBar.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int i = v.getId();
        if (i == R.id.surface_container) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    // A tap while the list is open only closes it, skipping the dismiss timer and
                    // the control toggle.
                    if (rv.getVisibility() == View.VISIBLE) {
                        exitRvAnim();
                        return super.onTouch2(v, event);
                    }

                    startDismissControlViewTimer();
                    if (mChangePosition) {
                        long duration = getDuration();
                        // 100L keeps the product in long arithmetic, and a zero duration is
                        // treated as 1; seeking to 30000 of 120000 gives 25.
                        int progress = (int) (mSeekTimePosition * 100L / (duration == 0 ? 1 : duration));
                        bottomProgressBar.setProgress(progress);
                    }

                    // Only a plain tap toggles the controls; a position or volume drag does not.
                    if (!mChangePosition && !mChangeVolume) {
                        onClickUiToggle();
                    }
                    break;
            }
        } else if (i == R.id.bottom_seek_progress) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Controls stay up while the seek bar is held, and the auto-hide timer
                    // restarts on release.
                    cancelDismissControlViewTimer();
                    break;

                case MotionEvent.ACTION_UP:
                    startDismissControlViewTimer();
                    break;
            }
        }
        // Every touch, whichever branch it took, ends in onTouch2.
        return super.onTouch2(v, event);
    }

    @Override
    public void gotoScreenNormal() {
        // rv is hidden at once, then exitRvAnim slides it back and sets it GONE again when the
        // animation ends.
        if (null != rv && rv.getVisibility() == View.VISIBLE) {
            rv.setVisibility(View.GONE);
            exitRvAnim();
        }
        super.gotoScreenNormal();
        // After 200 ms the watermark is rebuilt for the current screen width with a new height,
        // and restarted only while state is STATE_PLAYING.
        postDelayed(() -> {
            // The old pair is cancelled before resetAnim replaces the fields; when not playing,
            // only a new unstarted pair is built for onStatePlaying to start.
            if (state == STATE_PLAYING) {
                cancelWatermark();
                resetAnim();
                startWatermark();
            } else {
                resetAnim();
            }
        }, 200);
    }

    @Override
    public void setScreenFullscreen() {
        super.setScreenFullscreen();
        // Fullscreen hides battery time and clarity, shows the learning buttons according to
        // isFullScreenShowUpdateUi, always shows back and title, and tells the catalog adapter it
        // is fullscreen.
        batteryTimeLayout.setVisibility(View.GONE);
        clarity.setVisibility(GONE);
        updateUi(isShowUpdateUi);
        showTopBackLayout(true);
        ((CourseDirectoryAdapter) catalogAdapter).setFullScreenValue(true);
        // Same delayed rebuild as gotoScreenNormal, so the X range is recomputed from
        // getScreenWidth after the switch.
        postDelayed(() -> {
            if (state == STATE_PLAYING) {
                cancelWatermark();
                resetAnim();
                startWatermark();
            } else {
                resetAnim();
            }
        }, 200);
    }

    /**
     * Read on each later setScreenFullscreen call.
     */
    public void isFullScreenShowUpdateUi(boolean b) {
        isShowUpdateUi = b;
    }

    /**
     * 是否显示返回和标题默认显示
     *
     * @param b
     */
    public void whetherShowBackAndTitle(boolean b) {
        // Read on each later setScreenNormal call; fullscreen always shows back and title.
        isShowTopBackLayout = b;
    }


    private void showTopBackLayout(boolean show) {
        ivBack.setVisibility(show ? VISIBLE : GONE);
        titleTextView.setVisibility(show ? VISIBLE : GONE);
    }

    public int getScreenState() {
        return screen;
    }

    @Override
    public void setScreenNormal() {
        super.setScreenNormal();
        // Normal screen always hides the learning buttons; back and title follow
        // whetherShowBackAndTitle.
        updateUi(false);
        showTopBackLayout(isShowTopBackLayout);
        ((CourseDirectoryAdapter) catalogAdapter).setFullScreenValue(false);
    }

    private void enterRvAnim() {
        // rv is made visible before it slides 240 dp to the left over 300 ms, starting from
        // translation 0.
        rv.setVisibility(VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(rv, "translationX", 0, -DisplayUtils.dip2px(240));
        animator.setDuration(300);
        animator.start();
        L.e(DisplayUtils.getScreenWidth() + "----enterRvAnim--" + rv.getWidth());
    }

    private void exitRvAnim() {
        // Slides back to translation 0 and sets rv GONE on end or on cancel, so an interrupted
        // exit still hides the list.
        ObjectAnimator animator = ObjectAnimator.ofFloat(rv, "translationX", -DisplayUtils.dip2px(240), 0);
        animator.setDuration(300);
        animator.start();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                rv.setVisibility(GONE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                rv.setVisibility(GONE);
            }
        });
    }

    /**
     * The speed button also needs isCanSpeed, so disabling speed hides it even when show is true.
     */
    public void updateUi(boolean show) {
        tv_word.setVisibility(show ? VISIBLE : GONE);
        tv_course_go_play.setVisibility(show ? VISIBLE : GONE);
        tv_question.setVisibility(show ? VISIBLE : GONE);
        tv_catalog.setVisibility(show ? VISIBLE : GONE);
        tv_speed.setVisibility(show && isCanSpeed ? VISIBLE : GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_my_video_view;
    }
}

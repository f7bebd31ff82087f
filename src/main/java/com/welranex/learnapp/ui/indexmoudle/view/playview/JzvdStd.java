/*
 * Adds the standard control layer on top of the base player. init looks up the extra views, setUp
 * shows the title, and the state callbacks either start a delayed hide of the controls or cancel
 * it and show the controls. Only one Runnable is ever posted, on the inherited handler, and every
 * start cancels it first, so at most one hide is pending. Subclasses decide how hiding looks
 * through dissmissControlView, while showing is done here.
 */
package com.welranex.learnapp.ui.indexmoudle.view.playview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.daltaria.commonlibrary.model.Event;
import com.daltaria.commonlibrary.utils.RxBus;
import com.welranex.learnapp.R;
import com.welranex.learnapp.eventConfig.EventAction;

/**
 * Player with the standard controls: title and back on top, a thin progress line while the
 * controls are hidden, and a timer that hides them while playing. Back on the normal screen ends
 * the course screen ("0x207").
 */
public abstract class JzvdStd extends Jzvd {

    /**
     * Delay in milliseconds from the latest timer start to the hide, so the controls stay up for
     * 2.5 seconds after each start.
     */
    private static final long DISMISS_CONTROL_MS = 2500;

    public TextView titleTextView;
    public ImageView backButton;
    public ProgressBar bottomProgressBar;
    public ViewGroup batteryTimeLayout;
    public TextView clarity;
    /** Picker of other definitions; this player offers one source, so it is never shown. */
    public PopupWindow clarityPopWindow;

    /**
     * Kept as one instance because removeCallbacks finds a posted Runnable by identity. A new
     * lambda on each call could never be cancelled.
     */
    private final Runnable dismissControlView = this::dissmissControlView;

    public JzvdStd(Context context) {
        super(context);
    }

    public JzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        // The lookups run after the base init. findViewById returns null for an id the layout
        // lacks, and the listener call below would then throw at once.
        super.init(context);
        titleTextView = findViewById(R.id.title);
        backButton = findViewById(R.id.back);
        bottomProgressBar = findViewById(R.id.bottom_progress);
        batteryTimeLayout = findViewById(R.id.battery_time_layout);
        clarity = findViewById(R.id.clarity);
        // Registering this view as the listener routes back clicks into onClick below.
        backButton.setOnClickListener(this);
    }

    @Override
    public void setUp(String url, String title, int screen, Class<? extends JZMediaInterface> mediaInterfaceClass) {
        super.setUp(url, title, screen, mediaInterfaceClass);
        titleTextView.setText(title);
    }

    @Override
    public void onClick(View v) {
        // Back leaves fullscreen when in it. On the normal screen it posts the finish event on the
        // bus instead. The return keeps the base onClick from handling the same click again.
        if (v.getId() == R.id.back) {
            if (screen == SCREEN_FULLSCREEN) gotoScreenNormal();
            else RxBus.getDefault().post(new Event(EventAction.COUESE_PLAY_FINISH_AC));
            return;
        }
        super.onClick(v);
    }

    @Override
    public void onProgress(int percent, long position, long duration) {
        super.onProgress(percent, position, duration);
        // Copies the percent into the thin line so progress stays visible while the controls are
        // hidden.
        bottomProgressBar.setProgress(percent);
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        // Entering play arms the hide timer, so the controls disappear 2500 ms later unless
        // something cancels it.
        startDismissControlViewTimer();
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        // Pause, completion and error all cancel the timer and show the controls, so the controls
        // stay up until the user taps.
        cancelDismissControlViewTimer();
        showControlView();
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        cancelDismissControlViewTimer();
        showControlView();
    }

    @Override
    public void onStateError() {
        super.onStateError();
        cancelDismissControlViewTimer();
        showControlView();
    }

    /** Hides the controls; called by the timer and by a tap while they show. */
    public abstract void dissmissControlView();

    /**
     * A tap toggles the controls based on the bottom bar's visibility. When showing them, the
     * timer is restarted only while playing, so paused controls never hide by themselves.
     */
    public void onClickUiToggle() {
        if (bottomContainer.getVisibility() == View.VISIBLE) {
            dissmissControlView();
        } else {
            showControlView();
            if (state == STATE_PLAYING) startDismissControlViewTimer();
        }
    }

    private void showControlView() {
        topContainer.setVisibility(View.VISIBLE);
        bottomContainer.setVisibility(View.VISIBLE);
        startButton.setVisibility(View.VISIBLE);
        // The thin line is made INVISIBLE rather than GONE, so it keeps its space while the full
        // controls show.
        bottomProgressBar.setVisibility(View.INVISIBLE);
    }

    public void startDismissControlViewTimer() {
        // Cancelling first means repeated starts push the hide back instead of stacking. For
        // example, starts at 0 ms and 1000 ms hide once, at 3500 ms.
        cancelDismissControlViewTimer();
        handler.postDelayed(dismissControlView, DISMISS_CONTROL_MS);
    }

    public void cancelDismissControlViewTimer() {
        handler.removeCallbacks(dismissControlView);
    }
}

/*
 * Ties a player view to one JZMediaInterface engine, created by reflection from
 * mediaInterfaceClass on each startVideo, and drives it through a small state machine: NORMAL,
 * PREPARING, PLAYING, PAUSE, AUTO_COMPLETE and ERROR. The static CURRENT_JZVD lets activity-level
 * calls such as goOnPlayOnPause, goOnPlayOnResume, backPress and resetAllVideos reach the active
 * player. While PLAYING, a main-thread runnable ticks every 500 ms to refresh the bar and times,
 * count played time, fire sign-in points and post progress. Seeks from the bar or from a
 * horizontal drag are clamped by the quick-positioning limit. setUp must run before startVideo,
 * which needs mediaInterfaceClass.
 */
package com.welranex.learnapp.ui.indexmoudle.view.playview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.daltaria.commonlibrary.model.Event;
import com.daltaria.commonlibrary.utils.RxBus;
import com.welranex.learnapp.R;
import com.welranex.learnapp.eventConfig.EventAction;
import com.welranex.learnapp.ui.indexmoudle.model.CheckInPointBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Video player base: one media engine, the play state, normal/fullscreen, the seek bar and touch
 * gestures. While playing it reports to the course screen over RxBus: "0x204" with the position
 * (s) every second and at the end, "0x203" after every 5 s of playing, "0x206" when a sign-in point
 * is passed and "0x205" at the end when continuous play is on.
 */
public abstract class Jzvd extends FrameLayout implements View.OnClickListener, View.OnTouchListener,
        SeekBar.OnSeekBarChangeListener {

    public static final int SCREEN_NORMAL = 0;
    public static final int SCREEN_FULLSCREEN = 1;

    /**
     * States are compared only for equality, so gaps between the numbers carry no meaning.
     */
    public static final int STATE_IDLE = -1;
    public static final int STATE_NORMAL = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSE = 5;
    public static final int STATE_AUTO_COMPLETE = 6;
    public static final int STATE_ERROR = 7;

    /**
     * The display refreshes twice a second, while second-based work in onTick runs only when the
     * whole second has changed.
     */
    private static final long TICK_MS = 500;
    /**
     * Counted in uptime elapsed between ticks while PLAYING, not from the media position, so
     * seeking neither adds nor removes learning time.
     */
    private static final long LEARN_REPORT_MS = 5000;
    /**
     * Pixels a drag must cover along either axis before it is classed as a seek or a volume
     * change.
     */
    private static final int GESTURE_THRESHOLD = 80;

    /** Resume from a stored position per url. This app turns it off; positions come from the lesson. */
    public static boolean SAVE_PROGRESS = true;

    /** The player whose engine runs now; at most one plays at a time. */
    static Jzvd CURRENT_JZVD;

    public int state = STATE_IDLE;
    /**
     * Stays -1 until setUp picks normal or fullscreen.
     */
    public int screen = -1;
    public String url;
    public Class<? extends JZMediaInterface> mediaInterfaceClass;
    public JZMediaInterface mediaInterface;
    protected AudioManager mAudioManager;

    public ImageView startButton;
    public ImageView fullscreenButton;
    public SeekBar progressBar;
    public TextView currentTimeTextView;
    public TextView totalTimeTextView;
    public ViewGroup textureViewContainer;
    public ViewGroup topContainer;
    public ViewGroup bottomContainer;

    /** Sign-in points of the lesson; each is announced once ("0x206") when playback passes its jdsj. */
    protected final List<CheckInPointBean> signInList = new ArrayList<>();
    /** Continuous play: the end of a video asks for the next lesson ("0x205"). */
    protected boolean isCanGoPlay;

    /**
     * While true, a seek is limited only by the duration.
     */
    private boolean canQuickPosition = true;
    private int quickPosition;
    private int seekToTime;
    /**
     * Seconds: the furthest position reached, never below quickPosition since setQuickPosition.
     */
    private int maxPlaySecond;
    /**
     * The whole second last handled by onTick or set by a seek; sign-in points are matched against
     * the gap after it.
     */
    private int lastSecond;
    /**
     * Playing time not yet reported, in ms; whole 5 s blocks are taken off as they are reported.
     */
    private long playedMs;
    private long lastTickAt;

    protected long mSeekTimePosition;
    protected boolean mChangeVolume;
    private boolean changingPosition;
    private float downX;
    private float downY;
    private long downPosition;
    private int downVolume;

    /**
     * Saved by gotoScreenFullscreen so gotoScreenNormal can return the view to the same parent,
     * slot and layout params.
     */
    private ViewGroup normalParent;
    private int normalIndex;
    private ViewGroup.LayoutParams normalParams;

    protected final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            // The runnable stops rescheduling itself once state leaves PLAYING, so pause,
            // completion and error also end the loop.
            if (state != STATE_PLAYING) return;
            onTick();
            handler.postDelayed(this, TICK_MS);
        }
    };

    public Jzvd(Context context) {
        super(context);
        init(context);
    }

    public Jzvd(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public abstract int getLayoutId();

    public void init(Context context) {
        View.inflate(context, getLayoutId(), this);
        startButton = findViewById(R.id.start);
        fullscreenButton = findViewById(R.id.fullscreen);
        progressBar = findViewById(R.id.bottom_seek_progress);
        currentTimeTextView = findViewById(R.id.current);
        totalTimeTextView = findViewById(R.id.total);
        textureViewContainer = findViewById(R.id.surface_container);
        topContainer = findViewById(R.id.layout_top);
        bottomContainer = findViewById(R.id.layout_bottom);

        startButton.setOnClickListener(this);
        fullscreenButton.setOnClickListener(this);
        progressBar.setOnSeekBarChangeListener(this);
        progressBar.setOnTouchListener(this);
        textureViewContainer.setOnTouchListener(this);
        mAudioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public void setUp(String url, String title, int screen) {
        setUp(url, title, screen, JZMediaIjk.class);
    }

    public void setUp(String url, String title, int screen, Class<? extends JZMediaInterface> mediaInterfaceClass) {
        // Releases the running engine of this view before its url changes.
        if (CURRENT_JZVD == this) resetAllVideos();
        this.url = url;
        this.mediaInterfaceClass = mediaInterfaceClass;
        // Only records the mode; moving the view is done by gotoScreenFullscreen and
        // gotoScreenNormal.
        if (screen == SCREEN_FULLSCREEN) setScreenFullscreen();
        else setScreenNormal();
        onStateNormal();
    }

    /**
     * Without quick positioning, seeking is limited to the larger of quickPosition and the furthest
     * second played; that limit is also where "maxTime" starts.
     */
    public void setQuickPosition(boolean canQuickPosition, int quickPosition) {
        this.canQuickPosition = canQuickPosition;
        this.quickPosition = quickPosition;
        // For example, setQuickPosition(false, 120) after playing up to 90 s gives a limit of
        // max(120, 90) = 120 s, so a seek to 300 s lands at 120 s.
        maxPlaySecond = quickPosition;
    }

    /** Second the next start plays from. */
    public void setSeekToTime(int seekToTime) {
        this.seekToTime = seekToTime;
    }

    public void startVideo() {
        // Resets whichever player was current, this one included, so only one engine ever runs.
        if (CURRENT_JZVD != null) CURRENT_JZVD.reset();
        CURRENT_JZVD = this;
        try {
            // The engine class needs a public constructor taking a Jzvd; a class without one ends
            // in IllegalStateException.
            mediaInterface = mediaInterfaceClass.getConstructor(Jzvd.class).newInstance(this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("media engine " + mediaInterfaceClass, e);
        }
        // Starting lastSecond at the resume second keeps sign-in points at or before that second
        // from firing on the first tick.
        lastSecond = seekToTime;
        playedMs = 0;
        onStatePreparing();
        mediaInterface.prepare();
    }

    public void onPrepared() {
        mediaInterface.start();
        // seekToTime is held in seconds and the engine takes ms; the seek follows start.
        if (seekToTime > 0) mediaInterface.seekTo(seekToTime * 1000L);
        onStatePlaying();
    }

    public void onAutoCompletion() {
        // For example, a duration of 125400 ms gives total 125, so curTime, maxTime and totalTime
        // are all 125 whatever was skipped.
        int total = (int) (getDuration() / 1000);
        maxPlaySecond = total;
        postProgress(total, total);
        onStateAutoComplete();
        // Clears the resume second so a replay starts from 0.
        seekToTime = 0;
        if (isCanGoPlay) RxBus.getDefault().post(new Event(EventAction.COUESE_PLAY_VIDEO_FINISH_NEXT));
    }

    public void onError(int what, int extra) {
        // Only the state changes here; the engine is released by reset, which the next startVideo
        // also triggers.
        onStateError();
    }

    public void reset() {
        // The tick is removed before the release, so no tick reads a released engine.
        handler.removeCallbacks(progressTick);
        if (mediaInterface != null) mediaInterface.release();
        onStateNormal();
        // CURRENT_JZVD is cleared only if it still points here, so resetting an old player does
        // not drop a newer one.
        if (CURRENT_JZVD == this) CURRENT_JZVD = null;
    }

    public static void resetAllVideos() {
        if (CURRENT_JZVD != null) CURRENT_JZVD.reset();
    }

    public static void goOnPlayOnPause() {
        Jzvd jzvd = CURRENT_JZVD;
        // Pause and resume are paired by state: only a PLAYING player is paused, and only a PAUSE
        // player is started again.
        if (jzvd != null && jzvd.state == STATE_PLAYING) {
            jzvd.mediaInterface.pause();
            jzvd.onStatePause();
        }
    }

    public static void goOnPlayOnResume() {
        Jzvd jzvd = CURRENT_JZVD;
        if (jzvd != null && jzvd.state == STATE_PAUSE) {
            jzvd.mediaInterface.start();
            jzvd.onStatePlaying();
        }
    }

    /** Back leaves fullscreen first; true when it did. */
    public static boolean backPress() {
        if (CURRENT_JZVD != null && CURRENT_JZVD.screen == SCREEN_FULLSCREEN) {
            CURRENT_JZVD.gotoScreenNormal();
            return true;
        }
        return false;
    }

    public void onStateNormal() {
        state = STATE_NORMAL;
        startButton.setImageResource(android.R.drawable.ic_media_play);
    }

    public void onStatePreparing() {
        state = STATE_PREPARING;
    }

    public void onStatePlaying() {
        state = STATE_PLAYING;
        startButton.setImageResource(android.R.drawable.ic_media_pause);
        // Each entry into PLAYING restarts the tick, which also resets lastTickAt.
        startProgressTimer();
    }

    private void startProgressTimer() {
        // Resetting the start time keeps paused or stalled time out of playedMs.
        lastTickAt = SystemClock.uptimeMillis();
        handler.removeCallbacks(progressTick);
        handler.postDelayed(progressTick, TICK_MS);
    }

    public void onStatePause() {
        state = STATE_PAUSE;
        startButton.setImageResource(android.R.drawable.ic_media_play);
        handler.removeCallbacks(progressTick);
    }

    public void onStateAutoComplete() {
        state = STATE_AUTO_COMPLETE;
        startButton.setImageResource(android.R.drawable.ic_media_play);
        handler.removeCallbacks(progressTick);
        long duration = getDuration();
        // Shows a full bar, with the duration as both the current and the total time.
        onProgress(100, duration, duration);
    }

    public void onStateError() {
        state = STATE_ERROR;
        startButton.setImageResource(android.R.drawable.ic_media_play);
        handler.removeCallbacks(progressTick);
    }

    public long getDuration() {
        return mediaInterface == null ? 0 : mediaInterface.getDuration();
    }

    public long getCurrentPositionWhenPlaying() {
        // Other states report 0, so the engine is not asked before it is prepared or after it is
        // released.
        return state == STATE_PLAYING || state == STATE_PAUSE ? mediaInterface.getCurrentPosition() : 0;
    }

    private void onTick() {
        long now = SystemClock.uptimeMillis();
        playedMs += now - lastTickAt;
        lastTickAt = now;
        long position = getCurrentPositionWhenPlaying();
        long duration = getDuration();
        // For example, 30000 ms of 120000 gives 25; a duration of 0 gives 0 instead of dividing by
        // zero.
        onProgress(duration == 0 ? 0 : (int) (position * 100 / duration), position, duration);
        if (playedMs >= LEARN_REPORT_MS) {
            // Subtracting keeps the remainder: 5200 ms reports once and carries 200 ms toward the
            // next report.
            playedMs -= LEARN_REPORT_MS;
            RxBus.getDefault().post(new Event(EventAction.COUESE_PLAY_UPDATA_5S));
        }
        int second = (int) (position / 1000);
        // With 500 ms ticks, two ticks often fall in the same second, and the second one stops
        // here after refreshing the display.
        if (second == lastSecond) return;
        boolean signIn = false;
        for (CheckInPointBean point : signInList) {
            // Fires points in the range after lastSecond up to second; after a jump from 59 to 61,
            // points at 60 and 61 fire but 59 does not. isShow keeps each point to one event.
            if (!point.isShow && point.jdsj > lastSecond && point.jdsj <= second) {
                point.isShow = true;
                signIn = true;
            }
        }
        lastSecond = second;
        // Grows with the position read on each tick, which after an allowed seek includes the seek
        // target.
        maxPlaySecond = Math.max(maxPlaySecond, second);
        int total = (int) (duration / 1000);
        // The last second is reported by onAutoCompletion, which the course screen takes as done.
        if (total - second > 1) postProgress(second, total);
        if (signIn) RxBus.getDefault().post(new Event(EventAction.COUESE_PLAY_VIDEO_SIGN_IN));
    }

    private void postProgress(int curTime, int totalTime) {
        // All three values are whole seconds.
        JSONObject progress = new JSONObject();
        progress.put("curTime", curTime);
        progress.put("maxTime", maxPlaySecond);
        progress.put("totalTime", totalTime);
        RxBus.getDefault().post(new Event(EventAction.COUESE_PLAY_VIDEO_MAX_PLAY_POSITION, progress));
    }

    public void onProgress(int percent, long position, long duration) {
        progressBar.setProgress(percent);
        currentTimeTextView.setText(stringForTime(position));
        totalTimeTextView.setText(stringForTime(duration));
    }

    static String stringForTime(long ms) {
        // For example, 3725000 ms gives "1:02:05" and 65000 ms gives "01:05".
        long seconds = ms / 1000;
        return seconds >= 3600
                ? String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
                : String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** Seeks within what quick positioning allows; ms. */
    private void seekTo(long position) {
        // Ignored outside PLAYING and PAUSE, when no engine position is available.
        if (state != STATE_PLAYING && state != STATE_PAUSE) return;
        long limit = canQuickPosition ? getDuration() : Math.max(quickPosition, maxPlaySecond) * 1000L;
        // For example, canQuickPosition false with quickPosition 120 and maxPlaySecond 90 gives a
        // limit of 120000 ms; negative targets become 0.
        position = Math.max(0, Math.min(position, limit));
        mediaInterface.seekTo(position);
        // Moves lastSecond to the target, so sign-in points between the old and the new position
        // are not announced.
        lastSecond = (int) (position / 1000);
        long duration = getDuration();
        onProgress(duration == 0 ? 0 : (int) (position * 100 / duration), position, duration);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Toggles between playing and paused; from any other state except PREPARING it starts
        // anew, so a second tap while preparing does not create another engine.
        if (id == R.id.start) {
            if (state == STATE_PLAYING) {
                mediaInterface.pause();
                onStatePause();
            } else if (state == STATE_PAUSE) {
                mediaInterface.start();
                onStatePlaying();
            } else if (state != STATE_PREPARING) {
                startVideo();
            }
        } else if (id == R.id.fullscreen) {
            if (screen == SCREEN_FULLSCREEN) gotoScreenNormal();
            else gotoScreenFullscreen();
        }
    }

    /**
     * Touch handling of the video area: a horizontal drag seeks, a vertical drag changes the
     * volume. The seek bar's own touches are left to it.
     */
    public boolean onTouch2(View v, MotionEvent event) {
        // Touches on the seek bar return false here, so the SeekBar handles them itself.
        if (v.getId() != R.id.surface_container) return false;
        // Computed against the last down point; on ACTION_DOWN these values go unused.
        float dx = event.getX() - downX;
        float dy = event.getY() - downY;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                changingPosition = false;
                mChangeVolume = false;
                downPosition = getCurrentPositionWhenPlaying();
                downVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!changingPosition && !mChangeVolume
                        && (Math.abs(dx) > GESTURE_THRESHOLD || Math.abs(dy) > GESTURE_THRESHOLD)) {
                    // The axis that moved further decides, and the choice holds until the next
                    // down; a seek is chosen only in PLAYING or PAUSE.
                    if (Math.abs(dx) < Math.abs(dy)) mChangeVolume = true;
                    else changingPosition = state == STATE_PLAYING || state == STATE_PAUSE;
                }
                if (changingPosition) {
                    // For example, a 250 px drag right on a 1000 px view of a 600000 ms video
                    // targets downPosition plus 150000 ms, clamped to the video.
                    mSeekTimePosition = Math.max(0, Math.min(getDuration(),
                            downPosition + (long) (dx * getDuration() / Math.max(1, getWidth()))));
                }
                if (mChangeVolume) {
                    int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    // For example, with max 15 on a 900 px tall view, dragging up 300 px adds 15
                    // steps; the result is clamped to the range 0 to max.
                    int volume = downVolume - (int) (dy * 3 * max / Math.max(1, getHeight()));
                    mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Math.max(0, Math.min(max, volume)), 0);
                }
                break;
            case MotionEvent.ACTION_UP:
                // The seek happens only on release, and seekTo still applies the quick-positioning
                // limit.
                if (changingPosition) seekTo(mSeekTimePosition);
                break;
        }
        // Consuming the down event keeps the move and up events coming to this listener.
        return true;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stops ticks while the thumb is dragged, so progress updates do not move it under the
        // finger.
        handler.removeCallbacks(progressTick);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Converts the bar percent to ms; 40 on a 600000 ms video is 240000 ms, before seekTo's
        // limit.
        seekTo(seekBar.getProgress() * getDuration() / 100);
        // The timer is restarted only when playing; a paused player stays without ticks.
        if (state == STATE_PLAYING) startProgressTimer();
    }

    public void setScreenNormal() {
        screen = SCREEN_NORMAL;
    }

    public void setScreenFullscreen() {
        screen = SCREEN_FULLSCREEN;
    }

    /** Moves the player onto the whole window, in landscape. */
    public void gotoScreenFullscreen() {
        Activity activity = getActivity();
        ViewGroup parent = (ViewGroup) getParent();
        // Does nothing when no Activity is found or the view is not attached.
        if (activity == null || parent == null) return;
        normalParent = parent;
        normalIndex = parent.indexOfChild(this);
        normalParams = getLayoutParams();
        // The same view moves into the window's decor view, so the engine and state carry over
        // unchanged.
        parent.removeView(this);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        setScreenFullscreen();
    }

    /** Puts the player back where it was before fullscreen, in portrait. */
    public void gotoScreenNormal() {
        Activity activity = getActivity();
        // The view is restored only when fullscreen saved a parent; clearing normalParent makes a
        // repeated call skip the move.
        if (normalParent != null && getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
            normalParent.addView(this, normalIndex, normalParams);
            normalParent = null;
        }
        if (activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Always switches to portrait, whatever orientation was set before fullscreen.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setScreenNormal();
    }

    private Activity getActivity() {
        Context context = getContext();
        // Unwraps ContextWrapper layers until an Activity is found; returns null when the chain
        // ends without one.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }
}

/*
 * Shows a countdown as text. start fixes an end time on the elapsed-realtime clock and runs the
 * tick Runnable, which formats the time left and reposts itself while time remains. When none
 * remains it shows zero and calls the end listener without reposting. A restart and detaching from
 * the window both remove a pending tick.
 */
package com.daltaria.uilibrary.rx.countdownview;

import android.content.Context;
import android.os.SystemClock;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.util.Locale;

/**
 * 倒计时：显示剩余时间（时:分:秒，超过一天前面加天数），每秒更新，到 0 时通知 OnCountdownEndListener。
 */
public class CountdownView extends AppCompatTextView {

    private long endTime;
    private OnCountdownEndListener mOnCountdownEndListener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // The elapsed-realtime clock keeps counting through sleep and is not moved by changes
            // to the wall clock.
            long left = endTime - SystemClock.elapsedRealtime();
            if (left <= 0) {
                setText(format(0));
                if (mOnCountdownEndListener != null) {
                    mOnCountdownEndListener.onEnd(CountdownView.this);
                }
            } else {
                setText(format(left));
                // Next tick when the shown second changes.
                long toNextSecond = left % 1000;
                // 2500 ms left shows 00:00:03 and waits 500 ms, when 2000 ms left shows 00:00:02;
                // an exact multiple of 1000 waits a full second.
                postDelayed(this, toNextSecond == 0 ? 1000 : toNextSecond);
            }
        }
    };

    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param millisecond 倒计时时长，单位毫秒；重复调用会重新开始
     */
    public void start(long millisecond) {
        removeCallbacks(tick);
        // Removing the pending tick first keeps a restart from running two tick chains at once.
        endTime = SystemClock.elapsedRealtime() + millisecond;
        tick.run();
    }

    public void setOnCountdownEndListener(OnCountdownEndListener listener) {
        mOnCountdownEndListener = listener;
    }

    /**
     * Rounds up to whole seconds, so 1 ms left still shows 00:00:01.
     */
    private static String format(long millisecond) {
        long seconds = (millisecond + 999) / 1000;
        // The hours wrap at 24 because whole days are shown separately; 90061 s is 1 day and
        // 01:01:01.
        long days = seconds / 86400;
        String time = String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600 % 24, seconds / 60 % 60, seconds % 60);
        return days > 0 ? days + "天" + time : time;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Without this, the posted tick would keep updating a detached view.
        removeCallbacks(tick);
    }

    public interface OnCountdownEndListener {
        void onEnd(CountdownView cv);
    }
}

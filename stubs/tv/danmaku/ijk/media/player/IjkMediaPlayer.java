// Stand-in for ijkplayer (not served on Maven Central; a media engine/renderer): decodes and draws nothing; plays on a clock.
package tv.danmaku.ijk.media.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Goes through prepare, start, pause, seek and completion in time, with no decoding. The length of
 * every source is the system property "ijkplayer.standin.duration" in ms (default 60000).
 * Listeners are called on the main thread.
 */
public class IjkMediaPlayer implements IMediaPlayer {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String dataSource;
    private long duration;
    /** Position at the moment playing last (re)started, and that moment. */
    private long position;
    private long startedAt;
    private float speed = 1f;
    private boolean prepared;
    private boolean playing;
    private boolean released;
    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnErrorListener onErrorListener;

    private final Runnable completion = () -> {
        position = duration;
        playing = false;
        if (onCompletionListener != null) onCompletionListener.onCompletion(this);
    };

    @Override
    public void setDataSource(String path) {
        dataSource = path;
    }

    @Override
    public void prepareAsync() {
        handler.post(() -> {
            if (released) return;
            if (dataSource == null || dataSource.trim().isEmpty()) {
                if (onErrorListener != null) onErrorListener.onError(this, MEDIA_ERROR_UNKNOWN, 0);
                return;
            }
            // Every source gets the same length here, taken from a system property or defaulting
            // to 60000 ms, whatever the path names; the real ijkplayer reads the length from the
            // opened media.
            duration = Long.getLong("ijkplayer.standin.duration", 60_000L);
            prepared = true;
            if (onPreparedListener != null) onPreparedListener.onPrepared(this);
        });
    }

    @Override
    public void start() {
        if (!prepared || playing) return;
        startedAt = SystemClock.uptimeMillis();
        playing = true;
        scheduleCompletion();
    }

    @Override
    public void pause() {
        if (!playing) return;
        position = getCurrentPosition();
        playing = false;
        handler.removeCallbacks(completion);
    }

    @Override
    public void seekTo(long msec) {
        if (!prepared) return;
        position = Math.max(0, Math.min(msec, duration));
        startedAt = SystemClock.uptimeMillis();
        if (playing) scheduleCompletion();
    }

    @Override
    public long getCurrentPosition() {
        if (!playing) return position;
        // Position comes only from elapsed uptime scaled by speed, capped at the duration; nothing
        // is decoded or rendered, unlike ijkplayer, which plays the actual media.
        return Math.min(duration, position + (long) ((SystemClock.uptimeMillis() - startedAt) * speed));
    }

    @Override
    public long getDuration() {
        return duration;
    }

    public void setSpeed(float newSpeed) {
        position = getCurrentPosition();
        startedAt = SystemClock.uptimeMillis();
        speed = newSpeed;
        if (playing) scheduleCompletion();
    }

    @Override
    public void release() {
        released = true;
        prepared = false;
        playing = false;
        handler.removeCallbacksAndMessages(null);
    }

    private void scheduleCompletion() {
        handler.removeCallbacks(completion);
        handler.postDelayed(completion, (long) Math.ceil((duration - position) / speed));
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }
}

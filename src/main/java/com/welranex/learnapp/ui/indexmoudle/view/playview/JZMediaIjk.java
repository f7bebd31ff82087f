/*
 * Plays jzvd.url on an IjkMediaPlayer, making a fresh player on each prepare call, and forwards
 * the prepared, completion and error callbacks to the owning Jzvd. While no player exists, which
 * is the case before prepare and after release, every control method does nothing and the position
 * and duration getters return 0.
 */
package com.welranex.learnapp.ui.indexmoudle.view.playview;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Media engine on ijkplayer. Its listeners arrive on the main thread.
 */
public class JZMediaIjk extends JZMediaInterface implements IMediaPlayer.OnPreparedListener,
        IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener {

    private IjkMediaPlayer ijkMediaPlayer;

    public JZMediaIjk(Jzvd jzvd) {
        super(jzvd);
    }

    @Override
    public void prepare() {
        // Releases any earlier player first, so repeated prepare calls never leave two players
        // open.
        release();
        ijkMediaPlayer = new IjkMediaPlayer();
        ijkMediaPlayer.setOnPreparedListener(this);
        ijkMediaPlayer.setOnCompletionListener(this);
        ijkMediaPlayer.setOnErrorListener(this);
        ijkMediaPlayer.setDataSource(jzvd.url);
        // Returns at once; onPrepared later tells jzvd, which starts playback.
        ijkMediaPlayer.prepareAsync();
    }

    @Override
    public void start() {
        if (ijkMediaPlayer != null) ijkMediaPlayer.start();
    }

    @Override
    public void pause() {
        if (ijkMediaPlayer != null) ijkMediaPlayer.pause();
    }

    @Override
    public void seekTo(long time) {
        if (ijkMediaPlayer != null) ijkMediaPlayer.seekTo(time);
    }

    @Override
    public void release() {
        if (ijkMediaPlayer != null) {
            // The field is cleared after release, so the null checks in the other methods cover a
            // released player.
            ijkMediaPlayer.release();
            ijkMediaPlayer = null;
        }
    }

    @Override
    public long getCurrentPosition() {
        // Milliseconds, as are getDuration and seekTo.
        return ijkMediaPlayer == null ? 0 : ijkMediaPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return ijkMediaPlayer == null ? 0 : ijkMediaPlayer.getDuration();
    }

    @Override
    public void setSpeed(float speed) {
        if (ijkMediaPlayer != null) ijkMediaPlayer.setSpeed(speed);
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        jzvd.onPrepared();
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        jzvd.onAutoCompletion();
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        jzvd.onError(what, extra);
        // Returns true to tell the player that the error has been handled.
        return true;
    }
}

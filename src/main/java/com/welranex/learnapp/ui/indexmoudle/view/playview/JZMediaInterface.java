package com.welranex.learnapp.ui.indexmoudle.view.playview;

/**
 * A media engine behind a {@link Jzvd}. The player creates one per start through the
 * (Jzvd) constructor; the engine reports back through jzvd.onPrepared/onAutoCompletion/onError.
 */
public abstract class JZMediaInterface {

    public final Jzvd jzvd;

    public JZMediaInterface(Jzvd jzvd) {
        this.jzvd = jzvd;
    }

    /** Opens jzvd.url; jzvd.onPrepared() follows when it can play. */
    public abstract void prepare();

    public abstract void start();

    public abstract void pause();

    public abstract void seekTo(long time);

    public abstract void release();

    public abstract long getCurrentPosition();

    public abstract long getDuration();

    public abstract void setSpeed(float speed);
}

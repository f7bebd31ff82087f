/*
 * Plays a registered clip through AudioPlayerUtil on a shadowed MediaPlayer to check the
 * completion callback, reuse of the player and release on stop. It also checks that BitReader
 * reads bits most significant first, crossing byte boundaries.
 */
package com.daltaria.uilibrary.multimedia;

import android.media.MediaPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MultimediaTest {

    @Test
    public void playsAClipToItsEndThenStops() {
        String path = "/sdcard/record/a.mp3";
        // Registers the path as a 1000 ms clip with no preparation delay, so the shadow can play
        // it to the end.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(1000, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Captures the shadow of every player created, so the count of created players can be
        // checked later.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        List<MediaPlayer> done = new ArrayList<>();
        AudioPlayerUtil util = new AudioPlayerUtil();
        util.start(path, done::add);
        ShadowMediaPlayer shadow = players.get(0);
        assertEquals(DataSource.toDataSource(path), shadow.getDataSource());
        assertTrue(shadow.isReallyPlaying());
        // One simulated second reaches the end of the clip, and the callback receives the player
        // once.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, done.size());
        util.start(path, null);
        // Starting again with a null callback creates no second player and plays the same one
        // again.
        assertEquals(1, players.size());
        assertTrue(shadow.isReallyPlaying());
        util.stop();
        // stop releases the player, which leaves it in END.
        assertEquals(ShadowMediaPlayer.State.END, shadow.getState());
        assertFalse(shadow.isReallyPlaying());
    }

    @Test
    public void readsBitsMostSignificantFirstAcrossBytes() {
        BitReader reader = new BitReader(new byte[]{(byte) 0xB2, 0x5F});
        // The bytes are 10110010 01011111. Reads of 2, 3 and 6 bits give 10=2, 110=6 and
        // 010010=18, the last read crossing into the second byte. The final 5 bits, 11111, give
        // 31, leaving position at 16.
        assertEquals(2, reader.readBits(2));
        assertEquals(6, reader.readBits(3));
        assertEquals(18, reader.readBits(6));
        assertEquals(31, reader.readBits(5));
        assertEquals(16, reader.position);
    }
}

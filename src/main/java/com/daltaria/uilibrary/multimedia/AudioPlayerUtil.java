/*
 * Plays one audio file at a time through a single MediaPlayer. A second start resets and reuses
 * that player, and stop releases it, so the next start creates a fresh one. Any failure is logged,
 * not thrown.
 */
package com.daltaria.uilibrary.multimedia;

import android.media.MediaPlayer;
import android.util.Log;

public class AudioPlayerUtil {
    private static final String TAG = "AudioRecordTest";
    private MediaPlayer mPlayer;


    public void start(String path, MediaPlayer.OnCompletionListener listener){
        if(mPlayer == null){
            mPlayer = new MediaPlayer();
        } else {
            mPlayer.reset();
        }
        try {
            mPlayer.setDataSource(path);
            mPlayer.prepare();
            mPlayer.start();
            if(listener != null){
                mPlayer.setOnCompletionListener(listener);
            }
        } catch (Exception e) {
            Log.e(TAG, "start failed for " + path, e);
        }
    }

    public void stop(){
        if(mPlayer != null){
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
        }

    }


}

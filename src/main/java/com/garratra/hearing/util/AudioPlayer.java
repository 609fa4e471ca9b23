/*
 * Loops one media file through a single player that each prepareFromFile call replaces; play and
 * adjustVolume do nothing until a file has been prepared successfully.
 */
package com.garratra.hearing.util;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.File;
import java.io.IOException;

/**
 * Plays one media file in a loop at a volume given in percent (0..100).
 */
public class AudioPlayer {

    private final Context context;
    private MediaPlayer player;

    public AudioPlayer(Context context) {
        this.context = context;
    }

    public void prepareFromFile(File file) {
        release();
        player = new MediaPlayer();
        try {
            player.setDataSource(file.getAbsolutePath());
            player.setLooping(true);
            player.prepare();
        } catch (IOException e) {
            CommonUtils.showToast(context, e.getMessage());
            // A file that cannot be read is reported in a toast and leaves no player.
            release();
        }
    }

    public void adjustVolume(int percent) {
        if (player != null) {
            // Values above 100 are capped: 150 gives 1.0 and 50 gives 0.5, the same on both
            // channels.
            float volume = Math.min(percent, 100) / 100f;
            player.setVolume(volume, volume);
        }
    }

    public void play(int percent) {
        if (player != null) {
            adjustVolume(percent);
            player.start();
        }
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}

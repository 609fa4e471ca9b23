/*
 * Plays one bundled asset sound at a time to one ear, repeating it a set number of times; a single
 * shared instance holds the current player, and each new sound or pause releases the previous one
 * first.
 */
package com.garratra.hearing.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

/**
 * Plays the test sounds shipped in assets ("sound&lt;index&gt;.mp3") to one ear: ear 0 left, 1 right.
 * One player for the app. A sound file that is missing plays nothing.
 */
public class AssetSoundPlayer {
    private static AssetSoundPlayer instance;
    private final Context context;
    private MediaPlayer player;

    private AssetSoundPlayer(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AssetSoundPlayer getInstance(Context context) {
        if (instance == null) {
            instance = new AssetSoundPlayer(context);
        }
        return instance;
    }

    /** Plays sound {@code index} {@code times} times over to {@code ear}. */
    public void playSound(int index, final int times, int ear) {
        pause();
        try {
            AssetFileDescriptor fd = context.getAssets().openFd("sound" + index + ".mp3");
            player = new MediaPlayer();
            player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            fd.close();
            // Ear 0 sets left 1, right 0; ear 1 sets left 0, right 1; any other value plays on
            // both sides.
            player.setVolume(ear == 1 ? 0f : 1f, ear == 0 ? 0f : 1f);
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                int played = 1;

                @Override
                public void onCompletion(MediaPlayer mp) {
                    // With times 3 the first two completions restart the sound (played 1, then 2)
                    // and the third stops; a times of 1 or less plays once.
                    if (played++ < times) {
                        mp.start();
                    }
                }
            });
            player.prepare();
            player.start();
        } catch (Exception e) {
            // A missing asset or any other failure leaves no player, so isPlayingSafely reads
            // false.
            Logger.warn("AssetSoundPlayer", "no sound " + index + ": " + e);
            player = null;
        }
    }

    public boolean isPlayingSafely() {
        try {
            return player != null && player.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    public void pause() {
        if (player != null) {
            // Released, not paused: the next playSound starts a fresh player.
            player.release();
            player = null;
        }
    }
}

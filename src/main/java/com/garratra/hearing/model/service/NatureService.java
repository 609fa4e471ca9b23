/*
 * Bound service that plays the song list set through its binder. It streams each song from the
 * server, prepares it asynchronously and moves to the next song when one ends, going from the last
 * back to the first. The binder calls and the player callbacks share songs, current, prepared and
 * the player. Each start releases the previous player first. While a song plays, a runnable on the
 * main thread broadcasts its position every second.
 */
package com.garratra.hearing.model.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.garratra.hearing.AppConfig;
import com.garratra.hearing.model.entity.TreatmentTinnitusModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays the treatment songs (server paths) one after another. It broadcasts the position and
 * duration in milliseconds, the index of the song playing, and the name of a song while it loads.
 */
public class NatureService extends Service {
    public static final String UPDATE_PROGRESS = "com.example.nature.UPDATE_PROGRESS";
    public static final String UPDATE_DURATION = "com.example.nature.UPDATE_DURATION";
    public static final String UPDATE_CURRENT_MUSIC = "com.example.nature.UPDATE_CURRENT_MUSIC";
    /**
     * Each broadcast carries its value as an extra under the same key as its action.
     */
    public static final String DOWNLOAD_MUSIC = "com.example.nature.DOWNLOAD_MUSIC";

    private final NatureBinder binder = new NatureBinder();
    /**
     * Main looper, so the progress ticks run on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<TreatmentTinnitusModel> songs = new ArrayList<TreatmentTinnitusModel>();
    private MediaPlayer player;
    private int current;
    private boolean prepared;

    /**
     * Reschedules itself only while the player is playing, so a pause or the end of a song ends
     * the ticks. onPrepared and play start them again.
     */
    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (player != null && player.isPlaying()) {
                sendBroadcast(new Intent(UPDATE_PROGRESS).putExtra(UPDATE_PROGRESS, player.getCurrentPosition()));
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(progress);
        if (player != null) player.release();
        super.onDestroy();
    }

    private void start(int index, final int position) {
        if (songs.isEmpty()) return;
        // Wraps in both directions: with 5 songs, index 5 gives 0 and index -1 gives 4.
        current = (index + songs.size()) % songs.size();
        if (player != null) player.release();
        player = new MediaPlayer();
        // Stays false until onPrepared, so a play call on this index does nothing until the song
        // is ready.
        prepared = false;
        TreatmentTinnitusModel song = songs.get(current);
        sendBroadcast(new Intent(DOWNLOAD_MUSIC).putExtra(DOWNLOAD_MUSIC, song.getName()));
        sendBroadcast(new Intent(UPDATE_CURRENT_MUSIC).putExtra(UPDATE_CURRENT_MUSIC, current));
        try {
            player.setDataSource(AppConfig.SERVER_URL + song.getUrl());
        } catch (Exception e) {
            player.release();
            player = null;
            return;
        }
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                sendBroadcast(new Intent(UPDATE_DURATION).putExtra(UPDATE_DURATION, mp.getDuration()));
                // Resumes at the requested millisecond position, which is 0 for a fresh start.
                mp.seekTo(position);
                mp.start();
                // Removing the runnable before posting it keeps a single chain of ticks.
                handler.removeCallbacks(progress);
                handler.post(progress);
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Moves on by itself, from the last song back to the first.
                start(current + 1, 0);
            }
        });
        player.prepareAsync();
    }

    public class NatureBinder extends Binder {

        public void setSongs(Context context, List<TreatmentTinnitusModel> list) {
            // The list is held as given, so later changes to it reach the player. Set it before
            // playing, because start returns at once on an empty list.
            songs = list;
        }

        public void playSong(int index) {
            start(index, 0);
        }

        /** Resumes the song at index from position ms, or starts it if another one is loaded. */
        public void play(int index, int position) {
            // Same index with a player loaded: it resumes only if prepared, and the position is
            // ignored.
            if (player != null && index == current) {
                if (prepared) {
                    player.start();
                    handler.removeCallbacks(progress);
                    handler.post(progress);
                }
            } else {
                start(index, position);
            }
        }

        public void pause() {
            if (player != null && player.isPlaying()) player.pause();
        }

        public boolean isPlaying() {
            return player != null && player.isPlaying();
        }

        public void next() {
            start(current + 1, 0);
        }

        public void previous() {
            start(current - 1, 0);
        }

        /** The seek bar counts seconds. */
        public void seekTo(int seconds) {
            // Converts seconds to the player's milliseconds, so 30 becomes 30000.
            if (player != null) player.seekTo(seconds * 1000);
        }
    }
}

/*
 * Runs two playback scenarios on the older screens. The hearing aid test counts live threads of
 * the activity's RecordingThread class to show that two taps on start leave one loopback running
 * and that destroying the screen ends it. The treatment test binds FunTreatmentActivity to a
 * MusicService binder and starts an hour-long track. It then sends a progress broadcast at ten
 * minutes, after which playback is expected to have stopped.
 */
package com.garratra.hearing.ui.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.garratra.hearing.Backend;
import com.garratra.hearing.R;
import com.garratra.hearing.service.MusicService;
import com.garratra.hearing.ui.old.activity.FunTreatmentActivity;
import com.garratra.hearing.ui.old.activity.FuncHearingAidActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The older screens that play sound: the hearing aid's loopback and the treatment's length. */
@RunWith(RobolectricTestRunner.class)
public class OldScreenPlaybackTest {

    /**
     * Counts live threads by class name, because the loopback thread belongs to a nested class of
     * the activity that the test holds no reference to; any live thread whose class name has the
     * same suffix would also be counted.
     */
    private static long loopbacks() {
        return Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t.isAlive() && t.getClass().getName().endsWith("FuncHearingAidActivity$RecordingThread")).count();
    }

    @Test
    public void hearingAidRunsOneLoopbackThatEndsWithTheScreen() throws Exception {
        ActivityController<FuncHearingAidActivity> aid = Robolectric.buildActivity(FuncHearingAidActivity.class).setup();
        // A headset plug broadcast with state 1 reports a connected headset, and idling the main
        // looper lets the receiver run before start is tapped.
        aid.get().sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        shadowOf(Looper.getMainLooper()).idle();
        aid.get().findViewById(R.id.func_hearing_start).performClick();
        aid.get().findViewById(R.id.func_hearing_start).performClick(); // a second tap while it runs
        assertEquals(1, loopbacks());

        aid.pause().stop().destroy();
        // The thread may still be ending after destroy returns, so the test waits for the count to
        // reach zero instead of asserting it at once.
        Backend.await(() -> loopbacks() == 0);
    }

    @Test
    public void treatmentStopsAtTheChosenLength() throws Exception {
        Backend.start();
        // Every media source reports a duration of 3,600,000 ms, one hour, so the track would
        // outlast the ten-minute length unless the screen stops it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
        Context context = RuntimeEnvironment.getApplication();
        MusicService.MusicBinder music = (MusicService.MusicBinder) Robolectric.setupService(MusicService.class).onBind(null);
        // Registering the binder for this intent makes the activity's bindService call receive the
        // same binder the test drives.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(context, MusicService.class), new ComponentName(context, MusicService.class), music);
        FunTreatmentActivity treatment = Robolectric.buildActivity(FunTreatmentActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        music.playTrack(0, "/treatment.mp3");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(music.isPlaying());

        // ten minutes, the length chosen by default
        treatment.sendBroadcast(new Intent(MusicService.ACTION_UPDATE_PROGRESS).putExtra(MusicService.ACTION_UPDATE_PROGRESS, 600_000));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(music.isPlaying());
    }
}

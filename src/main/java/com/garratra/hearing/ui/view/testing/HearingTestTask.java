package com.garratra.hearing.ui.view.testing;

import android.os.Handler;

import com.garratra.hearing.model.cache.PreferenceStore;
import com.garratra.hearing.testing.TableView;
import com.garratra.hearing.ui.activity.TestAdvancedActivity;

/**
 * The automatic test of one ear: for each frequency column of the grid the tone rises a level
 * every STEP_MILLIS until the user answers (nextFrequency) or the top level passes; each finished
 * frequency posts what 5. After the last one the marker is cleared and what 1 (the test began
 * with the left ear) or 2 (it began with the right) is posted with arg1 the channel.
 */
public class HearingTestTask extends Thread {
    private static final long STEP_MILLIS = 1500;
    private final TestAdvancedActivity activity;
    private final TableView grid;
    private final int channel;
    private Handler handler;
    private volatile boolean running = true;
    private volatile boolean answered;

    public HearingTestTask(TestAdvancedActivity activity, TableView grid, int channel) {
        this.activity = activity;
        this.grid = grid;
        this.channel = channel;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public int getChannel() {
        return channel;
    }

    public void nextFrequency() {
        answered = true;
    }

    public void stopTest() {
        running = false;
        interrupt();
    }

    @Override
    public void run() {
        grid.setChannel(channel);
        try {
            for (int col = 1; col < grid.getCol() && running; col++) {
                answered = false;
                for (int row = 1; row < grid.getRow() && running && !answered; row++) {
                    final int f = col, level = row;
                    grid.setDynaPosition(level, f);
                    grid.postInvalidate();
                    activity.runOnUiThread(() -> activity.playTone(f, level, channel));
                    Thread.sleep(STEP_MILLIS);
                }
                send(5);
            }
        } catch (InterruptedException e) {
            return;
        }
        if (running) {
            grid.setDynaPosition(-1, -1);
            send(PreferenceStore.getEarSign() == 1 ? 2 : 1);
        }
    }

    private void send(int what) {
        if (handler != null) {
            handler.obtainMessage(what, channel, 0).sendToTarget();
        }
    }
}

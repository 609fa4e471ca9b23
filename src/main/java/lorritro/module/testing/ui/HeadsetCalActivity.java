/*
 * Lets a user adjust a tone's playback level one decimal digit at a time, then record the setting
 * for each frequency and ear. initView creates nine zeroed gain digits, wires the frequency and
 * ear spinners and five pairs of plus and minus buttons, forces the music stream to its maximum
 * and starts listening for volume changes. Each accepted button press moves one digit within 0 to
 * 9, updates its two labels and calls playTone. playTone folds the digits into a decimal gain and
 * plays the selected tone on one or both channels. Changing either spinner zeroes every digit and
 * pauses playback, and the save menu item adds the digits, ear and frequency to the result list.
 */
package lorritro.module.testing.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lorritro.testing.player.EarPlayer;
import com.garratra.hearing.ui.view.audio.AudioParam;
import com.garratra.hearing.ui.view.audio.ToneGenerator;

import lorritro.library.common.base.BaseActivity;
import lorritro.library.common.util.AppFileUtils;
import lorritro.module.testing.R;
import lorritro.module.testing.adapter.CalResultAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@Route(path = "/testing/activity/cal")
public class HeadsetCalActivity extends BaseActivity {
    private String[] frequencyNames;
    private String[] earNames;
    private TextView volumeLabel;
    /**
     * The maximum music-stream index read in setupVolume; updateVolumeLabel compares each reported
     * level against it.
     */
    private int systemMaxVolume;

    private int frequencyIndex = 0;
    private int earIndex = 0;
    /**
     * The number of gain digits. gainValues and valueLabels each hold this many entries, while
     * gainLabels holds five, so onClick only moves indices 0 to 4.
     */
    private int GAIN_COUNT = 9;

    /**
     * Holds one decimal digit per place, kept within 0 to 9 by increaseGain and decreaseGain;
     * index 0 is the tenths place in playTone.
     */
    private List<Integer> gainValues;
    private List<TextView> gainLabels;
    private List<TextView> valueLabels;

    private EarPlayer earPlayer;

    private CalResultAdapter resultAdapter;
    private BroadcastReceiver volumeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Objects.equals(intent.getAction(), "android.media.VOLUME_CHANGED_ACTION")) {
                // Missing extras read as 0, and 0 is not STREAM_MUSIC, so a broadcast without a
                // stream type is ignored.
                int streamType = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", 0);
                int streamValue = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_VALUE", 0);
                int prevValue = intent.getIntExtra("android.media.EXTRA_PREV_VOLUME_STREAM_VALUE", 0);

                if (streamType == AudioManager.STREAM_MUSIC) {
                    // Drops broadcasts that report the same value before and after.
                    if (streamValue != prevValue) {
                        updateVolumeLabel(streamValue);
                    }
                }
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_headset_cal;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle(AppFileUtils.getCalibrationTitle());

        earPlayer = new EarPlayer(new AudioParam(1, 48000, 16, 0));
        earPlayer.setCrossfadeEnabled(false);

        // Fills all nine places up front so get and set by index work before any press; resetGains
        // relies on the list already having this size.
        gainValues = new ArrayList<>();
        for (int i = 0; i < GAIN_COUNT; i++) {
            gainValues.add(0);
        }

        frequencyNames = this.getResources().getStringArray(R.array.listening_frequency);
        Spinner spinner = (Spinner) findViewById(R.id.cal_frequency_array);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                frequencyIndex = position;
                // Any frequency change clears the digits and silences the current tone.
                resetGains();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        earNames = this.getResources().getStringArray(R.array.test_ear_array);
        Spinner completeSpinner = (Spinner) findViewById(R.id.cal_ear_array);
        completeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                earIndex = position;
                resetGains();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // onClick handles these buttons and maps each add/cut pair to digit indices 0 to 4.
        findViewById(R.id.gain_1_add).setOnClickListener(this);
        findViewById(R.id.gain_1_cut).setOnClickListener(this);
        findViewById(R.id.gain_2_add).setOnClickListener(this);
        findViewById(R.id.gain_2_cut).setOnClickListener(this);
        findViewById(R.id.gain_3_add).setOnClickListener(this);
        findViewById(R.id.gain_3_cut).setOnClickListener(this);
        findViewById(R.id.gain_4_add).setOnClickListener(this);
        findViewById(R.id.gain_4_cut).setOnClickListener(this);
        findViewById(R.id.gain_5_add).setOnClickListener(this);
        findViewById(R.id.gain_5_cut).setOnClickListener(this);
        gainLabels = new ArrayList<>();
        gainLabels.add((TextView) findViewById(R.id.gain_1_val));
        gainLabels.add((TextView) findViewById(R.id.gain_2_val));
        gainLabels.add((TextView) findViewById(R.id.gain_3_val));
        gainLabels.add((TextView) findViewById(R.id.gain_4_val));
        gainLabels.add((TextView) findViewById(R.id.gain_5_val));

        valueLabels = new ArrayList<>();
        valueLabels.add((TextView) findViewById(R.id.value_1));
        valueLabels.add((TextView) findViewById(R.id.value_2));
        valueLabels.add((TextView) findViewById(R.id.value_3));
        valueLabels.add((TextView) findViewById(R.id.value_4));
        valueLabels.add((TextView) findViewById(R.id.value_5));
        valueLabels.add((TextView) findViewById(R.id.value_6));
        valueLabels.add((TextView) findViewById(R.id.value_7));
        valueLabels.add((TextView) findViewById(R.id.value_8));
        valueLabels.add((TextView) findViewById(R.id.value_9));

        setupVolume();

        initResultList();
    }

    private void initResultList() {
        RecyclerView resultList = (RecyclerView) findViewById(R.id.result_list);
        resultList.setLayoutManager(new LinearLayoutManager(context));

        resultAdapter = new CalResultAdapter();
        resultList.setAdapter(resultAdapter);
    }

    /**
     * Zeroes every digit and all labels, including value labels 6 to 9, which the buttons never
     * touch.
     */
    private void resetGains() {
        for (int i = 0; i < GAIN_COUNT; i++) {
            gainValues.set(i, 0);
        }

        for (TextView label : gainLabels) {
            label.setText(R.string.testing_zero);
        }

        for (TextView label : valueLabels) {
            label.setText(R.string.testing_zero);
        }

        // After this pause, playTone resumes the player on the next accepted press.
        earPlayer.pause();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.headset_cal_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        earPlayer.release();
        // Undoes the registerReceiver call made in setupVolume on the same context.
        context.unregisterReceiver(volumeReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // For example, digits 5,2,0,0,0,0,0,0,0 give "520000000 | " followed by the selected ear
        // name, " | " and the frequency name.
        if (item.getItemId() == R.id.cal_save) {
            StringBuilder str = new StringBuilder();
            for (int i = 0; i < GAIN_COUNT; i++) {
                str.append(gainValues.get(i));
            }

            str.append(" | ").append(earNames[earIndex]).append(" | ").append(frequencyNames[frequencyIndex]);

            resultAdapter.addData(str.toString());
        }
        // The save branch does not return true itself; the base class result is returned in every
        // case.
        return super.onOptionsItemSelected(item);
    }

    public void setupVolume() {
        volumeLabel = (TextView) findViewById(R.id.at_volume);
        // The receiver is registered before the level is set, so any later music-stream change
        // updates the label.
        context.registerReceiver(volumeReceiver, new IntentFilter("android.media.VOLUME_CHANGED_ACTION"));

        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        systemMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Forces the music stream to its top level; flags 0 means no system volume panel is shown.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, systemMaxVolume, 0);
        TextView systemVolume = (TextView) findViewById(R.id.system_volume);
        systemVolume.setText(getString(R.string.testing_system_volume, systemMaxVolume));

        // Reads the level back instead of reusing systemMaxVolume, so the label shows what the
        // system actually applied.
        updateVolumeLabel(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    private void updateVolumeLabel(int volume) {
        // Red marks any level below the maximum found in setupVolume; blue marks that maximum.
        if (volume < systemMaxVolume) {
            volumeLabel.setTextColor(Color.RED);
        } else {
            volumeLabel.setTextColor(Color.BLUE);
        }
        volumeLabel.setText(getString(R.string.testing_at_volume, volume));
    }

    public void playTone() {
        // The spinner position is passed one-based: position 0 asks for tone 1.
        byte[] data = ToneGenerator.getTone(frequencyIndex + 1);
        float gain = 0;
        // Each digit adds digit × 10^-(index+1), so the list reads as the fraction 0.d0d1d2…. For
        // example, digits 5,2,0,… give 0.5 + 0.02 = 0.52, and all nines give about 1. The float
        // sums are approximate in the lowest places.
        gain += 0.1f * gainValues.get(0);
        gain += 0.01f * gainValues.get(1);
        gain += 0.001f * gainValues.get(2);
        gain += 0.0001f * gainValues.get(3);
        gain += 0.00001f * gainValues.get(4);
        gain += 0.000001f * gainValues.get(5);
        gain += 0.0000001f * gainValues.get(6);
        gain += 0.00000001f * gainValues.get(7);
        gain += 0.000000001f * gainValues.get(8);

        // earIndex 0 passes the gain only as the first level argument, 1 only as the second, and 2
        // or any other value as both. The order of the ear array entries decides which name maps
        // to which case.
        switch (earIndex) {
            case 0:
                earPlayer.playBytesStereo(data, gain, 0.0f);
                break;
            case 1:
                earPlayer.playBytesStereo(data, 0.0f, gain);
                break;
            case 2:
            default:
                earPlayer.playBytesStereo(data, gain, gain);
                break;
        }
        // resetGains pauses the player, so this resume is what makes the new gain audible after a
        // spinner change.
        if (!earPlayer.isPlaying()) {
            earPlayer.resume();
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.gain_1_add) {
            increaseGain(0);
        } else if (id == R.id.gain_1_cut) {
            decreaseGain(0);
        } else if (id == R.id.gain_2_add) {
            increaseGain(1);
        } else if (id == R.id.gain_2_cut) {
            decreaseGain(1);
        } else if (id == R.id.gain_3_add) {
            increaseGain(2);
        } else if (id == R.id.gain_3_cut) {
            decreaseGain(2);
        } else if (id == R.id.gain_4_add) {
            increaseGain(3);
        } else if (id == R.id.gain_4_cut) {
            decreaseGain(3);
        } else if (id == R.id.gain_5_add) {
            increaseGain(4);
        } else if (id == R.id.gain_5_cut) {
            decreaseGain(4);
        }
    }

    private void increaseGain(int index) {
        int gainValue = gainValues.get(index);
        // Each digit tops out at 9; a press at that limit changes nothing and plays no tone.
        if (gainValue == 9) {
            return;
        }
        gainValue += 1;
        gainValues.set(index, gainValue);

        // Both labels for this place show the same digit.
        gainLabels.get(index).setText(String.valueOf(gainValue));
        valueLabels.get(index).setText(String.valueOf(gainValue));

        playTone();
    }

    private void decreaseGain(int index) {
        int gainValue = gainValues.get(index);
        // Digits never go below 0; a press at zero is ignored and plays no tone.
        if (gainValue == 0) {
            return;
        }
        gainValue -= 1;
        gainValues.set(index, gainValue);

        gainLabels.get(index).setText(String.valueOf(gainValue));
        valueLabels.get(index).setText(String.valueOf(gainValue));

        // Each accepted step replays the tone at the new gain.
        playTone();
    }
}

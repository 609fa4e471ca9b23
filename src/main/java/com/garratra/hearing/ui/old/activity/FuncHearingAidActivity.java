/*
 * Runs a hearing aid screen that plays microphone input back through the headset and lets the user
 * play cached audio files, both at an amplification level from 1 to 5. initAudio creates the
 * AudioRecord and AudioTrack once. The start button launches RecordingThread, which copies mic
 * buffers to the track until the recording flag is cleared by the stop button, a headset unplug or
 * onDestroy. HeadsetPlugReceiver keeps headsetPlugged current, and applyVolume clamps the level
 * and pushes it to both AudioPlayer and the AudioTrack.
 */
package com.garratra.hearing.ui.old.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder.AudioSource;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garratra.hearing.R;
import com.garratra.hearing.base.CommonActivity;
import com.garratra.hearing.model.entity.MediaModel;
import com.garratra.hearing.ui.adapter.MediaListAdapter;
import com.garratra.hearing.util.AppConstants;
import com.garratra.hearing.util.AppDirectories;
import com.garratra.hearing.util.AssetSoundPlayer;
import com.garratra.hearing.util.AudioPlayer;
import com.garratra.hearing.util.CommonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FuncHearingAidActivity extends CommonActivity implements View.OnClickListener {
    private static final String TAG = "FuncHearingAidActivity";
    private TextView levelText;
    private Button reduceButton;
    private Button addButton;
    private Button stopButton;
    private Button startButton;
    private SeekBar volumeSeekBar;
    private TextView multipleText;
    private AssetSoundPlayer soundPlayer;
    private AudioPlayer audioPlayer;
    private MediaListAdapter mediaAdapter;
    private List<MediaModel> mediaModels;
    private ListView mediaListView;
    private AppDirectories fileHelper;
    private Context context;

    // 当前放大音量倍数
    private int amplifyLevel = 1;
    /**
     * applyVolume clamps amplifyLevel into minLevel..maxLevel after every change, so a step past
     * either end is pulled back.
     */
    private int minLevel = 1; // 放大倍数的最小值
    private int maxLevel = 5;// 放大倍数的极限值

    private HeadsetPlugReceiver headsetReceiver = null;
    /**
     * Set by HeadsetPlugReceiver; the start button checks it before starting loopback.
     */
    private boolean headsetPlugged = false;

    static final int SAMPLE_RATE = 44100;
    // 单声道（CHANNEL_CONFIGURATION_MONO）
    static final int CHANNEL_CONFIG = 2;
    static final int AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT;
    /**
     * Minimum buffer sizes in bytes, filled by initAudio. RecordingThread reads in chunks of
     * recordBufferSize.
     */
    int recordBufferSize;
    int trackBufferSize;

    AudioRecord recorder;
    AudioTrack audioTrack;
    /**
     * Shared between the UI thread and RecordingThread, whose loop runs while it sees this flag
     * true.
     */
    boolean recording = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        registerHeadsetReceiver();
    }

    private void initViews() {
        this.context = this;
        this.soundPlayer = AssetSoundPlayer.getInstance(context);
        this.audioPlayer = new AudioPlayer(context);
        View view = LayoutInflater.from(context).inflate(R.layout.func_hearing_aid, null);
        setContentView(view);

        initData(view);
        setTopBarTitle(getResources().getStringArray(R.array.MineFunction)[1]);
        this.doubleBackExit = false;
        this.levelText = (TextView) findViewById(R.id.func_hearing_level);
        // initAudio must run before applyVolume below, which sets the AudioTrack's volume.
        initAudio();

        this.reduceButton = (Button) findViewById(R.id.func_hearing_reduce);
        this.reduceButton.setOnClickListener(this);
        this.addButton = (Button) findViewById(R.id.func_hearing_add);
        this.addButton.setOnClickListener(this);
        this.stopButton = (Button) findViewById(R.id.func_hearing_stop);
        this.stopButton.setOnClickListener(this);
        this.startButton = (Button) findViewById(R.id.func_hearing_start);
        this.startButton.setOnClickListener(this);

        this.fileHelper = new AppDirectories(context, 1);

        this.mediaModels = new ArrayList<MediaModel>();
        this.mediaListView = (ListView) findViewById(R.id.media_listView);
        this.mediaAdapter = new MediaListAdapter(context, mediaModels);
        this.mediaListView.setAdapter(mediaAdapter);
        // loadMediaList may replace mediaModels. The click listener reads the field at click time,
        // so it indexes the list the adapter shows.
        loadMediaList();
        this.mediaListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String filePath = mediaModels.get(position).getFolder_path();
                processFile(filePath);
            }
        });

        this.multipleText = (TextView) findViewById(R.id.func_hearing_multiple);
        this.volumeSeekBar = (SeekBar) findViewById(R.id.func_hearing_seekbar);
        this.volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            /**
             * 监听进度
             */
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Seek bar progress counts from 0, so progress 0 gives level 1 and progress 4
                // gives level 5; applyVolume clamps anything beyond.
                amplifyLevel = progress + 1;
                applyVolume();
            }
        });
        // Pushes the starting level 1 to the player, the labels and the AudioTrack.
        applyVolume();
    }

    @Override
    protected void onDestroy() {
        // 注销耳机插拔事件的监听receiver
        super.onDestroy();
        // The receiver is registered in onCreate; the null check skips unregistering if no
        // receiver was created.
        if (headsetReceiver != null) {
            unregisterReceiver(headsetReceiver);
        }

        // Ends the loopback thread's loop. release() stops each object first and never throws,
        // so both are freed; the catch lets onDestroy finish all the same.
        recording = false;
        try {
            audioTrack.release();
            recorder.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*扫描文件，并播放*/
    public void processFile(String path) {
        // Prepares the chosen file and plays it at the current level.
        File file = new File(path);
        this.audioPlayer.prepareFromFile(file);
        updateProcessor();
    }

    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.func_hearing_reduce:
                // The decrement or increment may leave the range, and applyVolume pulls it back,
                // so level 1 minus one stays 1.
                amplifyLevel--;
                applyVolume();
                break;
            case R.id.func_hearing_add:
                amplifyLevel++;
                applyVolume();
                break;
            case R.id.func_hearing_stop:
                // Only clears the flag; RecordingThread stops the track and recorder itself when
                // it leaves its loop.
                recording = false;
                break;
            case R.id.func_hearing_start:
                // Loopback starts only while a headset is plugged. HeadsetPlugReceiver keeps this
                // flag current. One loopback thread at a time: a second tap while it runs does
                // nothing.
                if (recording) {
                    break;
                }
                if (headsetPlugged) {
                    // 判断是否已插耳机
                    recording = true;
                    new RecordingThread().start();
                } else {
                    CommonUtils.showToast(context, "请先连接耳机后，再使用");
                }
                break;
        }
    }

    public void applyVolume() {
        if (amplifyLevel <= minLevel) {
            amplifyLevel = minLevel;
        }

        if (amplifyLevel >= maxLevel) {
            amplifyLevel = maxLevel;
        }
        // Level 3 gives adjustVolume(60) and an AudioTrack gain of 2.0 * 3 / 10 = 0.6. The range
        // 1..5 maps to 20..100 and 0.2..1.0.
        audioPlayer.adjustVolume(2 * amplifyLevel * 10);
        levelText.setText(amplifyLevel + "");
        multipleText.setText("放大  " + amplifyLevel + "  倍");
        float f = 2.0F * amplifyLevel / 10.0F;
        audioTrack.setStereoVolume(f, f);
    }

    public void updateProcessor() {
        // Playback starts at amplifyLevel * 10, for example 30 at level 3, which is half the value
        // applyVolume passes to adjustVolume.
        audioPlayer.play(amplifyLevel * 10);
    }

    /**
     * 加载指定路径下的音频列表
     */
    public void loadMediaList() {
        // A null list leaves the current list in place. Otherwise the field and the adapter switch
        // to the new list together.
        List<MediaModel> list = AppDirectories.listMediaFiles(AppConstants.CACHE_DIR);
        if (list != null) {
            this.mediaModels = list;
            this.mediaAdapter.mediaList = mediaModels;
            this.mediaAdapter.notifyDataSetChanged();
            for (int i = 0; i < list.size(); i++) {
            }
        }
    }

    public void initAudio() {
        // Recorder and track share 44100 Hz, CHANNEL_CONFIG and 16-bit PCM, so mic bytes are
        // written to the track unchanged.
        recordBufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL_CONFIG, AUDIO_FORMAT);
        trackBufferSize = AudioTrack.getMinBufferSize(SAMPLE_RATE, CHANNEL_CONFIG, AUDIO_FORMAT);

        // 创建AudioRecord对象
        recorder = new AudioRecord(AudioSource.MIC, SAMPLE_RATE, CHANNEL_CONFIG, AUDIO_FORMAT, recordBufferSize);
        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, CHANNEL_CONFIG, AUDIO_FORMAT, trackBufferSize, AudioTrack.MODE_STREAM);
        // Starts quiet at 0.1 until applyVolume sets 2 * level / 10.
        audioTrack.setStereoVolume(0.1f, 0.1f);
    }

    class RecordingThread extends Thread {

        public void run() {
            try {
                // 创建buffer
                byte[] buffer = new byte[recordBufferSize];
                // Any Throwable from here on ends the thread silently.
                recorder.startRecording();// 开始录制
                audioTrack.play();// 开始播放

                while (recording) {
                    // 从MIC保存数据到缓冲区
                    int bufferReadResult = recorder.read(buffer, 0, recordBufferSize);

                    // Each pass writes only the bytes read, copied into a fresh array of that
                    // length.
                    byte[] tmpBuf = new byte[bufferReadResult];
                    System.arraycopy(buffer, 0, tmpBuf, 0, bufferReadResult);
                    // 写入数据即播放
                    audioTrack.write(tmpBuf, 0, tmpBuf.length);
                }
                // Stopping both after the loop lets a later start call startRecording and play
                // again on the same objects.
                audioTrack.stop();
                recorder.stop();
            } catch (Throwable t) {
            }
        }

    }

    public class HeadsetPlugReceiver extends BroadcastReceiver {
        private static final String TAG = "HeadsetPlugReceiver";

        public HeadsetPlugReceiver() {
        }

        public void onReceive(Context context, Intent intent) {
            if (intent.hasExtra("state")) {
                int i = intent.getIntExtra("state", 0);
                // state 0 means unplugged, so loopback is stopped as well as the flag cleared;
                // state 1 only marks a headset as present.
                if (i == 0) {
                    recording = false;
                    headsetPlugged = false;
                } else if (i == 1) {
                    headsetPlugged = true;
                }
            }
        }
    }

    /*
     * 注册用于监听音频热插拔的广播：
     * 广播过滤器，注册广播接收器
     */
    private void registerHeadsetReceiver() {
        // Listens for ACTION_HEADSET_PLUG, whose state extra the receiver reads.
        headsetReceiver = new HeadsetPlugReceiver();
        IntentFilter localIntentFilter = new IntentFilter();
        localIntentFilter.addAction("android.intent.action.HEADSET_PLUG");
        registerReceiver(headsetReceiver, localIntentFilter);
    }

}

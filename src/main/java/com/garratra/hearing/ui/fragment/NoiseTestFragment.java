/*
 * Measures ambient noise through the microphone for a fixed countdown and shows it as a number and
 * a rotating needle. onInitView creates a 44100 Hz mono 16-bit AudioRecord, then loadCalibration
 * requests per-device calibration values. When the request finishes, it starts the countdown and
 * the background NoiseRecordTask and schedules finishCalibration after countdownMillis. The task
 * reads buffers, turns each one into a decibel value through NoiseAnalyzer and calibrationValues,
 * and publishes it. On the UI thread each value moves the needle and is added to a running sum.
 * finishCalibration stops the loop through running and stores the truncated average in the static
 * noiseAverage.
 */
package com.garratra.hearing.ui.fragment;

import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garratra.hearing.R;
import com.garratra.hearing.base.BaseFragment;
import com.garratra.hearing.model.CheckupRepository;
import com.garratra.hearing.model.entity.NoiseCalibration;
import com.garratra.hearing.model.network.MultiCallback;
import com.garratra.hearing.ui.activity.TestAdvancedActivity;
import com.garratra.hearing.ui.view.CountDownButton;
import com.garratra.hearing.util.CommonUtils;
import com.garratra.hearing.util.StringCipher;
import com.garratra.hearing.util.audio.NoiseAnalyzer;

public class NoiseTestFragment extends BaseFragment {

    private Button nextButton;
    private CountDownButton countDownView;
    private TextView noiseText, calibrationText;
    private ImageView needleView, startView;

    private NoiseRecordTask recordTask;
    /**
     * One value sets both the countdown length and the delay before finishCalibration, so the two
     * stay aligned.
     */
    private static int countdownMillis = 10000;

    /** 是否录制开始 */
    private boolean running = true;
    /** 是否录制中 */
    private boolean recording = false;
    /** 录制是否可用 */
    private boolean audioAvailable = false;

    /**
     * Static so the average can still be read after this fragment is gone; it stays 0 until
     * finishCalibration runs.
     */
    public static int noiseAverage = 0;
    private long currentAngle = 0;
    private int valueSum = 0;
    private int valueCount = 0;

    /** 校准增益值 */
    private double[] calibrationValues = {-29.5, -31.7, -28, -27.5, -26.7, -29.1, -25.9, -26.1,
            -26.4, -24.9, -25.2, -26.8, -24.1, -23.5, -25.1, -22.2, -20.8, -20.7, -47.3};

    private AudioRecord audioRecord;
    private int bufferSize;

    public static NoiseTestFragment newInstance(Handler parentHandler) {
        NoiseTestFragment fragment = new NoiseTestFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_test_noise;
    }

    @Override
    protected void onFinishView() {

    }

    @Override
    protected void onInitView() {
        // The recorder is set up first so audioAvailable is known before the task can be started.
        initAudioRecord();
        nextButton = (Button) findView(R.id.button);
        nextButton.setOnClickListener(this);
        countDownView = new CountDownButton(countdownMillis, 1000L, nextButton, getString(R.string.Next), getString(R.string.noise_count_down));
        noiseText = (TextView) findView(R.id.func_noise_text);
        calibrationText = (TextView) findView(R.id.isCalibration);
        needleView = (ImageView) findView(R.id.iv_needle);

        startView = (ImageView) findView(R.id.func_noise_start);
        startView.setOnClickListener(this);

        // 加载校准数据，开始录音
        loadCalibration();
    }

    public void initAudioRecord() {
        recordTask = new NoiseRecordTask();
        // ERROR_BAD_VALUE means this rate and format are unsupported; then no recorder is built
        // and audioRecord stays null, which onDestroy checks for.
        bufferSize = AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        if (bufferSize == AudioRecord.ERROR_BAD_VALUE) {
            audioAvailable = false;
        } else {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, 44100, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            // A recorder can be constructed and still be uninitialized, for example when the
            // microphone can't be opened; the task then returns without reading.
            if (audioRecord.getState() == AudioRecord.STATE_UNINITIALIZED) {
                audioAvailable = false;
            } else {
                audioAvailable = true;
            }
        }
    }

    /** 开始录制 */
    private void startRecording() {
        // recording only becomes true on the background thread once reading has begun, so this
        // guard blocks a restart only after the task is actually running.
        if (!recording) {
            countDownView.start();
            running = true;
            // recordTask is created once in initAudioRecord, and an AsyncTask instance accepts a
            // single execute.
            recordTask.execute();
        }
    }

    /** 结束校准 */
    private void finishCalibration() {
        // Clearing running ends the read loop after the read in progress completes.
        running = false;
        // Integer division truncates, so a sum of 275 over 5 values gives 55. With no values the
        // result is 0 instead of a division by zero. Above 50, the noise_result_down view is
        // shown.
        noiseAverage = valueCount > 0 ? valueSum / valueCount : 0;
        if (noiseAverage > 50) {
            findView(R.id.noise_result_down).setVisibility(View.VISIBLE);
        }
    }

    /**
     * 指针转动动画
     */
    protected void rotateNeedle(int angle) {
        AnimationSet animationSet = new AnimationSet(true);
        // The pivot is the image's bottom-right corner (1.0, 1.0 relative to self). The sweep
        // starts from the last angle, which is stored afterwards so the next sweep continues from
        // here.
        RotateAnimation rotateAnimation = new RotateAnimation(currentAngle, angle,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        rotateAnimation.setDuration(1000);
        animationSet.addAnimation(rotateAnimation);
        needleView.startAnimation(animationSet);
        currentAngle = angle;
    }

    /** 累加计算平均值 */
    private void accumulateValue(int value) {
        // Each sample counts once; the caller truncates values to int before they reach the sum.
        valueCount++;
        valueSum += value;
    }

    /** 从网络加载校准数据并处理 */
    public void loadCalibration() {
        // The device name is the key used to look up this device's calibration.
        String path = CommonUtils.getDeviceName();
        CheckupRepository.getInstance().loadNoiseCalibration(path, new MultiCallback<NoiseCalibration>() {
            @Override
            public void onData(NoiseCalibration data) {
                // Each of the 19 default gains is replaced by the entry at the same index in
                // data.toList(), decoded by parseCalibrationValue. Entries past the nineteenth are
                // ignored.
                for (int i = 0; i < calibrationValues.length; i++) {
                    calibrationValues[i] = parseCalibrationValue(data.toList()[i]);
                }
            }

            @Override
            public void onError(int index, String error) {
                // The defaults stay in use and the label reports that calibration failed.
                calibrationText.setText(getString(R.string.test_noise_false));
            }

            @Override
            public void onFinish() {
                // Recording and the finish timer start only here, so measurement waits for the
                // calibration request to end.
                startRecording();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finishCalibration();
                    }
                }, NoiseTestFragment.countdownMillis);
            }
        });
    }

    /** 解析校准数据 */
    public double parseCalibrationValue(String calibration) {
        // Newlines are stripped before decrypting, and the decrypted text must parse as a double
        // or Double.valueOf throws NumberFormatException.
        calibration = calibration.replace("\n", "");
        return Double.valueOf(StringCipher.decrypt(calibration, "CALIBRATION_KEY_PLACEHOLDER"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button:
                // Passes AudioSettings' two ear arrays under the keys "left" and "right", then
                // finishes the host activity so going back does not return here.
                Intent intent = new Intent(getActivity(), TestAdvancedActivity.class);
                Bundle bundle = new Bundle();
                bundle.putStringArray("left", AudioSettings.selectedFirstEar);
                bundle.putStringArray("right", AudioSettings.selectedSecondEar);
                intent.putExtras(bundle);
                startActivity(intent);
                getActivity().finish();
                break;
            default:
                break;
        }
    }

    private class NoiseRecordTask extends AsyncTask<Void, Double, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            // If setup failed, nothing is published and noiseAverage ends up 0.
            if (!audioAvailable) {
                return null;
            }
            byte[] audioBuffer = new byte[bufferSize];
            audioRecord.startRecording();
            recording = true;

            // 每录制满一部分数据，就转换一次，并调用publishProgress方法，自动传入onProgressUpdate方法
            while (running && audioAvailable) {
                // Each pass reads into the buffer, analyzes the whole buffer with the current
                // calibration array and publishes one dB value.
                audioRecord.read(audioBuffer, 0, bufferSize);
                double powerDB = new NoiseAnalyzer().computeDecibels(audioBuffer, calibrationValues);
                publishProgress(powerDB);
            }

            // stop throws IllegalStateException if the recorder is no longer initialized, for
            // example after onDestroy released it; the exception is caught so the task still ends.
            try {
                recording = false;
                audioRecord.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Double... values) {
            super.onProgressUpdate(values);
            // The cast truncates toward zero before summing, so 63.8 counts as 63.
            accumulateValue((int) (double) values[0]);
            noiseText.setText("" + values[0]);
            // Maps 0 to 120 dB onto 0 to 180 degrees: 60.0 dB gives (int) 10800.0 / 120 = 90
            // degrees. Values above 120 turn past 180.
            int angle = (int) (values[0] * 180) / 120;
            rotateNeedle(angle);
        }

    }

    @Override
    public void onDestroy() {
        // running is cleared first so the background loop exits. Then the recorder is stopped and
        // released, with the null case left when setup failed.
        running = false;
        super.onDestroy();
        if (audioRecord == null) {
            return;
        }
        try {
            audioRecord.stop();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        audioRecord.release();
    }

}

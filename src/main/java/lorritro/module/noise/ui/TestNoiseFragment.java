/*
 * Shows one timed measurement as a needle gauge and a classified result. initData starts the base
 * measurement and drains the progress and rating bars to zero over MEASURE_DELAY_MS. Each reading
 * updates the value text and the needle. finishMeasure maps the average to one of five levels,
 * saves it with AppConfig.setNoiseValue and, after RESULT_DELAY_MS, sends 18152 for the base
 * handler to deliver. An ENTER_TYPE of 18151 selects the report tips and enables a five-tap
 * shortcut.
 */
package lorritro.module.noise.ui;

import android.animation.ObjectAnimator;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;

import lorritro.library.common.model.AppConfig;
import lorritro.module.noise.R;

@Route(path = "/noise/fragment/test")
public class TestNoiseFragment extends NoiseCommonView {
    /**
     * finishMeasure indexes both arrays 0 to 4, so each resource array needs at least five
     * entries.
     */
    private String[] levelNames, levelDescriptions;
    /**
     * Replaced in initViews whenever arguments exist; Bundle.getInt gives 0 for a missing key, not
     * 18150.
     */
    private int enterType = 18150;
    //记录是否允许录音
    private boolean recordAllowed = true;
    //记录点按 启用隐藏功能
    private long[] timestamps = new long[5];
    private long lastAngle = 0;

    private TextView hintText, statusText, valueText;
    private ImageView levelIcon, needleView;
    private RatingBar ratingBar;
    private SeekBar seekBar;

    /**
     * Given a single value, ObjectAnimator runs from the current progress down to 0, over the same
     * span as the measurement.
     */
    private void startProgressAnimation() {
        ObjectAnimator animation = ObjectAnimator.ofInt(seekBar, "progress", 0);
        animation.setDuration(MEASURE_DELAY_MS);
        animation.setInterpolator(new LinearInterpolator());
        animation.start();

        animation = ObjectAnimator.ofInt(ratingBar, "progress", 0);
        animation.setDuration(MEASURE_DELAY_MS);
        animation.setInterpolator(new LinearInterpolator());
        animation.start();
    }

    private void recordTap() {
        // Keeps the uptimes of the last five taps, oldest first. Taps at 0, 300, 600, 900 and 1200
        // ms trigger the shortcut because 0 ≥ 1200 − 2000. It stores 40 and queues the same result
        // message finishMeasure sends, without cancelling that one.
        System.arraycopy(timestamps, 1, timestamps, 0, timestamps.length - 1);
        timestamps[timestamps.length - 1] = SystemClock.uptimeMillis();

        if (timestamps[0] >= SystemClock.uptimeMillis() - 2000) {
            AppConfig.setNoiseValue(40);

            Message message = handler.obtainMessage(18152, 40, 0);
            handler.sendMessageDelayed(message, RESULT_DELAY_MS);
        }
    }

    @Override
    public void onViewClick(View view) {
        super.onViewClick(view);

        if (view.getId() == R.id.noise_tap_area && enterType == 18151) {
            recordTap();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_test_noise;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        //标题
        setTitle(R.string.noise_test_title);

        if (getArguments() != null) {
            enterType = getArguments().getInt("ENTER_TYPE");
        }

        levelNames = getResources().getStringArray(R.array.noise_level_names);

        if (enterType == 18151) {
            levelDescriptions = getResources().getStringArray(R.array.noise_level_tips_report);
        } else {
            levelDescriptions = getResources().getStringArray(R.array.noise_level_tips);
        }

        statusText = (TextView) findView(R.id.noise_status);
        hintText = (TextView) findView(R.id.noise_hint);
        levelIcon = (ImageView) findView(R.id.noise_level_icon);
        findView(R.id.noise_tap_area).setOnClickListener(this);

        valueText = (TextView) findView(R.id.noise_value);
        Typeface face = Typeface.createFromAsset(context.getAssets(), "fonts/UnidreamLED.ttf");
        valueText.setTypeface(face);

        needleView = (ImageView) findView(R.id.noise_needle);
        ratingBar = (RatingBar) findView(R.id.noise_rating);
        seekBar = (SeekBar) findView(R.id.noise_progress);
    }

    @Override
    protected void initData() {
        super.initData();

        // Runs after super.initData, so the calibration request is already under way when
        // recording starts.
        startMeasure();
        startProgressAnimation();
    }

    @Override
    protected void onAlertConfirmed() {
        //ignore
    }

    @Override
    protected void onCalibrationResult(boolean isSuccess) {
        if (!isSuccess) {
            hintText.setText(R.string.noise_test_abnormal);
        }
    }

    @Override
    protected void onRecordAllowed(boolean isAllowed) {
        recordAllowed = isAllowed;
    }

    @Override
    protected void accumulate(double value) {
        // The base method counts the value only while measuring, but the text and needle update
        // for every reading. The integer angle maps 120 to 180 degrees: 60.5 gives (int) 10890.0 /
        // 120 = 90.
        super.accumulate(value);

        valueText.setText(String.valueOf(value));

        rotateNeedle((int) (value * 180) / 120);
    }

    @Override
    protected void finishMeasure() {
        super.finishMeasure();

        // Thresholds are inclusive: 20 is level 0, 55 level 2, 91 level 4. A zero average, which
        // is also what no readings give, or denied recording yields -1 with the abnormal hint, and
        // that -1 is saved and delivered.
        if (recordAllowed && average != 0) {
            if (average <= 20) {
                statusText.setText(levelNames[0]);
                hintText.setText(levelDescriptions[0]);
                levelIcon.setImageResource(R.drawable.noise_level_1);
            } else if (average <= 50) {
                statusText.setText(levelNames[1]);
                hintText.setText(levelDescriptions[1]);
                levelIcon.setImageResource(R.drawable.noise_level_2);
            } else if (average <= 70) {
                statusText.setText(levelNames[2]);
                hintText.setText(levelDescriptions[2]);
                levelIcon.setImageResource(R.drawable.noise_level_3);
            } else if (average <= 90) {
                statusText.setText(levelNames[3]);
                hintText.setText(levelDescriptions[3]);
                levelIcon.setImageResource(R.drawable.noise_level_4);
            } else {
                statusText.setText(levelNames[4]);
                hintText.setText(levelDescriptions[4]);
                levelIcon.setImageResource(R.drawable.noise_level_5);
            }
        } else {
            average = -1;
            hintText.setText(getString(R.string.noise_test_abnormal));
        }

        AppConfig.setNoiseValue(average);

        Message message = handler.obtainMessage(18152, average, 0);
        handler.sendMessageDelayed(message, RESULT_DELAY_MS);
    }

    protected void rotateNeedle(int angle) {
        AnimationSet set = new AnimationSet(true);

        // The pivot is the view's bottom-right corner; starting from lastAngle continues from the
        // previous target angle.
        Animation animation = new RotateAnimation(lastAngle, angle,
                Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 1f
        );
        animation.setDuration(1000);
        animation.setInterpolator(new LinearInterpolator());
        set.addAnimation(animation);

        needleView.startAnimation(set);

        lastAngle = angle;
    }
}

/*
 * Runs the same base measurement on a NoiseWaveView, showing each reading as an integer while
 * measuring. finishMeasure saves the average, shows it, stops the wave, and labels the result
 * normal at 60 or below, abnormal above. When the boolean ENTER_TYPE argument is true, a next
 * button appears that sends the average to the base handler.
 */
package lorritro.module.noise.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;

import lorritro.library.common.model.AppConfig;
import lorritro.module.noise.R;
import lorritro.module.noise.widget.NoiseWaveView;

@Route(path = "/noise/fragment/HDTest")
public class TestNoiseHdFragment extends NoiseCommonView {
    private NoiseWaveView waveView;

    @Override
    public void onViewClick(View view) {
        super.onViewClick(view);

        if (view.getId() == R.id.noise_next) {
            // Sent with no delay; the handler turns it into deliverResult with the current
            // average.
            handler.sendMessage(handler.obtainMessage(18152, average, 0));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_test_noise_hd;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        //标题
        setTitle(R.string.noise_hd_test_title);

        waveView = (NoiseWaveView) findView(R.id.noise_wave);
    }

    @Override
    protected void initData() {
        super.initData();

        startMeasure();

        waveView.startWave();
    }

    @Override
    protected void onAlertConfirmed() {
    }

    @Override
    protected void onCalibrationResult(boolean isSuccess) {
    }

    @Override
    protected void onRecordAllowed(boolean isAllowed) {
    }

    @Override
    protected void accumulate(double value) {
        super.accumulate(value);

        // The wave text therefore freezes at the first reading after measuring has been cleared.
        if (!measuring) {
            return;
        }

        waveView.setText(String.valueOf((int) value));
    }

    @Override
    protected void finishMeasure() {
        super.finishMeasure();

        AppConfig.setNoiseValue(average);

        waveView.setResultText(String.valueOf(average), true);
        waveView.stopWave();

        TextView tv = (TextView) findView(R.id.noise_result);

        // An average of 0, which is also the value when no reading arrived, lands on the normal
        // side.
        if (average <= 60) {
            tv.setText(R.string.noise_test_normal);
            tv.setTextColor(getResources().getColor(R.color.noise_normal, null));
        } else {
            tv.setText(R.string.noise_test_abnormal);
            tv.setTextColor(getResources().getColor(R.color.noise_abnormal, null));
        }

        boolean enterType = getArguments() != null && getArguments().getBoolean("ENTER_TYPE", false);

        if (enterType) {
            ImageButton button = (ImageButton) findView(R.id.noise_next);
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(this);
        }
    }
}

/*
 * Runs a stepwise hearing threshold test for the ear chosen in the arguments. Each press of the
 * test button either starts the sequence or records the current tone level as heard and moves to
 * the next tone. playTone plays a tone and queues a message three seconds later. stepHandler
 * answers that message by raising the amplitude by a factor of 1.78 and playing again, so the tone
 * grows until the user presses or the test stops. Recorded amplitudes become levels in thresholds,
 * which are shown in a result dialog and saved through PreferenceStore only while each level falls
 * in range.
 */
package com.garratra.hearing.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garratra.hearing.R;
import com.garratra.hearing.base.BaseFragment;
import com.garratra.hearing.model.cache.PreferenceStore;
import com.garratra.hearing.ui.view.audio.AudioParam;
import com.garratra.hearing.ui.view.audio.FadingPlayer;
import com.garratra.hearing.ui.view.audio.ToneGenerator;
import com.garratra.hearing.util.CommonUtils;
import com.garratra.hearing.util.DialogUtils;

/**
 * 基础听力检测界面
 */
@SuppressLint("HandlerLeak")
public class VolumeTestFragment extends BaseFragment {
	/**
	 * Static, so the current step is shared by every instance of the fragment and outlives it;
	 * onClick and resetTest put it back to 1.
	 */
	public static int testStep = 1;
	private TextView testButton; // 测试按钮
	private FadingPlayer player;
	private boolean testing = false; // 测试中
	/**
	 * A slot is written when the user presses during that step, holding the level computed in
	 * onClick from the amplitude at that moment.
	 */
	private float[] thresholds = { 0, 0, 0, 0, 0, 0, 0, 0 }; // 听到的阈值，0-7，0不用
	private int attempts = 0; // 当前频率已尝试次数
	private SeekBar progressBar;
	private TextView resultText;
	/**
	 * Linear tone amplitude, restarted at 0.001 for each step; in the level formula used in
	 * onClick, 0.001 maps to 20.
	 */
	private float amplitude = 0.001f;

	private int earSide = 0;
	private Handler stepHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			if (testing) { // 放音
				// Past 15 attempts only the dialog is shown; no further tone is queued from here,
				// so the chain of delayed messages ends at this attempt.
				if (attempts > 15) {

					// 一个频率尝试超过15次后，提示超时
					DialogUtils.createMessageDialogFromResources(context,
							R.string.confirm_title,
							R.string.TestBaseTime_out).show();

				} else {
					// Each rise multiplies by 1.78, about 5 level units: 0.001 gives 20 and
					// 0.00178 gives about 25. After twelve rises the value passes 1 and playTone
					// holds it at 0.999.
					amplitude = (float) (amplitude * 1.78);
					attempts++;
					playTone(testStep, amplitude, earSide);
				}
			}
		}
	};

	public static VolumeTestFragment newInstance(Handler handler, Bundle bundle) {
		VolumeTestFragment fragment = new VolumeTestFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_test_volume_basic;
	}

	@Override
	protected void initViews() {

		// Pins the music stream at its maximum so the loudness of each tone depends on the
		// amplitude passed to the player.
		setMaxVolume();

		// 0 puts the volume only in the first channel argument of setAudioStereo, 1 only in the
		// second, and any other value in both (see playTone).
		earSide = getArguments().getInt("earSign");

		testButton = findView(R.id.test_volume_btn);
		testButton.setOnClickListener(this);
		progressBar = findView(R.id.basic_hearing_seekbar_test);
		resultText = findView(R.id.basic_hearing_front_test);
		progressBar.setProgress(0);
	}

	public void setMaxVolume() {
		AudioManager am = null;
		am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		am.setStreamVolume(AudioManager.STREAM_MUSIC,
				am.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
	}

	@Override
	protected void initListeners() {

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (player != null) {
			player.stop();
		}
		testing = false;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.test_volume_btn:
			if (!testing) {
				testStep = 1;
				attempts = 0;
				amplitude = 0.001f;
				testing = true;
				testButton.setBackgroundResource(R.drawable.custom_oval_red);
				testButton.setText(R.string.test_volume_text_heared);
				// Drops any delayed rise left from an earlier run before the first tone, which
				// queues its own.
				stepHandler.removeMessages(0);
				playTone(testStep, amplitude, earSide);
			} else {
				// 听到了便录入听到的阈值，并进行下一个频率的测试
				if (testStep > 0 && testStep < 7) {
					// Converts the linear amplitude to a level as 20*log10(a*100000)-20, so 0.001
					// gives 20, 0.00178 about 25 and the clamped 0.999 about 80.
					float leveldB = (float) Math.log10(amplitude * 100000) * 20 - 20;
					thresholds[testStep] = leveldB;
					nextStep();

				} else {
					float leveldB = (float) Math.log10(amplitude * 100000) * 20 - 20;
					thresholds[testStep] = leveldB;
					testing = false;
					testButton.setText(R.string.test_volume_text_normal);
					testButton
							.setBackgroundResource(R.drawable.custom_oval_green);
					stopTone();
					attempts = 0;
					// attempts is zeroed first, so step 8 gives (7/7 + 0/70) * 100 = 100.
					updateProgress(8);
					showResultDialog();
				}

			}
			break;
		default:
			break;
		}
	}

	/**
	 * Save stores the levels and closes the host activity. Again only resets the step and the
	 * progress; testing is already false, so the next button press starts a new run.
	 */
	private void showResultDialog() {
		DialogUtils.createTwoButtonDialogFromResources(context, R.string.end_test, R.string.save,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						saveResults();
						getActivity().finish();
					}
				}, R.string.again_text, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						resetTest();
					}
				}).show();
	}

	public void saveResults() {
		PreferenceStore.setBaseTest(true);
		// Stops at the first level not strictly between 19 and 100. The flag is cleared and a
		// toast shown, but levels before it have already been stored.
		for (int i = 1; i <= 7; i++) {
			if (thresholds[i] > 19 && thresholds[i] < 100) {
				PreferenceStore.setBasicVolume(i, thresholds[i]);
			} else {
				PreferenceStore.setBaseTest(false);
				CommonUtils.showToast(getActivity(),
						getString(R.string.TestBaseResult_false));
				break;
			}
		}
	}

	private void nextStep() {
		testStep++;
		attempts = 0;
		amplitude = 0.001f;
		// Cancels the pending rise for the previous step so it cannot raise the new step's
		// amplitude.
		stepHandler.removeMessages(0);
		playTone(testStep, amplitude, earSide);
	}

	public void playTone(int step, float volPercent, int side) {
		// Amplitudes at or above 1 are held at 0.999.
		if (volPercent >= 1.0) {
			volPercent = 0.999f;
		}
		updateProgress(step);
		byte[] soundBytes = ToneGenerator.getToneBytes(step);
		// The player is created once, on the first tone, as mono 48 kHz 16-bit, and reused for
		// every later step.
		if (player == null) {
			AudioParam audioParam = new AudioParam(
					1, // 单声道
					48000, // 音频采样频率
					16, // 16位
					0); // bufferSize
			player = new FadingPlayer(audioParam);
		}
		switch (side) {
		case 0:
			player.setAudioStereo(soundBytes, volPercent, 0);
			break;
		case 1:
			player.setAudioStereo(soundBytes, 0, volPercent);
			break;
		default:
			player.setAudioStereo(soundBytes, volPercent, volPercent);
			break;
		}
		player.play();
		// Every tone queues the next rise; the handler ignores it once testing is false.
		stepHandler.sendEmptyMessageDelayed(0, 3000);
	}

	private void stopTone() {
		if (player != null) {
			player.pause();
		}
	}

	/**
	 * @Description:更新进度条 和结果
	 */
	public void updateProgress(int step) {

		// Each step fills a seventh of the bar and each attempt a seventieth. Step 3 with 5
		// attempts gives (2/7 + 5/70) * 100 = 35.7, cast to 35.
		int frequency = (int) (((float) (step - 1) / 7 + (float) attempts / 70) * 100f);
		progressBar.setProgress(frequency);
		resultText.setText(String.valueOf(frequency));
	}

	public void resetTest() {
		testStep = 1;
		progressBar.setProgress(0);
		resultText.setText(String.valueOf(0));
	}
}
